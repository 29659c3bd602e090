package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.CheermoteType
import tv.twitch.gql.type.adapter.CheermoteType_ResponseAdapter

/**
 * Converts the top-level cheermote object, delegating tiers and campaign to their own adapters.
 */
object `CheermoteFragmentImpl_ResponseAdapter$CheermoteFragment` : Adapter<CheermoteFragment> {
  /**
   * Indices 0..4 must match the when branches below; adding a name means adding a branch at the
   * same index.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
  "id",
  "prefix",
  "type",
  "tiers",
  "campaign"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheermoteFragment {
    var _id: String? = null
    var _prefix: String? = null
    var _type: CheermoteType? = null
    var _tiers: List<CheermoteFragment.Tier>? = null
    var _campaign: CheermoteFragment.Campaign? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _prefix = StringAdapter.fromJson(reader, customScalarAdapters)
        // The enum is read through CheermoteType_ResponseAdapter rather than as a plain string.
        2 -> _type = CheermoteType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        3 -> _tiers = `CheermoteFragmentImpl_ResponseAdapter$Tier`.obj().list().fromJson(reader, customScalarAdapters)
        // Campaign is optional: a JSON null yields a cheermote with no campaign.
        4 -> _campaign = `CheermoteFragmentImpl_ResponseAdapter$Campaign`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, prefix, type and tiers are required; if any of them is missing, the !! on it throws.
    return CheermoteFragment(
      id = _id!!,
      prefix = _prefix!!,
      type = _type!!,
      tiers = _tiers!!,
      campaign = _campaign
    )
  }

  /**
   * Writes all five fields, with campaign emitted as null when absent.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheermoteFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("prefix")
    StringAdapter.toJson(writer, customScalarAdapters, value.prefix)

    writer.name("type")
    CheermoteType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("tiers")
    `CheermoteFragmentImpl_ResponseAdapter$Tier`.obj().list().toJson(writer, customScalarAdapters, value.tiers)

    writer.name("campaign")
    `CheermoteFragmentImpl_ResponseAdapter$Campaign`.obj().nullable().toJson(writer, customScalarAdapters, value.campaign)
  }
}
