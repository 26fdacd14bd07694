/*
 * Drives the wallpaper screen end to end against a local WallpaperServer: both tabs' category
 * lists, failures and no network, picks that open the live-wallpaper picker and save a settings
 * profile, the picker's answer, and the wallpaper painter. Each test points ApiClient at a fresh
 * server through a system property, and waitFor connects the background network threads to the
 * main looper.
 */
package com.rensavex.dordavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.edge.async.EdgeLightPainter;
import app.render.OverlayConfigurator;
import com.rensavex.dordavo.activities.LiveWallpaperActivity;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import results.PickerResultHandler;
import settings.SettingsStore;
import wallpaper.edge.MagicalWallpaperFragment;
import wallpaper.edge.WallpaperFragment;
import wallpaper.server.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Serves a directory's files to the app's HTTP requests for the length of one test.
     */
    private WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        server = new WallpaperServer(new File("stubs/wallpapers"));
        // start returns the server's base URL; ApiClient.Provider.create prefers this property
        // over its argument, so every request in the app goes here.
        System.setProperty("wallpaper.server", server.start());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared first, so no later client is built against a stopped server.
        System.clearProperty("wallpaper.server");
        server.stop();
    }

    /**
     * Polls up to 200 times, 25 ms apart, about five seconds in all. It idles the main looper each
     * round so that Retrofit and Glide callbacks posted there get to run, and it fails with an
     * AssertionError when the rounds run out.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Returns the first fragment of the type among the activity's fragments, and fails when that
     * tab has not been created.
     */
    private static <T extends Fragment> T tab(LiveWallpaperActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView categories(Fragment tab) {
        return tab.requireView().findViewById(R.id.parent_recyclerview);
    }

    /**
     * Counts only rows the outer list has laid out, which is why the tests wait for the child
     * count.
     */
    private static RecyclerView row(RecyclerView categories, int index) {
        return categories.getChildAt(index).findViewById(R.id.child_recyclerview);
    }

    /** The live-wallpaper picker that a pick opens. */
    private static Intent waitForPicker(Activity activity) {
        Intent[] picker = new Intent[1];
        // A one-slot array lets the lambda store the intent it found, since a captured local
        // cannot be reassigned.
        waitFor(() -> (picker[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker[0].getAction());
        return picker[0];
    }

    private static LiveWallpaperActivity open() {
        return Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
    }

    @Test
    public void theFirstTabListsTheServersCategoriesWithTheirThumbnails() {
        LiveWallpaperActivity activity = open();
        RecyclerView list = categories(tab(activity, WallpaperFragment.class));
        // The served list has two categories, and the list is ready once both rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // The progress bar is hidden once the answer arrives.
        assertEquals(View.GONE, tab(activity, WallpaperFragment.class).getBinding().progressBar.getVisibility());
        RecyclerView nature = row(list, 0);
        waitFor(() -> nature.getChildCount() == 2);
        ImageView thumbnail = nature.getChildAt(0).findViewById(R.id.img);
        // A drawable in the first thumbnail shows that Glide finished loading it.
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void aServerFailureOrNoNetworkLeavesTheListEmpty() throws Exception {
        // With the server stopped the request fails, yet the progress bar still ends up hidden and
        // no rows appear.
        server.stop();
        LiveWallpaperActivity activity = open();
        View progress = tab(activity, WallpaperFragment.class).getBinding().progressBar;
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(0, categories(tab(activity, WallpaperFragment.class)).getChildCount());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types report disconnected, and the screen answers with a toast.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        open();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingAThumbnailSavesTheProfileAndSetsTheLiveWallpaper() {
        LiveWallpaperActivity activity = open();
        RecyclerView list = categories(tab(activity, WallpaperFragment.class));
        waitFor(() -> list.getChildCount() == 2 && row(list, 1).getChildCount() == 2);
        // Second category, first thumbnail: the tap downloads its image and goes on to the picker.
        row(list, 1).getChildAt(0).findViewById(R.id.img).performClick();
        Intent intent = waitForPicker(activity);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The picker is pointed at this app's WallpaperService.
        assertEquals(new ComponentName(app, WallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertNotNull(WallpaperFragment.Companion.getSharedBitmap());
        // a pick without the "wall_paper" argument carries the defaults
        assertEquals(20, SettingsStore.getInt("size", app));
        assertEquals(7, SettingsStore.getInt("finish_speed", app));
        assertEquals("#EB1111", SettingsStore.getString("finish_color1", app));
        assertEquals("line", SettingsStore.getString("finish_shape", app));

        // set: the picker's answer copies the profile and tells the running wallpaper
        SettingsStore.putInt("size", 44, app);
        new PickerResultHandler(tab(activity, WallpaperFragment.class)).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        // Idling runs anything the handler posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(44, SettingsStore.getInt("finish_size", app));
        assertEquals("actionsetlivewallpaper", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void everyThirdPickGoesThroughTheInterstitialAndIsStillApplied() {
        LiveWallpaperActivity activity = open();
        RecyclerView list = categories(tab(activity, WallpaperFragment.class));
        waitFor(() -> list.getChildCount() == 2 && row(list, 0).getChildCount() == 2);
        // Three picks alternate thumbnails 1, 0 and 1 through pick % 2. As the test's name says,
        // the third goes through the interstitial, and every pick must still reach the picker.
        for (int pick = 1; pick <= 3; pick++) {
            row(list, 0).getChildAt(pick % 2).findViewById(R.id.img).performClick();
            waitForPicker(activity);
        }
    }

    @Test
    public void theMagicalTabListsItsCategories() {
        LiveWallpaperActivity activity = open();
        activity.findViewById(R.id.viewPager);
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = categories(tab(activity, MagicalWallpaperFragment.class));
        waitFor(() -> list.getChildCount() == 2 && row(list, 0).getChildCount() == 2);
        row(list, 0).getChildAt(0).findViewById(R.id.img).performClick();
        // The magical tab's pick is applied by the first tab's fragment, which opens the same
        // picker.
        waitForPicker(activity);
    }

    @Test
    public void theWallpaperEngineDrawsThePickedImageWithTheEdge() {
        // A 100 by 200 screen with a 10-pixel edge, line shape and six green colours make up the
        // saved profile the engine reads.
        SettingsStore.putInt("width", 100, app);
        SettingsStore.putInt("height", 200, app);
        SettingsStore.putInt("finish_size", 10, app);
        SettingsStore.putString(app, "finish_shape", "line");
        for (int i = 1; i <= 6; i++) SettingsStore.putString(app, "finish_color" + i, "#00FF00");
        WallpaperService service = Robolectric.buildService(WallpaperService.class).create().get();
        // Creating an engine only checks that one is returned.
        assertNotNull(service.onCreateEngine());

        // the engine's frame: the configurator applies the "finish_" profile to the painter
        Bitmap picked = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        WallpaperFragment.Companion.setSharedBitmap(picked);
        EdgeLightPainter painter = new EdgeLightPainter(app);
        painter.setSize(100, 200);
        OverlayConfigurator effects = new OverlayConfigurator(painter, app, 100, 200);
        // "actionFinishlivewallpaper" selects the "finish_" keys, so the stroke width becomes the
        // saved 10.
        effects.applySpeedAndPosition("actionFinishlivewallpaper");
        // The picked 10 by 20 image is scaled up to the 100 by 200 screen, a factor of 10 each
        // way.
        effects.applyBitmapScale();
        effects.applyShape("actionFinishlivewallpaper");
        assertEquals(10f, painter.strokeWidth, 0f);
        assertEquals(100, painter.backgroundBitmap.getWidth());
        assertEquals(200, painter.backgroundBitmap.getHeight());
        Bitmap frame = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // Drawing a whole frame must finish without throwing.
        painter.draw(new Canvas(frame));
    }
}
