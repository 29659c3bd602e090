/*
 * Describes a GraphQL query that looks up one game by ID for the Apollo client. The id variable is
 * serialized by the variables adapter, and the reply is decoded by the response adapter into Data.
 * The game is read as its __typename plus the fields of GameModelFragment, and the document also
 * pulls in TagModelFragment for the game's tags. Data.game is nullable, so callers must handle a
 * missing game.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CategoryQueryByIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.CategoryQueryByIdQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.CategoryQueryByIdQuerySelections

data class CategoryQueryByIdQuery(
  val id: Optional<String?> = Optional.Absent,
) : Query<CategoryQueryByIdQuery.Data> {
  override fun id(): String = "7724b2fa4015fce302b614caeea2f21f2d57cd29be8eb261f518f1991af69f95"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CategoryQueryById"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CategoryQueryByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CategoryQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CategoryQueryByIdQuerySelections.__root).build()

  data class Data(
    val game: Game?,
  ) : Query.Data

  /**
   * __typename is kept next to the fragment data because the document selects it alongside
   * ...GameModelFragment.
   */
  data class Game(
    val __typename: String,
    val gameModelFragment: GameModelFragment,
  )

  companion object {
    /**
     * Image sizes and tag filters are fixed in this text: box art at 285 by 380, the cover at 1600
     * by 240, and at most 5 CONTENT tags, so changing them means changing this string.
     */
    val OPERATION_DOCUMENT: String = "query CategoryQueryById(\$id: ID) { game(id: \$id) { __typename ...GameModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }
}
