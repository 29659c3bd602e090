package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserDropAvailableCampaignsQuery.CurrentUser
import tv.twitch.gql.UserDropAvailableCampaignsQuery.DropCampaign

object UserDropAvailableCampaignsQuery_ResponseAdapter_CurrentUser : Adapter<CurrentUser> {
  private val RESPONSE_NAMES = listOf("id", "dropCampaigns")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUser {
    var id: String? = null
    var dropCampaigns: List<DropCampaign>? = null
    // Fields may arrive in any order; selectName returns an index into RESPONSE_NAMES, and the
    // first name not in that list ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each campaign object so its adapter can rewind and read it twice.
        1 -> dropCampaigns = UserDropAvailableCampaignsQuery_ResponseAdapter_DropCampaign.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without "id" fails here with a NullPointerException, while a missing
    // "dropCampaigns" stays null.
    return CurrentUser(
      id = id!!,
      dropCampaigns = dropCampaigns
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUser) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("dropCampaigns")
    UserDropAvailableCampaignsQuery_ResponseAdapter_DropCampaign.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.dropCampaigns)
  }
}
