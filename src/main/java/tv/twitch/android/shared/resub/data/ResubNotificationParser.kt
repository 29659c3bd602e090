/*
 * Converts GraphQL query data for resub notifications and viewer alert customizations into the
 * app's models. Each parse method walks the nullable response tree and returns null when a needed
 * level is missing, so callers get either a filled model or nothing. Sound names fall back to the
 * file name taken from the asset URL.
 */
package tv.twitch.android.shared.resub.data

import javax.inject.Inject
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.models.ViewerAlertMediaAssetType
import tv.twitch.android.models.ViewerAlertSound
import tv.twitch.gql.ChannelResubNotificationQuery
import tv.twitch.gql.ViewerAlertCustomizationQuery

class ResubNotificationParser @Inject constructor() {
    /**
     * Captures the last path segment without its extension. For ".../alerts/chime.wav", group 1 is
     * "chime". The $ anchor requires the extension to end the string.
     */
    private val soundAssetNameExtractionRegex = Regex("\\/([^\\/]+)\\.\\w+$")

    /**
     * A non-empty name from the response always wins. Otherwise the URL is matched, and a URL with
     * no match gives an empty string.
     */
    private fun extractSoundAssetName(sound: ViewerAlertCustomizationQuery.Sound): String {
        if (sound.name.isNotEmpty()) {
            return sound.name
        }

        val matchResult = soundAssetNameExtractionRegex.find(sound.url)
        return matchResult?.groupValues?.getOrNull(1).orEmpty()
    }

    /**
     * Uses the real channel login so the fake notification still belongs to the current channel;
     * every other field is a fixed value.
     */
    private fun generateFakeResubNotification(channelLogin: String): ResubNotification {
        return ResubNotification(
            channelLogin = channelLogin,
            token = "faketoken",
            monthCount = 5,
            isGiftSubscription = false,
            gifterLogin = "fakegifter"
        )
    }

    /**
     * Returns null when the data or user is missing, even if shouldShowFakeResub is set, because
     * the fake needs the user's login. A notification with an empty token counts as none, so with
     * the flag set it is replaced by the fake.
     */
    fun parseResubNotification(
        resubNotification: ChannelResubNotificationQuery.Data?,
        shouldShowFakeResub: Boolean
    ): ResubNotification? {
        val resubNotificationData = resubNotification?.user
        var parsedResubNotification: ResubNotification? = null

        if (resubNotificationData != null) {
            val channelLogin = resubNotificationData.login
            val self = resubNotificationData.self
            if (self != null) {
                self.resubNotification?.let {
                    if (it.token.isNotEmpty()) {
                        parsedResubNotification = ResubNotification(
                            channelLogin = channelLogin,
                            token = it.token,
                            monthCount = it.months,
                            isGiftSubscription = it.isGiftSubscription,
                            gifterLogin = it.gifter?.login
                        )
                    }
                }
            }
            if (parsedResubNotification == null && shouldShowFakeResub) {
                parsedResubNotification = generateFakeResubNotification(channelLogin)
            }
        }
        return parsedResubNotification
    }

    /**
     * Returns null when the user, self or customization block is missing, or when both the image
     * and sound lists are empty. When only one list is empty, that field becomes null rather than
     * an empty array, so consumers must check for null instead of size.
     */
    fun parseViewerAlertCustomization(viewerAlertCustomizationData: ViewerAlertCustomizationQuery.Data?): ViewerAlertCustomization? {
        val currentUserObject = viewerAlertCustomizationData?.user
        var parsedViewerAlertCustomization: ViewerAlertCustomization? = null

        if (currentUserObject != null) {
            val currentUserID= currentUserObject.id
            val alertCustomizationData = currentUserObject.self?.alertViewerCustomizations

            if (alertCustomizationData != null) {
                if (alertCustomizationData.images.isEmpty() && alertCustomizationData.sounds.isEmpty()) {
                    return null
                }

                parsedViewerAlertCustomization = ViewerAlertCustomization(
                        currentUserID,
                        alertCustomizationData.alertSetID,
                        alertCustomizationData.viewerCustomizationID,
                        images = if(alertCustomizationData.images.isEmpty()) null else
                            alertCustomizationData.images.map { image ->
                                ViewerAlertImage(
                                    id = image.id,
                                    assetMimeType = image.assetMimeType,
                                    assetType = ViewerAlertMediaAssetType.getViewerAlertMediaAssetType(image.assetType.toString()),
                                    url = image.url,
                                    volume = image.volume
                                )
                            }.toTypedArray(),
                        sounds = if(alertCustomizationData.sounds.isEmpty()) null else
                            alertCustomizationData.sounds.map { sound ->
                                ViewerAlertSound(
                                    id = sound.id,
                                    assetMimeType = sound.assetMimeType,
                                    assetType = ViewerAlertMediaAssetType.getViewerAlertMediaAssetType(sound.assetType.toString()),
                                    url = sound.url,
                                    isMuted = sound.isMuted,
                                    name = extractSoundAssetName(sound),
                                    volume = sound.volume
                                )
                            }.toTypedArray()
                    )
                }
        }
        return parsedViewerAlertCustomization
    }

}
