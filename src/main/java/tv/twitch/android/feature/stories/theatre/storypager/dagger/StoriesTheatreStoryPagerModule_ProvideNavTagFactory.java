/*
 * Produces a NavTag that the module computes from a tracking source string and the argument
 * Bundle. get resolves both inputs from their providers, tracking source first and args second. It
 * then passes them to the static provideNavTag, which callers may also invoke with values they
 * already have.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.NavTag;

public final class StoriesTheatreStoryPagerModule_ProvideNavTagFactory implements Factory<NavTag> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<String> trackingSourceProvider;
  private final Provider<Bundle> argsProvider;

  public StoriesTheatreStoryPagerModule_ProvideNavTagFactory(StoriesTheatreStoryPagerModule module, Provider<String> trackingSourceProvider, Provider<Bundle> argsProvider) {
    this.module = module;
    this.trackingSourceProvider = trackingSourceProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public NavTag get() {
    return provideNavTag(this.module, this.trackingSourceProvider.get(), this.argsProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideNavTagFactory create(StoriesTheatreStoryPagerModule module, Provider<String> trackingSourceProvider, Provider<Bundle> argsProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideNavTagFactory(module, trackingSourceProvider, argsProvider);
  }

  public static NavTag provideNavTag(StoriesTheatreStoryPagerModule instance,
      String trackingSource, Bundle args) {
    // The NavTag is checked for null before it is returned, and a null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNavTag(trackingSource, args));
  }
}
