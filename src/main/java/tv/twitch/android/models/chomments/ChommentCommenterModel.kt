/*
 * Holds the id and both shown names of one comment's author.
 */
package tv.twitch.android.models.chomments

data class ChommentCommenterModel(
    val id: String,
    val displayName: String,
    val username: String
)
