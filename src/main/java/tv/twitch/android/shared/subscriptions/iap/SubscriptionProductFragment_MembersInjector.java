/*
 * Fills in the subscription product fragment's dependencies through static setters, each assigning
 * one field: channel display name and id, experience, presenter, transition helper, span helper
 * and view delegate config. The setters are independent single assignments that can run in any
 * order. Unlike the dialog variant, this set has no prime linking router or purchase tracker.
 */
package tv.twitch.android.shared.subscriptions.iap;

import javax.inject.Named;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.ui.elements.span.ISpanHelper;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class SubscriptionProductFragment_MembersInjector {
    /**
     * Channel values are resolved by qualifier, so the displayName name here must match the one
     * used where the value is provided.
     */
    @Named("displayName")
    public static void injectChannelDisplayName(SubscriptionProductFragment subscriptionProductFragment, String channelDisplayName) {
        subscriptionProductFragment.channelDisplayName = channelDisplayName;
    }

    /**
     * The id is a primitive int, so this setter cannot store null.
     */
    @Named("channelId")
    public static void injectChannelId(SubscriptionProductFragment subscriptionProductFragment, int channelId) {
        subscriptionProductFragment.channelId = channelId;
    }

    public static void injectExperience(SubscriptionProductFragment subscriptionProductFragment, Experience experience) {
        subscriptionProductFragment.experience = experience;
    }

    public static void injectPresenter(SubscriptionProductFragment subscriptionProductFragment, SubscriptionProductPresenter subscriptionProductPresenter) {
        subscriptionProductFragment.presenter = subscriptionProductPresenter;
    }

    public static void injectTransitionHelper(SubscriptionProductFragment subscriptionProductFragment, TransitionHelper transitionHelper) {
        subscriptionProductFragment.transitionHelper = transitionHelper;
    }

    public static void injectUrlSpanHelper(SubscriptionProductFragment subscriptionProductFragment, ISpanHelper iSpanHelper) {
        subscriptionProductFragment.urlSpanHelper = iSpanHelper;
    }

    public static void injectViewDelegateConfig(SubscriptionProductFragment subscriptionProductFragment, SubscriptionProductViewDelegate.Config config) {
        subscriptionProductFragment.viewDelegateConfig = config;
    }
}
