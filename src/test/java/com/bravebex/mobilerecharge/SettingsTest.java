/*
 * Exercises gateway number management and the preference screen, checking results in the default
 * SharedPreferences and in the static AppUtils fields. GatewaySettingsActivity is expected to
 * store its numbers comma-joined under all_gatewaynumbers. SettingsActivity's gatewaynumber list
 * preference is expected to take its entries from that same string, and picking a gateway or
 * entering a PIN updates AppUtils. The helper next follows the intent a screen started and builds
 * the target with that intent, so navigation can be traced from screen to screen.
 */
package com.bravebex.mobilerecharge;

import static com.bravebex.mobilerecharge.UiSteps.idle;
import static com.bravebex.mobilerecharge.UiSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * JUnit makes a new instance for each test, so this reads the preferences of the application
	 * Robolectric set up for that test.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private void add(GatewaySettingsActivity gateway, String number) {
		((EditText) gateway.findViewById(R.id.edtGatewayNo)).setText(number);
		// No idle follows the click, so callers rely on the add handler updating preferences
		// synchronously.
		gateway.findViewById(R.id.btnAddGateway).performClick();
	}

	/**
	 * The started intent is asserted first and then passed to the new activity, so any extras it
	 * carries reach the built screen.
	 */
	private <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Building with the same intent lets a screen like SettingsActivity see who started it.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void removingTheFirstGatewayKeepsTheSecond() {
		GatewaySettingsActivity gateway = Robolectric.buildActivity(GatewaySettingsActivity.class).setup().get();
		add(gateway, "9000000002");
		add(gateway, "9000000003");
		// Numbers are kept in the order they were added, joined by commas without spaces.
		assertEquals("9000000002,9000000003", prefs.getString("all_gatewaynumbers", null));

		// Tapping a row opens a confirm dialog, and its positive button removes that number; idle
		// lets the dialog's callbacks finish.
		tap((ListView) gateway.findViewById(R.id.listGateway), 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("9000000003", prefs.getString("all_gatewaynumbers", null));
		assertEquals(1, ((ListView) gateway.findViewById(R.id.listGateway)).getAdapter().getCount());

		gateway.findViewById(R.id.btnGatewaySettings).performClick();
		SettingsActivity settings = next(gateway, SettingsActivity.class);
		ListPreference list = (ListPreference) settings.findPreference("gatewaynumber");
		// The list preference's entries are expected to be rebuilt from the stored string, so only
		// the remaining number is offered.
		assertArrayEquals(new CharSequence[] { "9000000003" }, list.getEntries());
	}

	@Test
	public void emptyGatewayNumberIsNotAdded() {
		GatewaySettingsActivity gateway = Robolectric.buildActivity(GatewaySettingsActivity.class).setup().get();
		// A single space must count as empty, and the key stays absent, so the default "" is
		// returned.
		add(gateway, " ");
		assertEquals("Enter Gateway Number", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs.getString("all_gatewaynumbers", ""));
	}

	@Test
	public void pickedGatewayAndEnteredPinAreUsed() {
		// commit() writes synchronously, so the activity built next already sees both numbers.
		prefs.edit().putString("all_gatewaynumbers", "9000000002,9000000003").commit();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListView screen = settings.getListView();

		// List positions follow the preference screen's order: position 2 is expected to open the
		// gateway list and position 1 the PIN field; item 1 is the second stored number.
		tap(screen, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals("9000000003", AppUtils.RECHARGE_REQUEST_MOBILENO);

		tap(screen, 1);
		EditTextPreference pin = (EditTextPreference) settings.findPreference("pin");
		pin.getEditText().setText("2468");
		((AlertDialog) pin.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2468", AppUtils.RECHARGE_REQUEST_PIN);
		// The summary shows asterisks rather than the PIN that was entered.
		assertEquals("****", pin.getSummary().toString());
	}

	@Test
	public void backFromSettingsReturnsToTheScreenThatOpenedIt() {
		HomeScreenActivitySMS home = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		// Grid position 16 is the entry that opens the settings screen.
		tap((GridView) home.findViewById(R.id.gridView1), 16);
		SettingsActivity settings = next(home, SettingsActivity.class);
		settings.onBackPressed();
		next(settings, HomeScreenActivitySMS.class);

		// The second half checks that back returns to whichever screen opened settings, not always
		// to the home screen.
		GatewaySettingsActivity gateway = Robolectric.buildActivity(GatewaySettingsActivity.class).setup().get();
		gateway.findViewById(R.id.btnGatewaySettings).performClick();
		settings = next(gateway, SettingsActivity.class);
		settings.onBackPressed();
		next(settings, GatewaySettingsActivity.class);
	}
}
