/*
 * Builds a resub-anniversary callout from a ResubNotification, using strings formatted with the
 * application context. The notification token is used as both the callout id and the action id.
 * The action is a modal whose postActionContent holds a gift message only for gifted
 * subscriptions.
 */
package tv.twitch.android.shared.callouts

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonActionModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel

class PrivateCalloutsResubNotificationParser @Inject constructor(
    private val applicationContext: ApplicationContext,
) {
    private val context = applicationContext.context

    /**
     * The month count is the format argument; for example, 12 fills the title's placeholder with
     * 12. The same title serves as both the callout body and the tray title.
     */
    private fun getTitle(monthCount: Int): String {
        return context.getString(R.string.resub_notification_private_callouts_title, monthCount)
    }

    private fun getChatTrayBody(channelName: String): String {
        return context.getString(R.string.resub_notification_chat_tray_body, channelName)
    }

    /**
     * Returns the gift message only when the sub is a gift and a gifter login is present; a gift
     * with a null gifter, or a non-gift, gets an empty string.
     */
    private fun getPostActionContent(isGift: Boolean, gifterName: String?): String {
        return if (isGift && gifterName != null) {
            context.getString(R.string.resub_notification_custom_message_gift, gifterName)
        } else ""
    }

    fun parseResubNotification(resubNotification: ResubNotification): PrivateCalloutsCommonModel {
        return PrivateCalloutsCommonModel(
            id = resubNotification.token,
            body = getTitle(resubNotification.monthCount),
            type = PrivateCalloutsType.RESUB_ANNIVERSARY,
            actions = PrivateCalloutsCommonActionModel(
                id = resubNotification.token,
                type = PrivateCalloutsActionType.MODAL.value,
                postActionContent = getPostActionContent(
                    resubNotification.isGiftSubscription,
                    resubNotification.gifterLogin,
                ),
                chatInputTrayTitle = getTitle(resubNotification.monthCount),
                chatInputTrayBody = getChatTrayBody(resubNotification.channelLogin),
            ),
        )
    }
}
