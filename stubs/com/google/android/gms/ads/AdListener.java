/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): only the members this app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
