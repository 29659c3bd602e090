/*
 * Maps each supported creative extension to the exact name string kept in extensionName.
 */
package tv.twitch.android.shared.ads.models.vast

enum class SupportedCreativeExtensions(
    val extensionName: String
) {
    APP_INSTALL_TITLE("APSAppInstallTitle"),
    APP_INSTALL_BUTTON_TEXT("APSAppInstallButtonText"),
    APP_INSTALL_STORE_ID("APSAppInstallStoreId"),
    APP_INSTALL_STORE_ICON("APSAppInstallStoreIcon")
}
