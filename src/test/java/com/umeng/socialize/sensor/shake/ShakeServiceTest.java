/*
 * Checks the shake service end to end on a Robolectric activity. Depending on how it was
 * registered, a strong shake opens the dialog, shares directly, takes a screenshot or opens the
 * panel, and unregister ends all of them. It also pins the interval rule, the
 * missing-accelerometer and missing-share-service cases, and the two immediate actions. Finally,
 * it shows that a share service swapped after registration only affects later registrations.
 */
package com.umeng.socialize.sensor.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.hardware.Sensor;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.shake.ShakeServiceFactory;
import com.umeng.socialize.sensor.controller.shake.ShakeServiceImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShakeServiceTest extends ShakeTestBase {

	/**
	 * Records every screenshot the controller hands out, in order.
	 */
	final List<Bitmap> shots = new ArrayList<Bitmap>();
	final UMScrShotController.OnScreenshotListener shotListener = new UMScrShotController.OnScreenshotListener() {
		public void a(Bitmap screenshot) {
			shots.add(screenshot);
		}
	};
	final UMSocialService social = a_2.getUMSocialService("key", RequestType.SOCIAL);

	/**
	 * Reads the image held in the share service's entity for its next share, which is where a
	 * share puts the screenshot.
	 */
	Bitmap sharedBitmap(UMSocialService socialService) {
		return ((UMImage) socialService.f().a().a()).getBitmap();
	}

	@Test
	public void factoryGivesIndependentServicesThatRegisterOnTheActivity() {
		// A second service from the factory keeps an empty share text after the first one's text
		// is set, so the text belongs to each instance.
		UMShakeService other = ShakeServiceFactory.createShakeService("key");
		service.a("mine");
		assertEquals("", other.a());
		other.a(activity, true);
		// The share-panel registration alone adds exactly one SensorManager listener.
		assertEquals(1, shadowOf(sensorManager).getListeners().size());
	}

	@Test
	public void shakeOpensTheShareDialogWithScreenshotPlatformsAndListener() {
		ShakeShareDialog dialog = shakeOpenDialog(new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS)));
		assertTrue(dialog.isShowing());
		assertSame(screen, dialog.getScreenshot());
		assertEquals(Arrays.asList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS), dialog.getPlatforms());
		// Only the shake callback: opening the dialog reports no button or share.
		assertEquals(Arrays.asList("shake"), heard);
	}

	@Test
	public void shakeWithoutPlatformsSharesTheScreenshotAtOnce() {
		((ShakeServiceImpl) service).setSocialService(social);
		// isShowPlatform false sends the shake straight to sharing, so no dialog appears.
		service.a(activity, adapter, false, null, listener);
		shake(25f);
		assertNull(ShadowDialog.getLatestDialog());
		assertSame(screen, sharedBitmap(social));
	}

	@Test
	public void shakeTakesScreenshotsOnlyWhenStrongAndOutsideTheInterval() {
		// Interval 1800 ms. Strength 5 is below the threshold of 19 and is ignored. The first 25
		// counts and the second falls inside the interval. After advancing exactly 1800 ms, now
		// minus last equals 1800, which is not below it, so the third counts.
		service.a(activity, adapter, 1800, shotListener);
		shake(5f);
		assertEquals(0, shots.size());
		shake(25f);
		shake(25f);
		assertEquals(Arrays.asList(screen), shots);
		ShadowSystemClock.advanceBy(Duration.ofMillis(1800));
		shake(25f);
		assertEquals(2, shots.size());
	}

	@Test
	public void shakeOpensTheSharePanel() {
		service.a(activity, true);
		shake(25f);
		// The panel shows as a plain AlertDialog, not a ShakeShareDialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void stopEndsEveryShakeOfTheActivity() {
		service.a(activity, adapter, shotListener);
		service.a(activity, true);
		// One unregister removes both the screenshot and the panel registrations of the activity.
		service.a(activity);
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
		// Shaking afterwards reaches no listener, so no screenshot is recorded and no dialog
		// opens.
		shake(25f);
		assertEquals(0, shots.size());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void nothingRegistersWithoutAccelerometerOrShareService() {
		((ShakeServiceImpl) service).setSocialService(null);
		service.a(activity, adapter, null, listener);
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
		// Once the accelerometer is removed, createShakeSensor returns null, so the screenshot and
		// panel registrations subscribe nothing either.
		shadowOf(sensorManager).removeSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		service.a(activity, adapter, shotListener);
		service.a(activity, false);
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
	}

	@Test
	public void screenshotNowGoesToTheListener() {
		// Immediate screenshot: no shake or registration is needed.
		service.b(activity, adapter, shotListener);
		assertEquals(Arrays.asList(screen), shots);
	}

	@Test
	public void shareNowAttachesTheScreenshotAndOpensThePanel() {
		((ShakeServiceImpl) service).setSocialService(social);
		// Immediate share puts the screenshot into the share entity and opens the panel at once.
		service.a(activity, true, adapter);
		assertSame(screen, sharedBitmap(social));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void swappedSocialServiceServesOnlyLaterRegistrations() {
		// A second share service built from the same key.
		UMSocialService second = a_2.getUMSocialService("key", RequestType.SOCIAL);
		((ShakeServiceImpl) service).setSocialService(social);
		service.a(activity, adapter, null, listener);
		((ShakeServiceImpl) service).setSocialService(second);
		shake(25f);
		// The strategy keeps the service it was given at registration, so the dialog opened after
		// the swap still carries the first one.
		assertSame(social, ((ShakeShareDialog) ShadowDialog.getLatestDialog()).getSocialService());
		service.a(activity);
		// After unregistering, a new registration picks up the swapped-in service.
		assertSame(second, shakeOpenDialog(null).getSocialService());
	}
}
