/*
 * Binds the children of the discovery_feed_overflow_menu layout, a LinearLayout with block,
 * report, not-interested and cancel rows, to typed final fields. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind checks each required ID
 * in a fixed order and throws a NullPointerException naming the first one missing, so a returned
 * binding has no null fields. The root LinearLayout serves as both rootView and
 * discoveryFeedOverflowMenuContainer.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedOverflowMenuBinding implements ViewBinding {
    public final TitleSmall blockBroadcasterText;
    public final LinearLayout blockButton;
    public final Button cancelButton;
    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    public final LinearLayout discoveryFeedOverflowMenuContainer;
    public final LinearLayout moderationContainer;
    public final LinearLayout notInterestedButton;
    public final ImageView notInterestedRowIcon;
    public final TitleSmall notInterestedRowText;
    public final TitleSmall reportBroadcasterText;
    public final LinearLayout reportButton;
    private final LinearLayout rootView;

    /**
     * Arguments must match bind's order. Five LinearLayouts and three TitleSmalls sit among the
     * parameters, so a swap would still compile but would point fields at the wrong rows.
     */
    private DiscoveryFeedOverflowMenuBinding(LinearLayout rootView, TitleSmall blockBroadcasterText, LinearLayout blockButton, Button cancelButton, LinearLayout discoveryFeedOverflowMenuContainer, LinearLayout moderationContainer, LinearLayout notInterestedButton, ImageView notInterestedRowIcon, TitleSmall notInterestedRowText, TitleSmall reportBroadcasterText, LinearLayout reportButton) {
        this.rootView = rootView;
        this.blockBroadcasterText = blockBroadcasterText;
        this.blockButton = blockButton;
        this.cancelButton = cancelButton;
        this.discoveryFeedOverflowMenuContainer = discoveryFeedOverflowMenuContainer;
        this.moderationContainer = moderationContainer;
        this.notInterestedButton = notInterestedButton;
        this.notInterestedRowIcon = notInterestedRowIcon;
        this.notInterestedRowText = notInterestedRowText;
        this.reportBroadcasterText = reportBroadcasterText;
        this.reportButton = reportButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedOverflowMenuBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes are
        // dropped and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    public static DiscoveryFeedOverflowMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the menu root, not parent; parent is
        // still passed so the root's LayoutParams match that container.
        View root = inflater.inflate(R.layout.discovery_feed_overflow_menu, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order decides which ID is reported: if both cancel_button and report_button are
     * missing, the message names cancel_button. A found view of another class throws
     * ClassCastException at its cast.
     */
    public static DiscoveryFeedOverflowMenuBinding bind(View rootView) {
        TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(rootView, R.id.block_broadcaster_text);
        if (titleSmall != null) {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.block_button);
            if (linearLayout != null) {
                Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
                if (button != null) {
                    // The root is cast only after three lookups succeed. A non-LinearLayout root
                    // missing block_broadcaster_text is therefore reported as a missing view, not
                    // as a ClassCastException.
                    LinearLayout linearLayout2 = (LinearLayout) rootView;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.moderation_container);
                    if (linearLayout3 != null) {
                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.not_interested_button);
                        if (linearLayout4 != null) {
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.not_interested_row_icon);
                            if (imageView != null) {
                                TitleSmall titleSmall2 = (TitleSmall) ViewBindings.findChildViewById(rootView, R.id.not_interested_row_text);
                                if (titleSmall2 != null) {
                                    TitleSmall titleSmall3 = (TitleSmall) ViewBindings.findChildViewById(rootView, R.id.report_broadcaster_text);
                                    if (titleSmall3 != null) {
                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.report_button);
                                        if (linearLayout5 != null) {
                                            // linearLayout2, the root, is passed twice: as
                                            // rootView and as discoveryFeedOverflowMenuContainer.
                                            return new DiscoveryFeedOverflowMenuBinding(linearLayout2, titleSmall, linearLayout, button, linearLayout2, linearLayout3, linearLayout4, imageView, titleSmall2, titleSmall3, linearLayout5);
                                        }
                                        String resourceName = rootView.getResources().getResourceName(R.id.report_button);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                    String resourceName2 = rootView.getResources().getResourceName(R.id.report_broadcaster_text);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                                }
                                String resourceName3 = rootView.getResources().getResourceName(R.id.not_interested_row_text);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                            }
                            String resourceName4 = rootView.getResources().getResourceName(R.id.not_interested_row_icon);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                        }
                        String resourceName5 = rootView.getResources().getResourceName(R.id.not_interested_button);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
                    }
                    String resourceName6 = rootView.getResources().getResourceName(R.id.moderation_container);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
                }
                String resourceName7 = rootView.getResources().getResourceName(R.id.cancel_button);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName7));
            }
            String resourceName8 = rootView.getResources().getResourceName(R.id.block_button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName8));
        }
        // Reached when the first lookup fails, before any other ID or the root cast is tried.
        String resourceName9 = rootView.getResources().getResourceName(R.id.block_broadcaster_text);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName9));
    }
}
