/*
 * Fulfils the Initializer callback by writing a single debug log line under tag "m".
 */
package app.edge.async;

import android.util.Log;
import ads.Initializer;

public final class MobileAdsInitializer implements Initializer {
    @Override
    public final void initialize() {
        Log.d("m", "MobileAds init");
    }
}
