package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.twofactorauth.enable.main.EnableTwoFactorAuthFragment;

public final class EnableTwoFactorAuthFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(EnableTwoFactorAuthFragmentModule enableTwoFactorAuthFragmentModule, EnableTwoFactorAuthFragment enableTwoFactorAuthFragment) {
        // A null Bundle returned by the module's provideArgs throws a NullPointerException here
        // and is never handed to dependents.
        return Preconditions.checkNotNullFromProvides(enableTwoFactorAuthFragmentModule.provideArgs(enableTwoFactorAuthFragment));
    }
}
