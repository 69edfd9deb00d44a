/*
 * Drives each command on the home screen's grid and slide menu through its dialogs with
 * UiSteps.command. It checks the SMS recorded by Robolectric's SmsManager shadow: the destination
 * is always AppUtils' number, and the text is built from an operator prefix, number and amount, or
 * from command words plus the PIN. Before each test the PIN and number are reset and the last sent
 * message is cleared, so assertNull(sentSms()) means nothing was sent during that test. The slide
 * menu lists the same commands one position further down than the grid, for example crlist at grid
 * 9 and menu 10.
 */
package com.bravebex.mobilerecharge;

import static com.bravebex.mobilerecharge.UiSteps.click;
import static com.bravebex.mobilerecharge.UiSteps.command;
import static com.bravebex.mobilerecharge.UiSteps.dialog;
import static com.bravebex.mobilerecharge.UiSteps.field;
import static com.bravebex.mobilerecharge.UiSteps.sentSms;
import static com.bravebex.mobilerecharge.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.SmsManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsCommandsTest {
	private HomeScreenActivitySMS home;
	private GridView grid;
	private ListView slideMenu;

	@Before
	public void openHome() {
		AppUtils.RECHARGE_REQUEST_PIN = "1234";
		AppUtils.RECHARGE_REQUEST_MOBILENO = "9000000001";
		// Clearing the last sent message keeps an SMS from an earlier test from satisfying a later
		// assertion.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		home = Robolectric.buildActivity(HomeScreenActivitySMS.class).setup().get();
		grid = (GridView) home.findViewById(R.id.gridView1);
		slideMenu = (ListView) home.findViewById(R.id.listMenuItems);
	}

	private void assertSent(String expected) {
		assertEquals("9000000001", sentSms().getDestinationAddress());
		assertEquals(expected, sentSms().getText());
	}

	@Test
	public void everyGridCommandIsSentToTheGateway() {
		// The third argument indexes the operator grid inside the recharge dialog; the operator
		// chosen sets the letter prefix before the number, followed by A and the amount.
		command(grid, 0, 0, "9876543210", "100");
		assertSent("RRV9876543210A100");
		command(grid, 1, 4, "123456789012", "300");
		assertSent("DDT123456789012A300");
		command(grid, 2, 3, "9876543210", "52");
		assertSent("SRJ9876543210A52");
		command(grid, 3, 2, "9876543210", "499");
		assertSent("PRA9876543210A499");
		// An operator of -1 skips the operator step, and with no values command goes straight to
		// the confirm dialog.
		command(grid, 4, -1);
		assertSent("Bal 1234");
		command(grid, 5, -1, "9876543210", "500");
		assertSent("T9876543210A500");
		command(grid, 6, -1, "9876543210", "200");
		assertSent("E9876543210A200");
		// Spaces inside free text are sent as '+', for example "not done" becomes "not+done",
		// while the parts of a command are separated by plain spaces.
		command(grid, 7, -1, "555", "not done");
		assertSent("com 555 not+done");
		command(grid, 8, -1, "777");
		assertSent("comstatus 777 1234");
		command(grid, 9, -1);
		assertSent("crlist 1234");
		command(grid, 10, -1);
		assertSent("dblist 1234");
		// The old PIN must equal AppUtils' PIN for the change to be sent.
		command(grid, 11, -1, "1234", "5678");
		assertSent("chgpin 1234 5678");
		command(grid, 12, -1);
		assertSent("RstPin");
		command(grid, 13, -1);
		assertSent("Rstpwd");
		command(grid, 14, -1, "9876543210");
		assertSent("ACT 9876543210 1234");
		command(grid, 15, -1, "9876543210", "Ravi Kumar");
		assertSent("RegAc Ravi+Kumar 9876543210 1234");
	}

	@Test
	public void everyBranchOfTheSlideMenuCommands() {
		command(slideMenu, 1, 10, "9876543210", "100");
		assertSent("RRJ9876543210A100");
		command(slideMenu, 4, 7, "9876543210", "399");
		assertSent("PRJ9876543210A399");
		command(slideMenu, 2, 0, "123456789012", "250");
		assertSent("DRH123456789012A250");
		command(slideMenu, 3, 2, "9876543210", "57");
		assertSent("SUN9876543210A57");
		command(slideMenu, 10, -1);
		assertSent("crlist 1234");
		command(slideMenu, 14, -1);
		assertSent("Rstpwd");
		command(slideMenu, 7, -1, "9876543210", "300");
		assertSent("E9876543210A300");
		command(slideMenu, 8, -1, "556", "wrong operator");
		assertSent("com 556 wrong+operator");
		command(slideMenu, 12, -1, "1234", "864297");
		// The slide menu path is expected to send only the first four characters of the new PIN,
		// so six digits are cut to four.
		assertSent("chgpin 1234 8642");
		command(slideMenu, 15, -1, "9876543210");
		assertSent("ACT 9876543210 1234");
		command(slideMenu, 16, -1, "9876543210", "Asha Devi");
		assertSent("RegAc Asha+Devi 9876543210 1234");
	}

	@Test
	public void confirmShowsThePinMaskedButSendsIt() {
		// The confirm dialog masks the PIN as ****, while the SMS carries the real PIN.
		assertEquals("Bal ****", command(grid, 4, -1));
		assertSent("Bal 1234");
		assertEquals("comstatus 9 ****", command(slideMenu, 9, -1, "9"));
		assertSent("comstatus 9 1234");
	}

	@Test
	public void docomoRechargeIsSentAsSpecial() {
		// Operator 5 gives the same SRD prefix from the grid and from the menu, where other
		// operators give prefixes that differ between the two.
		command(grid, 0, 5, "9876543210", "50");
		assertSent("SRD9876543210A50");
		command(slideMenu, 1, 5, "9876543211", "60");
		assertSent("SRD9876543211A60");
	}

	@Test
	public void changePinRefusesWrongOldOrEmptyNewPin() {
		// null stands for the grid, because the loop's element type is ListView and the grid is a
		// GridView; grid 11 and menu 12 both open change PIN.
		for (ListView menuOrGrid : new ListView[] { null, slideMenu }) {
			for (String[] pins : new String[][] { { "0000", "5678" }, { "1234", "" } }) {
				tap(menuOrGrid == null ? grid : menuOrGrid, menuOrGrid == null ? 11 : 12);
				field(0).setText(pins[0]);
				field(1).setText(pins[1]);
				click(R.id.BTN_OK);
				// An empty new PIN and a wrong old PIN get different toasts, and Cancel closes the
				// dialog before the next case opens a new one.
				assertEquals(pins[1].isEmpty() ? "Invalid New Pin." : "Old Pin wrong.", ShadowToast.getTextOfLatestToast());
				click(R.id.BTN_CANCEL);
			}
		}
		assertNull(sentSms());
	}

	@Test
	public void aSendThatFailsIsReported() {
		// An empty gateway number is expected to make the send fail and show an error toast.
		AppUtils.RECHARGE_REQUEST_MOBILENO = "";
		command(grid, 4, -1);
		assertEquals("Error in sending request.", ShadowToast.getTextOfLatestToast());
		// Resetting the toasts ensures the second assertion sees the menu path's toast, not the
		// grid's leftover one.
		ShadowToast.reset();
		command(slideMenu, 10, -1);
		assertEquals("Error in sending request.", ShadowToast.getTextOfLatestToast());
		assertNull(sentSms());
	}

	@Test
	public void cancelSendsNothing() {
		// BTN_CANCEL1 is the confirm dialog's cancel for commands without input, and BTN_CANCEL is
		// the input dialog's cancel.
		tap(grid, 4);
		click(R.id.BTN_CANCEL1);
		tap(slideMenu, 6);
		field(0).setText("9876543210");
		click(R.id.BTN_CANCEL);
		assertNull(sentSms());
	}

	@Test
	public void contactPickerFillsTheLastTenDigits() {
		TestContacts.register();
		for (ListView menuOrGrid : new ListView[] { null, slideMenu }) {
			// Grid 5 and menu 6 open a command whose first row has a number field and a contacts
			// button.
			tap(menuOrGrid == null ? grid : menuOrGrid, menuOrGrid == null ? 5 : 6);
			TableRow numberRow = (TableRow) dialog().findViewById(R.id.tableRow1my);
			// The input dialog is kept before the picker opens, because dialog() then returns the
			// contact list.
			Dialog input = dialog();
			numberRow.getChildAt(1).performClick();
			ListView contacts = (ListView) dialog().findViewById(R.id.ListView01);
			int ravi = 0;
			// The row is found by name, since the list's order need not follow the provider's
			// order.
			while (!contacts.getAdapter().getItem(ravi).toString().startsWith("Ravi")) {
				ravi++;
			}
			tap(contacts, ravi);
			// The phone stored with a country code and spaces is expected to fill in as its last
			// ten digits only.
			assertEquals("9876543210", ((EditText) numberRow.getChildAt(0)).getText().toString());
			input.dismiss();
		}
	}

	@Test
	public void rechargePlanRowOpensTheWebPage() {
		// The plan row opens a page in the webplan WebView; the grid with operator 1 and the menu
		// with operator 0 are expected to load different URLs, one https and one http.
		tap(grid, 0);
		tap((GridView) dialog().findViewById(R.id.gridoperator), 1);
		dialog().findViewById(R.id.tableRow690my).performClick();
		assertEquals("https://www.ireff.in", shadowOf((WebView) dialog().findViewById(R.id.webplan)).getLastLoadedUrl());
		tap(slideMenu, 3);
		tap((GridView) dialog().findViewById(R.id.gridoperator), 0);
		dialog().findViewById(R.id.tableRow690my).performClick();
		assertEquals("http://www.ireff.in", shadowOf((WebView) dialog().findViewById(R.id.webplan)).getLastLoadedUrl());
	}
}
