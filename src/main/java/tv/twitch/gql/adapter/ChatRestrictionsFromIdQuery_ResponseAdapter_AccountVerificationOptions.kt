package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.ChatRestrictionsFromIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment
import tv.twitch.gql.fragment.`ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter$ChatAccountVerificationOptionsFragment`
import tv.twitch.gql.type.ChatVerificationMode
import tv.twitch.gql.type.adapter.ChatVerificationMode_ResponseAdapter

/**
 * Maps one accountVerificationOptions object to AccountVerificationOptions, together with the
 * fields of ChatAccountVerificationOptionsFragment read from that same object.
 */
public object `ChatRestrictionsFromIdQuery_ResponseAdapter$AccountVerificationOptions` :
    Adapter<ChatRestrictionsFromIdQuery.AccountVerificationOptions> {
  private val RESPONSE_NAMES: List<String> = listOf("emailVerificationMode", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.AccountVerificationOptions {
    var _emailVerificationMode: ChatVerificationMode? = null
    var __typename: String? = null
    var chatAccountVerificationOptionsFragment: ChatAccountVerificationOptionsFragment? = null
    while (true) {
      // Each match fills one field; any other result from selectName ends the loop, so both the
      // listed names and the key order decide what gets read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _emailVerificationMode =
            ChatVerificationMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> __typename =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again to pick up the fragment's fields.
    reader.rewind()
    // This rewind only works because ChatSettings wraps this adapter in obj(true), which buffers
    // the object. Dropping that flag there would break this second read.
    chatAccountVerificationOptionsFragment =
        `ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter$ChatAccountVerificationOptionsFragment`.fromJson(reader,
            customScalarAdapters)
    // If emailVerificationMode is missing or null, this throws NullPointerException instead of
    // building a partial object. __typename below is checked the same way.
    val emailVerificationMode = _emailVerificationMode!!

    return ChatRestrictionsFromIdQuery.AccountVerificationOptions(
      emailVerificationMode = emailVerificationMode,
      __typename = __typename!!,
      chatAccountVerificationOptionsFragment = chatAccountVerificationOptionsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.AccountVerificationOptions,
  ) {
    writer.name("emailVerificationMode")
    ChatVerificationMode_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.emailVerificationMode)

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Writes the fragment's fields into the same JSON object, with no name of its own, so the
    // output stays flat like the input.
    `ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter$ChatAccountVerificationOptionsFragment`.toJson(writer,
        customScalarAdapters, value.chatAccountVerificationOptionsFragment)
  }
}
