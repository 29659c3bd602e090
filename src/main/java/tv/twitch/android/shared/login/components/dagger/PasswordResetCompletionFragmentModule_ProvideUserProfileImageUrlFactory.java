package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordResetCompletionFragmentModule_ProvideUserProfileImageUrlFactory implements Factory<String> {
    public static String provideUserProfileImageUrl(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, Bundle bundle) {
        // A null image URL from the module throws here, so the URL must be present even when no
        // image is wanted.
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.provideUserProfileImageUrl(bundle));
    }
}
