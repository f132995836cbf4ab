/*
 * Collects device model, OS release, package version, a channel-based name and the SIM operator
 * type into static fields, then hands them out through static getters. Constructing Utils,
 * normally through sharedUtils, fills the fields from the given activity; getters called before
 * that return the preset defaults. moreGame also needs the stored activity, so an instance must
 * exist first.
 */
package com.utils.classes;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solmedex.plant.dcn.PlantActivity;

public class Utils {
	/**
	 * Cached by sharedUtils, but the public constructor overwrites every shared static field each
	 * time it runs.
	 */
	private static Utils m_utils = null;
	private static  PlantActivity m_context = null;
	
	private static String m_deviceId = "default";
	private static String m_gameName = "CutFruit";
	private static String m_gameVer = "0";
	private static String m_spName = "joyme";
	private static String m_deviceVersion = "default";
	private static String m_pos = "default";
	private static String m_comm = "default";
	public Utils(PlantActivity context, String mmChannel){
		m_context = context;
		// For example, channel "abc" gives the name "zm_abc".
		m_spName = "zm_"+mmChannel;
		m_deviceId = Build.MODEL;
		// Must run after m_context is set, because it reads the package manager from it.
		computeGameVersion();
		m_deviceVersion = Build.VERSION.RELEASE;
		initPhoneUseMobileType();

	}
	
	public static Utils sharedUtils(PlantActivity context, String mmChannel)
	{
	    // Not synchronized; later calls ignore their arguments and return the first instance.
	    if (m_utils == null)
	    {
	    	m_utils = new Utils(context,  mmChannel);
	    }
	    return m_utils;
	}
	
	public void computeGameVersion(){
		PackageManager pm = m_context.getPackageManager();
        try {
			PackageInfo packInfo = pm.getPackageInfo(m_context.getPackageName(),0);
			m_gameVer = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure m_gameVer keeps its previous value, "0" on the first run.
			e.printStackTrace();
		}
       
		
	}
	public static String getDeviceInf(){
		return m_deviceId;
	}
	public static String getGameName(){
		return m_gameName;
	}
	public static String getGameVersionCode(){
		return m_gameVer;
	}
	public static String getSpName(){
		return m_spName;
	}
	
	public static String getSystemVersion(){
		return m_deviceVersion;
	}
	
	public static String getPos(){
		return m_pos;
	}
	
	public static String getComm(){
		return m_comm;
	}

	public static void moreGame(){
		Intent intent = new Intent();        
		intent.setAction("android.intent.action.VIEW");    
        Uri content_url = Uri.parse("http://www.play.cn");   
        intent.setData(content_url);  
        // Throws NullPointerException if called before any Utils is constructed, since m_context
        // is still null.
        m_context.startActivity(intent);
	}
	public void initPhoneUseMobileType() {
		// China mobile
		String  mobileType = "ChinaMobile";
		TelephonyManager iPhoneManager = (TelephonyManager) m_context.getSystemService(PlantActivity.TELEPHONY_SERVICE);
		// Tries an alternate service name; if that also yields null, getSimOperator throws.
		if(iPhoneManager == null)
		{
			iPhoneManager = (TelephonyManager)m_context.getSystemService("phone2");
		}
		String iNumeric = iPhoneManager.getSimOperator();
		// A null or empty operator string, or any unlisted code, keeps the default "ChinaMobile".
		if (iNumeric != null && iNumeric.length() > 0) {
			if(iNumeric.equals("46000")||iNumeric.equals("46002")||iNumeric.equals("46007"))
			{
				// China mobile
				mobileType = "ChinaMobile";
			}else if(iNumeric.equals("46001"))
			{
				// China unicom
				mobileType = "ChinaUnit";
			}else if(iNumeric.equals("46003"))
			{
				// China net
				mobileType = "ChinaNet";
			}
		}
		m_comm = mobileType;
	}
	public static native void nativeCloseApp();
}
