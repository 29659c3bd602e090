package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment;

/**
 * Supplies the fragment's argument Bundle. The channel info, message id and tracking info
 * factories below all read from this Bundle.
 */
public final class ChatFiltersConfirmationFragmentModule_ProvideArgsBundleFactory implements Factory<Bundle> {
    public static Bundle provideArgsBundle(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, ChatFilterConfirmationFragment chatFilterConfirmationFragment) {
        // A null Bundle throws here, so the factories that read from it never receive null.
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideArgsBundle(chatFilterConfirmationFragment));
    }
}
