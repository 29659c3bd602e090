/*
 * Describes one GraphQL query that reads a user's chat settings and the viewer's own restrictions
 * in that chat, for Apollo's runtime to send and parse. The query object holds only the optional
 * id variable. serializeVariables hands that variable to the generated variables adapter.
 * adapter() turns the JSON reply into the nested Data, User, ChatSettings,
 * AccountVerificationOptions and Self classes. OPERATION_DOCUMENT holds the query text and the
 * fragment definitions it spreads, so it and the selection tree in rootField must be changed
 * together with those adapters.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChatRestrictionsFromIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChatRestrictionsFromIdQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment
import tv.twitch.gql.selections.ChatRestrictionsFromIdQuerySelections
import tv.twitch.gql.type.ChatRestrictedReason
import tv.twitch.gql.type.ChatVerificationMode

data class ChatRestrictionsFromIdQuery(
  val id: Optional<String?> = Optional.Absent
) : Query<ChatRestrictionsFromIdQuery.Data> {
  /**
   * Returns a fixed string as is; nothing here derives it from OPERATION_DOCUMENT, so editing the
   * query text does not change it.
   */
  override fun id(): String = "393b6ccbb021b946112142a39f0649fccdec22eb62f58f1fcb40aa44711fd9e9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ChatRestrictionsFromId"

  override fun adapter(): Adapter<Data> = ChatRestrictionsFromIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(ChatRestrictionsFromIdQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChatRestrictionsFromIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val chatSettings: ChatSettings?,
    val self: Self?
  )

  data class ChatSettings(
    val accountVerificationOptions: AccountVerificationOptions,
    val followersOnlyDurationMinutes: Int?,
    val isSubscribersOnlyModeEnabled: Boolean,
    val isEmoteOnlyModeEnabled: Boolean,
    val slowModeDurationSeconds: Int?
  )

  data class AccountVerificationOptions(
    val emailVerificationMode: ChatVerificationMode,
    val __typename: String,
    val chatAccountVerificationOptionsFragment: ChatAccountVerificationOptionsFragment
  )

  data class Self(
    val chatRestrictedReasons: List<ChatRestrictedReason>?,
    val isFirstTimeChatter: Boolean?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query ChatRestrictionsFromId(\$id: ID) { user(id: \$id) { chatSettings { accountVerificationOptions { emailVerificationMode } followersOnlyDurationMinutes isSubscribersOnlyModeEnabled isEmoteOnlyModeEnabled slowModeDurationSeconds accountVerificationOptions { __typename ...ChatAccountVerificationOptionsFragment } } self { chatRestrictedReasons isFirstTimeChatter } } }  fragment PartialVerificationConfigFragment on ChatPartialVerificationConfig { minimumAccountAgeInMinutes minimumFollowerAgeInMinutes shouldRestrictBasedOnAccountAge shouldRestrictBasedOnFollowerAge shouldRestrictFirstTimeChatters }  fragment ChatAccountVerificationOptionsFragment on ChatAccountVerificationOptions { emailVerificationMode phoneVerificationMode partialEmailVerificationConfig { __typename ...PartialVerificationConfigFragment } partialPhoneVerificationConfig { __typename ...PartialVerificationConfigFragment } isModeratorExempt isSubscriberExempt isVIPExempt }"
  }
}
