package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordConfirmationFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordConfirmationFragmentModule forgotPasswordConfirmationFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        // The destination depends on both the Bundle and the account manager; if the module
        // returns null, checkNotNullFromProvides throws a NullPointerException rather than passing
        // it on.
        return Preconditions.checkNotNullFromProvides(forgotPasswordConfirmationFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
