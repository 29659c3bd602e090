/*
 * Fetches the full model of one VOD through a single VodModelFragment spread, which in turn nests
 * channel, tag and thumbnail fragments. The data covers the owner channel and its current stream,
 * game and content tags, the viewer's saved position, thumbnails at two sizes, and resource
 * restrictions. The flow is the same as the sibling queries: variables out through the variables
 * adapter, and the reply decoded into Data → Video → VodModelFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.VodModelQuery_ResponseAdapter
import tv.twitch.gql.adapter.VodModelQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.VodModelQuerySelections

data class VodModelQuery(
  val vodId: String,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent,
) : Query<VodModelQuery.Data> {
  override fun id(): String = "21427c51e597cb412b2c1a79d12252c0f9388975141c476a5b13077d5f4eb979"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "VodModelQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VodModelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VodModelQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(VodModelQuerySelections.__root)
    .build()

  data class Data(val video: Video?) : Query.Data

  /**
   * The whole video payload sits in vodModelFragment; only __typename is stored directly on this
   * wrapper.
   */
  data class Video(val __typename: String, val vodModelFragment: VodModelFragment)

  companion object {
    /**
     * Aliases rename fields in the reply: vodDate is createdAt, vodTitle is title, vodViewCount is
     * viewCount, and channelId is the owner's id. previewThumbnailURL is fetched twice, as Medium
     * at 320×180 and Large at 640×360. ChannelModelFragment adds the stream id and game on top of
     * ChannelModelWithoutStreamModelFragment. Every spread must keep a matching definition in this
     * string.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query VodModelQuery(${'$'}vodId: ID!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { video(id: ${'$'}vodId) { __typename ...VodModelFragment } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
