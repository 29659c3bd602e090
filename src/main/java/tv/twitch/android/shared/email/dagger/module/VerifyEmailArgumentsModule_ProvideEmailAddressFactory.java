package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.user.TwitchAccountManager;

/**
 * The address comes from the bundle and the account manager; a null result throws here, so
 * consumers can rely on a non-null string.
 */
public final class VerifyEmailArgumentsModule_ProvideEmailAddressFactory implements Factory<String> {
    public static String provideEmailAddress(VerifyEmailArgumentsModule verifyEmailArgumentsModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        return Preconditions.checkNotNullFromProvides(verifyEmailArgumentsModule.provideEmailAddress(bundle, twitchAccountManager));
    }
}
