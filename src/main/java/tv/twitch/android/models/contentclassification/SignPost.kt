/*
 * Sign-post states, which SignPostProperties parcels by constant name.
 */
package tv.twitch.android.models.contentclassification

enum class SignPost {
    Mature,
    NotRequired,
    Unknown
}
