/*
 * Supplies a Bundle to Dagger by resolving the ChannelChatViewFragment from its provider and
 * passing it to the module's provideArgs. get() is the instance path and provideArgs the static
 * one; both end in the same module call guarded by a non-null check.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;

public final class ChannelChatViewModule_ProvideArgsFactory implements Factory<Bundle> {
    private final ChannelChatViewModule module;
    private final Provider<ChannelChatViewFragment> channelChatViewFragmentProvider;

    public ChannelChatViewModule_ProvideArgsFactory(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider) {
        this.module = module;
        this.channelChatViewFragmentProvider = channelChatViewFragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment is fetched on every get(), so each call asks the module again instead of
        // reusing an earlier Bundle.
        return provideArgs(this.module, this.channelChatViewFragmentProvider.get());
    }

    public static ChannelChatViewModule_ProvideArgsFactory create(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider) {
        return new ChannelChatViewModule_ProvideArgsFactory(module, channelChatViewFragmentProvider);
    }

    public static Bundle provideArgs(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideArgs(channelChatViewFragment));
    }
}
