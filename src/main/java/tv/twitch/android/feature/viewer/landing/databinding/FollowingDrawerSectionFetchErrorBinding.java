/*
 * Binds the fetch-error row of the following drawer. inflate loads the LinearLayout row and
 * optionally adds it to the parent, and bind wraps the root.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.feature.viewer.landing.R;

/**
 * The fetch error row has no views with ids; only its root is bound.
 */
public final class FollowingDrawerSectionFetchErrorBinding implements ViewBinding {
    private final LinearLayout rootView;

    private FollowingDrawerSectionFetchErrorBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FollowingDrawerSectionFetchErrorBinding bind(View view) {
        // A null view fails here with a message naming rootView; a root that is not a LinearLayout
        // fails at the cast below with a ClassCastException instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FollowingDrawerSectionFetchErrorBinding((LinearLayout) view);
    }

    public static FollowingDrawerSectionFetchErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent supplies layout parameters only; the row is attached through addView, and
        // only when the flag is set.
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_fetch_error, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
