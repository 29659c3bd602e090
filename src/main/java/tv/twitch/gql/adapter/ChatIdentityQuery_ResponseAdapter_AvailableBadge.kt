package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment

/**
 * Reads and writes one AvailableBadge entry, whose fields come from UserBadgeFragment plus its
 * __typename.
 */
object ChatIdentityQuery_ResponseAdapter_AvailableBadge: Adapter<ChatIdentityQuery.AvailableBadge> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.AvailableBadge {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is taken in the first pass, so the reader goes back to the object start and
    // the fragment adapter reads the same fields again.
    reader.rewind()
    // This must come after rewind, or the fragment adapter would start at the end of the object.
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.AvailableBadge(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  /**
   * The fragment adapter writes its fields into the same JSON object, straight after __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.AvailableBadge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}
