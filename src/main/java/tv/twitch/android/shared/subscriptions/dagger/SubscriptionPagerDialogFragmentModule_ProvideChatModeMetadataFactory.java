/*
 * Produces the ChatModeMetadata for the subscription pager dialog by passing the Bundle from its
 * provider to the module's provideChatModeMetadata. The result is checked for null, and the
 * factory holds only the module and the provider, so each get() rebuilds the value.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;

public final class SubscriptionPagerDialogFragmentModule_ProvideChatModeMetadataFactory implements Factory<ChatModeMetadata> {
    private final SubscriptionPagerDialogFragmentModule module;
    /**
     * Held as a provider, so the Bundle is read when get() runs rather than when the factory is
     * created.
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideChatModeMetadataFactory(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public ChatModeMetadata get() {
        return provideChatModeMetadata(module, bundleProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideChatModeMetadataFactory create(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideChatModeMetadataFactory(module, bundleProvider);
    }

    public static ChatModeMetadata provideChatModeMetadata(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // A null result from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideChatModeMetadata(bundle));
    }
}
