/*
 * Models community points user messages as a sealed hierarchy. Each subclass maps the JSON "data"
 * object to one payload container, and the message's type string sits on the shared base.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class CommunityPointsUserResponse {

    /**
     * Set by deserialization rather than a constructor, so reading it before it is set throws
     * UninitializedPropertyAccessException. It is not part of any subclass's data-class equals or
     * toString.
     */
    lateinit var type: String

    @Keep
    data class MultiplierUpdatedType(
        @SerializedName("data") val container: ActiveMultiplierContainer
    ): CommunityPointsUserResponse()

    @Keep
    data class GoalContributionType(
        @SerializedName("data") val container: ContributionContainer
    ): CommunityPointsUserResponse()

    @Keep
    data class PointsEarnedType(
        @SerializedName("data") val container: PointsChangedContainer
    ): CommunityPointsUserResponse()

    @Keep
    data class PointsSpentType(
        @SerializedName("data") val container: PointsChangedContainer
    ): CommunityPointsUserResponse()

    @Keep
    data class RewardRedeemedType(
        @SerializedName("data") val container: RedemptionContainer
    ): CommunityPointsUserResponse()

    /**
     * This shares its container type with ClaimClaimedType, so only the subclass separates the two
     * events.
     */
    @Keep
    data class ClaimAvailableType(
        @SerializedName("data") val container: ClaimAvailableContainer
    ): CommunityPointsUserResponse()

    @Keep
    data class ClaimClaimedType(
        @SerializedName("data") val container: ClaimAvailableContainer
    ): CommunityPointsUserResponse()

    @Keep
    data class RedemptionStatusType(
        @SerializedName("data") val container: RedemptionContainer
    ): CommunityPointsUserResponse()
}
