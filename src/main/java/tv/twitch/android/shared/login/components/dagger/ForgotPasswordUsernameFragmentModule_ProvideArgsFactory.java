package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.forgotpassword.username.ForgotPasswordUsernameFragment;

public final class ForgotPasswordUsernameFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ForgotPasswordUsernameFragmentModule forgotPasswordUsernameFragmentModule, ForgotPasswordUsernameFragment forgotPasswordUsernameFragment) {
        // Wraps the module's provideArgs in a null check, so a null Bundle throws during
        // injection.
        return Preconditions.checkNotNullFromProvides(forgotPasswordUsernameFragmentModule.provideArgs(forgotPasswordUsernameFragment));
    }
}
