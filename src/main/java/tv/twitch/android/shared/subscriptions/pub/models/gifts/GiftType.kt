package tv.twitch.android.shared.subscriptions.pub.models.gifts

/**
 * Each constant carries its verificationType string; Standard pairs with "single", not its own
 * name.
 */
enum class GiftType(val verificationType: String) {
    Standard("single"),
    Community("community"),
    Unknown("unknown")
}
