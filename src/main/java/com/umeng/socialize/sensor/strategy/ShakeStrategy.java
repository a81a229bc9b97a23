/*
 * Base for what a counted shake does; ShakeSensor calls onShake once for each shake that passes
 * its threshold and interval checks.
 */
package com.umeng.socialize.sensor.strategy;

import android.app.Activity;

import com.umeng.socialize.sensor.UMSensor;

/**
 * 摇动时执行的动作
 */
public abstract class ShakeStrategy {

	/**
	 * The Activity the shake was registered on, for subclasses that open UI or share from it.
	 */
	protected final Activity activity;

	protected ShakeStrategy(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 摇动时调用
	 * 
	 * @param isShowPlatform 是否展示平台
	 * @param listener 摇一摇的回调, 可为null
	 */
	public abstract void onShake(boolean isShowPlatform, UMSensor.OnSensorListener listener);
}
