/*
 * Converts the followed-videos query response between JSON and models. Data holds currentUser,
 * CurrentUser holds followedVideos, and FollowedVideos holds __typename plus a video connection
 * fragment. Reading goes from Data to CurrentUser to FollowedVideos, and each level is wrapped in
 * a nullable object adapter. FollowedVideos reads __typename, then rewinds and lets the fragment
 * adapter read the same object again, so CurrentUser wraps it with obj(true) to buffer it. Writing
 * follows the same path and puts the fragment's fields into the FollowedVideos object after
 * __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowedVodsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragmentImpl_ResponseAdapter
object FollowedVodsQuery_ResponseAdapter {
public object CurrentUser : Adapter<FollowedVodsQuery.CurrentUser>
    {
  private val RESPONSE_NAMES: List<String> = listOf("followedVideos")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedVodsQuery.CurrentUser {
    var _followedVideos: FollowedVodsQuery.FollowedVideos? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) reads the whole followedVideos object into a buffer first; without that
        // buffer, the rewind in FollowedVideos.fromJson would have no object to go back over.
        0 -> _followedVideos =
            FollowedVideos.obj(true).nullable().fromJson(reader, customScalarAdapters)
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
    writer.name("followedVideos")
    FollowedVideos.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.followedVideos)
  }
}

public object Data : Adapter<FollowedVodsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser")


  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedVodsQuery.Data {
    var _currentUser: FollowedVodsQuery.CurrentUser? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // currentUser is not buffered, since CurrentUser never rewinds; only its followedVideos
        // child needs a buffer.
        0 -> _currentUser =
            CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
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
    writer.name("currentUser")
    CurrentUser.obj().nullable().toJson(writer,
        customScalarAdapters, value.currentUser)
  }
}

public object FollowedVideos :
    Adapter<FollowedVodsQuery.FollowedVideos> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")


  public override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FollowedVodsQuery.FollowedVideos {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // By this point the loop has consumed the object's fields; rewinding returns to the first
    // field so the fragment adapter reads the object from its start, __typename included.
    reader.rewind()
    val videoConnectionFragment =
        VideoConnectionFragmentImpl_ResponseAdapter.VideoConnectionFragment.fromJson(reader,
        customScalarAdapters)

    // __typename!! throws if the object lacked __typename, so the field is required even though
    // the loop tolerates its absence.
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
    VideoConnectionFragmentImpl_ResponseAdapter.VideoConnectionFragment.toJson(writer,
        customScalarAdapters, value.videoConnectionFragment)
  }
}
}
