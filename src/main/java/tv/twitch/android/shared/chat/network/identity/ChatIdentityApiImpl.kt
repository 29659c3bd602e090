/*
 * Implements the chat identity API over GraphQL. Each method builds a typed query or mutation,
 * passes it to the injected GraphQlService and maps the response with ChatIdentityParser. Reads
 * return a Single of a parsed model. Badge select and deselect calls return a Completable by
 * dropping the mapped value with ignoreElement. Color and sub-flair updates return the parsed
 * result. The class holds only its two injected collaborators, so its calls need no set order.
 */
package tv.twitch.android.shared.chat.network.identity

import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.ChatIdentityApi
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityModel
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityPreviewSettings
import tv.twitch.gql.ChatIdentityPreviewQuery
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.DeselectChannelBadgeMutation
import tv.twitch.gql.DeselectGlobalBadgeMutation
import tv.twitch.gql.SelectChannelBadgeMutation
import tv.twitch.gql.SelectGlobalBadgeMutation
import tv.twitch.gql.UpdateChatColorMutation
import tv.twitch.gql.UpdateSubFlairHiddenMutation
import tv.twitch.gql.type.DeselectChannelBadgeInput
import tv.twitch.gql.type.SelectChannelBadgeInput
import tv.twitch.gql.type.SelectGlobalBadgeInput
import tv.twitch.gql.type.UpdateChatColorInput
import tv.twitch.gql.type.UpdateUserSubscriptionSettingsInput

class ChatIdentityApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val chatIdentityParser: ChatIdentityParser
) : ChatIdentityApi {

    override fun getChatIdentity(channelId: String): Single<ChatIdentityModel> {
        // A cached identity may be served (no forced network fetch), so a read right after a
        // select or deselect may not reflect it.
        return gqlService.singleForQuery(
            ChatIdentityQuery(channelId),
            { data -> chatIdentityParser.parseChatIdentityResponse(data) }
        )
    }

    /**
     * Follows the same query path as getChatIdentity, but parses the response with
     * parseIdentityPreviewResponse instead.
     */
    override fun getIdentityPreview(channelId: String): Single<ChatIdentityPreviewSettings> {
        return gqlService.singleForQuery(
            ChatIdentityPreviewQuery(channelId),
            { data -> chatIdentityParser.parseIdentityPreviewResponse(data) }
        )
    }

    /**
     * The badge version is wrapped in Optional.Present so it is sent explicitly rather than left
     * absent. The value that checkSuccess produces is discarded by ignoreElement, so the caller
     * sees only completion or the Single's error.
     */
    override fun selectChannelBadge(channelId: String, badgeModel: BadgeModel): Completable {
        return gqlService.singleForMutation(SelectChannelBadgeMutation(
            SelectChannelBadgeInput(
                badgeSetID = badgeModel.setId,
                badgeSetVersion = Optional.Present(badgeModel.version),
                channelID = channelId
            )
        ), chatIdentityParser::checkSuccess).ignoreElement()
    }

    /**
     * Passing transformer = {} maps any response to Unit, so unlike the select calls no
     * checkSuccess step runs. The Completable finishes whenever the mutation Single succeeds.
     */
    override fun deselectChannelBadge(channelId: String): Completable {
        return gqlService.singleForMutation(DeselectChannelBadgeMutation(DeselectChannelBadgeInput(channelId)), transformer = {})
            .ignoreElement()
    }

    override fun selectGlobalBadge(badgeModel: BadgeModel): Completable {
        return gqlService.singleForMutation(SelectGlobalBadgeMutation(
            SelectGlobalBadgeInput(
                badgeSetID = badgeModel.setId,
                badgeSetVersion = Optional.Present(badgeModel.version)
            )
        ), chatIdentityParser::checkSuccess).ignoreElement()
    }

    /**
     * Takes no channel or badge argument, and, like deselectChannelBadge, it skips any response
     * check.
     */
    override fun deselectGlobalBadge(): Completable {
        return gqlService.singleForMutation(DeselectGlobalBadgeMutation(), transformer = {}).ignoreElement()
    }

    /**
     * The color string goes through unchanged with no validation here. The Single emits whatever
     * parseColorResponse extracts from the mutation result.
     */
    override fun updateNameColor(colorNameOrHexString: String): Single<String> {
        return gqlService.singleForMutation(UpdateChatColorMutation(
            input = UpdateChatColorInput(
                color = colorNameOrHexString
            )
        ), chatIdentityParser::parseColorResponse)
    }

    /**
     * The flag is always sent via Optional.Present. The returned Boolean comes from
     * parseSubFlairResponse, not from isHidden.
     */
    override fun updateSubFlairHidden(isHidden: Boolean): Single<Boolean> {
        return gqlService.singleForMutation(UpdateSubFlairHiddenMutation(
            input = UpdateUserSubscriptionSettingsInput(
                isBadgeModifierHidden = Optional.Present(isHidden)
            )
        ), chatIdentityParser::parseSubFlairResponse)
    }
}
