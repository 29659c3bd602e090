/*
 * Supplies the SharedEventDispatcher of CreatorBriefPlaybackEvent that the event provider and
 * event updater factories take as input. With no dependency besides the module, get forwards
 * straight to the static provideStoryEventDispatcher, which returns whatever the module's method
 * yields on that call.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent;

public final class StoriesTheatreStoryPagerModule_ProvideStoryEventDispatcherFactory implements Factory<SharedEventDispatcher<CreatorBriefPlaybackEvent>> {
  private final StoriesTheatreStoryPagerModule module;

  public StoriesTheatreStoryPagerModule_ProvideStoryEventDispatcherFactory(StoriesTheatreStoryPagerModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<CreatorBriefPlaybackEvent> get() {
    return provideStoryEventDispatcher(this.module);
  }

  public static StoriesTheatreStoryPagerModule_ProvideStoryEventDispatcherFactory create(StoriesTheatreStoryPagerModule module) {
    return new StoriesTheatreStoryPagerModule_ProvideStoryEventDispatcherFactory(module);
  }

  public static SharedEventDispatcher<CreatorBriefPlaybackEvent> provideStoryEventDispatcher(
      StoriesTheatreStoryPagerModule instance) {
    // A null dispatcher from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStoryEventDispatcher());
  }
}
