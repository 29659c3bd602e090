/*
 * Lists, as Apollo compiled selections, the eight scalar fields that a content classification
 * label fragment reads; with no nested objects or type conditions, the whole tree is one flat
 * list.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time

object ContentClassificationLabelFragmentSelections {
  /**
   * offsetSeconds (Int) and lockedUntil (Time) are the only nullable fields, so a label may lack
   * an offset or an end time for its lock while isLocked is still required.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "offsetSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isLocked",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lockedUntil",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "isSelectable",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
