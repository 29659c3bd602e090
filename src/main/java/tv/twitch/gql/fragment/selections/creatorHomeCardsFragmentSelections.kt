/*
 * Defines, as a runtime selection list for the Apollo client, which fields a creator home card
 * fragment reads. The concrete `__typename` comes first, then one inline fragment per card type,
 * and each fragment takes its fields from that type's own selections object. The typename in a
 * response decides which of the eight fragments applies, because each fragment's possibleTypes
 * holds only its own type name. Nothing here changes after the list is built, which Kotlin does
 * once, on first access to the object.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

object creatorHomeCardsFragmentSelections {
  /**
   * A card whose typename matches none of the eight conditions still yields `__typename`, because
   * that field sits outside every fragment. Adding a card type means adding a Builder entry with
   * identical typeCondition and possibleTypes strings. That entry also needs the matching
   * selections object.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "InsightCreatorHomeCard",
      possibleTypes = listOf("InsightCreatorHomeCard")
    ).selections(InsightCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StatCreatorHomeCard",
      possibleTypes = listOf("StatCreatorHomeCard")
    ).selections(StatCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "FeatureCreatorHomeCard",
      possibleTypes = listOf("FeatureCreatorHomeCard")
    ).selections(FeatureCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "GenericCreatorHomeCard",
      possibleTypes = listOf("GenericCreatorHomeCard")
    ).selections(GenericCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "StreamSummaryCreatorHomeCard",
      possibleTypes = listOf("StreamSummaryCreatorHomeCard")
    ).selections(StreamSummaryCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "ViewerProgressCreatorHomeCard",
      possibleTypes = listOf("ViewerProgressCreatorHomeCard")
    ).selections(ViewerProgressCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "ProgressCreatorHomeCard",
      possibleTypes = listOf("ProgressCreatorHomeCard")
    ).selections(ProgressCreatorHomeCardFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityCreatorHomeCard",
      possibleTypes = listOf("CommunityCreatorHomeCard")
    ).selections(CommunityCreatorHomeCardFragmentSelections.__root).build()
  )
}
