/*
 * Marks a player as showing either the primary or a secondary stream.
 */
package tv.twitch.android.models.multistream

enum class MultiStreamPlayerRole {
    PRIMARY,
    SECONDARY,
}
