// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.common;

import android.content.Context;

import java.util.Locale;

/**
 * Finds resources by name in the app's package, where the library's resources are merged.
 */
public class ResContainer {

	public enum ResType {
		LAYOUT, ID, DRAWABLE, ANIM, STYLE
	}

	public static int a(Context context, ResType type, String name) {
		return context.getResources().getIdentifier(name, type.name().toLowerCase(Locale.US), context.getPackageName());
	}
}
