package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordEntryFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordEntryFragmentModule forgotPasswordEntryFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        // Takes the Bundle and account manager and delegates to the module; a null destination
        // from the module throws here.
        return Preconditions.checkNotNullFromProvides(forgotPasswordEntryFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
