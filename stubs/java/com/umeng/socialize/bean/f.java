// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.bean;

/**
 * A platform the share service supports; a holds its SHARE_MEDIA.toString().
 */
public class f {

	public final String a;

	public f(String a) {
		this.a = a;
	}
}
