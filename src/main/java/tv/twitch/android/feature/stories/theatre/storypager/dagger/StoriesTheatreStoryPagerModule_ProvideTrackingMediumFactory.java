/*
 * Computes a tracking-medium String through the module from the argument Bundle. get fetches a
 * Bundle from argsProvider per call and delegates to the static provideTrackingMedium.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideTrackingMediumFactory implements Factory<String> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<Bundle> argsProvider;

  public StoriesTheatreStoryPagerModule_ProvideTrackingMediumFactory(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    return provideTrackingMedium(this.module, this.argsProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideTrackingMediumFactory create(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideTrackingMediumFactory(module, argsProvider);
  }

  public static String provideTrackingMedium(StoriesTheatreStoryPagerModule instance, Bundle args) {
    // A null from the module surfaces as NullPointerException here, rather than at the point where
    // the String is used.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingMedium(args));
  }
}
