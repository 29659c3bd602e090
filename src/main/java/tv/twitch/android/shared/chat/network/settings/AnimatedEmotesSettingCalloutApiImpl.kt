package tv.twitch.android.shared.chat.network.settings

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.api.pub.chatsettings.AnimatedEmotesSettingCalloutApi
import tv.twitch.gql.AnimatedEmotesSettingCalloutMutation
import tv.twitch.gql.AnimatedEmotesSettingCalloutQuery
import tv.twitch.gql.type.SetEmoteAnimationsSettingCalloutDismissedInput

class AnimatedEmotesSettingCalloutApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : AnimatedEmotesSettingCalloutApi {

    /** A signed-out user, or one whose settings carry no value, counts as not dismissed. */
    override fun isEmoteAnimationsSettingCalloutDismissed(): Single<Boolean> {
        return graphQlService.singleForQuery(
            AnimatedEmotesSettingCalloutQuery(),
            { data -> data.currentUser?.chatUISettings?.isEmoteAnimationsSettingCalloutDismissed ?: false }
        )
    }

    /** Emits the dismissal as the server stored it; an empty payload fails the Single. */
    override fun setAnimatedEmotesSettingsCalloutDismissed(dismissed: Boolean): Single<Boolean> {
        return graphQlService.singleForMutation(
            AnimatedEmotesSettingCalloutMutation(SetEmoteAnimationsSettingCalloutDismissedInput(dismissed)),
            { data -> data.setEmoteAnimationsSettingCalloutDismissed?.isEmoteAnimationsSettingCalloutDismissed }
        )
    }
}
