/*
 * Gives Dagger the SharedEventDispatcher for SubscriberBadgeContainerUpdate values by calling the
 * held SubscriptionsDataModule; it needs no other dependency. Every get call goes back to the
 * module, so any single-instance behavior has to come from the module method or from whatever
 * wraps this factory.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriberBadgeContainerUpdate;

public final class SubscriptionsDataModule_ProvideSubscriberBadgeContainerDispatcherFactory implements Factory<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> {
  public static SharedEventDispatcher<SubscriberBadgeContainerUpdate> provideSubscriberBadgeContainerDispatcher(
      SubscriptionsDataModule instance) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriberBadgeContainerDispatcher());
  }

  @Override
  public SharedEventDispatcher<SubscriberBadgeContainerUpdate> get() {
    return provideSubscriberBadgeContainerDispatcher(instance);
  }

  private final SubscriptionsDataModule instance;

  private SubscriptionsDataModule_ProvideSubscriberBadgeContainerDispatcherFactory(
      SubscriptionsDataModule instance) {
    assert instance != null;
    this.instance = instance;
  }

  public static Factory<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> create(
      SubscriptionsDataModule instance) {
    return new SubscriptionsDataModule_ProvideSubscriberBadgeContainerDispatcherFactory(instance);
  }
}
