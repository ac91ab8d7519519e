// Stand-in for the Vpon AdOn ad SDK, which is not rebuilt here: the platforms the app names.
package com.vpon.adon.android;

public enum AdOnPlatform {
	CN
}
