/*
 * Supplies a GiftSubscriptionPurchaseDao that SubscriptionsModule.Companion builds from an Android
 * Context, with no module instance involved. Each get call takes the Context and calls the
 * companion again, so whether a DAO or its database is reused depends on the companion method.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.db.GiftSubscriptionPurchaseDao;

public final class SubscriptionsModule_Companion_ProvideGiftSubscriptionPurchaseDaoFactory implements Factory<GiftSubscriptionPurchaseDao> {
  public static GiftSubscriptionPurchaseDao provideGiftSubscriptionPurchaseDao(Context context) {
    // A null DAO throws NullPointerException here instead of reaching the class being injected.
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.Companion.provideGiftSubscriptionPurchaseDao(context));
  }

  @Override
  public GiftSubscriptionPurchaseDao get() {
    return provideGiftSubscriptionPurchaseDao(contextProvider.get());
  }

  private final Provider<Context> contextProvider;

  private SubscriptionsModule_Companion_ProvideGiftSubscriptionPurchaseDaoFactory(
      Provider<Context> contextProvider) {
    // Must be non-null; the assert runs only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<GiftSubscriptionPurchaseDao> create(
      Provider<Context> contextProvider) {
    return new SubscriptionsModule_Companion_ProvideGiftSubscriptionPurchaseDaoFactory(contextProvider);
  }
}
