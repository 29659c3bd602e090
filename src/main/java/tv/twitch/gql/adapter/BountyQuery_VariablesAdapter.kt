/*
 * Writes the variables of a BountyQuery as JSON fields and does not read them back. toJson emits
 * userId and then five booleans, each as a name followed by its value. It neither opens nor closes
 * an object itself, so the caller must wrap the call in one.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.BountyQuery

object BountyQuery_VariablesAdapter : Adapter<BountyQuery> {
    /**
     * Any call throws IllegalStateException, because this adapter supports writing only.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BountyQuery = throw
            IllegalStateException("Input type used in output position")

    override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BountyQuery
  ) {
        // Keep each name-then-value pair together, because JsonWriter pairs every value inside an
        // object with the name written just before it.
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("allowAmazon")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowAmazon)
        writer.name("allowGoogle")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowGoogle)
        writer.name("allowComscore")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowComscore)
        writer.name("allowSalesforce")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowSalesforce)
        writer.name("allowNielsen")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.allowNielsen)
      }
}
