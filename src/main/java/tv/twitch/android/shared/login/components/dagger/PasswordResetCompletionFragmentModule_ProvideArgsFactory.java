package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionFragment;

public final class PasswordResetCompletionFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, PasswordResetCompletionFragment passwordResetCompletionFragment) {
        // The Bundle from provideArgs is null-checked, and the token, username and image URL
        // factories below all take this Bundle.
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.provideArgs(passwordResetCompletionFragment));
    }
}
