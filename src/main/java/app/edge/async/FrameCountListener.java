/*
 * Counts frames for a GlRenderer: each time the SurfaceTexture reports a frame, it increments the
 * renderer's frameCount.
 */
package app.edge.async;

import android.graphics.SurfaceTexture;

public final class FrameCountListener implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer owner;

    @Override
    public final void onFrameAvailable(SurfaceTexture it) {
        GlRenderer renderer = owner;
        renderer.frameCount++;
    }

    public FrameCountListener(GlRenderer owner) {
        this.owner = owner;
    }
}
