package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;

/**
 * Chat mode metadata passed to the pager through its arguments.
 */
public final class SubscriptionPagerDialogFragmentModule_ProvideChatModeMetadataFactory implements Factory<ChatModeMetadata> {
    public static ChatModeMetadata provideChatModeMetadata(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // The metadata is required; a null return fails injection rather than defaulting.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideChatModeMetadata(bundle));
    }
}
