/*
 * Switches that decide whether client and MAF ad player events are parsed.
 */
package tv.twitch.android.provider.experiments.helpers

interface ParseAdPlayerEventExperiment {
    fun shouldParseClientAdEvent(): Boolean

    fun shouldParseMAFAdEvent(): Boolean
}
