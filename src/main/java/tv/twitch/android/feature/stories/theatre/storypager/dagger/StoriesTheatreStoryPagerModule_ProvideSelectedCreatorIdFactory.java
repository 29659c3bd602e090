/*
 * Yields the selected creator id String, which the module reads from the argument Bundle. get
 * resolves the Bundle through argsProvider on each call and delegates to the static
 * provideSelectedCreatorId.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreStoryPagerModule_ProvideSelectedCreatorIdFactory implements Factory<String> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<Bundle> argsProvider;

  public StoriesTheatreStoryPagerModule_ProvideSelectedCreatorIdFactory(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    return provideSelectedCreatorId(this.module, this.argsProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideSelectedCreatorIdFactory create(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideSelectedCreatorIdFactory(module, argsProvider);
  }

  public static String provideSelectedCreatorId(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    // A null id from the module stops injection with NullPointerException, so consumers can treat
    // the id as present.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedCreatorId(args));
  }
}
