/*
 * Produces the Android Bundle for the chat filter confirmation fragment. It takes the fragment
 * from its provider and passes it to the module's provideArgsBundle. The channel info, message id
 * and tracking info factories in this package each take a Provider of Bundle as their input. A
 * null bundle is rejected here with NullPointerException.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment;

public final class ChatFiltersConfirmationFragmentModule_ProvideArgsBundleFactory implements Factory<Bundle> {
    private final ChatFiltersConfirmationFragmentModule module;
    private final Provider<ChatFilterConfirmationFragment> chatFilterConfirmationFragmentProvider;

    public ChatFiltersConfirmationFragmentModule_ProvideArgsBundleFactory(ChatFiltersConfirmationFragmentModule module, Provider<ChatFilterConfirmationFragment> chatFilterConfirmationFragmentProvider) {
        this.module = module;
        this.chatFilterConfirmationFragmentProvider = chatFilterConfirmationFragmentProvider;
    }

    /**
     * The fragment is requested and the module called on every invocation, and no bundle is kept
     * between calls.
     */
    @Override
    public Bundle get() {
        return provideArgsBundle(this.module, this.chatFilterConfirmationFragmentProvider.get());
    }

    public static ChatFiltersConfirmationFragmentModule_ProvideArgsBundleFactory create(ChatFiltersConfirmationFragmentModule module, Provider<ChatFilterConfirmationFragment> chatFilterConfirmationFragmentProvider) {
        return new ChatFiltersConfirmationFragmentModule_ProvideArgsBundleFactory(module, chatFilterConfirmationFragmentProvider);
    }

    /**
     * Static form for callers that already have the module and fragment, with the same null rule
     * as get().
     */
    public static Bundle provideArgsBundle(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, ChatFilterConfirmationFragment chatFilterConfirmationFragment) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideArgsBundle(chatFilterConfirmationFragment));
    }
}
