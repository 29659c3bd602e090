/*
 * Supplies the ChannelInfo for the IRL broadcast by asking the module to derive it from a
 * TwitchAccountManager. get() resolves the account manager provider and then calls the static
 * helper. The helper passes the manager to the module and rejects a null ChannelInfo. Each call
 * reads the account manager anew and keeps no ChannelInfo between calls.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.models.channel.ChannelInfo;

public final class IrlBroadcastFragmentModule_ProvideChannelInfoFactory implements Factory<ChannelInfo> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Resolved on every get(), so a ChannelInfo built later reflects whatever account manager
     * instance this Provider returns then.
     */
    private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

    public IrlBroadcastFragmentModule_ProvideChannelInfoFactory(IrlBroadcastFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
        this.module = module;
        this.twitchAccountManagerProvider = twitchAccountManagerProvider;
    }

    @Override
    public ChannelInfo get() {
        return provideChannelInfo(this.module, this.twitchAccountManagerProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideChannelInfoFactory create(IrlBroadcastFragmentModule module, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
        return new IrlBroadcastFragmentModule_ProvideChannelInfoFactory(module, twitchAccountManagerProvider);
    }

    public static ChannelInfo provideChannelInfo(IrlBroadcastFragmentModule module, TwitchAccountManager twitchAccountManager) {
        ChannelInfo provideChannelInfo = module.provideChannelInfo(twitchAccountManager);
        // A null ChannelInfo from the module causes a NullPointerException here instead of being
        // injected.
        Preconditions.checkNotNullFromProvides(provideChannelInfo);
        return provideChannelInfo;
    }
}
