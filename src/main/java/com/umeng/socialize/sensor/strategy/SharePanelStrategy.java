/*
 * Strategy for shake-to-open-panel: each shake forwards the activity and isShowPlatform to the
 * share service, and the shake listener is ignored.
 */
package com.umeng.socialize.sensor.strategy;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sensor.UMSensor;

/**
 * 摇动时打开分享服务的分享面板
 */
public class SharePanelStrategy extends ShakeStrategy {

	private UMSocialService socialService = null;

	public SharePanelStrategy(Activity activity) {
		super(activity);
	}

	public void setSocialService(UMSocialService socialService) {
		this.socialService = socialService;
	}

	@Override
	public void onShake(boolean isShowPlatform, UMSensor.OnSensorListener listener) {
		// socialService must be set before the first shake; in the tests this call shows an
		// AlertDialog.
		socialService.a(activity, isShowPlatform);
	}
}
