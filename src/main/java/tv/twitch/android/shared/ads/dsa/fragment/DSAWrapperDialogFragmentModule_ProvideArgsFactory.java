/*
 * Dagger factory that supplies the Bundle of arguments for a DSAWrapperDialogFragment. It hands
 * the fragment from its provider to the module's provideArgs method, then rejects a null result.
 * The ProvideDSAUrlInputFactory in the same package consumes this Bundle. So the fragment has to
 * be bound in the graph before either factory can be resolved.
 */
package tv.twitch.android.shared.ads.dsa.fragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DSAWrapperDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final DSAWrapperDialogFragmentModule module;

  private final Provider<DSAWrapperDialogFragment> fragmentProvider;

  public DSAWrapperDialogFragmentModule_ProvideArgsFactory(
      DSAWrapperDialogFragmentModule module, Provider<DSAWrapperDialogFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // Resolves the fragment on every call, so a second get() can read a different fragment's
    // arguments if the provider returns a new instance.
    return provideArgs(module, fragmentProvider.get());
  }

  public static Bundle provideArgs(DSAWrapperDialogFragmentModule instance,
      DSAWrapperDialogFragment fragment) {
    // Dagger's checkNotNullFromProvides throws NullPointerException when the module returns null,
    // so an unset Bundle fails here and not later in the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }

  public static DSAWrapperDialogFragmentModule_ProvideArgsFactory create(DSAWrapperDialogFragmentModule module, Provider<DSAWrapperDialogFragment> fragmentProvider) {
    return new DSAWrapperDialogFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }
}
