// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

/**
 * The message of a share: its text and its media.
 */
public class UMShareMsg {

	public String a = "";

	private UMediaObject media = null;

	public void a(UMediaObject media) {
		this.media = media;
	}

	public UMediaObject a() {
		return media;
	}
}
