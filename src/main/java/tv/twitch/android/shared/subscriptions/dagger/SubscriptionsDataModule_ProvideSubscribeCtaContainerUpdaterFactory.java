/*
 * Produces the DataUpdater for SubscriptionCtaContainerUpdate values: get takes the
 * SharedEventDispatcher from its Provider and feeds it to the module's updater method. It uses the
 * same dispatcher type as the matching DataProvider factory. An updater and a provider are built
 * around one dispatcher only when that Provider returns the same object to both. Only create
 * builds instances.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionCtaContainerUpdate;

public final class SubscriptionsDataModule_ProvideSubscribeCtaContainerUpdaterFactory implements Factory<DataUpdater<SubscriptionCtaContainerUpdate>> {
  public static DataUpdater<SubscriptionCtaContainerUpdate> provideSubscribeCtaContainerUpdater(
      SubscriptionsDataModule instance, SharedEventDispatcher<SubscriptionCtaContainerUpdate> dispatcher) {
    // Null results are rejected with NullPointerException, so an injected updater is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeCtaContainerUpdater(dispatcher));
  }

  @Override
  public DataUpdater<SubscriptionCtaContainerUpdate> get() {
    return provideSubscribeCtaContainerUpdater(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  private final Provider<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscribeCtaContainerUpdaterFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> dispatcherProvider) {
    // Both fields must be non-null; these asserts run only when assertions are enabled.
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataUpdater<SubscriptionCtaContainerUpdate>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscribeCtaContainerUpdaterFactory(instance, dispatcherProvider);
  }
}
