/*
 * Gate deciding whether the creator settings menu shows channel preferences.
 */
package tv.twitch.android.provider.experiments.helpers

interface CreatorSettingsMenuExperiment {
    fun isChannelPreferencesEnabled(): Boolean
}
