/*
 * Sends the user's animated-emotes preference to the server in one GraphQL mutation. The reply is
 * mapped to the flag the server stored, so the caller gets the server's value back, not the one it
 * passed in.
 */
package tv.twitch.android.shared.chat.network.settings

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.api.pub.chatsettings.AnimatedEmotesSettingsApi
import tv.twitch.gql.SyncedSettingsSetEmoteAnimationsMutation
import tv.twitch.gql.type.SetEmoteAnimationsEnabledInput

/**
 * Holds no state besides the injected service, so each call stands alone.
 */
class AnimatedEmotesSettingsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : AnimatedEmotesSettingsApi {

    /** Emits the preference as the server stored it; an empty payload fails the Single. */
    override fun setAnimatedEmotesEnabledPreference(enabled: Boolean): Single<Boolean> {
        return graphQlService.singleForMutation(
            SyncedSettingsSetEmoteAnimationsMutation(SetEmoteAnimationsEnabledInput(enabled)),
            { data -> data.setEmoteAnimationsEnabled?.isEmoteAnimationsEnabled }
        )
    }
}
