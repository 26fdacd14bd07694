/*
 * Counts frames from a SurfaceTexture by adding one to the owning PreviewRenderer's frameCount on
 * each onFrameAvailable callback.
 */
package app.render;

import android.graphics.SurfaceTexture;

import app.utils.u4_2;

public final class PreviewFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Renderer whose counter is bumped; fixed at construction.
     */
    public final PreviewRenderer owner;

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
        PreviewRenderer owner = this.owner;

        u4_2.g(owner, "this$0");
        owner.frameCount += 1L;
    }

    public PreviewFrameListener(PreviewRenderer owner) {
        this.owner = owner;
    }
}
