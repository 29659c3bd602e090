/*
 * Wraps the one description string that makes up this user edit model.
 */
package tv.twitch.android.models

data class EditUserModel(val description: String)
