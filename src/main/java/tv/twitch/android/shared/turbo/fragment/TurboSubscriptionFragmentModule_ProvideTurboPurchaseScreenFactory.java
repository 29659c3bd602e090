package tv.twitch.android.shared.turbo.fragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.commerce.TurboPurchaseScreen;

/**
 * Derives the purchase screen from the fragment's args Bundle. A null result from the module
 * throws instead of being injected.
 */
public final class TurboSubscriptionFragmentModule_ProvideTurboPurchaseScreenFactory implements Factory<TurboPurchaseScreen> {
  public static TurboPurchaseScreen provideTurboPurchaseScreen(TurboSubscriptionFragmentModule instance,
      Bundle args) {
    return Preconditions.checkNotNullFromProvides(instance.provideTurboPurchaseScreen(args));
  }
}
