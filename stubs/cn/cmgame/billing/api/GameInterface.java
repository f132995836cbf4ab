/*
 * Stand-in for the China Mobile game billing SDK, which is not in this repository. It answers
 * unpaid: no pay code is activated and every billing request reports failure (2). Only a test's
 * own call to setAnswer may set another answer.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface{

	private static int s_resultCode = 2;
	private static boolean s_activated = false;

	public interface IPayCallback{
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback{
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: the result code that doBilling reports (1 paid, 2 failed, other cancelled), and whether pay codes count as bought. */
	public static void setAnswer(int resultCode, boolean activated){
		s_resultCode = resultCode;
		s_activated = activated;
	}

	public static void initializeApp(Activity activity){
	}

	public static boolean getActivateFlag(String billingIndex){
		return s_activated;
	}

	public static void doBilling(Context context, int billingMode, int repeatMode, String billingIndex, String cpParam, IPayCallback callback){
		callback.onResult(s_resultCode, billingIndex, null);
	}

	public static void exit(Context context, GameExitCallback callback){
	}
}
