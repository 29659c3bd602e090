/*
 * Produces the DataProvider for SubscriptionCtaContainerUpdate values. Each get call first takes a
 * dispatcher from dispatcherProvider and then passes it to the module's provider method, so the
 * dispatcher is always looked up before the module is asked. Nothing is cached here: repeated get
 * calls run the module method again and return whatever it builds. The private constructor leaves
 * create as the entry point.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionCtaContainerUpdate;

public final class SubscriptionsDataModule_ProvideSubscribeCtaContainerProviderFactory implements Factory<DataProvider<SubscriptionCtaContainerUpdate>> {
  public static DataProvider<SubscriptionCtaContainerUpdate> provideSubscribeCtaContainerProvider(
      SubscriptionsDataModule instance, SharedEventDispatcher<SubscriptionCtaContainerUpdate> dispatcher) {
    // A null from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeCtaContainerProvider(dispatcher));
  }

  @Override
  public DataProvider<SubscriptionCtaContainerUpdate> get() {
    return provideSubscribeCtaContainerProvider(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  /**
   * Read only inside get, so no dispatcher is requested when the factory is constructed.
   */
  private final Provider<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscribeCtaContainerProviderFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> dispatcherProvider) {
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataProvider<SubscriptionCtaContainerUpdate>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionCtaContainerUpdate>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscribeCtaContainerProviderFactory(instance, dispatcherProvider);
  }
}
