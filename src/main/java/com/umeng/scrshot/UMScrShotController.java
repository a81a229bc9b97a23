/*
 * Takes one screenshot through a caller-supplied adapter and hands the bitmap to an optional
 * listener before returning it. Set the adapter before calling d(), because d() calls it directly.
 */
package com.umeng.scrshot;

import android.graphics.Bitmap;

import com.umeng.scrshot.adapter.UMBaseAdapter;

/**
 * 截屏控制器: 通过适配器截屏, 并把截图交给监听器
 */
public class UMScrShotController {

	/**
	 * 截屏完成的回调
	 */
	public interface OnScreenshotListener {
		void a(Bitmap screenshot);
	}

	private UMBaseAdapter adapter = null;
	private OnScreenshotListener listener = null;

	/**
	 * A new controller each call, so no adapter or listener is left over from an earlier caller.
	 */
	public static UMScrShotController a() {
		return new UMScrShotController();
	}

	public void a(UMBaseAdapter adapter) {
		this.adapter = adapter;
	}

	public void a(OnScreenshotListener listener) {
		this.listener = listener;
	}

	/**
	 * 截屏
	 * 
	 * @return 截图
	 */
	public Bitmap d() {
		// Whatever the adapter returns, null included, goes unchanged to the listener and back to
		// the caller.
		Bitmap screenshot = adapter.getBitmap();
		if (listener != null) {
			listener.a(screenshot);
		}
		return screenshot;
	}
}
