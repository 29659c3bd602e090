package tv.twitch.android.shared.sub.highlight;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences;
import tv.twitch.android.shared.sub.highlight.gifting.CommunityGiftPubSubEventProvider;
import tv.twitch.android.shared.sub.highlight.gifting.DebugCommunityGiftPubSubEventProvider;
import tv.twitch.android.shared.sub.highlight.gifting.ICommunityGiftPubSubEventProvider;

public final class SubHighlightsDataModule_ProvideCommunityGiftPubSubEventsProviderFactory implements Factory<ICommunityGiftPubSubEventProvider> {
    @Override // javax.inject.Provider
    public ICommunityGiftPubSubEventProvider get() {
        return provideCommunityGiftPubSubEventsProvider(null, null, null, null);
    }

    /**
     * The choice between the real provider and the debug provider is left to the module, using the
     * debug preferences. Both arrive as Lazy, so only the one that is actually called gets
     * constructed. A null result throws.
     */
    public static ICommunityGiftPubSubEventProvider provideCommunityGiftPubSubEventsProvider(SubHighlightsDataModule subHighlightsDataModule, CommunityDebugSharedPreferences communityDebugSharedPreferences, Lazy<CommunityGiftPubSubEventProvider> communityGiftPubSubEventProvider, Lazy<DebugCommunityGiftPubSubEventProvider> debugCommunityGiftPubSubEventProvider) {
        return Preconditions.checkNotNullFromProvides(subHighlightsDataModule.provideCommunityGiftPubSubEventsProvider(communityDebugSharedPreferences, communityGiftPubSubEventProvider, debugCommunityGiftPubSubEventProvider));
    }
}
