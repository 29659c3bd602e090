package tv.twitch.android.feature.discovery.feed.dagger;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.feed.FeedLocation;

/**
 * Dagger factory for the feed location, built from the fragment and its saved state so the value
 * can depend on a restored instance.
 */
public final class DiscoveryFeedArgumentsModule_ProvideFeedLocationFactory implements Factory<FeedLocation> {
  public static FeedLocation provideFeedLocation(DiscoveryFeedArgumentsModule instance,
      Fragment fragment, Bundle savedInstanceState) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null FeedLocation.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedLocation(fragment, savedInstanceState));
  }
}
