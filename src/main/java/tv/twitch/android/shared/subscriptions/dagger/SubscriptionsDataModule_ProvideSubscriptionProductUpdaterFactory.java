/*
 * Creates the DataUpdater for SubscriptionPresenterModel values by passing a SharedEventDispatcher
 * to the module's updater method. The dispatcher comes from its Provider on each get call. It
 * takes the same dispatcher type as the DataProvider factory for these models, so whether an
 * updater and a provider act on one dispatcher object depends on what that Provider returns.
 * Instances come from create.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionPresenterModel;

public final class SubscriptionsDataModule_ProvideSubscriptionProductUpdaterFactory implements Factory<DataUpdater<SubscriptionPresenterModel>> {
  public static DataUpdater<SubscriptionPresenterModel> provideSubscriptionProductUpdater(
      SubscriptionsDataModule instance,
      SharedEventDispatcher<SubscriptionPresenterModel> dispatcher) {
    // A null updater from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionProductUpdater(dispatcher));
  }

  @Override
  public DataUpdater<SubscriptionPresenterModel> get() {
    return provideSubscriptionProductUpdater(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  private final Provider<SharedEventDispatcher<SubscriptionPresenterModel>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscriptionProductUpdaterFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPresenterModel>> dispatcherProvider) {
    // Both arguments must be non-null; this is checked only when assertions are enabled.
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataUpdater<SubscriptionPresenterModel>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPresenterModel>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscriptionProductUpdaterFactory(instance, dispatcherProvider);
  }
}
