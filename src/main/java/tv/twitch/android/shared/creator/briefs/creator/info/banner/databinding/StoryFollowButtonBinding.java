/*
 * Binds the story_follow_button layout: a ConstraintLayout holding a follow Button and an unfollow
 * ButtonIcon. inflate creates the view without attaching it, adds it to the parent when requested,
 * and passes it to bind, which requires both buttons to be present.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;

public final class StoryFollowButtonBinding implements ViewBinding {
    public final Button followButton;
    private final ConstraintLayout rootView;
    public final ButtonIcon unfollowButton;

    private StoryFollowButtonBinding(ConstraintLayout constraintLayout, Button button, ButtonIcon buttonIcon) {
        this.rootView = constraintLayout;
        this.followButton = button;
        this.unfollowButton = buttonIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoryFollowButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StoryFollowButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached, then attached explicitly only if z is true; in that case viewGroup
        // must be non-null.
        View inflate = layoutInflater.inflate(R.layout.story_follow_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StoryFollowButtonBinding bind(View view) {
        // follow_button is checked first; if it is missing, i still holds its id and the exception
        // names it without ever looking up unfollow_button.
        int i = R.id.follow_button;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.unfollow_button;
            ButtonIcon buttonIcon = (ButtonIcon) ViewBindings.findChildViewById(view, i);
            if (buttonIcon != null) {
                // Both fields are guaranteed non-null here, so callers can toggle between the two
                // buttons without null checks.
                return new StoryFollowButtonBinding((ConstraintLayout) view, button, buttonIcon);
            }
        }
        // Reached when either lookup fails, reporting the resource name of the id held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
