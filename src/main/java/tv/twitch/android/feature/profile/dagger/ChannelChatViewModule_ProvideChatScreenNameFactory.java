/*
 * Builds the chat screen name String by passing another injected String, taken from strProvider,
 * through the module's provideChatScreenName. The result must be non-null, or
 * checkNotNullFromProvides throws.
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelChatViewModule_ProvideChatScreenNameFactory implements Factory<String> {
    private final ChannelChatViewModule module;
    /**
     * Supplies the input String; which binding backs it is decided by whoever constructs this
     * factory.
     */
    private final Provider<String> strProvider;

    public ChannelChatViewModule_ProvideChatScreenNameFactory(ChannelChatViewModule module, Provider<String> strProvider) {
        this.module = module;
        this.strProvider = strProvider;
    }

    @Override
    public String get() {
        return provideChatScreenName(this.module, this.strProvider.get());
    }

    public static ChannelChatViewModule_ProvideChatScreenNameFactory create(ChannelChatViewModule module, Provider<String> strProvider) {
        return new ChannelChatViewModule_ProvideChatScreenNameFactory(module, strProvider);
    }

    public static String provideChatScreenName(ChannelChatViewModule channelChatViewModule, String str) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChatScreenName(str));
    }
}
