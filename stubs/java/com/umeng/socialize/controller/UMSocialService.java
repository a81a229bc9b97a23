// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The share service.
 */
public interface UMSocialService {

	/**
	 * Hears when a post starts, then its platform, status code and entity.
	 */
	interface PostListener {
		void a();

		void a(SHARE_MEDIA platform, int stCode, h entity);
	}

	/**
	 * The service's settings.
	 */
	class Config {
		/**
		 * The supported platforms: every one but GENERIC.
		 */
		public List<f> a(Context context, UMSocialService service) {
			List<f> supported = new ArrayList<f>();
			for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
				if (media != SHARE_MEDIA.GENERIC) {
					supported.add(new f(media.toString()));
				}
			}
			return supported;
		}
	}

	/** Media of the next share. */
	void a(UMediaObject media);

	/** Opens the share panel; without the platforms shown it posts to the first supported one. */
	void a(Activity activity, boolean isShowPlatform);

	Config c();

	void a(ShareType type);

	/** The entity the next share sends. */
	h f();

	/** Posts the entity's message to the platform and reports to the listener. */
	void b(Context context, SHARE_MEDIA platform, PostListener listener);
}
