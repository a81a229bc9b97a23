// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.media;

/**
 * Media that a share carries beside its text.
 */
public interface UMediaObject {
}
