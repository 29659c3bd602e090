package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordResetCompletionFragmentModule_ProvidePasswordResetTokenFactory implements Factory<String> {
    public static String providePasswordResetToken(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, Bundle bundle) {
        // The token string comes from the Bundle; a null token throws here rather than being
        // injected.
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.providePasswordResetToken(bundle));
    }
}
