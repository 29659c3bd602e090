/*
 * Supplies LegacyAmazonSubscriptionApi.AmazonSubscriptionService from a Retrofit instance by
 * calling SubscriptionsModule.Companion, so no module instance is held. get takes Retrofit from
 * its Provider each time and null-checks the service the companion returns.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import tv.twitch.android.shared.subscriptions.api.LegacyAmazonSubscriptionApi;

public final class SubscriptionsModule_Companion_ProvideAmazonSubscriptionServiceFactory implements Factory<LegacyAmazonSubscriptionApi.AmazonSubscriptionService> {
  public static LegacyAmazonSubscriptionApi.AmazonSubscriptionService provideAmazonSubscriptionService(Retrofit retrofit) {
    // Called on the Companion object directly, so only Retrofit is needed; a null service throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.Companion.provideAmazonSubscriptionService(retrofit));
  }

  @Override
  public LegacyAmazonSubscriptionApi.AmazonSubscriptionService get() {
    return provideAmazonSubscriptionService(retrofitProvider.get());
  }

  private final Provider<Retrofit> retrofitProvider;

  private SubscriptionsModule_Companion_ProvideAmazonSubscriptionServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit Provider must be non-null; this is checked only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<LegacyAmazonSubscriptionApi.AmazonSubscriptionService> create(
      Provider<Retrofit> retrofitProvider) {
    return new SubscriptionsModule_Companion_ProvideAmazonSubscriptionServiceFactory(retrofitProvider);
  }
}
