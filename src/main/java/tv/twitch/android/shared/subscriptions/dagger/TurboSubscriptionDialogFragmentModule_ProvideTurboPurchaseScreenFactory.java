/*
 * Supplies the TurboPurchaseScreen by taking a Bundle from argsProvider on each get call and
 * passing it to the module's provideTurboPurchaseScreen method. Because it takes a Bundle
 * Provider, it can sit after the args factory in this package, which builds such a Bundle from the
 * dialog fragment.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.models.commerce.TurboPurchaseScreen;

public final class TurboSubscriptionDialogFragmentModule_ProvideTurboPurchaseScreenFactory implements Factory<TurboPurchaseScreen> {
  public static TurboPurchaseScreen provideTurboPurchaseScreen(
      TurboSubscriptionDialogFragmentModule instance, Bundle args) {
    // Throws NullPointerException if the module returns null for the given Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideTurboPurchaseScreen(args));
  }

  @Override
  public TurboPurchaseScreen get() {
    return provideTurboPurchaseScreen(instance, argsProvider.get());
  }

  private final TurboSubscriptionDialogFragmentModule instance;

  /**
   * Read only when get runs, so no Bundle is looked up at construction.
   */
  private final Provider<Bundle> argsProvider;

  private TurboSubscriptionDialogFragmentModule_ProvideTurboPurchaseScreenFactory(
      TurboSubscriptionDialogFragmentModule instance,
      Provider<Bundle> argsProvider) {
    assert instance != null;
    this.instance = instance;
    assert argsProvider != null;
    this.argsProvider = argsProvider;
  }

  public static Factory<TurboPurchaseScreen> create(
      TurboSubscriptionDialogFragmentModule instance, Provider<Bundle> argsProvider) {
    return new TurboSubscriptionDialogFragmentModule_ProvideTurboPurchaseScreenFactory(
        instance, argsProvider);
  }
}
