/*
 * Supplies the String returned by the module's provideTrackingStringMedium, computed from the
 * argument Bundle. It sits beside the tracking-medium factory, which calls a different module
 * method on the same Bundle type. get resolves the Bundle on each call and delegates to the static
 * method.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideTrackingStringMediumFactory implements Factory<String> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<Bundle> argsProvider;

  public StoriesTheatreStoryPagerModule_ProvideTrackingStringMediumFactory(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    return provideTrackingStringMedium(this.module, this.argsProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideTrackingStringMediumFactory create(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideTrackingStringMediumFactory(module, argsProvider);
  }

  public static String provideTrackingStringMedium(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    // A null from the module raises NullPointerException, so callers never see a missing value.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingStringMedium(args));
  }
}
