/*
 * Inflates or wraps the emotes grid wrapper layout, whose LinearLayout root holds one FrameLayout,
 * listContainer, exposed for the caller to fill. inflate hands the root to bind, which returns a
 * binding only when that child is found.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.emote.picker.R;

public final class CreatorBriefsEmotesGridWrapperBinding implements ViewBinding {
    public final FrameLayout listContainer;
    private final LinearLayout rootView;

    private CreatorBriefsEmotesGridWrapperBinding(LinearLayout rootView, FrameLayout listContainer) {
        this.rootView = rootView;
        this.listContainer = listContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CreatorBriefsEmotesGridWrapperBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static CreatorBriefsEmotesGridWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView rather than by the inflater, so parent must be
        // non-null when it is true.
        View root = inflater.inflate(R.layout.creator_briefs_emotes_grid_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatorBriefsEmotesGridWrapperBinding bind(View rootView) {
        int id = R.id.list_container;
        FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (listContainer != null) {
            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new CreatorBriefsEmotesGridWrapperBinding((LinearLayout) rootView, listContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
