package tv.twitch.android.shared.chat.chatuserdialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.social.ChatUser
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.chat.R
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.core.strings.R as StringsR

/**
 * The chat user card: who the user is, and one row per action. The presenter sets the click
 * handlers; this view decides which rows show from the options the card was opened with, the
 * viewer's role and the user's current state (followed, blocked, timed out, banned, mod).
 */
class ChatUserDialogViewDelegate(
    context: Context,
    contentView: View,
    private val optionsToShow: OptionsToShow?
) : BaseViewDelegate(context, contentView) {

    private val options = optionsToShow ?: OptionsToShow()
    private val coreDateUtil = CoreDateUtil()

    private val progressSpinner: View = findView(R.id.progress_spinner)
    private val dialogContent: View = findView(R.id.dialog_content)
    private val userName: TextView = findView(R.id.user_name)
    private val createdDate: TextView = findView(R.id.created_date)
    private val moderationSeparator: View = findView(R.id.moderation_separator)

    val viewInfoText: TextView = findView(R.id.view_info_text)
    val followText: TextView = findView(R.id.follow_text)
    val giftSubText: TextView = findView(R.id.gift_sub_text)
    val mentionText: TextView = findView(R.id.mention_text)
    val whisperText: TextView = findView(R.id.whisper_text)
    val ignoreText: TextView = findView(R.id.ignore_text)
    val reportText: TextView = findView(R.id.report_text)
    val timeoutText: TextView = findView(R.id.timeout_text)
    val untimeoutText: TextView = findView(R.id.untimeout_text)
    val banText: TextView = findView(R.id.ban_text)
    val unbanText: TextView = findView(R.id.unban_text)
    val modText: TextView = findView(R.id.mod_text)
    val unmodText: TextView = findView(R.id.unmod_text)

    /**
     * The label of the gift sub row as last bound, for tracking which text the viewer tapped.
     */
    var giftSubTextRes: StringResource? = null
        private set

    fun setInProgress(inProgress: Boolean) {
        progressSpinner.visibilityForBoolean(inProgress)
        dialogContent.visibilityForBoolean(!inProgress)
    }

    fun bind(
        currentUserIsMod: Boolean,
        currentUserIsBroadcaster: Boolean,
        chatUser: ChatUser,
        stringsDescriptor: StandardGiftSubscriptionUserAction.Configuration,
        isFollowing: Boolean
    ) {
        userName.text = chatUser.internationalDisplayName(context)
        val createDateMillis = chatUser.createDateMillis
        createdDate.visibilityForBoolean(createDateMillis != null)
        if (createDateMillis != null) {
            createdDate.text = context.getString(
                StringsR.string.account_created_date,
                coreDateUtil.getLocalizedDateString(createDateMillis / 1000)
            )
        }

        followText.visibilityForBoolean(options.showFollow)
        followText.setText(if (isFollowing) StringsR.string.unfollow else StringsR.string.follow)

        giftSubText.visibilityForBoolean(options.showGiftSub && stringsDescriptor.isVisible)
        giftSubText.text = stringsDescriptor.buttonText.getString(context)
        giftSubTextRes = stringsDescriptor.buttonText

        mentionText.visibilityForBoolean(options.showMention)
        whisperText.visibilityForBoolean(options.showWhisper)
        ignoreText.setText(if (chatUser.isBlocked) StringsR.string.chat_unblock else StringsR.string.chat_block)
        reportText.visibilityForBoolean(options.showReport)

        // Moderation rows are for moderators only, and granting or revoking mod status is for the
        // broadcaster only; each pair shows the row that changes the user's current state.
        val showModeration = currentUserIsMod && options.showModerationActions
        moderationSeparator.visibilityForBoolean(showModeration)
        timeoutText.visibilityForBoolean(showModeration && !chatUser.isTimedOut)
        untimeoutText.visibilityForBoolean(showModeration && chatUser.isTimedOut)
        banText.visibilityForBoolean(showModeration && !chatUser.isBanned)
        unbanText.visibilityForBoolean(showModeration && chatUser.isBanned)
        modText.visibilityForBoolean(showModeration && currentUserIsBroadcaster && !chatUser.isMod)
        unmodText.visibilityForBoolean(showModeration && currentUserIsBroadcaster && chatUser.isMod)
    }

    fun hide(activity: FragmentActivity, fragmentRouter: IFragmentRouter) {
        ChatUserDialogFragment.hideChatUserDialog(activity, fragmentRouter)
    }
}
