/*
 * Holds the node, cluster and serving id, any of which may be null.
 */
package tv.twitch.android.models.player

data class ReassignmentModel(
    val node: String?,
    val cluster: String?,
    val servingId: String?
)
