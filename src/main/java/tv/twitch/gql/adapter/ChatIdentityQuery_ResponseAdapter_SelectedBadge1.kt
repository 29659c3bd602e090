package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatIdentityQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment

/**
 * Self.selectedBadge type; same layout as SelectedBadge, but a distinct class.
 */
object ChatIdentityQuery_ResponseAdapter_SelectedBadge1: Adapter<ChatIdentityQuery.SelectedBadge1> {
  internal val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.SelectedBadge1 {
    var _typename: String? = null
        while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Goes back to the object start so the fragment adapter can read all of it.
    reader.rewind()
    // Order matters: this must come after rewind.
    val userBadgeFragment = UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.fromJson(reader, customScalarAdapters)
    return ChatIdentityQuery.SelectedBadge1(
        __typename = _typename!!,
        userBadgeFragment = userBadgeFragment
        )
  }

  /**
   * The fragment fields follow __typename in the same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.SelectedBadge1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    UserBadgeFragmentImpl_ResponseAdapter_UserBadgeFragment.toJson(writer, customScalarAdapters, value.userBadgeFragment)
  }
}
