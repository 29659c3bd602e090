/*
 * Carries a QueueRequestRemover together with a wasPromoted flag as one value.
 */
package tv.twitch.android.shared.gueststar

data class UserRemovedModel(val requestRemover: QueueRequestRemover, val wasPromoted: Boolean)
