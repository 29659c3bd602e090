package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.forgotpassword.confirmation.ForgotPasswordConfirmationFragment;

public final class ForgotPasswordConfirmationFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ForgotPasswordConfirmationFragmentModule forgotPasswordConfirmationFragmentModule, ForgotPasswordConfirmationFragment forgotPasswordConfirmationFragment) {
        // Null from the module's provideArgs is rejected here, so everything depending on this
        // Bundle can rely on it being non-null.
        return Preconditions.checkNotNullFromProvides(forgotPasswordConfirmationFragmentModule.provideArgs(forgotPasswordConfirmationFragment));
    }
}
