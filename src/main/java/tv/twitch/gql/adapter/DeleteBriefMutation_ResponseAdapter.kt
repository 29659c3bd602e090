/*
 * Reads and writes the DeleteBriefMutation response. Data holds an optional deleteStory object,
 * and DeleteStory holds an optional isSuccessful flag. Data passes the nested object to
 * DeleteStory through obj().nullable(), so a JSON null deleteStory yields null rather than an
 * error.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteBriefMutation

object DeleteBriefMutation_ResponseAdapter {
  object Data : Adapter<DeleteBriefMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteStory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteBriefMutation.Data {
      var _deleteStory: DeleteBriefMutation.DeleteStory? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null deleteStory leaves _deleteStory null, and Data accepts that as it
          // is.
          0 -> _deleteStory = DeleteStory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteBriefMutation.Data(
        deleteStory = _deleteStory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteBriefMutation.Data) {
      writer.name("deleteStory")
      DeleteStory.obj().nullable().toJson(writer, customScalarAdapters, value.deleteStory)
    }
  }

  object DeleteStory : Adapter<DeleteBriefMutation.DeleteStory> {
    private val RESPONSE_NAMES: List<String> = listOf("isSuccessful")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteBriefMutation.DeleteStory {
      var _isSuccessful: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter lets isSuccessful be true, false or null, and there is no !!
          // below, so a response without this field still parses, with isSuccessful = null.
          0 -> _isSuccessful = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteBriefMutation.DeleteStory(
        isSuccessful = _isSuccessful
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteBriefMutation.DeleteStory) {
      writer.name("isSuccessful")
      // A null isSuccessful is written as a JSON null under the name, not omitted.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccessful)
    }
  }
}

