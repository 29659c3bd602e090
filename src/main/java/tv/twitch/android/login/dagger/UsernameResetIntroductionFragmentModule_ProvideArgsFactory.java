package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.login.usernamereset.introduction.UsernameResetIntroductionFragment;

/**
 * Supplies the introduction fragment's argument Bundle, from which both reset token and username
 * are read.
 */
public final class UsernameResetIntroductionFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(UsernameResetIntroductionFragmentModule instance,
      UsernameResetIntroductionFragment fragment) {
    // A null Bundle from the module throws here at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
