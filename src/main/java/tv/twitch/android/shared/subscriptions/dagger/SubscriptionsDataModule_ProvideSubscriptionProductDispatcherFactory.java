/*
 * Provides the SharedEventDispatcher for SubscriptionPresenterModel values by delegating to the
 * held SubscriptionsDataModule on every get call. The static method makes the same module call
 * plus a null check, without needing a factory object.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionPresenterModel;

public final class SubscriptionsDataModule_ProvideSubscriptionProductDispatcherFactory implements Factory<SharedEventDispatcher<SubscriptionPresenterModel>> {
  public static SharedEventDispatcher<SubscriptionPresenterModel> provideSubscriptionProductDispatcher(
      SubscriptionsDataModule instance) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionProductDispatcher());
  }

  @Override
  public SharedEventDispatcher<SubscriptionPresenterModel> get() {
    return provideSubscriptionProductDispatcher(instance);
  }

  private final SubscriptionsDataModule instance;

  private SubscriptionsDataModule_ProvideSubscriptionProductDispatcherFactory(
      SubscriptionsDataModule instance) {
    // The module must be non-null; the assert checks it only when assertions are enabled.
    assert instance != null;
    this.instance = instance;
  }

  public static Factory<SharedEventDispatcher<SubscriptionPresenterModel>> create(
      SubscriptionsDataModule instance) {
    return new SubscriptionsDataModule_ProvideSubscriptionProductDispatcherFactory(instance);
  }
}
