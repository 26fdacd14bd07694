/* Stand-in for the Google Mobile Ads SDK (not rebuilt here): only the members this app calls. */
package com.google.ads.mediation.admob;

/** Named only as the key of an ad request's network extras. */
public final class AdMobAdapter {
}
