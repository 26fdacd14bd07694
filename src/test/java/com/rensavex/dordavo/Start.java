/*
 * For each screen it reaches, it builds the activity from the pending intent, advances virtual
 * time while also sleeping in real time so that background threads can finish, then draws the
 * window into a bitmap. The next screen comes from the application's queue of started activities.
 * The wallpaper server is started only when no server address is already configured.
 */
package com.rensavex.dordavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: the host's part only. Starts the manifest's launcher activity (or the one named by
 * -Dstart.activity) as Android would, lets it run, follows the activities it starts and writes a
 * PNG of each screen to target/screens/. Run with -Drobolectric.graphicsMode=NATIVE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * The screens.dir property can redirect the output, and target/screens is used otherwise.
     */
    private static final File DIR = new File(System.getProperty("screens.dir", "target/screens"));

    @Test
    public void start() throws Exception {
        // the stand-in wallpaper server (stubs/) serves stubs/wallpapers on this machine
        wallpaper.server.WallpaperServer server = new wallpaper.server.WallpaperServer(new File("stubs/wallpapers"));
        // start() is only called when the property is unset, so an address passed in from outside
        // is left alone and no local server is launched.
        if (System.getProperty("wallpaper.server") == null) System.setProperty("wallpaper.server", server.start());
        Intent intent = launcherIntent();
        // The loop stops after ten screens, or earlier once no new activity has been started.
        for (int step = 1; intent != null && step <= 10; step++) {
            // The intent must name an Activity subclass; any other class throws
            // ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // let it run for three seconds, its background work (network, images) included
            for (int tick = 0; tick < 30; tick++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(100);
            }
            screenshot(activity, step + "-" + type.getSimpleName() + ".png");
            // Each call takes the earliest started activity not yet taken, so any further starts
            // wait for later rounds.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static Intent launcherIntent() {
        String named = System.getProperty("start.activity");
        // An empty property counts as unset.
        if (named != null && !named.isEmpty()) {
            return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), named));
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The first match is used; if the manifest has no launcher activity, get(0) throws.
        ResolveInfo info = pm.queryIntentActivities(main, 0).get(0);
        return main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0, so it is skipped instead of producing an
        // empty bitmap.
        if (decor.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Black is painted first, so transparent parts of the window show black in the saved
        // image.
        bitmap.eraseColor(Color.BLACK);
        decor.draw(new Canvas(bitmap));
        DIR.mkdirs();
        File file = new File(DIR, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
