/*
 * Provides a DataProvider of UserSubscriptionStatus. get takes a UserSubscriptionStatusProvider
 * from its Provider and passes it to the module's provide method, whose result is null-checked.
 * Unlike the dispatcher-based factories beside it, this one depends on a concrete
 * UserSubscriptionStatusProvider rather than a SharedEventDispatcher.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus;
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatusProvider;

public final class SubscriptionsDataModule_ProvideUserSubscriptionStatusProviderFactory implements Factory<DataProvider<UserSubscriptionStatus>> {
  public static DataProvider<UserSubscriptionStatus> provideUserSubscriptionStatusProvider(
      SubscriptionsDataModule instance, UserSubscriptionStatusProvider userSubscriptionStatusProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSubscriptionStatusProvider(userSubscriptionStatusProvider));
  }

  @Override
  public DataProvider<UserSubscriptionStatus> get() {
    return provideUserSubscriptionStatusProvider(instance, userSubscriptionStatusProvider.get());
  }

  private final SubscriptionsDataModule instance;

  /**
   * Looked up on every get call; the factory keeps no status object of its own.
   */
  private final Provider<UserSubscriptionStatusProvider> userSubscriptionStatusProvider;

  private SubscriptionsDataModule_ProvideUserSubscriptionStatusProviderFactory(
      SubscriptionsDataModule instance,
      Provider<UserSubscriptionStatusProvider> userSubscriptionStatusProvider) {
    // Both arguments must be non-null; the asserts run only when assertions are enabled.
    assert instance != null;
    this.instance = instance;
    assert userSubscriptionStatusProvider != null;
    this.userSubscriptionStatusProvider = userSubscriptionStatusProvider;
  }

  public static Factory<DataProvider<UserSubscriptionStatus>> create(
      SubscriptionsDataModule instance,
      Provider<UserSubscriptionStatusProvider> userSubscriptionStatusProvider) {
    return new SubscriptionsDataModule_ProvideUserSubscriptionStatusProviderFactory(instance, userSubscriptionStatusProvider);
  }
}
