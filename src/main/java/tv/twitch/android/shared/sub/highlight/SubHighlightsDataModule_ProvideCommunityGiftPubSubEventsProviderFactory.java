/*
 * Dagger factory that supplies the ICommunityGiftPubSubEventProvider chosen by
 * SubHighlightsDataModule. The module receives the community debug preferences already resolved,
 * plus the regular and debug event providers wrapped as Lazy, so it can decide which one to use
 * before either is built. A null result from the module is rejected by checkNotNullFromProvides.
 */
package tv.twitch.android.shared.sub.highlight;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences;
import tv.twitch.android.shared.sub.highlight.gifting.CommunityGiftPubSubEventProvider;
import tv.twitch.android.shared.sub.highlight.gifting.DebugCommunityGiftPubSubEventProvider;
import tv.twitch.android.shared.sub.highlight.gifting.ICommunityGiftPubSubEventProvider;

public final class SubHighlightsDataModule_ProvideCommunityGiftPubSubEventsProviderFactory implements Factory<ICommunityGiftPubSubEventProvider> {
    private final SubHighlightsDataModule module;

    private final Provider<CommunityDebugSharedPreferences> communityDebugSharedPreferencesProvider;

    private final Provider<CommunityGiftPubSubEventProvider> communityGiftPubSubEventProvider;

    private final Provider<DebugCommunityGiftPubSubEventProvider> debugCommunityGiftPubSubEventProvider;

    public SubHighlightsDataModule_ProvideCommunityGiftPubSubEventsProviderFactory(SubHighlightsDataModule module,
        Provider<CommunityDebugSharedPreferences> communityDebugSharedPreferencesProvider,
        Provider<CommunityGiftPubSubEventProvider> communityGiftPubSubEventProvider,
        Provider<DebugCommunityGiftPubSubEventProvider> debugCommunityGiftPubSubEventProvider) {
        this.module = module;
        this.communityDebugSharedPreferencesProvider = communityDebugSharedPreferencesProvider;
        this.communityGiftPubSubEventProvider = communityGiftPubSubEventProvider;
        this.debugCommunityGiftPubSubEventProvider = debugCommunityGiftPubSubEventProvider;
    }

    @Override // javax.inject.Provider
    public ICommunityGiftPubSubEventProvider get() {
        // Preferences are fetched eagerly, while DoubleCheck.lazy delays each provider's creation
        // until its Lazy is first read. Repeated reads of the same Lazy return one instance. A
        // fresh pair of Lazy wrappers is made on every get, so that memo does not carry across
        // calls.
        return provideCommunityGiftPubSubEventsProvider(module, communityDebugSharedPreferencesProvider.get(), DoubleCheck.lazy(communityGiftPubSubEventProvider), DoubleCheck.lazy(debugCommunityGiftPubSubEventProvider));
    }

    /**
     * Static entry point that takes ready-made Lazy arguments, for callers that already hold them
     * rather than raw providers.
     */
    public static ICommunityGiftPubSubEventProvider provideCommunityGiftPubSubEventsProvider(SubHighlightsDataModule subHighlightsDataModule, CommunityDebugSharedPreferences communityDebugSharedPreferences, Lazy<CommunityGiftPubSubEventProvider> communityGiftPubSubEventProvider, Lazy<DebugCommunityGiftPubSubEventProvider> debugCommunityGiftPubSubEventProvider) {
        return Preconditions.checkNotNullFromProvides(subHighlightsDataModule.provideCommunityGiftPubSubEventsProvider(communityDebugSharedPreferences, communityGiftPubSubEventProvider, debugCommunityGiftPubSubEventProvider));
    }
}
