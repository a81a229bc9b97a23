// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A picture to share, with the text that goes inside it.
 */
public class UMImage implements UMediaObject {

	private final Bitmap bitmap;
	private String text = "";

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void b(String text) {
		this.text = text;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getText() {
		return text;
	}
}
