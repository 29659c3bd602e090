/*
 * Supplies an Optional wrapping the extensions pager presenter. get resolves a presenter from its
 * provider and passes it, with the module, to the static method. The module builds the Optional
 * there, and a null Optional makes the method throw.
 */
package tv.twitch.android.shared.extensions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.extensions.ExtensionsPagerPresenter;
import tv.twitch.android.util.Optional;

public final class ExtensionsModule_ProvideExtensionsPagerPresenterFactory implements Factory<Optional<ExtensionsPagerPresenter>> {
  private final ExtensionsModule module;

  private final Provider<ExtensionsPagerPresenter> presenterProvider;

  public ExtensionsModule_ProvideExtensionsPagerPresenterFactory(ExtensionsModule module,
      Provider<ExtensionsPagerPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Optional<ExtensionsPagerPresenter> get() {
    return provideExtensionsPagerPresenter(module, presenterProvider.get());
  }

  public static Optional<ExtensionsPagerPresenter> provideExtensionsPagerPresenter(
      ExtensionsModule instance, ExtensionsPagerPresenter presenter) {
    // The null check covers only the Optional object itself; whether it holds a presenter depends
    // on what the module returns.
    return Preconditions.checkNotNullFromProvides(instance.provideExtensionsPagerPresenter(presenter));
  }
}
