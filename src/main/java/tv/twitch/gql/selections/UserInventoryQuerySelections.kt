/*
 * Describes the response shape of a query for the signed-in user's drop inventory: game event drop
 * rewards, plus drop campaigns in progress, each with its time-based drops. Each polymorphic level
 * selects __typename next to its fragments, so fragment fields are applied only to objects whose
 * typename matches. The lists are declared from the leaves up to __root, the order that the
 * object's property initialisation requires. Most fields come from shared fragment selection
 * objects, so changing one of those fragments also changes the shape of this query.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.DropCampaignModelFragmentSelections
import tv.twitch.gql.fragment.selections.TimeBasedDropModelFragmentSelections
import tv.twitch.gql.fragment.selections.TimeBasedDropSelfEdgeFragmentSelections
import tv.twitch.gql.fragment.selections.inventoryUserDropRewardSelections
import tv.twitch.gql.type.DropCampaign
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Inventory
import tv.twitch.gql.type.TimeBasedDrop
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserDropReward

public object UserInventoryQuerySelections {
  /**
   * gameEventDrops items are read as UserDropReward through the inventory reward fragment. Only
   * __typename is taken directly.
   */
  private val gameEventDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "UserDropReward",
      possibleTypes = listOf("UserDropReward")
    )
    .selections(inventoryUserDropRewardSelections.__root)
    .build()
  )

  /**
   * Two fragments share the TimeBasedDrop condition, so both apply to every time-based drop and
   * their fields merge on the same object: the drop model fields plus the user's self-edge fields
   * for that drop.
   */
  private val timeBasedDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeBasedDrop",
      possibleTypes = listOf("TimeBasedDrop")
    )
    .selections(TimeBasedDropModelFragmentSelections.__root)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "TimeBasedDrop",
      possibleTypes = listOf("TimeBasedDrop")
    )
    .selections(TimeBasedDropSelfEdgeFragmentSelections.__root)
    .build()
  )

  /**
   * Campaign fields come from the drop campaign fragment, while timeBasedDrops is selected
   * directly as a nullable list of non-null drops.
   */
  private val dropCampaignsInProgress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DropCampaign",
      possibleTypes = listOf("DropCampaign")
    )
    .selections(DropCampaignModelFragmentSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "timeBasedDrops",
      type = TimeBasedDrop.type.notNull().list()
    )
    .selections(timeBasedDrops)
    .build()
  )

  /**
   * gameEventDrops allows null items, while dropCampaignsInProgress does not. Both lists may
   * themselves be null, as may the inventory object above them.
   */
  private val inventory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gameEventDrops",
      type = UserDropReward.type.list()
    )
    .selections(gameEventDrops)
    .build(),
    CompiledField.Builder(
      name = "dropCampaignsInProgress",
      type = DropCampaign.type.notNull().list()
    )
    .selections(dropCampaignsInProgress)
    .build()
  )

  private val currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "inventory",
      type = Inventory.type
    )
    .selections(inventory)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(currentUser)
    .build()
  )
}
