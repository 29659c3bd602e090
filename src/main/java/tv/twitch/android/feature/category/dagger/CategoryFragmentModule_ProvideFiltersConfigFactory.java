/*
 * Builds a FiltersConfig from four inputs: a StreamsListPresenter, a
 * CategoryVideosContentProvider, a ClipsFeedPresenter and a Bundle. get resolves each from its own
 * provider, in that order, and passes them through the static provideFiltersConfig to
 * CategoryFragmentModule.provideFiltersConfig, rejecting a null result.
 */
package tv.twitch.android.feature.category.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.category.CategoryVideosContentProvider;
import tv.twitch.android.shared.clips.list.ClipsFeedPresenter;
import tv.twitch.android.shared.filterable.content.FiltersConfig;
import tv.twitch.android.shared.streams.list.StreamsListPresenter;

public final class CategoryFragmentModule_ProvideFiltersConfigFactory implements Factory<FiltersConfig> {
    private final CategoryFragmentModule module;
    /**
     * Each field is a provider, not a value, so the presenters and the Bundle are looked up at get
     * time rather than at construction.
     */
    private final Provider<StreamsListPresenter> streamsListPresenterProvider;
    private final Provider<CategoryVideosContentProvider> categoryVideosContentProviderProvider;
    private final Provider<ClipsFeedPresenter> clipsFeedPresenterProvider;
    private final Provider<Bundle> bundleProvider;

    public CategoryFragmentModule_ProvideFiltersConfigFactory(CategoryFragmentModule module, Provider<StreamsListPresenter> streamsListPresenterProvider, Provider<CategoryVideosContentProvider> categoryVideosContentProviderProvider, Provider<ClipsFeedPresenter> clipsFeedPresenterProvider, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.streamsListPresenterProvider = streamsListPresenterProvider;
        this.categoryVideosContentProviderProvider = categoryVideosContentProviderProvider;
        this.clipsFeedPresenterProvider = clipsFeedPresenterProvider;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public FiltersConfig get() {
        // All four providers are called on every get, left to right in argument order; a provider
        // that throws stops the later ones from being resolved.
        return provideFiltersConfig(this.module, this.streamsListPresenterProvider.get(), this.categoryVideosContentProviderProvider.get(), this.clipsFeedPresenterProvider.get(), this.bundleProvider.get());
    }

    public static CategoryFragmentModule_ProvideFiltersConfigFactory create(CategoryFragmentModule module, Provider<StreamsListPresenter> streamsListPresenterProvider, Provider<CategoryVideosContentProvider> categoryVideosContentProviderProvider, Provider<ClipsFeedPresenter> clipsFeedPresenterProvider, Provider<Bundle> bundleProvider) {
        // Arguments must follow the constructor's order of streams, videos, clips, then Bundle;
        // the provider types differ, so a swap fails to compile.
        return new CategoryFragmentModule_ProvideFiltersConfigFactory(module, streamsListPresenterProvider, categoryVideosContentProviderProvider, clipsFeedPresenterProvider, bundleProvider);
    }

    public static FiltersConfig provideFiltersConfig(CategoryFragmentModule categoryFragmentModule, StreamsListPresenter streamsListPresenter, CategoryVideosContentProvider categoryVideosContentProvider, ClipsFeedPresenter clipsFeedPresenter, Bundle bundle) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
        // rather than handing null onward.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideFiltersConfig(streamsListPresenter, categoryVideosContentProvider, clipsFeedPresenter, bundle));
    }
}
