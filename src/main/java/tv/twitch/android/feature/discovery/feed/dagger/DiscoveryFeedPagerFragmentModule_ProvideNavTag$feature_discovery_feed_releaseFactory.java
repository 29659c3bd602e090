package tv.twitch.android.feature.discovery.feed.dagger;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

/**
 * NavTag is read from the fragment; the medium name and page name bindings both depend on it.
 */
public final class DiscoveryFeedPagerFragmentModule_ProvideNavTag$feature_discovery_feed_releaseFactory implements Factory<NavTag> {
  public static NavTag provideNavTag$feature_discovery_feed_release(
      DiscoveryFeedPagerFragmentModule instance, Fragment fragment) {
    // A fragment yielding no NavTag makes injection throw here.
    return Preconditions.checkNotNullFromProvides(instance.provideNavTag$feature_discovery_feed_release(fragment));
  }
}
