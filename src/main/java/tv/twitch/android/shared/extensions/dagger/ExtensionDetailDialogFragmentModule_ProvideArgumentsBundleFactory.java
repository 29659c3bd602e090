/*
 * Gives Dagger the dialog fragment's arguments bundle. get takes the fragment from its provider
 * and hands it, with the module instance, to the static method. That method asks the module to
 * extract the bundle and throws if the result is null.
 */
package tv.twitch.android.shared.extensions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment;
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment.FragmentArgumentsBundle;

public final class ExtensionDetailDialogFragmentModule_ProvideArgumentsBundleFactory implements Factory<FragmentArgumentsBundle> {
  private final ExtensionDetailDialogFragmentModule module;

  /**
   * Supplies the fragment the bundle is read from, and it is resolved again on every get call.
   */
  private final Provider<ExtensionDetailDialogFragment> fragmentProvider;

  public ExtensionDetailDialogFragmentModule_ProvideArgumentsBundleFactory(
      ExtensionDetailDialogFragmentModule module,
      Provider<ExtensionDetailDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentArgumentsBundle get() {
    return provideArgumentsBundle(module, fragmentProvider.get());
  }

  public static FragmentArgumentsBundle provideArgumentsBundle(
      ExtensionDetailDialogFragmentModule instance, ExtensionDetailDialogFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideArgumentsBundle(fragment));
  }
}
