/*
 * Each value names one non-empty mix of service, sale and privacy policies.
 */
package tv.twitch.android.feature.tos.update

enum class ConsentType {
    SERVICE,
    SALE,
    PRIVACY,
    SERVICE_SALE,
    SERVICE_PRIVACY,
    SALE_PRIVACY,
    SERVICE_SALE_PRIVACY
}
