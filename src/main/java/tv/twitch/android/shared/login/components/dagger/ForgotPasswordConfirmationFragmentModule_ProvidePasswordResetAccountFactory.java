package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.login.components.models.PasswordResetAccount;

public final class ForgotPasswordConfirmationFragmentModule_ProvidePasswordResetAccountFactory implements Factory<PasswordResetAccount> {
    public static PasswordResetAccount providePasswordResetAccount(ForgotPasswordConfirmationFragmentModule forgotPasswordConfirmationFragmentModule, Bundle bundle) {
        // The account is read from the Bundle by the module; a null result throws here, so the
        // Bundle must carry the data the module expects.
        return Preconditions.checkNotNullFromProvides(forgotPasswordConfirmationFragmentModule.providePasswordResetAccount(bundle));
    }
}
