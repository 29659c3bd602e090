/*
 * Produces the BottomSheetBehaviorViewDelegate for sign-up by passing a LayoutInflater from its
 * provider to the module's provideBottomSheetBehaviorViewDelegate. The inflater is resolved only
 * when get() runs, and the module's result is checked for null before it is returned.
 */
package tv.twitch.android.login.dagger;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate;

public final class SignUpFragmentModule_ProvideBottomSheetBehaviorViewDelegateFactory implements Factory<BottomSheetBehaviorViewDelegate> {
  private final SignUpFragmentModule module;
  /**
   * The inflater is fetched through this Provider at call time, so it is not resolved while the
   * factory is being built.
   */
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public SignUpFragmentModule_ProvideBottomSheetBehaviorViewDelegateFactory(SignUpFragmentModule module, Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public BottomSheetBehaviorViewDelegate get() {
    // Each get() fetches an inflater and calls the module again; this factory does not store the
    // delegate, so whether calls share one instance is decided by the module or by any wrapper
    // around this factory.
    return provideBottomSheetBehaviorViewDelegate(module, layoutInflaterProvider.get());
  }

  public static SignUpFragmentModule_ProvideBottomSheetBehaviorViewDelegateFactory create(SignUpFragmentModule module, Provider<LayoutInflater> layoutInflaterProvider) {
    return new SignUpFragmentModule_ProvideBottomSheetBehaviorViewDelegateFactory(module, layoutInflaterProvider);
  }

  public static BottomSheetBehaviorViewDelegate provideBottomSheetBehaviorViewDelegate(
      SignUpFragmentModule instance, LayoutInflater layoutInflater) {
    // checkNotNullFromProvides throws a NullPointerException on a null delegate.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomSheetBehaviorViewDelegate(layoutInflater));
  }
}
