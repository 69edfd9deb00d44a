/*
 * Lets the user pick a start and end date, checks the range, and fetches a statement for it from a
 * server to show in a list. Tapping a date field calls showDialog with id 1 or 2. The picker
 * listener then stores the chosen day in pYear/pMonth/pDay or pYear1/pMonth1/pDay1 and writes it
 * back as yyyy-MM-dd. The submit button reads both text fields, validates them, fills the
 * AppUtils.Reports URL template and runs JSONStatementAsyncTask. That task's onPostExecute refills
 * list_stmt and binds it to lazyList through a new LazyAdapterStatementGridView.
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

public class StatementReportActivity extends Activity {

	private EditText edtStartDT, edtEndDT;
	private Button btnSubmit;
	private RelativeLayout relRechargeReport,relDailyStatement,relStatementReport;

	ListView lazyList;

	LazyAdapterStatementGridView adapterStatement;
	/**
	 * Backing list for the adapter, cleared and refilled on the UI thread in onPostExecute after
	 * each fetch.
	 */
	private LinkedList<ModelClassStatement> list_stmt = new LinkedList<ModelClassStatement>();

	/**
	 * These values are formatted once, when the activity object is built, in the device's default
	 * zone. The submit handler reads its own locals of the same names instead.
	 */
	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	String startDT = df.format(c.getTime());

	Calendar c01 = Calendar.getInstance();
	SimpleDateFormat df01 = new SimpleDateFormat("yyyy-MM-dd");
	String endDT = df01.format(c01.getTime());

	public Dialog dialogRechargeReport;
	public Dialog dialogDailyStatement;
	public Dialog dialogStatementReport;

	/**
	 * Picker state: pYear/pMonth/pDay hold the start date and pYear1/pMonth1/pDay1 the end date.
	 * Months are zero-based, as Calendar and DatePicker give them.
	 */
	private int pYear,pYear1;
	private int pMonth,pMonth1;
	private int pDay,pDay1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement_report);

		// On versions newer than Gingerbread, the main-thread StrictMode policy is replaced with
		// one that permits every operation.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		edtStartDT		= (EditText) findViewById(R.id.edtStartDT);
		edtEndDT 		= (EditText) findViewById(R.id.edtEndDT);
		btnSubmit    	= (Button) findViewById(R.id.btnSubmit);
		lazyList 		= (ListView) findViewById(R.id.lazyList);


		// The pickers' initial values come from a calendar fixed to the GMT+5:30 zone, while the
		// text fields below are filled using the default zone.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));

		pYear 	= cal.get(Calendar.YEAR); // current year
		pMonth 	= cal.get(Calendar.MONTH); // current month
		pDay 	= cal.get(Calendar.DAY_OF_MONTH); // current day


		pYear1 	= cal.get(Calendar.YEAR); // current year
		pMonth1	= cal.get(Calendar.MONTH); // current month
		pDay1 	= cal.get(Calendar.DAY_OF_MONTH); // current day

		edtStartDT.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) {
				showDialog(1);
			}
		});

		edtEndDT.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				showDialog(2);
			}
		});

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(Calendar.getInstance().getTime());

		System.out.println("start DTTTTT"+ date);

		// Both fields start at today's date, so submitting straight away asks for a single-day
		// range.
		edtStartDT.setText(""+date);
		edtEndDT.setText(""+date);

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String startDT 	= edtStartDT.getText().toString().trim();
				String endDT 	= edtEndDT.getText().toString().trim();


				// A full yyyy-MM-dd value is ten characters long, so text of nine characters or
				// fewer is rejected before any parsing.
				if((startDT.length()<=9)){
					Toast.makeText(StatementReportActivity.this, "Invalid Start Date", Toast.LENGTH_LONG).show();
				} else if( (endDT.length()<=9)){
					Toast.makeText(StatementReportActivity.this, "Invalid End Date", Toast.LENGTH_LONG).show();
				} else{
					try {
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");     
						Calendar cc = Calendar.getInstance();
						String formattedDateloc = df.format(cc.getTime());
						// Today is formatted and then parsed back so that currDate is midnight.
						// This lets equals() match a start or end date of today, since the parsed
						// field dates are also midnights.
						Date currDate = df.parse(formattedDateloc);
						Date oldDate = df.parse(startDT);
						Date oldDate2 = df.parse(endDT);


						if((oldDate.before(currDate) || oldDate.equals(currDate)) && (oldDate2.before(currDate) || oldDate2.equals(currDate))){

							if(oldDate.before(oldDate2) || oldDate.equals(oldDate2)){
								// Both dates are midnights, so dividing the millisecond gap by
								// 86,400,000 gives whole days. Equal dates give 0 and dates two
								// days apart give 2, and both pass. Dates three days apart give 3
								// and fail the days < 3 test.
								long diff = oldDate2.getTime() - oldDate.getTime();
								long diffDays = diff / (24 * 60 * 60 * 1000);
								int days=Integer.valueOf(String.valueOf(diffDays));
								if(days < 3){

									// The same fixed time of day is added to both dates before
									// URL-encoding, which turns the space into '+' and each ':'
									// into %3A.
									String startdt 	= startDT + " "+"23:15:30"; 
									String enddt 	= endDT + " "+"23:15:30"; 


									SharedPreferences sharedPrefs 	= PreferenceManager.getDefaultSharedPreferences(StatementReportActivity.this);
									sharedPrefs.getString("mobile", "");
									sharedPrefs.getString("pasw", "");


									// Each marker in the template is replaced in turn; replace
									// leaves the string unchanged if a marker is absent.
									String statement_url			= AppUtils.Reports;

									statement_url = statement_url.replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
									statement_url = statement_url.replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
									statement_url = statement_url.replace("<startdt>", URLEncoder.encode(startdt));
									statement_url = statement_url.replace("<enddt>", URLEncoder.encode(enddt));
									statement_url = statement_url.replace("<cmd>", "Statement");

									// the PIN is masked before the URL is logged
									System.out.println("Statement URL-->"+statement_url.replace("pin=" + AppUtils.RECHARGE_REQUEST_PIN, "pin=****"));

									// A new task is made for every click, because an AsyncTask
									// instance can execute only once. Its results arrive in
									// onPostExecute.
									new JSONStatementAsyncTask().execute(statement_url);

								}else{
									Toast.makeText(StatementReportActivity.this, "Date diffrence not allowed more then 3 Days.", Toast.LENGTH_LONG).show();
								}
							}
							else{
								Toast.makeText(StatementReportActivity.this, "From Date should be less then To Date.", Toast.LENGTH_LONG).show();
							}
						}
						else{
							Toast.makeText(StatementReportActivity.this, "Date should not be greater then Current Date.", Toast.LENGTH_LONG).show();	
						}

					}
					catch (Exception e)
					{
						e.printStackTrace();
						Toast.makeText(StatementReportActivity.this, "Invalid Date", Toast.LENGTH_LONG).show();
					}

				}

			}
		});
	}



	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		case 1:

			System.out.println("=========case dialog start date-------");
			dialog = new DatePickerDialog(this, pDateSetListener,pYear, pMonth, pDay);

			break;
		case 2:

			System.out.println("=========case dialog end date-------");
			dialog = new DatePickerDialog(this, pDateSetListener1,pYear1, pMonth1, pDay1);

			break;

		}
		return dialog;
	}


	@SuppressWarnings("deprecation")
	private DatePickerDialog.OnDateSetListener pDateSetListener
	= new DatePickerDialog.OnDateSetListener() {

		// Runs when the user confirms the start picker. monthOfYear is zero-based, hence the +1
		// when formatting.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			System.out.println("--------datepicker call--------");



			updateDisplay();

			String mth="";
			String dth="";


			// Month and day are padded to two digits. For example, month index 2 becomes 03 and
			// day 5 becomes 05, while month index 10 and day 15 give 11 and 15.
			if(pMonth+1<10)
			{
				mth="0";
			}else
			{
				mth="";
			}
			if(pDay<10)
			{
				dth="0";
			}else
			{
				dth="";
			}



			String sdfd = new StringBuilder()
			.append(pYear).append("-")
			.append((mth) + (pMonth + 1)).append("-")
			.append((dth) + pDay).toString();


			edtStartDT.setText(sdfd);
			System.out.println("Start Date Picker=="+sdfd);
		}

		// Writes the same zero-padded yyyy-MM-dd text, built from the start-date fields, into
		// edtStartDT.
		private void updateDisplay() {
			String mth="";
			String dth="";


			if(pMonth+1<10)
			{
				mth="0";
			}else
			{
				mth="";
			}
			if(pDay<10)
			{
				dth="0";
			}else
			{
				dth="";
			}



			String sdfd = new StringBuilder()
			.append(pYear).append("-")
			.append((mth) + (pMonth + 1)).append("-")
			.append((dth) + pDay).toString();


			edtStartDT.setText(sdfd);
			System.out.println("Start Date Picker==Update==="+sdfd);

		}
	};

	@SuppressWarnings("deprecation")
	private DatePickerDialog.OnDateSetListener pDateSetListener1
	= new DatePickerDialog.OnDateSetListener() {

		@SuppressWarnings("unused")
		private DatePickerDialog.OnDateSetListener pDateSetListener1
		= new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				pYear1 = year;
				pMonth1 = monthOfYear;
				pDay1 = dayOfMonth;
				System.out.println("--------datepicker call--------");



				updateDisplay1();

				String mth="";
				String dth="";


				if(pMonth1+1<10)
				{
					mth="0";
				}else
				{
					mth="";
				}
				if(pDay1<10)
				{
					dth="0";
				}else
				{
					dth="";
				}



				String sdfd = new StringBuilder()
				.append(pYear1).append("-")
				.append((mth) + (pMonth1 + 1)).append("-")
				.append((dth) + pDay1).toString();


				edtEndDT.setText(sdfd);
				System.out.println("End Date Picker=="+sdfd);
			}

			private void updateDisplay1() {
				String mth="";
				String dth="";


				if(pMonth1+1<10)
				{
					mth="0";
				}else
				{
					mth="";
				}
				if(pDay1<10)
				{
					dth="0";
				}else
				{
					dth="";
				}



				String sdfd = new StringBuilder()
				.append(pYear1).append("-")
				.append((mth) + (pMonth1 + 1)).append("-")
				.append((dth) + pDay1).toString();


				edtEndDT.setText(sdfd);
				System.out.println("End Date Picker==Update==="+sdfd);

			}
		};

		// Runs when the user confirms the end picker. It stores the year, zero-based month and day
		// in the pYear1 fields and writes the padded yyyy-MM-dd text into edtEndDT.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			pYear1 = year;
			pMonth1 = monthOfYear;
			pDay1 = dayOfMonth;
			System.out.println("--------datepicker call--------");



			updateDisplay1();

			String mth="";
			String dth="";


			if(pMonth1+1<10)
			{
				mth="0";
			}else
			{
				mth="";
			}
			if(pDay1<10)
			{
				dth="0";
			}else
			{
				dth="";
			}



			String sdfd = new StringBuilder()
			.append(pYear1).append("-")
			.append((mth) + (pMonth1 + 1)).append("-")
			.append((dth) + pDay1).toString();


			edtEndDT.setText(sdfd);
			System.out.println("End Date Picker=="+sdfd);
		}

		// Builds the end-date text from pYear1, pMonth1 and pDay1, using the same padding rule as
		// the start listener.
		private void updateDisplay1() {
			String mth="";
			String dth="";


			if(pMonth1+1<10)
			{
				mth="0";
			}else
			{
				mth="";
			}
			if(pDay1<10)
			{
				dth="0";
			}else
			{
				dth="";
			}



			String sdfd = new StringBuilder()
			.append(pYear1).append("-")
			.append((mth) + (pMonth1 + 1)).append("-")
			.append((dth) + pDay1).toString();


			edtEndDT.setText(sdfd);
			System.out.println("End Date Picker==Update==="+sdfd);

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// Back finishes this screen and starts HomeScreenActivitySMS. Home moves the task to the
		// background. Every other key goes to the default handling, whose return value is passed
		// on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			Intent inte = new Intent(this, HomeScreenActivitySMS.class);
			startActivity(inte);
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			moveTaskToBack(true);
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}


	/**
	 * Fetches and parses the statement off the UI thread, showing a progress dialog from
	 * onPreExecute until onPostExecute.
	 */
	class JSONStatementAsyncTask extends AsyncTask<String, Void, Boolean>{
		private ProgressDialog progressDialog = new ProgressDialog(StatementReportActivity.this);
		/**
		 * Rows parsed in the background collect here and are handed to list_stmt only in
		 * onPostExecute, so the adapter's list changes only on the UI thread.
		 */
		private LinkedList<ModelClassStatement> rows = new LinkedList<ModelClassStatement>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please Wait");
			progressDialog.show();
		}
		@Override
		protected Boolean doInBackground(String... mUrl) {
			try {
				// the PIN is masked before the URL is logged
				System.out.println("url==="+mUrl[0].replace("pin=" + AppUtils.RECHARGE_REQUEST_PIN, "pin=****"));

				// The response body must be a JSON array of objects; any other shape throws
				// JSONException, and the task returns false.
				String data	 = CustomHttpClient.executeHttpGet(mUrl[0]);
				System.out.println("Line===>" +data );

				JSONArray jarray = new JSONArray(data);

				System.out.println("length is: " +jarray.length());
				for (int i = 0; i < jarray.length(); i++)
				{     
					JSONObject jo = jarray.getJSONObject(i);
					System.out.println("location at: " +i);

					ModelClassStatement pstMessage=new ModelClassStatement();

					// Every key except RechargeId is required. A missing or mistyped one throws,
					// which ends the loop and keeps only the rows already added.
					pstMessage.setCreateDate(jo.getString("CreateDate"));
					pstMessage.setRemark(jo.getString("Remark"));
					pstMessage.setPaymentType(jo.getString("PaymentType"));
					pstMessage.setAmount(jo.getInt("Amount"));
					pstMessage.setUserAmount(jo.getDouble("UserAmount"));
					pstMessage.setPaymentTypeId(jo.getInt("PaymentTypeId"));
					pstMessage.setUserName(jo.getString("UserName"));
					pstMessage.setMobileNo(jo.getString("MobileNo"));

					// If RechargeId is absent or not an integer, it falls back to 0 rather than
					// failing the whole fetch.
					try{
						pstMessage.setRechargeId(jo.getInt("RechargeId"));
					}catch(Exception e){
						pstMessage.setRechargeId(0);
					}
					pstMessage.setPayTrfId(jo.getInt("PayTrfId"));


					rows.add(pstMessage);

				}
				return true;

			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {

				e.printStackTrace();
			}

			catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after a caught exception; onPostExecute then shows the server-failure
			// toast.
			return false;

		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Boolean result) {

			progressDialog.dismiss();
			// rows is copied in even when result is false, so a partly parsed response still fills
			// the list.
			list_stmt.clear();
			list_stmt.addAll(rows);

			// After a failure with no rows, both this toast and the server-failure toast appear.
			if(list_stmt.size()<=0){
				Toast.makeText(StatementReportActivity.this, "No Data Found between Selected Dates..!", Toast.LENGTH_LONG).show();
			}

			// Each fetch binds a new adapter over list_stmt instead of reusing the previous one.
			adapterStatement=new LazyAdapterStatementGridView(StatementReportActivity.this, list_stmt);


			lazyList.setAdapter(adapterStatement);

			adapterStatement.notifyDataSetChanged();

			if(!result)
			{

				Toast.makeText(StatementReportActivity.this, "Unable to fetch data from server", Toast.LENGTH_LONG).show();
			}

		}
	}

}
