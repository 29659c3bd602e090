/*
 * Exposes the logged-out screen's Bundle to injection by fetching the LoggedOutFragment from its
 * provider and letting the module's provideArgs derive the Bundle from it. The module call goes
 * through a static method that also rejects null.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.login.LoggedOutFragment;

public final class LoggedOutFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final LoggedOutFragmentModule module;
  /**
   * The fragment is obtained lazily, only inside get().
   */
  private final Provider<LoggedOutFragment> fragmentProvider;

  public LoggedOutFragmentModule_ProvideArgsFactory(LoggedOutFragmentModule module, Provider<LoggedOutFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // Each call repeats the provider lookup and the module call, since this factory keeps no state
    // besides its two fields.
    return provideArgs(module, fragmentProvider.get());
  }

  public static LoggedOutFragmentModule_ProvideArgsFactory create(LoggedOutFragmentModule module, Provider<LoggedOutFragment> fragmentProvider) {
    return new LoggedOutFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(LoggedOutFragmentModule instance, LoggedOutFragment fragment) {
    // Throws a NullPointerException when the module yields null, so consumers can rely on a
    // non-null Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
