/*
 * Converts the update-content-labels mutation response between JSON and its data classes. Data
 * reads two independent, nullable results. setContentClassificationLabels holds an optional error,
 * and that error carries a required code and message. updateBroadcastSettings reads __typename,
 * then rewinds and passes the same object to the broadcast settings fragment adapter. Only this
 * path is wrapped with obj(true), the buffering that the rewind needs; the error path uses plain
 * obj().
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateContentLabelsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment
import tv.twitch.gql.type.SetContentClassificationLabelsErrorCode
import tv.twitch.gql.type.adapter.SetContentClassificationLabelsErrorCode_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragmentImpl_ResponseAdapter
object UpdateContentLabelsMutation_ResponseAdapter {
object Data : Adapter<UpdateContentLabelsMutation.Data> {
  /**
   * The position of each name is the number matched in the when below: 0 for
   * setContentClassificationLabels, 1 for updateBroadcastSettings.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "setContentClassificationLabels",
    "updateBroadcastSettings",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContentLabelsMutation.Data {
    var setContentClassificationLabels: UpdateContentLabelsMutation.SetContentClassificationLabels? = null
    var updateBroadcastSettings: UpdateContentLabelsMutation.UpdateBroadcastSettings? = null

    while (true) {
      // Keys may arrive in either order; for example, if updateBroadcastSettings comes first,
      // selectName returns 1 and then 0, and each result fills its own variable.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> setContentClassificationLabels = SetContentClassificationLabels.obj().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers this object so UpdateBroadcastSettings.fromJson can rewind it; the
        // setContentClassificationLabels branch needs no buffering because its adapters never
        // rewind.
        1 -> updateBroadcastSettings = UpdateBroadcastSettings.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either result may be null here, when its key was missing or JSON null, and this does not
    // affect the other result.
    return UpdateContentLabelsMutation.Data(
      setContentClassificationLabels = setContentClassificationLabels,
      updateBroadcastSettings = updateBroadcastSettings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.Data,
  ) {
    // Both keys are always written, in this order, with null values written as JSON null.
    writer.name("setContentClassificationLabels")
    SetContentClassificationLabels.obj().nullable().toJson(writer, customScalarAdapters, value.setContentClassificationLabels)

    writer.name("updateBroadcastSettings")
    UpdateBroadcastSettings.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.updateBroadcastSettings)
  }
}

object Error : Adapter<UpdateContentLabelsMutation.Error> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "code",
    "message",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContentLabelsMutation.Error {
    // code and message start null and must both be set by the loop, or the !! checks below throw.
    var code: SetContentClassificationLabelsErrorCode? = null
    var message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The code value is read by SetContentClassificationLabelsErrorCode_ResponseAdapter, the
        // same adapter that toJson uses to write it.
        0 -> code = SetContentClassificationLabelsErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing code or message throws NullPointerException, so every error object must carry both
    // keys.
    return UpdateContentLabelsMutation.Error(
      code = code!!,
      message = message!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.Error,
  ) {
    writer.name("code")
    SetContentClassificationLabelsErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}

object SetContentClassificationLabels : Adapter<UpdateContentLabelsMutation.SetContentClassificationLabels> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "error",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateContentLabelsMutation.SetContentClassificationLabels {
    var error: UpdateContentLabelsMutation.Error? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or missing error key yields error = null; the required-field checks in Error
        // apply only when an error object is present.
        0 -> error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateContentLabelsMutation.SetContentClassificationLabels(
      error = error
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.SetContentClassificationLabels,
  ) {
    writer.name("error")
    Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
  }
}

object UpdateBroadcastSettings : Adapter<UpdateContentLabelsMutation.UpdateBroadcastSettings> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateContentLabelsMutation.UpdateBroadcastSettings {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only __typename is matched here; the other keys are left for the fragment adapter after
        // the rewind.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object, so start over
    reader.rewind()
    val updateBroadcastSettingsFragment = UpdateBroadcastSettingsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.fromJson(reader, customScalarAdapters)

    // __typename!! throws NullPointerException if the object had no __typename key.
    return UpdateContentLabelsMutation.UpdateBroadcastSettings(
      __typename = __typename!!,
      updateBroadcastSettingsFragment = updateBroadcastSettingsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateContentLabelsMutation.UpdateBroadcastSettings,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment adds its fields to the object that holds __typename, with no key of its own.
    UpdateBroadcastSettingsFragmentImpl_ResponseAdapter.UpdateBroadcastSettingsFragment.toJson(writer, customScalarAdapters, value.updateBroadcastSettingsFragment)
  }
}
}
