/*
 * Binds the explore search bar: a ConstraintLayout root holding a FrameLayout entry point and a
 * search icon. Both inflate forms end in bind, which looks up the two children by id and throws,
 * naming the first one missing.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.explore.R;

public final class ExploreSearchBarBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout searchEntrypoint;
    public final ImageView searchIcon;

    private ExploreSearchBarBinding(ConstraintLayout rootView, FrameLayout searchEntrypoint, ImageView searchIcon) {
        this.rootView = rootView;
        this.searchEntrypoint = searchEntrypoint;
        this.searchIcon = searchIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ExploreSearchBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExploreSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.explore_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The entry point is checked before the icon, so with both missing the error names
     * search_entrypoint; the root is cast to ConstraintLayout only once both are found.
     */
    public static ExploreSearchBarBinding bind(View rootView) {
        int id = R.id.search_entrypoint;
        FrameLayout searchEntrypoint = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (searchEntrypoint != null) {
            id = R.id.search_icon;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon != null) {
                return new ExploreSearchBarBinding((ConstraintLayout) rootView, searchEntrypoint, searchIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
