/*
 * Holds a subscription product's data as immutable nested value classes that implement Apollo's
 * Executable.Data, so the object can be used where Apollo expects response data. The product links
 * to its emote groups, emote modifiers, owner, offers, gifting community offers and the viewer's
 * own benefit. Nullable types mark values that may be absent. Gifting is non-null and must always
 * be supplied.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.PermanentEmoteModifier
import tv.twitch.gql.type.SubscriptionPlatform

data class SubscriptionProductFragment(
    val id: String,
    val tier: String,
    val name: String,
    val hasAdFree: Boolean,
    val emoteGroups: List<EmoteGroup>?,
    val emoteModifiers: List<EmoteModifier>?,
    val owner: Owner?,
    val offers: List<Offer>?,
    val gifting: Gifting,
    val self: Self?
) : Executable.Data {
    data class EmoteGroup(
        val __typename: String,
        val emoteSetFragment: EmoteSetFragment
    )

    data class Offer(
        val __typename: String,
        val previewOfferFragment: PreviewOfferFragment
    )

    data class EmoteModifier(
        val code: String,
        val name: PermanentEmoteModifier
    )

    /**
     * broadcastBadges can be null as a whole and can also hold null entries, so readers must check
     * both levels.
     */
    data class Owner(
        val id: String,
        val displayName: String,
        val broadcastBadges: List<BroadcastBadge?>?,
        val profileImageURL: String?
    )

    data class BroadcastBadge(
        val __typename: String,
        val userBadgeFragment: UserBadgeFragment
    )

    data class Gifting(
        val community: List<Community>?
    )

    data class Community(
        val offer: Offer1?
    )

    /**
     * Offer1 has the same fields as Offer but is a separate type, so a value of one cannot be
     * passed as the other.
     */
    data class Offer1(
        val __typename: String,
        val previewOfferFragment: PreviewOfferFragment
    )

    data class Self(
        val benefit: Benefit?
    )

    data class Benefit(
        val id: String,
        val originID: String?,
        val platform: SubscriptionPlatform,
        val endsAt: String?,
        val renewsAt: String?,
        val purchasedWithPrime: Boolean,
        val gift: Gift?,
        val product: Product?
    )

    data class Gift(
        val isGift: Boolean
    )

    data class Product(
        val id: String,
        val hasAdFree: Boolean
    )
}
