package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.twofactorauth.verify.VerifyTwoFactorAuthFragment;

public final class VerifyTwoFactorAuthFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    /**
     * Null-checks the module's provideArgs result, so a null Bundle throws here during injection.
     */
    public static Bundle provideArgs(VerifyTwoFactorAuthFragmentModule verifyTwoFactorAuthFragmentModule, VerifyTwoFactorAuthFragment verifyTwoFactorAuthFragment) {
        return Preconditions.checkNotNullFromProvides(verifyTwoFactorAuthFragmentModule.provideArgs(verifyTwoFactorAuthFragment));
    }
}
