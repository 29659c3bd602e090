/*
 * Implements the creator settings menu experiment with a fixed answer and consults no experiment
 * group.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.CreatorSettingsMenuExperiment

class CreatorSettingsMenuExperimentImpl @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    private val twitchAccountManager: TwitchAccountManager
) : CreatorSettingsMenuExperiment {

    /**
     * Always returns false, so channel preferences stay off for every user and every build.
     */
    override fun isChannelPreferencesEnabled(): Boolean {
        return false
    }
}
