/*
 * Describes a paged read of one user's onsite notifications. The user is found by the user
 * variable, and its notifications connection is shaped by four variable-bound arguments. Each edge
 * yields a cursor plus a notification whose fields come from a shared fragment. The lists nest
 * __root, __user, __notifications, __edges, then __node, and each is declared above its parent
 * because the object's properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.OnsiteNotificationFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.OnsiteNotification
import tv.twitch.gql.type.OnsiteNotificationConnection
import tv.twitch.gql.type.OnsiteNotificationEdge
import tv.twitch.gql.type.User

public object OnsiteNotificationsForUserQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OnsiteNotification",
      possibleTypes = listOf("OnsiteNotification")
    ).selections(OnsiteNotificationFragmentSelections.__root).build()
  )

  /**
   * Each edge has a nullable cursor and a non-null node, so every returned item carries its own
   * position value alongside its data.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = OnsiteNotification.type.notNull()
    ).selections(__node).build()
  )

  /**
   * edges is a nullable list of non-null edges: the list can be missing, but it never holds null
   * entries.
   */
  private val __notifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = OnsiteNotificationEdge.type.notNull().list()
    ).selections(__edges).build()
  )

  /**
   * Argument and variable names differ here: after takes the cursor variable and first takes
   * limit, while capabilities and language match their variables. The operation must define its
   * variables under the names passed to CompiledVariable.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications",
      type = OnsiteNotificationConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "capabilities",
        value = CompiledVariable("capabilities")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "language",
        value = CompiledVariable("language")
      ).build()
    )).selections(__notifications).build()
  )

  /**
   * The id argument reads the variable named user, so callers pass the user's id under that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("user")
      ).build()
    )).selections(__user).build()
  )
}
