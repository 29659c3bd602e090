package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedUserAtQuery

public object FollowedUserAtQuery_ResponseAdapter_Self : Adapter<FollowedUserAtQuery.Self> {
  /**
   * This is the "self" level between user and follower. It holds only the nullable follower
   * object.
   */
  private val RESPONSE_NAMES: List<String> = listOf("follower")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.Self {
    var _follower: FollowedUserAtQuery.Follower? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // When follower is absent or null, _follower stays null. A missing follower is then
        // indistinguishable from an explicit JSON null.
        0 -> _follower =
            FollowedUserAtQuery_ResponseAdapter_Follower.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedUserAtQuery.Self(
      follower = _follower
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedUserAtQuery.Self,
  ) {
    // The field name is always emitted. The nullable wrapper writes null when value.follower is
    // null.
    writer.name("follower")
    FollowedUserAtQuery_ResponseAdapter_Follower.obj().nullable().toJson(writer,
        customScalarAdapters, value.follower)
  }
}
