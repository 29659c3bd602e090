/*
 * Builds a FiltersConfig for Dagger from three inputs, each drawn from its own provider: a
 * GamesListPresenter.Factory, a StreamsListPresenter and a Bundle. get resolves them and forwards
 * them, together with the module, to BrowseFragmentModule.provideFiltersConfig. create and the
 * static provideFiltersConfig let callers build the factory or call the module path directly.
 */
package tv.twitch.android.feature.browse.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.filterable.content.FiltersConfig;
import tv.twitch.android.shared.games.list.GamesListPresenter;
import tv.twitch.android.shared.streams.list.StreamsListPresenter;

public final class BrowseFragmentModule_ProvideFiltersConfigFactory implements Factory<FiltersConfig> {
    private final BrowseFragmentModule module;
    /**
     * Supplies the games list presenter factory itself, not a presenter, and provideFiltersConfig
     * receives that factory.
     */
    private final Provider<GamesListPresenter.Factory> factoryProvider;
    private final Provider<StreamsListPresenter> streamsListPresenterProvider;
    private final Provider<Bundle> bundleProvider;

    public BrowseFragmentModule_ProvideFiltersConfigFactory(BrowseFragmentModule module, Provider<GamesListPresenter.Factory> factoryProvider, Provider<StreamsListPresenter> streamsListPresenterProvider, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
        this.streamsListPresenterProvider = streamsListPresenterProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public FiltersConfig get() {
        // Java evaluates the arguments left to right, so the games factory is requested first,
        // then the streams presenter, then the bundle. If an earlier provider throws, the later
        // ones are never asked.
        return provideFiltersConfig(this.module, this.factoryProvider.get(), this.streamsListPresenterProvider.get(), this.bundleProvider.get());
    }

    public static BrowseFragmentModule_ProvideFiltersConfigFactory create(BrowseFragmentModule module, Provider<GamesListPresenter.Factory> factoryProvider, Provider<StreamsListPresenter> streamsListPresenterProvider, Provider<Bundle> bundleProvider) {
        return new BrowseFragmentModule_ProvideFiltersConfigFactory(module, factoryProvider, streamsListPresenterProvider, bundleProvider);
    }

    public static FiltersConfig provideFiltersConfig(BrowseFragmentModule browseFragmentModule, GamesListPresenter.Factory factory, StreamsListPresenter streamsListPresenter, Bundle bundle) {
        // A null FiltersConfig from the module ends in NullPointerException.
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideFiltersConfig(factory, streamsListPresenter, bundle));
    }
}
