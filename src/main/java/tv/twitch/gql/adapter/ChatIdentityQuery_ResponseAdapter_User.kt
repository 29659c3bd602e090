package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatIdentityQuery

/**
 * id, login and displayName are required. chatColor, availableBadges, selectedBadge and
 * subscriptionSettings may be null.
 */
object ChatIdentityQuery_ResponseAdapter_User: Adapter<ChatIdentityQuery.User> {
  internal val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "chatColor", "availableBadges", "selectedBadge", "subscriptionSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.User {
    var id: String? = null
    var login: String? = null
    var displayName: String? = null
    var chatColor: String? = null
    var availableBadges: List<ChatIdentityQuery.AvailableBadge?>? = null
    var selectedBadge: ChatIdentityQuery.SelectedBadge? = null
    var subscriptionSettings: ChatIdentityQuery.SubscriptionSettings? = null

    // Reading stops at the first name not in RESPONSE_NAMES, and the value read last wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter keeps JSON null as null instead of failing.
        3 -> chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each entry so the badge adapter can rewind. The list and its entries
        // may both be null.
        4 -> availableBadges = ChatIdentityQuery_ResponseAdapter_AvailableBadge.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) is needed because SelectedBadge rewinds the reader to read its fragment.
        5 -> selectedBadge = ChatIdentityQuery_ResponseAdapter_SelectedBadge.obj(true).nullable().fromJson(reader, customScalarAdapters)
        6 -> subscriptionSettings = ChatIdentityQuery_ResponseAdapter_SubscriptionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id, login or displayName throws a NullPointerException here, after the whole
    // object has been read.
    return ChatIdentityQuery.User(
      id = id!!,
      login = login!!,
      displayName = displayName!!,
      chatColor = chatColor,
      availableBadges = availableBadges,
      selectedBadge = selectedBadge,
      subscriptionSettings = subscriptionSettings
    )
  }

  /**
   * Keys are written in RESPONSE_NAMES order, with nulls written as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.User) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("login")
    StringAdapter.toJson(writer, customScalarAdapters, value.login)

    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)

    writer.name("chatColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)

    writer.name("availableBadges")
    ChatIdentityQuery_ResponseAdapter_AvailableBadge.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.availableBadges)

    writer.name("selectedBadge")
    ChatIdentityQuery_ResponseAdapter_SelectedBadge.obj(true).nullable().toJson(writer, customScalarAdapters, value.selectedBadge)

    writer.name("subscriptionSettings")
    ChatIdentityQuery_ResponseAdapter_SubscriptionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionSettings)
  }
}
