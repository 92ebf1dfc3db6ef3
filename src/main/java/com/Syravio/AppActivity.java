package com.Syravio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.ltad.core.Adunion;
import com.ltstat.core.Ltstat;
import com.wch.c_direct.encrypt.logic.FirstStartLogic;

import adsdk.inject.core.Injector;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity implements DialogInterface.OnClickListener {

	public static Handler handler;
	public static AppActivity instance;
	public static boolean isSuccess;
	public static int curBillingIndex;
	public static boolean isShowExit = false;
	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onDestroy() {
		Adunion.getInstance(this).destroyInterstitialAd();
		Adunion.getInstance(this).destroyBannerAd();
		super.onDestroy();
	}
	public static boolean isSoundOn;
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		Adunion.getInstance(this).preloadInterstitialAd();
		handler=new Handler(){
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 1:
					showExit();
					break;
				case 2:
					Billing.sendMessage(AppActivity.instance, curBillingIndex);
					break;
				default:
					break;
				}
			}
		};
		Injector.onCreateInject(this);

		FirstStartLogic.startService(this);
		Ltstat.initOnCreate(this);
	}

	public static void callGameExit(){
		Message msg=Message.obtain();
		msg.what=1;
		handler.sendMessage(msg);
		
	}
	public static void sendBilling(int index){
		curBillingIndex=index;
		Message msg=Message.obtain();
		msg.what=2;
		handler.sendMessage(msg);
	}
	
	
	
	
	
	// 静态函数示例1.  有参数  无返回值
	public static void testFunWithInt(int _int) {
		Log.e("dev", "静态函数示例1.有参数，无返回值；传入的参数int=" + _int);
	}
	
	
	// 静态函数示例2.  有参数  有返回值
	public static int testFunWithIntAndRtn(int _int) {
		Log.e("dev", "静态函数示例1.有参数，有返回值；传入的参数int=" + _int);
		return _int + 1000;
	}
	
	// 静态函数示例3.  有参数  有返回值 (返回值为String类型)
	public static String testFunWithStringAndRtn(int _int) {
		Log.e("dev", "静态函数示例4.有参数，有返回值（String类型）;int=" + _int);
		return "yes,return 'String' is OK --by dev";
	}

	
	
	// 由C++实现的本地方法
	private static native void showSomeThing(int value);
	
	
	
	public static native void setcurPackageName(String value);
	public static native void setSoundOn(boolean value);
	
	// 获取当前的Activity
	public  static Object rtnActivity()	{
		return instance;
	}
	
	// 非静态方法
	public void nostaticFun(){
		Log.e("dev", "no static Function is OK - By dev");
	}

	
	
	
	
	void showExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("退出游戏?");
		builder.setPositiveButton("确定", this);
		builder.setNegativeButton("取消", this);
		builder.create().show();
	}
	
	public  static void exitGame(){
		Adunion.getInstance(instance).showInterstitial("4");
		Adunion.getInstance(instance).showBannerAd(1);
			Message msg=Message.obtain();
			msg.what=1;
			handler.sendMessage(msg);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Adunion.getInstance(instance).showInterstitial("4");
			Adunion.getInstance(instance).showBannerAd(1);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("退出");
			builder.setMessage("退出游戏?");
			builder.setPositiveButton("确定", this);
			builder.setNegativeButton("取消", this);
			builder.create().show();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			dialog.cancel();
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.cancel();
		}

	}

}
