package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ChatVerificationMode
import tv.twitch.gql.type.adapter.ChatVerificationMode_ResponseAdapter

/**
 * Reads and writes the verification-options fragment object; every one of its seven fields is
 * required, so an absent key fails the read rather than yielding a default.
 */
object ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter_ChatAccountVerificationOptionsFragment :
    Adapter<ChatAccountVerificationOptionsFragment> {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches below; reordering the list without the branches routes values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "emailVerificationMode",
    "phoneVerificationMode",
    "partialEmailVerificationConfig",
    "partialPhoneVerificationConfig",
    "isModeratorExempt",
    "isSubscriberExempt",
    "isVIPExempt"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatAccountVerificationOptionsFragment {
    var _emailVerificationMode: ChatVerificationMode? = null
    var _phoneVerificationMode: ChatVerificationMode? = null
    var _partialEmailVerificationConfig: ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig? = null
    var _partialPhoneVerificationConfig: ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig? = null
    var _isModeratorExempt: Boolean? = null
    var _isSubscriberExempt: Boolean? = null
    var _isVIPExempt: Boolean? = null
    // Keys may arrive in any order; the loop ends on the first name not in the list, which is also
    // how the end of the object is reached.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _emailVerificationMode =
            ChatVerificationMode_ResponseAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> _phoneVerificationMode =
            ChatVerificationMode_ResponseAdapter.fromJson(reader,
            customScalarAdapters)
        // obj(true) wraps the nested adapter so the nested object's fields are buffered, letting
        // its own adapter rewind and read them twice.
        2 -> _partialEmailVerificationConfig =
            ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter_PartialEmailVerificationConfig.obj(true).fromJson(reader,
            customScalarAdapters)
        3 -> _partialPhoneVerificationConfig =
            ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter_PartialPhoneVerificationConfig.obj(true).fromJson(reader,
            customScalarAdapters)
        4 -> _isModeratorExempt = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _isSubscriberExempt = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _isVIPExempt = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves its variable null, and the !! here throws NullPointerException instead
    // of building a partial object.
    return ChatAccountVerificationOptionsFragment(
      emailVerificationMode = _emailVerificationMode!!,
      phoneVerificationMode = _phoneVerificationMode!!,
      partialEmailVerificationConfig = _partialEmailVerificationConfig!!,
      partialPhoneVerificationConfig = _partialPhoneVerificationConfig!!,
      isModeratorExempt = _isModeratorExempt!!,
      isSubscriberExempt = _isSubscriberExempt!!,
      isVIPExempt = _isVIPExempt!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatAccountVerificationOptionsFragment
  ) {
    // Field names are written in the same order as RESPONSE_NAMES, so output read back by fromJson
    // fills every field.
    writer.name("emailVerificationMode")
    ChatVerificationMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.emailVerificationMode)
    writer.name("phoneVerificationMode")
    ChatVerificationMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.phoneVerificationMode)
    writer.name("partialEmailVerificationConfig")
    ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter_PartialEmailVerificationConfig.obj(true).toJson(writer, customScalarAdapters, value.partialEmailVerificationConfig)
    writer.name("partialPhoneVerificationConfig")
    ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter_PartialPhoneVerificationConfig.obj(true).toJson(writer, customScalarAdapters, value.partialPhoneVerificationConfig)
    writer.name("isModeratorExempt")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isModeratorExempt)
    writer.name("isSubscriberExempt")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriberExempt)
    writer.name("isVIPExempt")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isVIPExempt)
  }
}
