/*
 * Converts the broadcast-settings mutation response, which bundles five results: broadcast
 * settings, live-up notification, content tags, freeform tags and content policy. Data sends each
 * top-level key to its own adapter. UpdateBroadcastSettings and UpdateLiveUpNotification read
 * __typename and then rewind, so that a fragment adapter re-reads the whole object.
 * SetFreeformTags descends into Content, OnUser, FreeformTag and Error, and Content uses
 * __typename to decide whether the User-specific fields are parsed at all. Every toJson writes
 * keys in the same order as its RESPONSE_NAMES.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.UpdateBroadcastSettingsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.SetContentPolicyPropertiesErrorCode
import tv.twitch.gql.type.SetFreeformTagsErrorCode
import tv.twitch.gql.type.adapter.SetContentPolicyPropertiesErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.SetFreeformTagsErrorCode_ResponseAdapter

object UpdateBroadcastSettingsMutation_ResponseAdapter {
  object Data : Adapter<UpdateBroadcastSettingsMutation.Data> {
    /**
     * A key's position in this list picks the when branch. For example, the key "setFreeformTags"
     * makes selectName return 3, so SetFreeformTags parses it. Keys that the response leaves out
     * stay null in Data.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateBroadcastSettings", "updateLiveUpNotification", "setContentTags", "setFreeformTags", "setContentPolicyProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.Data {
      var _updateBroadcastSettings: UpdateBroadcastSettingsMutation.UpdateBroadcastSettings? = null
      var _updateLiveUpNotification: UpdateBroadcastSettingsMutation.UpdateLiveUpNotification? = null
      var _setContentTags: UpdateBroadcastSettingsMutation.SetContentTags? = null
      var _setFreeformTags: UpdateBroadcastSettingsMutation.SetFreeformTags? = null
      var _setContentPolicyProperties: UpdateBroadcastSettingsMutation.SetContentPolicyProperties? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The two fragment-bearing fields use obj(true), so their objects are buffered and their
          // adapters can call rewind(). The other three use plain obj() because they read each key
          // only once.
          0 -> _updateBroadcastSettings = UpdateBroadcastSettings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _updateLiveUpNotification = UpdateLiveUpNotification.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _setContentTags = SetContentTags.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _setFreeformTags = SetFreeformTags.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _setContentPolicyProperties = SetContentPolicyProperties.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five fields are nullable, so an empty data object {} builds a Data with every field
      // null and no exception.
      return UpdateBroadcastSettingsMutation.Data(
        updateBroadcastSettings = _updateBroadcastSettings,
        updateLiveUpNotification = _updateLiveUpNotification,
        setContentTags = _setContentTags,
        setFreeformTags = _setFreeformTags,
        setContentPolicyProperties = _setContentPolicyProperties
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.Data) {
      // Every key is written even when its value is null, because nullable() emits JSON null. The
      // output therefore always has these five keys, in this order.
      writer.name("updateBroadcastSettings")
      UpdateBroadcastSettings.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateBroadcastSettings)
      writer.name("updateLiveUpNotification")
      UpdateLiveUpNotification.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateLiveUpNotification)
      writer.name("setContentTags")
      SetContentTags.obj().nullable().toJson(writer, customScalarAdapters, value.setContentTags)
      writer.name("setFreeformTags")
      SetFreeformTags.obj().nullable().toJson(writer, customScalarAdapters, value.setFreeformTags)
      writer.name("setContentPolicyProperties")
      SetContentPolicyProperties.obj().nullable().toJson(writer, customScalarAdapters, value.setContentPolicyProperties)
    }
  }

  object UpdateBroadcastSettings : Adapter<UpdateBroadcastSettingsMutation.UpdateBroadcastSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.UpdateBroadcastSettings {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() returns to the start of the buffered object, so the fragment adapter sees every
      // key, including those the loop skipped. This only works because Data read this field with
      // obj(true).
      reader.rewind()
      val _updateBroadcastSettingsFragment = UpdateBroadcastSettingsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException if the object lacked __typename, even though the
      // fragment itself parsed.
      return UpdateBroadcastSettingsMutation.UpdateBroadcastSettings(
        __typename = __typename!!,
        updateBroadcastSettingsFragment = _updateBroadcastSettingsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.UpdateBroadcastSettings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are appended to the current object right after __typename, not
      // nested under a key.
      UpdateBroadcastSettingsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.toJson(writer, customScalarAdapters, value.updateBroadcastSettingsFragment)
    }
  }

  /**
   * Uses the same read pattern as UpdateBroadcastSettings, with UpdateLiveUpNotificationFragment
   * reading the rewound object.
   */
  object UpdateLiveUpNotification : Adapter<UpdateBroadcastSettingsMutation.UpdateLiveUpNotification> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.UpdateLiveUpNotification {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has consumed the object up to its end. Without rewinding, the fragment
      // adapter would find no keys left to read.
      reader.rewind()
      val _updateLiveUpNotificationFragment = UpdateLiveUpNotificationFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.fromJson(reader, customScalarAdapters)

      return UpdateBroadcastSettingsMutation.UpdateLiveUpNotification(
        __typename = __typename!!,
        updateLiveUpNotificationFragment = _updateLiveUpNotificationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.UpdateLiveUpNotification) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UpdateLiveUpNotificationFragmentImpl_ResponseAdapter.UpdateLiveUpNotificationFragment.toJson(writer, customScalarAdapters, value.updateLiveUpNotificationFragment)
    }
  }

  /**
   * SetContentTags reports only __typename, and the object must still contain it, or __typename!!
   * throws.
   */
  object SetContentTags : Adapter<UpdateBroadcastSettingsMutation.SetContentTags> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.SetContentTags {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateBroadcastSettingsMutation.SetContentTags(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.SetContentTags) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object SetFreeformTags : Adapter<UpdateBroadcastSettingsMutation.SetFreeformTags> {
    /**
     * content is index 0 and error is index 1. A response can carry both, either or neither, and
     * each missing one stays null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("content", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.SetFreeformTags {
      var _content: UpdateBroadcastSettingsMutation.Content? = null
      var _error: UpdateBroadcastSettingsMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Content is buffered with obj(true) because Content.fromJson rewinds to read the
          // User-only fields after checking __typename.
          0 -> _content = Content.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateBroadcastSettingsMutation.SetFreeformTags(
        content = _content,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.SetFreeformTags) {
      writer.name("content")
      Content.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Content : Adapter<UpdateBroadcastSettingsMutation.Content> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.Content {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // onUser stays null unless the type condition below holds. For example, a __typename of
      // "User" satisfies possibleTypes("User") and the fields are parsed, while any other typename
      // leaves onUser null.
      var _onUser: UpdateBroadcastSettingsMutation.OnUser? = null
      // The check is evaluated with the operation variables and context held in
      // customScalarAdapters.adapterContext, and it runs before the __typename!! check in the
      // return below.
      if (possibleTypes("User").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding lets OnUser read freeformTags from the same object after the loop has consumed
        // it.
        reader.rewind()
        _onUser = OnUser.fromJson(reader, customScalarAdapters)
      }

      return UpdateBroadcastSettingsMutation.Content(
        __typename = __typename!!,
        onUser = _onUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // onUser is written only when present, and its fields go into the same object as __typename.
      // This mirrors the conditional read.
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
    }
  }

  /**
   * Reads the User-specific part of Content. It runs only on the rewound, buffered object, so it
   * sees the same keys that Content has just walked.
   */
  object OnUser : Adapter<UpdateBroadcastSettingsMutation.OnUser> {
    private val RESPONSE_NAMES: List<String> = listOf("freeformTags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.OnUser {
      var _freeformTags: List<UpdateBroadcastSettingsMutation.FreeformTag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // freeformTags is a nullable list of non-null objects: [] gives an empty list, null
          // gives null, and FreeformTag reads each element inside obj().
          0 -> _freeformTags = FreeformTag.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateBroadcastSettingsMutation.OnUser(
        freeformTags = _freeformTags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.OnUser) {
      writer.name("freeformTags")
      FreeformTag.obj().list().nullable().toJson(writer, customScalarAdapters, value.freeformTags)
    }
  }

  object FreeformTag : Adapter<UpdateBroadcastSettingsMutation.FreeformTag> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.FreeformTag {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each tag needs a name. An element like {} throws NullPointerException at _name!!, and the
      // exception propagates out of every enclosing fromJson.
      return UpdateBroadcastSettingsMutation.FreeformTag(
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.FreeformTag) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Error : Adapter<UpdateBroadcastSettingsMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code", "failedFreeformTagNames")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.Error {
      var _code: SetFreeformTagsErrorCode? = null
      var _failedFreeformTagNames: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = SetFreeformTagsErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but its elements are read with the non-null
          // StringAdapter.
          1 -> _failedFreeformTagNames = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required and failedFreeformTagNames is optional. An object with only code builds
      // an Error with a null name list, while a missing code throws at _code!!.
      return UpdateBroadcastSettingsMutation.Error(
        code = _code!!,
        failedFreeformTagNames = _failedFreeformTagNames
      )
    }

    /**
     * Writes code first and then failedFreeformTagNames, which appears as JSON null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.Error) {
      writer.name("code")
      SetFreeformTagsErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("failedFreeformTagNames")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.failedFreeformTagNames)
    }
  }

  object SetContentPolicyProperties : Adapter<UpdateBroadcastSettingsMutation.SetContentPolicyProperties> {
    /**
     * Unlike the other results, error here is an enum value read directly rather than an object.
     * __typename is index 0 and error is index 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBroadcastSettingsMutation.SetContentPolicyProperties {
      var __typename: String? = null
      var _error: SetContentPolicyPropertiesErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The error code is wrapped with nullable(), so a JSON null and a missing key both leave
          // error null, while __typename stays required.
          1 -> _error = SetContentPolicyPropertiesErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateBroadcastSettingsMutation.SetContentPolicyProperties(
        __typename = __typename!!,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBroadcastSettingsMutation.SetContentPolicyProperties) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("error")
      SetContentPolicyPropertiesErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }
}

