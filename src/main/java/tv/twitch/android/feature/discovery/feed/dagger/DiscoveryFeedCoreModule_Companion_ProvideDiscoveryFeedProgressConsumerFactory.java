/*
 * Turns a DiscoveryFeedProgressBarCoordinator into a DiscoveryFeedProgressBarConsumer through the
 * module's static Companion method. get() fetches the coordinator on each call and delegates.
 * Whether consumers share one coordinator depends on how the coordinator binding is scoped, not on
 * this class.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarConsumer;
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarCoordinator;

public final class DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressConsumerFactory implements Factory<DiscoveryFeedProgressBarConsumer> {
  private final Provider<DiscoveryFeedProgressBarCoordinator> progressBarCoordinatorProvider;

  public DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressConsumerFactory(Provider<DiscoveryFeedProgressBarCoordinator> progressBarCoordinatorProvider) {
    this.progressBarCoordinatorProvider = progressBarCoordinatorProvider;
  }

  @Override
  public DiscoveryFeedProgressBarConsumer get() {
    // No result is stored, so a second get() calls the Companion method again with whatever
    // coordinator the provider returns at that moment.
    return provideDiscoveryFeedProgressConsumer(this.progressBarCoordinatorProvider.get());
  }

  public static DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressConsumerFactory create(Provider<DiscoveryFeedProgressBarCoordinator> progressBarCoordinatorProvider) {
    return new DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressConsumerFactory(progressBarCoordinatorProvider);
  }

  public static DiscoveryFeedProgressBarConsumer provideDiscoveryFeedProgressConsumer(
      DiscoveryFeedProgressBarCoordinator progressBarCoordinator) {
    // A null from the Companion method becomes a NullPointerException here rather than a null
    // dependency.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedCoreModule.Companion.provideDiscoveryFeedProgressConsumer(progressBarCoordinator));
  }
}
