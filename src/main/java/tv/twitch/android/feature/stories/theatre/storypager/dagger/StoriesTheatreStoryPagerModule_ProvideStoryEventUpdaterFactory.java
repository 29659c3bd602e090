/*
 * Supplies a DataUpdater of CreatorBriefPlaybackEvent that the module builds from a
 * SharedEventDispatcher of that event type; it pairs with the DataProvider factory that takes the
 * same dispatcher type. get pulls the dispatcher from its provider on each call and passes it to
 * the static provideStoryEventUpdater. Callers can also invoke that static method directly with a
 * dispatcher they already hold.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent;

public final class StoriesTheatreStoryPagerModule_ProvideStoryEventUpdaterFactory implements Factory<DataUpdater<CreatorBriefPlaybackEvent>> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<SharedEventDispatcher<CreatorBriefPlaybackEvent>> storiesTheatrePlaybackEventDispatcherProvider;

  public StoriesTheatreStoryPagerModule_ProvideStoryEventUpdaterFactory(StoriesTheatreStoryPagerModule module, Provider<SharedEventDispatcher<CreatorBriefPlaybackEvent>> storiesTheatrePlaybackEventDispatcherProvider) {
    this.module = module;
    this.storiesTheatrePlaybackEventDispatcherProvider = storiesTheatrePlaybackEventDispatcherProvider;
  }

  @Override
  public DataUpdater<CreatorBriefPlaybackEvent> get() {
    // Nothing is cached here: two get calls call the module twice, and only the dispatcher
    // provider decides whether they share a dispatcher.
    return provideStoryEventUpdater(this.module, this.storiesTheatrePlaybackEventDispatcherProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideStoryEventUpdaterFactory create(StoriesTheatreStoryPagerModule module, Provider<SharedEventDispatcher<CreatorBriefPlaybackEvent>> storiesTheatrePlaybackEventDispatcherProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideStoryEventUpdaterFactory(module, storiesTheatrePlaybackEventDispatcherProvider);
  }

  public static DataUpdater<CreatorBriefPlaybackEvent> provideStoryEventUpdater(
      StoriesTheatreStoryPagerModule instance,
      SharedEventDispatcher<CreatorBriefPlaybackEvent> storiesTheatrePlaybackEventDispatcher) {
    // A null updater from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStoryEventUpdater(storiesTheatrePlaybackEventDispatcher));
  }
}
