package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Gifter` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Gifter> {
  /**
   * Only displayName is read; any other name ends the loop through the else branch.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "displayName"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Gifter {
    var _displayName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Gifter(
      displayName = _displayName!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Gifter
  ) {
    writer.name("displayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
  }
}
