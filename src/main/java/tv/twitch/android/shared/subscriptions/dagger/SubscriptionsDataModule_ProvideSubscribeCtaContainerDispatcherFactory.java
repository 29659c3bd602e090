/*
 * Hands Dagger the SharedEventDispatcher for SubscriptionCtaContainerUpdate values. It takes the
 * dispatcher from the held SubscriptionsDataModule on every get call and caches nothing itself.
 * The static provide method runs the same module call with a null check, for callers that hold a
 * module but no factory.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionCtaContainerUpdate;

public final class SubscriptionsDataModule_ProvideSubscribeCtaContainerDispatcherFactory implements Factory<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> {
  public static SharedEventDispatcher<SubscriptionCtaContainerUpdate> provideSubscribeCtaContainerDispatcher(
      SubscriptionsDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeCtaContainerDispatcher());
  }

  @Override
  public SharedEventDispatcher<SubscriptionCtaContainerUpdate> get() {
    return provideSubscribeCtaContainerDispatcher(instance);
  }

  private final SubscriptionsDataModule instance;

  private SubscriptionsDataModule_ProvideSubscribeCtaContainerDispatcherFactory(
      SubscriptionsDataModule instance) {
    // The module must be non-null, since get calls straight into it; the assert checks this only
    // when assertions are enabled.
    assert instance != null;
    this.instance = instance;
  }

  public static Factory<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> create(
      SubscriptionsDataModule instance) {
    return new SubscriptionsDataModule_ProvideSubscribeCtaContainerDispatcherFactory(instance);
  }
}
