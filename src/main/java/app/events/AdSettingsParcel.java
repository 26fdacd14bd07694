/*
 * Immutable parcelable snapshot of ad settings. It is built either from explicit values or,
 * through the deprecated constructor, from an AdSettings. writeToParcel emits ten tagged fields
 * with ids 1 to 10 inside one header block. Each fixed-size field is a header int followed by its
 * value, and booleans are written as 1 or 0.
 */
package app.events;

import android.os.Parcel;
import android.os.Parcelable;
import app.client.PayloadParcel;
import app.parcelable.ParcelableBase;
import app.parcelwriter.ParcelWriter;
import app.settings.AdSettings;

public final class AdSettingsParcel extends ParcelableBase {
    /**
     * Rebuilds instances from parcels; it has to read the same field ids that writeToParcel
     * writes.
     */
    public static final Parcelable.Creator<AdSettingsParcel> CREATOR = new AdSettingsParcelCreator();
    public final int version;
    public final boolean enabled;
    public final int maxItems;
    public final boolean flagA;
    public final int maxDepth;
    public final PayloadParcel payload;
    public final boolean flagB;
    public final int level;
    public final boolean flagC;
    public final int mode;

    @Deprecated
    public AdSettingsParcel(AdSettings settings) {
        // Copies from AdSettings with version fixed at 4, mode 0 and flagC false; a null payload
        // stays null instead of being wrapped.
        this(4, settings.enabled, settings.maxItems, settings.flagA, settings.maxDepth, settings.payload != null ? new PayloadParcel(settings.payload) : null, settings.flagB, settings.level, 0, false);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field header is (4 << 16) | fieldId: a 4-byte value follows.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        int value = this.version;
        parcel.writeInt(262145);
        parcel.writeInt(value);
        boolean enabled = this.enabled;
        parcel.writeInt(262146);
        parcel.writeInt(enabled ? 1 : 0);
        value = this.maxItems;
        parcel.writeInt(262147);
        parcel.writeInt(value);
        boolean flagA = this.flagA;
        parcel.writeInt(262148);
        parcel.writeInt(flagA ? 1 : 0);
        value = this.maxDepth;
        parcel.writeInt(262149);
        parcel.writeInt(value);
        // Field 6 has no fixed 4-byte header because the payload's size varies, so the helper
        // writes it.
        ParcelWriter.writeParcelableField(parcel, 6, this.payload, flags, false);
        value = this.flagB ? 1 : 0;
        parcel.writeInt(262151);
        parcel.writeInt(value);
        value = this.level;
        parcel.writeInt(262152);
        parcel.writeInt(value);
        // Mode goes out as field 9 and flagC as field 10, the reverse of their declaration order,
        // so the ids rather than the field order set the layout.
        value = this.mode;
        parcel.writeInt(262153);
        parcel.writeInt(value);
        value = this.flagC ? 1 : 0;
        parcel.writeInt(262154);
        parcel.writeInt(value);
        // Closes the block opened by beginHeader; it has to run after the last field so the block
        // covers all ten.
        ParcelWriter.finishHeader(parcel, header);
    }

    /**
     * Argument order puts mode before flagC, matching the wire ids rather than the field
     * declarations.
     */
    public AdSettingsParcel(int version, boolean enabled, int maxItems, boolean flagA, int maxDepth, PayloadParcel payload, boolean flagB, int level, int mode, boolean flagC) {
        this.version = version;
        this.enabled = enabled;
        this.maxItems = maxItems;
        this.flagA = flagA;
        this.maxDepth = maxDepth;
        this.payload = payload;
        this.flagB = flagB;
        this.level = level;
        this.flagC = flagC;
        this.mode = mode;
    }
}
