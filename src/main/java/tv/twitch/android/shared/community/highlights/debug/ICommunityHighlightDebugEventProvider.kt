/*
 * Contract for simulating a highlight event of a given type into an updater.
 */
package tv.twitch.android.shared.community.highlights.debug

import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater

interface ICommunityHighlightDebugEventProvider {
    /**
     * The caller passes the target updater on every call, so the provider does not need to keep
     * one.
     */
    fun simulateEvent(
        type: CommunityHighlightType,
        communityHighlightUpdater: CommunityHighlightUpdater,
    )
    /**
     * Called when the debug presenter is destroyed.
     */
    fun onDestroy()
}
