/*
 * Writes the two string variables of PermanentlyDismissDropMutation, campaignID then channelID,
 * into JSON. Parsing variables is refused with an exception.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.PermanentlyDismissDropMutation

object PermanentlyDismissDropMutation_VariablesAdapter : Adapter<PermanentlyDismissDropMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PermanentlyDismissDropMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PermanentlyDismissDropMutation) {
    // Both IDs go through the non-null StringAdapter, so both are written as required strings. The
    // key order here is fixed: campaignID first, then channelID.
    writer.name("campaignID")
    StringAdapter.toJson(writer, customScalarAdapters, value.campaignID)
    writer.name("channelID")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
  }
}

