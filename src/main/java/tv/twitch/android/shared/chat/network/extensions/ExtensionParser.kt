/*
 * Turns a channel-extensions GraphQL response into a flat list of extension models, one per
 * self-installed entry the block below maps to a model. Each model's released and active flags
 * come from comparing the extension and activation enum states.
 */
package tv.twitch.android.shared.chat.network.extensions

import javax.inject.Inject

import tv.twitch.android.models.extensions.GqlExtensionModel
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.ChannelExtensionsQuery
import tv.twitch.gql.type.ActivationState
import tv.twitch.gql.type.ExtensionState

class ExtensionParser @Inject constructor() {
    fun parseExtension(extensions: ChannelExtensionsQuery.Data): List<GqlExtensionModel> =
        extensions.channel?.selfInstalledExtensions?.mapNotNull {
            // mapNotNull drops any entry for which this block yields null, and the ?: emptyList()
            // below covers a missing channel or extension list.
            NullableUtils.ifNotNull(it.installation) { installation ->
                val extension = installation.extension
                GqlExtensionModel(
                    extension.clientID,
                    extension.version,
                    extension.name,
                    extension.iconURLs.square100,
                    extension.state == ExtensionState.RELEASED,
                    installation.activationConfig.state == ActivationState.ACTIVE
                )
            }
        } ?: emptyList()
}
