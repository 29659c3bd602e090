/*
 * A Dagger factory that builds a new AppStopDisposablesHelper on each get call, passing it the
 * SubscriptionHelper the stored provider returns at that moment. create only wraps the provider,
 * while newInstance builds the helper from an already-resolved SubscriptionHelper. Nothing is
 * cached, so whether helpers share a SubscriptionHelper depends entirely on the provider.
 */
package tv.twitch.android.core.mvp.rxutil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStopDisposablesHelper_Factory implements Factory<AppStopDisposablesHelper> {
  private final Provider<SubscriptionHelper> subscriptionHelperProvider;

  public AppStopDisposablesHelper_Factory(
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    this.subscriptionHelperProvider = subscriptionHelperProvider;
  }

  @Override
  public AppStopDisposablesHelper get() {
    return newInstance(subscriptionHelperProvider.get());
  }

  public static AppStopDisposablesHelper_Factory create(
      Provider<SubscriptionHelper> subscriptionHelperProvider) {
    return new AppStopDisposablesHelper_Factory(subscriptionHelperProvider);
  }

  public static AppStopDisposablesHelper newInstance(SubscriptionHelper subscriptionHelper) {
    return new AppStopDisposablesHelper(subscriptionHelper);
  }
}
