/*
 * Base for sensor listeners tied to one Activity. The registry fills in the listener field and
 * subscribes the object with that Activity's SensorManager; subclasses supply onSensorChanged.
 */
package com.umeng.socialize.sensor;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.umeng.socialize.controller.UMSocialService;

/**
 * 传感器的基类, 由 ShakeSensorRegistry 创建并注册到Activity的SensorManager
 */
public abstract class UMSensor implements SensorEventListener {

	/**
	 * 摇一摇分享的回调: 摇动, 对话框按钮, 以及分享的开始和结果
	 */
	public interface OnSensorListener extends UMSocialService.PostListener {
		/**
		 * Reports which dialog button was pressed.
		 */
		void a(WhitchButton button);

		/**
		 * Called once per counted shake, before the strategy runs.
		 */
		void a(SensorEvent event);
	}

	/**
	 * 对话框中被点击的按钮
	 */
	public enum WhitchButton {
		BUTTON_CANCEL, BUTTON_SHARE
	}

	protected final Activity activity;
	protected OnSensorListener listener = null;

	protected UMSensor(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
