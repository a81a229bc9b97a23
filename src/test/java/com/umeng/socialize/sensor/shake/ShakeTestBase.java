/*
 * Sets up each test with a fresh Robolectric activity whose SensorManager has an accelerometer
 * added, and with a new shake service from the factory. The adapter always returns one fixed 30 by
 * 60 bitmap, so tests can check identity with assertSame. The listener writes each callback into
 * heard as a short string. shake sends one sensor event to every subscribed listener, and
 * shakeOpenDialog combines registration, a strong shake and looper idling to return the dialog
 * that opened.
 */
package com.umeng.socialize.sensor.shake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.umeng.scrshot.adapter.UMBaseAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.sensor.UMSensor;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.shake.ShakeServiceFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/** An activity with an accelerometer, a screenshot adapter, and a listener that records its calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShakeTestBase {

	Activity activity;
	SensorManager sensorManager;
	/**
	 * One instance shared by every capture, so a screenshot can be matched by identity.
	 */
	final Bitmap screen = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888);
	final UMBaseAdapter adapter = new UMBaseAdapter() {
		@Override
		public Bitmap getBitmap() {
			return screen;
		}
	};
	/**
	 * Callbacks in order of arrival: "start", "PLATFORM code" for a result such as "SINA 200", the
	 * button name, and "shake".
	 */
	final List<String> heard = new ArrayList<String>();
	final UMSensor.OnSensorListener listener = new UMSensor.OnSensorListener() {
		public void a() {
			heard.add("start");
		}

		public void a(SHARE_MEDIA platform, int stCode, h entity) {
			heard.add(platform + " " + stCode);
		}

		public void a(UMSensor.WhitchButton button) {
			heard.add(button.toString());
		}

		public void a(SensorEvent event) {
			heard.add("shake");
		}
	};
	UMShakeService service;

	@Before
	public void setUpActivity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Adds the accelerometer that createShakeSensor requires; a test that removes it shows
		// registrations then subscribe nothing.
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		service = ShakeServiceFactory.createShakeService("key");
	}

	void shake(float strength) {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { strength, 0f, 9.8f }).setTimestamp(1L).build());
	}

	/** Registers shake-to-share with these platforms, shakes, and returns the dialog that opens. */
	ShakeShareDialog shakeOpenDialog(List<SHARE_MEDIA> platforms) {
		// Opens the dialog path because the service was given platforms and a listener; a null
		// list gives the default platforms.
		service.a(activity, adapter, platforms, listener);
		shake(25f);
		// Idles the main looper so anything the shake posted has run before the latest dialog is
		// fetched.
		ShadowLooper.idleMainLooper();
		return (ShakeShareDialog) ShadowDialog.getLatestDialog();
	}
}
