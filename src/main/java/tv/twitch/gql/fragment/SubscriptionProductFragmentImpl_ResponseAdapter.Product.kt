package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter

/**
 * Both fields are required; a response without id or hasAdFree fails at the !! checks.
 */
object `SubscriptionProductFragmentImpl_ResponseAdapter$Product` : Adapter<SubscriptionProductFragment.Product> {
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "hasAdFree"
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionProductFragment.Product {
        var id: String? = null
        var hasAdFree: Boolean? = null
        // Unknown keys are not in RESPONSE_NAMES, so they never hit a numbered branch.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // hasAdFree cannot default to false; a JSON null or missing key throws instead.
        return SubscriptionProductFragment.Product(
            id = id!!,
            hasAdFree = hasAdFree!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionProductFragment.Product,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("hasAdFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
    }
}
