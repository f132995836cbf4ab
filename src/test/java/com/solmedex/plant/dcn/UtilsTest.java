/*
 * Checks the values Utils hands the game once the activity is running: the version, an sp name
 * built from the channel string, and "ChinaNet" for a 46003 SIM. It also checks that moreGame
 * opens the portal with a view intent.
 */
package com.solmedex.plant.dcn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.utils.classes.Utils;

import org.json.JSONObject;
import org.junit.Test;

public class UtilsTest extends AppTestCase{

	@Test
	public void givesTheGameItsFacts() throws Exception{
		setSimOperator("46003");
		PlantActivity activity = start();

		assertEquals("1.0", Utils.getGameVersionCode());
		assertEquals("zm_" + activity.getString(R.string.channel), Utils.getSpName());
		assertEquals("ChinaNet", Utils.getComm());
	}

	@Test
	public void moreGameOpensThePortal() throws Exception{
		PlantActivity activity = start();
		activity.moreGame(new JSONObject());

		// Robolectric does not launch the activity; the shadow only records the intent, which is
		// read back here.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.play.cn", intent.getDataString());
	}
}
