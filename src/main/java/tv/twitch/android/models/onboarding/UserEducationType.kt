/*
 * Lists the kinds of user education dialog, which UserEducationDialogConfig parcels by name.
 */
package tv.twitch.android.models.onboarding

enum class UserEducationType {
    FOLLOWING,
    NOTIFICATION,
    BITS,
    EXTENSIONS,
    DISCOVER,
    MULTISTREAM,
    SUB_CANCEL_ERROR,
    CHANNEL_RESUB
}
