/*
 * Lets the user add and remove gateway numbers, kept as one string under
 * AppUtils.GATEWAY_NUMBERS_LIST_PREFERENCE. showNumbers reads that string, splits it on commas
 * into the numbers field and binds the list. The add button and the remove dialog each build a new
 * array from numbers and pass it to saveNumbers, which commits it and calls showNumbers again, so
 * the list and numbers follow the saved preference. A third button replaces this screen with
 * SettingsActivity.
 */
package com.bravebex.mobilerecharge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Keeps the list of gateway numbers, the comma-separated preference "all_gatewaynumbers" that
 * SettingsActivity offers for the active gateway. Back (BaseActivitySMS) returns to the home
 * screen.
 */
public class GatewaySettingsActivity extends BaseActivitySMS {
	private SharedPreferences sharedPrefs;
	private ListView listGateway;
	private EditText edtGatewayNo;
	/**
	 * The last split of the saved string. List positions index straight into it, so it must be
	 * refreshed together with the adapter.
	 */
	private String[] numbers = {};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into linearContentLayout, a container inherited from BaseActivitySMS,
		// rather than becoming the whole content view.
		ViewGroup.inflate(this, R.layout.gateway_settings, linearContentLayout);
		txtHeader.setText("Gateway Settings");
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		listGateway = (ListView) findViewById(R.id.listGateway);
		edtGatewayNo = (EditText) findViewById(R.id.edtGatewayNo);

		((Button) findViewById(R.id.btnAddGateway)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = edtGatewayNo.getText().toString().trim();
				if (number.length() == 0) {
					Toast.makeText(GatewaySettingsActivity.this, "Enter Gateway Number", Toast.LENGTH_LONG).show();
					return;
				}
				// Appends at the end with no check for duplicates. With numbers holding 9000000077
				// and 9000000088 typed, all becomes 9000000077 followed by 9000000088.
				String[] all = Arrays.copyOf(numbers, numbers.length + 1);
				all[numbers.length] = number;
				saveNumbers(all);
				edtGatewayNo.setText("");
			}
		});

		listGateway.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final String number = numbers[position];
				new AlertDialog.Builder(GatewaySettingsActivity.this).setTitle("Gateway Settings")
						.setMessage("Remove " + number + "?")
						.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveNumbers(HomeScreenActivitySMS.removeElements(numbers, number));
							}
						}).setNegativeButton("Cancel", null).show();
			}
		});

		((Button) findViewById(R.id.btnGatewaySettings)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish runs first so this screen leaves the back stack, and the transition call
				// after startActivity sets the slide animation for the switch.
				finish();
				startActivity(new Intent(GatewaySettingsActivity.this, SettingsActivity.class));
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		showNumbers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Written on every resume, not only at creation, so coming back to this screen writes the
		// value again.
		sharedPrefs.edit().putInt(AppUtils.ACTIVITY_STACK_PREFERENCE, 4).commit();
	}

	private void saveNumbers(String[] all) {
		sharedPrefs.edit().putString(AppUtils.GATEWAY_NUMBERS_LIST_PREFERENCE, AppUtils.arrayToString(all)).commit();
		showNumbers();
	}

	private void showNumbers() {
		String val = sharedPrefs.getString(AppUtils.GATEWAY_NUMBERS_LIST_PREFERENCE, "");
		numbers = val.split(",");
		// Splitting an empty string gives one empty element, so an empty preference is bound as an
		// empty array and shows no rows.
		listGateway.setAdapter(new ArrayAdapter<String>(this, R.layout.contactrww, val.length() == 0 ? new String[] {} : numbers));
	}
}
