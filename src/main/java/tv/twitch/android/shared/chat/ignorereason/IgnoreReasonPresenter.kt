/*
 * Runs the dialog in which a user picks a reason for blocking another user and then sends the
 * block. On construction the presenter renders each view and state pair it observes, then pushes
 * one Initialized state built from its params. Once a view is attached, a confirm event records a
 * tracking event and starts the block request, and a cancel event just dismisses the dialog. The
 * block's success and error paths each show a toast and then dismiss the dialog.
 */
package tv.twitch.android.shared.chat.ignorereason

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.blocking.BlockedUsersManager
import tv.twitch.android.shared.blocking.pub.BlockContext
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonState.Initialized
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonViewEvent.Result
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.util.ToastUtil

class IgnoreReasonPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val chatTracker: ChatTracker,
    private val toastUtil: ToastUtil,
    private val blockedUsersManager: BlockedUsersManager,
    params: IgnoreReasonParams
) : RxPresenter<IgnoreReasonState, IgnoreReasonDialogViewDelegate>() {

    init {
        // Every emitted pair is rendered; the only state this presenter ever pushes is the
        // Initialized one below.
        directSubscribe(viewAndStateObserver()) { (view, state) ->
            view.render(state)
        }
        pushState(
            Initialized(
                params.displayName,
                params.targetUsername,
                params.targetUserId,
                params.uiContextString
            )
        )
    }

    override fun attach(viewDelegate: IgnoreReasonDialogViewDelegate) {
        super.attach(viewDelegate)

        // Selecting an option does nothing here; only confirm and cancel act on the presenter.
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                is IgnoreReasonViewEvent.OnOptionSelected -> {
                }
                is IgnoreReasonViewEvent.OnOptionConfirmed -> onResult(event.state, event.result)
                is IgnoreReasonViewEvent.OnCancel -> dialogDismissDelegate.dismiss()
            }
        }
    }

    private fun onResult(state: Initialized, result: Result) {
        // Other maps to an empty reason, which the block request below receives unchanged.
        val ignoreReasonString = when (result) {
            Result.Spam -> "spam"
            Result.Harassment -> "harassment"
            Result.Other -> ""
        }
        // Tracking reports an empty reason as "other"; the block request gets the reason as is
        chatTracker.chatIgnore(state.uiContextString, state.targetUserId, ignoreReasonString.ifEmpty { "other" })

        // The match is exact and case-sensitive: "dock" gives WHISPER, and any other string, such
        // as "chat", gives CHAT.
        val blockContext = if ("dock" == state.uiContextString) {
            BlockContext.WHISPER
        } else {
            BlockContext.CHAT
        }

        // The Int user id is sent as a string. Both callbacks dismiss the dialog and differ only
        // in the toast text.
        asyncSubscribe(blockedUsersManager.blockUser(ignoreReasonString,
            state.targetUserId.toString(),
            blockContext),
            {
                toastUtil.showToast(activity.getString(R.string.block_success), 0)
                dialogDismissDelegate.dismiss()
            },
            {
                toastUtil.showToast(activity.getString(R.string.block_error), 0)
                dialogDismissDelegate.dismiss()
            })
    }

    /**
     * Each field is copied as is into the Initialized state in init.
     */
    data class IgnoreReasonParams(
        val displayName: String,
        val targetUsername: String,
        val targetUserId: Int,
        val uiContextString: String
    )
}
