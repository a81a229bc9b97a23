// Stand-in for the share core this library plugs into (not served by any registry): see README.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
