/*
 * Picks the source of community gift events for the app. When the community debug preference
 * enables highlight debugging, the locally driven debug provider is bound; otherwise the pub-sub
 * backed provider is bound.
 */
package tv.twitch.android.shared.sub.highlight

import dagger.Lazy
import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.sub.highlight.gifting.CommunityGiftPubSubEventProvider
import tv.twitch.android.shared.sub.highlight.gifting.DebugCommunityGiftPubSubEventProvider
import tv.twitch.android.shared.sub.highlight.gifting.ICommunityGiftPubSubEventProvider

@Module
class SubHighlightsDataModule {

    @Provides
    fun provideCommunityGiftPubSubEventsProvider(
        communityDebugSharedPrefs: CommunityDebugSharedPreferences,
        communityGiftPubSubEventProvider: Lazy<CommunityGiftPubSubEventProvider>,
        debugCommunityGiftPubSubEventProvider: Lazy<DebugCommunityGiftPubSubEventProvider>
    ): ICommunityGiftPubSubEventProvider {
        // Both providers arrive as dagger.Lazy, so only the branch taken constructs its provider.
        // The binding is unscoped, so the preference is read again each time it is requested.
        return if (communityDebugSharedPrefs.isHighlightDebugEnabled) {
            debugCommunityGiftPubSubEventProvider.get()
        } else {
            communityGiftPubSubEventProvider.get()
        }
    }
}
