/*
 * Checks both ways out of the game. quitGame() and the back key should each show a confirmation
 * AlertDialog. Its positive button finishes the activity, and its negative button only closes the
 * dialog.
 */
package com.solmedex.plant.dcn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitTest extends AppTestCase{

	@Test
	public void quitGameAsksAndYesFinishes() throws Exception{
		PlantActivity activity = start();
		activity.quitGame();
		// The queue is run before the dialog is fetched, since quitGame may post its work instead
		// of showing the dialog at once.
		idle();

		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyAsksAndNoGoesOn() throws Exception{
		PlantActivity activity = start();
		// A key other than back must not be consumed (false); back returns true and shows the
		// dialog without needing idle().
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
