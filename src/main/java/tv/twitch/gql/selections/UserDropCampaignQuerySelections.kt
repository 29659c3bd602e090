/*
 * Describes the selection tree that reads one drop campaign of the current user, chosen by the id
 * variable. The campaign takes its own fields from DropCampaignModelFragmentSelections and also
 * reads three lists of drops, each routed through a fragment for its drop type. Every fragment is
 * paired with __typename so the response can be matched to possibleTypes before fragment fields
 * are read. Lists initialize top to bottom, so the three drop lists come before __dropCampaign,
 * which comes before __currentUser and __root.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.DropCampaignModelFragmentSelections
import tv.twitch.gql.fragment.selections.EventBasedDropModelFragmentSelections
import tv.twitch.gql.fragment.selections.ManualTriggerDropModelFragmentSelections
import tv.twitch.gql.fragment.selections.TimeBasedDropModelFragmentSelections
import tv.twitch.gql.type.DropCampaign
import tv.twitch.gql.type.EventBasedDrop
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ManualTriggerBasedDrop
import tv.twitch.gql.type.TimeBasedDrop
import tv.twitch.gql.type.User

public object UserDropCampaignQuerySelections {
  /**
   * Each entry of timeBasedDrops is read with TimeBasedDropModelFragmentSelections only when its
   * __typename is TimeBasedDrop, the sole possible type listed.
   */
  private val __timeBasedDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeBasedDrop",
      possibleTypes = listOf("TimeBasedDrop")
    )
    .selections(TimeBasedDropModelFragmentSelections.__root)
    .build()
  )

  /**
   * Same pattern for event-based drops, matching only the EventBasedDrop type.
   */
  private val __eventBasedDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EventBasedDrop",
      possibleTypes = listOf("EventBasedDrop")
    )
    .selections(EventBasedDropModelFragmentSelections.__root)
    .build()
  )

  /**
   * The type condition is ManualTriggerBasedDrop while the fragment object is
   * ManualTriggerDropModelFragmentSelections; the two names differ and are referenced separately.
   */
  private val __manualTriggerBasedDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ManualTriggerBasedDrop",
      possibleTypes = listOf("ManualTriggerBasedDrop")
    )
    .selections(ManualTriggerDropModelFragmentSelections.__root)
    .build()
  )

  /**
   * Each drop list is nullable with non-null entries, because notNull is applied before list; for
   * example, a campaign with two timed drops yields a two-entry timeBasedDrops, each entry
   * carrying __typename TimeBasedDrop.
   */
  private val __dropCampaign: List<CompiledSelection> = listOf(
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
    .selections(__timeBasedDrops)
    .build(),
    CompiledField.Builder(
      name = "eventBasedDrops",
      type = EventBasedDrop.type.notNull().list()
    )
    .selections(__eventBasedDrops)
    .build(),
    CompiledField.Builder(
      name = "manualTriggerBasedDrops",
      type = ManualTriggerBasedDrop.type.notNull().list()
    )
    .selections(__manualTriggerBasedDrops)
    .build()
  )

  /**
   * The id variable is the argument of dropCampaign, not of currentUser, so it picks one campaign
   * among the current user's; dropCampaign itself is nullable.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "dropCampaign",
      type = DropCampaign.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    ))
    .selections(__dropCampaign)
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
