/*
 * Builds the DataProvider for SubscriptionPageAction values. On each call, get first pulls a
 * SharedEventDispatcher from the dispatcher Provider, then hands it to the module's provider
 * method and null-checks the result. Because the dispatcher is looked up on every call, whether
 * repeated calls see one dispatcher depends on the Provider given to create. Only create builds
 * instances, because the constructor is private.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.subscriptions.models.SubscriptionPageAction;

public final class SubscriptionsDataModule_ProvideSubscribeActionProviderFactory implements Factory<DataProvider<SubscriptionPageAction>> {
  public static DataProvider<SubscriptionPageAction> provideSubscribeActionProvider(
      SubscriptionsDataModule instance, SharedEventDispatcher<SubscriptionPageAction> dispatcher) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeActionProvider(dispatcher));
  }

  @Override
  public DataProvider<SubscriptionPageAction> get() {
    return provideSubscribeActionProvider(instance, dispatcherProvider.get());
  }

  private final SubscriptionsDataModule instance;

  private final Provider<SharedEventDispatcher<SubscriptionPageAction>> dispatcherProvider;

  private SubscriptionsDataModule_ProvideSubscribeActionProviderFactory(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPageAction>> dispatcherProvider) {
    // Both arguments must be non-null; the assert checks this only when the JVM runs with
    // assertions enabled.
    assert instance != null;
    this.instance = instance;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static Factory<DataProvider<SubscriptionPageAction>> create(
      SubscriptionsDataModule instance,
      Provider<SharedEventDispatcher<SubscriptionPageAction>> dispatcherProvider) {
    return new SubscriptionsDataModule_ProvideSubscribeActionProviderFactory(instance, dispatcherProvider);
  }
}
