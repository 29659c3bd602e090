/*
 * Binds the following drawer fragment's layout. inflate loads the layout and hands the root to
 * bind, which casts it to RecyclerView and stores that one view under both fields.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.twitch.android.feature.viewer.landing.R;

/**
 * The layout's root is the drawer's list itself, so both fields refer to the same view.
 */
public final class FollowingDrawerFragmentBinding implements ViewBinding {
    public final RecyclerView followingDrawerRecycler;
    private final RecyclerView rootView;

    private FollowingDrawerFragmentBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.followingDrawerRecycler = recyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static FollowingDrawerFragmentBinding bind(View view) {
        // A null view fails here with a NullPointerException naming rootView; a root that is not a
        // RecyclerView fails at the cast below with a ClassCastException instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) view;
        return new FollowingDrawerFragmentBinding(recyclerView, recyclerView);
    }

    public static FollowingDrawerFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached to one.
        return inflate(layoutInflater, null, false);
    }

    public static FollowingDrawerFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
