package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.routing.routers.EmailRouter;

/**
 * Reads the post-verify destination from the bundle; a null value fails at provision, not later in
 * navigation.
 */
public final class ChangeEmailDialogFragmentModule_ProvideVerifyAccountDestinationFactory implements Factory<EmailRouter.PostVerifyAccountDestination> {
    public static EmailRouter.PostVerifyAccountDestination provideVerifyAccountDestination(ChangeEmailDialogFragmentModule changeEmailDialogFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(changeEmailDialogFragmentModule.provideVerifyAccountDestination(bundle));
    }
}
