package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.FollowedUserAtQuery
import tv.twitch.gql.type.Time

public object FollowedUserAtQuery_ResponseAdapter_Follower : Adapter<FollowedUserAtQuery.Follower>
    {
  /**
   * followedAt is the only field selected here. Its value goes through whatever adapter is
   * registered for the Time scalar.
   */
  private val RESPONSE_NAMES: List<String> = listOf("followedAt")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedUserAtQuery.Follower {
    var _followedAt: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The Time scalar is fetched as a String adapter from customScalarAdapters. The registered
        // adapter has to produce a String, or this cast fails at runtime.
        0 -> _followedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FollowedUserAtQuery.Follower(
      followedAt = _followedAt
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FollowedUserAtQuery.Follower,
  ) {
    // The same Time adapter is used on write, so reading and writing stay symmetric. A null
    // followedAt is written as an explicit null.
    writer.name("followedAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters,
        value.followedAt)
  }
}
