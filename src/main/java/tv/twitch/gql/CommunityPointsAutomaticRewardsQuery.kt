/*
 * Defines a GraphQL query that fetches the automatic community-points rewards for one user's
 * channel, looked up by user id. The class supplies the operation text, a fixed operation id, and
 * the adapters that write variables and parse the response. The response is parsed into nested
 * types: Data, User, Channel, CommunityPointsSettings, then a list of AutomaticReward. Each
 * nullable level matches a nullable field in the query, so callers must null-check the whole
 * chain.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.CommunityPointsAutomaticRewardsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommunityPointsAutomaticRewardsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.selections.CommunityPointsAutomaticRewardsQuerySelections
import tv.twitch.gql.type.CommunityPointsAutomaticRewardType

/**
 * id is written as the $id variable (ID!) passed to user(id:).
 */
data class CommunityPointsAutomaticRewardsQuery(
  val id: String,
) : Query<CommunityPointsAutomaticRewardsQuery.Data> {
  override fun id(): String = "decded0f840711a641ffd6096ea96bafea02857bf52925231d8197096601a8f0"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CommunityPointsAutomaticRewardsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = CommunityPointsAutomaticRewardsQuery_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  /**
   * obj(false) wraps the generated Data adapter as an unbuffered object adapter for the top-level
   * response.
   */
  override fun adapter(): Adapter<Data> = CommunityPointsAutomaticRewardsQuery_ResponseAdapter.Data.obj(false)

  /**
   * Describes the root data field of schema type Query with the generated selections, which must
   * mirror OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(CommunityPointsAutomaticRewardsQuerySelections.__root)
    .build()

  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val channel: Channel?,
  )

  data class Channel(
    val communityPointsSettings: CommunityPointsSettings?,
  )

  data class CommunityPointsSettings(
    val automaticRewards: List<AutomaticReward>?,
  )

  /**
   * image, backgroundColor and cost may be null, while their default counterparts are non-null, so
   * those defaults remain available when a custom value is missing.
   */
  data class AutomaticReward(
    val id: String,
    val type: CommunityPointsAutomaticRewardType,
    val image: Image?,
    val backgroundColor: String?,
    val cost: Int?,
    val minimumCost: Int,
    val isEnabled: Boolean,
    val defaultBackgroundColor: String,
    val defaultCost: Int,
    val defaultImage: DefaultImage,
  )

  data class Image(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment,
  )

  data class DefaultImage(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment,
  )

  companion object {
    /**
     * The text is rebuilt on each access; any field added here needs matching data-class
     * properties and adapter support.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CommunityPointsAutomaticRewardsQuery(${'$'}id: ID!) { user(id: ${'$'}id) { channel { communityPointsSettings { automaticRewards { id type image { __typename ...CommunityPointsImageFragment } backgroundColor cost minimumCost isEnabled defaultBackgroundColor defaultCost defaultImage { __typename ...CommunityPointsImageFragment } } } } } }  fragment CommunityPointsImageFragment on CommunityPointsImage { url url2x url4x }"
  }
}
