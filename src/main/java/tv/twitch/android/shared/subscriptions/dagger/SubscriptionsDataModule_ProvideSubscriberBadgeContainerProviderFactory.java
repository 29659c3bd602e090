/*
 * Supplies the DataProvider for SubscriberBadgeContainerUpdate values. get asks dispatcherProvider
 * for a SharedEventDispatcher and passes it, with the held module, to the static provide method.
 * That method calls the module and null-checks what it returns. Because the static method takes
 * the dispatcher directly, it can also be called with a dispatcher obtained some other way.
 * Instances are built only through create.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriberBadgeContainerUpdate;

public final class SubscriptionsDataModule_ProvideSubscriberBadgeContainerProviderFactory implements Factory<DataProvider<SubscriberBadgeContainerUpdate>> {
  public static DataProvider<SubscriberBadgeContainerUpdate> provideSubscriberBadgeContainerProvider(
      SubscriptionsDataModule instance,
      SharedEventDispatcher<SubscriberBadgeContainerUpdate> dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriberBadgeContainerProvider(dispatcher));
  }

  @Override
  public DataProvider<SubscriberBadgeContainerUpdate> get() {
    // The dispatcher is looked up on each call, before the module method runs.
    return provideSubscriberBadgeContainerProvider(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  private final Provider<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscriberBadgeContainerProviderFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> dispatcherProvider) {
    // A null module or Provider is caught here only when assertions are enabled.
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataProvider<SubscriberBadgeContainerUpdate>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriberBadgeContainerUpdate>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscriberBadgeContainerProviderFactory(instance, dispatcherProvider);
  }
}
