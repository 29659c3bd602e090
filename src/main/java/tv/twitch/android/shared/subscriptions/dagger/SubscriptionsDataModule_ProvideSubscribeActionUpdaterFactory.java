/*
 * Builds the DataUpdater for SubscriptionPageAction values by taking a SharedEventDispatcher from
 * its Provider on each get call and passing it to the module's updater method. It takes the same
 * dispatcher type as the DataProvider factory for these actions. Whether an updater and a provider
 * act on one dispatcher object depends on what that Provider returns. Construction goes through
 * create, since the constructor is private.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionPageAction;

public final class SubscriptionsDataModule_ProvideSubscribeActionUpdaterFactory implements Factory<DataUpdater<SubscriptionPageAction>> {
  public static DataUpdater<SubscriptionPageAction> provideSubscribeActionUpdater(
      SubscriptionsDataModule instance, SharedEventDispatcher<SubscriptionPageAction> dispatcher) {
    // The result is null-checked, so a module that returns null fails here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeActionUpdater(dispatcher));
  }

  @Override
  public DataUpdater<SubscriptionPageAction> get() {
    return provideSubscribeActionUpdater(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  private final Provider<SharedEventDispatcher<SubscriptionPageAction>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscribeActionUpdaterFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPageAction>> dispatcherProvider) {
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataUpdater<SubscriptionPageAction>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPageAction>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscribeActionUpdaterFactory(instance, dispatcherProvider);
  }
}
