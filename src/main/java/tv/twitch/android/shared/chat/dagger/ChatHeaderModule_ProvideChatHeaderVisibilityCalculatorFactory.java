package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityCalculator;
import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityProvider;

/**
 * The calculator is bound as ChatHeaderVisibilityProvider, so consumers see only the provider
 * interface.
 */
public final class ChatHeaderModule_ProvideChatHeaderVisibilityCalculatorFactory implements Factory<ChatHeaderVisibilityProvider> {
    public static ChatHeaderVisibilityProvider provideChatHeaderVisibilityCalculator(ChatHeaderModule chatHeaderModule, ChatHeaderVisibilityCalculator chatHeaderVisibilityCalculator) {
        // A null result from the module fails at injection time.
        return Preconditions.checkNotNullFromProvides(chatHeaderModule.provideChatHeaderVisibilityCalculator(chatHeaderVisibilityCalculator));
    }
}
