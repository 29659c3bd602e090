package tv.twitch.android.shared.experiments

/**
 * Holds a treatment string together with a success flag as one immutable value.
 */
data class TreatmentAndSuccess(val treatment: String, val success: Boolean)
