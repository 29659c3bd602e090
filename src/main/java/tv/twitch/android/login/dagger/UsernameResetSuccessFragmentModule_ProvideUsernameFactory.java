package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the username shown by the success fragment from its argument Bundle.
 */
public final class UsernameResetSuccessFragmentModule_ProvideUsernameFactory implements Factory<String> {
  public static String provideUsername(UsernameResetSuccessFragmentModule instance, Bundle args) {
    // A null username from the module throws here at injection.
    return Preconditions.checkNotNullFromProvides(instance.provideUsername(args));
  }
}
