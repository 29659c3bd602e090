/*
 * Supplies SubscriptionPurchaseDao from an Android Context through SubscriptionsModule.Companion;
 * get takes the Context each time and null-checks the DAO returned. Since the static method takes
 * the Context directly, it can be used without building a factory.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.db.SubscriptionPurchaseDao;

public final class SubscriptionsModule_Companion_ProvideSubscriptionPurchaseDaoFactory implements Factory<SubscriptionPurchaseDao> {
  public static SubscriptionPurchaseDao provideSubscriptionPurchaseDao(Context context) {
    // Throws NullPointerException if the companion returns null.
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.Companion.provideSubscriptionPurchaseDao(context));
  }

  @Override
  public SubscriptionPurchaseDao get() {
    return provideSubscriptionPurchaseDao(contextProvider.get());
  }

  private final Provider<Context> contextProvider;

  private SubscriptionsModule_Companion_ProvideSubscriptionPurchaseDaoFactory(
      Provider<Context> contextProvider) {
    // Must be non-null; the assert checks it only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<SubscriptionPurchaseDao> create(Provider<Context> contextProvider) {
    return new SubscriptionsModule_Companion_ProvideSubscriptionPurchaseDaoFactory(contextProvider);
  }
}
