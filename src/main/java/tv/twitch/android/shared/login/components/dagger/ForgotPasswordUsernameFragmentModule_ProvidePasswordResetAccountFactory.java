package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.models.PasswordResetAccount;

public final class ForgotPasswordUsernameFragmentModule_ProvidePasswordResetAccountFactory implements Factory<PasswordResetAccount> {
    public static PasswordResetAccount providePasswordResetAccount(ForgotPasswordUsernameFragmentModule forgotPasswordUsernameFragmentModule, Bundle bundle) {
        // The account comes from the Bundle through the module; if the module yields null, this
        // throws instead of injecting null.
        return Preconditions.checkNotNullFromProvides(forgotPasswordUsernameFragmentModule.providePasswordResetAccount(bundle));
    }
}
