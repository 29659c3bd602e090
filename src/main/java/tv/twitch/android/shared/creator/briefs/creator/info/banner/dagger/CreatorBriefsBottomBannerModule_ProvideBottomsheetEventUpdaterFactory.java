/*
 * Exposes bottomsheet events as a DataUpdater, the write side through which events are pushed.
 * get() resolves a SharedEventDispatcher from its provider and hands it to the module's
 * provideBottomsheetEventUpdater via the static helper. The helper throws if the module returns
 * null. The provider factory takes the same dispatcher provider type and builds the matching read
 * side.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent;

public final class CreatorBriefsBottomBannerModule_ProvideBottomsheetEventUpdaterFactory implements Factory<DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>> {
    private final CreatorBriefsBottomBannerModule module;
    /**
     * Source of the dispatcher that the returned DataUpdater is built from; it is called on every
     * get(), not stored once.
     */
    private final Provider<SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>> sharedEventDispatcherProvider;

    public CreatorBriefsBottomBannerModule_ProvideBottomsheetEventUpdaterFactory(CreatorBriefsBottomBannerModule module, Provider<SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>> sharedEventDispatcherProvider) {
        this.module = module;
        this.sharedEventDispatcherProvider = sharedEventDispatcherProvider;
    }

    @Override
    public DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent> get() {
        // The dispatcher is obtained first, and the module call only happens after that provider
        // succeeds.
        return provideBottomsheetEventUpdater(this.module, this.sharedEventDispatcherProvider.get());
    }

    public static CreatorBriefsBottomBannerModule_ProvideBottomsheetEventUpdaterFactory create(CreatorBriefsBottomBannerModule module, Provider<SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>> sharedEventDispatcherProvider) {
        return new CreatorBriefsBottomBannerModule_ProvideBottomsheetEventUpdaterFactory(module, sharedEventDispatcherProvider);
    }

    public static DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent> provideBottomsheetEventUpdater(CreatorBriefsBottomBannerModule creatorBriefsBottomBannerModule, SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent> sharedEventDispatcher) {
        // A null DataUpdater from the module becomes a NullPointerException here instead of
        // reaching code that pushes events.
        return Preconditions.checkNotNullFromProvides(creatorBriefsBottomBannerModule.provideBottomsheetEventUpdater(sharedEventDispatcher));
    }
}
