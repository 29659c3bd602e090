/*
 * Binds a ConstraintLayout carrying four badge slots into sixteen typed fields plus the root. Each
 * slot is made of a Group, a container view, a network image and a small body text.
 * SubscriberBadgeSectionBinding builds an instance from its no_background child and exposes it as
 * noBackground. bind finds the slots' views in the order first, fourth, second, third, which
 * matches both the field order and the constructor's parameter order. It throws a
 * NullPointerException naming the first missing id rather than returning a binding with null
 * fields.
 */
package tv.twitch.android.shared.subscriptions.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.shared.subscriptions.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class SubscriberBadgeSectionNotSubbedNoBgBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Group firstBadge;

    /**
     * Typed as a plain View, so bind applies no cast and any view type satisfies this id. The
     * other three container fields follow the same rule.
     */
    public final View firstBadgeContainer;

    public final NetworkImageWidget firstBadgeImage;

    public final BodySmall firstBadgeText;

    /**
     * Fields run first, fourth, second, third rather than in numeric order. Each slot's four views
     * stay together in the sequence group, container, image, text.
     */
    public final Group fourthBadge;

    public final View fourthBadgeContainer;

    public final NetworkImageWidget fourthBadgeImage;

    public final BodySmall fourthBadgeText;

    public final Group secondBadge;

    public final View secondBadgeContainer;

    public final NetworkImageWidget secondBadgeImage;

    public final BodySmall secondBadgeText;

    public final Group thirdBadge;

    public final View thirdBadgeContainer;

    public final NetworkImageWidget thirdBadgeImage;

    public final BodySmall thirdBadgeText;

    /**
     * Parameters arrive in the same sequence as the fields. Many share a type, so swapping two of
     * the same type in the call inside bind would still compile and would bind one slot's view
     * into another slot's field.
     */
    private SubscriberBadgeSectionNotSubbedNoBgBinding(ConstraintLayout rootView, Group firstBadge,
                                                       View firstBadgeContainer, NetworkImageWidget firstBadgeImage, BodySmall firstBadgeText,
                                                       Group fourthBadge, View fourthBadgeContainer, NetworkImageWidget fourthBadgeImage,
                                                       BodySmall fourthBadgeText, Group secondBadge, View secondBadgeContainer,
                                                       NetworkImageWidget secondBadgeImage, BodySmall secondBadgeText, Group thirdBadge,
                                                       View thirdBadgeContainer, NetworkImageWidget thirdBadgeImage, BodySmall thirdBadgeText) {
        this.rootView = rootView;
        this.firstBadge = firstBadge;
        this.firstBadgeContainer = firstBadgeContainer;
        this.firstBadgeImage = firstBadgeImage;
        this.firstBadgeText = firstBadgeText;
        this.fourthBadge = fourthBadge;
        this.fourthBadgeContainer = fourthBadgeContainer;
        this.fourthBadgeImage = fourthBadgeImage;
        this.fourthBadgeText = fourthBadgeText;
        this.secondBadge = secondBadge;
        this.secondBadgeContainer = secondBadgeContainer;
        this.secondBadgeImage = secondBadgeImage;
        this.secondBadgeText = secondBadgeText;
        this.thirdBadge = thirdBadge;
        this.thirdBadgeContainer = thirdBadgeContainer;
        this.thirdBadgeImage = thirdBadgeImage;
        this.thirdBadgeText = thirdBadgeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is overwritten before each of the sixteen lookups, so the throw below can name whichever
     * lookup returned null. Example: if both the first and fourth slots resolve, nine lookups
     * succeed up to second_badge. If the tenth, second_badge_container, then returns null, id
     * holds R.id.second_badge_container and the third slot is never searched.
     */
    public static SubscriberBadgeSectionNotSubbedNoBgBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.first_badge;
            Group firstBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (firstBadge == null) {
                break missingId;
            }

            id = R.id.first_badge_container;
            // No cast on this lookup, because the field is a plain View; only a missing view can
            // fail here.
            View firstBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeContainer == null) {
                break missingId;
            }

            id = R.id.first_badge_image;
            NetworkImageWidget firstBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeImage == null) {
                break missingId;
            }

            id = R.id.first_badge_text;
            // The text views are cast to BodySmall, not to the Footnote type used by the two-badge
            // layouts, so the layout must declare that type here.
            BodySmall firstBadgeText = (BodySmall) ViewBindings.findChildViewById(rootView, id);
            if (firstBadgeText == null) {
                break missingId;
            }

            // The fourth slot is searched second, so a missing fourth-slot view is reported before
            // any problem in the second or third slot.
            id = R.id.fourth_badge;
            Group fourthBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (fourthBadge == null) {
                break missingId;
            }

            id = R.id.fourth_badge_container;
            View fourthBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (fourthBadgeContainer == null) {
                break missingId;
            }

            id = R.id.fourth_badge_image;
            NetworkImageWidget fourthBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (fourthBadgeImage == null) {
                break missingId;
            }

            id = R.id.fourth_badge_text;
            BodySmall fourthBadgeText = (BodySmall) ViewBindings.findChildViewById(rootView, id);
            if (fourthBadgeText == null) {
                break missingId;
            }

            id = R.id.second_badge;
            Group secondBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (secondBadge == null) {
                break missingId;
            }

            id = R.id.second_badge_container;
            View secondBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeContainer == null) {
                break missingId;
            }

            id = R.id.second_badge_image;
            NetworkImageWidget secondBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeImage == null) {
                break missingId;
            }

            id = R.id.second_badge_text;
            BodySmall secondBadgeText = (BodySmall) ViewBindings.findChildViewById(rootView, id);
            if (secondBadgeText == null) {
                break missingId;
            }

            // The third slot is searched last. Its views are checked only if all twelve earlier
            // lookups succeeded.
            id = R.id.third_badge;
            Group thirdBadge = (Group) ViewBindings.findChildViewById(rootView, id);
            if (thirdBadge == null) {
                break missingId;
            }

            id = R.id.third_badge_container;
            View thirdBadgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdBadgeContainer == null) {
                break missingId;
            }

            id = R.id.third_badge_image;
            NetworkImageWidget thirdBadgeImage = (NetworkImageWidget) ViewBindings.findChildViewById(rootView, id);
            if (thirdBadgeImage == null) {
                break missingId;
            }

            id = R.id.third_badge_text;
            BodySmall thirdBadgeText = (BodySmall) ViewBindings.findChildViewById(rootView, id);
            if (thirdBadgeText == null) {
                break missingId;
            }

            // Reached only when all sixteen views were found. The root is cast to
            // ConstraintLayout, and the arguments repeat the field sequence first, fourth, second,
            // third.
            return new SubscriberBadgeSectionNotSubbedNoBgBinding((ConstraintLayout) rootView,
                    firstBadge, firstBadgeContainer, firstBadgeImage, firstBadgeText, fourthBadge,
                    fourthBadgeContainer, fourthBadgeImage, fourthBadgeText, secondBadge,
                    secondBadgeContainer, secondBadgeImage, secondBadgeText, thirdBadge,
                    thirdBadgeContainer, thirdBadgeImage, thirdBadgeText);
        }
        // Reached only through a break. getResourceName converts the id that failed into its
        // resource name, so the message identifies which slot and which part was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
