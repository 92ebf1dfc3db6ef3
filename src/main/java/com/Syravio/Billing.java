package com.Syravio;

import android.app.Activity;

import com.ltad.core.Adunion;

public class Billing {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static final String LEASE_PAYCODE = "000000000000";
	
	public final static  byte INITIAL = 0;
	public final static  byte SUCCEED = 100;
	public final static  byte FAIL = -1;
	public final static  byte DEALWITH = 50;
	
	private static int mProductNum;  
	private static String mPaycode;  
	public static boolean isBuyAgian;
	public static int buyGameForm;
	
	public static int BUYFORMGAME=1;
	public static int BUYFORMLEVEL=2;
	public static int BUYFORMGAMEBUTTON=3;
	private static final int PRODUCT_NUM=1;
	public static int BUYSW=4;
	public static String[] billingIndex={"","","","","","","","","","","","","1","2","","","","3","4","5"};
	public static boolean[] buyAgian={false,false,false,false,false,false,false,false,false,false,false,false,true,true,false,false,false,true,true,true};
	public static byte sms_value=0x00;
	public static byte getResult(){
		return sms_value;
	}
	public static void setResult(byte value){
		sms_value=value;
	}
	public static void initBilling(Activity act)
	{
	}
	public static void sendMessage(Activity context,int index)
	{
		callBillingSuccess(index);
	}
	public static native void callBillingSuccess(int index);
	public static native void callBillingfaile(int index);
	
	
	public static void showMoreGame(){
		Adunion.getInstance(AppActivity.instance).linkTo(Adunion.LINK_TYPE_MOREGAME);
	}
	
	public static void startGame() {
		Adunion.getInstance(AppActivity.instance).showInterstitial("1");
		Adunion.getInstance(AppActivity.instance).showBannerAd(1);
		
	}
	public static void pauseGame() {
		Adunion.getInstance(AppActivity.instance).showInterstitial("2");
		Adunion.getInstance(AppActivity.instance).showBannerAd(1);
		
	}
	public static void winGame() {
			Adunion.getInstance(AppActivity.instance).showInterstitial("3");
			Adunion.getInstance(AppActivity.instance).showBannerAd(1);
		
	}
	public static void tvShow() {
		Adunion.getInstance(AppActivity.instance).showInterstitial("5");
		Adunion.getInstance(AppActivity.instance).showBannerAd(1);
		
	}
}
