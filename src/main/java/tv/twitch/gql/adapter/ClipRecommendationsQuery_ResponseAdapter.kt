/*
 * Decodes and encodes the ClipRecommendationsQuery response. Data holds an optional clip, Clip
 * holds an optional relatedClips object, and RelatedClips holds an optional list of Combined
 * entries. Each Combined entry keeps its __typename and passes the whole entry to the clip model
 * fragment adapter. Because Combined rewinds the reader, RelatedClips wraps it with obj(true) to
 * buffer each entry, while the outer levels read straight through with plain obj().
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
import tv.twitch.gql.ClipRecommendationsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
object ClipRecommendationsQuery_ResponseAdapter {
  object Data : Adapter<ClipRecommendationsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("clip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRecommendationsQuery.Data {
      var _clip: ClipRecommendationsQuery.Clip? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null clip gives a null clip; unbuffered obj() is enough because neither Clip
          // nor RelatedClips rewinds.
          0 -> _clip = Clip.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClipRecommendationsQuery.Data(
        clip = _clip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRecommendationsQuery.Data) {
      writer.name("clip")
      Clip.obj().nullable().toJson(writer, customScalarAdapters, value.clip)
    }
  }

  object Clip : Adapter<ClipRecommendationsQuery.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf("relatedClips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRecommendationsQuery.Clip {
      var _relatedClips: ClipRecommendationsQuery.RelatedClips? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _relatedClips = RelatedClips.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClipRecommendationsQuery.Clip(
        relatedClips = _relatedClips
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRecommendationsQuery.Clip) {
      writer.name("relatedClips")
      RelatedClips.obj().nullable().toJson(writer, customScalarAdapters, value.relatedClips)
    }
  }

  object RelatedClips : Adapter<ClipRecommendationsQuery.RelatedClips> {
    private val RESPONSE_NAMES: List<String> = listOf("combined")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRecommendationsQuery.RelatedClips {
      var _combined: List<ClipRecommendationsQuery.Combined>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so Combined can rewind it. nullable() applies to
          // the list as a whole, so an empty array gives an empty list and a JSON null gives null.
          0 -> _combined = Combined.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClipRecommendationsQuery.RelatedClips(
        combined = _combined
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRecommendationsQuery.RelatedClips) {
      writer.name("combined")
      // A null list is written as JSON null; otherwise each element becomes one object holding
      // __typename followed by the fragment's fields.
      Combined.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.combined)
    }
  }

  object Combined : Adapter<ClipRecommendationsQuery.Combined> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipRecommendationsQuery.Combined {
      var __typename: String? = null
      while (true) {
        // Only __typename is taken in this pass; every other field is skipped and left for the
        // fragment pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind returns to the start of the buffered entry, so the fragment adapter sees all
      // fields, including those skipped above; this depends on the obj(true) wrapper in
      // RelatedClips.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the entry had no "__typename".
      return ClipRecommendationsQuery.Combined(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipRecommendationsQuery.Combined) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are appended to the same JSON object right after __typename, not
      // nested under a name.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }
}

