/*
 * Creates the DataProvider for SubscriptionPresenterModel values. get takes a
 * SharedEventDispatcher from dispatcherProvider, then asks the module to build a provider from it
 * and null-checks the result. The dispatcher lookup happens on every get call and before the
 * module runs, so if the dispatcher Provider throws, the module is never called. Only create
 * builds the factory.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionPresenterModel;

public final class SubscriptionsDataModule_ProvideSubscriptionProductProviderFactory implements Factory<DataProvider<SubscriptionPresenterModel>> {
  public static DataProvider<SubscriptionPresenterModel> provideSubscriptionProductProvider(
      SubscriptionsDataModule instance,
      SharedEventDispatcher<SubscriptionPresenterModel> dispatcher) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionProductProvider(dispatcher));
  }

  @Override
  public DataProvider<SubscriptionPresenterModel> get() {
    return provideSubscriptionProductProvider(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  /**
   * Kept as a Provider so the dispatcher is looked up only when get runs, not at construction.
   */
  private final Provider<SharedEventDispatcher<SubscriptionPresenterModel>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscriptionProductProviderFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPresenterModel>> dispatcherProvider) {
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataProvider<SubscriptionPresenterModel>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPresenterModel>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscriptionProductProviderFactory(instance, dispatcherProvider);
  }
}
