/*
 * Supplies the StoriesTheatreMode that the module derives from the argument Bundle; the theatre
 * data provider factory in this package takes this type as input. get reads the Bundle from
 * argsProvider on each call and passes it to the static provideTheatreMode.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class StoriesTheatreStoryPagerModule_ProvideTheatreModeFactory implements Factory<StoriesTheatreMode> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<Bundle> argsProvider;

  public StoriesTheatreStoryPagerModule_ProvideTheatreModeFactory(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public StoriesTheatreMode get() {
    return provideTheatreMode(this.module, this.argsProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideTheatreModeFactory create(StoriesTheatreStoryPagerModule module, Provider<Bundle> argsProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideTheatreModeFactory(module, argsProvider);
  }

  public static StoriesTheatreMode provideTheatreMode(StoriesTheatreStoryPagerModule instance,
      Bundle args) {
    // A null mode from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreMode(args));
  }
}
