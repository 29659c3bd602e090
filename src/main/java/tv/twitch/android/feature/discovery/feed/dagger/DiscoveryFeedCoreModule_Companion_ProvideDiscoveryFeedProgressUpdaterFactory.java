/*
 * Turns a DiscoveryFeedProgressBarCoordinator into a DiscoveryFeedProgressBarUpdater through the
 * module's static Companion method. It takes the same input type as the consumer factory in this
 * package. Whether the updater and the consumer see one coordinator instance depends on how that
 * binding is scoped.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarCoordinator;
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdater;

public final class DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressUpdaterFactory implements Factory<DiscoveryFeedProgressBarUpdater> {
  private final Provider<DiscoveryFeedProgressBarCoordinator> progressBarCoordinatorProvider;

  public DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressUpdaterFactory(Provider<DiscoveryFeedProgressBarCoordinator> progressBarCoordinatorProvider) {
    this.progressBarCoordinatorProvider = progressBarCoordinatorProvider;
  }

  @Override
  public DiscoveryFeedProgressBarUpdater get() {
    // Each call fetches the coordinator anew and delegates, and nothing is cached in this factory.
    return provideDiscoveryFeedProgressUpdater(this.progressBarCoordinatorProvider.get());
  }

  public static DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressUpdaterFactory create(Provider<DiscoveryFeedProgressBarCoordinator> progressBarCoordinatorProvider) {
    return new DiscoveryFeedCoreModule_Companion_ProvideDiscoveryFeedProgressUpdaterFactory(progressBarCoordinatorProvider);
  }

  public static DiscoveryFeedProgressBarUpdater provideDiscoveryFeedProgressUpdater(
      DiscoveryFeedProgressBarCoordinator progressBarCoordinator) {
    // Throws a NullPointerException instead of returning null if the Companion method yields
    // nothing.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedCoreModule.Companion.provideDiscoveryFeedProgressUpdater(progressBarCoordinator));
  }
}
