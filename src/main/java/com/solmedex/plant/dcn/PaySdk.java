/*
 * Chooses a billing path from the SIM operator and runs in-app purchases through GameInterface. A
 * lazily created singleton keeps the Application, the current Activity and a cached operator code.
 * onApplicationCreate must run before anything that detects the operator, because detection reads
 * the telephony service from the stored Application. onActivityCreate then stores the Activity
 * used for toasts and billing and initializes GameInterface. requestPay passes the JSON's payCode
 * to GameInterface.doBilling and reports the result through RequestPayCallback.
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

public class PaySdk {
    /**
     * Operator codes returned by getPhoneOperator; m_phoneOperator starts at -1, which means the
     * operator has not been detected yet.
     */
    public final static int CHINA_MOBILE = 1;
    public final static int CHINA_UNIT = 2;
    public final static int CHINA_NET = 3;

    private static PaySdk s_instance = null;

    private Activity m_activity ;
    private Application m_app ;

    private int m_phoneOperator ;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so lifecycle
     * state stored by one caller is seen by all.
     */
    public static PaySdk getInstance() {
        if (s_instance == null) {
            s_instance = new PaySdk();
        }
        return s_instance;
    }

    public static int jniGetSimOperator(){
        return PaySdk.getInstance().getPhoneOperator();
    }

    public PaySdk() {
        m_activity = null;
        m_app = null;

        m_phoneOperator = -1;
    }

    public void onApplicationCreate(Application app) {
        m_app = app;

        // m_app must be assigned before getPhoneOperator runs; CHINA_MOBILE loads the megjb native
        // library, while CHINA_UNIT and any other operator get no setup.
        if(getPhoneOperator() == CHINA_UNIT) {
            // 联通支付无需初始化
        } else if (getPhoneOperator() == CHINA_MOBILE){// 移动支付
            // 初始化咪咕游戏基地
            System.loadLibrary("megjb");
        }
    }

    public void onActivityCreate(Activity activity){
        m_activity = activity;

        if(getPhoneOperator() == CHINA_MOBILE) {
            //计费
            initMiguPaySdk(activity);
        }
    }


    public void onPause() {
        // The operator is cached after first detection, so this and onResume only return the
        // stored value.
        getPhoneOperator();
    }

    public void onResume() {
        getPhoneOperator();
    }

    public void onExit(final ExitGameCallback callback) {
    }

    public void requestPay(JSONObject json, final RequestPayCallback callback) {
        // Only CHINA_MOBILE is handled; for any other operator neither callback method runs.
        if (getPhoneOperator() == CHINA_MOBILE) {
            requestMiguPay(json, callback);
        }
    }

    /****
     * ************************************************************************* *************移动支付***************
     * ************************************************************************
     */
    private void initMiguPaySdk(Activity activity) {
        GameInterface.initializeApp(activity);
    }

    private void requestMiguPay(JSONObject json, final RequestPayCallback callback) {
        try {
            // A string round trip gives the callbacks their own copy of the request.
            JSONObject f_json = new JSONObject(json.toString());
            final RequestPayCallback f_callback = callback;

            String payCode = json.getString("payCode");
            // A missing payCode throws JSONException, which is caught below and runs no callback;
            // an already activated code only shows a toast.
            if (GameInterface.getActivateFlag(payCode)) {
                Toast.makeText(m_activity, payCode + "已购买过",Toast.LENGTH_SHORT).show();
            }else{
                GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback(){
                    @Override
                    public void onResult(int resultCode, String billingIndex, Object obj) {
                        String result = "";
                        // Code 1 reports success without a toast; code 2 and every other code show
                        // a toast and report error, both passing the copy.
                        switch(resultCode){
                            case 1: // 购买成功
                                result = "购买道具：" + billingIndex + "] 成功！";
                                f_callback.success(f_json);
                                break;
                            case 2: // 购买失败
                                result = "购买道具：" + billingIndex + "] 失败！";
                                Toast.makeText(m_activity, result,Toast.LENGTH_SHORT).show();
                                f_callback.error(f_json);
                                break;
                            default:
                                result = "购买道具：" + billingIndex + "] 取消！";
                                Toast.makeText(m_activity, result,Toast.LENGTH_SHORT).show();
                                f_callback.error(f_json);
                                break;
                        }

                    }
                };

                GameInterface.doBilling(m_activity, 2, 2, payCode, null, payCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /****
     * ************************************************************************* ***************联通支付*************
     * ************************************************************************
     */
    public void initUnipaySdk(Application app) {
    }

    private void requestUniPay(JSONObject json, final RequestPayCallback callback) {
    }


    /****
     * ************************************************************************* ***************电信支付*************
     * ************************************************************************
     */
    private void initEgamePaySdk(Activity activity) {

    }

    private void requestEgamePay(JSONObject json, final RequestPayCallback callback) {
    }

    /****
     * *************************************************************************
     * *************公用**************
     * ************************************************************************
     */


    interface ExitGameCallback {
        public void confirm();

        public void cancel();
    }

    interface RequestPayCallback {
        public void success(JSONObject json);

        public void error(JSONObject json);
    }

    private int getPhoneOperator() {
        // Any positive value means detection already ran, so the SIM is read at most once per
        // instance.
        if (m_phoneOperator > 0) {
            return m_phoneOperator;
        }

        // Set before the SIM is read, so a missing or unlisted operator code leaves CHINA_MOBILE.
        m_phoneOperator = CHINA_MOBILE;


        // If the standard telephony service lookup returns null, the service named "phone2" is
        // tried instead.
        TelephonyManager iPhoneManager = (TelephonyManager) m_app.getSystemService(Context.TELEPHONY_SERVICE);
        if (iPhoneManager == null) {
            iPhoneManager = (TelephonyManager) m_app.getSystemService("phone2");
        }

        String simOperator = iPhoneManager.getSimOperator();
        // Example: "46001" gives CHINA_UNIT (2), "46003" gives CHINA_NET (3), and "" or "46011"
        // keeps CHINA_MOBILE (1).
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
