/*
 * Supplies a TurboPurchaseScreen for injection by handing a Bundle to the module's
 * provideTurboPurchaseScreen. The Bundle comes from argsProvider on each get, so this factory can
 * sit behind a Bundle factory such as the args factory, which in turn reads the fragment.
 */
package tv.twitch.android.shared.turbo.fragment;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.commerce.TurboPurchaseScreen;

public final class TurboSubscriptionFragmentModule_ProvideTurboPurchaseScreenFactory implements Factory<TurboPurchaseScreen> {
    private final TurboSubscriptionFragmentModule module;
    private final Provider<Bundle> argsProvider;

    public TurboSubscriptionFragmentModule_ProvideTurboPurchaseScreenFactory(TurboSubscriptionFragmentModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override
    public TurboPurchaseScreen get() {
        return provideTurboPurchaseScreen(module, argsProvider.get());
    }

    public static TurboSubscriptionFragmentModule_ProvideTurboPurchaseScreenFactory create(TurboSubscriptionFragmentModule module, Provider<Bundle> argsProvider) {
        return new TurboSubscriptionFragmentModule_ProvideTurboPurchaseScreenFactory(module, argsProvider);
    }

  public static TurboPurchaseScreen provideTurboPurchaseScreen(TurboSubscriptionFragmentModule instance,
      Bundle args) {
    // checkNotNullFromProvides turns a null result from the module into an exception, so an
    // injected screen is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideTurboPurchaseScreen(args));
  }
}
