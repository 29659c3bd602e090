package tv.twitch.android.shared.chat.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFiltersConfirmationFragmentModule_ProvideMessageIdFactory implements Factory<String> {
    /**
     * Reads the message id string from the Bundle. A null id fails injection.
     */
    public static String provideMessageId(ChatFiltersConfirmationFragmentModule chatFiltersConfirmationFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(chatFiltersConfirmationFragmentModule.provideMessageId(bundle));
    }
}
