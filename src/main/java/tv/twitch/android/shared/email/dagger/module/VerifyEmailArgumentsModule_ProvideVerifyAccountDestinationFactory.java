package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.routing.routers.EmailRouter;

/**
 * Reads the post-verify destination from the arguments; a null result throws at provision.
 */
public final class VerifyEmailArgumentsModule_ProvideVerifyAccountDestinationFactory implements Factory<EmailRouter.PostVerifyAccountDestination> {
    public static EmailRouter.PostVerifyAccountDestination provideVerifyAccountDestination(VerifyEmailArgumentsModule verifyEmailArgumentsModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(verifyEmailArgumentsModule.provideVerifyAccountDestination(bundle));
    }
}
