package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordPrivilegedUserFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordPrivilegedUserFragmentModule forgotPasswordPrivilegedUserFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        // Delegates to the module with the Bundle and account manager; a null destination is
        // turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(forgotPasswordPrivilegedUserFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
