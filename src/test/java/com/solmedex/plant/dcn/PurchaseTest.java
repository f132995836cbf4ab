/*
 * Calls activity.purchase with a JSON request against the billing stub, then reads what reached
 * the game from the log lines the AndroidNDKHelper stub writes. Each case sets the stub's answer
 * first. Answer 1 (paid) sends purchaseSuccess with no toast; 2 (failed) and 3 (cancelled) send
 * purchaseFailed and show a toast. An already-bought code, a request without payCode, or a
 * non-mobile SIM sends nothing.
 */
package com.solmedex.plant.dcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.easyndk.classes.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends AppTestCase{

	private static final String REQUEST = "{\"payCode\":\"001\"}";

	/** What purchase(json) sent to the game. */
	private List<String> purchase(PlantActivity activity, String json) throws Exception{
		// Clearing the log and the toasts makes the returned list and the toast asserts refer to
		// this call only.
		ShadowLog.clear();
		ShadowToast.reset();
		activity.purchase(new JSONObject(json));
		idle();
		List<String> sent = new ArrayList<>();
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(AndroidNDKHelper.TAG)){
			sent.add(item.msg);
		}
		return sent;
	}

	@Test
	public void paidPurchaseReachesTheGame() throws Exception{
		PlantActivity activity = start();
		// Answer 1 means paid; without it the default 2 from tearDown would report failure.
		GameInterface.setAnswer(1, false);
		assertEquals(List.of("purchaseSuccess " + REQUEST), purchase(activity, REQUEST));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void failedOrCancelledPurchaseToastsAndFails() throws Exception{
		PlantActivity activity = start();
		// No answer is set here, so the default 2 applies and the toast ends with the failure
		// text.
		assertEquals(List.of("purchaseFailed " + REQUEST), purchase(activity, REQUEST));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("] 失败！"));

		GameInterface.setAnswer(3, false);
		assertEquals(List.of("purchaseFailed " + REQUEST), purchase(activity, REQUEST));
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("] 取消！"));
	}

	@Test
	public void boughtMissingCodeOrOtherOperatorSendsNothing() throws Exception{
		PlantActivity activity = start();
		// The activated flag makes the code count as bought: nothing goes to the game and the
		// toast names the code.
		GameInterface.setAnswer(1, true);
		assertEquals(List.of(), purchase(activity, REQUEST));
		assertEquals("001已购买过", ShadowToast.getTextOfLatestToast());

		GameInterface.setAnswer(1, false);
		// The key is item, not payCode, so the request carries no code and nothing is sent.
		assertEquals(List.of(), purchase(activity, "{\"item\":\"001\"}"));

		// 46001 maps to CHINA_UNIT (see SimOperatorTest); the count of 0 holds because purchase()
		// resets ShadowToast, even though this test toasted earlier.
		setSimOperator("46001");
		assertEquals(List.of(), purchase(activity, REQUEST));
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
