/*
 * Enum of three consent special purposes, holding no data or logic.
 */
package tv.twitch.android.models.privacy

enum class ConsentSpecialPurpose {
    ENSURE_SECURITY_PREVENT_FRAUD_DEBUG,
    TECHNICALLY_DELIVER_ADS_CONTENT,
    SAVE_AND_COMMUNICATE_PRIVACY_CHOICES,
}
