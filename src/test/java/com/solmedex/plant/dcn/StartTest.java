/*
 * Launches the app as Android would and checks the results. Robolectric must have built
 * PlantApplication, and the engine's GL view must be the first child of the content frame. The
 * window must keep the screen on, and the activity must store itself in s_activity. With no
 * setSimOperator call, the operator must come out as CHINA_MOBILE.
 */
package com.solmedex.plant.dcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestCase{

	@Test
	public void startsTheGameInTheEngineView() throws Exception{
		assertTrue(RuntimeEnvironment.getApplication() instanceof PlantApplication);
		PlantActivity activity = start();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		int flags = activity.getWindow().getAttributes().flags;
		// The mask isolates the keep-screen-on bit, so other window flags do not affect the check.
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertSame(activity, PlantActivity.s_activity);
		assertEquals(PaySdk.CHINA_MOBILE, PaySdk.jniGetSimOperator());
	}
}
