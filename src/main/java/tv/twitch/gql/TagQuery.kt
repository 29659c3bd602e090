/*
 * Defines a GraphQL query that fetches one content tag by its ID and maps the reply into Data,
 * which holds an optional ContentTag. The id becomes the $id variable through serializeVariables,
 * the query text comes from OPERATION_DOCUMENT, and adapter() reads the reply. Each class
 * compares, hashes and prints by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.TagQuery_ResponseAdapter
import tv.twitch.gql.adapter.TagQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.selections.TagQuerySelections

/**
 * The id is required and maps to the document's non-null ID! variable, so it has no Optional
 * wrapper.
 */
class TagQuery(
  val id: String,
) : Query<TagQuery.Data> {

  override fun adapter(): Adapter<Data> = TagQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TagQuery) return false
    return true && id == other.id
  }

  /**
   * Hashes the single property, which matches equals because equals compares only id.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    return result
  }

  override fun id(): String = "52dd38a9d13ca0a64d8941402294f608108c2cac00441f59c275de5a9455d192"

  override fun name(): String = "TagQuery"

  /**
   * Root field named data of the Query type, using the selection tree from TagQuerySelections;
   * Apollo's cache walks this tree instead of the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
    )
    .selections(TagQuerySelections.__root)
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = TagQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String =
      "TagQuery(id=$id)"

  /**
   * contentTag is null whenever the reply holds null for it, so callers must check it before use.
   */
  class Data(
    val contentTag: ContentTag?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return true && contentTag == other.contentTag
    }
  
    override fun hashCode(): Int = contentTag.hashCode()
  
    override fun toString(): String = "Data(contentTag=$contentTag)"
  }

  /**
   * Pairs the concrete type name with the tag fields read through the TagModelFragment adapter.
   */
  class ContentTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ContentTag) return false
      return true && __typename == other.__typename &&
        tagModelFragment == other.tagModelFragment
    }
  
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + tagModelFragment.hashCode()
      return result
    }
  
    override fun toString(): String = "ContentTag(__typename=$__typename" +
        ", tagModelFragment=$tagModelFragment)"
  }

  companion object {
    /**
     * Rebuilt on each access. ${'$'} yields a literal dollar sign, and the TagModelFragment
     * definition is appended because the query spreads it.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query TagQuery(${'$'}id: ID!) { contentTag(id: ${'$'}id) { __typename ...TagModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }"
  }
}
