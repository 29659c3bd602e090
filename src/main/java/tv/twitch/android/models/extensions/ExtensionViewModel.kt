/*
 * Bundles a GQL extension with the channel id, user id and auth token.
 */
package tv.twitch.android.models.extensions

data class ExtensionViewModel(
    val channelId: Int,
    val userId: Int,
    val authToken: String,
    val extension: GqlExtensionModel
)
