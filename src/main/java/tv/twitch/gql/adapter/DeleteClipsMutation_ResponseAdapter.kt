/*
 * Parses and writes the DeleteClipsMutation response in three levels: Data holds an optional
 * deleteClips, DeleteClips holds the clips list, and each Clip holds an id and a slug. Each level
 * hands its nested objects to the next adapter. obj() wraps them in JSON object markers, and
 * nullable() or list() decide how nulls and arrays are handled.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteClipsMutation

object DeleteClipsMutation_ResponseAdapter {
  object Data : Adapter<DeleteClipsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteClips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteClipsMutation.Data {
      var _deleteClips: DeleteClipsMutation.DeleteClips? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null deleteClips leaves the field null and does not fail the parse.
          0 -> _deleteClips = DeleteClips.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteClipsMutation.Data(
        deleteClips = _deleteClips
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteClipsMutation.Data) {
      writer.name("deleteClips")
      DeleteClips.obj().nullable().toJson(writer, customScalarAdapters, value.deleteClips)
    }
  }

  object DeleteClips : Adapter<DeleteClipsMutation.DeleteClips> {
    private val RESPONSE_NAMES: List<String> = listOf("clips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteClipsMutation.DeleteClips {
      var _clips: List<DeleteClipsMutation.Clip?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain is read inside out: Clip.obj() reads one object, nullable() lets each
          // element be JSON null, and list() reads the array. So [{...}, null] becomes a list
          // holding one Clip and one null, while the list itself must not be null.
          0 -> _clips = Clip.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The clips field is required: a deleteClips object without it throws NullPointerException
      // at _clips!!.
      return DeleteClipsMutation.DeleteClips(
        clips = _clips!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteClipsMutation.DeleteClips) {
      writer.name("clips")
      Clip.obj().nullable().list().toJson(writer, customScalarAdapters, value.clips)
    }
  }

  object Clip : Adapter<DeleteClipsMutation.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "slug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteClipsMutation.Clip {
      var _id: String? = null
      var _slug: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _slug = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both id and slug must be present; a clip object that has only an id fails here.
      return DeleteClipsMutation.Clip(
        id = _id!!,
        slug = _slug!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteClipsMutation.Clip) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }
}

