/*
 * Checks the home screen's banner and its three exits, the banner on a Wi-Fi-only connection, and
 * the exit screen's buttons, back key and review state.
 */
package com.rensavex.dordavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdView;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.activities.ExitActivity;
import com.rensavex.dordavo.activities.LiveWallpaperActivity;
import com.rensavex.dordavo.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeAndExitTest {
    /**
     * Throws NullPointerException when no activity was started, so a missing start fails the test.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsItsBannerAndOpensTheSettingsWallpapersAndExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.ad_view_container);
        // The container's first child must be an AdView, which shows the banner was added.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        main.findViewById(R.id.edge_iv).performClick();
        assertEquals(EdgeOverlaySettingsActivity.class.getName(), started(main));
        main.findViewById(R.id.edge_overlay).performClick();
        assertEquals(LiveWallpaperActivity.class.getName(), started(main));
        // Setting up the two opened screens checks that each starts without throwing.
        Robolectric.buildActivity(EdgeOverlaySettingsActivity.class).setup();
        Robolectric.buildActivity(LiveWallpaperActivity.class).setup();

        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    /**
     * The banner must not depend on a mobile connection.
     */
    @Test
    public void aWifiOnlyDeviceGetsTheBannerToo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no mobile network and a connected Wi-Fi network, and the banner must still be
        // added.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.ad_view_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void exitScreenHandlesNoBackAndTheReviewRequest() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertFalse(exit.getReviewPending());
        // Runs whatever setup posted to the main thread before the buttons are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());

        // The back button and a1 both lead to MainActivity and finish the exit screen. Each needs
        // its own screen because the first click finishes it.
        for (int id : new int[] {R.id.back, R.id.a1}) {
            ExitActivity screen = Robolectric.buildActivity(ExitActivity.class).setup().get();
            screen.findViewById(id).performClick();
            assertEquals(MainActivity.class.getName(), started(screen));
            assertTrue(screen.isFinishing());
        }
        ExitActivity back = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The back key starts MainActivity too; only isDestroyed is checked here, and it stays
        // false.
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(back));
        assertFalse(back.isDestroyed());
    }
}
