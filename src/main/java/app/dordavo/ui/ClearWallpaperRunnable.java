/*
 * Removes the current wallpaper through WallpaperManager and confirms with a toast, passing any
 * failure on unchanged to the thread that runs it.
 */
package app.dordavo.ui;

import android.app.WallpaperManager;
import android.widget.Toast;

import com.rensavex.dordavo.activities.LiveWallpaperActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearWallpaperRunnable implements Runnable {
    public final LiveWallpaperActivity activity;

    public ClearWallpaperRunnable(LiveWallpaperActivity liveWallpaperActivity) {
        this.activity = liveWallpaperActivity;
    }

    @Override
    public final void run() {
        try {
            LiveWallpaperActivity liveWallpaperActivity = this.activity;
            Intrinsics.checkNotNullParameter(liveWallpaperActivity, "this$0");
            // clear() resets to the system default wallpaper. It can throw a checked IOException;
            // if it throws, the toast is never shown.
            WallpaperManager.getInstance(liveWallpaperActivity).clear();
            Toast.makeText(liveWallpaperActivity, "Wallpaper Removed", Toast.LENGTH_SHORT).show();
        } catch (Throwable thrown) {
            // The original throwable, checked or not, goes to the caller as it is, with no
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the IOException of clear()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked at runtime, so no ClassCastException
        // occurs and the original throwable is thrown.
        throw (T) thrown;
    }
}
