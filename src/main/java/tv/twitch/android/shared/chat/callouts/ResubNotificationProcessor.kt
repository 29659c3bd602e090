/*
 * Passes resub alert requests straight through to the injected ResubNotificationApi and adds no
 * logic of its own. One call fetches a viewer alert customization by its numeric id as a Maybe.
 * The other redeems a resub notification token for a channel as a Completable.
 */
package tv.twitch.android.shared.chat.callouts

import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertCustomizationSelection
import tv.twitch.android.shared.chat.pub.api.ResubNotificationApi

class ResubNotificationProcessor @Inject constructor(private val resubNotificationApi: ResubNotificationApi) {

    /**
     * Fetches the viewer alert customization.
     * @param id the ID of resub ViewerAlertCustomization
     */
    fun fetchViewerAlertCustomization(id: Int): Maybe<ViewerAlertCustomization> {
        return resubNotificationApi.fetchViewerAlertCustomization(id)
    }

    /**
     * The nullable source and selection are forwarded unchanged.
     */
    fun useResubNotificationToken(
        channelName: String,
        token: String,
        source: String?,
        selection: ViewerAlertCustomizationSelection?
    ): Completable {
        return resubNotificationApi.useResubNotificationToken(channelName, token, source, selection)
    }
}
