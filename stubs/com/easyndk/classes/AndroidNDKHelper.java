/*
 * Stand-in for the NDK message bridge to the game, which is C++ and not in this repository.
 * It writes each message meant for the game to the Android log under TAG, as
 * "<name> <parameters>"; the game's calls back to the receiver are not made here.
 */
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper{

	public static final String TAG = "AndroidNDKHelper";

	public static void SetNDKReciever(Object receiver){
	}

	public static void SendMessageWithParameters(String methodName, JSONObject parameters){
		Log.i(TAG, methodName + " " + parameters);
	}
}
