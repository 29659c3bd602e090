/*
 * Defines an Apollo GraphQL query that fetches one page of a user's collections by channel ID,
 * each collection carried as a fragment with its own page of video items. The runtime calls
 * document() or id() for the operation text, serializeVariables() to write the seven inputs, and
 * adapter() to parse the reply into the nested Data, User, Collections, Edge and Node classes.
 * rootField() describes the same selection tree for Apollo's normalized cache. Callers page
 * through collections by passing an Edge cursor back as collectionsCursor while
 * PageInfo.hasNextPage is true.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CollectionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CollectionsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CollectionModelFragment
import tv.twitch.gql.selections.CollectionsQuerySelections
import tv.twitch.gql.type.CollectionsOptions
import java.io.IOException

/**
 * Each Optional input left as Optional.Absent is omitted from the variables JSON, while
 * Optional.Present(null) sends an explicit null. For example, leaving includeIsParticipatingDJ
 * absent lets the document's default of false apply, so the server skips roles.isParticipatingDJ.
 */
class CollectionsQuery(
  val channelId: String,
  val collectionsCount: Optional<Int?> = Optional.Absent,
  val collectionsCursor: Optional<String?> = Optional.Absent,
  val options: Optional<CollectionsOptions?> = Optional.Absent,
  val itemCount: Optional<Int?> = Optional.Absent,
  val itemCursor: Optional<String?> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent,
) : Query<CollectionsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CollectionsQuery"

  /**
   * Constant operation identifier, independent of the variable values; any query built from this
   * class reports the same id.
   */
  override fun id(): String = "1f7c43492c4c1ed1c16ebe8409d0e356206e5664ece2c25337499994e9a23bff"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    // Writing the variables is delegated to the variables adapter, which reads this instance's
    // fields.
    CollectionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter wrapped by obj() parses the JSON object under the root into Data.
   */
  override fun adapter(): Adapter<Data> = CollectionsQuery_ResponseAdapter.Data.obj()

  /**
   * Root is the "data" field typed as the schema Query type, with the generated selections as
   * children, mirroring the tree parsed by adapter().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(CollectionsQuerySelections.__root).build()

  override fun toString(): String =
      "CollectionsQuery(channelId=$channelId, collectionsCount=$collectionsCount, collectionsCursor=$collectionsCursor, options=$options, itemCount=$itemCount, itemCursor=$itemCursor, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  /**
   * Equality covers channelId and all six Optional inputs, so two queries differing only in a
   * cursor are distinct, e.g. for cache or deduplication keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CollectionsQuery) return false

    return channelId == other.channelId &&
        collectionsCount == other.collectionsCount &&
        collectionsCursor == other.collectionsCursor &&
        options == other.options &&
        itemCount == other.itemCount &&
        itemCursor == other.itemCursor &&
        includeIsParticipatingDJ == other.includeIsParticipatingDJ
  }

  /**
   * Mixes the seven fields in declaration order with multiplier 31, matching the fields compared
   * in equals().
   */
  override fun hashCode(): Int {
    var result = channelId.hashCode()
    result = 31 * result + collectionsCount.hashCode()
    result = 31 * result + collectionsCursor.hashCode()
    result = 31 * result + options.hashCode()
    result = 31 * result + itemCount.hashCode()
    result = 31 * result + itemCursor.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  /**
   * user is null when the server returns no user for channelId.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val collections: Collections?,
  ) {
    override fun toString(): String = "User(collections=$collections)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      return collections == other.collections
    }

    /**
     * A null collections hashes to 0, consistent with equals() treating two nulls as equal.
     */
    override fun hashCode(): Int = collections?.hashCode() ?: 0
  }

  /**
   * edges is non-null but may hold null entries, so callers must skip nulls when reading the page.
   */
  data class Collections(
    val pageInfo: PageInfo,
    val edges: List<Edge?>,
  ) {
    override fun toString(): String = "Collections(pageInfo=$pageInfo, edges=$edges)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Collections) return false

      return pageInfo == other.pageInfo && edges == other.edges
    }

    override fun hashCode(): Int {
      var result = pageInfo.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }
  }

  /**
   * hasNextPage tells whether another collectionsCursor request can return more collections.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
  ) {
    override fun toString(): String = "PageInfo(hasNextPage=$hasNextPage)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      return hasNextPage == other.hasNextPage
    }

    override fun hashCode(): Int = hasNextPage.hashCode()
  }

  /**
   * cursor is nullable; a null cursor cannot be used as the next collectionsCursor.
   */
  data class Edge(
    val cursor: String?,
    val node: Node,
  ) {
    override fun toString(): String = "Edge(cursor=$cursor, node=$node)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      return cursor == other.cursor && node == other.node
    }

    override fun hashCode(): Int {
      var result = cursor?.hashCode() ?: 0
      result = 31 * result + node.hashCode()
      return result
    }
  }

  /**
   * __typename is read alongside the fragment; collectionModelFragment holds the collection fields
   * defined by CollectionModelFragment.
   */
  data class Node(
    val __typename: String,
    val collectionModelFragment: CollectionModelFragment,
  ) {
    override fun toString(): String =
        "Node(__typename=$__typename, collectionModelFragment=$collectionModelFragment)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename &&
          collectionModelFragment == other.collectionModelFragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + collectionModelFragment.hashCode()
      return result
    }
  }

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query CollectionsQuery(\$channelId: ID!, \$collectionsCount: Int, \$collectionsCursor: Cursor, \$options: CollectionsOptions, \$itemCount: Int, \$itemCursor: Cursor, \$includeIsParticipatingDJ: Boolean = false ) { user(id: \$channelId) { collections(first: \$collectionsCount, after: \$collectionsCursor, options: \$options) { pageInfo { hasNextPage } edges { cursor node { __typename ...CollectionModelFragment } } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment CollectionModelFragment on Collection { id description lengthSeconds thumbnailURL(width: 300, height: 300) title updatedAt viewCount items(first: \$itemCount, after: \$itemCursor) { totalCount pageInfo { hasNextPage } edges { cursor node { __typename ...VodModelFragment } } } owner { __typename ...ChannelModelFragment } }"
  }
}
