package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertCustomizationSelection
import tv.twitch.android.util.Optional

/**
 * Apis for resub notifications.
 */
interface ResubNotificationApi {
    /** Gets the upcoming resub notification */
    fun fetchResubNotification(channelId: Int, refresh: Boolean): Single<Optional<ResubNotification>>

    /** Gets the viewer alert customization for the service */
    fun fetchViewerAlertCustomization(channelId: Int): Maybe<ViewerAlertCustomization>

    /** Uses a resub token to update their alert */
    fun useResubNotificationToken(
        channelLogin: String,
        token: String,
        chatNotificationName: String?,
        viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?
    ): Completable
}
