package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.rensavex.dordavo.R;
import com.rensavex.dordavo.views.DordaVoView;

/** Data binding of the settings screen: the preview and the controls that the handlers use. */
public final class ActivityEdgeOverlaySettingsBinding extends ViewDataBinding {
    public final DordaVoView dordaVoView;
    public final ScrollView scrollView;
    public final Spinner spinSelectPreset;
    public final LinearLayout lnModePreset1;
    public final LinearLayout lnModePreset2;
    public final LinearLayout lnModePreset3;
    public final LinearLayout lnModePreset4;
    public final LinearLayout lnModePreset5;
    public final LinearLayout lnModePreset6;
    public final ImageView colorSwatch1;
    public final ImageView colorSwatch2;
    public final ImageView colorSwatch3;
    public final ImageView colorSwatch4;
    public final ImageView colorSwatch5;
    public final ImageView colorSwatch6;
    public final Switch switchNotch;
    public final Switch overlaySwitch;
    public final Switch chargingSwitch;
    public final LinearLayout notchContainer;
    public final SeekBar radiusTop;
    public final SeekBar radiusBottom;
    public final SeekBar borderSize;
    public final SeekBar animationSpeed;
    public final SeekBar notchWidthTop;
    public final SeekBar notchWidthBottom;
    public final SeekBar notchHeight;
    public final SeekBar notchRadiusTop;
    public final SeekBar notchRadiusBottomBar;
    public final ImageView lineView;
    public final ImageView dotView;
    public final ImageView heartView;
    public final ImageView sunView;
    public final ImageView moonView;
    public final ImageView snowView;
    public final ImageView flowerView;
    public final ImageView moon1View;
    public final ImageView emojiView;
    public final ImageView chrismisTreeView;
    public final ImageView footView;
    public final ImageView spaceshipView;
    public final ImageView starView;
    public final ImageView art1View;

    public ActivityEdgeOverlaySettingsBinding(View root) {
        super((DataBindingComponent) null, root, 0);
        dordaVoView = root.findViewById(R.id.dorda_vo_view);
        scrollView = root.findViewById(R.id.scroll_view);
        spinSelectPreset = root.findViewById(R.id.spin_select_preset);
        lnModePreset1 = root.findViewById(R.id.ln_mode_preset1);
        lnModePreset2 = root.findViewById(R.id.ln_mode_preset2);
        lnModePreset3 = root.findViewById(R.id.ln_mode_preset3);
        lnModePreset4 = root.findViewById(R.id.ln_mode_preset4);
        lnModePreset5 = root.findViewById(R.id.ln_mode_preset5);
        lnModePreset6 = root.findViewById(R.id.ln_mode_preset6);
        colorSwatch1 = root.findViewById(R.id.image_color1);
        colorSwatch2 = root.findViewById(R.id.image_color2);
        colorSwatch3 = root.findViewById(R.id.image_color3);
        colorSwatch4 = root.findViewById(R.id.image_color4);
        colorSwatch5 = root.findViewById(R.id.image_color5);
        colorSwatch6 = root.findViewById(R.id.image_color6);
        switchNotch = root.findViewById(R.id.switch_notch);
        overlaySwitch = root.findViewById(R.id.overlay_switch);
        chargingSwitch = root.findViewById(R.id.charging_switch);
        notchContainer = root.findViewById(R.id.notch_container);
        radiusTop = root.findViewById(R.id.radius_top);
        radiusBottom = root.findViewById(R.id.radius_bottom);
        borderSize = root.findViewById(R.id.border_size);
        animationSpeed = root.findViewById(R.id.animation_speed);
        notchWidthTop = root.findViewById(R.id.notch_width_top);
        notchWidthBottom = root.findViewById(R.id.notch_width_bottom);
        notchHeight = root.findViewById(R.id.notch_height);
        notchRadiusTop = root.findViewById(R.id.notch_radius_top);
        notchRadiusBottomBar = root.findViewById(R.id.notch_radius_bottom);
        lineView = root.findViewById(R.id.type_line);
        dotView = root.findViewById(R.id.type_dot);
        heartView = root.findViewById(R.id.type_heart);
        sunView = root.findViewById(R.id.type_sun);
        moonView = root.findViewById(R.id.type_moon);
        snowView = root.findViewById(R.id.type_snow);
        flowerView = root.findViewById(R.id.type_flower);
        moon1View = root.findViewById(R.id.type_moon1);
        emojiView = root.findViewById(R.id.type_emoji);
        chrismisTreeView = root.findViewById(R.id.type_chrismis);
        footView = root.findViewById(R.id.type_foot);
        spaceshipView = root.findViewById(R.id.type_spaceship);
        starView = root.findViewById(R.id.type_star);
        art1View = root.findViewById(R.id.type_art1);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public final void invalidateAll() {
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
