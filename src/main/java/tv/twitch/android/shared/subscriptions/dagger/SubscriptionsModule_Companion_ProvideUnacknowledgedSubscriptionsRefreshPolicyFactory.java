/*
 * Supplies the unacknowledged-subscriptions RefreshPolicy to Dagger. get() delegates to the static
 * method, which calls SubscriptionsModule.Companion on every call; this class caches nothing.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fetchers.RefreshPolicy;

public final class SubscriptionsModule_Companion_ProvideUnacknowledgedSubscriptionsRefreshPolicyFactory implements Factory<RefreshPolicy> {
  public static RefreshPolicy provideUnacknowledgedSubscriptionsRefreshPolicy() {
    // checkNotNullFromProvides throws if the provider returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(SubscriptionsModule.Companion.provideUnacknowledgedSubscriptionsRefreshPolicy());
  }

  @Override
  public RefreshPolicy get() {
    return provideUnacknowledgedSubscriptionsRefreshPolicy();
  }

  /**
   * The factory holds no state, and each create() returns a new instance.
   */
  public static SubscriptionsModule_Companion_ProvideUnacknowledgedSubscriptionsRefreshPolicyFactory create() {
    return new SubscriptionsModule_Companion_ProvideUnacknowledgedSubscriptionsRefreshPolicyFactory();
  }
}
