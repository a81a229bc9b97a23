// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to. GENERIC means no platform.
 */
public enum SHARE_MEDIA {
	GENERIC, SINA, WEIXIN, WEIXIN_CIRCLE, QZONE, QQ, DOUBAN, RENREN, GOOGLEPLUS, FACEBOOK, SMS, EMAIL, TENCENT, TWITTER;

	/**
	 * Turns a saved toString() back into the platform; null when none matches.
	 */
	public static SHARE_MEDIA convertToEmun(String name) {
		for (SHARE_MEDIA media : values()) {
			if (media.toString().equals(name)) {
				return media;
			}
		}
		return null;
	}
}
