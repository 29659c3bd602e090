package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedVodsQuery

public object FollowedVodsQuery_ResponseAdapter_Data : Adapter<FollowedVodsQuery.Data> {
  /**
   * currentUser is the only root field of this query's response. It is nullable, for example when
   * no user is signed in on the server side.
   */
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedVodsQuery.Data {
    var _currentUser: FollowedVodsQuery.CurrentUser? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing or null currentUser yields Data with currentUser null. The nested
        // followedVideos is then never parsed.
        0 -> _currentUser =
            FollowedVodsQuery_ResponseAdapter_CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedVodsQuery.Data(
      currentUser = _currentUser
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedVodsQuery.Data,
  ) {
    // The key is always emitted, and null is written explicitly when currentUser is absent.
    writer.name("currentUser")
    FollowedVodsQuery_ResponseAdapter_CurrentUser.obj().nullable().toJson(writer,
        customScalarAdapters, value.currentUser)
  }
}
