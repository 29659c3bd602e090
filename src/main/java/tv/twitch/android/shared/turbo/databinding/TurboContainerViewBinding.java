/*
 * Binds a container layout whose root ConstraintLayout holds a FrameLayout and a ScrollView found
 * by id. inflate builds the view from R.layout.turbo_container_view and hands it to bind. bind
 * checks both children and throws a NullPointerException naming the first one that is missing.
 */
package tv.twitch.android.shared.turbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.turbo.R;

public final class TurboContainerViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Same object as the root; bind passes the cast root for it.
     */
    public final ConstraintLayout turboContainer;
    public final FrameLayout turboFrameView;
    public final ScrollView turboScrollView;

    private TurboContainerViewBinding(ConstraintLayout rootView, ConstraintLayout turboContainer, FrameLayout turboFrameView, ScrollView turboScrollView) {
        this.rootView = rootView;
        this.turboContainer = turboContainer;
        this.turboFrameView = turboFrameView;
        this.turboScrollView = turboScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TurboContainerViewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static TurboContainerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching is done with addView, so
        // bind always receives the inflated root itself. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.turbo_container_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TurboContainerViewBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails before
        // either child is searched for.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = R.id.turbo_frame_view;
        FrameLayout turboFrameView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (turboFrameView != null) {
            id = R.id.turbo_scroll_view;
            ScrollView turboScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (turboScrollView != null) {
                return new TurboContainerViewBinding(constraintLayout, constraintLayout, turboFrameView, turboScrollView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
