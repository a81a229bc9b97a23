package com.umeng.socialize.sensor.strategy;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sensor.UMSensor;

/**
 * 摇动时打开分享服务的分享面板
 */
public class b extends a {

	private UMSocialService socialService = null;

	public b(Activity activity) {
		super(activity);
	}

	public void a(UMSocialService socialService) {
		this.socialService = socialService;
	}

	@Override
	public void a(boolean isShowPlatform, UMSensor.OnSensorListener listener) {
		socialService.a(activity, isShowPlatform);
	}
}
