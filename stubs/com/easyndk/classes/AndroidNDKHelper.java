/*
 * Stand-in for the NDK message bridge to the game, which is C++ and not in this repository.
 * It keeps the receiver as set, and writes each message meant for the game to the Android log
 * under TAG, as "<name> <parameters>".
 */
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper{

	public static final String TAG = "AndroidNDKHelper";

	private static Object s_receiver = null;

	public static void SetNDKReciever(Object receiver){
		s_receiver = receiver;
	}

	public static void SendMessageWithParameters(String methodName, JSONObject parameters){
		Log.i(TAG, methodName + " " + parameters);
	}
}
