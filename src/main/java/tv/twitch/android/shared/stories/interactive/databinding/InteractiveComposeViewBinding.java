/*
 * Gives typed access to the Compose host inside the interactive layout, whose root is a
 * FrameLayout. Inflation creates the tree detached and attaches it to the parent only on request.
 * It then calls bind, which locates the ComposeView and pairs it with the root.
 */
package tv.twitch.android.shared.stories.interactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.stories.interactive.R;

public final class InteractiveComposeViewBinding implements ViewBinding {
    public final ComposeView composeView;
    private final FrameLayout rootView;

    private InteractiveComposeViewBinding(FrameLayout frameLayout, ComposeView composeView) {
        this.rootView = frameLayout;
        this.composeView = composeView;
    }

    /**
     * Fails with NullPointerException naming compose_view's resource when the child is absent.
     * Casts the given view to FrameLayout, so it must be the layout root.
     */
    public static InteractiveComposeViewBinding bind(View view) {
        int id = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (composeView != null) {
            return new InteractiveComposeViewBinding((FrameLayout) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InteractiveComposeViewBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root gets no parent layout params and stays unattached; passing
        // true to the other overload needs a non-null viewGroup.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static InteractiveComposeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.interactive_compose_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
