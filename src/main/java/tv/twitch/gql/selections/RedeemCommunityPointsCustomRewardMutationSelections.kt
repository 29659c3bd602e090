/*
 * Declares, as a static tree of Apollo compiled selections, which fields the redeem-custom-reward
 * mutation reads back: the redemption id and the error code. Each private list is the child
 * selection set of one field. It is declared before the list that nests it, because object
 * properties initialize in textual order. Callers start from the public __root and reach the
 * nested lists through each field's selections.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CommunityPointsCustomRewardRedemption
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardError
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardErrorCode
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardPayload

object RedeemCommunityPointsCustomRewardMutationSelections {
    private val __redemption = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build()
    )

    private val __error = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "code",
            type = RedeemCommunityPointsCustomRewardErrorCode.type
        ).build()
    )

    /**
     * Both redemption and error are declared nullable, so the tree accepts a payload in which
     * either one is null. The id inside redemption is non-null only when redemption itself is
     * present.
     */
    private val __redeemCommunityPointsCustomReward = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "redemption",
            type = CommunityPointsCustomRewardRedemption.type
        )
            .selections(__redemption)
            .build(),
        CompiledField.Builder(
            name = "error",
            type = RedeemCommunityPointsCustomRewardError.type
        )
            .selections(__error)
            .build()
    )

    /**
     * The input argument is a CompiledVariable, so its value comes from the operation's variable
     * named input when the selection is resolved. It is not fixed in this tree.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "redeemCommunityPointsCustomReward",
            type = RedeemCommunityPointsCustomRewardPayload.type
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("input", CompiledVariable("input")).build()
                )
            )
            .selections(__redeemCommunityPointsCustomReward)
            .build()
    )
}
