/*
 * Lets the user pick a start and end date, checks them, and loads a daily account statement from
 * the server into a list. Tapping either date field opens a date picker through showDialog and
 * onCreateDialog, and the picker's listener writes the chosen date back into the field as
 * yyyy-MM-dd. Submit validates the two strings, fills the AppUtils.Reports template and runs
 * JSONDailyStmtAsyncTask. That task fetches and parses a JSON array on a background thread and
 * hands the rows to the list on the UI thread. The p* fields hold the pickers' start values and
 * are shared by onCreate, the listeners and onCreateDialog.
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

public class DailyStatementReportsActivity extends Activity{

	public Dialog dialogStatementReport;
	private RelativeLayout relStatementReport;

	public Dialog dialogRechargeReport;
	public Dialog dialogDailyStatement;
	private RelativeLayout relRechargeReport;
	private RelativeLayout relDailyStatement;

	private EditText edtStartDT;
	private EditText edtEndDT;

	private Button btnSubmit;
	ListView lazyList;
	LazyAdapterDailyStatementGridView adapterDailyStmt;
	/**
	 * Backing list for the adapter; onPostExecute clears and refills it with each response's rows.
	 */
	private LinkedList<ModelClassDailyStatements> daily_stmt = new LinkedList<ModelClassDailyStatements>();

	/**
	 * Year, zero-based month and day for the start-date picker. The *1 fields below do the same
	 * for the end date.
	 */
	private int pYear;
	private int pMonth;
	private int pDay;

	private int pYear1;
	private int pMonth1;
	private int pDay1;

	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Today's date as a string, set when the activity is constructed. The submit handler declares
	 * locals with the same names, so these fields are not read there.
	 */
	String startDT = df.format(c.getTime());

	Calendar c01 = Calendar.getInstance();
	SimpleDateFormat df01 = new SimpleDateFormat("yyyy-MM-dd");
	String endDT = df01.format(c01.getTime());


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dialog_daily_statement);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		edtStartDT = (EditText) findViewById(R.id.edtStartDT);
		edtEndDT = (EditText) findViewById(R.id.edtEndDT);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		lazyList = (ListView) findViewById(R.id.lazyList);

		// The initial picker values use the GMT+5:30 zone, while the field text below uses the
		// device's default zone.
		final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));

		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);

		pYear1 = cal.get(Calendar.YEAR);
		pMonth1 = cal.get(Calendar.MONTH);
		pDay1 = cal.get(Calendar.DAY_OF_MONTH);

		edtStartDT.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Ids 1 and 2 select the start and end pickers in onCreateDialog.
				showDialog(1);
			}
		});
		edtEndDT.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showDialog(2);
			}
		});

		// formate Date and Get Current Date
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String date = df.format(Calendar.getInstance().getTime());
		System.out.println("start DTTTTT" + date);
		// Both fields start at today, so an immediate submit asks for a one-day range.
		edtStartDT.setText("" + date);
		edtEndDT.setText("" + date);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String startDT = edtStartDT.getText().toString().trim();
				String endDT = edtEndDT.getText().toString().trim();
				// A yyyy-MM-dd value has 10 characters, so 9 or fewer cannot be a full date.
				// Longer malformed text is left to the parse step, whose exception shows Invalid
				// Date.
				if (startDT.length()<=9) {
					Toast.makeText(DailyStatementReportsActivity.this, "Invalid Start Date",Toast.LENGTH_LONG).show();
				}
				else if(endDT.length()<=9){
					Toast.makeText(DailyStatementReportsActivity.this, "Invalid End Date",Toast.LENGTH_LONG).show();
				}
				else {
					//start and TO DATE Validation Process//
					try {
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						Calendar cc = Calendar.getInstance();
						String formattedDateloc = df.format(cc.getTime());
						// Formatting and reparsing today drops the time of day. currDate is
						// therefore midnight and compares equal to a start or end date of today.
						Date currDate = df.parse(formattedDateloc);
						Date oldDate = df.parse(startDT);
						Date oldDate2 = df.parse(endDT);

						// Both dates must be today or earlier.
						if ((oldDate.before(currDate) || oldDate.equals(currDate)) && (oldDate2.before(currDate) || oldDate2.equals(currDate))) {
							//from Date To Date Validation //
							if (oldDate.before(oldDate2) || oldDate.equals(oldDate2)) {								
								// This counts whole days between the dates, truncated. A start on
								// the 1st and an end on the 3rd gives 2 and is sent; an end on the
								// 4th gives 3 and is refused, so at most three calendar days are
								// covered.
								long different = oldDate2.getTime() - oldDate.getTime();
								long secondsInMilli = 1000;
								long daysInMilli = secondsInMilli * 60 * 60 * 24;
								long diff = different / daysInMilli; // days
								if (diff<3) {
									// Both bounds get the same time of day. URLEncoder turns the
									// space into '+' and each ':' into %3A so the value fits in
									// the query.
									String startdt = startDT + " " + "23:15:30";
									String enddt  = endDT + " " + "23:15:30";
									SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(DailyStatementReportsActivity.this);
									sharedPrefs.getString("mobile", "");
									sharedPrefs.getString("pasw", "");
									// This local string hides the daily_stmt list field inside
									// this block. The mobile number and PIN are taken from
									// AppUtils.
									String daily_stmt = AppUtils.Reports.replace("<mobileno>",AppUtils.RECHARGE_REQUEST_MOBILENO).replace("<pinnumber>",AppUtils.RECHARGE_REQUEST_PIN).replace("<startdt>",URLEncoder.encode(startdt)).replace("<enddt>",URLEncoder.encode(enddt)).replace("<cmd>","DailyReport");
									System.out.println("Daily Statement URL-->" + daily_stmt);
									// Runs the request off the UI thread; the results arrive in
									// onPostExecute.
									new JSONDailyStmtAsyncTask().execute(daily_stmt);

								} else {
									Toast.makeText(DailyStatementReportsActivity.this, "Date diffrence not allowed more then 3 Days.", Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(DailyStatementReportsActivity.this, "From Date should be less then To Date.", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(DailyStatementReportsActivity.this, "Date should not be greater then Current Date.", Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						// A ParseException from a malformed date lands here.
						e.printStackTrace();
						Toast.makeText(DailyStatementReportsActivity.this, "Invalid Date", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}


	/**
	 * Start-date listener: stores the picked values in the p fields, then writes yyyy-MM-dd into
	 * edtStartDT.
	 */
	private DatePickerDialog.OnDateSetListener pDateSetListener =new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year,
				int monthOfYear, int dayOfMonth) {
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay();
			String mth="",dth="";
			// monthOfYear is zero-based, and values below 10 get a leading zero. Month index 2 and
			// day 7 therefore give -03-07.
			if (pMonth+1<10) {
				mth="0";
			}
			if (pDay<10) {
				dth="0";
			}
			StringBuilder sb=new StringBuilder()
					.append(pYear).append("-")
					.append(mth+(pMonth + 1)).append("-")
					.append(dth+pDay);
			edtStartDT.setText(sb.toString());
			System.out.println("Start Date Picker==" + sb.toString());
		}
		// Builds the same text from the p fields and sets it on edtStartDT; onDateSet then sets it
		// again.
		private void updateDisplay() {
			String mth="",dth="";
			if (pMonth+1<10) {
				mth="0";
			}if (pDay<10) {
				dth="0";
			}
			StringBuilder sb=new StringBuilder()
					.append(pYear).append("-")
					.append(mth+(pMonth + 1)).append("-")
					.append(dth+pDay);
			edtStartDT.setText(sb.toString());
			System.out.println("Start Date Picker==Update===" + sb.toString());
		}
	};

	/**
	 * End-date counterpart of pDateSetListener, working from the *1 fields and writing into
	 * edtEndDT.
	 */
	private DatePickerDialog.OnDateSetListener pDateSetListener1 =	new DatePickerDialog.OnDateSetListener() {

		// Unused copy of the enclosing listener
		private DatePickerDialog.OnDateSetListener pDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
				pYear1 = year;
				pMonth1 = monthOfYear;
				pDay1 = dayOfMonth;
				System.out.println("--------datepicker call--------");
				updateDisplay1();
				String mth="",dth="";
				if((pMonth1+1)<10) {
					mth="0";
				}
				if(pDay1<10) {
					dth="0";
				}
				StringBuilder sb1=new StringBuilder()
						.append(pYear1).append("-")
						.append(mth+(pMonth1 + 1)).append("-")
						.append(dth+pDay1);
				edtEndDT.setText(sb1.toString());
				System.out.println("End Date Picker==" + sb1.toString());
			}
			private void updateDisplay1() {
				String mth="",dth="";
				if((pMonth1+1)<10) {
					mth="0";
				}
				if(pDay1<10) {
					dth="0";
				}
				StringBuilder sb=new StringBuilder()
						.append(pYear1).append("-")
						.append(mth+(pMonth1 + 1)).append("-")
						.append(dth+pDay1);
				edtEndDT.setText(sb.toString());
				System.out.println("End Date Picker==Update===" + sb.toString());
			}
		};

		@Override
		public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
			pYear1 = year;
			pMonth1 = monthOfYear;
			pDay1 = dayOfMonth;
			System.out.println("--------datepicker call--------");
			updateDisplay1();
			String mth="",dth="";
			if((pMonth1+1)<10) {
				mth="0";
			}
			if(pDay1<10) {
				dth="0";
			}
			StringBuilder sb=new StringBuilder()
					.append(pYear1).append("-")
					.append(mth+(pMonth1 + 1)).append("-")
					.append(dth+pDay1);
			edtEndDT.setText(sb.toString());
			System.out.println("End Date Picker==" + sb.toString());
		}
		// Same formatting as onDateSet, applied to edtEndDT.
		private void updateDisplay1() {
			String mth="",dth="";

			if((pMonth1+1)<10) {
				mth="0";
			}
			if(pDay1<10) {
				dth="0";
			}
			StringBuilder sb=new StringBuilder()

					.append(pYear1).append("-")
					.append(mth+(pMonth1 + 1)).append("-")
					.append(dth+pDay1);

			edtEndDT.setText(sb.toString());
			System.out.println("End Date Picker==Update===" + sb.toString());

		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// The Activity caches each dialog by id, so the p values seed a picker only when it is
		// first created. After that the picker keeps its own last selection.
		switch(id) {
		case 1:
			System.out.println("=========case dialog start date-------");
			return new DatePickerDialog(this,pDateSetListener,pYear,pMonth,pDay);
		case 2:
			System.out.println("=========case dialog end date-------");
			return new DatePickerDialog(this,pDateSetListener1,pYear1,pMonth1,pDay1);
		}
		// Any other id gives no dialog.
		return null;
	}

	class JSONDailyStmtAsyncTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * Built when the task is constructed on the UI thread, shown in onPreExecute and dismissed
		 * in onPostExecute.
		 */
		private ProgressDialog progressDialog = new ProgressDialog(DailyStatementReportsActivity.this);
		/**
		 * Filled on the background thread and read only in onPostExecute, after doInBackground has
		 * returned.
		 */
		private LinkedList<ModelClassDailyStatements> rows = new LinkedList<ModelClassDailyStatements>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please Wait");
			progressDialog.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				System.out.println("url===" + params[0]);
				// A blocking fetch. The body must be a JSON array of objects, or the JSONArray
				// constructor throws and false is returned.
				String data = CustomHttpClient.executeHttpGet(params[0]);
				System.out.println("Line===>" + data);
				JSONArray jarray = new JSONArray(data);
				System.out.println("length is: " + jarray.length());
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jo = jarray.getJSONObject(i);
					System.out.println("location at: " + i);
					ModelClassDailyStatements pstMessage = new ModelClassDailyStatements();
					// Each key must exist and the amount keys must be numeric, or a JSONException
					// ends the loop. Rows added before that point stay in rows.
					pstMessage.setCreatedDate(jo.getString("CreatedDate"));
					pstMessage.setOpeningbal(jo.getDouble("openingbal"));
					pstMessage.setCompayin(jo.getDouble("compayin"));
					pstMessage.setCompayout(jo.getDouble("compayout"));				
					pstMessage.setBookingin(jo.getDouble("Bookingin"));
					pstMessage.setSurchargein(jo.getDouble("surchargein"));
					pstMessage.setSurchargeout(jo.getDouble("surchargeout"));
					pstMessage.setPaymentin(jo.getDouble("paymentin"));
					pstMessage.setPaymentout(jo.getDouble("paymentout"));
					pstMessage.setRevertin(jo.getDouble("revertin"));
					pstMessage.setRevertout(jo.getDouble("revertout"));
					pstMessage.setRefundin(jo.getDouble("refundin"));
					pstMessage.setRefundout(jo.getDouble("refundout"));
					pstMessage.setClosingbal(jo.getDouble("closingbal"));

					rows.add(pstMessage);

				}
				return true;
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after any caught exception.
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			// The list is replaced even on failure, so the view shows whatever rows were parsed,
			// possibly none.
			daily_stmt.clear();
			daily_stmt.addAll(rows);
			// With a failure and no rows, both this toast and the server-error toast below appear.
			if (daily_stmt.size() <= 0) {
				Toast.makeText(DailyStatementReportsActivity.this, "No Data Found between Selected Dates..!", Toast.LENGTH_LONG).show();

			}
			// A new adapter is attached on every response.
			adapterDailyStmt = new LazyAdapterDailyStatementGridView(DailyStatementReportsActivity.this, daily_stmt);
			lazyList.setAdapter(adapterDailyStmt);
			adapterDailyStmt.notifyDataSetChanged();

			if (!result) {
				Toast.makeText(DailyStatementReportsActivity.this,"Unable to fetch data from server", Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnValue = true;        
		// Back closes this screen and opens HomeScreenActivitySMS; returning true consumes the
		// key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			this.finish();
			Intent inte = new Intent(this, HomeScreenActivitySMS.class);
			startActivity(inte);

		} else if ((keyCode == KeyEvent.KEYCODE_HOME)) {
			// Sends the whole task to the background instead of finishing this screen.
			moveTaskToBack(true);            
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}        
		return returnValue;
	}
}
