/*
 * Logs the outcome of Mobile Ads SDK initialization. When the SDK reports completion, it writes
 * one debug line for the event and then one line per adapter with its name, description and
 * latency.
 */
package app.render;

import android.content.Context;
import android.util.Log;

import com.rensavex.dordavo.App;

import java.util.Arrays;
import java.util.Map;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * Shared instance; the class keeps no per-call state, so one object can serve every completion
     * callback.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Context appContext = App.appContext;
        Log.d("m", "MobileAds init");
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        Intrinsics.checkNotNullExpressionValue(adapterStatusMap, "initializationStatus!!.adapterStatusMap");

        for (String adapterClass : adapterStatusMap.keySet()) {
            // The status is looked up by key; checkNotNull throws if a key maps to null.
            AdapterStatus status = adapterStatusMap.get(adapterClass);
            Intrinsics.checkNotNull(status);

            Object[] args = new Object[]{adapterClass, status.getDescription(), status.getLatency()};

            // Latency uses %d, so an adapter with latency 12 logs "Latency: 12".
            String message = String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(args, 3));

            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            Log.d("MyApp", message);
        }
    }
}
