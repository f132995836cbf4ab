/*
 * Base for the Robolectric tests in this package: start() launches whatever activity the manifest
 * marks as launcher, through the full create, start and resume path. setSimOperator() swaps the
 * SIM operator on the shadow TelephonyManager and rebuilds the PaySdk singleton. idle() runs the
 * work queued on the main looper. tearDown() resets static state: it nulls the static singletons
 * and puts the billing stub back to its failing answer, so one test's state cannot carry into the
 * next.
 */
package com.solmedex.plant.dcn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.utils.classes.Utils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, and clears the statics that outlive a test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase{

	/** The launcher activity of the manifest, created and resumed. */
	protected PlantActivity start() throws Exception{
		// The intent comes from the manifest's launcher entry rather than naming PlantActivity;
		// with no launcher entry it is null and the next line throws.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives create, start, postCreate, resume and visible; the cast fails if the
		// launcher is not a PlantActivity.
		return (PlantActivity)Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Puts in a SIM of the given operator and detects it again, as PlantApplication.onCreate does. */
	protected void setSimOperator(String code) throws Exception{
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(code);
		// The old instance is cleared first so that getInstance() builds a new one, rather than
		// returning the one set up for the previous SIM.
		clear(PaySdk.class, "s_instance");
		PaySdk.getInstance().onApplicationCreate(RuntimeEnvironment.getApplication());
	}

	protected void idle(){
		// Runs everything posted to the main looper so far; tests call it after actions whose
		// effects are posted rather than done at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() throws Exception{
		clear(PaySdk.class, "s_instance");
		clear(Utils.class, "m_utils");
		PlantActivity.s_activity = null;
		// Back to the stub's starting answer, 2 (failed) and not activated, so an answer set by
		// one test does not leak.
		GameInterface.setAnswer(2, false);
	}

	/**
	 * Only static fields work here, since set(null, ...) needs no instance; a renamed field makes
	 * getDeclaredField throw NoSuchFieldException.
	 */
	private static void clear(Class<?> type, String name) throws Exception{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}
}
