/*
 * Describes a GraphQL query that loads one collection by id together with one page of its items,
 * each item expanded into video data with its owner channel. Callers page through items by passing
 * itemCount and, for later pages, the cursor of an earlier edge as itemCursor.
 * pageInfo.hasNextPage in the reply shows whether more items remain. The Apollo runtime uses
 * adapter(), rootField() and serializeVariables() to send the variables and parse the reply into
 * Data, which holds a nullable Collection wrapping CollectionModelFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.CollectionItemsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CollectionItemsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CollectionModelFragment
import tv.twitch.gql.selections.CollectionItemsQuerySelections

/**
 * Only collectionId is required; the other three default to Optional.Absent, which leaves the
 * variable out of the request. itemCount and itemCursor are Optional of a nullable type, so
 * Optional.Present(null) sends an explicit null, a third state distinct from Absent.
 */
class CollectionItemsQuery(
  val collectionId: String,
  val itemCount: Optional<Int?> = Optional.Absent,
  val itemCursor: Optional<String?> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent,
) : Query<CollectionItemsQuery.Data> {
  override fun adapter(): Adapter<Data> = CollectionItemsQuery_ResponseAdapter.Data.obj()

  /**
   * Fixed identifier that does not vary with the variables, so every page of every collection
   * reports the same value.
   */
  override fun id(): String = "0ce6ccebebc31720f203e38edb8033cc6a2f7833de8440b89cdc3c644c653084"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CollectionItemsQuery"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(CollectionItemsQuerySelections.__root)
      .build()

  /**
   * Writes the variables through the generated adapter; with all defaults a request carries
   * collectionId alone, and includeIsParticipatingDJ falls back to the document's default of
   * false.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = CollectionItemsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Compares all four variables, so queries for two pages of one collection (different itemCursor)
   * are unequal, as are Absent and Present(null) for the same field.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CollectionItemsQuery) return false
    if (collectionId != other.collectionId) return false
    if (itemCount != other.itemCount) return false
    if (itemCursor != other.itemCursor) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  /**
   * Folds the four hashes left to right as ((h(collectionId) * 31 + h(itemCount)) * 31 +
   * h(itemCursor)) * 31 + h(includeIsParticipatingDJ), in the same order equals uses.
   */
  override fun hashCode(): Int {
    var _result = collectionId.hashCode()
    _result = 31 * _result + itemCount.hashCode()
    _result = 31 * _result + itemCursor.hashCode()
    _result = 31 * _result + includeIsParticipatingDJ.hashCode()
    return _result
  }

  override fun toString(): String =
      "CollectionItemsQuery(collectionId=$collectionId, itemCount=$itemCount, itemCursor=$itemCursor, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  /**
   * collection is null when the reply holds no collection for the id, so callers must check it
   * before reading items.
   */
  class Data(
    val collection: Collection?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (collection != other.collection) return false
      return true
    }

    override fun hashCode(): Int = collection.hashCode()

    override fun toString(): String = "Data(collection=$collection)"
  }

  /**
   * Pairs the runtime type name with the parsed CollectionModelFragment, which holds the
   * collection's own fields, the requested page of items and its owner.
   */
  class Collection(
    val __typename: String,
    val collectionModelFragment: CollectionModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Collection) return false
      if (__typename != other.__typename) return false
      if (collectionModelFragment != other.collectionModelFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var _result = __typename.hashCode()
      _result = 31 * _result + collectionModelFragment.hashCode()
      return _result
    }

    override fun toString(): String =
        "Collection(__typename=$__typename, collectionModelFragment=$collectionModelFragment)"
  }

  companion object {
    /**
     * Built on each access. The paging variables land in items(first: $itemCount, after:
     * $itemCursor), and each edge returns its cursor and a Video node spread through
     * VodModelFragment. That fragment in turn spreads ChannelModelFragment, TagModelFragment and
     * PreviewThumbnailPropertiesFragment, so all of them must stay in this text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query CollectionItemsQuery(\$collectionId: ID!, \$itemCount: Int, \$itemCursor: Cursor, \$includeIsParticipatingDJ: Boolean = false ) { collection(id: \$collectionId) { __typename ...CollectionModelFragment } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment CollectionModelFragment on Collection { id description lengthSeconds thumbnailURL(width: 300, height: 300) title updatedAt viewCount items(first: \$itemCount, after: \$itemCursor) { totalCount pageInfo { hasNextPage } edges { cursor node { __typename ...VodModelFragment } } } owner { __typename ...ChannelModelFragment } }"
  }
}
