/*
 * Tests the edge overlay settings screen. Each test opens the activity and reaches its views
 * through the static binding that the activity publishes. It checks that every control writes its
 * value to the screen's preference file and also pushes it into the preview's renderer. Reopening
 * the screen is expected to restore the saved state. Background work, such as shape bitmaps, is
 * waited for with a drain-and-sleep loop that the overlay tests share.
 */
package com.rensavex.dordavo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import app.edge.async.EdgeLightPainter;
import binding.ActivityEdgeOverlaySettingsBinding;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private EdgeOverlaySettingsActivity screen;

    private ActivityEdgeOverlaySettingsBinding open() {
        // The activity is kept so that prefs() can read the file this same instance writes.
        screen = Robolectric.buildActivity(EdgeOverlaySettingsActivity.class).setup().get();
        idle();
        return EdgeOverlaySettingsActivity.binding;
    }

    /**
     * Other threads cannot be idled like the main looper, so the loop alternates main-looper
     * drains with short real sleeps, about 150 ms in all. The last drain runs whatever the
     * background work posted back.
     */
    static void idle() {
        // shape bitmaps (and other background work) finish off the main thread
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of silently cutting the wait short.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        // Mode 0 opens the file privately, the same file the screen writes, so values can be
        // checked without going through the screen.
        return screen.getSharedPreferences("DUONGCV", 0);
    }

    private static EdgeLightPainter painter(ActivityEdgeOverlaySettingsBinding views) {
        return views.dordaVoView.getRenderer();
    }

    private static void pick(int swatchId, int color, ActivityEdgeOverlaySettingsBinding views) {
        // Clicking a swatch is expected to open a colour dialog, and the latest shown dialog is
        // taken to be that one.
        views.getRoot().findViewById(swatchId).performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        android.widget.SeekBar hue = dialog.findViewById(R.id.color_hue);
        // Only the hue bar is moved, using the hue of the target colour: Color.BLUE gives 240,
        // Color.RED 0 and Color.GREEN 120.
        hue.setProgress(Math.round(hsv[0]));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button applies the colour, and idle lets any work that follows finish.
        idle();
    }

    @Test
    public void previewDrawsTheSavedEdgeLight() {
        ActivityEdgeOverlaySettingsBinding views = open();
        EdgeLightPainter painter = painter(views);
        // The preview must already be laid out, with a size above zero, for the frame below to be
        // created.
        assertTrue(painter.width > 0 && painter.height > 0);
        // These are the expected values on a fresh install: stroke 30 and line mode.
        assertEquals(30f, painter.strokeWidth, 0f);
        assertEquals("line", painter.mode);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(painter.width, painter.height, android.graphics.Bitmap.Config.ARGB_8888);
        // Drawing one frame checks only that rendering with the saved settings does not throw.
        views.dordaVoView.draw(new android.graphics.Canvas(frame));
    }

    @Test
    public void gradientStopsRiseToOneForMoreThanSevenColours() {
        EdgeLightPainter painter = new EdgeLightPainter(RuntimeEnvironment.getApplication());
        // Nine colours is more than the seven slots, and the stops still have to rise strictly and
        // end at exactly 1.
        painter.setColors(new int[9]);
        for (int i = 1; i < 9; i++) assertTrue(painter.gradientPositions[i] > painter.gradientPositions[i - 1]);
        assertEquals(1f, painter.gradientPositions[8], 0f);
    }

    @Test
    public void aPickedColourRepaintsTheSwatchIsSavedAndReachesThePreview() {
        ActivityEdgeOverlaySettingsBinding views = open();
        pick(R.id.image_color1, Color.BLUE, views);
        int picked = ((ColorDrawable) views.colorSwatch1.getBackground()).getColor();
        assertEquals(Color.BLUE, picked);
        assertEquals(Color.BLUE, prefs().getInt("c1", 0));
        // The colour is saved twice, as an int under c1 and as an uppercase hex string under
        // color1.
        assertEquals("#0000FF", prefs().getString("color1", null));
        int[] all = new int[7];
        Arrays.fill(all, Color.BLUE);
        // Picking slot 1 alone fills all seven entries of the shared colours array, and the
        // renderer receives the same array.
        assertArrayEquals(all, EdgeOverlaySettingsActivity.colors);
        assertArrayEquals(all, painter(views).colors);

        // cancel leaves everything as it was
        views.colorSwatch1.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Color.BLUE, prefs().getInt("c1", 0));
    }

    @Test
    public void colourCountShowsThatManyRowsAndIsRestoredOnReopen() {
        ActivityEdgeOverlaySettingsBinding views = open();
        // Selection index 2 means three colours: rows 1 to 3 show and row 4 is hidden.
        views.spinSelectPreset.setSelection(2);
        idle();
        assertEquals(View.VISIBLE, views.lnModePreset3.getVisibility());
        assertEquals(View.GONE, views.lnModePreset4.getVisibility());
        assertEquals(2, prefs().getInt("preset", -1));
        // getColorCount returns the count as a string, one more than the saved index.
        assertEquals("3", EdgeOverlaySettingsActivity.getColorCount());

        views = open();
        // Reopening should restore the spinner from the saved preset index.
        assertEquals(2, views.spinSelectPreset.getSelectedItemPosition());
        assertEquals(View.GONE, views.lnModePreset4.getVisibility());
    }

    @Test
    public void slotColoursRepeatForTheChosenCount() {
        ActivityEdgeOverlaySettingsBinding views = open();
        views.spinSelectPreset.setSelection(2);
        idle();
        pick(R.id.image_color1, Color.RED, views);
        pick(R.id.image_color3, Color.BLUE, views);
        pick(R.id.image_color2, Color.GREEN, views);
        // three colours: slots 1,2,3,1,2,3,1
        assertArrayEquals(new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.RED, Color.GREEN, Color.BLUE, Color.RED},
                EdgeOverlaySettingsActivity.colors);
    }

    @Test
    public void aShapeTileIsSelectedSavedAndDrawn() {
        ActivityEdgeOverlaySettingsBinding views = open();
        views.heartView.performClick();
        // The shape's bitmap is built off the main thread, so dotBitmap is only set after this
        // wait.
        idle();
        assertEquals("heart", prefs().getString("shape", null));
        assertEquals("heart", painter(views).mode);
        assertTrue(painter(views).dotBitmap != null);

        views = open();
        // The reopened screen restores the selected shape into a static field.
        assertEquals("heart", EdgeOverlaySettingsActivity.selectedShape);
    }

    @Test
    public void notchSwitchShowsItsPanelAndAppliesTheNotch() {
        ActivityEdgeOverlaySettingsBinding views = open();
        assertEquals(View.GONE, views.notchContainer.getVisibility());
        views.switchNotch.setChecked(true);
        assertEquals(View.VISIBLE, views.notchContainer.getVisibility());
        assertTrue(prefs().getBoolean("checknotch", false));
        // Turning the notch on puts the renderer in dual mode, and turning it off takes it out.
        assertTrue(painter(views).dual);
        views.switchNotch.setChecked(false);
        assertEquals(View.GONE, views.notchContainer.getVisibility());
        assertTrue(!painter(views).dual);
    }

    @Test
    public void seekBarsSaveAndApplyTheirValues() {
        ActivityEdgeOverlaySettingsBinding views = open();
        views.radiusTop.setProgress(120);
        views.borderSize.setProgress(44);
        // Speed is stored and applied at half the bar value, so a progress of 10 becomes 5.
        views.animationSpeed.setProgress(10);
        views.notchHeight.setProgress(80);
        assertEquals(120, prefs().getInt("top", 0));
        // The top radius reaches the renderer as startOffset.
        assertEquals(120, painter(views).startOffset);
        assertEquals(44, prefs().getInt("size", 0));
        assertEquals(44f, painter(views).strokeWidth, 0f);
        assertEquals(5, prefs().getInt("speed", 0));
        assertEquals(5f, painter(views).speed, 0f);
        assertEquals(80, prefs().getInt("notchheight", 0));

        views = open();
        // The reopened screen reads its seek bar positions back from the saved values.
        assertEquals(120, views.radiusTop.getProgress());
        assertEquals(44f, painter(views).strokeWidth, 0f);
    }
}
