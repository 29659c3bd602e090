package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the username from the introduction fragment's argument Bundle.
 */
public final class UsernameResetIntroductionFragmentModule_ProvideUsernameFactory implements Factory<String> {
  public static String provideUsername(UsernameResetIntroductionFragmentModule instance,
      Bundle args) {
    // A null username from the module throws here when the fragment is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideUsername(args));
  }
}
