/*
 * Passes the button and share-result callbacks on to the static ShakeShareDialog.listener when one
 * is set, and ignores the other two; the dialog uses a single instance as its defaultListener.
 */
package com.umeng.socialize.sensor.shake;

import android.hardware.SensorEvent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.sensor.UMSensor;

/**
 * 将回调转发给对话框外部设置的listener
 */
class ShakeSensorForwarder implements UMSensor.OnSensorListener {

	@Override
	public void a() {

	}

	@Override
	public void a(UMSensor.WhitchButton button) {
		if (ShakeShareDialog.listener != null) {
			ShakeShareDialog.listener.a(button);
		}
	}

	@Override
	public void a(SHARE_MEDIA platform, int stCode, h entity) {
		if (ShakeShareDialog.listener != null) {
			ShakeShareDialog.listener.a(platform, stCode, entity);
		}
	}

	@Override
	public void a(SensorEvent se) {

	}

}
