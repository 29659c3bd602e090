package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserDropAvailableCampaignsQuery.DropCampaign
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragmentImpl_ResponseAdapter_DropCampaignModelFragment

object UserDropAvailableCampaignsQuery_ResponseAdapter_DropCampaign : Adapter<DropCampaign> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropCampaign {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val dropCampaignModelFragment = DropCampaignModelFragmentImpl_ResponseAdapter_DropCampaignModelFragment.fromJson(reader, customScalarAdapters)

    // A missing "__typename" fails with a NullPointerException after the fragment has already been
    // read.
    return DropCampaign(
        __typename = __typename!!,
      dropCampaignModelFragment = dropCampaignModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropCampaign) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same JSON object right after "__typename", not
    // nested under a key of their own.
    DropCampaignModelFragmentImpl_ResponseAdapter_DropCampaignModelFragment.toJson(writer, customScalarAdapters, value.dropCampaignModelFragment)
  }
}
