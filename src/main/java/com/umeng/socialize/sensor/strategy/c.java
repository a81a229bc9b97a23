package com.umeng.socialize.sensor.strategy;

import android.app.Activity;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMBaseAdapter;
import com.umeng.socialize.sensor.UMSensor;

/**
 * 摇动时截屏, 截图交给截屏监听器
 */
public class c extends a {

	private UMScrShotController.OnScreenshotListener screenshotListener = null;
	private UMBaseAdapter adapter = null;

	public c(Activity activity) {
		super(activity);
	}

	public void a(UMScrShotController.OnScreenshotListener screenshotListener) {
		this.screenshotListener = screenshotListener;
	}

	public void a(UMBaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(boolean isShowPlatform, UMSensor.OnSensorListener listener) {
		UMScrShotController controller = UMScrShotController.a();
		controller.a(adapter);
		controller.a(screenshotListener);
		controller.d();
	}
}
