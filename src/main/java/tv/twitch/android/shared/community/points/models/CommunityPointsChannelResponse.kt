/*
 * Models the messages of a community points channel feed as a fixed set of Gson-mapped types. Each
 * subclass wraps the message's "data" JSON object in its own container model, and the inherited
 * type string carries the message kind. A when over the subclasses can be exhaustive, so handling
 * code must cover every kind listed here.
 */
package tv.twitch.android.shared.community.points.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.models.communitypoints.AutomaticRewardRedeemedContainer
import tv.twitch.android.models.communitypoints.ContributionContainer
import tv.twitch.android.models.communitypoints.RedemptionContainer

@Keep
sealed class CommunityPointsChannelResponse {

    /**
     * Not a constructor parameter, so it is set only by later assignment or by Gson filling the
     * inherited field; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    @Keep
    data class AutomaticRewardUpdatedType(
        @SerializedName(value = "data") val container: AutomaticRewardUpdatedContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class AutomaticRewardRedeemedType(
        @SerializedName(value = "data") val container: AutomaticRewardRedeemedContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class ChannelSettingsType(
        @SerializedName(value = "data") val container: CommunityPointsChannelSettingsContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class CustomRewardCreatedType(
        @SerializedName(value = "data") val container: CustomRewardsCreatedContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class CustomRewardUpdatedType(
        @SerializedName(value = "data") val container: CustomRewardsUpdatedContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class CustomRewardDeletedType(
        @SerializedName(value = "data") val container: CustomRewardsDeletedContainer
    ) : CommunityPointsChannelResponse()

    /**
     * The three goal types share GoalContainer, so created, updated and deleted goals differ only
     * by the subclass that wraps them.
     */
    @Keep
    data class GoalCreatedType(
        @SerializedName(value = "data") val container: GoalContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class GoalUpdatedType(
        @SerializedName(value = "data") val container: GoalContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class GoalDeletedType(
        @SerializedName(value = "data") val container: GoalContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class GoalContributionType(
        @SerializedName(value = "data") val container: ContributionContainer
    ) : CommunityPointsChannelResponse()

    @Keep
    data class RewardRedeemedType(
        @SerializedName(value = "data") val container: RedemptionContainer
    ) : CommunityPointsChannelResponse()
}
