/*
 * Turns accelerometer events into shake callbacks. An event counts when the magnitude on any of
 * the first three axes exceeds the threshold. A counted shake first notifies the listener, then
 * runs the strategy. A shake that arrives less than interval milliseconds after the last counted
 * one is dropped, timed with the elapsed-realtime clock.
 */
package com.umeng.socialize.sensor;

import android.app.Activity;
import android.hardware.SensorEvent;
import android.os.SystemClock;

import com.umeng.socialize.sensor.strategy.ShakeStrategy;

/**
 * 摇一摇传感器: 足够强的加速度即为一次摇动, 距上次摇动不足interval毫秒的忽略
 */
public class ShakeSensor extends UMSensor {

	/**
	 * 任一轴上的加速度(m/s²)超过它即为摇动, 约为重力的两倍
	 */
	private static final float SHAKE_THRESHOLD = 19f;

	/**
	 * Minimum gap in milliseconds between two counted shakes.
	 */
	private final int interval;
	private boolean isShowPlatform = true;
	private ShakeStrategy strategy = null;
	/** 0 until the first shake, so the first one always counts. */
	private long lastShakeTime = 0;

	ShakeSensor(Activity activity, int interval) {
		super(activity);
		this.interval = interval;
	}

	public void setShowPlatform(boolean isShowPlatform) {
		this.isShowPlatform = isShowPlatform;
	}

	public void setStrategy(ShakeStrategy strategy) {
		this.strategy = strategy;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (!isShake(event.values)) {
			return;
		}
		long now = SystemClock.elapsedRealtime();
		// With interval 1800 and counted shakes at 1000 and 2000 ms, the second gives 1000 < 1800
		// and is dropped. One at 2800 ms or later counts. A dropped shake does not update
		// lastShakeTime, so it never extends the wait.
		if ((lastShakeTime > 0) && (now - lastShakeTime < interval)) {
			return;
		}
		lastShakeTime = now;
		// The listener hears the shake before the strategy opens any dialog, so "shake" always
		// comes before button or share callbacks.
		if (listener != null) {
			listener.a(event);
		}
		if (strategy != null) {
			strategy.onShake(isShowPlatform, listener);
		}
	}

	/**
	 * Reads values[0..2], the x, y and z axes; gravity alone, about 9.8, stays under the
	 * threshold.
	 */
	private boolean isShake(float[] values) {
		for (int i = 0; i < 3; i++) {
			if (Math.abs(values[i]) > SHAKE_THRESHOLD) {
				return true;
			}
		}
		return false;
	}
}
