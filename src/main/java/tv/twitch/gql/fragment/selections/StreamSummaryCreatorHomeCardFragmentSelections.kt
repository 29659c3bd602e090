/*
 * Lists the fields read for a creator home card summary: a required type string, a required list
 * of cards, and an optional error that carries only its code. Each card is matched by __typename
 * against two fragment selections kept in their own objects, so changes there change what this
 * object reads.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.CreatorHomeCard
import tv.twitch.gql.type.CreatorHomeError
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.GraphQLString

public object StreamSummaryCreatorHomeCardFragmentSelections {
  /**
   * With __typename selected, a card of type ViewerProgressCreatorHomeCard or
   * ProgressCreatorHomeCard gains that fragment's fields, and any other card type keeps only
   * __typename.
   */
  private val __cards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ViewerProgressCreatorHomeCard",
      possibleTypes = listOf("ViewerProgressCreatorHomeCard")
    ).selections(ViewerProgressCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "ProgressCreatorHomeCard",
      possibleTypes = listOf("ProgressCreatorHomeCard")
    ).selections(ProgressCreatorHomeCardFragmentSelections.__root).build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreatorHomeErrorCode.type.notNull()
    ).build()
  )

  /**
   * Declared last because object properties initialize top to bottom, so __cards and __error must
   * already be set; cards is a required list of non-null items.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cards",
      type = CreatorHomeCard.type.notNull().list().notNull()
    ).selections(__cards).build(),
    CompiledField.Builder(
      name = "error",
      type = CreatorHomeError.type
    ).selections(__error).build()
  )
}
