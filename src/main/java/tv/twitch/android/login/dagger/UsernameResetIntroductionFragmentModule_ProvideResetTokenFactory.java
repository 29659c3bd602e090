package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the reset token from the introduction fragment's argument Bundle.
 */
public final class UsernameResetIntroductionFragmentModule_ProvideResetTokenFactory implements Factory<String> {
  public static String provideResetToken(UsernameResetIntroductionFragmentModule instance,
      Bundle args) {
    // A null token from the module throws here when the fragment is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideResetToken(args));
  }
}
