package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the reset token out of the change-name fragment's argument Bundle.
 */
public final class UsernameResetChangeNameFragmentModule_ProvideResetTokenFactory implements Factory<String> {
  public static String provideResetToken(UsernameResetChangeNameFragmentModule instance,
      Bundle args) {
    // A missing token that the module returns as null throws here at injection.
    return Preconditions.checkNotNullFromProvides(instance.provideResetToken(args));
  }
}
