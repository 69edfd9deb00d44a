/*
 * Robolectric tests of the home screen's popup menu, share panels, slide menu and grid cells.
 * Before each test, TestContacts.register is called, the request PIN is set and a fresh
 * HomeScreenActivitySMS is built. popup opens the menu behind btnAboutMenu and taps one of its
 * buttons, and share does that for the share button and then taps one image. The assertions read
 * the next started activity, the latest toast or the text of the open dialog.
 */
package com.bravebex.mobilerecharge;

import static com.bravebex.mobilerecharge.UiSteps.click;
import static com.bravebex.mobilerecharge.UiSteps.dialog;
import static com.bravebex.mobilerecharge.UiSteps.idle;
import static com.bravebex.mobilerecharge.UiSteps.tap;
import static com.bravebex.mobilerecharge.UiSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {
	/**
	 * The store link every share text is expected to contain.
	 */
	private static final String PLAY_STORE = "https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge";
	private HomeScreenActivitySMS home;
	private GridView grid;
	private ListView slideMenu;

	@Before
	public void openHome() {
		TestContacts.register();
		AppUtils.RECHARGE_REQUEST_PIN = "1234";
		home = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		grid = (GridView) home.findViewById(R.id.gridView1);
		slideMenu = (ListView) home.findViewById(R.id.listMenuItems);
	}

	/**
	 * Clicks the button on the latest popup window, then idles so its effects run before the
	 * caller checks them.
	 */
	private void popup(Activity screen, int button) {
		screen.findViewById(R.id.btnAboutMenu).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
		idle();
	}

	private void share(int image) {
		popup(home, R.id.btnppShare);
		click(image);
	}

	/**
	 * Robolectric hands out each started intent once, so each call returns the next start after
	 * the previous call.
	 */
	private String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Text of the first child view in the open dialog's content frame.
	 */
	private String dialogText() {
		return ((TextView) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	private void confirmAlert() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void shareBySmsInvitesCheckedContactsAndTypedNumbers() {
		share(R.id.share_sms_image);
		click(R.id.BTN_OKINsharesms);
		// Pressing OK with no contact checked and no number typed gives this toast.
		assertEquals("You dont have select any contact to Invite.", ShadowToast.getTextOfLatestToast());

		ListView contacts = (ListView) dialog().findViewById(R.id.ListView01share);
		// In the full list, the row at position 2 is Ravi.
		assertEquals("Ravi", ((TextView) contacts.getAdapter().getView(2, null, contacts).findViewById(R.id.textcontname)).getText());
		contacts.getAdapter().getView(2, null, contacts).findViewById(R.id.checkBoxcont).performClick();
		((EditText) dialog().findViewById(R.id.EditTextphshare)).setText("9000012345, +919111122222");
		click(R.id.BTN_OKINsharesms);
		confirmAlert();

		Intent invite = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, invite.getAction());
		// Expected order is the typed numbers first, in typed order and with the +91 prefix
		// dropped, then the checked contact's number. All are joined with a semicolon and a space.
		assertEquals("9000012345; 9111122222; 9876543210", invite.getStringExtra("address"));
		assertTrue(invite.getStringExtra("sms_body").contains(PLAY_STORE));
	}

	@Test
	public void contactListFiltersByNameAndSelectsAll() throws Exception {
		share(R.id.share_sms_image);
		final ListView contacts = (ListView) dialog().findViewById(R.id.ListView01share);
		CheckBox all = (CheckBox) dialog().findViewById(R.id.checkBoxallshare);
		((EditText) dialog().findViewById(R.id.EditText01share)).setText("av");
		// The count is polled because the filtered list is not in place right after setText. The
		// text av matches only Ravi.
		waitFor(() -> contacts.getAdapter().getCount() == 1);
		assertEquals("Ravi", ((TextView) contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.textcontname)).getText());

		((EditText) dialog().findViewById(R.id.EditText01share)).setText("");
		waitFor(() -> contacts.getAdapter().getCount() == 3);
		// The all box must check every one of the three rows.
		all.performClick();
		for (int i = 0; i < 3; i++) {
			assertTrue(((CheckBox) contacts.getAdapter().getView(i, null, contacts).findViewById(R.id.checkBoxcont)).isChecked());
		}
		click(R.id.BTN_OKINsharesms);
		confirmAlert();
		assertEquals("9845011111; 9876543210", shadowOf(home).getNextStartedActivity().getStringExtra("address"));
	}

	@Test
	public void shareByEmailSendsOnlyCheckedAddresses() {
		share(R.id.share_email_image);
		ListView addresses = (ListView) dialog().findViewById(R.id.ListView01shareemail);
		addresses.getAdapter().getView(0, null, addresses).findViewById(R.id.checkBoxcont).performClick();
		addresses.getAdapter().getView(1, null, addresses).findViewById(R.id.checkBoxcont).performClick();
		addresses.getAdapter().getView(2, null, addresses).findViewById(R.id.checkBoxcont).performClick();
		click(R.id.BTN_OKINshareemail);
		confirmAlert();

		// The started intent wraps the mail intent under EXTRA_INTENT, so the addresses are read
		// from the inner one.
		Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Three rows are checked, and exactly these two addresses, in this order, are expected.
		assertArrayEquals(new String[] { "ravi@example.com", "mohan@example.org" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void socialSharesCheckTheirApps() {
		share(R.id.share_whatsapp_image);
		// WhatsApp goes through a chooser whose inner intent targets the com.whatsapp package.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("com.whatsapp", whatsapp.getPackage());
		assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).contains(PLAY_STORE));

		share(R.id.share_facebook_image);
		assertEquals("Facebook Not Installed.", ShadowToast.getTextOfLatestToast());
		// The share panel stays open after a not-installed toast, so the next images are tapped
		// without reopening it.
		click(R.id.share_twitter_image);
		assertEquals("Twitter Not Installed.", ShadowToast.getTextOfLatestToast());
		click(R.id.share_google_plus_image);
		assertEquals("Google Plus Not Installed.", ShadowToast.getTextOfLatestToast());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Once a package named com.facebook.katana is installed, the Facebook image copies the
		// share text to the clipboard.
		shadowOf(home.getPackageManager()).installPackage(facebook);
		click(R.id.share_facebook_image);
		ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().contains(PLAY_STORE));
	}

	@Test
	public void slideMenuOpensAndItsHomeRowGoesHome() {
		GatewaySettingsActivity screen = Robolectric.buildActivity(GatewaySettingsActivity.class).setup().get();
		MenuDrawer drawer = (MenuDrawer) screen.findViewById(net.simonvt.menudrawer.R.id.md__drawer);
		screen.findViewById(R.id.btnMenuLine).performClick();
		// Two seconds of main-looper time let the drawer finish opening before its state is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MenuDrawer.STATE_OPEN, drawer.getDrawerState());
		// Row 0 of the slide menu starts the home screen.
		tap((ListView) screen.findViewById(R.id.listMenuItems), 0);
		assertEquals(HomeScreenActivitySMS.class.getName(), started(screen));
	}

	@Test
	public void popupOpensSettingsGatewaySettingsAndLogout() {
		// Paired by index with screens, so button i must start screen i.
		int[] buttons = { R.id.btnppSettings, R.id.btnppGatewaySettings, R.id.btnppLogout };
		Class<?>[] screens = { SettingsActivity.class, GatewaySettingsActivity.class, MobileRechargeActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			popup(home, buttons[i]);
			assertEquals(screens[i].getName(), started(home));
		}
	}

	@Test
	public void genInfoAndAboutUsOpenTheirDialogs() {
		// Slide-menu positions sit one above the grid's for the same entry. The command help is
		// grid 18 and menu 19, about is grid 19 and menu 20, and logout is grid 20 and menu 21.
		tap(grid, 18);
		assertTrue(dialogText().contains("Balance Enquiry: Bal <pin>"));
		tap(slideMenu, 19);
		assertTrue(dialogText().contains("Create User: RegAc <name> <number> <pin>"));
		tap(grid, 19);
		assertTrue(dialogText().startsWith("Mobile Recharge"));
		tap(slideMenu, 20);
		assertTrue(dialogText().startsWith("Mobile Recharge"));
		popup(home, R.id.btnppAboutUs);
		assertTrue(dialogText().startsWith("Mobile Recharge"));
	}

	@Test
	public void exitMovesTheTaskToTheBack() {
		// Grid cell 21 asks for confirmation, and BTN_OKE confirms and moves the task to the back.
		tap(grid, 21);
		click(R.id.BTN_OKE);
		assertTrue(shadowOf(home).isTaskMovedToBack());

		// A fresh home screen keeps the popup check from passing on the first one's moved-back
		// state.
		HomeScreenActivitySMS other = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		popup(other, R.id.btnppExit);
		click(R.id.BTN_OKE);
		assertTrue(shadowOf(other).isTaskMovedToBack());
	}

	@Test
	public void logoutAndBackLeadToTheLoginScreen() {
		tap(grid, 20);
		assertEquals(MobileRechargeActivity.class.getName(), started(home));
		tap(slideMenu, 21);
		assertEquals(MobileRechargeActivity.class.getName(), started(home));
		// Both the back key event and onBackPressed must also lead to the login screen.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MobileRechargeActivity.class.getName(), started(home));
		home.onBackPressed();
		assertEquals(MobileRechargeActivity.class.getName(), started(home));
	}
}
