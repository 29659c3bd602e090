/*
 * Decides whether highlight debug tools are turned on.
 */
package tv.twitch.android.shared.community.highlights.debug

import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences

class CommunityHighlightConfig @Inject constructor(
    private val communitySharedPrefs: Lazy<CommunityDebugSharedPreferences>,
    private val buildConfigUtil: BuildConfigUtil
) {
    /**
     * True only when the build's debug config is on and the shared preference flag is set. Because
     * && short-circuits, the lazy preferences are never created when the debug config is off.
     */
    val isDebugEnabled get() = buildConfigUtil.isDebugConfigEnabled() && communitySharedPrefs.get().isHighlightDebugEnabled
}
