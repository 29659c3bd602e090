/*
 * Holds a profile panel's fields, each null unless given.
 */
package tv.twitch.android.models

class ProfilePanelModel(
    val description: String? = null,
    val kind: String? = null,
    val linkURL: String? = null,
    val title: String? = null,
    val imageURL: String? = null
)
