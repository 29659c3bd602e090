/*
 * Supplies the DataUpdater for SubscriberBadgeContainerUpdate values, which the module builds from
 * a SharedEventDispatcher that get pulls from its Provider. It mirrors the DataProvider factory
 * for the same update type and takes the same kind of dispatcher. Whether the two work on one
 * dispatcher object depends on what that Provider returns. The constructor is private, so create
 * is the entry point.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriberBadgeContainerUpdate;

public final class SubscriptionsDataModule_ProvideSubscriberBadgeContainerUpdaterFactory implements Factory<DataUpdater<SubscriberBadgeContainerUpdate>> {
  public static DataUpdater<SubscriberBadgeContainerUpdate> provideSubscriberBadgeContainerUpdater(
      SubscriptionsDataModule instance,
      SharedEventDispatcher<SubscriberBadgeContainerUpdate> dispatcher) {
    // Throws NullPointerException when the module returns null, so a missing updater shows up when
    // it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriberBadgeContainerUpdater(dispatcher));
  }

  @Override
  public DataUpdater<SubscriberBadgeContainerUpdate> get() {
    return provideSubscriberBadgeContainerUpdater(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  /**
   * Not read until get is called.
   */
  private final Provider<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscriberBadgeContainerUpdaterFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> dispatcherProvider) {
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataUpdater<SubscriberBadgeContainerUpdate>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscriberBadgeContainerUpdaterFactory(instance, dispatcherProvider);
  }
}
