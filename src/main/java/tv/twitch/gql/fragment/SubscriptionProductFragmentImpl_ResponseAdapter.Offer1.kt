package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads only __typename itself, then rewinds so the preview offer fragment adapter sees the whole
 * object and picks its own fields.
 */
object `SubscriptionProductFragmentImpl_ResponseAdapter$Offer1` : Adapter<SubscriptionProductFragment.Offer1> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionProductFragment.Offer1 {
        var __typename: String? = null
        // selectName returns an index into RESPONSE_NAMES, or -1 at the end of the object, which
        // ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again to parse the fragment fields.
        reader.rewind()
        // This call needs the reader positioned at the object start, so it must stay after
        // rewind().
        val previewOfferFragment = `PreviewOfferFragmentImpl_ResponseAdapter$PreviewOfferFragment`.fromJson(reader, customScalarAdapters)
        return SubscriptionProductFragment.Offer1(
            __typename = __typename!!,
            previewOfferFragment = previewOfferFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionProductFragment.Offer1,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the fragment's fields into the same object as __typename, with no nested name.
        `PreviewOfferFragmentImpl_ResponseAdapter$PreviewOfferFragment`.toJson(writer, customScalarAdapters, value.previewOfferFragment)
    }
}
