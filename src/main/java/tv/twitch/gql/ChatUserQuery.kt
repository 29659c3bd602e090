/*
 * Defines the Apollo Kotlin query that fetches one user by id or login and, when giftSubEnabled is
 * true, also fetches gift subscription products for a second user looked up by channelId.
 * serializeVariables hands the four variables to ChatUserQuery_VariablesAdapter. adapter() parses
 * the JSON reply through ChatUserQuery_ResponseAdapter into Data, User, Channel and
 * SubscriptionProduct. rootField() pairs the schema Query type with the precompiled selections.
 * The hand-written equals and hashCode compare every field, so two queries with the same variables
 * count as equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatUserQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatUserQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StandardGiftSubscriptionProductFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.selections.ChatUserQuerySelections

/**
 * Optional.Absent is Apollo's marker for a variable that is not set, which differs from
 * Present(null). The document declares userId, login and channelId as nullable, while
 * giftSubEnabled is Boolean! and has no default.
 */
data class ChatUserQuery(
  val userId: Optional<String?> = Optional.Absent,
  val login: Optional<String?> = Optional.Absent,
  val channelId: Optional<String?> = Optional.Absent,
  val giftSubEnabled: Boolean,
) : Query<ChatUserQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the variables object from this instance's properties, so a change to the constructor
    // must match the generated variables adapter.
    ChatUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = ChatUserQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the precompiled selection tree under the field "data" of the schema Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(ChatUserQuerySelections.__root)
  .build()

  /**
   * @param channel Only selected when [giftSubEnabled] is true.
   */
  data class Data(
    val user: User?,
    val channel: Channel?,
  ) : Query.Data

  /**
   * Holds the type name and the UserModelFragment fields taken from the `...UserModelFragment`
   * spread.
   */
  data class User(
    val __typename: String,
    val userModelFragment: UserModelFragment,
  )

  /**
   * Comes from the alias `channel: user(id: $channelId)`, so it is a User looked up by channelId.
   * Both the list and each of its entries may be null.
   */
  data class Channel(
    val subscriptionProducts: List<SubscriptionProduct?>?,
  )

  data class SubscriptionProduct(
    val __typename: String,
    val standardGiftSubscriptionProductFragment: StandardGiftSubscriptionProductFragment,
  ) {
    /**
     * Equal only when both the type name and the fragment data match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriptionProduct) return false
      if (__typename != other.__typename) return false
      if (standardGiftSubscriptionProductFragment !=
          other.standardGiftSubscriptionProductFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Mixes the fragment hash into the type-name hash with the usual factor of 31.
      result = 31 * result +standardGiftSubscriptionProductFragment.hashCode()
      return result
    }
  }

  /**
   * Compares all four variables, which keeps equality in step with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChatUserQuery) return false
    if (userId != other.userId) return false
    if (login != other.login) return false
    if (channelId != other.channelId) return false
    if (giftSubEnabled != other.giftSubEnabled) return false
    return true
  }

  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result +login.hashCode()
    result = 31 * result +channelId.hashCode()
    result = 31 * result +giftSubEnabled.hashCode()
    return result
  }

  override fun toString(): String = "ChatUserQuery(userId=$userId, login=$login, channelId=$channelId, giftSubEnabled=$giftSubEnabled)"

  companion object {
    /**
     * Constant returned by id().
     */
    const val OPERATION_ID: String = "0594c3b3aa87164de7ff2bb07c2472a948fd2954dc0d3a4d06ea2fa56aa245e3"

    val OPERATION_DOCUMENT: String
      get() = "query ChatUserQuery(\$userId: ID, \$login: String, \$channelId: ID, \$giftSubEnabled: Boolean!) { user(id: \$userId, login: \$login) { __typename ...UserModelFragment } channel: user(id: \$channelId) @include(if: \$giftSubEnabled) { subscriptionProducts { __typename ...StandardGiftSubscriptionProductFragment } } }  fragment UserModelFragment on User { id login displayName primaryColorHex chatColor description profileImageURL(width: 300) bannerImageURL roles { isStaff } createdAt hasTurbo }  fragment OfferEligibilityFragment on Offer { platform eligibility { isEligible reasonCode } }  fragment PreviewOfferFragment on Offer { __typename id ...OfferEligibilityFragment listing { chargeModel { credit { creditType } external { previewSKU provider } } } giftType quantity { min max } }  fragment StandardGiftSubscriptionProductFragment on SubscriptionProduct { id tier emotes { id } gifting { standard(recipientID: \$userId, recipientLogin: \$login) { offer { __typename ...PreviewOfferFragment } } } }"

    /**
     * Must match the operation name inside the document text.
     */
    const val OPERATION_NAME: String = "ChatUserQuery"
  }
}
