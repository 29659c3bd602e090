/*
 * Supplies a DataProvider of CreatorBriefPlaybackEvent that the module derives from a
 * SharedEventDispatcher of the same event type. The updater factory for these events takes the
 * same dispatcher type, so both can be built over one dispatcher instance when the provider wiring
 * supplies the same one. get resolves the dispatcher on every call and delegates to the static
 * provideStoryEventProvider.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent;

public final class StoriesTheatreStoryPagerModule_ProvideStoryEventProviderFactory implements Factory<DataProvider<CreatorBriefPlaybackEvent>> {
  private final StoriesTheatreStoryPagerModule module;
  private final Provider<SharedEventDispatcher<CreatorBriefPlaybackEvent>> storiesTheatrePlaybackEventDispatcherProvider;

  public StoriesTheatreStoryPagerModule_ProvideStoryEventProviderFactory(StoriesTheatreStoryPagerModule module, Provider<SharedEventDispatcher<CreatorBriefPlaybackEvent>> storiesTheatrePlaybackEventDispatcherProvider) {
    this.module = module;
    this.storiesTheatrePlaybackEventDispatcherProvider = storiesTheatrePlaybackEventDispatcherProvider;
  }

  @Override
  public DataProvider<CreatorBriefPlaybackEvent> get() {
    // The dispatcher is resolved fresh for each get, so this factory keeps no dispatcher of its
    // own between calls.
    return provideStoryEventProvider(this.module, this.storiesTheatrePlaybackEventDispatcherProvider.get());
  }

  public static StoriesTheatreStoryPagerModule_ProvideStoryEventProviderFactory create(StoriesTheatreStoryPagerModule module, Provider<SharedEventDispatcher<CreatorBriefPlaybackEvent>> storiesTheatrePlaybackEventDispatcherProvider) {
    return new StoriesTheatreStoryPagerModule_ProvideStoryEventProviderFactory(module, storiesTheatrePlaybackEventDispatcherProvider);
  }

  public static DataProvider<CreatorBriefPlaybackEvent> provideStoryEventProvider(
      StoriesTheatreStoryPagerModule instance,
      SharedEventDispatcher<CreatorBriefPlaybackEvent> storiesTheatrePlaybackEventDispatcher) {
    // A null from the module becomes a NullPointerException, so the injected provider is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideStoryEventProvider(storiesTheatrePlaybackEventDispatcher));
  }
}
