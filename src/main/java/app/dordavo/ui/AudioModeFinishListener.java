package app.dordavo.ui;

import android.media.AudioManager;

import com.rensavex.dordavo.activities.AlwaysOn;

// Finishes the AlwaysOn activity when the audio mode changes to ringtone (mode == 1).
public final class AudioModeFinishListener implements AudioManager.OnModeChangedListener {

    public final AlwaysOn owner;

    public AudioModeFinishListener(AlwaysOn owner) {
        this.owner = owner;
    }

    @Override
    public final void onModeChanged(int mode) {
        AlwaysOn alwaysOn = this.owner;
        // Only ringtone mode finishes the owner; every other mode, including a return to normal,
        // is ignored.
        if (mode == 1) {
            alwaysOn.finish();
        }
    }
}
