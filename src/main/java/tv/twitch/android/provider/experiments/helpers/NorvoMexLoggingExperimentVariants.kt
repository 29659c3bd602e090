/*
 * Lists the logging experiment's active group names, one per log level.
 */
package tv.twitch.android.provider.experiments.helpers

object NorvoMexLoggingExperimentVariants {
    val activeGroups = listOf(
        "VERBOSE",
        "WARNING",
        "INFO",
        "ERROR"
    )
}
