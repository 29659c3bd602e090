/*
 * Binds a ConstraintLayout that shows two badges into eight typed fields plus the root. Each badge
 * is made of a Group, an image-view container, a network image and a footnote text.
 * SubscriberBadgeSectionBinding calls bind on its child with id background and keeps the result as
 * its background field. bind looks up the views for the first badge and then the second, and
 * throws a NullPointerException naming the first id it cannot find, so no instance is ever built
 * with a null field.
 */
package tv.twitch.android.shared.subscriptions.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.shared.subscriptions.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class SubscriberBadgeSectionNotSubbedBgBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Group firstBadge;

    /**
     * Unlike the container in the no-background variant, which is a plain View, this field is cast
     * to ImageView. The layout must therefore declare an ImageView or a subclass for this id.
     */
    public final ImageView firstBadgeContainer;

    public final NetworkImageWidget firstBadgeImage;

    public final Footnote firstBadgeText;

    public final Group secondBadge;

    public final ImageView secondBadgeContainer;

    public final NetworkImageWidget secondBadgeImage;

    public final Footnote secondBadgeText;

    private SubscriberBadgeSectionNotSubbedBgBinding(ConstraintLayout rootView, Group firstBadge,
                                                     ImageView firstBadgeContainer, NetworkImageWidget firstBadgeImage, Footnote firstBadgeText,
                                                     Group secondBadge, ImageView secondBadgeContainer, NetworkImageWidget secondBadgeImage,
                                                     Footnote secondBadgeText) {
        this.rootView = rootView;
        this.firstBadge = firstBadge;
        this.firstBadgeContainer = firstBadgeContainer;
        this.firstBadgeImage = firstBadgeImage;
        this.firstBadgeText = firstBadgeText;
        this.secondBadge = secondBadge;
        this.secondBadgeContainer = secondBadgeContainer;
        this.secondBadgeImage = secondBadgeImage;
        this.secondBadgeText = secondBadgeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is overwritten just before each lookup, so after a break it names the view that came back
     * null. The casts also require each child to have the declared type, or a ClassCastException
     * is thrown.
     */
    public static SubscriberBadgeSectionNotSubbedBgBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.first_badge;
            Group firstBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (firstBadge == null) {
                break missingId;
            }

            id = R.id.first_badge_container;
            ImageView firstBadgeContainer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeContainer == null) {
                break missingId;
            }

            id = R.id.first_badge_image;
            NetworkImageWidget firstBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeImage == null) {
                break missingId;
            }

            id = R.id.first_badge_text;
            Footnote firstBadgeText = (Footnote) ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeText == null) {
                break missingId;
            }

            // Second-badge lookups start only after all four first-badge views were found. When
            // views of both badges are missing, the message therefore names a first-badge id.
            id = R.id.second_badge;
            Group secondBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (secondBadge == null) {
                break missingId;
            }

            id = R.id.second_badge_container;
            ImageView secondBadgeContainer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeContainer == null) {
                break missingId;
            }

            id = R.id.second_badge_image;
            NetworkImageWidget secondBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeImage == null) {
                break missingId;
            }

            id = R.id.second_badge_text;
            Footnote secondBadgeText = (Footnote) ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root is cast to ConstraintLayout,
            // and the arguments follow the constructor's parameter order.
            return new SubscriberBadgeSectionNotSubbedBgBinding((ConstraintLayout) rootView, firstBadge,
                    firstBadgeContainer, firstBadgeImage, firstBadgeText, secondBadge,
                    secondBadgeContainer, secondBadgeImage, secondBadgeText);
        }
        // Example: if only first_badge_container is absent, the break leaves id equal to
        // R.id.first_badge_container. getResourceName then returns that id's full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
