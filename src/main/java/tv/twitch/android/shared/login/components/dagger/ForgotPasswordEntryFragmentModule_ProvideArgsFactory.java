package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryFragment;

public final class ForgotPasswordEntryFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(ForgotPasswordEntryFragmentModule forgotPasswordEntryFragmentModule, ForgotPasswordEntryFragment forgotPasswordEntryFragment) {
        // The module's provideArgs result is null-checked here, so a missing Bundle fails at
        // injection time.
        return Preconditions.checkNotNullFromProvides(forgotPasswordEntryFragmentModule.provideArgs(forgotPasswordEntryFragment));
    }
}
