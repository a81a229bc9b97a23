// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.bean;

/**
 * The share entity: what the next share sends, handed back with its result.
 */
public class h {

	private UMShareMsg msg = new UMShareMsg();

	public void a(UMShareMsg msg) {
		this.msg = msg;
	}

	public UMShareMsg a() {
		return msg;
	}
}
