/*
 * Runs the resub GraphQL operations: reading a channel's pending resub notification, reading the
 * viewer's alert customization, and spending a notification token. Both queries force a network
 * fetch and pass the raw response data through ResubNotificationParser. The mutation builds Apollo
 * input types from the app's selection model. Results come back as an RxJava Single, Maybe or
 * Completable.
 */
package tv.twitch.android.shared.resub.data

import com.apollographql.apollo3.api.Optional as ApolloOptional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertCustomizationSelection
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ResubNotificationApi
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe
import tv.twitch.gql.ChannelResubNotificationQuery
import tv.twitch.gql.UseChatNotificationTokenMutation
import tv.twitch.gql.ViewerAlertCustomizationQuery
import tv.twitch.gql.type.AlertViewerChatNotificationImageInput
import tv.twitch.gql.type.AlertViewerChatNotificationSoundInput
import tv.twitch.gql.type.AlertViewerCustomizationSelectionInput

class ResubNotificationApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val resubNotificationParser: ResubNotificationParser
) : ResubNotificationApi {

    /**
     * The channel ID is sent as a string. shouldShowFakeResub goes to the parser, which returns a
     * fake notification when the user exists but has no real one. The parser's nullable result is
     * wrapped in an Optional.
     */
    override fun fetchResubNotification(
        channelId: Int,
        shouldShowFakeResub: Boolean
    ): Single<Optional<ResubNotification>> {
        return gqlService.singleForQuery(
            query =
                ChannelResubNotificationQuery(
                    channelId = channelId.toString()
                ),
            transformer = {
                Optional.of(resubNotificationParser.parseResubNotification(it, shouldShowFakeResub))
            },
            forceNetworkFetch = true
        )
    }

    /**
     * The parsed customization is first wrapped in an Optional inside the Single. flatMapMaybe
     * with toMaybe then turns it into the Maybe that the API interface declares.
     */
    override fun fetchViewerAlertCustomization(channelId: Int): Maybe<ViewerAlertCustomization> {
        return gqlService.singleForQuery(
            query =
                ViewerAlertCustomizationQuery(
                    id = channelId.toString()
                ),
            transformer = {
                Optional.of(
                    resubNotificationParser.parseViewerAlertCustomization(it)
                )
            },
            forceNetworkFetch = true
        )
            .flatMapMaybe { it.toMaybe() }
    }

    /**
     * chatNotificationName is sent as the mutation's message field and is left absent when null.
     */
    override fun useResubNotificationToken(
        channelLogin: String,
        token: String,
        chatNotificationName: String?,
        viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?
    ): Completable {
        // The selection input is built only when a selection is given; otherwise the mutation's
        // selection field stays absent. The channelLogin argument also fills channelID. A missing
        // image or sound becomes an absent field. A sound with no volume is sent with volume 0,
        // while a missing image volume stays absent.
        val gqlMutationAlertCustomizationSelection = viewerAlertCustomizationSelection?.let {
            AlertViewerCustomizationSelectionInput(
                alertSetID = it.alertSetID,
                channelID = channelLogin,
                image = ApolloOptional.presentIfNotNull(
                    it.image?.let { image ->
                        AlertViewerChatNotificationImageInput(
                            id = image.id,
                            url = image.url,
                            volume = ApolloOptional.presentIfNotNull(image.volume)
                        )
                    }),
                sound = ApolloOptional.presentIfNotNull(
                    it.sound?.let { sound ->
                        AlertViewerChatNotificationSoundInput(
                            id = sound.id,
                            url = sound.url,
                            volume = sound.volume ?: 0
                        )
                    }),
                sourceAlertViewerCustomizationID = it.viewerCustomizationID
            )
        }

        // The transformer yields Unit only when the response reports isSuccess as true, and null
        // when the payload is missing or false. ignoreElement then drops the value, so callers
        // receive a Completable.
        return gqlService
            .singleForMutation(
                UseChatNotificationTokenMutation(
                    channelLogin = channelLogin,
                    tokenID = token,
                    message = ApolloOptional.presentIfNotNull(chatNotificationName),
                    selection = ApolloOptional.presentIfNotNull(gqlMutationAlertCustomizationSelection)
                ),
                transformer = {
                    if (it.useChatNotificationToken?.isSuccess == true) Unit else null
                },
            )
            .ignoreElement()
    }
}
