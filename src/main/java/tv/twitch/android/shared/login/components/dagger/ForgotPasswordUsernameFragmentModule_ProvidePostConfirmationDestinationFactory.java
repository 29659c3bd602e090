package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordUsernameFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordUsernameFragmentModule forgotPasswordUsernameFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        // Builds the destination from the Bundle and account manager through the module; a null
        // result throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(forgotPasswordUsernameFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
