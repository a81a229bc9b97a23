/*
 * Lets the caller decide how a screenshot is captured; the screenshot controller only calls
 * getBitmap().
 */
package com.umeng.scrshot.adapter;

import android.graphics.Bitmap;

/**
 * 截屏适配器, 由调用方提供: 返回当前屏幕的截图
 */
public abstract class UMBaseAdapter {

	public abstract Bitmap getBitmap();
}
