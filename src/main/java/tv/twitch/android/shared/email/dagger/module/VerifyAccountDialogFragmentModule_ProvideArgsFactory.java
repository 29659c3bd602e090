package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment;

/**
 * Provides the verify-account dialog's argument bundle; a null result throws.
 */
public final class VerifyAccountDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(VerifyAccountDialogFragmentModule verifyAccountDialogFragmentModule, VerifyAccountDialogFragment verifyAccountDialogFragment) {
        return Preconditions.checkNotNullFromProvides(verifyAccountDialogFragmentModule.provideArgs(verifyAccountDialogFragment));
    }
}
