/*
 * Dagger factory that derives a PrimeLinkingErrorType from the error fragment. Each get() resolves
 * the fragment through its provider and lets the module read the error type from it, so the value
 * reflects whichever fragment the provider returns at that moment.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment;
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType;

public final class PrimeLinkingErrorFragmentModule_ProvideErrorTypeFactory implements Factory<PrimeLinkingErrorType> {
  private final PrimeLinkingErrorFragmentModule module;

  /**
   * The fragment is looked up only inside get(), so the factory can be created before the fragment
   * is available.
   */
  private final Provider<PrimeLinkingErrorFragment> fragmentProvider;

  public PrimeLinkingErrorFragmentModule_ProvideErrorTypeFactory(PrimeLinkingErrorFragmentModule module,
      Provider<PrimeLinkingErrorFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PrimeLinkingErrorType get() {
    // The fragment provider is called on every get(), and no error type is cached here.
    return provideErrorType(module, fragmentProvider.get());
  }

  public static PrimeLinkingErrorFragmentModule_ProvideErrorTypeFactory create(
      PrimeLinkingErrorFragmentModule module, Provider<PrimeLinkingErrorFragment> fragmentProvider) {
    return new PrimeLinkingErrorFragmentModule_ProvideErrorTypeFactory(module, fragmentProvider);
  }

  public static PrimeLinkingErrorType provideErrorType(PrimeLinkingErrorFragmentModule instance,
      PrimeLinkingErrorFragment fragment) {
    // Throws if the module yields no error type for the fragment, so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorType(fragment));
  }
}
