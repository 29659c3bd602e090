/*
 * Fills in the subscription product dialog fragment's dependencies with one static setter per
 * field: channel display name and id, experience, presenter, prime linking router, purchase
 * tracker, transition helper, span helper and view delegate config. Each setter is a single
 * assignment with no checks, so a null argument is stored as-is. This set matches the non-dialog
 * product fragment's setters plus the router and tracker, which only this dialog receives.
 */
package tv.twitch.android.shared.subscriptions.iap;

import javax.inject.Named;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.routing.routers.PrimeLinkingRouter;
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker;
import tv.twitch.android.shared.ui.elements.span.ISpanHelper;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class SubscriptionProductDialogFragment_MembersInjector {
    /**
     * The displayName qualifier is the only thing that picks out this String among the channel
     * values, which are distinguished by qualifier rather than by type.
     */
    @Named("displayName")
    public static void injectChannelDisplayName(SubscriptionProductDialogFragment subscriptionProductDialogFragment, String channelDisplayName) {
        subscriptionProductDialogFragment.channelDisplayName = channelDisplayName;
    }

    /**
     * The id is a primitive int, so the field cannot hold null once this setter has run.
     */
    @Named("channelId")
    public static void injectChannelId(SubscriptionProductDialogFragment subscriptionProductDialogFragment, int channelId) {
        subscriptionProductDialogFragment.channelId = channelId;
    }

    public static void injectExperience(SubscriptionProductDialogFragment subscriptionProductDialogFragment, Experience experience) {
        subscriptionProductDialogFragment.experience = experience;
    }

    public static void injectPresenter(SubscriptionProductDialogFragment subscriptionProductDialogFragment, SubscriptionProductPresenter subscriptionProductPresenter) {
        subscriptionProductDialogFragment.presenter = subscriptionProductPresenter;
    }

    /**
     * The prime linking router and the purchase tracker below are dependencies that the plain
     * product fragment's setters do not provide.
     */
    public static void injectPrimeLinkingRouter(SubscriptionProductDialogFragment subscriptionProductDialogFragment, PrimeLinkingRouter primeLinkingRouter) {
        subscriptionProductDialogFragment.primeLinkingRouter = primeLinkingRouter;
    }

    public static void injectPurchaseTracker(SubscriptionProductDialogFragment subscriptionProductDialogFragment, CommercePurchaseTracker commercePurchaseTracker) {
        subscriptionProductDialogFragment.purchaseTracker = commercePurchaseTracker;
    }

    public static void injectTransitionHelper(SubscriptionProductDialogFragment subscriptionProductDialogFragment, TransitionHelper transitionHelper) {
        subscriptionProductDialogFragment.transitionHelper = transitionHelper;
    }

    public static void injectUrlSpanHelper(SubscriptionProductDialogFragment subscriptionProductDialogFragment, ISpanHelper iSpanHelper) {
        subscriptionProductDialogFragment.urlSpanHelper = iSpanHelper;
    }

    /**
     * The config is the nested Config type of the product view delegate, so changing that nested
     * class's name or location changes this signature too.
     */
    public static void injectViewDelegateConfig(SubscriptionProductDialogFragment subscriptionProductDialogFragment, SubscriptionProductViewDelegate.Config config) {
        subscriptionProductDialogFragment.viewDelegateConfig = config;
    }
}
