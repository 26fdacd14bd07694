/*
 * Runs one deferred step chosen by kind, casting target to the type that kind needs. The caller
 * must pair kind 0 with a wallpaper engine and any other kind with a notification service, or run
 * throws ClassCastException.
 */
package app.edge.async;

import com.rensavex.dordavo.WallpaperService;
import com.rensavex.dordavo.service.NotificationService;

// kind 0 redraws the wallpaper engine and schedules the next frame; any other kind clears the service's busy flag.
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WallpaperService.WallpaperEngine engine = (WallpaperService.WallpaperEngine) target;
                if (engine.running) {
                    try {
                        // An IllegalArgumentException from drawing is swallowed, so the next frame
                        // is still scheduled.
                        engine.draw();
                    } catch (IllegalArgumentException illegalArgumentException) {
                    }
                    // Removing pending draw runners before posting leaves one queued frame, so
                    // frames repeat about every 30 ms while running stays true.
                    engine.getHandler().removeCallbacks(engine.getDrawRunner());
                    engine.getHandler().postDelayed(engine.getDrawRunner(), 30L);
                    return;
                }
                return;

            default:
                NotificationService service = (NotificationService) target;
                service.busy = false;
                return;
        }
    }
}
