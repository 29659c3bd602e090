/*
 * Contract giving the preroll delay as a count of seconds, held as a Long.
 */
package tv.twitch.android.provider.experiments.helpers

interface DelayedPrerollExperiment {
    val delayedTimeInSeconds: Long
}
