/*
 * Hosts the cocos2d-x game view and bridges purchase and exit requests to Android UI. purchase and
 * quitGame post messages to a static Handler, which acts on the static s_activity set at the end
 * of onCreate. Purchases go through the PaySdk singleton, and their outcome returns as
 * purchaseSuccess or purchaseFailed messages through AndroidNDKHelper. The back key and the exit
 * message both open a confirmation dialog.
 */
package com.solmedex.plant.dcn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.easyndk.classes.AndroidNDKHelper;
import com.utils.classes.Utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class PlantActivity extends Cocos2dxActivity{

	public static final int MSG_EXIT = 0;
	public static final int MSG_PURCHASE = 1;

	static{
		// A failure to load the cocos2dcpp library is logged instead of thrown, so class
		// initialization still completes.
		try{

			System.loadLibrary("cocos2dcpp");
		}catch(UnsatisfiedLinkError e){

			Log.e("Init error", "Fail to load jni lib");
		}
		s_activity = null;
	}

	public static PlantActivity s_activity;
	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that
	 * initializes this class; both cases use s_activity, which must already be set.
	 */
	private static Handler m_handle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_EXIT:
				Log.d("fruit:", "on exit message");
				s_activity.showConfirmExitDialog();
				break;
			case MSG_PURCHASE:
				Log.d("fruit:", "handle message, purchase item:"+msg.getData().getString("json"));

				try {
					JSONObject json = new JSONObject(msg.getData().getString("json"));
					s_activity.requestPay(json);
				}catch(Exception e){
					Log.d("fruit:", "handle message, Exception, purchase item"+msg.getData().getString("json"));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		//禁止屏幕锁屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// PaySdk.onActivityCreate detects the operator through the Application stored by
		// PaySdk.onApplicationCreate, so that call must already have run.
		AndroidNDKHelper.SetNDKReciever(this);
		Utils.sharedUtils(this, getString(R.string.channel));
		PaySdk.getInstance().onActivityCreate(this);
		s_activity = this;

	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView(){

		Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		view.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return view;
	}


	@Override
	protected void onPause(){
		super.onPause();
		PaySdk.getInstance().onPause();
	}

	@Override
	protected void onResume(){
		super.onResume();
		PaySdk.getInstance().onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void quitGame() {

		// Posts to the handler so the dialog is built on the handler's thread rather than the
		// caller's.
		Message msg = new Message();
		msg.what = MSG_EXIT;
		m_handle.sendMessage(msg);
	}

	public void showConfirmExitDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(s_activity);
        builder.setMessage("每日登陆奖励丰厚哦！");
        builder.setTitle("是否退出？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                	dialog.dismiss();

                	// Calls Utils.nativeCloseApp before finishing the activity; the negative
                	// button only dismisses.
                	Utils.nativeCloseApp();

		            s_activity.finish();
                }
            });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        builder.create().show();
	}

	public void moreGame(final JSONObject jsonObj) throws JSONException{
		Utils.moreGame();
	}

	public void checkMusic(final JSONObject jsonObj) throws JSONException {
	}

	public void purchase(final JSONObject jsonObj) throws JSONException {

		// The JSON travels as a string in the message Bundle and is parsed again in handleMessage,
		// where a bad string is only logged and the purchase is dropped.
		String sJson = jsonObj.toString();

		Log.d("fruit:", "start purchase "+sJson);
		Message msg = new Message();
		msg.what = MSG_PURCHASE;
		Bundle bundle = new Bundle();
		bundle.putString("json", sJson);
		msg.setData(bundle);
		if(m_handle != null){
			m_handle.sendMessage(msg);
		}else{
			Log.d("fruit:", "purchase\' handle is null, fail to send message"+sJson);
		}
	}

	public void purchaseSuccess(JSONObject json) {
		AndroidNDKHelper.SendMessageWithParameters("purchaseSuccess", json);
	}

	public void purchaseFailed(JSONObject json) {
		AndroidNDKHelper.SendMessageWithParameters("purchaseFailed", json);
	}

	public void requestPay(JSONObject json) {
		// Maps PaySdk outcomes to the native messages; nothing is sent if PaySdk does not handle
		// the current operator.
		PaySdk.getInstance().requestPay(json, new PaySdk.RequestPayCallback(){

			@Override
			public void success(JSONObject json) {
				purchaseSuccess(json);
			}

			@Override
			public void error(JSONObject json) {
				purchaseFailed(json);
			}

		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 侦测按键事件

		Log.d("hellocpp", "on key down");

		// Back is consumed and opens the exit dialog; other keys keep default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			s_activity.showConfirmExitDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void exitGame(){
		// Confirming finishes the activity and ends the process with System.exit(0); cancelling
		// only shows a toast.
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				PlantActivity.this.finish();
				System.exit(0);
			}

			public void onCancelExit() {
				Toast.makeText(PlantActivity.this, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
