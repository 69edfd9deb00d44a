/*
 * Shows the app's preference screen and fills the gateway number list from a comma-separated
 * stored value. It keeps the summaries for the PIN, mobile number and gateway number in step with
 * stored values. The change listener is registered in onResume and removed in onPause, so
 * summaries refresh on each change while the screen is visible; onResume also refreshes all three
 * once. Refreshing the PIN and gateway entries copies their values into AppUtils, where the
 * recharge report reads them to build its request.
 */
package com.bravebex.mobilerecharge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.ListView;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Picks the screen that back returns to; it is read on each resume and defaults to 1.
	 */
	private int activitystack;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setttings);
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD){
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		addPreferencesFromResource(R.xml.setting);
		ListView lv=getListView(); 
		lv.setBackgroundColor(Color.TRANSPARENT); 
		lv.setCacheColorHint(Color.TRANSPARENT); 
		lv.setDividerHeight(4);
		
		// Gateway numbers are stored as one comma-separated string, so "a,b" becomes two entries,
		// each used as both label and value; an empty or missing value leaves the list empty.
		String val = PreferenceManager.getDefaultSharedPreferences(this).getString("all_gatewaynumbers", "");
		System.out.println("val gtwy nolist pref="+val);
		
		String[] entries = new String[] {};
		if(val != null && !val.equals("")) {
			entries = val.split(",");
		}
		ListPreference gatewayNumberListPref = (ListPreference) getPreferenceScreen().findPreference("gatewaynumber");
		gatewayNumberListPref.setEntries(entries);
		gatewayNumberListPref.setEntryValues(entries);
		// Shows the picked value as the summary at once, and returning true lets the preference
		// save it.
		gatewayNumberListPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				preference.setSummary(String.valueOf(newValue));
				preference.setDefaultValue(newValue);
				return true;
			}
		});
		gatewayNumberListPref.setEnabled(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		activitystack = PreferenceManager.getDefaultSharedPreferences(this).getInt("activitystack", 1);
		
		// The listener runs while the screen is resumed and is removed in onPause.
		getPreferenceScreen().getSharedPreferences()
		.registerOnSharedPreferenceChangeListener(this);

		// Update the summaries of all preferences
		updatePreference("pin");
		updatePreference("username");
		updatePreference("gatewaynumber");
		
	}
	
	@Override
	public void onBackPressed() {
		// Only 3 and 4 navigate; any other value, including the default 1, leaves back doing
		// nothing because super is not called.
		if(activitystack == 3) {
			finish();
			Intent inten = new Intent(this, HomeScreenActivitySMS.class);
			startActivity(inten);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		} else if(activitystack == 4) {
			finish();
			Intent inten = new Intent(this, GatewaySettingsActivity.class);
			startActivity(inten);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Keys other than the three handled in updatePreference change nothing.
		updatePreference(key);
	}

	private void updatePreference(String key) {
		if (key.equals("pin")) {
			Preference preference = findPreference(key);

			if (preference instanceof EditTextPreference) {
				EditTextPreference editTextPreference = (EditTextPreference) preference;
				// The PIN field accepts digits only, at most 4 of them, and masks them while
				// typing.
				editTextPreference.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
				editTextPreference.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(4) });
				editTextPreference.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
				if (!TextUtils.isEmpty(editTextPreference.getText())) {
					// The summary shows one asterisk per PIN character, so 1234 becomes ****, and
					// the PIN is copied to AppUtils; an empty PIN leaves the AppUtils value as it
					// was.
					String maskedPw = "";
					if(editTextPreference.getText() != null) {
						for(int j=0; j<editTextPreference.getText().length(); j++) {
							maskedPw += "*";
						}
						editTextPreference.setSummary(maskedPw);
						AppUtils.RECHARGE_REQUEST_PIN = editTextPreference.getText();
					}
				} else {
					editTextPreference.setSummary("Enter PIN");
				}

			}
		} else if (key.equals("username")) {
			Preference preference = findPreference(key);

			if (preference instanceof EditTextPreference) {
				EditTextPreference editTextPreference = (EditTextPreference) preference;
				// The mobile number is limited to 10 characters and shown as the summary when set.
				editTextPreference.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
				if (!TextUtils.isEmpty(editTextPreference.getText())) {
					editTextPreference.setSummary(editTextPreference.getText());
				} else {
					editTextPreference.setSummary("Enter Mobile No");
				}

			}
		} else if (key.equals("gatewaynumber")) {
			Preference preference = findPreference(key);

			if (preference instanceof ListPreference) {
				ListPreference editTextPreference = (ListPreference) preference;
				// With no entries, or with no chosen value or an empty one, AppUtils gets the
				// fixed fallback number and the summary asks for a number.
				if(editTextPreference != null && editTextPreference.getEntries().length > 0) {
					Log.i("Settings:listp:",":"+editTextPreference.getValue());
					if(editTextPreference.getValue() != null){
						if(!TextUtils.isEmpty(editTextPreference.getValue())) {
							preference.setSummary(editTextPreference.getValue());
							editTextPreference.setSummary(editTextPreference.getValue());
							// The chosen gateway number becomes the mobile number the report
							// request sends.
							AppUtils.RECHARGE_REQUEST_MOBILENO = editTextPreference.getValue();
						} else {
							AppUtils.RECHARGE_REQUEST_MOBILENO = "9000000000";
							editTextPreference.setSummary("Enter Mobile No");	
						}
					}  else {
						AppUtils.RECHARGE_REQUEST_MOBILENO = "9000000000";
						editTextPreference.setSummary("Enter Mobile No");
					}

				} else {
					AppUtils.RECHARGE_REQUEST_MOBILENO = "9000000000";
					editTextPreference.setSummary("Enter Mobile No");
				}

			}
		}
	}

}
