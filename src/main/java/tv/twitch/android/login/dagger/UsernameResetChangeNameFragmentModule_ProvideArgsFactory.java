package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.login.usernamereset.change.UsernameResetChangeNameFragment;

/**
 * Supplies the change-name fragment's argument Bundle, which the reset-token binding reads from.
 */
public final class UsernameResetChangeNameFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(UsernameResetChangeNameFragmentModule instance,
      UsernameResetChangeNameFragment fragment) {
    // A null Bundle from the module throws here at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
