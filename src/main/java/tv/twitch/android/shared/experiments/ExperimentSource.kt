/*
 * Names the origin of an experiment value, with its tracking label.
 */
package tv.twitch.android.shared.experiments

enum class ExperimentSource(val trackingString: String) {
    MINI_EXPERIMENT("miniexperiment"),
    FIREBASE("firebase")
}
