package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ChatRestrictionsFromIdQuery

/**
 * Maps chatSettings. The two Boolean fields are required, and the two duration fields may be null.
 */
public object `ChatRestrictionsFromIdQuery_ResponseAdapter$ChatSettings` :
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
        // obj(true) buffers this nested object so its adapter can call rewind() and read it a
        // second time for its fragment.
        0 -> _accountVerificationOptions =
            `ChatRestrictionsFromIdQuery_ResponseAdapter$AccountVerificationOptions`.obj(
            true).fromJson(reader, customScalarAdapters)
        // A null or missing value here stays null, so callers have to tell "no limit set" apart
        // from 0 minutes themselves.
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
    // These three fields are required: a missing or null value throws NullPointerException. The
    // two durations are passed on as read, so null stays null.
    val accountVerificationOptions = _accountVerificationOptions!!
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
    // Keep the same obj(true) wrapping as in fromJson, so both directions handle this object the
    // same way.
    `ChatRestrictionsFromIdQuery_ResponseAdapter$AccountVerificationOptions`.obj(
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
