package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment;

/**
 * Provides the verify-email fragment's argument bundle; a null result throws.
 */
public final class VerifyEmailFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(VerifyEmailFragmentModule verifyEmailFragmentModule, VerifyEmailFragment verifyEmailFragment) {
        return Preconditions.checkNotNullFromProvides(verifyEmailFragmentModule.provideArgs(verifyEmailFragment));
    }
}
