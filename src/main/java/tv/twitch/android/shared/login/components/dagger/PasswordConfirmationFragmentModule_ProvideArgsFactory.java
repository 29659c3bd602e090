package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment;

public final class PasswordConfirmationFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(PasswordConfirmationFragmentModule passwordConfirmationFragmentModule, PasswordConfirmationFragment passwordConfirmationFragment) {
        // A null Bundle from the module's provideArgs throws here, so dependents always receive a
        // non-null Bundle.
        return Preconditions.checkNotNullFromProvides(passwordConfirmationFragmentModule.provideArgs(passwordConfirmationFragment));
    }
}
