/*
 * Strategy for shake-to-share. When isShowPlatform is true it takes a screenshot and opens a
 * ShakeShareDialog carrying the screenshot, the platforms, both services and the shake listener.
 * Otherwise it hands the activity and adapter to the shake service's share-now call with the panel
 * off. The setters must run before the first shake, since onShake reads the fields without checks.
 */
package com.umeng.socialize.sensor.strategy;

import android.app.Activity;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMBaseAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sensor.UMSensor;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.shake.ShakeShareDialog;

import java.util.List;

/**
 * 摇动时截屏, 在摇一摇分享对话框中分享; 不展示平台时交给摇一摇服务直接分享
 */
public class ShareDialogStrategy extends ShakeStrategy {

	private List<SHARE_MEDIA> platforms = null;
	/**
	 * Fixed when the strategy is set up; swapping the service on the shake service later does not
	 * reach this strategy, so a dialog opened afterwards still carries this one.
	 */
	private UMSocialService socialService = null;
	private UMShakeService shakeService = null;
	private UMBaseAdapter adapter = null;

	public ShareDialogStrategy(Activity activity) {
		super(activity);
	}

	public void setPlatforms(List<SHARE_MEDIA> platforms) {
		this.platforms = platforms;
	}

	public void setSocialService(UMSocialService socialService) {
		this.socialService = socialService;
	}

	public void setShakeService(UMShakeService shakeService) {
		this.shakeService = shakeService;
	}

	public void setAdapter(UMBaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onShake(boolean isShowPlatform, UMSensor.OnSensorListener listener) {
		if (!isShowPlatform) {
			// false is passed on, so the share goes out without the panel; the shake service takes
			// its own screenshot through the adapter.
			shakeService.a(activity, false, adapter);
			return;
		}
		// No screenshot listener is set, so d() only returns the bitmap for the dialog.
		UMScrShotController controller = UMScrShotController.a();
		controller.a(adapter);
		ShakeShareDialog dialog = new ShakeShareDialog(activity);
		dialog.setScreenshot(controller.d());
		dialog.setPlatforms(platforms);
		dialog.setSocialService(socialService);
		dialog.setShakeService(shakeService);
		// The dialog reports button presses and share results to the same listener that heard the
		// shake.
		dialog.setListener(listener);
		dialog.show();
	}
}
