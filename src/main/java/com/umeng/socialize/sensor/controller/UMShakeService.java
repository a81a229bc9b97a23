/*
 * Declares the entry points for shake features on an Activity: shake-to-share with a platform
 * list, shake-to-screenshot, shake to open the share panel, immediate screenshot or share,
 * unregistering, and the share text the dialog starts with. Overloads that omit interval or
 * isShowPlatform leave those values to the implementation.
 */
package com.umeng.socialize.sensor.controller;

import android.app.Activity;

import com.umeng.scrshot.UMScrShotController;
import com.umeng.scrshot.adapter.UMBaseAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sensor.UMSensor;

import java.util.List;

/**
 * 摇一摇服务
 */
public interface UMShakeService {

	/**
	 * 注册摇一摇监听，摇动后按平台列表进行分享
	 */
	void a(Activity activity, UMBaseAdapter adapter, int interval, boolean isShowPlatform, List<SHARE_MEDIA> platformList,
			UMSensor.OnSensorListener listener);

	/**
	 * With isShowPlatform false a shake skips the dialog and shares the screenshot at once through
	 * the share service.
	 */
	void a(Activity activity, UMBaseAdapter adapter, boolean isShowPlatform, List<SHARE_MEDIA> platformList, UMSensor.OnSensorListener listener);

	/**
	 * platformList may be null; the dialog then shows its default platforms, and in the tests a
	 * list holding only GENERIC does the same.
	 */
	void a(Activity activity, UMBaseAdapter adapter, List<SHARE_MEDIA> platformList, UMSensor.OnSensorListener listener);

	/**
	 * 注销该Activity的摇一摇监听
	 */
	void a(Activity activity);

	/**
	 * 设置摇一摇截屏监听
	 */
	void a(Activity activity, UMBaseAdapter adapter, UMScrShotController.OnScreenshotListener listener);

	/**
	 * interval is the minimum gap in milliseconds between counted shakes, applied by ShakeSensor;
	 * with 1800, two shakes 1000 ms apart give one screenshot.
	 */
	void a(Activity activity, UMBaseAdapter adapter, int interval, UMScrShotController.OnScreenshotListener listener);

	void a(Activity activity, UMBaseAdapter adapter, boolean isShowPlatform, UMScrShotController.OnScreenshotListener listener);

	void a(Activity activity, UMBaseAdapter adapter, int interval, boolean isShowPlatform, UMScrShotController.OnScreenshotListener listener);

	/**
	 * 注册摇一摇监听，摇动时交由分享服务处理
	 */
	void a(Activity activity, boolean isShowPlatform);

	/**
	 * isShowPlatform is passed on to the share service's panel call on each shake.
	 */
	void a(Activity activity, int interval, boolean isShowPlatform);

	/**
	 * 立刻截屏
	 */
	void b(Activity activity, UMBaseAdapter adapter, UMScrShotController.OnScreenshotListener listener);

	/**
	 * 立刻截屏并通过分享服务分享
	 */
	void a(Activity activity, boolean isShowPlatform, UMBaseAdapter adapter);

	/**
	 * 设置分享文字
	 */
	void a(String shareMsg);

	/**
	 * 获取分享文字
	 */
	String a();
}
