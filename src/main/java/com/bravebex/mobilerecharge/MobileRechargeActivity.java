package com.bravebex.mobilerecharge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Launcher and login screen. It keeps the retailer's mobile number and PIN in the preferences and
 * loads the PIN and the saved gateway number into AppUtils before the home screen opens. The PIN is
 * not checked here: the gateway checks it in every SMS.
 */
public class MobileRechargeActivity extends Activity {
	private EditText edtLoginMobile;
	private EditText edtLoginPin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		edtLoginMobile = (EditText) findViewById(R.id.edtLoginMobile);
		edtLoginPin = (EditText) findViewById(R.id.edtLoginPin);
		edtLoginMobile.setText(sharedPrefs.getString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, ""));
		edtLoginPin.setText(sharedPrefs.getString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, ""));

		Button btnLogin = (Button) findViewById(R.id.btnLogin);
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = edtLoginMobile.getText().toString().trim();
				String pin = edtLoginPin.getText().toString().trim();
				if (mobile.length() == 0) {
					Toast.makeText(MobileRechargeActivity.this, "Enter Mobile No", Toast.LENGTH_LONG).show();
				} else if (pin.length() == 0) {
					Toast.makeText(MobileRechargeActivity.this, "Enter PIN", Toast.LENGTH_LONG).show();
				} else {
					sharedPrefs.edit().putString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, mobile)
							.putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, pin).commit();
					AppUtils.RECHARGE_REQUEST_PIN = pin;
					String gateway = sharedPrefs.getString(AppUtils.GATEWAY_NUMBER_PREFERENCE, "");
					if (gateway.length() > 0) {
						AppUtils.RECHARGE_REQUEST_MOBILENO = gateway;
					}
					finish();
					startActivity(new Intent(MobileRechargeActivity.this, HomeScreenActivitySMS.class));
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
			}
		});
	}
}
