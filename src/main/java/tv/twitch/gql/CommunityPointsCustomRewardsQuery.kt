/*
 * Defines a GraphQL query, run through the Apollo runtime, that fetches one user's channel custom
 * rewards by user id, along with the nested classes the reply is parsed into. Apollo writes the id
 * variable through serializeVariables, sends the operation, then decodes the reply with adapter()
 * into Data, User, Channel, CommunityPointsSettings and CustomReward. The nullable levels let any
 * step of that chain be absent in the reply.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CommunityPointsCustomRewardsQuery_ResponseAdapter
import tv.twitch.gql.adapter.CommunityPointsCustomRewardsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.selections.CommunityPointsCustomRewardsQuerySelections

class CommunityPointsCustomRewardsQuery(
  val id: String
) : Query<CommunityPointsCustomRewardsQuery.Data> {
  override fun id(): String = "1d55428563a6fbb0be0667b3432dab3edb2f99fac7b70680f2bc6bbb4ef93ec8"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CommunityPointsCustomRewardsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    CommunityPointsCustomRewardsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      CommunityPointsCustomRewardsQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the selection tree to the root Query type under the response key data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    tv.twitch.gql.type.Query.type
  ).selections(CommunityPointsCustomRewardsQuerySelections.__root).build()

  /**
   * Only id is compared, so two queries for the same user are equal, which matches hashCode below.
   */
  override fun equals(other: Any?): Boolean = this === other || other is CommunityPointsCustomRewardsQuery && id == other.id

  override fun hashCode() = id.hashCode()

  override fun toString() = "CommunityPointsCustomRewardsQuery(id=$id)"

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val channel: Channel?
  )

  data class Channel(
    val communityPointsSettings: CommunityPointsSettings?
  )

  data class CommunityPointsSettings(
    val customRewards: List<CustomReward>?
  )

  /**
   * cost, the flags and defaultImage are non-null, so each reward in a reply must carry them,
   * while image, backgroundColor and prompt may be missing.
   */
  data class CustomReward(
    val id: String,
    val title: String,
    val image: Image?,
    val backgroundColor: String?,
    val cost: Int,
    val isEnabled: Boolean,
    val isInStock: Boolean,
    val isPaused: Boolean,
    val isSubOnly: Boolean,
    val isUserInputRequired: Boolean,
    val prompt: String?,
    val defaultImage: DefaultImage
  )

  /**
   * Shares its shape with DefaultImage, and both are filled through the same image fragment.
   */
  data class Image(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment
  )

  data class DefaultImage(
    val __typename: String,
    val communityPointsImageFragment: CommunityPointsImageFragment
  )

  companion object {
    /**
     * The query text and its fragment must keep the same fields as the selections and the response
     * adapter, since the adapter reads the reply by those fields.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CommunityPointsCustomRewardsQuery(\$id: ID!) { user(id: \$id) { channel { communityPointsSettings { customRewards { id title image { __typename ...CommunityPointsImageFragment } backgroundColor cost isEnabled isInStock isPaused isSubOnly isUserInputRequired prompt defaultImage { __typename ...CommunityPointsImageFragment } } } } } }  fragment CommunityPointsImageFragment on CommunityPointsImage { url url2x url4x }"
  }
}
