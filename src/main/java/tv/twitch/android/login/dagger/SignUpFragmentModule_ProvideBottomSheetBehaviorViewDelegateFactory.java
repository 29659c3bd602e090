package tv.twitch.android.login.dagger;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate;

/**
 * Builds the bottom sheet view delegate for sign-up from a LayoutInflater, so it needs a valid
 * inflater at injection time.
 */
public final class SignUpFragmentModule_ProvideBottomSheetBehaviorViewDelegateFactory implements Factory<BottomSheetBehaviorViewDelegate> {
  public static BottomSheetBehaviorViewDelegate provideBottomSheetBehaviorViewDelegate(
      SignUpFragmentModule instance, LayoutInflater layoutInflater) {
    // A null delegate from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBottomSheetBehaviorViewDelegate(layoutInflater));
  }
}
