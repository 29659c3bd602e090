/*
 * Wraps an inflated stream marker layout whose root is itself a QuickActionButton, so the binding
 * holds no child views. The inflate overloads load the layout and pass the result to bind. bind
 * checks for null and casts the view. getRoot then returns that same button.
 */
package tv.twitch.android.feature.creator.quick.action.stream.marker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.feature.creator.quick.action.stream.marker.R;
import tv.twitch.android.shared.quick.action.button.QuickActionButton;

public final class CreatorQuickActionStreamMarkerBinding implements ViewBinding {
    private final QuickActionButton rootView;

    private CreatorQuickActionStreamMarkerBinding(QuickActionButton quickActionButton) {
        this.rootView = quickActionButton;
    }

    @Override
    public QuickActionButton getRoot() {
        return this.rootView;
    }

    public static CreatorQuickActionStreamMarkerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attach set to false and adds the view itself afterward, so bind
     * receives the layout root rather than the parent; passing true needs a non-null viewGroup or
     * addView throws.
     */
    public static CreatorQuickActionStreamMarkerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.creator_quick_action_stream_marker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * A null view throws NullPointerException naming rootView; a non-null view that is not a
     * QuickActionButton fails the cast with ClassCastException.
     */
    public static CreatorQuickActionStreamMarkerBinding bind(View view) {
        if (view != null) {
            return new CreatorQuickActionStreamMarkerBinding((QuickActionButton) view);
        }
        throw new NullPointerException("rootView");
    }
}
