package tv.twitch.android.feature.category.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.CategoryVideosContentProvider;
import tv.twitch.android.shared.clips.list.ClipsFeedPresenter;
import tv.twitch.android.shared.filterable.content.FiltersConfig;
import tv.twitch.android.shared.streams.list.StreamsListPresenter;

public final class CategoryFragmentModule_ProvideFiltersConfigFactory implements Factory<FiltersConfig> {
    /**
     * This combines the streams, videos and clips sources with the argument Bundle into one
     * FiltersConfig. A null config throws NullPointerException rather than reaching consumers.
     */
    public static FiltersConfig provideFiltersConfig(CategoryFragmentModule categoryFragmentModule, StreamsListPresenter streamsListPresenter, CategoryVideosContentProvider categoryVideosContentProvider, ClipsFeedPresenter clipsFeedPresenter, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideFiltersConfig(streamsListPresenter, categoryVideosContentProvider, clipsFeedPresenter, bundle));
    }
}
