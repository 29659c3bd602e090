/*
 * Supplies a ChatHeaderVisibilityProvider by passing a ChatHeaderVisibilityCalculator through the
 * chat header module's provideChatHeaderVisibilityCalculator. The calculator is resolved from its
 * provider only when get() is called, so building the factory does not create one. The module's
 * result is then null-checked, and a null is turned into a NullPointerException here rather than
 * at the place where it is used.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityCalculator;
import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityProvider;

public final class ChatHeaderModule_ProvideChatHeaderVisibilityCalculatorFactory implements Factory<ChatHeaderVisibilityProvider> {
    private final ChatHeaderModule module;
    private final Provider<ChatHeaderVisibilityCalculator> chatHeaderVisibilityCalculatorProvider;

    public ChatHeaderModule_ProvideChatHeaderVisibilityCalculatorFactory(ChatHeaderModule module, Provider<ChatHeaderVisibilityCalculator> chatHeaderVisibilityCalculatorProvider) {
        this.module = module;
        this.chatHeaderVisibilityCalculatorProvider = chatHeaderVisibilityCalculatorProvider;
    }

    /**
     * Each call asks the calculator provider and the module again. Whether one calculator is
     * shared depends on the provider's scope.
     */
    @Override
    public ChatHeaderVisibilityProvider get() {
        return provideChatHeaderVisibilityCalculator(this.module, this.chatHeaderVisibilityCalculatorProvider.get());
    }

    public static ChatHeaderModule_ProvideChatHeaderVisibilityCalculatorFactory create(ChatHeaderModule module, Provider<ChatHeaderVisibilityCalculator> chatHeaderVisibilityCalculatorProvider) {
        return new ChatHeaderModule_ProvideChatHeaderVisibilityCalculatorFactory(module, chatHeaderVisibilityCalculatorProvider);
    }

    /**
     * Static path for callers that already hold a calculator. A null return from the module throws
     * NullPointerException.
     */
    public static ChatHeaderVisibilityProvider provideChatHeaderVisibilityCalculator(ChatHeaderModule chatHeaderModule, ChatHeaderVisibilityCalculator chatHeaderVisibilityCalculator) {
        return Preconditions.checkNotNullFromProvides(chatHeaderModule.provideChatHeaderVisibilityCalculator(chatHeaderVisibilityCalculator));
    }
}
