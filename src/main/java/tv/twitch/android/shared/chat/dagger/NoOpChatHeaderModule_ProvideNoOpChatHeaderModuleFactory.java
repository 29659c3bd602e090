package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityProvider;
import tv.twitch.android.shared.chat.chatheader.NoOpChatHeaderVisibilityCalculator;

/**
 * Binds the header visibility provider to the no-op calculator passed in, for chats using this
 * module.
 */
public final class NoOpChatHeaderModule_ProvideNoOpChatHeaderModuleFactory implements Factory<ChatHeaderVisibilityProvider> {
    public static ChatHeaderVisibilityProvider provideNoOpChatHeaderModule(NoOpChatHeaderModule instance, NoOpChatHeaderVisibilityCalculator noOpChatHeaderVisibilityCalculator) {
        // A null provider from the module throws instead of being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideNoOpChatHeaderModule(noOpChatHeaderVisibilityCalculator));
    }
}
