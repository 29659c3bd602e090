/*
 * Supplies the ChatHeaderMode chosen by the module. There are no inputs, so get() just calls
 * providesChatHeaderMode on the stored module and applies the non-null check.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode;

public final class ChannelChatViewModule_ProvidesChatHeaderModeFactory implements Factory<ChatHeaderMode> {
    private final ChannelChatViewModule module;

    public ChannelChatViewModule_ProvidesChatHeaderModeFactory(ChannelChatViewModule module) {
        this.module = module;
    }

    @Override
    public ChatHeaderMode get() {
        return providesChatHeaderMode(this.module);
    }

    public static ChannelChatViewModule_ProvidesChatHeaderModeFactory create(ChannelChatViewModule module) {
        return new ChannelChatViewModule_ProvidesChatHeaderModeFactory(module);
    }

    /**
     * Static path also used by get(); a null mode throws NullPointerException instead of being
     * injected.
     */
    public static ChatHeaderMode providesChatHeaderMode(ChannelChatViewModule channelChatViewModule) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.providesChatHeaderMode());
    }
}
