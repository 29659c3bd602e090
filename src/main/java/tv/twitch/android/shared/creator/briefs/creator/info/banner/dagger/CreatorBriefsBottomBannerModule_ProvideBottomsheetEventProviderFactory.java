/*
 * Exposes bottomsheet events as a DataProvider, the read side for consumers that only observe
 * them. On get(), the factory first resolves a SharedEventDispatcher from its provider. It then
 * passes the dispatcher through the static helper to the module's provideBottomsheetEventProvider,
 * and the helper rejects a null result. The updater factory takes the same kind of dispatcher
 * provider and builds the write side for the same event type.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent;

public final class CreatorBriefsBottomBannerModule_ProvideBottomsheetEventProviderFactory implements Factory<DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent>> {
    private final CreatorBriefsBottomBannerModule module;
    /**
     * The dispatcher that the returned DataProvider is derived from; it is fetched at each get()
     * rather than once at construction.
     */
    private final Provider<SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>> sharedEventDispatcherProvider;

    public CreatorBriefsBottomBannerModule_ProvideBottomsheetEventProviderFactory(CreatorBriefsBottomBannerModule module, Provider<SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>> sharedEventDispatcherProvider) {
        this.module = module;
        this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
    }

    @Override
    public DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent> get() {
        // The dispatcher is resolved before the module is called, so a failure in the dispatcher
        // binding surfaces here before any DataProvider is built.
        return provideBottomsheetEventProvider(this.module, this.sharedEventDispatcherProvider.get());
    }

    public static CreatorBriefsBottomBannerModule_ProvideBottomsheetEventProviderFactory create(CreatorBriefsBottomBannerModule module, Provider<SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>> sharedEventDispatcherProvider) {
        return new CreatorBriefsBottomBannerModule_ProvideBottomsheetEventProviderFactory(module, sharedEventDispatcherProvider);
    }

    public static DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent> provideBottomsheetEventProvider(CreatorBriefsBottomBannerModule creatorBriefsBottomBannerModule, SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent> sharedEventDispatcher) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // readers always get a non-null DataProvider.
        return Preconditions.checkNotNullFromProvides(creatorBriefsBottomBannerModule.provideBottomsheetEventProvider(sharedEventDispatcher));
    }
}
