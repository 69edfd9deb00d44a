/*
 * Lets the user pick a start and end date, checks them, then fetches recharge records for that
 * range on a background task and shows them in a list. Two date-picker dialogs are created by id
 * through the activity's managed-dialog callback. They write zero-padded yyyy-MM-dd text into the
 * two fields, and the submit handler reads that text back rather than the picker fields. The
 * request URL is built from the AppUtils report template with the mobile number and PIN that
 * SettingsActivity stores in AppUtils. The task fills its own row list off the UI thread and
 * copies it into the shared report list in onPostExecute, where a fresh adapter is attached.
 */
package com.bravebex.mobilerecharge;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeReportActivity extends Activity {
	LazyAdapterRechargeReportGridView adapterRechargeReport;
	public Dialog dialogRechargeReport, dialogStatementReport, dialogDailyStatement;
	private RelativeLayout relRechargeReport,relStatementReport,relDailyStatement;
	private EditText edtStartDT,edtEndDT;
	private Button btnSubmit;
	ListView lazyList;
	/**
	 * Backing list for the adapter; it is cleared and refilled from the task's rows in
	 * onPostExecute, which runs on the UI thread.
	 */
	private LinkedList<ModelClassRechargeReport> recharge_report = new LinkedList<ModelClassRechargeReport>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_recharge_report);
		// On API levels above Gingerbread, the UI thread's StrictMode policy is replaced with one
		// that permits every operation, so nothing on this thread is flagged.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD){
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		edtStartDT = (EditText) findViewById(R.id.edtStartDT);
		edtEndDT = (EditText) findViewById(R.id.edtEndDT);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		lazyList = (ListView) findViewById(R.id.lazyList);
		// Both pickers start at today's date as seen in the GMT+5:30 zone, while the text fields
		// below use the device's default zone.
		final Calendar cal = Calendar.getInstance (TimeZone.getTimeZone ("GMT+5:30"));
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);
		pYear1 = cal.get(Calendar.YEAR);
		pMonth1 = cal.get(Calendar.MONTH);
		pDay1 = cal.get(Calendar.DAY_OF_MONTH);
		final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Both fields start as today in the same yyyy-MM-dd form the submit handler parses.
		final String date = df.format(Calendar.getInstance().getTime());
		System.out.println("start DTTTTT"+date);
		edtStartDT.setText(date+"");
		edtEndDT.setText(date+"");
		edtStartDT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				// Id 1 maps to the start-date picker in onCreateDialog, and id 2 below maps to the
				// end-date picker.
				showDialog(1);
			}
		});
		
		edtEndDT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0)
			{
				showDialog(2);
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0)
			{
				String startDT = edtStartDT.getText().toString().trim();
				String endDT = edtEndDT.getText().toString().trim();
				// A yyyy-MM-dd value is 10 characters, so anything of 9 or fewer is rejected
				// before parsing; longer malformed text reaches the parse and the catch below.
				if (startDT.length() <= 9) {
					Toast.makeText(RechargeReportActivity.this, "Invalid Start Date",Toast.LENGTH_LONG).show();
				} 
				else if (endDT.length() <= 9) {
					Toast.makeText(RechargeReportActivity.this, "Invalid End Date",Toast.LENGTH_LONG).show();
				} 
				else {
					try {
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
						final Calendar cc = Calendar.getInstance();
						// Formatting now and parsing it back drops the time of day, leaving
						// midnight today, so the comparisons below work on whole days.
						final String formattedDateloc = df.format(cc.getTime()); 
						Date currDate = df.parse(formattedDateloc);
						// SimpleDateFormat parses leniently by default, so an out-of-range field
						// such as month 13 rolls into the next year instead of throwing.
						Date oldDate = df.parse(startDT);
						Date oldDate2 = df.parse(endDT);
						// Both dates must be today or earlier; otherwise the last else shows the
						// current-date message.
						if((oldDate.before(currDate) || oldDate.equals(currDate)) && (oldDate2.before(currDate) || oldDate2.equals(currDate))) {
							// Equal start and end dates pass, giving a single-day report.
							if(oldDate.before(oldDate2) || oldDate.equals(oldDate2)) {
								long different = oldDate2.getTime() - oldDate.getTime();
								long secondsInMilli = 1000;
								// One day is 1000 * 60 * 60 * 24 = 86,400,000 ms, and integer
								// division drops any partial day.
								long daysInMilli = secondsInMilli * 60 * 60 * 24;
								long diff = different / daysInMilli;
								// Spans of 0, 1 or 2 days pass: start on the 10th and end on the
								// 12th gives 2 and is accepted, while ending on the 13th gives 3
								// and shows the toast below.
								if(diff < 3) {
									// Both bounds get the same fixed time of day before being
									// sent.
									final String startdt = startDT+" "+"23:15:30";
									final String enddt = endDT+" "+"23:15:30";
									
									
									final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(RechargeReportActivity.this);
									sharedPrefs.getString("mobile", "");
									sharedPrefs.getString("pasw", "");
									// The template's placeholders are replaced with the stored
									// number, the PIN, the two encoded bounds and the command
									// name. URLEncoder turns the space into + and each colon into
									// %3A, so 23:15:30 travels as 23%3A15%3A30.
									String Recharge_report = AppUtils.Reports.replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO)
											.replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
											.replace("<startdt>", URLEncoder.encode(startdt))
											.replace("<enddt>", URLEncoder.encode(enddt))
											.replace("<cmd>", "RechargeInfo");
									new JSONRechargeReportAsyncTask().execute(Recharge_report);
								}
								else {
									Toast.makeText(RechargeReportActivity.this, "Date diffrence not allowed more then 3 Days.",Toast.LENGTH_LONG).show();
								}
							}
							else {
								Toast.makeText(RechargeReportActivity.this, "From Date should be less then To Date.",Toast.LENGTH_LONG).show();
							}
						}
						else {
							Toast.makeText(RechargeReportActivity.this, "Date should not be greater then Current Date.",Toast.LENGTH_LONG).show();
						}
					} catch(Exception ex){
						ex.printStackTrace();
						Toast.makeText(RechargeReportActivity.this, "Invalid Date",Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}


	
	@Override  
	protected Dialog onCreateDialog(int id) {  
		// showDialog calls this once per id and reuses the cached dialog afterwards, so the p
		// fields set only each picker's first appearance.
		DatePickerDialog ddd = null;
		switch (id) {
		case 1:
			System.out.println("=========case dialog start date-------");
			ddd = new DatePickerDialog(RechargeReportActivity.this,  
					pDateSetListener, 
					pYear, pMonth, pDay);
			break;
		case 2:
			System.out.println("=========case dialog end date-------");
			ddd = new DatePickerDialog(RechargeReportActivity.this,  
					pDateSetListener1, 
					pYear1, pMonth1, pDay1);
			break;
		}
		// An id other than 1 or 2 returns null.
		return ddd;
	}
	/**
	 * Picker state for the start date (no suffix) and the end date (suffix 1); months are
	 * zero-based, as Calendar and DatePicker use them.
	 */
	private int pYear,pYear1;
	private int pMonth,pMonth1;
	private int pDay,pDay1;
	
	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * The submit handler declares locals with these same names, which hide startDT and endDT
	 * inside it.
	 */
	String startDT = df.format(c.getTime());
	Calendar c01 = Calendar.getInstance();
	SimpleDateFormat df01 = new SimpleDateFormat("yyyy-MM-dd");
	String endDT = df01.format(c01.getTime());
	
	/**
	 * Start-date listener: stores the picked values, then writes the padded text to the start
	 * field.
	 */
	private DatePickerDialog.OnDateSetListener pDateSetListener =
			new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay();
			String mth = "";
			String dth = "";
            // The month is zero-based, so 1 is added before padding. Month 2 and day 5 give -03-05
            // after the year, while values of 10 or more get no leading 0.
            if(pMonth+1 < 10){
                mth = "0";
            } 

            if(pDay < 10){
                dth = "0";
            }
            
			StringBuilder d2 = new StringBuilder().append(pYear).append("-").append(mth+(pMonth+1)).append("-").append(dth+(pDay));
			edtStartDT.setText(d2.toString());
			System.out.println("Start Date Picker=="+d2.toString());
		}
		// Builds the same padded string from pYear, pMonth and pDay and writes it to the start
		// field.
		private void updateDisplay() { 
			String mth = "";
			String dth = "";
            if(pMonth+1 < 10){
                mth = "0";
            } 

            if(pDay < 10){
                dth = "0";
            }
            
			StringBuilder d2 = new StringBuilder().append(pYear).append("-").append(mth+(pMonth+1)).append("-").append(dth+(pDay));
			edtStartDT.setText(d2.toString());
			System.out.println("Start Date Picker==Update==="+d2.toString());
		}
	};
	/**
	 * End-date listener given to dialog 2; it mirrors the start listener but uses pYear1, pMonth1,
	 * pDay1 and the end field.
	 */
	private DatePickerDialog.OnDateSetListener pDateSetListener1 =
			new DatePickerDialog.OnDateSetListener() {
		// Never handed to a dialog
		private DatePickerDialog.OnDateSetListener pDateSetListener1 =
				new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				pYear1 = year;
				pMonth1 = monthOfYear;
				pDay1 = dayOfMonth;
				System.out.println("--------datepicker call--------");
				updateDisplay1();
				String mth = "";
				String dth = "";
	            if(pMonth1+1 < 10){
	                mth = "0";
	            } 

	            if(pDay1 < 10){
	                dth = "0";
	            }
	            
				StringBuilder d2 = new StringBuilder().append(pYear1).append("-").append(mth+(pMonth1+1)).append("-").append(dth+(pDay1));
				edtEndDT.setText(d2.toString());
				System.out.println("End Date Picker=="+d2.toString());
			}
			private void updateDisplay1() { 
				String mth = "";
				String dth = "";
	            if(pMonth1+1 < 10){
	                mth = "0";
	            } 

	            if(pDay1 < 10){
	                dth = "0";
	            }
	            
				StringBuilder d2 = new StringBuilder().append(pYear1).append("-").append(mth+(pMonth1+1)).append("-").append(dth+(pDay1));
				edtEndDT.setText(d2.toString());
				System.out.println("End Date Picker==Update==="+d2.toString());
			}
		};

		// Stores the picked end date and writes it to the end field as zero-padded yyyy-MM-dd.
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			pYear1 = year;
			pMonth1 = monthOfYear;
			pDay1 = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay1();
			String mth = "";
			String dth = "";
            if(pMonth1+1 < 10){
                mth = "0";
            } 

            if(pDay1 < 10){
                dth = "0";
            }
            
			StringBuilder d2 = new StringBuilder().append(pYear1).append("-").append(mth+(pMonth1+1)).append("-").append(dth+(pDay1));
			edtEndDT.setText(d2.toString());
			System.out.println("End Date Picker=="+d2.toString());
		}
		private void updateDisplay1() { 
			String mth = "";
			String dth = "";
            if(pMonth1+1 < 10){
                mth = "0";
            } 

            if(pDay1 < 10){
                dth = "0";
            }
            
			StringBuilder d2 = new StringBuilder().append(pYear1).append("-").append(mth+(pMonth1+1)).append("-").append(dth+(pDay1));
			edtEndDT.setText(d2.toString());
			System.out.println("End Date Picker==Update==="+d2.toString());
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen, opens the SMS home screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inte = new Intent(this,	HomeScreenActivitySMS.class);
			startActivity(inte);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Home sends the whole task to the background without finishing this activity.
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Runs one report fetch: it shows a progress dialog, downloads and parses on a worker thread,
	 * then publishes rows on the UI thread. The Boolean result says whether the whole response
	 * parsed.
	 */
	class JSONRechargeReportAsyncTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * Built when the task is constructed, which happens on the UI thread in the submit
		 * handler.
		 */
		private ProgressDialog progressDialog = new ProgressDialog(RechargeReportActivity.this);
		/**
		 * Rows collect here rather than in recharge_report, so the worker thread never touches the
		 * list bound to the adapter.
		 */
		private LinkedList<ModelClassRechargeReport> rows = new LinkedList<ModelClassRechargeReport>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please Wait");
			progressDialog.show();

		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				String data = CustomHttpClient.executeHttpGet(params[0]);
				System.out.println("Line===>"+data);
				// The body must be a JSON array; anything else throws JSONException and the task
				// returns false.
				JSONArray  jarray = new JSONArray(data);
				System.out.println("length is: " + jarray.length());
				for (int i = 0; i < jarray.length(); i++) {
					// Each getString, getDouble or getInt throws if its key is missing or can't be
					// converted, which abandons the remaining objects.
					JSONObject jo = jarray.getJSONObject(i);
					System.out.println("location at: " + i);
					ModelClassRechargeReport pstMessage = new ModelClassRechargeReport();
					pstMessage.setServiceName(jo.getString("ServiceName"));
					pstMessage.setMobileNo(jo.getString("MobileNo"));
					pstMessage.setOpeningBal(jo.getDouble("OpeningBal"));
					pstMessage.setAmount(jo.getDouble("Amount"));
					pstMessage.setClosingBal(jo.getDouble("ClosingBal"));
					pstMessage.setCommission(jo.getString("Commission"));
					pstMessage.setSurcharge(jo.getDouble("Surcharge"));
					pstMessage.setPSurcharge(jo.getString("PSurcharge"));
					pstMessage.setIncentive(jo.getDouble("Incentive"));
					pstMessage.setRechargeType(jo.getString("RechargeType"));
					pstMessage.setRequestDate(jo.getString("CreatedDate"));
					pstMessage.setId(jo.getInt("Id"));
					pstMessage.setTransactionId(jo.getString("TransactionId"));
					pstMessage.setClientTxid(jo.getString("ClientTxid"));
					pstMessage.setSource(jo.getString("Source"));
					pstMessage.setCircle(jo.getString("Circle"));
					pstMessage.setStatus(jo.getInt("Status"));
					rows.add(pstMessage);
				}
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception, and any rows added before it stay in rows.
			return false;
		}
		
		
		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			// Rows are copied even on failure: if the third object lacks a key, the first two
			// still appear and the unable-to-fetch toast follows.
			recharge_report.clear();
			recharge_report.addAll(rows);
			// An empty list shows the no-data toast whether the array was empty or the fetch
			// failed before any row, so a failure with no rows shows both toasts.
			if (recharge_report.size() <= 0) {
				Toast.makeText(RechargeReportActivity.this, "No Data Found between Selected Dates..!",Toast.LENGTH_LONG).show();
			}
			// A new adapter is created for every completed fetch.
			adapterRechargeReport = new LazyAdapterRechargeReportGridView(RechargeReportActivity.this, recharge_report);
			lazyList.setAdapter(adapterRechargeReport);
			adapterRechargeReport.notifyDataSetChanged();
			if (!result) {
				Toast.makeText(RechargeReportActivity.this, "Unable to fetch data from server",Toast.LENGTH_LONG).show();
			}
		}

	}
}
