package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.login.login.LoginFragment;

/**
 * Supplies LoginFragment's argument Bundle, which other LoginFragmentModule bindings can depend
 * on.
 */
public final class LoginFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(LoginFragmentModule instance, LoginFragment fragment) {
    // The module must return a Bundle; null throws here at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
