package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment;

/**
 * Provides the change-email fragment's argument bundle; a null result throws.
 */
public final class ChangeEmailDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ChangeEmailDialogFragmentModule changeEmailDialogFragmentModule, ChangeEmailDialogFragment changeEmailDialogFragment) {
        return Preconditions.checkNotNullFromProvides(changeEmailDialogFragmentModule.provideArgs(changeEmailDialogFragment));
    }
}
