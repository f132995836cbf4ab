/*
 * Selects a billing route from the SIM operator and performs purchases through GameInterface. The
 * single shared instance holds the Application, the Activity and a cached operator code.
 * onApplicationCreate has to come first because operator detection reads the telephony service
 * from the stored Application. onActivityCreate supplies the Activity used by GameInterface,
 * toasts and billing. requestPay reaches GameInterface.doBilling only for CHINA_MOBILE and answers
 * through RequestPayCallback.
 */
package com.solmedex.plant.dcn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class PlantPaySdk {
	/**
	 * Values returned by getPhoneOperator; the -1 set in the constructor marks an undetected
	 * operator.
	 */
	public final static int CHINA_MOBILE = 1;
	public final static int CHINA_UNIT = 2;
	public final static int CHINA_NET = 3;
	
	private static PlantPaySdk s_instance = null;
	
	private Activity m_activity ;
	private Application m_app ;
	
	private int m_phoneOperator ;
	
	/**
	 * Lazy singleton: the first call constructs the instance and every later call returns it.
	 */
	public static PlantPaySdk getInstance() {
		if (s_instance == null) {
			s_instance = new PlantPaySdk();
		}
		return s_instance;
	}
	
	public static int jniGetSimOperator(){
		return PlantPaySdk.getInstance().getPhoneOperator();
	}	
	
	public PlantPaySdk() {
		m_activity = null;
		m_app = null;
		
		m_phoneOperator = -1;
	}
	
	public void onApplicationCreate(Application app) {
		m_app = app;
		
		// Needs m_app assigned just above; CHINA_MOBILE loads megjb, while CHINA_UNIT and other
		// operators do nothing here.
		if(getPhoneOperator() == CHINA_UNIT) {
			// 联通支付无需初始化
		} else if (getPhoneOperator() == CHINA_MOBILE){// 移动支付
			// 初始化咪咕游戏基地
			System.loadLibrary("megjb");
		}
	}
	
	public void onActivityCreate(Activity activity){
		m_activity = activity;
		
		// Keeps the Activity for later toasts and billing; GameInterface is initialized only for
		// CHINA_MOBILE.
		if(getPhoneOperator() == CHINA_MOBILE) {
			//计费
			initMiguPaySdk(activity);
		} 
	}
	
	
	public void onPause() {
		// Once detected, the operator is cached, so this call only returns the stored value.
		getPhoneOperator();
	}

	public void onResume() {
		getPhoneOperator();
	}

	public void onExit(final ExitGameCallback callback) {
	}
	
	public void requestPay(JSONObject json, final RequestPayCallback callback) {		
		// Other operators are ignored, and the callback is never called for them.
		if (getPhoneOperator() == CHINA_MOBILE) { 
			requestMiguPay(json, callback);
		}  
	}
	/****************************************************************************************************************
	 *                                                                     *************移动支付***************
	 *****************************************************************************************************************/
			
	// 初始化移动
	private void initMiguPaySdk(Activity activity) {
		GameInterface.initializeApp(activity);
	}

	private void requestMiguPay(JSONObject json, final RequestPayCallback callback) {
		try {
			// The callbacks get this copy, made by serializing and reparsing the request.
			JSONObject f_json = new JSONObject(json.toString());	
			final RequestPayCallback f_callback = callback;
			
			// Without a payCode a JSONException is thrown and caught below, so no callback runs.
			String payCode = json.getString("payCode"); 
			// For a code already activated in GameInterface, only a toast appears and no callback
			// runs.
			if (GameInterface.getActivateFlag(payCode)){
				Toast.makeText(m_activity, payCode + "\u5bb8\u8336\u5598\u6d94\u62cc\u7e43",Toast.LENGTH_SHORT).show();
			}else{
				GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback(){
					@Override
					public void onResult(int resultCode, String billingIndex, Object obj) {
					    String result = "";
						// 1 calls success with no toast; 2 and any other code show a toast and
						// call error.
						switch(resultCode){
							case 1: // 购买成功
							    result = "\u7490\ue15d\u62f1\u95ac\u64b3\u53ff\u951b\ufffd" + billingIndex + "] \u93b4\u612c\u59db\u951b\ufffd";
							    f_callback.success(f_json);
							    break;
							case 2: // 购买失败
							    result = "\u7490\ue15d\u62f1\u95ac\u64b3\u53ff\u951b\ufffd" + billingIndex + "] \u6fb6\u8fab\u89e6\u951b\ufffd";
							    Toast.makeText(m_activity, result,Toast.LENGTH_SHORT).show();	
							    f_callback.error(f_json);
							    break;
							default:
							    result = "\u7490\ue15d\u62f1\u95ac\u64b3\u53ff\u951b\ufffd" + billingIndex + "] \u9359\u6828\u79f7\u951b\ufffd";
							    Toast.makeText(m_activity, result,Toast.LENGTH_SHORT).show();	
							    f_callback.error(f_json);
							    break;
						}

					}
				};
				
				// The outcome is delivered to payCallback.onResult.
				GameInterface.doBilling(m_activity, 2, 2, payCode, null,payCallback); 
			}
		} catch (JSONException e) {
				e.printStackTrace();
		}

	}

	/****************************************************************************************************************
	 *                                                                     ***************联通支付*************
	 *****************************************************************************************************************/	
	public void initUnipaySdk(Application app) {
	}

	private void requestUniPay(JSONObject json, final RequestPayCallback callback) {
	}	


	/****************************************************************************************************************
	 *                                                                     ***************电信支付*************
	 *****************************************************************************************************************/	
	private void initEgamePaySdk(Activity activity) {
		
	}
	
	private void requestEgamePay(JSONObject json, final RequestPayCallback callback){
	}

	/****************************************************************************************************************
	 *                                                                     ***************公用**************
	 *****************************************************************************************************************/
	
	
	interface ExitGameCallback {
		public void confirm();
		public void cancel();
	}

	interface RequestPayCallback {
		public void success(JSONObject json);
		public void error(JSONObject json);
	}
	
	private int getPhoneOperator() {
		// A positive value means detection already ran, so the SIM is read at most once per
		// instance.
		if(m_phoneOperator > 0) {
			return m_phoneOperator;
		}

		// Assigned before the lookup, so an empty or unrecognized SIM operator leaves
		// CHINA_MOBILE.
		m_phoneOperator = CHINA_MOBILE;

		// Falls back to the service named "phone2" when the telephony service lookup returns null.
		TelephonyManager iPhoneManager = (TelephonyManager) m_app.getSystemService(Context.TELEPHONY_SERVICE);
		if(iPhoneManager == null) {
			iPhoneManager = (TelephonyManager) m_app.getSystemService("phone2");
		}
		
		String simOperator = iPhoneManager.getSimOperator();
		// Example: "46002" gives CHINA_MOBILE (1), "46001" gives CHINA_UNIT (2), "46003" gives
		// CHINA_NET (3), and "46011" keeps the default CHINA_MOBILE.
		if (simOperator == null || simOperator.length() <= 0) {
			// 无SIM卡信息时默认为移动
		} else if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007")) {
			m_phoneOperator = CHINA_MOBILE;
		} else if (simOperator.equals("46001")) {
			m_phoneOperator = CHINA_UNIT;
		} else if (simOperator.equals("46003")) {
			m_phoneOperator = CHINA_NET;
		}

		return m_phoneOperator;
	}
}
