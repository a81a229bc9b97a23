// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.bean;

/**
 * Where a share was started from.
 */
public enum ShareType {
	SHAKE
}
