package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.filterable.content.FiltersConfig;
import tv.twitch.android.shared.games.list.GamesListPresenter;
import tv.twitch.android.shared.streams.list.StreamsListPresenter;

public final class BrowseFragmentModule_ProvideFiltersConfigFactory implements Factory<FiltersConfig> {
    /**
     * Builds the filters config from the games factory, the streams presenter and the fragment
     * args; a null result throws at provision time.
     */
    public static FiltersConfig provideFiltersConfig(BrowseFragmentModule browseFragmentModule, GamesListPresenter.Factory factory, StreamsListPresenter streamsListPresenter, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideFiltersConfig(factory, streamsListPresenter, bundle));
    }
}
