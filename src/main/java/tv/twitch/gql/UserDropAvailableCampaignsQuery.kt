/*
 * Defines a GraphQL query, with no variables, that fetches the signed-in user's ID and the drop
 * campaigns available to them. Each campaign comes back with its __typename plus the fields spread
 * from DropCampaignModelFragment, and the response adapter reads these into Data. For this reason
 * OPERATION_DOCUMENT sends the fragment definition after the query text. rootField with its
 * selections object must describe the same fields as that text.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserDropAvailableCampaignsQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
import tv.twitch.gql.selections.UserDropAvailableCampaignsQuerySelections

class UserDropAvailableCampaignsQuery : Query<UserDropAvailableCampaignsQuery.Data> {
  override fun adapter(): Adapter<Data> = UserDropAvailableCampaignsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * With no constructor fields, any two instances of this class are equal, and hashCode uses the
   * class so that equal instances hash alike.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean =  other != null && other::class == UserDropAvailableCampaignsQuery::class

  override fun hashCode(): kotlin.Int = UserDropAvailableCampaignsQuery::class.hashCode()

  override fun id(): String = "22142a4b711a17a082919cf5885371b454494c2dc2de136c378c865ec4d9b194"

  override fun name(): String = "UserDropAvailableCampaignsQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(UserDropAvailableCampaignsQuerySelections.__root)
  .build()

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  /**
   * @param id The user's ID.
   * @param dropCampaigns Returns a list drop campaigns available to user.
   */
  data class CurrentUser(
    val id: String,
    val dropCampaigns: List<DropCampaign>?,
  )

  /**
   * Each list entry pairs the concrete GraphQL type name with the fragment's fields.
   */
  data class DropCampaign(
    val __typename: String,
    val dropCampaignModelFragment: DropCampaignModelFragment,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query UserDropAvailableCampaignsQuery { currentUser { id dropCampaigns { __typename ...DropCampaignModelFragment } } }  "+
        "fragment DropCampaignModelFragment on DropCampaign { id name game { id name boxArtURL(width: 285, height: 380) } owner { name } imageURL accountLinkURL detailsURL startAt endAt status self { isAccountConnected } summary { isPermanentlyDismissible } }"
  }
}
