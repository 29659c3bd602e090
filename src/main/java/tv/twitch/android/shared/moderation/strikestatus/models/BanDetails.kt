/*
 * Holds an optional ban reason that is private, so it shows only through data-class equality and
 * toString.
 */
package tv.twitch.android.shared.moderation.strikestatus.models

data class BanDetails(private val reason: String?)
