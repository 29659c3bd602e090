/*
 * Describes the fields a referral-summary query reads: a user's creator referral summary over a
 * date range, with averages, totals and per-day counts. The leaf list __days is built first, then
 * __creatorReferralSummary nests it, then __user nests that. The order is required because object
 * properties initialize top to bottom. Only __root is public.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreatorReferralSummary
import tv.twitch.gql.type.CreatorReferralSummaryDay
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object ReferralLinkSummaryQuerySelections {
    private val __days = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "date",
            type = Time.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "referralCountSum",
            type = GraphQLInt.type.notNull()
        ).build()
    )

    /**
     * The days type reads inside out. The elements are non-null, they are wrapped in a list, and
     * the list is non-null too. So both an absent list and a null entry break the declared shape.
     */
    private val __creatorReferralSummary = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "averageReferrals",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "totalReferrals",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "days",
            type = CreatorReferralSummaryDay.type.notNull().list().notNull()
        )
            .selections(__days)
            .build()
    )

    /**
     * The schema argument names differ from the variable names: endAt reads the variable toDate,
     * and startAt reads fromDate. Renaming an operation variable means changing the string inside
     * CompiledVariable here.
     */
    private val __user = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "creatorReferralSummary",
            type = CreatorReferralSummary.type.notNull()
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder("endAt", CompiledVariable("toDate")).build(),
                    CompiledArgument.Builder("startAt", CompiledVariable("fromDate")).build()
                )
            )
            .selections(__creatorReferralSummary)
            .build()
    )

    /**
     * user is nullable, so when it is null the whole summary is absent even though
     * creatorReferralSummary is declared non-null.
     */
    val __root = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "user",
            type = User.type
        )
            .selections(__user)
            .build()
    )
}
