/*
 * Supplies the subscription pager dialog fragment with its dependencies through one static setter
 * per field, covering channel identity, chat mode, context, experience, pager parent, presenter,
 * page type, screen and tracking metadata. Each setter performs a single assignment and none reads
 * another field, so their order is free. The three channel values are told apart only by their
 * @Named qualifiers, because two of them share the String type.
 */
package tv.twitch.android.shared.subscriptions.iap;

import android.content.ContextWrapper;

import javax.inject.Named;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.models.commerce.SubscriptionScreen;
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata;
import tv.twitch.android.models.subscriptions.SubscriptionPageType;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter;
import tv.twitch.android.shared.subscriptions.pager.parent.DialogSubscriptionPagerParent;

public final class SubscriptionPagerDialogFragment_MembersInjector {
    /**
     * The displayName qualifier is what keeps this String apart from the one qualified as
     * channelName; if the two qualifiers were swapped, the two fields would silently receive each
     * other's values.
     */
    @Named("displayName")
    public static void injectChannelDisplayName(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, String channelDisplayName) {
        subscriptionPagerDialogFragment.channelDisplayName = channelDisplayName;
    }

    /**
     * The channel id arrives as a primitive int, so this setter can never store null, unlike the
     * info dialog's setter that takes a boxed Integer.
     */
    @Named("channelId")
    public static void injectChannelId(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, int channelId) {
        subscriptionPagerDialogFragment.channelId = channelId;
    }

    /**
     * This is the second String dependency. Only the channelName qualifier separates it from the
     * display name set above.
     */
    @Named("channelName")
    public static void injectChannelName(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, String channelName) {
        subscriptionPagerDialogFragment.channelName = channelName;
    }

    public static void injectChatModeMetadata(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, ChatModeMetadata chatModeMetadata) {
        subscriptionPagerDialogFragment.chatModeMetadata = chatModeMetadata;
    }

    public static void injectContextWrapper(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, ContextWrapper contextWrapper) {
        subscriptionPagerDialogFragment.contextWrapper = contextWrapper;
    }

    public static void injectExperience(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, Experience experience) {
        subscriptionPagerDialogFragment.experience = experience;
    }

    /**
     * The pager parent is typed as the dialog-specific parent, which ties this fragment to that
     * parent implementation rather than to a general one.
     */
    public static void injectPagerParent(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, DialogSubscriptionPagerParent dialogSubscriptionPagerParent) {
        subscriptionPagerDialogFragment.pagerParent = dialogSubscriptionPagerParent;
    }

    public static void injectPresenter(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, SubscriptionPagerPresenter subscriptionPagerPresenter) {
        subscriptionPagerDialogFragment.presenter = subscriptionPagerPresenter;
    }

    /**
     * The page type, the screen and the tracking metadata below carry no qualifier, so each is
     * matched by its type alone.
     */
    public static void injectSubscriptionPageType(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, SubscriptionPageType subscriptionPageType) {
        subscriptionPagerDialogFragment.subscriptionPageType = subscriptionPageType;
    }

    public static void injectSubscriptionScreen(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, SubscriptionScreen subscriptionScreen) {
        subscriptionPagerDialogFragment.subscriptionScreen = subscriptionScreen;
    }

    public static void injectTrackingMetadata(SubscriptionPagerDialogFragment subscriptionPagerDialogFragment, SubscribeButtonTrackingMetadata subscribeButtonTrackingMetadata) {
        subscriptionPagerDialogFragment.trackingMetadata = subscribeButtonTrackingMetadata;
    }
}
