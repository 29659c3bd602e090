package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment

/**
 * Each displayBadges entry holds __typename together with the UserBadgeFragment fields read from
 * the same object.
 */
object ChatIdentityQuery_ResponseAdapter_DisplayBadge: Adapter<ChatIdentityQuery.DisplayBadge> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.DisplayBadge {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The first pass reads only __typename, so rewind is needed for the fragment adapter to read
    // the whole object.
    reader.rewind()
    // Must run after rewind; otherwise the reader is already past the fields.
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.DisplayBadge(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  /**
   * The fragment's fields are written flat into this object after __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.DisplayBadge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}
