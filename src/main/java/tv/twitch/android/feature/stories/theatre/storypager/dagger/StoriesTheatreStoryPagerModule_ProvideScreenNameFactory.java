/*
 * Supplies the screen-name String that the module derives from the argument Bundle. get pulls a
 * fresh Bundle from argsProvider each time and hands it to the static provideScreenName.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideScreenNameFactory implements Factory<String> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<Bundle> argsProvider;

  public StoriesTheatreStoryPagerModule_ProvideScreenNameFactory(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    return provideScreenName(this.module, this.argsProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideScreenNameFactory create(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideScreenNameFactory(module, argsProvider);
  }

  public static String provideScreenName(StoriesTheatreStoryPagerModule instance, Bundle args) {
    // A null name from the module is rejected with NullPointerException, so an absent value fails
    // at injection time rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName(args));
  }
}
