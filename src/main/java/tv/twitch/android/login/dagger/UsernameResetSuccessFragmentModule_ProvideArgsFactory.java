package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.login.usernamereset.success.UsernameResetSuccessFragment;

/**
 * Supplies the success fragment's argument Bundle, from which the username binding reads.
 */
public final class UsernameResetSuccessFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(UsernameResetSuccessFragmentModule instance,
      UsernameResetSuccessFragment fragment) {
    // A null Bundle from the module throws here at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
