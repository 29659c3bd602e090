package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsCreatorTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsSingleCreatorDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsStaticTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsViewerTheatreDataProvider;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

/**
 * Gets one theatre data provider from the mode, with all four candidate providers passed in.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideTheatreDataProviderFactory implements Factory<CreatorBriefsTheatreDataProvider> {
    /**
     * Every candidate is built before the module picks one by mode, so each one's dependencies
     * must resolve even when it goes unused.
     */
    public static CreatorBriefsTheatreDataProvider provideTheatreDataProvider(StoriesTheatreCreatorPagerModule instance, StoriesTheatreMode storiesTheatreMode, CreatorBriefsViewerTheatreDataProvider creatorBriefsViewerTheatreDataProvider, CreatorBriefsCreatorTheatreDataProvider creatorBriefsCreatorTheatreDataProvider, CreatorBriefsStaticTheatreDataProvider creatorBriefsStaticTheatreDataProvider, CreatorBriefsSingleCreatorDataProvider creatorBriefsSingleCreatorDataProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideTheatreDataProvider(storiesTheatreMode, creatorBriefsViewerTheatreDataProvider, creatorBriefsCreatorTheatreDataProvider, creatorBriefsStaticTheatreDataProvider, creatorBriefsSingleCreatorDataProvider));
    }
}
