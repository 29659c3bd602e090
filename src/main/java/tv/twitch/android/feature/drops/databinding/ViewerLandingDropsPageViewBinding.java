/*
 * Binds the views of the viewer_landing_drops_page_view layout. inflate turns the layout into a
 * view tree, then bind looks up four required children by ID and wraps them with the
 * TwitchCoordinatorLayout root in one holder whose fields never change. Callers use the views
 * through the public final fields, and getRoot returns the root given to bind. If the layout lacks
 * any of the four IDs, bind throws, so the layout and this class must keep the same IDs and view
 * types.
 */
package tv.twitch.android.feature.drops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tv.twitch.android.feature.drops.R;
import tv.twitch.android.shared.ui.elements.layout.TwitchCoordinatorLayout;

public final class ViewerLandingDropsPageViewBinding implements ViewBinding {

    @NonNull
    private final TwitchCoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout dropsCollapsingToolbar;

    @NonNull
    public final AppBarLayout dropsPageAppbar;

    @NonNull
    public final FrameLayout dropsPageContainer;

    @NonNull
    public final Toolbar dropsPageToolbar;

    /**
     * Only bind calls this, and only after all four lookups returned a view, so every field is
     * non-null.
     */
    private ViewerLandingDropsPageViewBinding(@NonNull TwitchCoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout dropsCollapsingToolbar,
            @NonNull AppBarLayout dropsPageAppbar, @NonNull FrameLayout dropsPageContainer,
            @NonNull Toolbar dropsPageToolbar) {
        this.rootView = rootView;
        this.dropsCollapsingToolbar = dropsCollapsingToolbar;
        this.dropsPageAppbar = dropsPageAppbar;
        this.dropsPageContainer = dropsPageContainer;
        this.dropsPageToolbar = dropsPageToolbar;
    }

    @Override
    @NonNull
    public TwitchCoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewerLandingDropsPageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards, so the returned
        // root is the layout's own top view, not parent. When attachToParent is true, parent must
        // be non-null, or the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.viewer_landing_drops_page_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewerLandingDropsPageViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.drops_collapsing_toolbar;
            CollapsingToolbarLayout dropsCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (dropsCollapsingToolbar == null) {
                break missingId;
            }

            id = R.id.drops_page_appbar;
            AppBarLayout dropsPageAppbar = ViewBindings.findChildViewById(rootView, id);
            if (dropsPageAppbar == null) {
                break missingId;
            }

            id = R.id.drops_page_container;
            FrameLayout dropsPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (dropsPageContainer == null) {
                break missingId;
            }

            id = R.id.drops_page_toolbar;
            Toolbar dropsPageToolbar = ViewBindings.findChildViewById(rootView, id);
            if (dropsPageToolbar == null) {
                break missingId;
            }

            // The cast assumes the bound root is a TwitchCoordinatorLayout; any other root type
            // throws ClassCastException here, after all four children were found.
            return new ViewerLandingDropsPageViewBinding((TwitchCoordinatorLayout) rootView,
                    dropsCollapsingToolbar, dropsPageAppbar, dropsPageContainer, dropsPageToolbar);
        }
        // id still holds the ID of the lookup that failed, so its resource name goes into the
        // message. For example, if the collapsing toolbar was found but the app bar was not, the
        // message names drops_page_appbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
