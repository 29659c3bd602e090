/*
 * Supplies the IPubSubTracker binding: get() draws an AnalyticsTracker from its provider and
 * passes it, with the module, to the static provide method, which asks the module for the tracker
 * and rejects null.
 */
package tv.twitch.android.shared.analytics.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.pubsub.IPubSubTracker;

public final class AnalyticsModule_ProvideGenericPubSubMessageReceiptTrackerFactory implements Factory<IPubSubTracker> {
  private final AnalyticsModule module;
  /**
   * Read only inside get(), so the analytics tracker is requested when the pub-sub tracker is
   * needed, and again on each later get().
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AnalyticsModule_ProvideGenericPubSubMessageReceiptTrackerFactory(AnalyticsModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public IPubSubTracker get() {
    return provideGenericPubSubMessageReceiptTracker(module, analyticsTrackerProvider.get());
  }

  public static AnalyticsModule_ProvideGenericPubSubMessageReceiptTrackerFactory create(AnalyticsModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AnalyticsModule_ProvideGenericPubSubMessageReceiptTrackerFactory(module, analyticsTrackerProvider);
  }

    public static IPubSubTracker provideGenericPubSubMessageReceiptTracker(AnalyticsModule module, AnalyticsTracker analyticsTracker) {
        // The declared type is the IPubSubTracker interface; the concrete class is whatever the
        // module returns.
        return Preconditions.checkNotNullFromProvides(module.provideGenericPubSubMessageReceiptTracker(analyticsTracker));
    }
}
