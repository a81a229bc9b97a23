/*
 * Walks through the host side of shake-to-share in one Robolectric test. It builds an adapter that
 * draws the activity's window into a bitmap, a listener that prints every callback, and a service
 * from the factory, then registers for three platforms. It sends one strong accelerometer event
 * and prints whether the dialog shows, which platform buttons are visible, which one is lit, and
 * the preview size.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;

import com.umeng.scrshot.adapter.UMBaseAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.sensor.UMSensor;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.shake.ShakeServiceFactory;
import com.umeng.socialize.sensor.shake.ShakeShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plays the host app: registers shake-to-share on an activity, shakes once, prints the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShakeShareExample {

	@Test
	public void shakeToShare() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Captures the activity's whole window as the screenshot.
		UMBaseAdapter windowAdapter = new UMBaseAdapter() {
			@Override
			public Bitmap getBitmap() {
				View window = activity.getWindow().getDecorView();
				// Measures and lays out the decor view at 480 by 800 first; an unlaid-out view has
				// zero width and height, which Bitmap.createBitmap rejects.
				window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
				window.layout(0, 0, 480, 800);
				Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
				// Draws the view tree into the new bitmap through a Canvas backed by it.
				window.draw(new Canvas(bitmap));
				return bitmap;
			}
		};
		UMSensor.OnSensorListener printer = new UMSensor.OnSensorListener() {
			public void a() {
				System.out.println("share started");
			}

			public void a(SHARE_MEDIA platform, int stCode, h entity) {
				System.out.println("shared to " + platform + ": " + stCode);
			}

			public void a(UMSensor.WhitchButton button) {
				System.out.println("button " + button);
			}

			public void a(SensorEvent event) {
				// For the event sent below this prints [25.0, 0.0, 9.8].
				System.out.println("shake " + Arrays.toString(event.values));
			}
		};

		UMShakeService shakeService = ShakeServiceFactory.createShakeService("example-app-key");
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// Added before registration, which is when createShakeSensor checks for an accelerometer.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS));
		// The same overload the tests use to open the share dialog on a shake.
		shakeService.a(activity, windowAdapter, platforms, printer);

		// x of 25 exceeds the threshold of 19, and as the first shake it is never inside the
		// interval, so it counts.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 25f, 0f, 9.8f }).setTimestamp(1L).build());
		// Lets anything the shake posted run before the dialog is fetched.
		ShadowLooper.idleMainLooper();

		ShakeShareDialog dialog = (ShakeShareDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog showing: " + dialog.isShowing());
		// Button i is paired with the platform at the same index in getPlatforms(); hidden buttons
		// are skipped.
		for (int i = 0; i < dialog.getPlatformButtons().size(); i++) {
			if (dialog.getPlatformButtons().get(i).getVisibility() == View.VISIBLE) {
				SHARE_MEDIA platform = dialog.getPlatforms().get(i);
				// Buttons are numbered from 1, like the platform_btn ids, and "(lit)" marks the
				// current platform.
				System.out.println("platform button " + (i + 1) + ": " + platform + (platform == dialog.getCurrentMedia() ? " (lit)" : ""));
			}
		}
		ImageView preview = (ImageView) dialog.findViewById(ResContainer.a(activity, ResContainer.ResType.ID, "scrshot_previewImg"));
		// Prints the intrinsic size of the preview drawable, which the dialog shows from the
		// screenshot the adapter drew.
		System.out.println("preview: " + preview.getDrawable().getIntrinsicWidth() + "x" + preview.getDrawable().getIntrinsicHeight());
	}
}
