package app.render;

import android.content.Context;
import android.util.Log;

import com.rensavex.dordavo.App;

import java.util.Arrays;
import java.util.Map;

import g6.a_2;
import g6.b_2;
import g6.c_2;
import app.utils.u4_2;

public final class AdsInitListener implements c_2 {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void a(b_2 initializationStatus) {
        Context appContext = App.appContext;
        Log.d("m", "MobileAds init");
        Map<String, a_2> adapterStatusMap = initializationStatus.a();
        u4_2.f(adapterStatusMap, "initializationStatus!!.adapterStatusMap");

        // One log line per adapter; an empty map logs nothing.
        for (String adapterClass : adapterStatusMap.keySet()) {
            a_2 status = adapterStatusMap.get(adapterClass);
            u4_2.d(status);

            Object[] args = new Object[]{adapterClass, status.a(), status.b()};

            // %d needs b() to return an integral value; any other type makes String.format throw.
            String message = String.format("Adapter name: %s, Description: %s, Latency: %d", Arrays.copyOf(args, 3));

            u4_2.f(message, "format(format, *args)");
            Log.d("MyApp", message);
        }
    }
}
