/*
 * Describes the vertical directory GraphQL query as an Apollo Query, and the typed result it
 * parses into. The constructor properties become the operation's variables: serializeVariables
 * hands them to the variables adapter, and they are sent along with either the document text or
 * the operation id. The response comes back through the response adapter into Data, then
 * VerticalDirectory, then its title, subtitle and shelf-group wrappers. Each wrapper keeps the raw
 * __typename next to a fragment model. rootField gives Apollo the same selection tree for the
 * Query root type, for use when results are read or written field by field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.VerticalDirectoryQuery_ResponseAdapter
import tv.twitch.gql.adapter.VerticalDirectoryQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment
import tv.twitch.gql.selections.VerticalDirectoryQuerySelections
import tv.twitch.gql.type.RecommendationsContext

data class VerticalDirectoryQuery(
  val id: String,
  val recommendationsContext: RecommendationsContext,
  val contentMin: Int,
  val contentMax: Int,
  val includesFreeformTags: Boolean,
  val includeGuestStarSessionDetails: Boolean,
  val includeClipIsFeatured: Optional<Boolean?> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent,
) : Query<VerticalDirectoryQuery.Data> {
  /**
   * Returns the full query text, including every fragment it spreads, so the server can execute it
   * without any stored copy.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must match the operation name written after "query" in OPERATION_DOCUMENT.
   */
  override fun name(): String = "VerticalDirectoryQuery"

  /**
   * A fixed identifier for this exact operation, which Apollo can send in place of the full
   * document. It has to change whenever OPERATION_DOCUMENT changes.
   */
  override fun id(): String = "933153264c1b838513dcbecdf1785b2e2cf9306a435bb8e0870147de511c8098"

  /**
   * Writes each constructor property as a JSON variable through the generated variables adapter.
   * The adapter needs this instance, so every variable must be set before the query is executed.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VerticalDirectoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() turns the generated Data adapter into an Adapter that reads and writes a JSON object for
   * the data field.
   */
  override fun adapter(): Adapter<Data> = VerticalDirectoryQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field as the Query type with the generated selections. This lets
   * Apollo walk the response without reparsing the document; the selections have to stay in step
   * with the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
      .selections(VerticalDirectoryQuerySelections.__root)
      .build()

  /**
   * verticalDirectory is nullable because the schema field can return null. Callers must handle a
   * missing directory even when the request succeeds.
   */
  data class Data(
    val verticalDirectory: VerticalDirectory?,
  ) : Query.Data

  /**
   * title and subtitle are required here, but shelfGroups may be null. A null list is not the same
   * as an empty list of groups.
   */
  data class VerticalDirectory(
    val id: String,
    val trackingID: String,
    val subtitle: Subtitle,
    val title: Title,
    val shelfGroups: List<ShelfGroup>?,
  )

  /**
   * Shares its shape with Title, because both select __typename plus ShelfTitleFragment on the
   * same ShelfTitle type. The fragment model is parsed from the same JSON object as __typename.
   */
  data class Subtitle(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  data class Title(
    val __typename: String,
    val shelfTitleFragment: ShelfTitleFragment,
  )

  /**
   * One entry of shelfGroups. All shelf, content-edge and metadata data lives inside
   * verticalShelfGroupFragment, and is parsed from the VerticalShelfGroupFragment selection in the
   * document.
   */
  data class ShelfGroup(
    val __typename: String,
    val verticalShelfGroupFragment: VerticalShelfGroupFragment,
  )

  companion object {
    /**
     * A getter, so the string is built on every access rather than stored. The \$ escapes keep
     * Kotlin from treating GraphQL variables as string templates. The fixed image sizes and the
     * clip playbackAccessToken params are literals in the text, so changing them means editing
     * this string.
     */
    val OPERATION_DOCUMENT: String
      get() = "query VerticalDirectoryQuery(\$id: ID!, \$recommendationsContext: RecommendationsContext!, \$contentMin: Int!, \$contentMax: Int!, \$includesFreeformTags: Boolean!, \$includeGuestStarSessionDetails: Boolean!, \$includeClipIsFeatured: Boolean = false , \$includeIsParticipatingDJ: Boolean = false ) { verticalDirectory(id: \$id, contentMin: \$contentMin, contentMax: \$contentMax, recommendationsContext: \$recommendationsContext) { id trackingID subtitle { __typename ...ShelfTitleFragment } title { __typename ...ShelfTitleFragment } shelfGroups { __typename ...VerticalShelfGroupFragment } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ShelfTitleFragment on ShelfTitle { shelfTitleContext: context { __typename ... on Game { name id } } key fallbackLocalizedTitle localizedTitleTokens { node { __typename ... on Game { __typename ...GameModelFragment } ... on TextToken { hasEmphasis location text } ... on User { id login nameForDisplay: displayName } ... on DateToken { time } ... on IntegerToken { value } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }  fragment GuestStarUserDetailsFragment on User { id login displayName profileImageURL(width: 70) }  fragment GuestStarSessionDetailsFragment on User { channel { guestStarSessionCall { id host { __typename ...GuestStarUserDetailsFragment } guests { user { __typename ...GuestStarUserDetailsFragment } } } } }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment ClipAssetFragment on ClipAsset { aspectRatio id type createdAt creationState tiny: thumbnailURL(height: 45) small: thumbnailURL(height: 147) medium: thumbnailURL(height: 272) curator { displayName id profileImageURL(width: 150) } videoQualities { quality frameRate sourceURL } }  fragment ClipModelFragment on Clip { url slug title id durationSeconds viewCount game { id name displayName } broadcaster { displayName login id clipBroadcasterProfileImageUrl: profileImageURL(width: 150) roles { isPartner } stream { id viewersCount } } broadcast { id } video { id } playbackAccessToken(params: { playerType: \"clips\" platform: \"android\" } ) { value signature } videoOffsetSeconds isFeatured @include(if: \$includeClipIsFeatured) assets { __typename ...ClipAssetFragment } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment VerticalShelfFragment on VerticalShelf { content { edges { cursor trackingID node { __typename ... on Stream { __typename ...StreamModelWithFreeformTagsFragment broadcaster @include(if: \$includeGuestStarSessionDetails) { __typename ...GuestStarSessionDetailsFragment } } ... on Video { __typename ...VodModelFragment } ... on Clip { __typename ...ClipModelFragment } ... on Game { __typename ...GameModelFragment } ... on Tag { __typename ...TagModelFragment } } metadata { hasLive title { __typename ...ShelfTitleFragment } subtitle { __typename ...ShelfTitleFragment } } } pageInfo { hasNextPage } } contentContext { __typename ... on Game { __typename ...GameModelFragment } ... on Tag { __typename ...TagModelFragment } } id trackingID title { __typename ...ShelfTitleFragment } subtitle { __typename ...ShelfTitleFragment } type }  fragment VerticalShelfGroupFragment on VerticalShelfGroup { contentContext { __typename ... on Game { __typename ...GameModelFragment } ... on Tag { __typename ...TagModelFragment } } id trackingID title { __typename ...ShelfTitleFragment } subtitle { __typename ...ShelfTitleFragment } shelves { __typename ...VerticalShelfFragment } }"
  }
}
