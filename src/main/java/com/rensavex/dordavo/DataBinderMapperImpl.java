/*
 * Maps app layout resource ids to generated binding classes for Android data binding. A layout id
 * is first turned into a small internal id, then the root view's tag is checked before the binding
 * is built. Unknown layouts give null. The base adapters mapper is listed as a dependency.
 */
package com.rensavex.dordavo;

import binding.ActivityEdgeOverlaySettingsBinding;
import binding.AdCardBinding;
import binding.DialogBinding;
import binding.ImageProgressBinding;
import binding.LottieBinding;
import binding.ListBinding;
import binding.ParentItemBinding;
import binding.ProgressListBinding;
import binding.PromptBinding;
import binding.SplashBinding;
import binding.TabsBinding;
import binding.WallpaperItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The internal ids start at 1 because SparseIntArray.get returns 0 for an absent key. That 0
     * is what getDataBinder treats as unknown.
     */
    private static final int LAYOUT_ACTIVITYEDGEOVERLAYSETTINGS = 1;

    private static final int LAYOUT_ACTIVITYEXIT = 2;

    private static final int LAYOUT_ACTIVITYLIVEWALLPAPER = 3;

    private static final int LAYOUT_ACTIVITYMAIN = 4;

    private static final int LAYOUT_ACTIVITYREQUESTPERMISSION = 5;

    private static final int LAYOUT_ACTIVITYSPLASH = 6;

    private static final int LAYOUT_ACTIVITYSTART = 7;

    private static final int LAYOUT_FRAGMENTMAGICALWALLPAPER = 8;

    private static final int LAYOUT_FRAGMENTWALLPAPER = 9;

    private static final int LAYOUT_ITEMLAYOUT = 10;

    private static final int LAYOUT_WALLPAPERCHILDITEMLAYOUT = 11;

    private static final int LAYOUT_WALLPAPERPARENTITEMLAYOUT = 12;

    /**
     * Holds 12 entries, one per internal id, all filled in the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edge_overlay_settings, LAYOUT_ACTIVITYEDGEOVERLAYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exit, LAYOUT_ACTIVITYEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_wallpaper, LAYOUT_ACTIVITYLIVEWALLPAPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_permission, LAYOUT_ACTIVITYREQUESTPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_magical_wallpaper, LAYOUT_FRAGMENTMAGICALWALLPAPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout, LAYOUT_ITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_child_item_layout, LAYOUT_WALLPAPERCHILDITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_parent_item_layout, LAYOUT_WALLPAPERPARENTITEMLAYOUT);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // A layout not in the table yields 0 and falls through to return null.
        int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(localizedLayoutId);
        if (layoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag fails before any tag comparison.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (layoutId) {
                case LAYOUT_ACTIVITYEDGEOVERLAYSETTINGS: {
                    // The tag must equal "layout/<layout name>_0" exactly. Any other value throws
                    // IllegalArgumentException naming the layout and the tag received.
                    if ("layout/activity_edge_overlay_settings_0".equals(tag)) {
                        return new ActivityEdgeOverlaySettingsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edge_overlay_settings is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXIT: {
                    if ("layout/activity_exit_0".equals(tag)) {
                        // Binding class names do not follow layout names, as this case shows.
                        // Adding or changing a case means keeping the table entry, tag text and
                        // class in step.
                        return new DialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_exit is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLIVEWALLPAPER: {
                    if ("layout/activity_live_wallpaper_0".equals(tag)) {
                        return new TabsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_wallpaper is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // activity_main binds to AdCardBinding.
                        return new AdCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYREQUESTPERMISSION: {
                    if ("layout/activity_request_permission_0".equals(tag)) {
                        return new PromptBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_request_permission is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new LottieBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTART: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new SplashBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMAGICALWALLPAPER: {
                    if ("layout/fragment_magical_wallpaper_0".equals(tag)) {
                        // fragment_magical_wallpaper binds to ListBinding, while
                        // fragment_wallpaper below binds to ProgressListBinding.
                        return new ListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_magical_wallpaper is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTWALLPAPER: {
                    if ("layout/fragment_wallpaper_0".equals(tag)) {
                        return new ProgressListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLAYOUT: {
                    if ("layout/item_layout_0".equals(tag)) {
                        return new WallpaperItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_WALLPAPERCHILDITEMLAYOUT: {
                    if ("layout/wallpaper_child_item_layout_0".equals(tag)) {
                        return new ImageProgressBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_child_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_WALLPAPERPARENTITEMLAYOUT: {
                    if ("layout/wallpaper_parent_item_layout_0".equals(tag)) {
                        return new ParentItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_parent_item_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty view array returns null before any lookup.
        if (views.length == 0) {
            return null;
        }
        // Despite the variable names, this converts the given layout id to an internal id, just as
        // the single-view overload does.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            // A known layout still needs a tag on its first view. Even with the tag, the result is
            // null, because no case here builds a binding from several root views.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    /** No layout of this app is looked up by its tag. */
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    /** The layouts bind no variables. */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper from the data binding library is returned so its bindings
        // resolve alongside these.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
