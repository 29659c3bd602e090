/*
 * Inflates or binds the following drawer tooltip layout and exposes its five required children as
 * typed fields on a LinearLayout root. Both inflate overloads end in bind(), which checks the
 * children in order, throws on the first missing one, and casts the root last.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedFollowingDrawerTooltipBinding implements ViewBinding {
    public final ImageView caret;
    private final LinearLayout rootView;
    public final ConstraintLayout toolTipBodyContainer;
    public final BodySmall toolTipBodyText;
    public final ImageView tooltipCloseButton;
    public final TitleSmall tooltipTitle;

    private DiscoveryFeedFollowingDrawerTooltipBinding(LinearLayout linearLayout, ImageView imageView, ConstraintLayout constraintLayout, BodySmall bodySmall, ImageView imageView2, TitleSmall titleSmall) {
        this.rootView = linearLayout;
        this.caret = imageView;
        this.toolTipBodyContainer = constraintLayout;
        this.toolTipBodyText = bodySmall;
        this.tooltipCloseButton = imageView2;
        this.tooltipTitle = titleSmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so the inflater has no parent type from which to build
     * the root's layout params.
     */
    public static DiscoveryFeedFollowingDrawerTooltipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DiscoveryFeedFollowingDrawerTooltipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attach is always false here because with attach true, LayoutInflater returns the parent
        // rather than the layout root, and bind() would search the wrong view. Passing viewGroup
        // still lets the inflater build matching layout params.
        View root = layoutInflater.inflate(R.layout.discovery_feed_following_drawer_tooltip, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException at addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DiscoveryFeedFollowingDrawerTooltipBinding bind(View view) {
        // id is updated before each lookup so the exception names the first absent child, for
        // example R.id.tool_tip_body_text when caret and the body container exist but the text
        // does not.
        int id = R.id.caret;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tool_tip_body_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.tool_tip_body_text;
                BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(view, id);
                if (bodySmall != null) {
                    id = R.id.tooltip_close_button;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.tooltip_title;
                        TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, id);
                        if (titleSmall != null) {
                            return new DiscoveryFeedFollowingDrawerTooltipBinding((LinearLayout) view, imageView, constraintLayout, bodySmall, imageView2, titleSmall);
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null; getResourceName converts the recorded id to its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
