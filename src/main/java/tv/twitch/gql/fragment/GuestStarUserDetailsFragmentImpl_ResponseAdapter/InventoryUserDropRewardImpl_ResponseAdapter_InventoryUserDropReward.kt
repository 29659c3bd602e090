package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object InventoryUserDropRewardImpl_ResponseAdapter_InventoryUserDropReward : Adapter<InventoryUserDropReward> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "isConnected",
    "lastAwardedAt",
    "totalCount",
    "benefit"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InventoryUserDropReward {
    var isConnected: Boolean? = null
    var lastAwardedAt: String? = null
    var totalCount: Int? = null
    var benefit: InventoryUserDropReward.Benefit? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isConnected = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // lastAwardedAt is the Time custom scalar, so the registered adapter for Time decides how
        // it is parsed into a String.
        1 -> lastAwardedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
        2 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
        // Without nullable, a JSON null benefit is not accepted here, which matches the non-null
        // benefit in the model.
        3 -> benefit =
            InventoryUserDropRewardImpl_ResponseAdapter_Benefit.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All four fields are required; a missing key leaves its variable null and the !! check
    // throws.
    return InventoryUserDropReward(
      isConnected = isConnected!!,
      lastAwardedAt = lastAwardedAt!!,
      totalCount = totalCount!!,
      benefit = benefit!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InventoryUserDropReward
  ) {
    writer.name("isConnected")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isConnected)

    writer.name("lastAwardedAt")
    // The same Time adapter is used to write the value so that reading and writing use one format.
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.lastAwardedAt)

    writer.name("totalCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

    writer.name("benefit")
    InventoryUserDropRewardImpl_ResponseAdapter_Benefit.obj().toJson(writer, customScalarAdapters, value.benefit)
  }
}
