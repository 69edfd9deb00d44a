/*
 * Robolectric tests of the login screen. A valid login must open HomeScreenActivitySMS and send
 * the balance SMS to the saved gateway with the typed PIN. An empty PIN must stop at a toast.
 */
package com.bravebex.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void loginOpensHomeAndBalanceGoesToSavedGateway() {
		// Raw key of the saved gateway number. Login copies this preference into the request
		// number, and the SMS destination checked below depends on it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("gatewaynumber", "9000000077").commit();
		MobileRechargeActivity login = Robolectric.buildActivity(MobileRechargeActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edtLoginMobile)).setText("9876500000");
		((EditText) login.findViewById(R.id.edtLoginPin)).setText("4321");
		login.findViewById(R.id.btnLogin).performClick();

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(HomeScreenActivitySMS.class.getName(), next.getComponent().getClassName());
		HomeScreenActivitySMS home = Robolectric.buildActivity(HomeScreenActivitySMS.class, next).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		// Cell 4 opens a dialog whose BTN_OK1 sends the balance request checked below.
		grid.performItemClick(null, 4, 4);
		ShadowDialog.getLatestDialog().findViewById(R.id.BTN_OK1).performClick();
		// Runs posted main-thread work before the SmsManager shadow is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("9000000077", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		// The expected text is Bal, a space and the PIN 4321 typed at login.
		assertEquals("Bal 4321", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void emptyPinShowsToastAndStays() {
		MobileRechargeActivity login = Robolectric.buildActivity(MobileRechargeActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edtLoginMobile)).setText("9876500000");
		login.findViewById(R.id.btnLogin).performClick();

		assertEquals("Enter PIN", ShadowToast.getTextOfLatestToast());
		// No activity may start when the PIN is empty.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
