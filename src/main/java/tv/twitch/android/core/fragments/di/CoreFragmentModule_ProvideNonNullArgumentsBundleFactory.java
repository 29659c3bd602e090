/*
 * A Dagger factory that provides the fragment's argument Bundle by passing the fragment currently
 * supplied by the provider to CoreFragmentModule. The fragment is fetched again on each get call,
 * and nothing is cached. The constructor and create only store the module and the provider.
 */
package tv.twitch.android.core.fragments.di;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreFragmentModule_ProvideNonNullArgumentsBundleFactory implements Factory<Bundle> {
  private final CoreFragmentModule module;

  private final Provider<Fragment> fragmentProvider;

  public CoreFragmentModule_ProvideNonNullArgumentsBundleFactory(CoreFragmentModule module,
      Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideNonNullArgumentsBundle(module, fragmentProvider.get());
  }

  public static CoreFragmentModule_ProvideNonNullArgumentsBundleFactory create(CoreFragmentModule module,
      Provider<Fragment> fragmentProvider) {
    return new CoreFragmentModule_ProvideNonNullArgumentsBundleFactory(module, fragmentProvider);
  }

  public static Bundle provideNonNullArgumentsBundle(CoreFragmentModule instance,
      Fragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing bundle fails when it is provided instead of reaching the code that injected it.
    return Preconditions.checkNotNullFromProvides(instance.provideNonNullArgumentsBundle(fragment));
  }
}
