package tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent;

public final class CreatorBriefsBottomBannerModule_ProvideBottomsheetEventProviderFactory implements Factory<DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent>> {
    /**
     * Exposes the read side of the bottomsheet events. It is built from the dispatcher passed in,
     * as the updater is.
     */
    public static DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent> provideBottomsheetEventProvider(CreatorBriefsBottomBannerModule creatorBriefsBottomBannerModule, SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent> sharedEventDispatcher) {
        // A null result from the module throws here instead of being injected.
        return Preconditions.checkNotNullFromProvides(creatorBriefsBottomBannerModule.provideBottomsheetEventProvider(sharedEventDispatcher));
    }
}
