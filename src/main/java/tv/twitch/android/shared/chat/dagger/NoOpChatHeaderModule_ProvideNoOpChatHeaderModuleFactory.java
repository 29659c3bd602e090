/*
 * Binds ChatHeaderVisibilityProvider by passing a NoOpChatHeaderVisibilityCalculator, taken from
 * its provider on each get(), to the module's provideNoOpChatHeaderModule. The module's non-null
 * return value becomes the provider that callers receive.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatheader.ChatHeaderVisibilityProvider;
import tv.twitch.android.shared.chat.chatheader.NoOpChatHeaderVisibilityCalculator;

public final class NoOpChatHeaderModule_ProvideNoOpChatHeaderModuleFactory implements Factory<ChatHeaderVisibilityProvider> {
    private final NoOpChatHeaderModule module;
    /**
     * Resolved only inside get(); whether calls share one calculator depends on how this provider
     * is scoped.
     */
    private final Provider<NoOpChatHeaderVisibilityCalculator> noOpChatHeaderVisibilityCalculatorProvider;

    public NoOpChatHeaderModule_ProvideNoOpChatHeaderModuleFactory(NoOpChatHeaderModule module, Provider<NoOpChatHeaderVisibilityCalculator> noOpChatHeaderVisibilityCalculatorProvider) {
        this.module = module;
        this.noOpChatHeaderVisibilityCalculatorProvider = noOpChatHeaderVisibilityCalculatorProvider;
    }

    @Override
    public ChatHeaderVisibilityProvider get() {
        // The calculator is fetched first and then passed to the module, so a provider failure
        // stops the call before the module runs.
        return provideNoOpChatHeaderModule(this.module, this.noOpChatHeaderVisibilityCalculatorProvider.get());
    }

    public static NoOpChatHeaderModule_ProvideNoOpChatHeaderModuleFactory create(NoOpChatHeaderModule module, Provider<NoOpChatHeaderVisibilityCalculator> noOpChatHeaderVisibilityCalculatorProvider) {
        return new NoOpChatHeaderModule_ProvideNoOpChatHeaderModuleFactory(module, noOpChatHeaderVisibilityCalculatorProvider);
    }

    public static ChatHeaderVisibilityProvider provideNoOpChatHeaderModule(NoOpChatHeaderModule instance, NoOpChatHeaderVisibilityCalculator noOpChatHeaderVisibilityCalculator) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideNoOpChatHeaderModule(noOpChatHeaderVisibilityCalculator));
    }
}
