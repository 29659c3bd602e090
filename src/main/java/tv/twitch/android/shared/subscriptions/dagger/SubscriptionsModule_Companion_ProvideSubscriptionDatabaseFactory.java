/*
 * Supplies ISubscriptionDatabase by passing an Android Context, taken on each get call, to
 * SubscriptionsModule.Companion. The factory caches nothing, so each get call returns whatever the
 * companion method returns that time.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.pub.ISubscriptionDatabase;

public final class SubscriptionsModule_Companion_ProvideSubscriptionDatabaseFactory implements Factory<ISubscriptionDatabase> {
  public static ISubscriptionDatabase provideSubscriptionDatabase(Context context) {
    // A null from the companion method is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.Companion.provideSubscriptionDatabase(context));
  }

  @Override
  public ISubscriptionDatabase get() {
    return provideSubscriptionDatabase(contextProvider.get());
  }

  private final Provider<Context> contextProvider;

  private SubscriptionsModule_Companion_ProvideSubscriptionDatabaseFactory(
      Provider<Context> contextProvider) {
    // Must be non-null; this is checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<ISubscriptionDatabase> create(Provider<Context> contextProvider) {
    return new SubscriptionsModule_Companion_ProvideSubscriptionDatabaseFactory(contextProvider);
  }
}
