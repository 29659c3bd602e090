package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatIdentityQuery

/**
 * Only displayBadges is required; the other seven fields may be absent or null.
 */
object ChatIdentityQuery_ResponseAdapter_Self: Adapter<ChatIdentityQuery.Self> {
  internal val RESPONSE_NAMES: List<String> = listOf("displayBadges", "availableBadges", "selectedBadge", "isFounder", "isModerator", "isVIP", "subscriptionBenefit", "subscriptionTenure")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatIdentityQuery.Self {
    var displayBadges: List<ChatIdentityQuery.DisplayBadge?>? = null
    var availableBadges: List<ChatIdentityQuery.AvailableBadge1?>? = null
    var selectedBadge: ChatIdentityQuery.SelectedBadge1? = null
    var isFounder: Boolean? = null
    var isModerator: Boolean? = null
    var isVIP: Boolean? = null
    var subscriptionBenefit: ChatIdentityQuery.SubscriptionBenefit? = null
    var subscriptionTenure: ChatIdentityQuery.SubscriptionTenure? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each entry so it can rewind. The list itself must not be null, though
        // single entries may be.
        0 -> displayBadges = ChatIdentityQuery_ResponseAdapter_DisplayBadge.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        // Unlike displayBadges, both the list and its entries may be null.
        1 -> availableBadges = ChatIdentityQuery_ResponseAdapter_AvailableBadge1.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) lets SelectedBadge1 rewind for its fragment pass.
        2 -> selectedBadge = ChatIdentityQuery_ResponseAdapter_SelectedBadge1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter keeps JSON null as null rather than false.
        3 -> isFounder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> isModerator = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> isVIP = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> subscriptionBenefit = ChatIdentityQuery_ResponseAdapter_SubscriptionBenefit.obj().nullable().fromJson(reader, customScalarAdapters)
        7 -> subscriptionTenure = ChatIdentityQuery_ResponseAdapter_SubscriptionTenure.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing displayBadges fails here with a NullPointerException, even when every other field
    // is present.
    return ChatIdentityQuery.Self(
      displayBadges = displayBadges!!,
      availableBadges = availableBadges,
      selectedBadge = selectedBadge,
      isFounder = isFounder,
      isModerator = isModerator,
      isVIP = isVIP,
      subscriptionBenefit = subscriptionBenefit,
      subscriptionTenure = subscriptionTenure
    )
  }

  /**
   * Every key is written, and null values become JSON null, so a round trip keeps key presence.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatIdentityQuery.Self) {
    writer.name("displayBadges")
    ChatIdentityQuery_ResponseAdapter_DisplayBadge.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.displayBadges)

    writer.name("availableBadges")
    ChatIdentityQuery_ResponseAdapter_AvailableBadge1.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.availableBadges)

    writer.name("selectedBadge")
    ChatIdentityQuery_ResponseAdapter_SelectedBadge1.obj(true).nullable().toJson(writer, customScalarAdapters, value.selectedBadge)

    writer.name("isFounder")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFounder)

    writer.name("isModerator")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isModerator)

    writer.name("isVIP")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isVIP)

    writer.name("subscriptionBenefit")
    ChatIdentityQuery_ResponseAdapter_SubscriptionBenefit.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefit)

    writer.name("subscriptionTenure")
    ChatIdentityQuery_ResponseAdapter_SubscriptionTenure.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionTenure)
  }
}
