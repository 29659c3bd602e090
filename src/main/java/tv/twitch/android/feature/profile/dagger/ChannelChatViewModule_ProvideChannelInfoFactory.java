/*
 * Produces ChannelInfo from a Bundle: get() pulls the Bundle from its provider, and the static
 * provideChannelInfo hands it to the module. Preconditions.checkNotNullFromProvides turns a null
 * result into a NullPointerException instead of letting it reach the graph.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.channel.ChannelInfo;

public final class ChannelChatViewModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    private final ChannelChatViewModule module;
    private final Provider<Bundle> bundleProvider;

    public ChannelChatViewModule_ProvideChannelInfoFactory(ChannelChatViewModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public ChannelInfo get() {
        return provideChannelInfo(this.module, this.bundleProvider.get());
    }

    public static ChannelChatViewModule_ProvideChannelInfoFactory create(ChannelChatViewModule module, Provider<Bundle> bundleProvider) {
        return new ChannelChatViewModule_ProvideChannelInfoFactory(module, bundleProvider);
    }

    /**
     * Callers that already hold a Bundle can use this static path and skip the provider.
     */
    public static ChannelInfo provideChannelInfo(ChannelChatViewModule channelChatViewModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChannelInfo(bundle));
    }
}
