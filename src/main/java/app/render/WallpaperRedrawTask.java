/*
 * Drives a wallpaper engine's redraw loop: while the engine is active, each run draws a frame and
 * then queues the engine's draw runner again through its handler 30 ms later.
 */
package app.render;

import com.rensavex.dordavo.WallpaperService;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperRedrawTask implements Runnable {
    public final WallpaperService.DordaVoEngine owner;

    @Override
    public final void run() {
        WallpaperService.DordaVoEngine owner = this.owner;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        // When the engine is inactive nothing is reposted, so the loop stops.
        if (owner.active) {
            try {
                owner.drawFrame();
            } catch (IllegalArgumentException ignored) {
                // A failed frame is skipped; the redraw loop continues.
            }
            // Removing pending posts first leaves at most one queued redraw.
            owner.getHandler().removeCallbacks(owner.getDrawRunner());
            owner.getHandler().postDelayed(owner.getDrawRunner(), 30L);
        }
    }

    public WallpaperRedrawTask(WallpaperService.DordaVoEngine owner) {
        this.owner = owner;
    }
}
