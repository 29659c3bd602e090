package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.FollowedVodsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragmentImpl_ResponseAdapter_VideoConnectionFragment

public object FollowedVodsQuery_ResponseAdapter_FollowedVideos :
    Adapter<FollowedVodsQuery.FollowedVideos> {
  /**
   * Only __typename is selected directly. Every other field comes from the fragment adapter after
   * the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")


  public override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedVodsQuery.FollowedVideos {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // __typename is not nullable. If the loop ends without it, the later !! throws a
        // NullPointerException.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind returns to the start of the current object. The fragment adapter then reads the same
    // fields again, including ones the loop above skipped.
    reader.rewind()
    val videoConnectionFragment =
        VideoConnectionFragmentImpl_ResponseAdapter_VideoConnectionFragment.fromJson(reader,
        customScalarAdapters)

    // __typename!! throws when the response omitted __typename.
    return FollowedVodsQuery.FollowedVideos(
      __typename = __typename!!,
      videoConnectionFragment = videoConnectionFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedVodsQuery.FollowedVideos,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes into the same object right after __typename and does not nest. The
    // caller's obj(true) is what provides that merged form.
    VideoConnectionFragmentImpl_ResponseAdapter_VideoConnectionFragment.toJson(writer,
        customScalarAdapters, value.videoConnectionFragment)
  }
}
