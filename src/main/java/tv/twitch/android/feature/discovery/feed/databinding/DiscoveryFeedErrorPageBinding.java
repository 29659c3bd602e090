/*
 * Binds the error page layout, whose root is a ConstraintLayout, to typed fields for its image,
 * title, subtitle and reload button. bind() looks up the four children in order and throws on the
 * first one absent. The root itself is exposed both by getRoot() and as discoveryFeedError.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedErrorPageBinding implements ViewBinding {
    /**
     * Same object as rootView: bind() passes the root view for both constructor arguments.
     */
    public final ConstraintLayout discoveryFeedError;
    public final ImageView errorImage;
    public final TitleExtraSmall errorSubtitle;
    public final TitleSmall errorTitle;
    public final Button reloadButton;
    private final ConstraintLayout rootView;

    private DiscoveryFeedErrorPageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, TitleExtraSmall titleExtraSmall, TitleSmall titleSmall, Button button) {
        this.rootView = constraintLayout;
        this.discoveryFeedError = constraintLayout2;
        this.errorImage = imageView;
        this.errorSubtitle = titleExtraSmall;
        this.errorTitle = titleSmall;
        this.reloadButton = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedErrorPageBinding bind(View view) {
        // Cast before any lookup, so a root of another type throws ClassCastException before any
        // child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id always holds the ID being looked up; if error_subtitle is missing, for instance, the
        // throw reports R.id.error_subtitle.
        int id = R.id.error_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.error_subtitle;
            TitleExtraSmall titleExtraSmall = (TitleExtraSmall) ViewBindings.findChildViewById(view, id);
            if (titleExtraSmall != null) {
                id = R.id.error_title;
                TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, id);
                if (titleSmall != null) {
                    id = R.id.reload_button;
                    // Button here is the UI kit primitive imported above, not
                    // android.widget.Button.
                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        return new DiscoveryFeedErrorPageBinding(constraintLayout, constraintLayout, imageView, titleExtraSmall, titleSmall, button);
                    }
                }
            }
        }
        // Only reached when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
