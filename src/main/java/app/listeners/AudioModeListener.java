package app.listeners;

import android.media.AudioManager;

import com.rensavex.dordavo.activities.AlwaysOn;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes its own activity, not AlwaysOn.instance, when the audio mode becomes ringtone. Every
 * other mode is ignored.
 */
public final class AudioModeListener implements AudioManager.OnModeChangedListener {
    public final AlwaysOn activity;

    public final void onModeChanged(int mode) {
        AlwaysOn alwaysOn = this.activity;
        AlwaysOn current = AlwaysOn.instance;
        Intrinsics.checkNotNullParameter(alwaysOn, "this$0");
        // Mode 1 is AudioManager.MODE_RINGTONE
        if (mode == 1) {
            alwaysOn.finish();
        }
    }

    public AudioModeListener(AlwaysOn activity) {
        this.activity = activity;
    }
}
