/*
 * Describes the selection tree that reads the current user's id and drop campaigns, with each
 * campaign's fields taken from DropCampaignModelFragmentSelections. The root field takes no
 * arguments, and currentUser and the campaign list are both nullable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.DropCampaignModelFragmentSelections
import tv.twitch.gql.type.DropCampaign
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object UserDropAvailableCampaignsQuerySelections {
  /**
   * __typename is selected beside the fragment so each campaign's runtime type can be checked
   * against possibleTypes; the fragment's fields apply only when that type is DropCampaign.
   */
  private val __dropCampaigns: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DropCampaign",
      possibleTypes = listOf("DropCampaign")
    )
    .selections(DropCampaignModelFragmentSelections.__root)
    .build()
  )

  /**
   * notNull is applied before list, giving a nullable list whose entries are non-null.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "dropCampaigns",
      type = DropCampaign.type.notNull().list()
    )
    .selections(__dropCampaigns)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(__currentUser)
    .build()
  )
}
