package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Data` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Data> {
  /**
   * Only currentUser is read; its index 0 must stay in step with the when branch below.
   */
  private val RESPONSE_NAMES = listOf<String>(
      "currentUser"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Data {
    var _currentUser: CurrentUserSubscriptionBenefitsQuery.CurrentUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null for currentUser yields Data with currentUser null, so callers must handle a
        // response with no user.
        0 -> _currentUser = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$CurrentUser`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Data(
      currentUser = _currentUser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Data
  ) {
    // The writer emits currentUser even when null, writing an explicit JSON null.
    writer.name("currentUser")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$CurrentUser`.obj(false).nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}
