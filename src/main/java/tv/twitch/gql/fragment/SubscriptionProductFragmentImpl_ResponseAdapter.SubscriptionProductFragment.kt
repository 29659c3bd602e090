package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Index order in RESPONSE_NAMES must match the when branches below, e.g. "gifting" is 8.
 */
object `SubscriptionProductFragmentImpl_ResponseAdapter$SubscriptionProductFragment` : Adapter<SubscriptionProductFragment> {
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "tier",
            "name",
            "hasAdFree",
            "emoteGroups",
            "emoteModifiers",
            "owner",
            "offers",
            "gifting",
            "self"
        )

    /**
     * id, tier, name, hasAdFree and gifting are required; the lists, owner and self are optional.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SubscriptionProductFragment {
        var id: String? = null
        var tier: String? = null
        var name: String? = null
        var hasAdFree: Boolean? = null
        // Unlike broadcastBadges, the elements of these lists are never null; only the whole list
        // may be.
        var emoteGroups: List<SubscriptionProductFragment.EmoteGroup>? = null
        var emoteModifiers: List<SubscriptionProductFragment.EmoteModifier>? = null
        var owner: SubscriptionProductFragment.Owner? = null
        var offers: List<SubscriptionProductFragment.Offer>? = null
        var gifting: SubscriptionProductFragment.Gifting? = null
        var self: SubscriptionProductFragment.Self? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> tier = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each emote group so its adapter can rewind for fragment
                // fields; emoteModifiers uses plain obj().
                4 -> emoteGroups = `SubscriptionProductFragmentImpl_ResponseAdapter$EmoteGroup`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                5 -> emoteModifiers = `SubscriptionProductFragmentImpl_ResponseAdapter$EmoteModifier`.obj().list().nullable().fromJson(reader, customScalarAdapters)
                6 -> owner = `SubscriptionProductFragmentImpl_ResponseAdapter$Owner`.obj().nullable().fromJson(reader, customScalarAdapters)
                // Offers are buffered like emote groups, since each may carry fragment fields read
                // after a rewind.
                7 -> offers = `SubscriptionProductFragmentImpl_ResponseAdapter$Offer`.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // gifting has no nullable(), so a JSON null fails inside the adapter, and a
                // missing key fails at gifting!!.
                8 -> gifting = `SubscriptionProductFragmentImpl_ResponseAdapter$Gifting`.obj().fromJson(reader, customScalarAdapters)
                9 -> self = `SubscriptionProductFragmentImpl_ResponseAdapter$Self`.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A duplicate key overwrites the earlier value, since each branch just reassigns its
        // variable.
        return SubscriptionProductFragment(
            id = id!!,
            tier = tier!!,
            name = name!!,
            hasAdFree = hasAdFree!!,
            emoteGroups = emoteGroups,
            emoteModifiers = emoteModifiers,
            owner = owner,
            offers = offers,
            gifting = gifting!!,
            self = self,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SubscriptionProductFragment,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("tier")
        StringAdapter.toJson(writer, customScalarAdapters, value.tier)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("hasAdFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
        writer.name("emoteGroups")
        `SubscriptionProductFragmentImpl_ResponseAdapter$EmoteGroup`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.emoteGroups)
        writer.name("emoteModifiers")
        `SubscriptionProductFragmentImpl_ResponseAdapter$EmoteModifier`.obj().list().nullable().toJson(writer, customScalarAdapters, value.emoteModifiers)
        writer.name("owner")
        `SubscriptionProductFragmentImpl_ResponseAdapter$Owner`.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
        writer.name("offers")
        `SubscriptionProductFragmentImpl_ResponseAdapter$Offer`.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.offers)
        writer.name("gifting")
        // gifting is written without a null wrapper because the model property is non-null.
        `SubscriptionProductFragmentImpl_ResponseAdapter$Gifting`.obj().toJson(writer, customScalarAdapters, value.gifting)
        writer.name("self")
        `SubscriptionProductFragmentImpl_ResponseAdapter$Self`.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
}
