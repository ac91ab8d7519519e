// Stand-in for the Vpon AdOn ad SDK, which is not rebuilt here: the callbacks an AdView reports to.
package com.vpon.adon.android;

public interface AdListener {
	void onRecevieAd(AdView adView);

	void onFailedToRecevieAd(AdView adView);
}
