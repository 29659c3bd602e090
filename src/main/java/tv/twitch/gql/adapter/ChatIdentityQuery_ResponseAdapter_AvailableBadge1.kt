package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment

/**
 * Same shape as AvailableBadge, but this one is the entry type for Self.availableBadges.
 */
object ChatIdentityQuery_ResponseAdapter_AvailableBadge1: Adapter<ChatIdentityQuery.AvailableBadge1> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.AvailableBadge1 {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Goes back to the object start so the fragment adapter sees every field, including those
    // skipped in the first pass.
    reader.rewind()
    // Order matters: called before rewind, this would read nothing and fail.
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.AvailableBadge1(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  /**
   * The fragment's fields go into the same object as __typename, with no nested key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.AvailableBadge1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}
