package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserDropAvailableCampaignsQuery.CurrentUser
import tv.twitch.gql.UserDropAvailableCampaignsQuery.Data

object UserDropAvailableCampaignsQuery_ResponseAdapter_Data : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("currentUser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var currentUser: CurrentUser? = null
    // Reading stops at the first name outside RESPONSE_NAMES, leaving currentUser null when the
    // key never appears.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here yields a null currentUser rather than an error, because of nullable().
        0 -> currentUser = UserDropAvailableCampaignsQuery_ResponseAdapter_CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
      currentUser = currentUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("currentUser")
    // The key is always written, with a JSON null when there is no current user.
    UserDropAvailableCampaignsQuery_ResponseAdapter_CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
  }
}
