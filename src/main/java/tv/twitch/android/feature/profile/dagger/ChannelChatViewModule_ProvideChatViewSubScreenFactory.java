/*
 * Yields a String for the chat view sub-screen by handing the ChannelChatViewFragment, taken from
 * its provider, to the module's provideChatViewSubScreen. The module instance is held for the
 * factory's lifetime, while the fragment is looked up again on each get().
 */
package tv.twitch.android.feature.profile.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.chat.ChannelChatViewFragment;

public final class ChannelChatViewModule_ProvideChatViewSubScreenFactory implements Factory<String> {
    private final ChannelChatViewModule module;
    private final Provider<ChannelChatViewFragment> channelChatViewFragmentProvider;

    public ChannelChatViewModule_ProvideChatViewSubScreenFactory(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider) {
        this.module = module;
        this.channelChatViewFragmentProvider = channelChatViewFragmentProvider;
    }

    @Override
    public String get() {
        return provideChatViewSubScreen(this.module, this.channelChatViewFragmentProvider.get());
    }

    public static ChannelChatViewModule_ProvideChatViewSubScreenFactory create(ChannelChatViewModule module, Provider<ChannelChatViewFragment> channelChatViewFragmentProvider) {
        return new ChannelChatViewModule_ProvideChatViewSubScreenFactory(module, channelChatViewFragmentProvider);
    }

    public static String provideChatViewSubScreen(ChannelChatViewModule channelChatViewModule, ChannelChatViewFragment channelChatViewFragment) {
        // A null from the module raises NullPointerException here, so a fragment that yields no
        // sub-screen name stops injection instead of passing null on.
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideChatViewSubScreen(channelChatViewFragment));
    }
}
