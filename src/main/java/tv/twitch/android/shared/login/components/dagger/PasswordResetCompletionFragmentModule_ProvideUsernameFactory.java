package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordResetCompletionFragmentModule_ProvideUsernameFactory implements Factory<String> {
    public static String provideUsername(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, Bundle bundle) {
        // The username comes from the Bundle through the module; a null value throws here.
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.provideUsername(bundle));
    }
}
