/*
 * Keeps a static map from each Activity to the sensors registered on it, so unregister can detach
 * all of them from that Activity's SensorManager at once. createShakeSensor builds no sensor when
 * the device has no accelerometer. register sets the listener, subscribes the sensor at UI delay,
 * and records it under its Activity.
 */
package com.umeng.socialize.sensor;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建摇一摇传感器, 并按Activity注册和注销
 */
public class ShakeSensorRegistry {

	/**
	 * Shared by all callers; an Activity stays in it until unregister(activity) removes it.
	 */
	private static final Map<Activity, List<UMSensor>> registered = new HashMap<Activity, List<UMSensor>>();

	/**
	 * @return 该Activity的摇一摇传感器; 设备没有加速度传感器时为null
	 */
	public static ShakeSensor createShakeSensor(Activity activity, int interval) {
		// A null result here is the only signal to callers that shake features cannot be
		// registered on this device.
		if (accelerometer(activity) == null) {
			return null;
		}
		return new ShakeSensor(activity, interval);
	}

	/**
	 * 设置回调并注册到Activity的SensorManager
	 */
	public static void register(UMSensor sensor, UMSensor.OnSensorListener listener) {
		// The listener is set before subscribing, so the first delivered event already finds it.
		sensor.listener = listener;
		// Looks the accelerometer up again; the sensor is expected to come from createShakeSensor,
		// which has already checked that one exists.
		manager(sensor.activity).registerListener(sensor, accelerometer(sensor.activity), SensorManager.SENSOR_DELAY_UI);
		List<UMSensor> sensors = registered.get(sensor.activity);
		if (sensors == null) {
			sensors = new ArrayList<UMSensor>();
			registered.put(sensor.activity, sensors);
		}
		// Registering the same sensor twice adds it twice, and unregister then calls
		// unregisterListener on it twice.
		sensors.add(sensor);
	}

	/**
	 * 注销该Activity的所有传感器
	 */
	public static void unregister(Activity activity) {
		// remove() both fetches and forgets the list, so a second unregister of the same Activity
		// finds null and returns.
		List<UMSensor> sensors = registered.remove(activity);
		if (sensors == null) {
			return;
		}
		for (UMSensor sensor : sensors) {
			manager(activity).unregisterListener(sensor);
		}
	}

	private static SensorManager manager(Activity activity) {
		return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}

	private static Sensor accelerometer(Activity activity) {
		return manager(activity).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}
}
