/*
 * Produces the message id string for the chat filter confirmation flow. The bundle comes from its
 * provider on every get() and is passed to the module's provideMessageId. Only null is rejected
 * here, and the string's content is not checked by this class.
 */
package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFiltersConfirmationFragmentModule_ProvideMessageIdFactory implements Factory<String> {
    private final ChatFiltersConfirmationFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ChatFiltersConfirmationFragmentModule_ProvideMessageIdFactory(ChatFiltersConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    /**
     * Fetching the bundle and extracting the id both happen on each call, and no id is stored
     * between calls.
     */
    @Override
    public String get() {
        return provideMessageId(this.module, this.bundleProvider.get());
    }

    public static ChatFiltersConfirmationFragmentModule_ProvideMessageIdFactory create(ChatFiltersConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ChatFiltersConfirmationFragmentModule_ProvideMessageIdFactory(module, bundleProvider);
    }

    /**
     * Throws NullPointerException when the module yields no id.
     */
    public static String provideMessageId(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideMessageId(bundle));
    }
}
