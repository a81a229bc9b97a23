/*
 * Strategy for shake-to-screenshot: each shake builds a fresh controller with the stored adapter
 * and screenshot listener and takes one shot. isShowPlatform and the shake listener are ignored.
 */
package com.umeng.socialize.sensor.strategy;

import android.app.Activity;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMBaseAdapter;
import com.umeng.socialize.sensor.UMSensor;

/**
 * 摇动时截屏, 截图交给截屏监听器
 */
public class ScreenshotStrategy extends ShakeStrategy {

	private UMScrShotController.OnScreenshotListener screenshotListener = null;
	private UMBaseAdapter adapter = null;

	public ScreenshotStrategy(Activity activity) {
		super(activity);
	}

	public void setScreenshotListener(UMScrShotController.OnScreenshotListener screenshotListener) {
		this.screenshotListener = screenshotListener;
	}

	public void setAdapter(UMBaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onShake(boolean isShowPlatform, UMSensor.OnSensorListener listener) {
		// A new controller for each shake, so a change to the adapter or listener between shakes
		// takes effect on the next one.
		UMScrShotController controller = UMScrShotController.a();
		controller.a(adapter);
		controller.a(screenshotListener);
		// The returned bitmap is discarded here; only the screenshot listener receives it.
		controller.d();
	}
}
