package tv.twitch.android.feature.stories.theatre.storypager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsCreatorTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsSingleCreatorDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsStaticTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsViewerTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class StoriesTheatreStoryPagerModule_ProvideTheatreDataProviderFactory implements Factory<CreatorBriefsTheatreDataProvider> {
  /**
   * All four data providers are passed in and the module picks one from theatreMode; the others
   * are still built even when unused. Null results fail here.
   */
  public static CreatorBriefsTheatreDataProvider provideTheatreDataProvider(
      StoriesTheatreStoryPagerModule instance, StoriesTheatreMode theatreMode,
      CreatorBriefsViewerTheatreDataProvider viewerTheatreDataProvider,
      CreatorBriefsCreatorTheatreDataProvider creatorTheatreDataProvider,
      CreatorBriefsStaticTheatreDataProvider staticTheatreDataProvider,
      CreatorBriefsSingleCreatorDataProvider singleCreatorDataProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreDataProvider(theatreMode, viewerTheatreDataProvider, creatorTheatreDataProvider, staticTheatreDataProvider, singleCreatorDataProvider));
  }
}
