/*
 * Declares, as Apollo compiled selections, which fields a query reads for a channel's activity
 * feed filter categories: channel, then activityFeed, then filterCategories with each category's
 * id and displayName. Each private list holds the children of one field and is attached to its
 * parent with selections(), so the lists are declared leaf-first. Kotlin initializes object
 * properties top to bottom, so a parent placed above its child would capture null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ActivityFeed
import tv.twitch.gql.type.ActivityFeedFilterCategory
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object ActivityFeedFilterCategoriesQuerySelections {
  private val __filterCategories: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * notNull() applies to the element before list() wraps it, so the category list may be null but
   * no entry in it may be.
   */
  private val __activityFeed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "filterCategories",
      type = ActivityFeedFilterCategory.type.notNull().list()
    ).selections(__filterCategories).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activityFeed",
      type = ActivityFeed.type
    ).selections(__activityFeed).build()
  )

  /**
   * The id argument takes the operation variable channelId rather than a literal. Channel and
   * activityFeed are both nullable, so a lookup that finds no channel yields null at the top.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__channel).build()
  )
}
