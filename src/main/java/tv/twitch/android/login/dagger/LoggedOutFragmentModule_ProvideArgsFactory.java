package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.login.LoggedOutFragment;

/**
 * Supplies the LoggedOutFragment's argument Bundle; the module decides how it is read from the
 * fragment.
 */
public final class LoggedOutFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  public static Bundle provideArgs(LoggedOutFragmentModule instance, LoggedOutFragment fragment) {
    // A null Bundle from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
