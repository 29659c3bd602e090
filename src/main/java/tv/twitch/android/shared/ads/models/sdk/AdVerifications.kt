package tv.twitch.android.shared.ads.models.sdk

/**
 * The verifications of an ad, in document order.
 */
class AdVerifications {
    val verification: MutableList<VerificationType> = mutableListOf()

    override fun toString(): String = "AdVerifications{verification=$verification}"
}
