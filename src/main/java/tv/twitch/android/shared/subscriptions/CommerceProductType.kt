/*
 * Pairs each commerce product kind with a fixed type string, including an Unknown entry.
 */
package tv.twitch.android.shared.subscriptions

enum class CommerceProductType(val typeString: String) {
    Bits("bits"),
    CommunityGift("community_gift"),
    StandardGift("single_gift"),
    Subscriptions("subscription"),
    Turbo("turbo"),
    Unknown("unknown");

    companion object
}
