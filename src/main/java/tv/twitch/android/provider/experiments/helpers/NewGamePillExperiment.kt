/*
 * Decides whether to show a pill for a release date that may be null.
 */
package tv.twitch.android.provider.experiments.helpers

import java.util.Date

interface NewGamePillExperiment {
    fun shouldShowPillForReleaseDate(releaseDate: Date?): Boolean
}
