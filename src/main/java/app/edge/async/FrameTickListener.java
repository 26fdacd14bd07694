/*
 * Tallies frames for a PreviewRenderer by adding one to its frameCount whenever the SurfaceTexture
 * signals a new frame.
 */
package app.edge.async;

import android.graphics.SurfaceTexture;

public final class FrameTickListener implements SurfaceTexture.OnFrameAvailableListener {
    public final PreviewRenderer owner;

    @Override
    public final void onFrameAvailable(SurfaceTexture it) {
        PreviewRenderer renderer = owner;
        renderer.frameCount++;
    }

    public FrameTickListener(PreviewRenderer owner) {
        this.owner = owner;
    }
}
