package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment

/**
 * User.selectedBadge type: __typename plus UserBadgeFragment, both taken from one JSON object.
 */
object ChatIdentityQuery_ResponseAdapter_SelectedBadge: Adapter<ChatIdentityQuery.SelectedBadge> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SelectedBadge {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds so the fragment adapter reads the object from the start, not from where the
    // __typename pass stopped.
    reader.rewind()
    // Calling this before rewind would leave the fragment adapter no fields to read.
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.SelectedBadge(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  /**
   * The fragment writes its fields into the same object, not under a nested key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SelectedBadge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}
