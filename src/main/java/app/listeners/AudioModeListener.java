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
        Intrinsics.checkNotNullParameter(alwaysOn, "this$0");
        if (mode == AudioManager.MODE_RINGTONE) {
            alwaysOn.finish();
        }
    }

    public AudioModeListener(AlwaysOn activity) {
        this.activity = activity;
    }
}
