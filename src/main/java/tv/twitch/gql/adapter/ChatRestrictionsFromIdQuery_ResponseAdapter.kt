/*
 * Converts the JSON response of the chat restrictions query to and from its model classes. Data
 * holds an optional User, and User holds optional ChatSettings and Self; ChatSettings in turn
 * requires AccountVerificationOptions. AccountVerificationOptions reads its own fields, rewinds
 * and lets the account verification fragment adapter parse the same object, so ChatSettings reads
 * it through obj(true). Required fields are checked with !! after the read loop, so a missing one
 * throws NullPointerException. toJson writes every field name in list order, including those that
 * are null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatRestrictionsFromIdQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment
import tv.twitch.gql.type.ChatRestrictedReason
import tv.twitch.gql.type.ChatVerificationMode
import tv.twitch.gql.type.adapter.ChatRestrictedReason_ResponseAdapter
import tv.twitch.gql.type.adapter.ChatVerificationMode_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter
object ChatRestrictionsFromIdQuery_ResponseAdapter {
/**
 * Keeps emailVerificationMode and __typename beside the fragment value that is parsed from the
 * same JSON object.
 */
public object AccountVerificationOptions :
    Adapter<ChatRestrictionsFromIdQuery.AccountVerificationOptions> {
  /**
   * Index 0 is emailVerificationMode and index 1 is __typename, in line with the when branches
   * below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("emailVerificationMode", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.AccountVerificationOptions {
    // The leading underscores mark values still unchecked; the required ones are asserted after
    // parsing.
    var _emailVerificationMode: ChatVerificationMode? = null
    var __typename: String? = null
    var chatAccountVerificationOptionsFragment: ChatAccountVerificationOptionsFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The enum adapter is not wrapped with nullable(), so a JSON null here is not accepted as
        // a missing value.
        0 -> _emailVerificationMode =
            ChatVerificationMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> __typename =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again to pick up the fragment's fields.
    reader.rewind()
    // Needs the buffered reader from obj(true) in ChatSettings; otherwise rewind could not return
    // to the start of this object.
    chatAccountVerificationOptionsFragment =
        ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.fromJson(reader,
            customScalarAdapters)
    // Checked only after the fragment is parsed, so a missing emailVerificationMode throws after
    // all of the object has been read.
    val emailVerificationMode = _emailVerificationMode!!

    return ChatRestrictionsFromIdQuery.AccountVerificationOptions(
      emailVerificationMode = emailVerificationMode,
      __typename = __typename!!,
      chatAccountVerificationOptionsFragment = chatAccountVerificationOptionsFragment
    )
  }

  /**
   * Writes emailVerificationMode and then __typename, followed by the fragment's fields in the
   * same object. The obj wrapper supplies the braces.
   */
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

    ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter.ChatAccountVerificationOptionsFragment.toJson(writer,
        customScalarAdapters, value.chatAccountVerificationOptionsFragment)
  }
}

/**
 * Holds the channel's chat restriction settings. The two durations may be null, but the
 * verification options and both mode flags are required.
 */
public object ChatSettings :
    Adapter<ChatRestrictionsFromIdQuery.ChatSettings> {
  private val RESPONSE_NAMES: List<String> = listOf("accountVerificationOptions",
      "followersOnlyDurationMinutes", "isSubscribersOnlyModeEnabled", "isEmoteOnlyModeEnabled",
      "slowModeDurationSeconds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.ChatSettings {
    var _accountVerificationOptions: ChatRestrictionsFromIdQuery.AccountVerificationOptions? = null
    var _followersOnlyDurationMinutes: Int? = null
    var _isSubscribersOnlyModeEnabled: Boolean? = null
    var _isEmoteOnlyModeEnabled: Boolean? = null
    var _slowModeDurationSeconds: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Wrapped with obj(true) and no nullable(), so this object must be present and may not be
        // null. Buffering lets AccountVerificationOptions rewind.
        0 -> _accountVerificationOptions =
            AccountVerificationOptions.obj(
            true).fromJson(reader, customScalarAdapters)
        // NullableIntAdapter accepts JSON null, and an absent field also stays null; for example,
        // {"followersOnlyDurationMinutes": null} gives null.
        1 -> _followersOnlyDurationMinutes = NullableIntAdapter.fromJson(reader,
            customScalarAdapters)
        2 -> _isSubscribersOnlyModeEnabled = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> _isEmoteOnlyModeEnabled = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        4 -> _slowModeDurationSeconds = NullableIntAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // These !! checks run in order, so a missing accountVerificationOptions throws before the two
    // boolean flags are checked.
    val accountVerificationOptions = _accountVerificationOptions!!
    // Passed through unchecked, since null is a legal value for this duration.
    val followersOnlyDurationMinutes = _followersOnlyDurationMinutes
    val isSubscribersOnlyModeEnabled = _isSubscribersOnlyModeEnabled!!
    val isEmoteOnlyModeEnabled = _isEmoteOnlyModeEnabled!!
    val slowModeDurationSeconds = _slowModeDurationSeconds
    return ChatRestrictionsFromIdQuery.ChatSettings(
      accountVerificationOptions = accountVerificationOptions,
      followersOnlyDurationMinutes = followersOnlyDurationMinutes,
      isSubscribersOnlyModeEnabled = isSubscribersOnlyModeEnabled,
      isEmoteOnlyModeEnabled = isEmoteOnlyModeEnabled,
      slowModeDurationSeconds = slowModeDurationSeconds
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.ChatSettings,
  ) {
    writer.name("accountVerificationOptions")
    AccountVerificationOptions.obj(
        true).toJson(writer, customScalarAdapters, value.accountVerificationOptions)

    writer.name("followersOnlyDurationMinutes")
    NullableIntAdapter.toJson(writer, customScalarAdapters,
        value.followersOnlyDurationMinutes)

    writer.name("isSubscribersOnlyModeEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters,
        value.isSubscribersOnlyModeEnabled)

    writer.name("isEmoteOnlyModeEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteOnlyModeEnabled)

    writer.name("slowModeDurationSeconds")
    NullableIntAdapter.toJson(writer, customScalarAdapters,
        value.slowModeDurationSeconds)
  }
}

/**
 * The only top-level field is user, which may be null.
 */
public object Data :
    Adapter<ChatRestrictionsFromIdQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.Data {
    var _user: ChatRestrictionsFromIdQuery.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user =
            User.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Copied unchecked; Data accepts a null user, so {} yields Data(user = null).
    val user = _user
    return ChatRestrictionsFromIdQuery.Data(
      user = user
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.Data,
  ) {
    writer.name("user")
    User.obj().nullable().toJson(writer,
        customScalarAdapters, value.user)
  }
}

/**
 * Holds the viewer's restriction state. Both fields are optional.
 */
public object Self :
    Adapter<ChatRestrictionsFromIdQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("chatRestrictedReasons", "isFirstTimeChatter")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.Self {
    var _chatRestrictedReasons: List<ChatRestrictedReason>? = null
    var _isFirstTimeChatter: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list may be null, but its elements may not: the enum adapter has no nullable()
        // wrapper inside list().
        0 -> _chatRestrictedReasons =
            ChatRestrictedReason_ResponseAdapter.list().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> _isFirstTimeChatter = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    val chatRestrictedReasons = _chatRestrictedReasons
    val isFirstTimeChatter = _isFirstTimeChatter
    return ChatRestrictionsFromIdQuery.Self(
      chatRestrictedReasons = chatRestrictedReasons,
      isFirstTimeChatter = isFirstTimeChatter
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.Self,
  ) {
    writer.name("chatRestrictedReasons")
    ChatRestrictedReason_ResponseAdapter.list().nullable().toJson(writer,
        customScalarAdapters, value.chatRestrictedReasons)

    // Writes JSON null when isFirstTimeChatter is null, so the key is always present in the
    // output.
    writer.name("isFirstTimeChatter")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFirstTimeChatter)
  }
}

/**
 * chatSettings and self are parsed independently, and each may be null on its own.
 */
public object User :
    Adapter<ChatRestrictionsFromIdQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("chatSettings", "self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.User {
    var _chatSettings: ChatRestrictionsFromIdQuery.ChatSettings? = null
    var _self: ChatRestrictionsFromIdQuery.Self? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Uses plain obj() because ChatSettings never rewinds; only its nested verification
        // options need a buffered reader.
        0 -> _chatSettings =
            ChatSettings.obj().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> _self =
            Self.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    val chatSettings = _chatSettings
    val self = _self
    return ChatRestrictionsFromIdQuery.User(
      chatSettings = chatSettings,
      self = self
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.User,
  ) {
    writer.name("chatSettings")
    ChatSettings.obj().nullable().toJson(writer,
        customScalarAdapters, value.chatSettings)

    writer.name("self")
    Self.obj().nullable().toJson(writer,
        customScalarAdapters, value.self)
  }
}
}
