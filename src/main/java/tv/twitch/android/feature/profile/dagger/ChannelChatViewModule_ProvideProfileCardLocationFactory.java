/*
 * Supplies the ProfileCardLocation chosen by the module. It takes no dependencies, so get() is a
 * direct call to provideProfileCardLocation through the null check.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.ProfileCardLocation;

public final class ChannelChatViewModule_ProvideProfileCardLocationFactory implements Factory<ProfileCardLocation> {
    /**
     * The only state; every value this factory returns comes from this module instance.
     */
    private final ChannelChatViewModule module;

    public ChannelChatViewModule_ProvideProfileCardLocationFactory(ChannelChatViewModule module) {
        this.module = module;
    }

    @Override
    public ProfileCardLocation get() {
        return provideProfileCardLocation(this.module);
    }

    public static ChannelChatViewModule_ProvideProfileCardLocationFactory create(ChannelChatViewModule module) {
        return new ChannelChatViewModule_ProvideProfileCardLocationFactory(module);
    }

    /**
     * Static entry point usable without a factory instance; throws NullPointerException if the
     * module returns null.
     */
    public static ProfileCardLocation provideProfileCardLocation(ChannelChatViewModule channelChatViewModule) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideProfileCardLocation());
    }
}
