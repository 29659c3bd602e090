package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * id and displayName are required, while broadcastBadges and profileImageURL may be absent or
 * null.
 */
object `SubscriptionProductFragmentImpl_ResponseAdapter$Owner` : Adapter<SubscriptionProductFragment.Owner> {
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "displayName",
            "broadcastBadges",
            "profileImageURL"
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionProductFragment.Owner {
        var id: String? = null
        var displayName: String? = null
        // Both the list and each badge in it may be null, matching .nullable().list().nullable()
        // below.
        var broadcastBadges: List<SubscriptionProductFragment.BroadcastBadge?>? = null
        var profileImageURL: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each badge object so its own adapter can rewind it to read
                // fragment fields.
                2 -> broadcastBadges = `SubscriptionProductFragmentImpl_ResponseAdapter$BroadcastBadge`.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Owner builds only if id and displayName arrived; a null or missing one throws here.
        return SubscriptionProductFragment.Owner(
            id = id!!,
            displayName = displayName!!,
            broadcastBadges = broadcastBadges,
            profileImageURL = profileImageURL,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionProductFragment.Owner,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
        writer.name("broadcastBadges")
        // The write chain must mirror the read chain, or a written value would not read back.
        `SubscriptionProductFragmentImpl_ResponseAdapter$BroadcastBadge`.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.broadcastBadges)
        writer.name("profileImageURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
}
