/*
 * Wraps the progress-bars overlay layout: a FrameLayout root with a single
 * HorizontalListRecyclerView child. Both inflate overloads inflate
 * R.layout.briefs_progress_bars_overlay and defer to bind. bind returns a binding only when the
 * child is found, and otherwise throws a NullPointerException naming its id.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.adapters.HorizontalListRecyclerView;
import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsProgressBarsOverlayBinding implements ViewBinding {
    @NonNull
    public final HorizontalListRecyclerView progressBarsRecyclerView;

    private BriefsProgressBarsOverlayBinding(@NonNull FrameLayout rootView,
            @NonNull HorizontalListRecyclerView progressBarsRecyclerView) {
        this.rootView = rootView;
        this.progressBarsRecyclerView = progressBarsRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsProgressBarsOverlayBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the labeled block has a single exit. If progress_bars_recycler_view is
        // absent, id still holds that id and the message names it.
        missingId:
        {
            id = R.id.progress_bars_recycler_view;
            HorizontalListRecyclerView progressBarsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarsRecyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout. The cast runs after the lookup, so another root type
            // throws ClassCastException here.
            return new BriefsProgressBarsOverlayBinding((FrameLayout) rootView,
                    progressBarsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsProgressBarsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must place the returned root
        // into a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsProgressBarsOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.briefs_progress_bars_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final FrameLayout rootView;
}
