/*
 * Sends the readable-chat-colors preference to the server as a GraphQL mutation. The flag the
 * server stored is wrapped in ReadableChatColorsModel for the caller.
 */
package tv.twitch.android.shared.chat.network.settings

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ReadableChatColorsApi
import tv.twitch.android.shared.chat.pub.model.ReadableChatColorsModel
import tv.twitch.gql.SetReadableChatColorsPreferenceMutation
import tv.twitch.gql.type.SetReadableChatColorsEnabledInput

class ReadableChatColorsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : ReadableChatColorsApi {

    /** Emits the preference as the server stored it; an empty payload fails the Single. */
    override fun setReadableChatColorPreference(enabled: Boolean): Single<ReadableChatColorsModel> {
        // let builds the model only when the payload object is present. A missing payload maps to
        // null rather than to a model with a default flag.
        return graphQlService.singleForMutation(
            SetReadableChatColorsPreferenceMutation(SetReadableChatColorsEnabledInput(enabled)),
            { data ->
                data.setReadableChatColorsEnabled?.let { ReadableChatColorsModel(it.isReadableChatColorsEnabled) }
            }
        )
    }
}
