/*
 * Dagger factory that turns the dialog fragment's argument Bundle into a DSAUrlInput. It gets the
 * Bundle from argsProvider, which in this package is backed by the ProvideArgsFactory. It then
 * delegates the conversion to the module's provideDSAUrlInput. A chain of fragment, then Bundle,
 * then DSAUrlInput results, and every step is checked for null.
 */
package tv.twitch.android.shared.ads.dsa.fragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.ads.models.DSAUrlInput;

public final class DSAWrapperDialogFragmentModule_ProvideDSAUrlInputFactory implements Factory<DSAUrlInput> {
  private final DSAWrapperDialogFragmentModule module;

  private final Provider<Bundle> argsProvider;

  public DSAWrapperDialogFragmentModule_ProvideDSAUrlInputFactory(
      DSAWrapperDialogFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public DSAUrlInput get() {
    // The Bundle is fetched anew on every get(), so nothing from an earlier lookup is cached.
    return provideDSAUrlInput(module, argsProvider.get());
  }

  public static DSAUrlInput provideDSAUrlInput(DSAWrapperDialogFragmentModule instance,
      Bundle args) {
    // Throws NullPointerException if the module's provideDSAUrlInput returns null, for example
    // when it cannot build an input from the Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideDSAUrlInput(args));
  }

  public static DSAWrapperDialogFragmentModule_ProvideDSAUrlInputFactory create(DSAWrapperDialogFragmentModule module, Provider<Bundle> argsProvider) {
    return new DSAWrapperDialogFragmentModule_ProvideDSAUrlInputFactory(module, argsProvider);
  }
}
