package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedVodsQuery

public object FollowedVodsQuery_ResponseAdapter_CurrentUser : Adapter<FollowedVodsQuery.CurrentUser>
    {
  /**
   * followedVideos includes a fragment, so its adapter is built with obj(true) and not plain
   * obj().
   */
  private val RESPONSE_NAMES: List<String> = listOf("followedVideos")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedVodsQuery.CurrentUser {
    var _followedVideos: FollowedVodsQuery.FollowedVideos? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) marks the inner adapter as merged. The inner adapter needs this because it
        // rewinds the reader to parse the fragment from the same object.
        0 -> _followedVideos =
            FollowedVodsQuery_ResponseAdapter_FollowedVideos.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedVodsQuery.CurrentUser(
      followedVideos = _followedVideos
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedVodsQuery.CurrentUser,
  ) {
    // obj(true) has to match the read side, so the fragment fields are written into the same JSON
    // object as __typename.
    writer.name("followedVideos")
    FollowedVodsQuery_ResponseAdapter_FollowedVideos.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.followedVideos)
  }
}
