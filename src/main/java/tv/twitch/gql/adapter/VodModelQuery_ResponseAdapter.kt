/*
 * Reads and writes the JSON for the single video object returned by the video model query. Data
 * takes the optional video key and hands it to Video. Video reads __typename, rewinds, and passes
 * the whole object to the shared VodModelFragment adapter, so the model carries both the type name
 * and the fragment's fields. Because Video rewinds, Data wraps it in obj(true) so the object is
 * buffered first.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.VodModelQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragmentImpl_ResponseAdapter
/**
 * Response model adapters
 */
public object VodModelQuery_ResponseAdapter {
  public object Video : Adapter<VodModelQuery.Video> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodModelQuery.Video {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the buffered wrapper in Data, this rewind would have no stored object to return
      // to. After it, the fragment rereads every key from the start.
      reader.rewind()
      val vodModelFragment =
          VodModelFragmentImpl_ResponseAdapter.VodModelFragment.fromJson(reader, customScalarAdapters)
      return VodModelQuery.Video(
        __typename = __typename!!,
        vodModelFragment = vodModelFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodModelQuery.Video,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object as __typename, matching the flat
      // shape that fromJson reads.
      VodModelFragmentImpl_ResponseAdapter.VodModelFragment.toJson(writer, customScalarAdapters,
          value.vodModelFragment)
    }
  }

  public object Data : Adapter<VodModelQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("video")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodModelQuery.Data {
      var video: VodModelQuery.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole video object before Video runs, which its rewind needs.
          // nullable() turns a JSON null into a null video.
          0 -> video = Video.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return VodModelQuery.Data(
        video = video
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodModelQuery.Data,
    ) {
      writer.name("video")
      Video.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.video)
    }
  }
}
