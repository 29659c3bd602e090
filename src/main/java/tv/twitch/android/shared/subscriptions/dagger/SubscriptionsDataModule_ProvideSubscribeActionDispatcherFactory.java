/*
 * Supplies Dagger with the SharedEventDispatcher for SubscriptionPageAction values by asking the
 * held SubscriptionsDataModule for one each time get is called. The static method runs the same
 * null-checked module call without a factory object, and create is the only way to build a factory
 * because the constructor is private.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionPageAction;

public final class SubscriptionsDataModule_ProvideSubscribeActionDispatcherFactory implements Factory<SharedEventDispatcher<SubscriptionPageAction>> {
  public static SharedEventDispatcher<SubscriptionPageAction> provideSubscribeActionDispatcher(
      SubscriptionsDataModule instance) {
    // A null from the module throws NullPointerException here, so it never reaches the class being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeActionDispatcher());
  }

  @Override
  public SharedEventDispatcher<SubscriptionPageAction> get() {
    return provideSubscribeActionDispatcher(instance);
  }

  private final SubscriptionsDataModule instance;

  private SubscriptionsDataModule_ProvideSubscribeActionDispatcherFactory(
      SubscriptionsDataModule instance) {
    assert instance != null;
    this.instance = instance;
  }

  public static Factory<SharedEventDispatcher<SubscriptionPageAction>> create(
      SubscriptionsDataModule instance) {
    return new SubscriptionsDataModule_ProvideSubscribeActionDispatcherFactory(instance);
  }
}
