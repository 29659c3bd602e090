/*
 * Describes a GraphQL query that looks up one game by its slug for the Apollo client. The slug is
 * written out by the variables adapter, and the reply is decoded by the response adapter into
 * Data. The reply has the same GameModelFragment shape as the lookup by ID, so the two documents
 * differ only in the variable and the game argument. A null game in Data means the reply held no
 * game.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CategoryQueryBySlugQuery_ResponseAdapter
import tv.twitch.gql.adapter.CategoryQueryBySlugQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.CategoryQueryBySlugQuerySelections

data class CategoryQueryBySlugQuery(
  val slug: Optional<String?> = Optional.Absent,
) : Query<CategoryQueryBySlugQuery.Data> {
  override fun id(): String = "2c311392007283d98c19a9a6a7f7e8e6abd5f6fd146d3dc155480fe7bd484d12"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CategoryQueryBySlug"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CategoryQueryBySlugQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CategoryQueryBySlugQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CategoryQueryBySlugQuerySelections.__root).build()

  data class Data(
    val game: Game?,
  ) : Query.Data

  /**
   * Holds __typename beside the fragment data, matching the document's selection of both inside
   * game.
   */
  data class Game(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )

  companion object {
    /**
     * Same fragment text as the lookup by ID: box art at 285 by 380, cover at 1600 by 240, and up
     * to 5 CONTENT tags. Only the variable differs, a String slug here instead of an ID.
     */
    val OPERATION_DOCUMENT: String = "query CategoryQueryBySlug(\$slug: String) { game(slug: \$slug) { __typename ...GameModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }
}
