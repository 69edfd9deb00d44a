/*
 * Holds shared constants: key strings, the mobile number and PIN put into request URLs, and URL
 * templates whose angle-bracket placeholders are filled with String.replace before a request is
 * sent. It also has a helper that joins a string array with commas. The daily statement screen,
 * for example, fills the Reports template's <mobileno>, <pinnumber>, <startdt>, <enddt> and <cmd>
 * slots from these values.
 */
package com.bravebex.mobilerecharge;

public class AppUtils {
	public static final String GATEWAY_NUMBER_PREFERENCE = "gatewaynumber";
	public static final String GATEWAY_NUMBERS_LIST_PREFERENCE = "all_gatewaynumbers";
	public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
	public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
	
	public static final String GTALK_USERID_PREFERENCE = "gtalkuser";
	public static final String ACTIVITY_STACK_PREFERENCE = "activitystack";
	public static final String DROP_IN_INBOX_PREFERENCE = "drop_in_inbox";
	public static final String NewMsg_PREFERENCE = "newmsg";
	public static final String TOAST_MSG_PREFERENCE = "toast_msg";
	public static final String UB_PREFERENCE = "ub_balance";
	public static final String UN_PREFERENCE = "un_name";
	public static final String UT_PREFERENCE = "ut_type";
	
	/**
	 * These two are not final, so other code may reassign them at runtime. The report screen reads
	 * them each time it builds a URL, so a change applies to the next request.
	 */
	public static  String RECHARGE_REQUEST_MOBILENO = "9000000001";
	public static  String RECHARGE_REQUEST_PIN = "";	
	
	/**
	 * This base ends in '?' and is joined directly to RECHARGE_REQUEST_URL_PARAMETERS, which has
	 * no '?'. The APIAndroid bases below end without one, and their parameter strings begin with
	 * '?'.
	 */
	public static final String RECHARGE_REQUEST_URL = "https://www.recharge-api.example/ReCharge/APIs.aspx?";
	
	public static final String RECHARGE_REQUEST_URL_PARAMETERS = "Mob=<mobile_number>&message=<message>&source=ANDROID";
	
	/**
	 * These are full templates with the placeholder in the path rather than the query. <mobno>, or
	 * <opr> and <cir>, must be replaced before use.
	 */
	public static final String Operator_Api = "https://www.freecharge.in/rest/operators/mapping/V/<mobno>";
	public static final String Plan_Api="https://www.freecharge.in/rest/plans/<opr>/<cir>/Mobile";
	
	public static final String PLAN_OFFER_URL="https://www.recharge-api.example/ReCharge/APIAndroid.aspx";
	public static final String PLAN_OFFER_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&Circle=<circle>&Service=<service>&source=ANDROID";
	
	// Joins the non-empty entries with commas
	public static String arrayToString(String[] data)
	{
		StringBuilder result = new StringBuilder();
		for (int i=0;i<data.length;i++) {
			// The check is on the builder's length, not on i, so skipped leading entries never
			// cause a leading comma. {"", "a", null, "b"} gives "a,b", an empty array gives "",
			// and a null array throws at data.length.
			if (result.length() == 0) {
				if(data[i]!=null && !(data[i].equals(""))){
					result.append(data[i]);				

				}
			} else{
				if(data[i]!=null && !(data[i].equals(""))){					
					result.append("," + data[i]);
					
				}
			}
		}
		return result.toString();
	}
	
	/**
	 * The command is fixed to OFFERLIST here, so only <mobile_number> and <pin> need filling.
	 */
	public static final String OFFER_URL="https://www.recharge-api.example/ReCharge/APIAndroid.aspx?Mob=<mobile_number>&pin=<pin>&Cmd=OFFERLIST&source=ANDROID";
	public static final String OFFER_IMAGE_URL="http://www.recharge-api.example/Recharge";
	public static final String OFFER_SUBMIT_URL="https://www.recharge-api.example/ReCharge/APIAndroid.aspx";
	public static final String GETCHILD_URL_PARAMETERS = "?Mob=<mobile_number>&pin=<message>&Cmd=GETCHILD&source=ANDROID";
	
	public static final String DTH_PAYMENT_REQUEST_URL ="https://www.recharge-api.example/ReCharge/APIAndroid.aspx";
	public static final String DTH_PAYMENT_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&source=ANDROID";
	public static final String DTH_SCHEME_REQUEST_URL_PARAMETERS = "?Mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&ServiceId=<serviceid>&source=ANDROID";
	public static final String MOBILE_SECURITY_REQUEST_URL="https://www.recharge-api.example/ReCharge/APIAndroid.aspx";	
	public static final String MOBILE_SECURITY_REQUEST_URL_PARAMETERS = "?mob=<mobileno>&pin=<pinnumber>&Cmd=<comm>&rechargemob=<mob>&email=<email>&name=<name>&source=ANDROID";	
	/**
	 * Reports takes its command through <cmd> (the daily statement screen passes DailyReport),
	 * while FOS_Statements has its command fixed.
	 */
	public static final String Reports = "https://www.recharge-api.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
	public static final String FOS_Statements = "https://www.recharge-api.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=FosStatement&source=ANDROID";
	
	public static  final String share_text="Hello, "+"\n"+"Mobile Recharge is now on Google Play Store "+"\n"+"https://play.google.com/store/apps/details?id=com.bravebex.mobilerecharge";
	
}
