/*
 * Asks the whispers API what permissions hold between the current user and the other participant
 * of a thread, and drives the attached stranger dialog from the answer. The view delegate must be
 * attached before fetching, because every outcome, including storing the whitelist date, runs only
 * inside the attached delegate. Once the user confirms the stranger prompt, this presenter makes
 * no further requests.
 */
package tv.twitch.android.feature.social.stranger

import android.view.View
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.provider.social.IWhispersApi
import tv.twitch.android.provider.social.model.WhisperParticipantModel
import tv.twitch.android.provider.social.model.WhisperPermissionType
import tv.twitch.android.provider.social.model.WhisperPermissionsResponse
import tv.twitch.android.util.CoreDateUtil

/**
 * A class that is responsible for fetching if the other user has allowed us to send whispers,
 * and showing the dialog if they have not.
 *
 * When whispers are permitted, the whitelisted timestamp is tracked.
 */
class StrangerWhisperPresenter @Inject constructor(
    private val whispersApi: IWhispersApi,
    private val strangerWhisperTracker: StrangerWhisperTracker,
    private val coreDateUtil: CoreDateUtil
) : BasePresenter() {

    /**
     * Parsed whitelistedUntil from the last response that permits both directions; null if that
     * response had none. Blocked, stranger and failed results leave it unchanged.
     */
    var whitelistedUntilDate: Date? = null

    private var viewDelegate: StrangerWhisperViewDelegate? = null

    /**
     * Set only by the confirmation click and never cleared, so after one confirmation every later
     * call returns before any request.
     */
    private var strangerSettingsDismissed = false

    fun attachViewDelegate(strangerWhisperViewDelegate: StrangerWhisperViewDelegate) {
        this.viewDelegate = strangerWhisperViewDelegate
    }

    fun fetchPermissionAndMaybeShowDialog(otherUserInfo: WhisperParticipantModel, threadId: String) {
        if (strangerSettingsDismissed) {
            return
        }

        asyncSubscribe(
            single = whispersApi.getWhisperPermissions(otherUserInfo.username, threadId),
            onSuccess = { whisperPermissions: WhisperPermissionsResponse ->
                viewDelegate?.apply {
                    // Sending is checked first, so a response where both directions are
                    // NOT_PERMITTED shows the blocked text, not the stranger prompt.
                    if (whisperPermissions.send == WhisperPermissionType.NOT_PERMITTED) {
                        show()
                        setBlockedExplanation()
                    } else if (whisperPermissions.receive == WhisperPermissionType.NOT_PERMITTED) {
                        show()
                        setStrangerExplanation(otherUserInfo.displayName)
                        setConfirmationOnClickListener(
                            View.OnClickListener {
                                hide()
                                strangerSettingsDismissed = true
                            })
                        strangerWhisperTracker.whisperStrangerPrompt(otherUserInfo.userId.toInt())
                    } else {
                        hide()
                        whitelistedUntilDate = whisperPermissions.whitelistedUntil?.let { coreDateUtil.parseStandardizeDate(it) }
                    }
                }
            },
            onError = { viewDelegate?.hide() })
    }
}
