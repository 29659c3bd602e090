package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Owner` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Owner> {
  private val RESPONSE_NAMES = listOf<String>(
      "id",
      "displayName",
      "profileImageURL"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Owner {
    var _id: String? = null
    var _displayName: String? = null
    var _profileImageURL: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        // profileImageURL uses NullableStringAdapter, so it may be null, unlike id and
        // displayName.
        2 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Owner(
      id = _id!!,
      displayName = _displayName!!,
      profileImageURL = _profileImageURL
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Owner
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    writer.name("profileImageURL")
    // A null profileImageURL is written as an explicit JSON null, not left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
  }
}
