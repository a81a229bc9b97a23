// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.common;

public class SocializeUtils {

	/**
	 * The number of characters of a share's text.
	 */
	public static int countContentLength(String content) {
		return content.length();
	}
}
