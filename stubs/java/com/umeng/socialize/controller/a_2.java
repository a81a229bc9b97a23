// Stand-in for the share core this library plugs into (not served by any registry): see README.
// The share server can't be had here: a post is logged as the server would get it, and its
// status is worked out from the message.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.List;

public class a_2 implements UMSocialService {

	public static final int STATUS_OK = 200;
	/** The message had neither text nor a picture. */
	public static final int STATUS_EMPTY = 400;

	private final String appKey;
	private final Config config = new Config();
	private final h entity = new h();
	private ShareType shareType = null;

	private a_2(String appKey) {
		this.appKey = appKey;
	}

	public static UMSocialService getUMSocialService(String appKey, RequestType type) {
		return new a_2(appKey);
	}

	@Override
	public void a(UMediaObject media) {
		entity.a().a(media);
	}

	@Override
	public void a(final Activity activity, boolean isShowPlatform) {
		final List<f> platforms = config.a(activity, this);
		if (!isShowPlatform) {
			b(activity, SHARE_MEDIA.convertToEmun(platforms.get(0).a), null);
			return;
		}
		final String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = platforms.get(i).a;
		}
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				b(activity, SHARE_MEDIA.convertToEmun(names[which]), null);
			}
		}).show();
	}

	@Override
	public Config c() {
		return config;
	}

	@Override
	public void a(ShareType type) {
		this.shareType = type;
	}

	@Override
	public h f() {
		return entity;
	}

	@Override
	public void b(Context context, SHARE_MEDIA platform, PostListener listener) {
		UMShareMsg msg = entity.a();
		UMediaObject media = msg.a();
		Bitmap picture = (media instanceof UMImage) ? ((UMImage) media).getBitmap() : null;
		String pictureText = (media instanceof UMImage) ? ((UMImage) media).getText() : "";
		Log.i("a_2", "post appKey=" + appKey + " type=" + shareType + " platform=" + platform + " text=\"" + msg.a + "\" picture="
				+ (picture == null ? "none" : picture.getWidth() + "x" + picture.getHeight() + " \"" + pictureText + "\""));
		if (listener != null) {
			listener.a();
		}
		boolean hasText = (msg.a != null) && (msg.a.length() > 0);
		int status = (hasText || picture != null) ? STATUS_OK : STATUS_EMPTY;
		if (listener != null) {
			listener.a(platform, status, entity);
		}
	}
}
