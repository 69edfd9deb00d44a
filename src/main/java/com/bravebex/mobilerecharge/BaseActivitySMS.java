/*
 * Builds a slide-out menu of recharge and account actions and turns each chosen action into a
 * short text command sent by SMS to the gateway number in AppUtils. A drawer tap stores its
 * position in selectedMenuIndex. Operator services then open a grid that sets
 * selectedoperatorshortcd, and each action opens an input dialog from getMyDialog whose inputs
 * live in editText1 and editText2. The dialog's OK calls getCommandString, which reads and clears
 * those inputs; createConfirmDialog then shows the text with the PIN masked and sends it unmasked.
 * A header popup offers app sharing, settings and exit, and contact pickers fill the number field.
 */
package com.bravebex.mobilerecharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, but its own onClick acts on no id; every button here gets its
 * own anonymous listener instead.
 */
public class BaseActivitySMS extends Activity implements OnClickListener{

	/**
	 * Adapter for the checkbox contact lists of the SMS and email share dialogs. It is replaced
	 * each time one of those dialogs refills the shared list, and the select-all box and the
	 * search field of the open dialog act on it.
	 */
	private AdapterBase contactAdapter;
	private AdapterBase adapter12345;
	protected Button btnMenuLine, btnAboutMenu;
	TextView txtHeader;
	ListView listview;
	private Context context;
	SlideMenuModel slideMenu;
	ArrayList<SlideMenuModel> arrayMenu;
	private MenuDrawer menuDrawer;
	/**
	 * Position of the last drawer item tapped, -1 until the first tap. getMyDialog indexes
	 * menuItems with it for the title and getCommandString indexes gprscommandsusr with it, so
	 * both are reached only after a tap has set it.
	 */
	private int selectedMenuIndex = -1;




	protected LinearLayout linearContentLayout;
	Intent intent;


	private Dialog dialog;
	/**
	 * First input of the open command dialog. Each dialog builder replaces it with a new view, the
	 * contact picker writes the picked number into it, and getCommandString reads it.
	 */
	private EditText editText1;
	private EditText editText2;
	private Spinner commonSpinner;
	private TextView textViewProvider;
	private ImageView imgView;
	/**
	 * The command dialog opened most recently; its OK and Cancel handlers dismiss whatever this
	 * field holds at the time of the tap.
	 */
	private Dialog myDialog;
	private SharedPreferences sharedPrefs;
	private TextView textViewnews;
	private LinearLayout linlaybackgroundimg;
	private Dialog viewDialogr;
	public Dialog viewDialogMasterDist;
	public Dialog dialogBookForm;
	private ImageView imgViewstv;
	private LinearLayout linlayinvite;
	private ListView listViewcontact;
	private EditText edtEmailID, edtMobileno, edtFirstname, edtLastname, edtUsername;
	private Spinner spinCity;
	private Spinner spinCountry;
	private Spinner spinState;
	private EditText edtmasteraddress;
	/**
	 * Contacts shared by both share dialogs and the recharge contact picker. Each of them clears
	 * and refills it, so it only holds the rows of the latest dialog; for email rows the address
	 * is stored in the phone field of ContactBean.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	/**
	 * Display strings of the form name, newline, number for the recharge picker; the item click
	 * finds the number by looking for that newline.
	 */
	private List<String> nameList = new ArrayList<String>();
	private Button btnAdd;
	private Button btnCancel;
	private EditText inputSearch;
	 ArrayAdapter<String> adaptercont;
	 private CheckBox checkBoxall;
	public ListView list_plan;
	public Dialog dialogReports;
	private CheckBox chkbxGtalk, chkbxPayRevert, chkbxPayTransfer, chkbxRechargeRight , chkbxSmsSend, chkbxWebAccess;
	private CheckBox  chbGprsWeb, chbGprsApp, chbSms;
	private RelativeLayout relRechargeReport, relDailyStatement, relStatementReport;
	private ArrayList<SchemeBean> listscheme = new ArrayList<SchemeBean>();
	private ArrayList<PostpaidBean> listpostpaid = new ArrayList<PostpaidBean>();
	/**
	 * fetchednumber is a scratch value for the number being picked and is emptied after each pick;
	 * cnumber keeps the raw picked text from the newline on.
	 */
	String fetchednumber = "";
	String cnumber = "";
	/**
	 * Second input text read by the latest getCommandString call; unlike value1 it is a field, so
	 * it keeps its value until the next call.
	 */
	private String value2 = "";
	private Button btnExitOk,btnExitCancel;
	/**
	 * Drawer icons paired by position with defaultMenuItemsGPRSusr, 23 entries each; some icons
	 * repeat for different items.
	 */
	private final Integer[] mThumbIds2usr = { //for user
			R.drawable.home,R.drawable.recharge,R.drawable.dth,R.drawable.specialrecharge,R.drawable.postpaid,R.drawable.balanceinquiry,
			R.drawable.paymenttransfer,R.drawable.paymentrevart,R.drawable.reportdispute,R.drawable.compstatus,
			R.drawable.crdlist,R.drawable.dblist,R.drawable.changepin,R.drawable.changepin,R.drawable.changepin,
			R.drawable.createuser,R.drawable.createuser,
			R.drawable.settings,R.drawable.settinggatway,R.drawable.report,
			R.drawable.ic_abtus_sms,R.drawable.ic_logot,R.drawable.ic_grid_exit
	};
	/**
	 * Drawer labels. The position tapped is both the switch key in the drawer click handler and
	 * the index into gprscommandsusr, so inserting or reordering an item shifts every command
	 * after it.
	 */
	private final String[] defaultMenuItemsGPRSusr = {  //for user
			"Home","Recharge","DTH","Special Recharge","PostPaid","Balance Enquiry",
			"Payment Transfer","Payment Revert","Complaint","Complaint Status",
			"Credit List","Debit List","Change Pin","Forget Pin","Forget Password",
			"Active User","Create User",
			"Settings","Gateway Settings","Gen. Info",
			"About Us","Logout","Exit"
	};
	/**
	 * SMS command prefixes by drawer position 0 to 16. Only those positions lead to
	 * getCommandString; positions 17 to 22 open screens or exit, so this array is shorter than the
	 * menu.
	 */
	private final String[] gprscommandsusr = { //for user
			"","R","D","S","P",
			"Bal",
			"T","E",
			"com","comstatus",
			"crlist","dblist",
			"chgpin","RstPin","Rstpwd",
			"ACT","RegAc"
	};
	/**
	 * Names, SMS codes and images are parallel arrays. The code for a grid cell is looked up by
	 * the same position in methodOperatorSelect, so all three must keep the same order and length.
	 */
	private final String[] mobileProviderArray = {"Vodafone","Idea","Airtel","Reliance","Aircel","Docomo","BSNL","MTS","Telenor","TataIndicom","RelianceJio"};
	private final String[] mobileProviderArraysms={"RV","RI","RA","RR","RC","RD","BR","DM","UN","DI","RJ"};
	private final Integer[] mobileProviderArrayImages = { 
			R.drawable.vodafon_rgh,R.drawable.idea_logo,R.drawable.airtel_rgh,R.drawable.reliancegsm_rgh,R.drawable.aircel_rgh,R.drawable.tatadocomo_rgh,
			R.drawable.bsnl_rgh,R.drawable.mts_india,R.drawable.telenor,R.drawable.tataindicom_logo,R.drawable.rel_jio
	};	
	/**
	 * Three parallel arrays for the special recharge grid opened from menu position 3, three
	 * entries each, kept in the same order.
	 */
	private final String[] stvProviders = {"BSNL","Docomo","Telenor"}; 
	private final String[] stvProviderssms={"BR","RD","UN"};
	private final Integer[] stvProvidersImages = { 
			R.drawable.bsnl_rgh,R.drawable.tatadocomo_rgh,R.drawable.telenor
	};
	/**
	 * Parallel names, SMS codes and images for the DTH grid, six entries each; the grid click
	 * reads the code at the tapped position.
	 */
	private final String[] dthProviders = {"AirtelDTH","DishTV","RelianceBigTv","SunDirect","TataSky","VideoconD2H"}; 
	private final String[] dthProviderssms={"RH","DD","DB","DS","DT","DV"};
	private final Integer[] dthProvidersImages = { 
			R.drawable.airtel_dth,R.drawable.dishtv_dth,R.drawable.bigtv_dth,R.drawable.sun_dth,R.drawable.tatasky_dth,R.drawable.videocon_dth
	};
	/**
	 * Parallel arrays for the postpaid grid, eight entries each; its codes coincide with the
	 * matching mobile operators' codes.
	 */
	private final String[] postpaidProviderArray = {"Vodafone","Idea","Airtel","Reliance","Aircel","Docomo","BSNL","RelianceJio"};
	private final String[] postpaidProviderArraysms={"RV","RI","RA","RR","RC","RD","BR","RJ"};
	private final Integer[] postpaidProviderArrayImages = { 
			R.drawable.vodafon_rgh,R.drawable.idea_logo,R.drawable.airtel_rgh,R.drawable.reliancegsm_rgh,R.drawable.aircel_rgh,R.drawable.tatadocomo_rgh,
			R.drawable.bsnl_rgh,R.drawable.rel_jio
	};
	
	/**
	 * SMS code of the operator picked in the latest grid. It stays set after the dialogs close and
	 * is appended by the operator branch of getCommandString.
	 */
	private String selectedoperatorshortcd = "";
	/**
	 * Labels backing the drawer list; getMyDialog reads the dialog title from it at
	 * selectedMenuIndex.
	 */
	private String[] menuItems = {};
	private Integer[] mThumbIdsfinal = {};
	/**
	 * Labels of the operator grid currently shown; the grid click reads the operator name from it
	 * by position.
	 */
	private String[] menuItemsoperator = {};
	private Integer[] mThumbIdsfinaloperator = {};
	/**
	 * Name of the latest grid choice; getMyDialog shows it in the provider label of each command
	 * dialog.
	 */
	private String selectedoperatorname = "";	
	private String prefUserName = "";
	private String prefPin = "";
	String amt = "";
	private String selectedoperatornameHome = "";
	String selectedState = "";

	/**
	 * Setup order matters here: the drawer must own the content view before any findViewById call,
	 * and initialization must bind btnMenuLine, btnAboutMenu and listview before their listeners
	 * and adapter are set, or those calls act on null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// A permissive thread policy. getOperatorPlan makes both of its HTTP GETs on its own
		// thread, so none runs on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// attach wraps the activity window so activity_base becomes the main content and
		// fragment_menu the sliding panel; bezel mode opens the panel by a drag from the screen
		// edge.
		menuDrawer = MenuDrawer.attach(this);
		menuDrawer.setContentView(R.layout.activity_base);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
		menuDrawer.setMenuView(R.layout.fragment_menu);

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefUserName = sharedPrefs.getString("username", "");
		prefPin = sharedPrefs.getString("pin", "");
		System.out.println("login------"+ prefUserName);
		linearContentLayout 	= (LinearLayout) findViewById(R.id.linearContentLayout);
		linlayinvite = (LinearLayout) findViewById(R.id.linlayinvite);
		initialization();

		btnMenuLine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menuDrawer.toggleMenu();
			}
		});

		// Each tap inflates a fresh popup and wires its buttons again; pwindo holds the newest
		// popup, so the handlers below dismiss that one.
		btnAboutMenu.setOnClickListener(new OnClickListener() {
			private PopupWindow pwindo;		
			@Override
			public void onClick(View v) {
				// The popup's top-left corner goes to the bottom-right corner of the header
				// layout; for a header at (0, 100) sized 1080 by 150 px, the popup opens at x
				// 1080, y 250.
				Rect location = locateView(linlaybackgroundimg);
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.aboutmenu,
						(ViewGroup) findViewById(R.id.popup_elementgcm));
				pwindo = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				// A background drawable is set together with outside-touchable so that a touch
				// outside the popup closes it.
				pwindo.setBackgroundDrawable(new BitmapDrawable());		
				pwindo.setOutsideTouchable(true);
				pwindo.showAtLocation(layout, Gravity.TOP | Gravity.LEFT,location.right ,location.bottom);		

				Button btnppShare = (Button)layout.findViewById(R.id.btnppShare);
				Button btnppAboutUs = (Button)layout.findViewById(R.id.btnppAboutUs);
				Button btnppSettings = (Button)layout.findViewById(R.id.btnppSettings);
				Button btnppGatewaySettings = (Button)layout.findViewById(R.id.btnppGatewaySettings);
				Button btnppUnreg= (Button)layout.findViewById(R.id.btnppUnreg);
				Button btnppLogout = (Button)layout.findViewById(R.id.btnppLogout);
				Button btnppExit = (Button)layout.findViewById(R.id.btnppExit);

				btnppShare.setOnClickListener(new OnClickListener() {				
					@Override
					public void onClick(View v) {	
						// Closes the popup first, then opens a full-screen dimmed dialog with one
						// icon per share channel; each channel dismisses this dialog on its own
						// path.
						pwindo.dismiss();
						final Dialog  shareDialog = new Dialog(BaseActivitySMS.this);
						shareDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						View shareView = layoutInflater.inflate(R.layout.share_it, null);
						shareDialog.setContentView(shareView);
						shareDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.FILL_PARENT);
						shareDialog.show();
						ImageView app_share_sms =(ImageView)shareView.findViewById(R.id.share_sms_image);
						ImageView app_share_whatsapp =(ImageView)shareView.findViewById(R.id.share_whatsapp_image);
						ImageView app_share_email =(ImageView)shareView.findViewById(R.id.share_email_image);
						ImageView app_share_facebook =(ImageView)shareView.findViewById(R.id.share_facebook_image);
						ImageView app_share_twitter =(ImageView)shareView.findViewById(R.id.share_twitter_image);
						ImageView app_share_google_plus =(ImageView)shareView.findViewById(R.id.share_google_plus_image);

						// SMS invite: keeps the inputs of the contact dialog as fields so
						// FetchFromContactshare and the OK handler can reach them after the dialog
						// is built.
						app_share_sms.setOnClickListener(new OnClickListener() {						
							EditText EditTextphshare,EditText01share;
							CheckBox checkBoxallshare;
							ListView ListView01share;
							@Override
							public void onClick(View v) {
								shareDialog.dismiss();
								final Dialog  smsDialog = new Dialog(BaseActivitySMS.this);
								smsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
										WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								smsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								LayoutInflater smsInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
								View smsView = smsInflater.inflate(R.layout.contactsearch, null);
								smsDialog.setContentView(smsView);
								smsDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT);
								smsDialog.show();

								ListView01share = (ListView) smsView.findViewById(R.id.ListView01share);
								EditText01share = (EditText) smsView.findViewById(R.id.EditText01share);
								EditTextphshare = (EditText) smsView.findViewById(R.id.EditTextphshare);
								checkBoxallshare = (CheckBox) smsView.findViewById(R.id.checkBoxallshare);
								Button BTN_OKINsharesms = (Button) smsView.findViewById(R.id.BTN_OKINsharesms);

								FetchFromContactshare();
								BTN_OKINsharesms.setOnClickListener(new OnClickListener() {
									private List<String> listcontno = new ArrayList<String>();
									private String editboxcontact = "";
									@Override
									public void onClick(View v) {		
										// The recipient list is cleared at each OK so repeated
										// taps do not accumulate numbers from earlier attempts.
										listcontno.clear();
										editboxcontact = EditTextphshare.getText().toString().trim();
										editboxcontact = editboxcontact.replace(" ","");
										// Typed numbers count only when the box holds more than 9
										// characters after spaces are removed. With commas, each
										// token of at least 10 characters contributes its last 10;
										// without commas the whole text does.
										if(editboxcontact.length() > 9){
											if(editboxcontact.contains(",")){
												StringTokenizer st = new StringTokenizer(editboxcontact,",");
												while(st.hasMoreTokens()){
													String n = st.nextToken().trim();
													if(n.length() >= 10){
														// Reversing, taking the first 10 characters and
														// reversing back yields the last 10 characters:
														// "+919876543210" becomes "9876543210", so a country
														// prefix is dropped.
														String fir = new StringBuffer(n).reverse().toString().trim().substring(0,10).trim();
														String sec = new StringBuffer(fir).reverse().toString().trim();
														listcontno.add(sec);
													}
												}
											}else {
												if(editboxcontact.length() >= 10){
													String fir = new StringBuffer(editboxcontact).reverse().toString().trim().substring(0,10).trim();
													String sec = new StringBuffer(fir).reverse().toString().trim();
													listcontno.add(sec);
												}
											}
										}
										// Checked contacts are added the same way after spaces are
										// removed; numbers shorter than 10 characters are skipped,
										// and a number both typed and checked appears twice.
										for (int i = 0; i < list.size(); i++) {
											if (list.get(i).isCheck()) {
												String secondnumber = list.get(i).getPhoneNo().trim().replace(" ", "");
												if(secondnumber.length() >= 10){
													String fir = new StringBuffer(secondnumber).reverse().toString().trim().substring(0,10).trim();
													String sec = new StringBuffer(fir).reverse().toString().trim();
													listcontno.add(sec);
												}
											}
										}

										if (listcontno.size() <= 0) {
											Toast.makeText(context,"You dont have select any contact to Invite.",Toast.LENGTH_LONG).show();
										} else{
											String inviteresp = "";
											try {
												inviteresp = "Hello, \nQPS Solutions is now on Google Play Store \n"
														+ "https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge";
											} catch (Exception e) {
												e.printStackTrace();
											}

											if(!inviteresp.equalsIgnoreCase("") && !inviteresp.equalsIgnoreCase("null")){
												final String downurlsms = inviteresp;
												System.out.println("contact num = "+listcontno);
												AlertDialog.Builder alertDialo = new AlertDialog.Builder(BaseActivitySMS.this);
												alertDialo.setTitle("Share To Download App");
												alertDialo.setMessage("Are you sure want to Invite via SMS?\n" + "It is chargeable as per your telecome SMS rate.")
												.setPositiveButton("Send SMS", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														System.out.println("===============send sms====================");
														// Joins the recipients for the SMS app: the list
														// text "[a, b]" loses its brackets and each comma
														// becomes a semicolon, giving "a; b".
														String numb = listcontno.toString().replace("[", "").replace("]", "").replace(",", ";").trim();
														System.out.println("numbers===="+numb);
														dialog.dismiss();
														// ACTION_VIEW with the mms-sms type opens the
														// messaging app with recipients and text prefilled;
														// the user sends from there, so nothing is sent by
														// this code.
														Intent i= new Intent(Intent.ACTION_VIEW);
														i.putExtra("address", numb);
														i.putExtra("sms_body",downurlsms);
														i.setType("vnd.android-dir/mms-sms");
														startActivity(i);
													}
												}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												});
												AlertDialog alertDial = alertDialo.create();
												alertDial.show(); 
											} else {
												Toast.makeText(context,"Server Connection Error.",Toast.LENGTH_LONG).show();					
											}
										}
									}
								});
							}

							// Loads every phone row from the contacts provider into list,
							// unchecked, merges rows with the same number, binds AdapterBase to
							// the dialog list, attaches the name search and sorts by name. The
							// returned cnumber is not changed here.
							private String FetchFromContactshare()
							{
								// Resetting select-all along with the list keeps the box from
								// showing checked over a freshly unchecked list.
								list.clear();
								checkBoxallshare.setChecked(false);
								ContentResolver contentResolver = getContentResolver();
								Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
								while (cursor.moveToNext())
								{
									String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
									String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
									ContactBean contact = new ContactBean();
									contact.setName(name);
									contact.setPhoneNo(number);
									contact.setCheck(false);
									list.add(contact);
									// Registered again for every contact row, each registration
									// replacing the previous one; all behave alike, setting every
									// entry of list to the box state and redrawing. With no
									// contacts, no listener is set.
									checkBoxallshare.setOnClickListener(new OnClickListener() {	
										@Override
										public void onClick(View v) {
											if(((CheckBox)v).isChecked())
											{
												for(int i = 0; i < list.size(); i++) {
													(list.get(i)).setCheck(true);
												}
											} else {
												for(int i = 0; i < list.size(); i++) {
													(list.get(i)).setCheck(false);
												}
											}
											// contactAdapter is only assigned below, but this runs on
											// a tap, after that.
											contactAdapter.notifyDataSetChanged();
										}
									});
								}
								cursor.close();

								// Merges by exact phone text: LinkedHashMap keeps the first
								// position of a number but the last contact stored for it, so rows
								// A and B with the same number become one row B at A's place.
								// Numbers that differ only in spacing stay separate.
								Map<String, ContactBean> map = new LinkedHashMap<String, ContactBean>();
								for (ContactBean contact : list) {
									map.put(contact.getPhoneNo(), contact);
								}
								list.clear();
								list.addAll(map.values());

								// The same list object goes in as both lists, so checkbox changes
								// made through the adapter land directly in list, which the OK
								// handler reads.
								contactAdapter = new AdapterBase(BaseActivitySMS.this, list, list);
								ListView01share.setAdapter(contactAdapter);
								ListView01share.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
								ListView01share.setTextFilterEnabled(true);
								contactAdapter.notifyDataSetChanged();



								// Typing filters by contact name through AdapterBase's filter;
								// check marks survive filtering because the filtered list holds
								// the same ContactBean objects.
								EditText01share.addTextChangedListener(new TextWatcher()
								{
									public void afterTextChanged(Editable s)
									{}

									public void beforeTextChanged(CharSequence s, int start, int count, int after)
									{}

									public void onTextChanged(CharSequence s, int start, int before, int count)
									{
										contactAdapter.getFilter().filter(s.toString());
									}
								});

								if ((list == null) || (list.size() == 0)) {
								} else {
									// Sorting in place reorders the very list the adapter holds,
									// so rows appear sorted by name when the list is next laid
									// out.
									Collections.sort(list, new Comparator<ContactBean>()
											{
										public int compare(ContactBean contact1, ContactBean contact2)
										{
												return contact1.getName().compareTo(contact2.getName());
										}
											});
								}

								return cnumber;
							}

						});

						// Sends the invite text through a chooser limited by setPackage to the
						// share targets of one package; the share dialog closes before the chooser
						// opens.
						app_share_whatsapp.setOnClickListener(new OnClickListener() {					
							@Override
							public void onClick(View v) {
								String inviteresp = "";
								try {
									inviteresp = "Hello, \nQPS Solutions is now on Google Play Store \n"
											+ "https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge";
								} catch (Exception e) {
									e.printStackTrace();
								}
								System.out.println("androidAppMessages===" + inviteresp);
								if(!inviteresp.equalsIgnoreCase("") && !inviteresp.equalsIgnoreCase("null")){
									shareDialog.dismiss();
									Intent waIntent = new Intent(Intent.ACTION_SEND);
									waIntent.setType("text/plain");
									waIntent.setPackage("com.whatsapp");
									waIntent.putExtra(Intent.EXTRA_TEXT, inviteresp);
									startActivity(Intent.createChooser(waIntent, "Send Message"));	
								} else {
									Toast.makeText(context,"Server Connection Error.",Toast.LENGTH_LONG).show();					
								}

							}
						});	

						// Email invite: lists contacts that have email addresses, each address
						// stored in the phone field of ContactBean, and sends to the checked ones
						// through a mail chooser.
						app_share_email.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								shareDialog.dismiss();
								final Dialog emailDialog = new Dialog(BaseActivitySMS.this);
								emailDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
										WindowManager.LayoutParams.FLAG_DIM_BEHIND);
								emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								LayoutInflater layoutInflaterplan = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
								View emailView = layoutInflaterplan.inflate(R.layout.emailpopup, null);
								emailDialog.setContentView(emailView);
								emailDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT);
								emailDialog.show();             
								ListView ListView01shareemail = (ListView) emailView.findViewById(R.id.ListView01shareemail);
								Button BTN_OKINshareemail = (Button) emailView.findViewById(R.id.BTN_OKINshareemail);

								getNameEmailDetails();
								Map<String, ContactBean> map = new LinkedHashMap<String, ContactBean>();
								for (ContactBean contact : list) {
									map.put(contact.getPhoneNo(), contact);
								}
								list.clear();
								list.addAll(map.values());

								contactAdapter = new AdapterBase(BaseActivitySMS.this, list, list);
								ListView01shareemail.setAdapter(contactAdapter);
								ListView01shareemail.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
								ListView01shareemail.setTextFilterEnabled(true);
								contactAdapter.notifyDataSetChanged();		            
								BTN_OKINshareemail.setOnClickListener(new OnClickListener() {
									private List<String> listcontemail = new ArrayList<String>();
									@Override
									public void onClick(View v) {
										listcontemail.clear();				
										// Only checked rows whose stored value contains "@" are
										// collected.
										for (int i = 0; i < list.size(); i++) {
											if (list.get(i).isCheck()) {
												String secondnumber = list.get(i).getPhoneNo().trim().replace(" ", "").trim();
												if(secondnumber.contains("@"))
												{
													listcontemail.add(secondnumber);
												}
											}
										}
										if (listcontemail.size() <= 0) {
											Toast.makeText(context,"You dont have select any Email ID to Share.",Toast.LENGTH_LONG).show();
										} else{
											String inviteresp = "";
											try {
												inviteresp = "Hello, \nQPS Solutions is now on Google Play Store \n"
														+"https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge";
											} catch (Exception e) {
												e.printStackTrace();
											}

											if(!inviteresp.equalsIgnoreCase("") && !inviteresp.equalsIgnoreCase("null")){
												emailDialog.dismiss();
												final String downurlsms = inviteresp;
												System.out.println("contact num = "+listcontemail);
												AlertDialog.Builder alertDialo = new AlertDialog.Builder(BaseActivitySMS.this);
												alertDialo.setTitle("Share To Download App");
												alertDialo.setMessage("Are you sure want to Share via Email?")
												.setPositiveButton("Send EMAIL", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														System.out.println("===============send sms====================");
														// The list text is "[p, q]"; stripping the brackets
														// and splitting on ", " rebuilds the array {p, q}
														// for EXTRA_EMAIL.
														String numb = listcontemail.toString().replace("[", "").replace("]", "").trim();
														System.out.println("numbers===="+numb);
														String[] emailarr = numb.split(", ");
														dialog.dismiss();
														Intent i = new Intent(Intent.ACTION_SEND);
														// message/rfc822 is the MIME type of an email
														// message, so mail apps are the ones that answer
														// this intent; a missing handler becomes a toast in
														// the catch.
														i.setType("message/rfc822");
														i.putExtra(Intent.EXTRA_EMAIL , emailarr);
														i.putExtra(Intent.EXTRA_SUBJECT, "Share App");
														i.putExtra(Intent.EXTRA_TEXT   , downurlsms);
														try {
															startActivity(Intent.createChooser(i, "Send Email..."));
														} catch (ActivityNotFoundException ex) {
															Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
														}
													}
												}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												});
												AlertDialog alertDial = alertDialo.create();
												alertDial.show(); 
											} else {
												Toast.makeText(context,"Server Connection Error.",Toast.LENGTH_LONG).show();					
											}
										}
									}
								});
							}

							// Queries the email data table and reads columns by position: index 1
							// is display_name and index 3 is data1, the address. The order puts
							// contacts whose name has no "@" first, then sorts by name and address
							// ignoring case; the filter drops rows with an empty address.
							public ArrayList<String> getNameEmailDetails() {
								list.clear();
								ArrayList<String> emlRecs = new ArrayList<String>();
								HashSet<String> emlRecsHS = new HashSet<String>();
								ContentResolver cr = context.getContentResolver();
								String[] PROJECTION = new String[] { 
										"_id",
										"display_name",
										"photo_id",
										"data1",
										"contact_id",
								};
								String order = "CASE WHEN display_name NOT LIKE '%@%' THEN 1 ELSE 2 END, display_name, data1 COLLATE NOCASE";
								String filter = "data1 NOT LIKE ''";
								Cursor cur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, filter, null, order);

								// moveToFirst is false when no row matches, so list stays empty
								// and the dialog shows no rows.
								if (cur.moveToFirst())
								{
									do 
									{
										String name = cur.getString(1);
										String emlAddr = cur.getString(3);

										// keep unique only
										if (emlRecsHS.add(emlAddr.toLowerCase()))
										{
											// A name equal to its address, ignoring case, or an
											// empty name is shown as "--"; both branches store the
											// address in the phone field, which the send step
											// reads.
											if(!name.equalsIgnoreCase(emlAddr) && !name.equalsIgnoreCase("") )
											{
												ContactBean contact = new ContactBean();
												contact.setName(name);
												contact.setPhoneNo(emlAddr);
												contact.setCheck(false);
												list.add(contact);
											} else {
												ContactBean contact = new ContactBean();
												contact.setName("--");
												contact.setPhoneNo(emlAddr);
												contact.setCheck(false);
												list.add(contact);
											}
										}
									} 
									while (cur.moveToNext());
								}
								cur.close();
								return emlRecs;
							}
						});

						// Checks that the package is installed, copies the invite text to the
						// clipboard so the user can paste it as the dialog instructs, and on Share
						// starts the first resolved share activity whose class name contains
						// "facebook".
						app_share_facebook.setOnClickListener(new OnClickListener() {					
							@Override
							public void onClick(View v) {

								boolean installed = appInstalledOrNot("com.facebook.katana");
								if (installed) {
									String inviteresp = "";
									try {
										inviteresp = "Hello, \nQPS Solutions is now on Google Play Store \n"
												+ "https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge";
									} catch (Exception e) {
										e.printStackTrace();
									}
									if(!inviteresp.equalsIgnoreCase("") && !inviteresp.equalsIgnoreCase("null")){
										final String downurlsms = inviteresp;
										ClipboardManager manager = (ClipboardManager)
												getSystemService(Context.CLIPBOARD_SERVICE); 
										manager.setText(downurlsms);
										Toast.makeText(context, "Text is copied and now you can paste it in Facebook.", Toast.LENGTH_SHORT).show();
										shareDialog.dismiss();
										AlertDialog.Builder alertDialo = new AlertDialog.Builder(BaseActivitySMS.this);
										alertDialo.setTitle("Share To Faceebook");
										alertDialo.setMessage("Sharing Text is copied allready so after open Facebook just Paste this Text in Message Box and Post it.")
										.setPositiveButton("Share", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();

												Intent shareIntent = new Intent(Intent.ACTION_SEND);
												shareIntent.setType("text/plain");
												shareIntent.putExtra(Intent.EXTRA_TEXT, downurlsms);
												List<ResolveInfo> activityList = v.getContext().getPackageManager()
														.queryIntentActivities(shareIntent, 0);
												// Only the first matching activity is started; if
												// none matches, Share does nothing beyond closing
												// the alert.
												for (final ResolveInfo app : activityList) {
													if ((app.activityInfo.name).contains("facebook")) {
														final ActivityInfo activity = app.activityInfo;
														final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
																activity.name);
														// FLAG_ACTIVITY_NEW_TASK lets the start go through
														// v.getContext(), which need not be an activity.
														shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
														shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
																| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
														shareIntent.setComponent(name);
														v.getContext().startActivity(shareIntent);
														break;
													}
												}	

											}
										}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										AlertDialog alertDial = alertDialo.create();
										alertDial.show(); 
									} else {
										Toast.makeText(context,"Server Connection Error.",Toast.LENGTH_LONG).show();					
									}
								} else {
									Toast.makeText(context,"Facebook Not Installed.",Toast.LENGTH_LONG).show();
								}
							}

							// getPackageInfo throws NameNotFoundException for a package that is
							// not installed, which maps to false.
							private boolean appInstalledOrNot(String uri) {
								PackageManager packageManager = getPackageManager();
								boolean app_installed = false;
								try {
									packageManager.getPackageInfo(uri,
											PackageManager.GET_ACTIVITIES);
									app_installed = true;
								} catch (NameNotFoundException e) {
									app_installed = false;
								}
								return app_installed;
							}

						});

						// Builds one targeted ACTION_SEND per resolved activity whose package or
						// class name contains the checked package, then shows a chooser with the
						// first as the main intent and the rest as extra choices.
						app_share_twitter.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View v1) {
								boolean installed = appInstalledOrNot("com.twitter.android");
								if (installed) {
									String inviteresp = "";
									try {
										inviteresp = "Hello, \nQPS Solutions is now on Google Play Store \n"
												+ "https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge";
									} catch (Exception e) {
										e.printStackTrace();
									}
									if(!inviteresp.equalsIgnoreCase("") && !inviteresp.equalsIgnoreCase("null")){
										final String downurlsms = inviteresp;
										System.out.println("mesg===="+downurlsms);
										shareDialog.dismiss();
										try {
											final List<Intent> targetedShareIntents = new ArrayList<Intent>();
											Intent share = new Intent(Intent.ACTION_SEND);
											share.setType("text/plain");
											List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
											if (!resInfo.isEmpty()){
												for (ResolveInfo info : resInfo) {
													Intent targetedShare = new Intent(Intent.ACTION_SEND);
													targetedShare.setType("text/plain");
													if (info.activityInfo.packageName.toLowerCase().contains("com.twitter.android") || 
															info.activityInfo.name.toLowerCase().contains("com.twitter.android") ){
														targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Share App");
														targetedShare.putExtra(Intent.EXTRA_TEXT, downurlsms);
														targetedShare.setPackage(info.activityInfo.packageName);
														targetedShareIntents.add(targetedShare);
													}
												}
												// remove(0) throws when no activity matched; the
												// catch below turns that, like any other failure,
												// into a toast. If nothing resolves at all, no
												// chooser appears.
												Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
												chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
												startActivity(chooserIntent);	
											}
										} catch (Exception e) {
											e.printStackTrace();
											System.out.println("twitter error");
											Toast.makeText(context,"Error to share message in Twitter.",Toast.LENGTH_LONG).show();
										}	
									} else {
										Toast.makeText(context,"Server Connection Error.",Toast.LENGTH_LONG).show();					
									}
								} else {
									Toast.makeText(context,"Twitter Not Installed.",Toast.LENGTH_LONG).show();
								}
							}

							private boolean appInstalledOrNot(String uri) {
								PackageManager packageManager = getPackageManager();
								boolean app_installed = false;
								try {
									packageManager.getPackageInfo(uri,
											PackageManager.GET_ACTIVITIES);
									app_installed = true;
								} catch (NameNotFoundException e) {
									app_installed = false;
								}
								System.out.println("app_installed===" + app_installed);
								return app_installed;
							}
						});

						// Same targeted chooser as the previous channel. Here the share dialog
						// closes only after the chooser starts or when nothing resolves; on an
						// exception the handler returns and the dialog stays open.
						app_share_google_plus.setOnClickListener(new OnClickListener() {				
							@Override
							public void onClick(View v) {	
								if (isGooglePlusInstalled()) {
									System.out.println("Google plus installed");
									try {
										final List<Intent> targetedShareIntents = new ArrayList<Intent>();
										Intent share = new Intent(Intent.ACTION_SEND);
										share.setType("text/plain");
										List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
										if (!resInfo.isEmpty()){
											for (ResolveInfo info : resInfo) {
												Intent targetedShare = new Intent(Intent.ACTION_SEND);
												targetedShare.setType("text/plain");
												if (info.activityInfo.packageName.toLowerCase().contains("com.google.android.apps.plus") || 
														info.activityInfo.name.toLowerCase().contains("com.google.android.apps.plus") ){
													targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Share App");
													targetedShare.putExtra(Intent.EXTRA_TEXT, "Hello \nQPS Recharge is on now google play store \n\n"
															+ "https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge");
													targetedShare.setPackage(info.activityInfo.packageName);
													targetedShareIntents.add(targetedShare);
												}
											}
											Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
											chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
											startActivity(chooserIntent);	
										}
									} catch (Exception e) {
										e.printStackTrace();
										System.out.println("google plus error");
										Toast.makeText(context,"Error to share message in Google Plus.",Toast.LENGTH_LONG).show();
										return;
									}
									shareDialog.dismiss();
								} else {
									System.out.println("Google plus not installed");
									Toast.makeText(context,"Google Plus Not Installed.",Toast.LENGTH_LONG).show();
								}
							}

							// getApplicationInfo throws NameNotFoundException when the package is
							// absent, which maps to false.
							private boolean isGooglePlusInstalled() {
								try {
									getPackageManager().getApplicationInfo("com.google.android.apps.plus", 0);
									return true;
								} catch (NameNotFoundException e) {
									return false;
								}
							}
						});
					}
				});

				// Settings, gateway settings and logout all go through navigateScreen, which
				// finishes this activity before starting the target.
				btnppSettings.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {	
						navigateScreen(SettingsActivity.class,null);
					}
				});

				btnppGatewaySettings.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {	
						navigateScreen(GatewaySettingsActivity.class,null);
					}
				});

				btnppAboutUs.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {	
						pwindo.dismiss();
						Dialog  aboutDialog = new Dialog(BaseActivitySMS.this);
						aboutDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater layoutInflaterplan = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						View aboutView = layoutInflaterplan.inflate(R.layout.aboutuspopup, null);
						aboutDialog.setContentView(aboutView);
						aboutDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.FILL_PARENT);
						aboutDialog.show();
					}
				});

				btnppLogout.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {	
						navigateScreen(MobileRechargeActivity.class,null);
					}
				});

				// Exit from the popup asks first; its OK only moves the task to the back, while
				// exitMethod also finishes the activity.
				btnppExit.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						pwindo.dismiss();
						final Dialog  exitDialog = new Dialog(BaseActivitySMS.this);
						exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater layoutInflaterplan = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						View exitView = layoutInflaterplan.inflate(R.layout.exit, null);
						exitDialog.setContentView(exitView);
						exitDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.FILL_PARENT);
						exitDialog.show(); 
						Button BTN_OKE = (Button) exitDialog.findViewById(R.id.BTN_OKE);
						Button BTN_CANCELE = (Button) exitDialog.findViewById(R.id.BTN_CANCELE);
						BTN_OKE.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View v1) {
								exitDialog.dismiss();
								moveTaskToBack(true);
							}
						});
						BTN_CANCELE.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v1) {
								exitDialog.dismiss();					
							}
						});
					}	             							
				});
			}

			// Returns the view's on-screen bounds in pixels, or null for a null view or when the
			// position lookup throws NullPointerException; right and bottom add the view's current
			// width and height to its top-left corner.
			private Rect locateView(View v) {
				Rect location = null;
				int[] loc_int = new int[2];
				if (v == null)
					return null;
				try {
					v.getLocationOnScreen(loc_int);
				} catch (NullPointerException npe) {
					return null;
				}
				location = new Rect();
				location.left = loc_int[0];
				location.top = loc_int[1];
				location.right = location.left + v.getWidth();
				location.bottom = location.top + v.getHeight();
				return location;
			}
		});

		// Labels and icons must stay the same length, because SliderMenuAdapter pairs them by
		// position.
		menuItems = defaultMenuItemsGPRSusr;
		mThumbIdsfinal = mThumbIds2usr;

		// The labels are split on commas again; the drawer switch and getMyDialog's title both
		// index the result by the position tapped.
		menuItems = AppUtils.arrayToString(menuItems).split(",");

		SliderMenuAdapter adapter = new SliderMenuAdapter(this,menuItems,mThumbIdsfinal);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// called when a menu option is clicked
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,int position, long arg3) {
				// The position is stored before dispatching because every dialog opened here reads
				// selectedMenuIndex later, for its title and its command. Positions 5, 10, 11, 13
				// and 14 need no input and go straight to confirmation.
				selectedMenuIndex = position;
				switch (position) {
				
				
				case 0:
					menuDrawer.closeMenu();
					navigateScreen(HomeScreenActivitySMS.class,null);
					break;
				// Positions 1 to 4 pass their own index to methodOperatorSelect, which uses it to
				// pick the provider arrays and the input dialog.
				case 1:
					menuDrawer.closeMenu();
					methodOperatorSelect("Recharge",1);
					break;
				case 2:
					menuDrawer.closeMenu();
					methodOperatorSelect("DTH",2);
					break;
				case 3:
					menuDrawer.closeMenu();
					methodOperatorSelect("SpecialRecharge",3);
					break;
				case 4:
					menuDrawer.closeMenu();
					methodOperatorSelect("PostPaid",4);
					break;
				case 5:
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				// Transfer and revert share one input dialog; their commands differ only by the
				// prefix at positions 6 and 7 of gprscommandsusr.
				case 6:	
					menuDrawer.closeMenu();
					getPaymentDialog();
					break;
				case 7:	
					menuDrawer.closeMenu();
					getPaymentDialog();
					break;	
				case 8:	
					menuDrawer.closeMenu();
					getComplaintDialog();
					break;
				case 9:	
					menuDrawer.closeMenu();
					getComplaintStatusDialog();
					break;	
				case 10:	
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				case 11:	
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;	
				case 12:	
					menuDrawer.closeMenu();
					changePinDialog();
					break;	
				
				case 13:	
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				case 14:	
					menuDrawer.closeMenu();
					createConfirmDialog(getCommandString());
					break;
				case 15:	
					menuDrawer.closeMenu();
					getSearchMobileDialog();
					break;	
				case 16:	
					menuDrawer.closeMenu();
					createUserDialogbas();
					break;
				// Settings, gateway settings and logout finish this activity before starting the
				// next one with a left slide.
				case 17:	
					menuDrawer.closeMenu();
					finish();
					Intent settingsIntent = new Intent(BaseActivitySMS.this, SettingsActivity.class);
					startActivity(settingsIntent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					break;
				case 18:					
					menuDrawer.closeMenu();//gateway
					finish();
					Intent gatewaySettingsIntent = new Intent(BaseActivitySMS.this, GatewaySettingsActivity.class);
					startActivity(gatewaySettingsIntent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					break;
				case 19:					
					menuDrawer.closeMenu();//genralinfo
					getGeneralInfo();
					break;
				case 20:
					menuDrawer.closeMenu();
					AboutusMethod();
					break;
				case 21:
					menuDrawer.closeMenu();
					finish();
					Intent logout = new Intent(BaseActivitySMS.this, MobileRechargeActivity.class);
					startActivity(logout);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					break;
				// Exit finishes this activity and also sends the task to the back.
				case 22:
					menuDrawer.closeMenu();
					finish();
					moveTaskToBack(true);
					break;
				}
			}
		});		
	}

	/**
	 * Shows the balancecode layout as a full-screen dimmed dialog; no buttons are wired, so Back
	 * closes it, a Dialog being cancelable by default.
	 */
	protected void getGeneralInfo() {
		dialog = new Dialog(this);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View generalInfoView = layoutInflater.inflate(R.layout.balancecode, null);
		dialog.setContentView(generalInfoView);
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		dialog.show();
	}

	/**
	 * Full-screen exit confirmation: OK finishes this activity and moves the task back, Cancel
	 * only closes the dialog.
	 */
	protected void exitMethod() {
		final Dialog  exitDialog = new Dialog(BaseActivitySMS.this);
		exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflaterplan = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View exitView = layoutInflaterplan.inflate(R.layout.exit, null);
		exitDialog.setContentView(exitView);
		exitDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		exitDialog.show(); 
		Button BTN_OKE = (Button) exitDialog.findViewById(R.id.BTN_OKE);
		Button BTN_CANCELE = (Button) exitDialog.findViewById(R.id.BTN_CANCELE);
		BTN_OKE.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v1) {
				exitDialog.dismiss();
				finish();
				moveTaskToBack(true);
			}
		});
		BTN_CANCELE.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v1) {
				exitDialog.dismiss();
			}
		});
	}
	/**
	 * Shows the about layout as a full-screen dimmed dialog with no wired buttons; Back closes it.
	 */
	protected void AboutusMethod() {
		Dialog  aboutDialog = new Dialog(BaseActivitySMS.this);
		aboutDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflaterplan = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View aboutView = layoutInflaterplan.inflate(R.layout.aboutuspopup, null);
		aboutDialog.setContentView(aboutView);
		aboutDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		aboutDialog.show();		
	}


	/**
	 * menuIndex picks one of four parallel provider sets, 1 mobile, 2 DTH, 3 special recharge, 4
	 * postpaid, and is captured by the grid click, which maps the tapped cell to its SMS code and
	 * opens the matching input dialog. Any other index keeps the grid arrays of the previous call.
	 */
	protected void methodOperatorSelect(String menuname, final int menuIndex) 
	{
		// The grid dialog is not dismissed on a cell tap, so it stays under the input dialog and
		// is visible again once that closes.
		viewDialogr = new Dialog(context);
		viewDialogr.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialogr.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflaterplan = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogViewr = layoutInflaterplan.inflate(R.layout.home_grid, null);
		viewDialogr.setContentView(dialogViewr);
		viewDialogr.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		viewDialogr.show();

		TextView txtmenu = (TextView)dialogViewr.findViewById(R.id.texttitleoperator);
		GridView gridmenuop = (GridView) dialogViewr.findViewById(R.id.gridoperator);

		txtmenu.setText(""+menuname);

		switch (menuIndex) 
		{
		case 1:
			menuItemsoperator = mobileProviderArray;
			mThumbIdsfinaloperator = mobileProviderArrayImages;
			menuItemsoperator = AppUtils.arrayToString(menuItemsoperator).split(",");
			break;
		case 2:
			menuItemsoperator = dthProviders;
			mThumbIdsfinaloperator = dthProvidersImages;
			menuItemsoperator = AppUtils.arrayToString(menuItemsoperator).split(",");
			break;
		case 3:
			menuItemsoperator = stvProviders;
			mThumbIdsfinaloperator = stvProvidersImages;
			menuItemsoperator = AppUtils.arrayToString(menuItemsoperator).split(",");
			break;
		case 4:
			menuItemsoperator = postpaidProviderArray;
			mThumbIdsfinaloperator = postpaidProviderArrayImages;
			menuItemsoperator = AppUtils.arrayToString(menuItemsoperator).split(",");
			break;
		}

		MenuArrayAdapter maarech = new MenuArrayAdapter(context, menuItemsoperator, mThumbIdsfinaloperator, "");
		gridmenuop.setAdapter(maarech);
		maarech.notifyDataSetChanged();

		gridmenuop.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {

				selectedoperatorname = menuItemsoperator[position];				
				System.out.println("Select Operator is: "+selectedoperatorname);

				switch (menuIndex) {
				
				case 1:
					// position is an index into the rebuilt menuItemsoperator, so it also selects
					// the matching SMS code.
					selectedoperatorshortcd = mobileProviderArraysms[position];
					System.out.println("Select Operator Position is: "+ selectedoperatorshortcd);
					// Mobile and postpaid share one input layout; their commands differ through
					// selectedMenuIndex, which selects the prefix R or P in getCommandString.
					getMobileDialog(selectedoperatorname,1);
					break;
				case 2:
					selectedoperatorshortcd = dthProviderssms[position];
					getDTHDialog(selectedoperatorname, 2);
					break;
				case 3:
					selectedoperatorshortcd = stvProviderssms[position];
					getSTVDialog(selectedoperatorname, 3);
					break;
					
				case 4:
					selectedoperatorshortcd = postpaidProviderArraysms[position];
					getMobileDialog(selectedoperatorname,4);
					break;
				}
			}	
		});        
	}

	/**
	 * The old and new PIN inputs are limited to 4 characters. The values are checked in
	 * getMyDialog.
	 */
	private void changePinDialog() {
		myDialog = getMyDialog();
		// The provider label is hidden because this command names no operator; the operator
		// dialogs leave it visible.
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialog
				.findViewById(R.id.tableRow1my);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		editText1.setHint("Old Pin");
		tableRow1.addView(editText1);		

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		editText2.setHint("New Pin");	
		TableRow tableRow2 = (TableRow) myDialog
				.findViewById(R.id.tableRow2my);
		tableRow2.addView(editText2);	

		myDialog.show();
	}


	/**
	 * A 10-digit mobile number, typed or picked through the phonebook icon, goes in editText1 and
	 * the user name in editText2; getCommandString puts the URL-encoded name before the number.
	 */
	private void createUserDialogbas() {
		myDialog = getMyDialog();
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
		imgView.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				FetchFromContactBase();                  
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
	 * One number input allowing 16 digits; a number picked from contacts is still cut to its last
	 * 10 digits. The command sent is the prefix, the number and the PIN, separated by spaces.
	 */
	private void getSearchMobileDialog() {
		myDialog = getMyDialog();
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
		imgView.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View arg0) {
				FetchFromContactBase();      			

			}
		});

		myDialog.show();
	}

	/**
	 * One complaint id input of up to 16 digits; the command is the prefix, the id and the PIN,
	 * separated by spaces.
	 */
	private void getComplaintStatusDialog() {
		myDialog = getMyDialog();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialog
				.findViewById(R.id.tableRow1my);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		editText1.setHint("Complaint Id");
		tableRow1.addView(editText1);		

		myDialog.show();
	}

	/**
	 * Recharge id and free-text remarks; both are URL-encoded in getCommandString, so remarks "not
	 * done" are sent as "not+done".
	 */
	private void getComplaintDialog() {
		myDialog = getMyDialog();
		textViewProvider.setVisibility(View.GONE);
		myDialog.setCancelable(true);
		TableRow tableRow1 = (TableRow) myDialog
				.findViewById(R.id.tableRow1my);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		editText1.setHint("Recharge Id");
		tableRow1.addView(editText1);		

		editText2 = getEditText2();
		// setLines(3) replaces the single-line limit set in getEditText2, making the remarks box
		// three lines tall.
		editText2.setLines(3);
		TableRow tableRow2 = (TableRow) myDialog
				.findViewById(R.id.tableRow2my);
		editText2.setHint("Remarks");
		tableRow2.addView(editText2);		

		myDialog.show();
	}

	/**
	 * Number limited to 10 digits and amount to 8; the command joins them as prefix, number, "A",
	 * amount, for example "T9876543210A500" for a transfer of 500.
	 */
	private void getPaymentDialog() {
		myDialog = getMyDialog();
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
		imgView.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				FetchFromContactBase();      			
			}
		});

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		TableRow tableRow2 = (TableRow) myDialog
				.findViewById(R.id.tableRow2my);
		editText2.setHint("Amount");
		tableRow2.addView(editText2);	

		myDialog.show();
	}


	/**
	 * Number and amount inputs in rows 1 and 3 like the mobile dialog, plus a row that opens the
	 * plan website in a WebView; the command uses the operator code stored by the grid.
	 */
	private void getSTVDialog(final String operatorName, final int menuid) 
	{
		myDialog = getMyDialog();
		editText1 = getEditText1();
		myDialog.setCancelable(true);
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View arg0) {
				FetchFromContactBase();	
			}
		});

		editText2 = getEditText2();
		editText2.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });

		TableRow tableRow3 = (TableRow) myDialog.findViewById(R.id.tableRow3my);
		editText2.setHint("Amount");
		tableRow3.addView(editText2);

		TableRow tableRow6 = (TableRow) myDialog
				.findViewById(R.id.tableRow690my);
		tableRow6.addView(getTextView1("Recharge Plan (iReff)"));
		// The row opens a full-screen WebView on the plan website with JavaScript enabled; nothing
		// chosen there is copied into the amount field.
		tableRow6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog  webPlanDialog = new Dialog(context);
				webPlanDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				webPlanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
				View webPlanView = layoutInflater.inflate(R.layout.ireffplanlist, null);
				webPlanDialog.setContentView(webPlanView);
				webPlanDialog.setCancelable(false);
				webPlanDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				webPlanDialog.show();
				LinearLayout layout = (LinearLayout) webPlanView.findViewById(R.id.linlaybackweb);
				final WebView webplan = (WebView) webPlanView.findViewById(R.id.webplan);
				webplan.getSettings().setJavaScriptEnabled(true);
				String url ="http://www.ireff.in";
				webplan.loadUrl(url);
				// Loading each link in the same WebView keeps navigation inside the dialog instead
				// of handing it to a browser.
				webplan.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return false; 
					}
				});

				// Only Back is consumed, and it closes the plan page. Other keys reach the page.
				// The dialog is not cancelable otherwise.
				webPlanDialog.setOnKeyListener(new Dialog.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

						if(keyCode == KeyEvent.KEYCODE_BACK){
							webPlanDialog.dismiss();

						}
						return keyCode == KeyEvent.KEYCODE_BACK;

					}
				});
			}
		});
		myDialog.show();
	}

	/**
	 * The subscriber field allows 12 digits, more than the 10 used for phone numbers, and no plan
	 * row is added.
	 */
	private void getDTHDialog(final String operatorName, final int menuid) 
	{
		myDialog = getMyDialog();
		editText1 = getEditText1();
		myDialog.setCancelable(true);
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile/Sr. No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View arg0) {
				FetchFromContactBase();	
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
	 * Number and amount inputs in rows 1 and 3 plus the plan-website row, shared by mobile and
	 * postpaid recharge.
	 */
	private void getMobileDialog(final String operatorName, final int menuid)
	{
		myDialog = getMyDialog();
		myDialog.setCancelable(true);
		editText1 = getEditText1();
		editText1.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		imgView = getImgView();
		TableRow tableRow1 = (TableRow) myDialog.findViewById(R.id.tableRow1my);
		editText1.setHint("Mobile No");
		tableRow1.addView(editText1);
		tableRow1.addView(imgView);
		imgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FetchFromContactBase();  			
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
		tableRow6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog  webPlanDialog = new Dialog(context);
				webPlanDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				webPlanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
				View webPlanView = layoutInflater.inflate(R.layout.ireffplanlist, null);
				webPlanDialog.setContentView(webPlanView);
				webPlanDialog.setCancelable(false);
				webPlanDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				webPlanDialog.show();
				LinearLayout layout = (LinearLayout) webPlanView.findViewById(R.id.linlaybackweb);
				final WebView webplan = (WebView) webPlanView.findViewById(R.id.webplan);
				webplan.getSettings().setJavaScriptEnabled(true);
				String url ="http://www.ireff.in";
				webplan.loadUrl(url);
				webplan.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return false; 
					}
				});

				// Same Back handling as the plan page in getSTVDialog: Back is consumed and closes
				// the page, other keys pass through.
				webPlanDialog.setOnKeyListener(new Dialog.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

						if(keyCode == KeyEvent.KEYCODE_BACK){

							webPlanDialog.dismiss();

						}
						return keyCode == KeyEvent.KEYCODE_BACK;

					}
				});
			}
		});
		myDialog.show();
	}

	/**
	 * Looks up operator and circle for mobno over HTTP on a worker thread and hands the result to
	 * a Handler. With plan "1" it also fetches that operator's plans and shows them in a tabbed
	 * dialog; otherwise it selects the matching item in commonSpinner. It must be called on a
	 * thread with a Looper, normally the main thread.
	 */
	protected void getOperatorPlan( final CharSequence mobno, final String plan, final String mbdc) 
	{
		final ProgressDialog progressDialog = new ProgressDialog(BaseActivitySMS.this);
		progressDialog.setIcon(R.drawable.smallicon);
		progressDialog.setTitle("Sending Request!!!");
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Thread t = new Thread() {
			String mobn = mobno.toString();	
			// replaceAll treats the number as a regex replacement text; digits pass through
			// unchanged.
			String urloperator = "https://www.freecharge.in/rest/operators/mapping/V/<mobno>".replaceAll("<mobno>", mobn);
			String response = "";
			String circle = "";
			String circlename = "";
			String planresp = "";

			// what is set to 2 at the start of run, so the handler's case 2 runs whether the
			// lookup succeeded or failed, and the progress dialog is dismissed at the end of that
			// case in both modes.
			Message grpresp = Message.obtain();
			@Override
			public void run() {
				try {				
					grpresp.what = 2;
					String resp = CustomHttpClient.executeHttpGet(urloperator);
					JSONObject json = new JSONObject(resp);
					JSONArray ja = json.getJSONArray("prefixData");

					// With several prefixData entries the last one wins; with none, response stays
					// empty and no plan fetch is made.
					for (int i = 0; i < ja.length(); i++) 
					{
						JSONObject ja1 = ja.getJSONObject(i);
						response = ja1.getString("operatorMasterId");
						circle = ja1.getString("circleMasterId");
						circlename = ja1.getString("circleName");
					}
					// The plans are fetched here, off the main thread. The handler only reads
					// planresp, which stays empty when this fetch fails.
					if (plan.equalsIgnoreCase("1") && !response.equalsIgnoreCase("")) {
						try {
							planresp = CustomHttpClient.executeHttpGet(AppUtils.Plan_Api.replaceAll("<opr>", response).replaceAll("<cir>", circle));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					Bundle b = new Bundle();
					b.putString("text", response);
					grpresp.setData(b);
				} catch (MalformedURLException e) {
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
				// sendMessage queues the message on the Handler's thread, so all view work below
				// runs there and not on this worker.
				grpmessageHandler.sendMessage(grpresp);					
			}
			// Created while the Thread subclass is constructed on the calling thread, so it binds
			// to that thread's Looper and handleMessage runs there.
			private Handler grpmessageHandler = new Handler() {
				@Override
				public void handleMessage(Message grpmsg) {
					super.handleMessage(grpmsg);		

					switch (grpmsg.what) {					
					case 2:	
						// Plan mode needs a non-empty operator id; without one nothing is shown.
						if(plan.equalsIgnoreCase("1"))
						{
							if(!response.equalsIgnoreCase("")) 
							{
								System.out.println("item selected3434===" + response);               
								String urlplan = "https://www.freecharge.in/rest/plans/<opr>/<cir>/Mobile";

								urlplan =  urlplan.replaceAll("<opr>", response);
								urlplan =  urlplan.replaceAll("<cir>", circle);
								System.out.println("planurl====" + urlplan);							
								List<String> plantypelist = new ArrayList<String>();
								String[][] plan3darray;
								try {
									JSONObject jo1 = new JSONObject(planresp);
									JSONArray ja = jo1.getJSONArray("ALL_RECHARGE_PLANS");

									// One row per plan with five columns: 0 category, 1 talktime,
									// 2 validity, 3 amount, 4 description; PlanAdapter shows
									// columns 1 to 4.
									plan3darray = new String[ja.length()][5];

									for (int i = 0; i < ja.length(); i++) 
									{
										JSONObject jao = (JSONObject) ja.get(i);

										String type = jao.getString("name").trim();
										// A name such as "Data/3G" keeps the part after the first
										// slash, "3G", so it can match the tab names below.
										if(type.contains("/"))
										{
											type = type.substring(type.indexOf("/") + 1,type.length());
										}
										if(!plantypelist.contains(type)){
											plantypelist.add(type);
										}	

										String talktime = jao.getString("talktime").trim();
										String validity = jao.getString("validity").trim();
										String value = jao.getString("amount").trim();
										String details = jao.getString("description").trim();
										// A description mentioning "Full Talktime" overrides the
										// category, so that plan is listed only under the Full
										// Talktime tab.
										if (details.contains("Full Talktime")) {
											if (!plantypelist.contains("Full Talktime")) {
												plantypelist.add("Full Talktime");
												plan3darray [i][0] = "Full Talktime";
											} 
											else {
												plan3darray[i][0] = "Full Talktime";
											}
										} 
										else {
											plan3darray[i][0] = type;
										}

										plan3darray[i][1] = talktime;
										plan3darray[i][2] = validity;
										plan3darray[i][3] = value;
										plan3darray[i][4] = details;
									}

								} catch (JSONException e) {
									// A parse failure leaves an empty table, which leads to the
									// not-available toast below.
									plan3darray = new String[0][5];
									e.printStackTrace();
								} catch (Exception e) {
									plan3darray = new String[0][5];
									e.printStackTrace();
								}

								System.out.println("plantypelist===" + plantypelist);
								if (plan3darray.length > 0) 
								{ 
									final Dialog  planDialog = new Dialog(context);
									planDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
											WindowManager.LayoutParams.FLAG_DIM_BEHIND);
									planDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									planDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
									LayoutInflater lin1 = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
									View planView = lin1.inflate(R.layout.planlist, null);
									planDialog.setContentView(planView);
									// Sized from the activity's decor view: a 1080 by 1920 px
									// window gives a dialog of 1026 by 1785 px.
									planDialog.getWindow().setLayout((int) (getWindow().peekDecorView().getWidth() * 0.95),
											(int) (getWindow().peekDecorView().getHeight() * 0.93));
									planDialog.show();

									final ListView ListViewplan = (ListView) planView.findViewById(R.id.ListViewplan);
									final TextView textopcir = (TextView) planView.findViewById(R.id.textopcir);
									final TextView texttop = (TextView) planView.findViewById(R.id.texttop);
									final TextView texttopup = (TextView) planView.findViewById(R.id.texttopup);
									final TextView text2g = (TextView) planView.findViewById(R.id.text2g);
									final TextView text3g = (TextView) planView.findViewById(R.id.text3g);
									final TextView textmpp = (TextView) planView.findViewById(R.id.textmpp);

									textopcir.setText(""+circlename);

									// A tab label is made visible only when its category occurs
									// among the plans.
									for(int i=0; i< plantypelist.size();i++)
									{		
										String typ = plantypelist.get(i);
										if(typ.equals("Topup")) 
										{
											texttop.setVisibility(View.VISIBLE);
										}
										else if(typ.equals("Full Talktime")) 
										{
											texttopup.setVisibility(View.VISIBLE);
										}
										else if(typ.equals("2G")) 
										{
											text2g.setVisibility(View.VISIBLE);
										}
										else if(typ.equals("3G")) 
										{
											text3g.setVisibility(View.VISIBLE);
										}
										else if(typ.equals("Other")) 
										{
											textmpp.setVisibility(View.VISIBLE);
										}						
									}

									// This first pass counts rows per tab so each tab array can be
									// sized exactly; the five loops below then copy rows in their
									// original order. Categories other than the five tab names are
									// counted nowhere and dropped.
									final List<String> TOP = new ArrayList<String>();
									final List<String> TOPUP = new ArrayList<String>();
									final List<String> G2 = new ArrayList<String>();
									final List<String> G3 = new ArrayList<String>();
									final List<String> MPP = new ArrayList<String>();
									for(int i=0; i<plan3darray.length;i++)
									{
										String tp = plan3darray[i][0];	
										if(tp.equals("Topup")) 
										{
											TOP.add(tp);
										}
										else if(tp.equals("Full Talktime")) 
										{
											TOPUP.add(tp);
										}
										else if(tp.equals("2G")) 
										{
											G2.add(tp);
										}
										else if(tp.equals("3G")) 
										{
											G3.add(tp);
										}
										else if(tp.equals("Other")) 
										{
											MPP.add(tp);
										}						
									}
									final String[][] top3darray = new String[TOP.size()][5];

									final String[][] topup3darray = new String[TOPUP.size()][5];

									final String[][] g2darray = new String[G2.size()][5];

									final String[][] g3darray = new String[G3.size()][5];

									final String[][] mpplandarray = new String[MPP.size()][5];

									// k0 and the other counters only move on a match, so each tab
									// array is filled from index 0 without gaps, ending at the
									// length counted above.
									int k0 = 0;
									for (int j = 0; j < plan3darray.length; j++) 
									{
										if (plan3darray[j][0].equals("Topup")) 
										{
											top3darray[k0][0] = plan3darray[j][0];
											top3darray[k0][1] = plan3darray[j][1];
											top3darray[k0][2] = plan3darray[j][2];
											top3darray[k0][3] = plan3darray[j][3];
											top3darray[k0][4] = plan3darray[j][4];
											k0++;
										}
									}	

									int k1 = 0;
									for (int j = 0; j < plan3darray.length; j++) 
									{
										if (plan3darray[j][0].equals("Full Talktime")) 
										{
											topup3darray[k1][0] = plan3darray[j][0];
											topup3darray[k1][1] = plan3darray[j][1];
											topup3darray[k1][2] = plan3darray[j][2];
											topup3darray[k1][3] = plan3darray[j][3];
											topup3darray[k1][4] = plan3darray[j][4];
											k1++;
										}
									}

									int k4 = 0;
									for (int j = 0; j < plan3darray.length; j++) 
									{
										if (plan3darray[j][0].equals("2G")) 
										{
											g2darray[k4][0] = plan3darray[j][0];
											g2darray[k4][1] = plan3darray[j][1];
											g2darray[k4][2] = plan3darray[j][2];
											g2darray[k4][3] = plan3darray[j][3];
											g2darray[k4][4] = plan3darray[j][4];
											k4++;
										}
									}	

									int k5 = 0;
									for (int j = 0; j < plan3darray.length; j++) 
									{
										if (plan3darray[j][0].equals("3G")) 
										{
											g3darray[k5][0] = plan3darray[j][0];
											g3darray[k5][1] = plan3darray[j][1];
											g3darray[k5][2] = plan3darray[j][2];
											g3darray[k5][3] = plan3darray[j][3];
											g3darray[k5][4] = plan3darray[j][4];
											k5++;
										}
									}	

									int k6 = 0;
									for (int j = 0; j < plan3darray.length; j++) 
									{
										// Rows whose description has "Full Talktime" were already
										// relabelled while parsing, so this extra test admits no more
										// rows than MPP counted.
										if (plan3darray[j][0].equals("Other")  && !plan3darray[j][4].contains("Full Talktime")) 
										{
											mpplandarray[k6][0] = plan3darray[j][0];
											mpplandarray[k6][1] = plan3darray[j][1];
											mpplandarray[k6][2] = plan3darray[j][2];
											mpplandarray[k6][3] = plan3darray[j][3];
											mpplandarray[k6][4] = plan3darray[j][4];
											k6++;
										}
									}	

									// At open, the first non-empty tab in the order Topup, Full
									// Talktime, 2G, 3G, Other is shown and highlighted.
									if(top3darray.length > 0) 
									{								
										texttop.setBackgroundColor(Color.LTGRAY);
										// Tapping an amount fills editText2, the amount input of
										// the command dialog that was open when the plans arrived.
										PlanAdapter adapterplan = new PlanAdapter(context, top3darray, editText2, planDialog);
										ListViewplan.setAdapter(adapterplan);
										adapterplan.notifyDataSetChanged();
									} 
									else if(topup3darray.length > 0) 
									{								
										texttopup.setBackgroundColor(Color.LTGRAY);
										PlanAdapter adapterplan = new PlanAdapter(context, topup3darray, editText2, planDialog);
										ListViewplan.setAdapter(adapterplan);
										adapterplan.notifyDataSetChanged();
									} 
									else if(g2darray.length > 0) 
									{								
										text2g.setBackgroundColor(Color.LTGRAY);
										PlanAdapter adapterplan = new PlanAdapter(context, g2darray, editText2, planDialog);
										ListViewplan.setAdapter(adapterplan);
										adapterplan.notifyDataSetChanged();
									} 
									else if(g3darray.length > 0) 
									{								
										text3g.setBackgroundColor(Color.LTGRAY);
										PlanAdapter adapterplan = new PlanAdapter(context, g3darray, editText2, planDialog);
										ListViewplan.setAdapter(adapterplan);
										adapterplan.notifyDataSetChanged();
									} 
									else if(mpplandarray.length > 0) 
									{								
										textmpp.setBackgroundColor(Color.LTGRAY);
										PlanAdapter adapterplan = new PlanAdapter(context, mpplandarray, editText2, planDialog);
										ListViewplan.setAdapter(adapterplan);
										adapterplan.notifyDataSetChanged();
									}

									// Each tab click highlights itself, whitens the other four and
									// binds a new adapter over its own array; a tab with no rows
									// shows an empty list.
									texttop.setOnClickListener(new OnClickListener() {			
										@Override
										public void onClick(View v) {
											texttop.setBackgroundColor(Color.LTGRAY);		
											texttopup.setBackgroundColor(Color.WHITE);
											text2g.setBackgroundColor(Color.WHITE);
											text3g.setBackgroundColor(Color.WHITE);
											textmpp.setBackgroundColor(Color.WHITE);
											PlanAdapter adapterplan = new PlanAdapter(context, top3darray, editText2, planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();								
										}
									});

									texttopup.setOnClickListener(new OnClickListener() {			
										@Override
										public void onClick(View v) {
											texttop.setBackgroundColor(Color.WHITE);		
											texttopup.setBackgroundColor(Color.LTGRAY);
											text2g.setBackgroundColor(Color.WHITE);
											text3g.setBackgroundColor(Color.WHITE);
											textmpp.setBackgroundColor(Color.WHITE);
											PlanAdapter adapterplan = new PlanAdapter(context, topup3darray, editText2, planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();								
										}
									});

									text2g.setOnClickListener(new OnClickListener() {			
										@Override
										public void onClick(View v) {
											texttop.setBackgroundColor(Color.WHITE);		
											texttopup.setBackgroundColor(Color.WHITE);
											text2g.setBackgroundColor(Color.LTGRAY);
											text3g.setBackgroundColor(Color.WHITE);
											textmpp.setBackgroundColor(Color.WHITE);
											PlanAdapter adapterplan = new PlanAdapter(context, g2darray, editText2, planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();								
										}
									});

									text3g.setOnClickListener(new OnClickListener() {			
										@Override
										public void onClick(View v) {
											texttop.setBackgroundColor(Color.WHITE);		
											texttopup.setBackgroundColor(Color.WHITE);
											text2g.setBackgroundColor(Color.WHITE);
											text3g.setBackgroundColor(Color.LTGRAY);
											textmpp.setBackgroundColor(Color.WHITE);
											PlanAdapter adapterplan = new PlanAdapter(context, g3darray, editText2, planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();								
										}
									});

									textmpp.setOnClickListener(new OnClickListener() {			
										@Override
										public void onClick(View v) {
											texttop.setBackgroundColor(Color.WHITE);		
											texttopup.setBackgroundColor(Color.WHITE);
											text2g.setBackgroundColor(Color.WHITE);
											text3g.setBackgroundColor(Color.WHITE);
											textmpp.setBackgroundColor(Color.LTGRAY);
											PlanAdapter adapterplan = new PlanAdapter(context, mpplandarray, editText2, planDialog);
											ListViewplan.setAdapter(adapterplan);
											adapterplan.notifyDataSetChanged();								
										}
									});
								}
								else
								{
									Toast.makeText(context,"Sorry!!!\nTariff Plans not available for this Operator.",Toast.LENGTH_LONG).show();
								}
							
							}		
						}	
						else
						{
							// Operator mode: the id is compared with the first word of each
							// spinner item, so an item "Abc Prepaid" is tested as "Abc", and the
							// first item contained in or equal to the id is selected.
							if (response.length() > 2) {
								String oper = response.replace(" ", "").trim();
								System.out.println("item by url===" + oper);
								int coun = 0;		
								if (commonSpinner != null) {
									coun = commonSpinner.getAdapter().getCount();
								}			
								System.out.println("coun===" + coun);
								int ff = 0;
								for (int i = 0; i < coun; i++) {
									String spineritem = commonSpinner.getAdapter().getItem(i).toString().trim();		
									if (spineritem.contains(" ")) {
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
								// ff counts items checked without a match, so ff equal to coun
								// means none matched; with a null spinner both are 0 and the
								// not-found toast still shows.
								if (ff == coun) {
									Toast.makeText(context, "Sorry!!!\nWe can not find Operator. Please manualy select Operator from list.", Toast.LENGTH_LONG).show();
								}	 
							}
						}		
						progressDialog.dismiss();
						break;		
					}
				}
			};
		};
		t.start();	
	}

	/**
	 * Opens a searchable list of all phone contacts and, on a tap, writes the cleaned number into
	 * editText1. It returns cnumber at once, before any tap, so the value returned is the previous
	 * pick.
	 */
	public String FetchFromContactBase()
	{	
		final Dialog  contactDialog = new Dialog(BaseActivitySMS.this);
		contactDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View contactView = layoutInflater.inflate(R.layout.contactsearchrecharge, null);
		contactDialog.setContentView(contactView);
		contactDialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		contactDialog.show();

		ListView listView = (ListView) contactView.findViewById(R.id.ListView01);
		// Clearing list here also discards rows a share dialog had loaded; this picker itself
		// displays only nameList.
		list.clear();
		nameList.clear();
		ContentResolver contentResolver = getContentResolver();
		Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		while (cursor.moveToNext())
		{
			String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			ContactBean contact = new ContactBean();
			contact.setName(name);
			contact.setPhoneNo(number);
			list.add(contact);
			nameList.add(name + '\n' + number);
		}

		cursor.close();
		if ((nameList == null) || (nameList.size() == 0)) {
		} else {
			// Each string starts with the name, so sorting the strings orders the rows by name.
			Collections.sort(nameList);
		}

		adaptercont = new ArrayAdapter<String>(this, R.layout.contactrww,nameList);
		listView.setAdapter(adaptercont);
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Trace: "Abc" newline "+91 98765-43210" keeps the text from the newline, trims
				// it, strips non-digits to "919876543210", and, being 12 digits, is cut to the
				// last 10, "9876543210".
				cnumber = ((TextView)view).getText().toString();
				cnumber = cnumber.substring(cnumber.indexOf("\n"));
				fetchednumber = cnumber;
				fetchednumber = fetchednumber.trim();
				fetchednumber = SplRemoverInt(fetchednumber);	
				contactDialog.dismiss();
				if(fetchednumber.length() > 10) {
					fetchednumber = fetchednumber.substring(fetchednumber.length()-10);
				}
				System.out.println("Fetch number---- "+fetchednumber);
				// Writes into whatever editText1 refers to now, the number input of the dialog
				// whose icon opened this picker.
				editText1.setText(fetchednumber, TextView.BufferType.EDITABLE);
				fetchednumber = "";
			}
		});
		EditText inputSearch = (EditText) contactView.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				adaptercont.getFilter().filter(s);
			}
		});
		return cnumber;
	}

	public String SplRemoverInt(String paramString)
	{
		// Keeps only digits: "+91 98765-43210" becomes "919876543210". A null argument throws
		// NullPointerException.
		return paramString.replaceAll("[^\\d]", "");
	}

	/**
	 * Lists rows of a plan table laid out as in getOperatorPlan. Tapping an amount copies it into the given
	 * EditText and closes the plan dialog.
	 */
	public class PlanAdapter extends BaseAdapter {
		private Context activity;
		private String[][] plan3darray;
		private LayoutInflater inflater=null;
		private EditText amountField;
		private Dialog planDialog;

		public PlanAdapter(Context contmain,String[][] plan3darray, EditText amountField, Dialog planDialog) {
			activity = contmain;
			this.plan3darray = plan3darray;
			inflater = (LayoutInflater)activity.getSystemService(LAYOUT_INFLATER_SERVICE);
			this.amountField=amountField;
			this.planDialog=planDialog;
		}

		@Override
		public int getCount() {
			return plan3darray.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a row; getView reads rows straight from
			// plan3darray.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are recycled through a view holder, and the amount listener is set again on
			// each bind so it refers to the row's current position.
			View vi = convertView;
			final DataHolder holder;
			if (convertView == null) 
			{
				vi = inflater.inflate(R.layout.planlistrow, null);
				holder = new DataHolder();         

				holder.ttalktime = (TextView) vi.findViewById(R.id.ttalktime);
				holder.tvalidity = (TextView) vi.findViewById(R.id.tvalidity);
				holder.tvalue = (TextView) vi.findViewById(R.id.tvalue);
				holder.tdiscription = (TextView) vi.findViewById(R.id.tdiscription);

				vi.setTag(holder);
			} 
			else
				holder = (DataHolder) vi.getTag(); 

			holder.ttalktime.setText(""+plan3darray[position][1]);
			holder.tvalidity.setText(""+plan3darray[position][2]);
			holder.tvalue.setText(""+plan3darray[position][3]);
			holder.tdiscription.setText(""+plan3darray[position][4]);

			holder.tvalue.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The amount is cut at the first dot, so "149.00" becomes "149" and the
					// numeric amount input gets whole units only.
					String rs = plan3darray[position][3];
					if(rs.contains(".")) {
						rs = rs.substring(0,rs.indexOf("."));
					}
					amountField.setText(""+rs);
					planDialog.dismiss();		
				}
			});
			return vi;
		}

		public class DataHolder {

			TextView ttalktime,tvalidity,tvalue,tdiscription;		
		}
	}

	/**
	 * Checkbox list of ContactBean rows filterable by name; listcont is what is displayed and
	 * allContacts the unfiltered source.
	 */
	public class AdapterBase extends BaseAdapter{
		private Activity activity;
		private List<ContactBean> listcont;
		private List<ContactBean> allContacts;
		private LayoutInflater inflater = null;

		public AdapterBase(Activity demoActivity,List<ContactBean> contacts,List<ContactBean> data) { 
			activity = demoActivity;
			listcont = contacts;
			// allContacts always keeps the full list as the filter's source. listcont is swapped for
			// each filter result.
			allContacts = contacts;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public class DataHolder {
			TextView textcontname, textcontph;
			CheckBox checkBoxcont;
		}

		@Override
		public int getCount() {
			return listcont.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			DataHolder holder;
			if (convertView == null) {							
				vi = inflater.inflate(R.layout.contactrow, null);
				holder = new DataHolder();
				holder.textcontname = (TextView) vi.findViewById(R.id.textcontname);
				holder.textcontph = (TextView) vi.findViewById(R.id.textcontph);
				holder.checkBoxcont = (CheckBox) vi.findViewById(R.id.checkBoxcont);			
				vi.setTag(holder);		
			} else {				
				holder = (DataHolder) vi.getTag();
			}
			final ContactBean contact = listcont.get(position);

			holder.textcontname.setText(""+contact.getName());
			holder.textcontph.setText(""+contact.getPhoneNo());

			// The old listener is removed before setChecked because a recycled row still carries
			// the listener of the contact it showed before, and setChecked would otherwise write
			// this row's state into that other contact.
			holder.checkBoxcont.setOnCheckedChangeListener(null);
			holder.checkBoxcont.setChecked(contact.isCheck());
			holder.checkBoxcont.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					contact.setCheck(isChecked);
					System.out.println("pos=" + position + "--" + contact.getName());
				}
			});

			return vi;
		}
		private Filter fRecords;
		/**
		 * The filter is created on first use and reused afterwards.
		 */
		public Filter getFilter() {
			if(fRecords == null){
				fRecords = new RecordFilter();
			}
			return fRecords;
		}

		private class RecordFilter extends Filter 
		{
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults(); 
				System.out.println("filter text===="+constraint);
				if (constraint == null || constraint.length() == 0) {
					System.out.println("---------No need for filter--------");
					List<ContactBean> fRecords = allContacts;
					results.values = fRecords;
					results.count = fRecords.size();
				} else {
					List<ContactBean> fRecords = new ArrayList<ContactBean>();
					for (ContactBean s : allContacts) {
						if (s.getName().toUpperCase().contains(constraint.toString().toUpperCase()))
							fRecords.add(s);
					}
					results.values = fRecords;
					results.count = fRecords.size();
				}			
				return results;
			}
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results.count == 0) {
					System.out.println("if results.count == 0");
					listcont = (List<ContactBean>) results.values;
					notifyDataSetChanged();
				} else {	
					System.out.println("else results.count == 0");
					listcont = (List<ContactBean>) results.values;
					notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Label for the plan row of a command dialog: 16sp black centred text on the tariff gradient.
	 */
	private TextView getTextView1(String label) {
		TextView textView = new TextView(this);
		textView.setText(label);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.gradient_tariff);
		return textView;
	}

	private EditText getEditText1() {
		this.editText1 = new EditText(this);	
		this.editText1.setMaxLines(1);
		editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				5, getResources().getDisplayMetrics());
		int bottom = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
				.getDisplayMetrics());
		int right = this.editText1.getPaddingRight();
		int left = this.editText1.getPaddingLeft();
		this.editText1.setPadding(left, top, right, bottom);
		return this.editText1;
	}


	/**
	 * Same as getEditText1 for the second input, stored in editText2.
	 */
	private EditText getEditText2() {
		this.editText2 = new EditText(this);
		this.editText2.setMaxLines(1);
		editText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
		int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5, getResources().getDisplayMetrics());
		int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		int right = this.editText2.getPaddingRight();
		int left = this.editText2.getPaddingLeft();
		this.editText2.setPadding(left, top, right, bottom);
		return this.editText2;
	}


	/**
	 * Creates the phonebook icon, stores it in imgView and returns it; callers add it next to the
	 * number input and open the contact picker on a tap.
	 */
	private ImageView getImgView() {
		this.imgView = new ImageView(this);
		this.imgView.setImageResource(R.drawable.phbook);
		return this.imgView;
	}


	/**
	 * Builds the shared command dialog from mydialog with empty table rows that each caller fills,
	 * the tapped menu label as title and the operator name in the provider label. It starts
	 * non-cancelable; every caller shown then makes it cancelable.
	 */
	private Dialog getMyDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.mydialog);

		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle);
		text.setText(menuItems[selectedMenuIndex]);

		System.out.println("selectedMenuIndex = "+selectedMenuIndex);
		textViewProvider = (TextView) dialog
				.findViewById(R.id.textViewProvider);
		textViewProvider.setText(selectedoperatorname);	

		dialog.setCancelable(false);

		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK);
		buttonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the change-pin dialog, position 12, is checked before sending: the old PIN
				// must equal AppUtils.RECHARGE_REQUEST_PIN ignoring case and the new one must be
				// non-empty. A failed check returns with the dialog still open.
				if (selectedMenuIndex == 12) {
					String pinn = editText1.getText().toString().trim();
					String pinnew = editText2.getText().toString().trim();
					if (!AppUtils.RECHARGE_REQUEST_PIN.equalsIgnoreCase(pinn)) {					
						Toast.makeText(BaseActivitySMS.this,"Old Pin wrong.",Toast.LENGTH_LONG).show();
						return;
					}
					if (pinnew.length() <= 0) {
						Toast.makeText(BaseActivitySMS.this,"Invalid New Pin.",Toast.LENGTH_LONG).show();
						return;
					}
				}
				// The command is built before the dialog closes; getCommandString also clears both
				// inputs.
				createConfirmDialog(getCommandString());
				myDialog.dismiss();
			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL);
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				myDialog.dismiss();

			}
		});

		return dialog;

	}
	/**
	 * Assembles the SMS text from selectedMenuIndex, the stored operator code and the two inputs,
	 * then clears the inputs through reset. The last branch covers the operator services at
	 * positions 1 to 4.
	 */
	private String getCommandString() 
	{
		String command = "";

		String value1 = "";

		if (editText1 != null) {
			value1 = editText1.getText().toString();
		}
		if (editText2 != null) {
			value2 = editText2.getText().toString();
		}


		Log.d("command", ":spinnerSelection>" + selectedoperatorname);

		Log.i("getCommandString()", "Selected Menu :: " + selectedMenuIndex);

		System.out.println("dealer selectedMenuIndex==" + selectedMenuIndex);

		// Balance, credit list and debit list send the prefix, a space and the PIN, for example
		// "Bal 1234" when the PIN is 1234.
		if (selectedMenuIndex == 5 || selectedMenuIndex == 10 || selectedMenuIndex == 11) { 
			command = gprscommandsusr[selectedMenuIndex] + " "+AppUtils.RECHARGE_REQUEST_PIN;
		} 		
		else  if (selectedMenuIndex == 13|| selectedMenuIndex == 14) { 
			// Forget pin and forget password send the bare prefix with no PIN.
			command = gprscommandsusr[selectedMenuIndex] ;
		}
		else  if (selectedMenuIndex == 6 || selectedMenuIndex == 7) {  //payment transfer / revert
			// Transfer and revert join prefix, number, "A" and amount with no spaces, for example
			// "E9876543210A200" for a revert.
			command = gprscommandsusr[selectedMenuIndex] + value1+ "A" + value2;
		} else if (selectedMenuIndex == 12 || selectedMenuIndex == 8) { //change pin / complaint
			// URL-encoding turns spaces into "+" and other special characters into percent codes,
			// keeping the space-separated fields apart: old 1234 and new 5678 give "chgpin 1234
			// 5678".
			command = gprscommandsusr[selectedMenuIndex]+ " "+ URLEncoder.encode(value1) + " "+ URLEncoder.encode(value2);
		} else if (selectedMenuIndex == 9) { //complaint st
			command = gprscommandsusr[selectedMenuIndex] + " " + value1 +" "+ AppUtils.RECHARGE_REQUEST_PIN;
		} else if(selectedMenuIndex == 15) { //search number
			command = gprscommandsusr[selectedMenuIndex] + " " + value1 +" "+ AppUtils.RECHARGE_REQUEST_PIN;
		} else if(selectedMenuIndex == 16) { // create new user
			// Create user puts the encoded name before the number: name "ab" and number 9876543210
			// give "RegAc ab 9876543210 1234" for PIN 1234.
			command = gprscommandsusr[selectedMenuIndex] + " " + URLEncoder.encode(value2)+" " + value1 +" "+ AppUtils.RECHARGE_REQUEST_PIN;
		}  
		else {
			System.out.println("SMS menu selection--- else state;");
			// The test is false only for prefix "R" with operator code "RD", which is sent with
			// prefix "S" instead. Number 9876543210 and amount 100 give "RRV9876543210A100" with
			// code "RV" but "SRD9876543210A100" with "RD".
			if(!gprscommandsusr[selectedMenuIndex].equalsIgnoreCase("R") || !selectedoperatorshortcd.equalsIgnoreCase("RD")){
				command = gprscommandsusr[selectedMenuIndex] + selectedoperatorshortcd + value1 +"A" +value2;	
			} else {
				command= "S" +selectedoperatorshortcd+ value1 + "A" + value2;
			}
		}

		// reset runs after the values are read, so a dialog shown again starts blank.
		reset();
		return command;
	}

	/**
	 * Returns the spinner, when one is set, to its first item and empties both inputs.
	 */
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
	 * Shows the command with the PIN masked; OK sends the unmasked message by SMS to
	 * AppUtils.RECHARGE_REQUEST_MOBILENO.
	 */
	private void createConfirmDialog(final String message) {

		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);

		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle1);
		text.setText("Confirm Details");

		// One star per PIN character. Only a PIN preceded by a space is replaced, so "Bal 1234"
		// shows as "Bal ****".
		String maskedPw = "";
		for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
			maskedPw = maskedPw + "*";
		}

		String msg = message.replace(" "+AppUtils.RECHARGE_REQUEST_PIN, " "+maskedPw);
		TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(msg);

		dialog.setCancelable(true);
		final Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		buttonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Hiding OK first keeps the same dialog from sending twice; the dialog is
					// dismissed afterwards whether or not sending threw.
					buttonOK.setVisibility(Button.INVISIBLE);
					doRequest(AppUtils.RECHARGE_REQUEST_MOBILENO,message);

				} catch (Exception e) {				
					e.printStackTrace();
					Toast.makeText(BaseActivitySMS.this.getApplicationContext(),"Error in sending request.",Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * Exceptions from sendSMS are passed on to the caller, whose catch shows the error toast.
	 */
	private void doRequest(String mobileNumber, String message) throws Exception {
		Log.i("doRequest", "mobile number :: " + mobileNumber);
		try {		
			sendSMS(mobileNumber, "" + message);
		} catch (Exception e) {		
			throw e;
		}		
	}

	/**
	 * Sends one text message through the default SmsManager with no sent or delivery intents, so
	 * the app gets no report of the outcome.
	 */
	private void sendSMS(String mobileNumber, String message) {
		Log.i("SMS", "mobileNumber>" + mobileNumber);
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(mobileNumber, null, message, null, null);
	}

	/**
	 * Info dialog with scrollable text that only its buttons close; both buttons just dismiss it.
	 */
	private void getInfoDialog(final String message) {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);

		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView text = (TextView) dialog.findViewById(R.id.textViewtitle1);
		text.setText("Info");

		TextView textmsg = (TextView) dialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(message);
		textmsg.setMovementMethod(new ScrollingMovementMethod());

		dialog.setCancelable(false);

		Button buttonOK = (Button) dialog.findViewById(R.id.BTN_OK1);
		buttonOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});
		Button buttonCancel = (Button) dialog.findViewById(R.id.BTN_CANCEL1);
		buttonCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * Binds the header and drawer views from the current content; onCreate needs the menu buttons,
	 * listview and linlaybackgroundimg from here before it wires listeners.
	 */
	private void initialization() {

		btnMenuLine = (Button) findViewById(R.id.btnMenuLine);
		btnAboutMenu = (Button) findViewById(R.id.btnAboutMenu);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		linearContentLayout = (LinearLayout) findViewById(R.id.linearContentLayout);
		listview = (ListView) findViewById(R.id.listMenuItems);
		linlaybackgroundimg = (LinearLayout) findViewById(R.id.linlaybackgroundimg);
	}

	/**
	 * Shows the title of the entry at pos in arrayMenu as a long toast.
	 */
	private void displayMessage(int pos) {
		Toast.makeText(getBaseContext(), arrayMenu.get(pos).menuTitle,
				Toast.LENGTH_LONG).show();
	}


	/**
	 * Every id falls to default, so a click routed to the activity itself does nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}
	}


	/**
	 * Finishes this activity before starting the target, so Back from there does not return here;
	 * a non-null flag travels as the "from" extra.
	 */
	private void navigateScreen(Class objClass, String flag) {
		finish();
		Intent intent = new Intent(BaseActivitySMS.this, objClass);
		if (flag != null)
			intent.putExtra("from", flag);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	    
	}

	/**
	 * Back finishes this screen and opens HomeScreenActivitySMS with a left slide, Home moves the
	 * task back, and both return true to mark the key handled; other keys go to the default
	 * handling.
	 */
	@Override	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			Intent inte = new Intent(BaseActivitySMS.this, HomeScreenActivitySMS.class);
			startActivity(inte);			
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);			
		} else if(keyCode == KeyEvent.KEYCODE_HOME){
			moveTaskToBack(true);
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
