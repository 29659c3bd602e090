/*
 * Binds a LinearLayout that holds a dismiss button and a follow button to typed fields, looking up
 * each button by id once.
 */
package tv.twitch.android.shared.shoutouts.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.shared.shoutouts.R;

public final class BottomActionsLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button dismissButton;

    public final Button followButton;

    private BottomActionsLayoutBinding(LinearLayout rootView, Button dismissButton, Button followButton) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.followButton = followButton;
    }

    /**
     * Looks up the dismiss button, then the follow button, and throws a NullPointerException
     * naming the first one not found; the LinearLayout cast of the root runs only after both are
     * found, so a root of another type fails with a ClassCastException instead.
     */
    public static BottomActionsLayoutBinding bind(View view) {
        // id holds the last looked-up view id, reported if that view is missing
        int id = R.id.dismiss_button;
        Button dismissButton = (Button) ViewBindings.findChildViewById(view, id);
        if (dismissButton != null) {
            id = R.id.follow_button;
            Button followButton = (Button) ViewBindings.findChildViewById(view, id);
            if (followButton != null) {
                return new BottomActionsLayoutBinding((LinearLayout) view, dismissButton, followButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
