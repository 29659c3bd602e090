/*
 * Converts the result of PermanentlyDismissDropMutation between JSON and its models. Data holds an
 * optional setDropsCommunityHighlightToHidden object, whose adapter reads one optional isHidden
 * flag. Both levels use the same pattern: loop over the known keys, store each value found, and
 * build the model once selectName stops matching. Because nothing is marked required, a response
 * lacking any of these keys still parses, with nulls in place.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PermanentlyDismissDropMutation

object PermanentlyDismissDropMutation_ResponseAdapter {
  object Data : Adapter<PermanentlyDismissDropMutation.Data> {
    /**
     * The list index is what selectName returns. Here only index 0 exists, so adding a field means
     * extending both this list and the when branches in step.
     */
    private val RESPONSE_NAMES: List<String> = listOf("setDropsCommunityHighlightToHidden")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PermanentlyDismissDropMutation.Data {
      var _setDropsCommunityHighlightToHidden: PermanentlyDismissDropMutation.SetDropsCommunityHighlightToHidden? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets the server return null for the mutation result without an exception.
          0 -> _setDropsCommunityHighlightToHidden = SetDropsCommunityHighlightToHidden.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PermanentlyDismissDropMutation.Data(
        setDropsCommunityHighlightToHidden = _setDropsCommunityHighlightToHidden
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PermanentlyDismissDropMutation.Data) {
      writer.name("setDropsCommunityHighlightToHidden")
      SetDropsCommunityHighlightToHidden.obj().nullable().toJson(writer, customScalarAdapters, value.setDropsCommunityHighlightToHidden)
    }
  }

  object SetDropsCommunityHighlightToHidden : Adapter<PermanentlyDismissDropMutation.SetDropsCommunityHighlightToHidden> {
    private val RESPONSE_NAMES: List<String> = listOf("isHidden")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PermanentlyDismissDropMutation.SetDropsCommunityHighlightToHidden {
      // Three outcomes are possible: true, false, or null, where null covers both an absent key
      // and an explicit JSON null.
      var _isHidden: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isHidden = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PermanentlyDismissDropMutation.SetDropsCommunityHighlightToHidden(
        isHidden = _isHidden
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PermanentlyDismissDropMutation.SetDropsCommunityHighlightToHidden) {
      writer.name("isHidden")
      // Writes null as a JSON null instead of omitting the key.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isHidden)
    }
  }
}

