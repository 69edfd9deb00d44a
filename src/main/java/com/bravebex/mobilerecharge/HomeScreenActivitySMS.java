/*
 * Drives a grid of recharge and account actions. Each action is turned into a short text command
 * and sent by SMS to a configured number. onResume fills the grid. A tap either opens a fixed
 * screen or goes to getDialog, which by grid position opens an operator picker, an input form
 * assembled by getMyDialogHome and the field helpers, or a confirmation straight away. A form's OK
 * button calls getCommandString, which reads the shared editText1, editText2 and
 * selectedoperatorshortcd fields. createConfirmDialog then shows the command with the PIN masked
 * and sends it through doRequest. getOperatorPlan looks up the operator and circle for a number on
 * a worker thread and hands the result to a main-thread handler, which either shows a tabbed plan
 * list or picks a commonSpinner entry.
 */
package com.bravebex.mobilerecharge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost all state lives in instance fields shared between dialogs. Each form overwrites
 * editText1, editText2 and imgView, so at any moment only the most recently built form's inputs
 * are reachable.
 */
public class HomeScreenActivitySMS extends BaseActivitySMS {
	private GridView gv;
	static Context conthome;
	public ListView list_plan;
	public Dialog viewDialogPlan;
	/**
	 * Icons for the main grid, matched by index with defaultMenuItemsGPRSusr (22 entries each).
	 * getDialog and getCommandString work by grid position, so reordering either array changes
	 * which action a tile runs.
	 */
	private final Integer[] mThumbIds2usr = { R.drawable.recharge, R.drawable.dth, R.drawable.specialrecharge, R.drawable.postpaid,
			R.drawable.balanceinquiry, R.drawable.paymenttransfer, R.drawable.paymentrevart, R.drawable.reportdispute,
			R.drawable.compstatus, R.drawable.crdlist, R.drawable.dblist, R.drawable.changepin, R.drawable.changepin, R.drawable.changepin, R.drawable.createuser,
			R.drawable.createuser, R.drawable.settings, R.drawable.settinggatway, R.drawable.report, R.drawable.ic_abtus_sms, R.drawable.ic_logot,
			R.drawable.ic_grid_exit };
	/**
	 * The labels serve two purposes. onCreate matches the last six by text, and the first sixteen
	 * by position through getDialog.
	 */
	private final String[] defaultMenuItemsGPRSusr = { "Recharge", "DTH", "Special Recharge", "PostPaid", "Balance Enquiry", "Payment Transfer", "Payment Revert",
			"Complaint", "Complaint Status", "Credit List", "Debit List", "Change Pin", "Forget Pin", "Forget Password", "Active User", "Create User",
			"Settings", "Gateway Settings", "Gen. Info", "About Us", "Logout", "Exit" };
	/**
	 * Command prefixes for grid positions 0 to 15 only. getCommandString indexes this array with
	 * selectedMenuIndex, so positions 16 to 21 (Settings through Exit) must never reach it;
	 * onCreate diverts them by label.
	 */
	private final String[] gprscommandsusr = { "R", "D", "S","P", "Bal", "T", "E", "com", "comstatus", "crlist", "dblist", "chgpin", "RstPin", "Rstpwd",
			"ACT", "RegAc" };
	private Integer[] mThumbIdsfinal = {};
	private String[] menuItemsHome = {};
	private String[] menuItemsoperatorHome = {};
	private Integer[] mThumbIdsfinaloperator = {};
	/**
	 * Operator names, matched by index with mobileProviderArraysms and mobileProviderArrayImages
	 * (12 each). The operator grid passes the tapped position straight into the code array.
	 */
	private final String[] mobileProviderArray = { "Vodafone", "Idea", "Airtel", "Reliance", "Aircel", "Docomo", "BSNL", "MTS", "MTNL", "Telenor",
			"TataIndicom", "RelianceJio" };
	/**
	 * Short codes placed into the command right after the menu prefix. For example, position 2
	 * yields "RA", and Recharge then builds "RRA" followed by number, "A" and amount.
	 */
	private final String[] mobileProviderArraysms = { "RV", "RI", "RA", "RR", "RC", "RD", "BR", "DM", "RM", "UN", "DI","RJ" };
	private final Integer[] mobileProviderArrayImages = { R.drawable.vodafon_rgh, R.drawable.idea_logo, R.drawable.airtel_rgh, R.drawable.reliancegsm_rgh,
			R.drawable.aircel_rgh, R.drawable.tatadocomo_rgh, R.drawable.bsnl_rgh, R.drawable.mts_india, R.drawable.mtnl_logo, R.drawable.telenor,
			R.drawable.tataindicom_logo,R.drawable.rel_jio };
	/**
	 * The special recharge set. Its three arrays hold 4 entries each and must stay index-aligned
	 * like the mobile ones.
	 */
	private final String[] stvProviders = { "BSNL", "Docomo", "Telenor", "RelianceJio" };
	private final String[] stvProviderssms = { "BR", "RD", "UN","RJ" };
	private final Integer[] stvProvidersImages = { R.drawable.bsnl_rgh, R.drawable.tatadocomo_rgh, R.drawable.telenor,R.drawable.rel_jio };
	/**
	 * The DTH set. Its three arrays hold 6 entries each, aligned by index.
	 */
	private final String[] dthProviders = { "AirtelDTH", "DishTV", "RelianceBigTv", "SunDirect", "TataSky", "VideoconD2H" };
	private final String[] dthProviderssms = { "RH", "DD", "DB", "DS", "DT", "DV" };
	private final Integer[] dthProvidersImages = { R.drawable.airtel_dth, R.drawable.dishtv_dth, R.drawable.bigtv_dth, R.drawable.sun_dth, R.drawable.tatasky_dth,
			R.drawable.videocon_dth };
	/**
	 * The postpaid set. Its codes, names and images hold 8 entries each, aligned by index. The
	 * codes reuse the mobile operators' codes for the same names.
	 */
	private final String[] postpaidProviderArraysms = { "RV", "RI", "RA", "RR", "RC", "RD", "BR","RJ" };
	private final String[] postpaidProviderArray = { "Vodafone", "Idea", "Airtel", "Reliance", "Aircel", "Docomo", "BSNL","RelianceJio" };
	private final Integer[] postpaidProviderArrayImages = { R.drawable.vodafon_rgh, R.drawable.idea_logo, R.drawable.airtel_rgh,
			R.drawable.reliancegsm_rgh, R.drawable.aircel_rgh, R.drawable.tatadocomo_rgh, R.drawable.bsnl_rgh, R.drawable.rel_jio };
	/**
	 * Position of the last tapped main grid tile, and -1 before any tap. getMyDialogHome reads it
	 * for the form title and the PIN check, and getCommandString reads it to pick a command
	 * format. methodOperatorSelectHome has a parameter with the same name that shadows this field
	 * there.
	 */
	private int selectedMenuIndex = -1;
	private LinearLayout linlaybottombalance;
	private TextView textViewnews;
	/**
	 * Filled by FetchFromContact, which clears both lists first; nameList holds the "name\nphone"
	 * strings shown in the picker.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	private List<String> nameList = new ArrayList<String>();
	private List<String> planList = new ArrayList<String>();
	/**
	 * Scratch values for a contact pick. fetchednumber is cleared after it is written into
	 * editText1, while cnumber keeps the last pick.
	 */
	String fetchednumber = "";
	String cnumber = "";
	String amt = "";
	ArrayAdapter<String> adaptercontH;
	static String gcmMobileNo = "";
	private Dialog dialog;
	private Dialog myDialog;
	/**
	 * Recreated by getEditText1 and getEditText2 on every form. getCommandString and reset act on
	 * whichever instances were created last.
	 */
	private EditText editText1;
	private EditText editText2;
	private TextView textViewProvider;
	private Spinner commonSpinner;
	private ImageView imgView;
	/**
	 * Set when an operator tile is tapped. The name labels the next form, and the short code goes
	 * into the recharge command.
	 */
	private String selectedoperatornameHomesms = "";
	private String selectedoperatorshortcd = "";
	/**
	 * Holds the second field's text after getCommandString reads it. It stays unchanged when
	 * editText2 is null.
	 */
	private String value2 = "";
	private Dialog viewDialogrHome;
	String userName = "";
	String mobNo = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The grid layout is added inside linearContentLayout, which this class reads but does not
		// create.
		ViewGroup.inflate(this, R.layout.homegrid, linearContentLayout);

		// A permissive thread policy. getOperatorPlan makes both of its HTTP GETs on its own
		// thread, so none runs on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		txtHeader.setText("Northwind Recharge");
		// A static reference to this activity. The operator picker, the plan dialogs and the
		// contact callbacks use it as their Context.
		conthome = HomeScreenActivitySMS.this;

		gv = (GridView) findViewById(R.id.gridView1);
		linlaybottombalance = (LinearLayout) findViewById(R.id.linlaybottombalance);
		textViewnews = (TextView) findViewById(R.id.textViewnews);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(conthome);
		userName = sharedPrefs.getString("un_name", "");
		// The SMS destination number, copied at creation. Sending itself reads
		// AppUtils.RECHARGE_REQUEST_MOBILENO directly.
		mobNo = AppUtils.RECHARGE_REQUEST_MOBILENO;
		System.out.println("HOMESCREEN==>" + "MOBILE NO: " + mobNo);
		textViewnews.setVisibility(View.GONE);

		// Labels are tested first, and anything else falls to getDialog, which switches on
		// position. Example: "Exit" (position 21) runs exitMethod, while "Credit List" (position
		// 9) goes to getDialog case 9.
		gv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				selectedMenuIndex = position;
				String selectedMenu = menuItemsHome[position];
				// menuItemsHome is filled in onResume, which runs before the grid can receive a
				// tap.
				if (selectedMenu.equalsIgnoreCase("Gen. Info")) {
					getBalanceCode();
				} else if (selectedMenu.equalsIgnoreCase("About Us")) {
					AboutUs();
				} else if (selectedMenu.equalsIgnoreCase("Logout")) {
					// The current screen is finished rather than kept beneath the screen it opens.
					// The Settings and Gateway Settings branches follow the same pattern.
					finish();
					final Intent login = new Intent(HomeScreenActivitySMS.this, MobileRechargeActivity.class);
					startActivity(login);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}else if (selectedMenu.equalsIgnoreCase("Settings")) {
					finish();
					final Intent login = new Intent(HomeScreenActivitySMS.this, SettingsActivity.class);
					startActivity(login);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}else if (selectedMenu.equalsIgnoreCase("Gateway Settings")) {
					finish();
					final Intent login = new Intent(HomeScreenActivitySMS.this, GatewaySettingsActivity.class);
					startActivity(login);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				} else if (selectedMenu.equalsIgnoreCase("Exit")) {
					exitMethod();
				} else {
					getDialog();
				}
			}
		});
	}

	@Override
	protected void exitMethod() {
		// A full-screen confirmation. OK only moves the task to the background, so the activity is
		// not finished.
		final Dialog exitDialog = new Dialog(this);
		exitDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater lin2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View exitView = lin2.inflate(R.layout.exit, null);
		exitDialog.setContentView(exitView);
		exitDialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		exitDialog.show();
		Button BTN_OKE = (Button) exitDialog.findViewById(R.id.BTN_OKE);
		Button BTN_CANCELE = (Button) exitDialog.findViewById(R.id.BTN_CANCELE);
		BTN_OKE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitDialog.dismiss();
				moveTaskToBack(true);
			}
		});
		BTN_CANCELE.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitDialog.dismiss();

			}
		});

	}

	/**
	 * Shows a static full-screen layout. No buttons are wired, so the dialog closes through the
	 * standard cancel behaviour.
	 */
	protected void AboutUs() {

		final Dialog aboutDialog = new Dialog(this);
		aboutDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater lin2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View aboutView = lin2.inflate(R.layout.aboutuspopup, null);
		aboutDialog.setContentView(aboutView);
		aboutDialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		aboutDialog.show();
	}

	/**
	 * Rebuilds the main grid each time the screen comes to the front, so menuItemsHome and
	 * mThumbIdsfinal are always reset to the defaults here.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		menuItemsHome = defaultMenuItemsGPRSusr;
		mThumbIdsfinal = mThumbIds2usr;
		// The labels pass through AppUtils.arrayToString and a split on commas. Position-based
		// dispatch depends on this round trip returning the 22 labels in their original order.
		menuItemsHome = AppUtils.arrayToString(menuItemsHome).split(",");
		linlaybottombalance.setVisibility(View.GONE);
		textViewnews.setVisibility(View.GONE);

		System.out.println("server no=" + AppUtils.RECHARGE_REQUEST_MOBILENO);
		MenuArrayAdapter maa = new MenuArrayAdapter(getApplicationContext(), menuItemsHome, mThumbIdsfinal,"");
		gv.setAdapter(maa);
		maa.notifyDataSetChanged();

		SharedPreferences.Editor editor = sharedPrefs.edit();
		// Writes 3 under "activitystack" in the default preferences each time the screen resumes.
		editor.putInt("activitystack", 3);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		finish();
		Intent homeScreenIntent = new Intent(HomeScreenActivitySMS.this, MobileRechargeActivity.class);
		startActivity(homeScreenIntent);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	/**
	 * Maps a grid position to its first step. Positions 0 to 3 open the operator picker with a
	 * kind code: Recharge 1, DTH 2, Special 4, PostPaid 3. Positions 4, 9, 10, 12 and 13 need no
	 * input and go straight to confirmation. The remaining positions open a form whose OK button
	 * builds the command.
	 */
	private void getDialog() {

		switch (selectedMenuIndex) {
			case 0:
				methodOperatorSelectHome("Recharge", 1);
			break;
			case 1:
				methodOperatorSelectHome("DTH", 2);
			break;
			case 2:
				methodOperatorSelectHome("SpecialRecharge", 4);
			break;
			case 3:
				methodOperatorSelectHome("PostPaid", 3);
			break;
			case 4:
				// Gives "Bal <pin>", for example "Bal 1234", and the confirmation shows the PIN
				// masked. getCommandString also clears any fields left over from an earlier form.
				createConfirmDialog(getCommandString());
			break;
			case 5:
				getPaymentDialog();
			break;
			case 6:
				// Payment Revert shares the transfer form. Its command differs only by the "E"
				// prefix instead of "T".
				getPaymentDialog();
			break;
			case 7:
				getComplaintDialog();
			break;
			case 8:
				getComplaintStatusDialog();
			break;
			case 9:
				createConfirmDialog(getCommandString());
			break;
			case 10:
				createConfirmDialog(getCommandString());
			break;
			case 11:
				changePinDialog();

			break;
			case 12:
				createConfirmDialog(getCommandString());
			break;
			case 13:
				createConfirmDialog(getCommandString());
			break;
			case 14:
				getSearchMobileDialog();
			break;
			case 15:
				createUserDialog();
			break;
			default:
			break;
		}
	}

	/**
	 * Shows a static layout in the shared dialog field. No command is built or sent.
	 */
	private void getBalanceCode() {
		dialog = new Dialog(this);
		dialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater lin = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View generalInfoView = lin.inflate(R.layout.balancecode, null);
		dialog.setContentView(generalInfoView);
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		dialog.show();
	}

	/**
	 * Shows a full-screen grid of operators for one kind: 1 mobile, 2 DTH, 3 postpaid, 4 special.
	 * Here selectedMenuIndex is that kind, not the main grid position, which the field still holds
	 * for the later form. The picker is not dismissed on selection, so closing the form returns
	 * the user to it.
	 */
	protected void methodOperatorSelectHome(String menuname, final int selectedMenuIndex) {

		viewDialogrHome = new Dialog(HomeScreenActivitySMS.conthome);
		viewDialogrHome.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		viewDialogrHome.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater clin = (LayoutInflater) HomeScreenActivitySMS.conthome.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		View dialogViewr = clin.inflate(R.layout.home_grid, null);
		viewDialogrHome.setContentView(dialogViewr);
		viewDialogrHome.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		viewDialogrHome.show();
		TextView txtmenu = (TextView) dialogViewr.findViewById(R.id.texttitleoperator);

		GridView gridmenuop = (GridView) dialogViewr.findViewById(R.id.gridoperator);
		txtmenu.setText("" + menuname);
		// An unknown kind leaves menuItemsoperatorHome and mThumbIdsfinaloperator as the previous
		// call set them.
		switch (selectedMenuIndex) {
			case 1:
				menuItemsoperatorHome = mobileProviderArray;
				mThumbIdsfinaloperator = mobileProviderArrayImages;
				menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;
			case 2:
				menuItemsoperatorHome = dthProviders;
				mThumbIdsfinaloperator = dthProvidersImages;
				menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;
			case 3:
				menuItemsoperatorHome = postpaidProviderArray;
				mThumbIdsfinaloperator = postpaidProviderArrayImages;
				menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;
			case 4:
				menuItemsoperatorHome = stvProviders;
				mThumbIdsfinaloperator = stvProvidersImages;
				menuItemsoperatorHome = AppUtils.arrayToString(menuItemsoperatorHome).split(",");
			break;
			default:
			break;
		}
		MenuArrayAdapter maarech = new MenuArrayAdapter(conthome, menuItemsoperatorHome, mThumbIdsfinaloperator,"");
		gridmenuop.setAdapter(maarech);
		maarech.notifyDataSetChanged();
		gridmenuop.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Name and code are both taken from the tapped position, so the displayed list
				// must keep the same order as the code arrays.
				selectedoperatornameHomesms = menuItemsoperatorHome[position];
				System.out.println("Select Operator is: " + selectedoperatornameHomesms);
				switch (selectedMenuIndex) {
					case 1:
						// Example: the third mobile tile (position 2) stores "RA" and opens the
						// mobile form titled with that operator.
						selectedoperatorshortcd = mobileProviderArraysms[position];
						System.out.println("Select Operator Position is: " + selectedoperatorshortcd);
						getMobileDialogHome(selectedoperatornameHomesms, 1);
					break;
					case 2:
						selectedoperatorshortcd = dthProviderssms[position];
						getDTHDialog(selectedoperatornameHomesms, 2);
					break;
					case 3:
						selectedoperatorshortcd = postpaidProviderArraysms[position];
						getMobileDialogHome(selectedoperatornameHomesms, 3);
					break;
					case 4:
						selectedoperatorshortcd = stvProviderssms[position];
						getSTVDialog(selectedoperatornameHomesms, 4);
					break;
					default:
					break;
				}
			}
		});
	}

	/**
	 * Builds the recharge form, used for both prepaid and postpaid: number with a contact button,
	 * amount, and a row that opens a plan web page.
	 */
	private void getMobileDialogHome(String selectedoperatornameHome, final int menuid) {

		myDialog = getMyDialogHome();
		myDialog.setCancelable(true);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Numbers are capped at 10 digits. FetchFromContact trims picked numbers to the same
		// length.
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile No");
		// The height value is in pixels, so the field's size varies with screen density.
		editText1.setHeight(100);
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Opens the contact picker, whose click handler later writes the chosen number
				// into editText1.
				FetchFromContact();
			}
		});
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Amounts are capped at 8 digits and digits only, so no decimal point can be typed.
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3my);
		editText2.setHint("Amount");
		tableRow3.addView(editText2);

		TableRow tableRow6 = (TableRow) myDialog.findViewById(R.id.tableRow690my);
		tableRow6.addView(getTextView1("Recharge Plan (iReff)"));
		tableRow6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog webPlanDialog = new Dialog(conthome);
				webPlanDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
				webPlanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater lin1 = (LayoutInflater) conthome.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
				View webPlanView = lin1.inflate(R.layout.ireffplanlist, null);
				webPlanDialog.setContentView(webPlanView);
				// The web dialog cannot be cancelled by touch. The key listener below is the only
				// way to close it.
				webPlanDialog.setCancelable(false);
				webPlanDialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				webPlanDialog.show();
				final LinearLayout layout = (LinearLayout) webPlanView.findViewById(R.id.linlaybackweb);
				WebView webplan = (WebView) webPlanView.findViewById(R.id.webplan);

				webplan.getSettings().setJavaScriptEnabled(true);
				webplan.loadUrl("https://www.ireff.in");
				// Each link is reloaded into the same view and false is returned, so navigation
				// stays inside the dialog instead of opening another app.
				webplan.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return false;
					}
				});

				webPlanDialog.setOnKeyListener(new OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							webPlanDialog.dismiss();
						}
						// Only Back is consumed. Other keys reach the web page.
						return keyCode == KeyEvent.KEYCODE_BACK;
					}
				});

			}
		});
		myDialog.show();
	}

	/**
	 * The same form as getMobileDialogHome without the fixed field height, used for the special
	 * recharge operators.
	 */
	private void getSTVDialog(String selectedoperatornameHome, final int menuid) {

		myDialog = getMyDialogHome();
		myDialog.setCancelable(true);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });

		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3my);
		editText2.setHint("Amount");
		tableRow3.addView(editText2);

		TableRow tableRow6 = (TableRow) myDialog.findViewById(R.id.tableRow690my);
		tableRow6.addView(getTextView1("Recharge Plan (iReff)"));
		tableRow6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog webPlanDialog = new Dialog(conthome);
				webPlanDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
				webPlanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater lin1 = (LayoutInflater) conthome.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
				View webPlanView = lin1.inflate(R.layout.ireffplanlist, null);
				webPlanDialog.setContentView(webPlanView);
				webPlanDialog.setCancelable(false);
				webPlanDialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				webPlanDialog.show();
				final LinearLayout layout = (LinearLayout) webPlanView.findViewById(R.id.linlaybackweb);
				WebView webplan = (WebView) webPlanView.findViewById(R.id.webplan);

				webplan.getSettings().setJavaScriptEnabled(true);
				webplan.loadUrl("https://www.ireff.in");
				webplan.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return false;
					}
				});

				webPlanDialog.setOnKeyListener(new OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							webPlanDialog.dismiss();
						}
						return keyCode == KeyEvent.KEYCODE_BACK;
					}
				});

			}
		});
		myDialog.show();
	}

	@Override
	protected void getOperatorPlan(final CharSequence mobno, final String plan,final String mbdc) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.smallicon);

		progressDialog.setTitle("Sending Request!!!");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		new Thread() {
			/***** for internet search **********/
			String mobn = mobno.toString();
			// The number is substituted into the lookup URL with replaceAll, so the replacement
			// text is read as a regex replacement string.
			String urloperator = "https://www.freecharge.in/rest/operators/mapping/V/<mobno>".replaceAll("<mobno>", mobn);
			String response = "";
			String circle = "";
			String circlename = "";
			String planresp = "";
			// The message is obtained once when the thread object is built. run sets what to 2
			// before anything can throw, so every path, including each catch, reaches handler case
			// 2.
			Message grpresp = Message.obtain();

			@Override
			public void run() {
				try {
					grpresp.what = 2;
					String resp = CustomHttpClient.executeHttpGet(urloperator);
					JSONObject jo1 = new JSONObject(resp);
					JSONArray ja = jo1.getJSONArray("prefixData");
					// With several prefixData entries, only the last one's values survive. An
					// empty array leaves response empty, which both handler branches treat as "no
					// operator".
					for (int i = 0; i < ja.length(); i++) {
						JSONObject ja1 = ja.getJSONObject(i);
						response = ja1.getString("operatorMasterId");
						circle = ja1.getString("circleMasterId");
						circlename = ja1.getString("circleName");
					}
					// The plans are fetched here, off the main thread. The handler only reads
					// planresp, which stays empty when this fetch fails.
					if (plan.equalsIgnoreCase("1") && !response.equalsIgnoreCase("")) {
						try {
							// The plan URL comes from the AppUtils.Plan_Api template with <opr>
							// and <cir> replaced. Only IOException is caught here; any other
							// failure falls to the outer catches and clears response.
							planresp = CustomHttpClient.executeHttpGet(AppUtils.Plan_Api.replaceAll("<opr>", response).replaceAll("<cir>", circle));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					Bundle b = new Bundle();
					b.putString("text", response);
					grpresp.setData(b);

				} catch (MalformedURLException e) {
					// Each catch clears the three lookup results. The handler then skips both the
					// plan list and the spinner match, and only dismisses the progress dialog.
					response = "";
					circle = "";
					circlename = "";
					Bundle b = new Bundle();
					b.putString("text", response);
					grpresp.setData(b);
					e.printStackTrace();
				} catch (IOException e) {
					response = "";
					circle = "";
					circlename = "";
					Bundle b = new Bundle();
					b.putString("text", response);
					grpresp.setData(b);
					e.printStackTrace();
				} catch (JSONException e) {
					response = "";
					circle = "";
					circlename = "";
					Bundle b = new Bundle();
					b.putString("text", response);
					grpresp.setData(b);
					e.printStackTrace();
				} catch (Exception e) {
					response = "";
					circle = "";
					circlename = "";
					Bundle b = new Bundle();
					b.putString("text", response);
					grpresp.setData(b);
					e.printStackTrace();
				}
				System.out.println(response + "-" + circle);
				// Hands the results to the main thread. The handler reads response, circle,
				// circlename and planresp straight from this thread's fields after the message
				// arrives.
				grpmessageHandler.sendMessage(grpresp);
			}

			// Field initializers run when the anonymous Thread is constructed, which happens on
			// the calling main thread. The Handler is therefore bound to the main looper, and its
			// UI work runs there.
			private Handler grpmessageHandler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						case 2:
							if (plan.equalsIgnoreCase("1")) {
								if (!response.equalsIgnoreCase("")) {
									System.out.println("item selected3434===" + response);
									String urlplan = "https://www.freecharge.in/rest/plans/<opr>/<cir>/Mobile".replaceAll("<opr>", response).replaceAll("<cir>", circle);
									System.out.println("planurl====" + urlplan);
									// Starts empty, so a missing or unparsable plan response ends
									// in the "not available" toast rather than an empty dialog.
									String[][] plan3darray = new String[0][5];
									List<String> plantypelist = new ArrayList<String>();
									try {
										JSONObject jo1 = new JSONObject(planresp);
										JSONArray ja = jo1.getJSONArray("ALL_RECHARGE_PLANS");
										// Each row is [category, talktime, validity, amount,
										// description]. PlanAdapter displays columns 1 to 4.
										plan3darray = new String[ja.length()][5];
										for (int i = 0; i < ja.length(); i++) {
											JSONObject jo = (JSONObject) ja.get(i);
											String type = jo.getString("name").trim();
											// Keeps the text after the first slash. For example,
											// "Special/2G" becomes category "2G".
											if (type.contains("/")) {
												type = type.substring(type.indexOf("/") + 1, type.length());
											}
											if (!plantypelist.contains(type)) {
												plantypelist.add(type);
											}
											String talktime = jo.getString("talktime").trim();
											String validity = jo.getString("validity").trim();
											String value = jo.getString("amount").trim();
											String details = jo.getString("description").trim();
											// A description containing "Full Talktime" overrides
											// the name's category. That category is added to
											// plantypelist once, however many rows carry it.
											if (details.contains("Full Talktime")) {
												if (!plantypelist.contains("Full Talktime")) {
													plantypelist.add("Full Talktime");
													plan3darray[i][0] = "Full Talktime";
												} else {
													plan3darray[i][0] = "Full Talktime";
												}
											} else {
												plan3darray[i][0] = type;
											}
											plan3darray[i][1] = talktime;
											plan3darray[i][2] = validity;
											plan3darray[i][3] = value;
											plan3darray[i][4] = details;
										}

									} catch (JSONException e) {
										// Any failure replaces the partly filled array with an
										// empty one, so rows with missing columns never reach the
										// dialog. An empty planresp fails here.
										plan3darray = new String[0][5];
										e.printStackTrace();
									} catch (Exception e) {
										plan3darray = new String[0][5];
										e.printStackTrace();
									}
									System.out.println("plantypelist===" + plantypelist);
									if (plan3darray.length > 0) {
										final Dialog planDialog = new Dialog(conthome);
										planDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
										planDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										planDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
										LayoutInflater lin1 = (LayoutInflater) conthome.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
										View planView = lin1.inflate(R.layout.planlist, null);
										planDialog.setContentView(planView);
										// The plan dialog takes 95% of the current window width
										// and 93% of its height. peekDecorView is non-null here
										// because the activity is showing.
										planDialog.getWindow().setLayout((int) (getWindow().peekDecorView().getWidth() * (0.95)), (int) (getWindow().peekDecorView().getHeight() * (0.93)));
										planDialog.show();
										ListView ListViewplan = (ListView) planView.findViewById(R.id.ListViewplan);
										final TextView textopcir = (TextView) planView.findViewById(R.id.textopcir);
										final TextView texttop = (TextView) planView.findViewById(R.id.texttop);
										final TextView texttopup = (TextView) planView.findViewById(R.id.texttopup);
										final TextView text2g = (TextView) planView.findViewById(R.id.text2g);
										final TextView text3g = (TextView) planView.findViewById(R.id.text3g);
										final TextView textmpp = (TextView) planView.findViewById(R.id.textmpp);
										textopcir.setText("" + circlename);

										// Shows only the tabs for categories present. A category
										// outside the five known names gets no tab and its rows
										// appear in no list.
										for (int i = 0; i < plantypelist.size(); i++) {
											String typ = plantypelist.get(i);
											if (typ.equals("Topup")) {
												texttop.setVisibility(View.VISIBLE);
											} else if (typ.equals("Full Talktime")) {
												texttopup.setVisibility(View.VISIBLE);
											} else if (typ.equals("2G")) {
												text2g.setVisibility(View.VISIBLE);
											} else if (typ.equals("3G")) {
												text3g.setVisibility(View.VISIBLE);
											} else if (typ.equals("Other")) {
												textmpp.setVisibility(View.VISIBLE);
											}
										}

										// These lists only count rows per category, to size the
										// arrays below. For example, rows [Topup, 2G, Topup] give
										// top size 2 and g2 size 1.
										List<String> top = new ArrayList<String>();
										List<String> topup = new ArrayList<String>();
										List<String> g2 = new ArrayList<String>();
										List<String> g3 = new ArrayList<String>();
										List<String> mpplan = new ArrayList<String>();
										for (int i = 0; i < plan3darray.length; i++) {
											String tp = plan3darray[i][0];
											if (tp.equals("Topup")) {
												top.add(tp);
											} else if (tp.equals("Full Talktime")) {
												topup.add(tp);
											} else if (tp.equals("2G")) {
												g2.add(tp);
											} else if (tp.equals("3G")) {
												g3.add(tp);
											} else if (tp.equals("Other")) {
												mpplan.add(tp);
											}
										}

										String[][] top3darray = new String[top.size()][5];
										String[][] topup3darray = new String[topup.size()][5];
										String[][] g2darray = new String[g2.size()][5];
										String[][] g3darray = new String[g3.size()][5];
										String[][] mpplandarray = new String[mpplan.size()][5];

										// Each copy loop walks every row and fills its category
										// array in order. Every row has column 0 set, so equals
										// never sees null.
										int ij = 0;
										for (int j = 0; j < plan3darray.length; j++) {
											if (plan3darray[j][0].equals("Topup")) {
												top3darray[ij][0] = plan3darray[j][0];
												top3darray[ij][1] = plan3darray[j][1];
												top3darray[ij][2] = plan3darray[j][2];
												top3darray[ij][3] = plan3darray[j][3];
												top3darray[ij][4] = plan3darray[j][4];
												ij++;
											}
										}

										int ijk = 0;
										for (int j1 = 0; j1 < plan3darray.length; j1++) {
											if (plan3darray[j1][0].equals("Full Talktime")) {
												topup3darray[ijk][0] = plan3darray[j1][0];
												topup3darray[ijk][1] = plan3darray[j1][1];
												topup3darray[ijk][2] = plan3darray[j1][2];
												topup3darray[ijk][3] = plan3darray[j1][3];
												topup3darray[ijk][4] = plan3darray[j1][4];
												ijk++;
											}
										}

										int ijkl = 0;
										for (int j2 = 0; j2 < plan3darray.length; j2++) {
											if (plan3darray[j2][0].equals("2G")) {
												g2darray[ijkl][0] = plan3darray[j2][0];
												g2darray[ijkl][1] = plan3darray[j2][1];
												g2darray[ijkl][2] = plan3darray[j2][2];
												g2darray[ijkl][3] = plan3darray[j2][3];
												g2darray[ijkl][4] = plan3darray[j2][4];
												ijkl++;
											}
										}

										int ijklm = 0;
										for (int j3 = 0; j3 < plan3darray.length; j3++) {
											if (plan3darray[j3][0].equals("3G")) {
												g3darray[ijklm][0] = plan3darray[j3][0];
												g3darray[ijklm][1] = plan3darray[j3][1];
												g3darray[ijklm][2] = plan3darray[j3][2];
												g3darray[ijklm][3] = plan3darray[j3][3];
												g3darray[ijklm][4] = plan3darray[j3][4];
												ijklm++;
											}
										}

										int ijklmn = 0;
										for (int j4 = 0; j4 < plan3darray.length; j4++) {
											if (plan3darray[j4][0].equals("Other")) {
												// Rows categorized "Other" never contain "Full
												// Talktime", because the parse loop reassigns those
												// rows. This check therefore keeps the count from
												// mpplan exact.
												if (!plan3darray[j4][4].contains("Full Talktime")) {
													mpplandarray[ijklmn][0] = plan3darray[j4][0];
													mpplandarray[ijklmn][1] = plan3darray[j4][1];
													mpplandarray[ijklmn][2] = plan3darray[j4][2];
													mpplandarray[ijklmn][3] = plan3darray[j4][3];
													mpplandarray[ijklmn][4] = plan3darray[j4][4];
													ijklmn++;
												}
											}
										}

										// Opens on the first non-empty category in the fixed order
										// Topup, Full Talktime, 2G, 3G, Other, and highlights that
										// tab.
										if (top3darray.length > 0) {
											texttop.setBackgroundColor(Color.LTGRAY);
											PlanAdapter adapterplan = new PlanAdapter(conthome, top3darray, editText2,planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();
										} else if (topup3darray.length > 0) {
											texttopup.setBackgroundColor(Color.LTGRAY);
											PlanAdapter adapterplan = new PlanAdapter(conthome, topup3darray, editText2,planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();
										} else if (g2darray.length > 0) {
											text2g.setBackgroundColor(Color.LTGRAY);
											PlanAdapter adapterplan = new PlanAdapter(conthome, g2darray, editText2,planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();
										} else if (g3darray.length > 0) {
											text3g.setBackgroundColor(Color.LTGRAY);
											PlanAdapter adapterplan = new PlanAdapter(conthome, g3darray, editText2,planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();
										} else if (mpplandarray.length > 0) {
											textmpp.setBackgroundColor(Color.LTGRAY);
											PlanAdapter adapterplan = new PlanAdapter(conthome, mpplandarray, editText2,planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();
										}

										// Each tab greys itself, whitens the other four, and shows
										// a fresh adapter over its own category. Every adapter
										// writes into the editText2 current when the plans
										// arrived.
										texttop.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												texttop.setBackgroundColor(Color.LTGRAY);
												texttopup.setBackgroundColor(Color.WHITE);
												text2g.setBackgroundColor(Color.WHITE);
												text3g.setBackgroundColor(Color.WHITE);
												textmpp.setBackgroundColor(Color.WHITE);
												PlanAdapter adapterplan = new PlanAdapter(conthome, top3darray, editText2,planDialog);
												ListViewplan.setAdapter(adapterplan);
												adapterplan.notifyDataSetChanged();
											}
										});
										texttopup.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												texttop.setBackgroundColor(Color.WHITE);
												texttopup.setBackgroundColor(Color.LTGRAY);
												text2g.setBackgroundColor(Color.WHITE);
												text3g.setBackgroundColor(Color.WHITE);
												textmpp.setBackgroundColor(Color.WHITE);
												PlanAdapter adapterplan = new PlanAdapter(conthome, topup3darray, editText2,planDialog);
												ListViewplan.setAdapter(adapterplan);
												adapterplan.notifyDataSetChanged();
											}
										});
										text2g.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												texttop.setBackgroundColor(Color.WHITE);
												texttopup.setBackgroundColor(Color.WHITE);
												text2g.setBackgroundColor(Color.LTGRAY);
												text3g.setBackgroundColor(Color.WHITE);
												textmpp.setBackgroundColor(Color.WHITE);
												PlanAdapter adapterplan = new PlanAdapter(conthome, g2darray, editText2,planDialog);
												ListViewplan.setAdapter(adapterplan);
												adapterplan.notifyDataSetChanged();
											}
										});

										text3g.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												texttop.setBackgroundColor(Color.WHITE);
												texttopup.setBackgroundColor(Color.WHITE);
												text2g.setBackgroundColor(Color.WHITE);
												text3g.setBackgroundColor(Color.LTGRAY);
												textmpp.setBackgroundColor(Color.WHITE);
												PlanAdapter adapterplan = new PlanAdapter(conthome, g3darray, editText2,planDialog);
												ListViewplan.setAdapter(adapterplan);
												adapterplan.notifyDataSetChanged();
											}
										});

										textmpp.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {

												texttop.setBackgroundColor(Color.WHITE);
												texttopup.setBackgroundColor(Color.WHITE);
												text2g.setBackgroundColor(Color.WHITE);
												text3g.setBackgroundColor(Color.WHITE);
												textmpp.setBackgroundColor(Color.LTGRAY);
												PlanAdapter adapterplan = new PlanAdapter(conthome, mpplandarray, editText2,planDialog);
												ListViewplan.setAdapter(adapterplan);
												adapterplan.notifyDataSetChanged();
											}
										});

									} else {
										Toast.makeText(conthome, "Sorry!!!\nTariff Plans not available for this Operator.", Toast.LENGTH_LONG).show();
									}

								}
								progressDialog.dismiss();
							} else {
								// Operator ids of 2 characters or fewer are ignored, so the
								// progress dialog is dismissed without touching the spinner.
								if (response.length() > 2) {
									String oper = response.replace(" ", "").trim();
									System.out.println("item by url===" + oper);
									int coun = 0;
									// With no spinner, coun stays 0, the loop does not run, ff
									// equals coun, and the not-found toast is shown.
									if (commonSpinner != null) {
										coun = commonSpinner.getAdapter().getCount();
									}
									System.out.println("coun===" + coun);
									int ff = 0;
									for (int i = 0; i < coun; i++) {
										String spineritem = commonSpinner.getAdapter().getItem(i).toString().trim();
										if (spineritem.contains(" ")) {
											// Only the first word of each spinner item is
											// compared. Example: operator id "Airtel" matches the
											// item "Airtel Prepaid" because its first word
											// "Airtel" is contained in the id.
											spineritem = spineritem.substring(0, spineritem.indexOf(" ")).trim();
										}
										System.out.println("item===" + spineritem);
										if (oper.contains(spineritem) || oper.equalsIgnoreCase(spineritem)) {
											commonSpinner.setSelection(i);
											System.out.println("item selected===" + spineritem);
											break;
										}
										ff++;
									}
									// ff counts items that did not match and stops growing at the
									// first match. It equals coun only when the loop ends without
									// one.
									if (ff == coun) {
										Toast.makeText(conthome, "Sorry!!!\nWe can not find Operator. Please manualy select Operator from list.", Toast.LENGTH_LONG).show();
									}

								}

								progressDialog.dismiss();
							}
							break;
						default:
						break;
					}
				}
			};

		}.start();
	}

	/**
	 * The DTH form allows a 12-digit subscriber or mobile number and has no plan row.
	 */
	private void getDTHDialog(String selectedoperatornameHome, final int menuid) {

		myDialog = getMyDialogHome();
		myDialog.setCancelable(true);

		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile/Sr. No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3my);
		editText2.setHint("Amount");
		tableRow3.addView(editText2);
		myDialog.show();
	}

	/**
	 * Builds the SMS text from selectedMenuIndex, the two current fields and the operator code,
	 * then clears the inputs. A field left null by the current form contributes "" (value1) or the
	 * previous value2.
	 */
	private String getCommandString() {
		String value1 = "";
		if (editText1 != null) {
			value1 = editText1.getText().toString();
		}
		if (editText2 != null) {
			value2 = editText2.getText().toString();
		}

		Log.d("command", ":spinnerSelection>" + selectedoperatornameHomesms);
		String command = "";
		System.out.println("Selected Menu index:: = " + selectedMenuIndex);
		if (selectedMenuIndex == 4 || selectedMenuIndex == 9 || selectedMenuIndex == 10) {

			// Balance and the credit and debit lists: the prefix, a space and the PIN, for example
			// "crlist 1234".
			command = gprscommandsusr[selectedMenuIndex] + " " + AppUtils.RECHARGE_REQUEST_PIN;

		} else if (selectedMenuIndex == 12 || selectedMenuIndex == 13) {

			command = (gprscommandsusr[selectedMenuIndex]);

		} else if (selectedMenuIndex == 5 || selectedMenuIndex == 6) {
			// Transfer and revert join without spaces. Example: number 9876543210 and amount 500
			// give "T9876543210A500".
			command = gprscommandsusr[selectedMenuIndex] + value1 + "A" + value2;
		} else if (selectedMenuIndex == 11 || selectedMenuIndex == 7) {
			// Change PIN and complaint fields are URL-encoded, so a remark "not received" is sent
			// as "not+received".
			command = gprscommandsusr[selectedMenuIndex] + " " + URLEncoder.encode(value1) + " " + URLEncoder.encode(value2);
		} else if (selectedMenuIndex == 8) {
			command = gprscommandsusr[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
		} else if (selectedMenuIndex == 14) {
			command = gprscommandsusr[selectedMenuIndex] + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
		} else if (selectedMenuIndex == 15) {
			// The user name goes before the number, for example "RegAc ravi 9876543210 1234".
			command = gprscommandsusr[selectedMenuIndex] + " " + URLEncoder.encode(value2) + " " + value1 + " " + AppUtils.RECHARGE_REQUEST_PIN;
		} else {
			System.out.println("SMS menu selection--- else state;");
			// A Recharge on the operator coded "RD" is sent with the special prefix "S", as
			// "SRD<number>A<amount>".
			if (gprscommandsusr[selectedMenuIndex].equalsIgnoreCase("R") && selectedoperatorshortcd.equalsIgnoreCase("RD")) {
				command = "S" + selectedoperatorshortcd + value1 + "A" + value2;
			} else {
				// Covers positions 0 to 3. Example: DTH with code "DT", subscriber 123456 and
				// amount 300 gives "DDT123456A300".
				command = gprscommandsusr[selectedMenuIndex] + selectedoperatorshortcd + value1 + "A" + value2;
			}

		}
		// The inputs are cleared as soon as they are read. The confirmation dialog then holds the
		// only copy, and cancelling it discards the entry.
		reset();
		return command;
	}

	private void reset() {

		if (commonSpinner != null) {
			commonSpinner.setSelection(0);
		}

		if (editText1 != null) {
			editText1.setText("");
		}

		if (editText2 != null) {
			editText2.setText("");
		}
	}

	/**
	 * Shows the command for confirmation and sends the unmasked message only when OK is pressed.
	 */
	private void createConfirmDialog(final String message) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle1);
		text.setText("Confirm Details");

		// Builds one star per PIN character. Only occurrences preceded by a space are masked, so
		// "Bal 1234" displays as "Bal ****".
		String maskedPw = "";
		for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
			maskedPw = maskedPw + "*";
		}
		String msg = message.replace(" " + AppUtils.RECHARGE_REQUEST_PIN, " " + maskedPw);
		TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(msg);
		dialog.setCancelable(true);
		final Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// OK is hidden before sending, so a second tap cannot send the same command
					// twice.
					buttonOK.setVisibility(View.INVISIBLE);
					// Always sent to AppUtils.RECHARGE_REQUEST_MOBILENO. A send failure shows a
					// toast, and the dialog closes either way.
					doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO, message);
				} catch (Exception ex) {
					ex.printStackTrace();
					Toast.makeText(getApplicationContext(), "Error in sending request.", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * A form with number and free-text user name fields. The provider label is hidden because no
	 * operator applies.
	 */
	private void createUserDialog() {

		myDialog = getMyDialogHome();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_TEXT);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		editText2.setHint("User Name");
		tableRow2.addView(editText2);

		myDialog.show();
	}

	/**
	 * The transfer and revert form. Unlike the recharge forms, the amount goes in the second table
	 * row.
	 */
	private void getPaymentDialog() {

		myDialog = getMyDialogHome();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});
		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		editText2.setHint("Amount");
		tableRow2.addView(editText2);

		myDialog.show();
	}

	/**
	 * A recharge id of up to 16 digits plus a three-line remark. Both are URL-encoded into the
	 * "com" command.
	 */
	private void getComplaintDialog() {

		myDialog = getMyDialogHome();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		editText1.setHint("Recharge Id");
		tableRow1.addView(editText1);

		editText2 = getEditText2();
		editText2.setLines(3);
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		editText2.setHint("Remarks");
		tableRow2.addView(editText2);

		myDialog.show();
	}

	/**
	 * Only editText1 is created, and the "comstatus" command uses only value1, so a stale
	 * editText2 does not affect it.
	 */
	private void getComplaintStatusDialog() {

		myDialog = getMyDialogHome();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		editText1.setHint("Complaint Id");
		tableRow1.addView(editText1);
		myDialog.show();
	}

	/**
	 * Used by position 14. The number (up to 16 digits) feeds the "ACT" command.
	 */
	private void getSearchMobileDialog() {

		myDialog = getMyDialogHome();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		imgView = getImgView();
		editText1.setHint("Mobile No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				FetchFromContact();
			}
		});
		myDialog.show();
	}

	/**
	 * Both PINs are limited to 4 digits. getMyDialogHome's OK handler checks them before any
	 * command is built.
	 */
	private void changePinDialog() {

		myDialog = getMyDialogHome();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);

		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		editText1.setHint("Old Pin");
		tableRow1.addView(editText1);

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		editText2.setHint("New Pin");
		TableRow tableRow2 = (TableRow) myDialog.findViewById(R.id.tableRow2my);
		tableRow2.addView(editText2);

		myDialog.show();
	}

	/**
	 * Lists every phone entry in a searchable dialog and writes the picked number into the current
	 * editText1. The return value is whatever cnumber held from an earlier pick, because the pick
	 * arrives later through the click listener.
	 */
	public String FetchFromContact() {

		final Dialog contactDialog = new Dialog(HomeScreenActivitySMS.this);
		contactDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater lin1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contactView = lin1.inflate(R.layout.contactsearchrecharge, null);
		contactDialog.setContentView(contactView);
		contactDialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contactDialog.show();
		ListView listView = (ListView) contactView.findViewById(R.id.ListView01);
		EditText inputSearch;
		list.clear();
		nameList.clear();
		ContentResolver cr = getContentResolver();
		// Phone rows are per number, so a contact with two numbers appears twice.
		Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		while (cursor.moveToNext()) {
			String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

			String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean contact = new ContactBean();
			contact.setName(name);
			contact.setPhoneNo(phone);
			list.add(contact);
			nameList.add(name + '\n' + phone);
		}
		cursor.close();

		// Entries start with the name, so sorting orders them by name, then by number.
		if (!(nameList == null) && !(nameList.size() == 0)) {
			Collections.sort(nameList);
		}
		adaptercontH = new ArrayAdapter<String>(this, R.layout.contactrww, nameList);
		listView.setAdapter(adaptercontH);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				cnumber = ((TextView) view).getText().toString();
				// Keeps the text from the newline onward, leaving only the phone part once it is
				// trimmed.
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();
				fetchednumber = SplRemoverInt(fetchednumber);
				contactDialog.dismiss();
				// Keeps the last 10 digits. Example: "(0) 98765-43210" becomes "09876543210", then
				// "9876543210".
				if (fetchednumber.length() > 10) {
					fetchednumber = fetchednumber.substring(fetchednumber.length() - 10);
				}
				System.out.println("Fetch number---- " + fetchednumber);
				editText1.setText(fetchednumber, BufferType.EDITABLE);
				fetchednumber = "";
			}
		});
		inputSearch = (EditText) contactView.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Narrows the list with the adapter's built-in prefix filter as the user types.
				adaptercontH.getFilter().filter(charSequence);
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		return cnumber;
	}

	@Override
	public String SplRemoverInt(String s) {
		return s.replaceAll("[^\\d]", "");
	}

	/**
	 * Builds the form shell used by every input dialog: title from the tapped grid label, provider
	 * label from the last chosen operator, and OK and Cancel buttons. Callers must assign the
	 * result to myDialog, because both buttons dismiss myDialog rather than this local.
	 */
	private Dialog getMyDialogHome() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		text.setText(menuItemsHome[selectedMenuIndex]);
		textViewProvider = (TextView) dialog.findViewById(R.id.textViewProvider);
		textViewProvider.setText(selectedoperatornameHomesms);
		dialog.setCancelable(false);
		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Change PIN only: the old PIN must equal the stored one (case-insensitive) and
				// the new PIN must be non-empty, otherwise a toast shows and the form stays open.
				if(selectedMenuIndex==11){
					String pinn = editText1.getText().toString().trim();
					String pinnew = editText2.getText().toString().trim();
					if(!AppUtils.RECHARGE_REQUEST_PIN.equalsIgnoreCase(pinn)){
						Toast.makeText(HomeScreenActivitySMS.this, "Old Pin wrong.", Toast.LENGTH_LONG).show();
						return;
					}else if(pinnew.length()<=0){
						Toast.makeText(HomeScreenActivitySMS.this, "Invalid New Pin.", Toast.LENGTH_LONG).show();
						return;
					}
				}
				
					// The command is built while the form's fields still exist, then the form is
					// closed and only the confirmation remains.
					createConfirmDialog(getCommandString());
					myDialog.dismiss();
			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		return dialog;
	}

	private TextView getTextView1(String label) {
		TextView textView = new TextView(this);
		textView.setText(label);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.gradient_tariff);
		return textView;
	}

	/**
	 * Replaces the editText1 field as a side effect. Top and bottom padding are 5 dp, which is 10
	 * px at density 2.0, while the left and right padding keep their defaults.
	 */
	private EditText getEditText1() {
		editText1 = new EditText(this);
		editText1.setMaxLines(1);
		editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		int paddingRight = editText1.getPaddingRight();
		int paddingLeft = editText1.getPaddingLeft();
		editText1.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		return editText1;
	}

	private EditText getEditText2() {
		editText2 = new EditText(this);
		editText2.setMaxLines(1);
		editText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		int paddingRight = editText2.getPaddingRight();
		int paddingLeft = editText2.getPaddingLeft();
		editText2.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		return editText2;
	}

	/**
	 * Also replaces the imgView field. The caller attaches the contact-picker click handler.
	 */
	private ImageView getImgView() {
		imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.phbook);
		return imgView;
	}

	/**
	 * Lists plan rows of [category, talktime, validity, amount, description]. Tapping a row's
	 * amount copies it into the form's amount field and closes the plan dialog.
	 */
	public class PlanAdapter extends BaseAdapter {
		private Context activity;
		private LayoutInflater inflater = null;
		private String[][] plan3darray = null;
		private EditText amountField;
		private Dialog viewDialog;

		public PlanAdapter(Context context, String[][] plan3darray, EditText editText, Dialog dialog) {
			this.activity = context;
			this.plan3darray = plan3darray;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			amountField = editText;
			viewDialog = dialog;
		}

		public int getCount() {
			return plan3darray.length;
		}

		/**
		 * Returns the position itself, not the row data.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			final DataHolder holder;
			View vi;
			// Reuses recycled rows through the DataHolder tag, so the four lookups happen only
			// once per inflated row.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.planlistrow, null);
				holder = new DataHolder();
				holder.ttalktime = (TextView) vi.findViewById(R.id.ttalktime);
				holder.tvalidity = (TextView) vi.findViewById(R.id.tvalidity);
				holder.tvalue = (TextView) vi.findViewById(R.id.tvalue);
				holder.tdiscription = (TextView) vi.findViewById(R.id.tdiscription);

				vi.setTag(holder);
			} else {
				vi = convertView;
				holder = (DataHolder) vi.getTag();
			}

			holder.ttalktime.setText("" + plan3darray[position][1]);
			holder.tvalidity.setText("" + plan3darray[position][2]);
			holder.tvalue.setText("" + plan3darray[position][3]);
			holder.tdiscription.setText("" + plan3darray[position][4]);

			holder.tvalue.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Drops any decimal part to fit the digits-only field. For example, "199.00"
					// becomes "199".
					String rs = plan3darray[position][3];
					if (rs.contains(".")) {
						rs = rs.substring(0, rs.indexOf("."));
					}
					amountField.setText("" + rs);
					viewDialog.dismiss();
				}
			});

			return vi;
		}

		public class DataHolder {
			TextView ttalktime, tvalidity, tvalue, tdiscription;

		}
	}

	/**
	 * Returns a new array of the input without every entry equal to deleteMe. For example,
	 * {"a","b","a"} minus "a" gives {"b"}. deleteMe must be non-null, and null entries in input
	 * are kept.
	 */
	public static String[] removeElements(String[] input, String deleteMe) {
		List<String> result = new LinkedList<String>();

		for (String item : input)
			if (!(deleteMe.equals(item)))
				result.add(item);

		// A new array of the kept items; input stays as it was.
		return result.toArray(new String[0]);
	}

	private void doRequest(String mobileNumber, String message) throws Exception {
		Log.i("doRequest", "mobile number :: " + mobileNumber);
		// An exception from sending is passed on to the caller, whose catch shows the error toast.
		try {
			sendSMS(mobileNumber, "" + message);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * No sent or delivery intents are passed, so this class never learns whether the message went
	 * out.
	 */
	private void sendSMS(String mobileNumber, String message) {
		Log.i("SMS", "mobileNumber>" + mobileNumber);
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(mobileNumber, null, message, null, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inte = new Intent(HomeScreenActivitySMS.this, MobileRechargeActivity.class);
			startActivity(inte);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			moveTaskToBack(true);
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}
}
