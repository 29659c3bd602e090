package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Self holds a single optional benefit; an empty object gives Self(benefit = null).
 */
object `SubscriptionProductFragmentImpl_ResponseAdapter$Self` : Adapter<SubscriptionProductFragment.Self> {
    private val RESPONSE_NAMES =
        listOf(
            "benefit"
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionProductFragment.Self {
        var benefit: SubscriptionProductFragment.Benefit? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() accepts a JSON null for benefit rather than failing inside the
                // Benefit adapter.
                0 -> benefit = `SubscriptionProductFragmentImpl_ResponseAdapter$Benefit`.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SubscriptionProductFragment.Self(
            benefit = benefit
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionProductFragment.Self,
    ) {
        writer.name("benefit")
        `SubscriptionProductFragmentImpl_ResponseAdapter$Benefit`.obj().nullable().toJson(writer, customScalarAdapters, value.benefit)
    }
}
