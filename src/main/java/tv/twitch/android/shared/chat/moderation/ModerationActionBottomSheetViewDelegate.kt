/*
 * Shows a moderation bottom sheet for one chat user and message, and reports which action the
 * moderator tapped. Each render hides the keyboard, fills the header (name, name colour, message
 * text, optional creation date) and rebuilds the whole action list from the state. Each item
 * carries a prebuilt event holding the state's ids at that moment. The list delegate wraps clicks
 * in ModActionRequestedEvent through the transform set in init, and eventObserver unwraps them
 * back to ModerationActionButtonEvent.
 */
package tv.twitch.android.shared.chat.moderation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetActionEvent
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetListItemModel
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetListViewDelegate
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR

/**
 * The layout is inflated with no parent and not attached, so the sheet container decides its
 * layout params.
 */
class ModerationActionBottomSheetViewDelegate(
    context: Context,
    inflater: LayoutInflater
) : RxViewDelegate<ModerationBottomSheetViewState, ModerationActionBottomSheetViewDelegate.ModerationActionButtonEvent>(
    context = context,
    contentView = inflater.inflate(R.layout.chat_moderation_menu, null, false)
) {

    /**
     * Each event is built during render and holds the channel, user and message values of that
     * state, not values read at click time.
     */
    sealed class ModerationActionButtonEvent : ViewDelegateEvent {
        data class UserAction(
            val username: String,
            val messageId: String?,
            val rawMessageString: String?
        ) : ModerationActionButtonEvent()

        data class Ban(
            val channelId: String,
            val username: String,
            val messageId: String?
        ) : ModerationActionButtonEvent()

        data class Unban(
            val channelId: String,
            val username: String,
            val messageId: String?
        ) : ModerationActionButtonEvent()

        data class Timeout(
            val channelId: String,
            val username: String,
            val messageId: String?
        ) : ModerationActionButtonEvent()

        data class Untimeout(
            val channelId: String,
            val username: String,
            val messageId: String?
        ) : ModerationActionButtonEvent()

        /**
         * Unlike most events, messageId and rawMessageString are non-null here; render fills them
         * with orEmpty() and shows the item only when messageId is not blank.
         */
        data class Delete(
            val channelId: String,
            val messageId: String,
            val rawMessageString: String
        ) : ModerationActionButtonEvent()

        /**
         * rawMessageString is non-null; render passes orEmpty() but shows the item only for a
         * message that is not null or blank, so an empty copy is not offered.
         */
        data class Copy(
            val channelId: String,
            val rawMessageString: String,
            val messageId: String?
        ) : ModerationActionButtonEvent()

        /**
         * Carries no data, so this click event is the same whichever message the sheet shows.
         */
        data object ToggleMessageEffectAnimation : ModerationActionButtonEvent()

        data class Mod(
            val channelId: String,
            val username: String,
            val messageId: String?
        ) : ModerationActionButtonEvent()

        data class Unmod(
            val channelId: String,
            val username: String,
            val messageId: String?
        ) : ModerationActionButtonEvent()
    }

    /**
     * Wrapping lets eventObserver pick this sheet's clicks out of the list delegate's stream by
     * type.
     */
    data class ModActionRequestedEvent(val action: ModerationActionButtonEvent) :
        BottomSheetActionEvent<ModerationActionButtonEvent>(action)

    /**
     * Shares this delegate's contentView; its items are replaced on every render call.
     */
    private val listViewDelegate = BottomSheetListViewDelegate<ModerationActionButtonEvent>(context, contentView)
    private val username: TextView = contentView.findViewById(R.id.username)
    private val message: TextView = contentView.findViewById(R.id.message)
    private val createDate: TextView = contentView.findViewById(R.id.created_date)
    private val coreDateUtil = CoreDateUtil()

    init {
        /**
         * eventObserver keeps only ModActionRequestedEvent, so without this transform no click
         * would reach observers.
         */
        listViewDelegate.setEventTransform { ModActionRequestedEvent(it) }
    }

    /**
     * ofType drops any list event that is not a ModActionRequestedEvent, and map returns the
     * wrapped ModerationActionButtonEvent.
     */
    override fun eventObserver(): Flowable<ModerationActionButtonEvent> =
        listViewDelegate.observeItemClicks()
            .ofType(ModActionRequestedEvent::class.java)
            .map { it.action }

    /**
     * Safe to call repeatedly: every view field is set in both branches or unconditionally. Delete
     * shows only for a message not yet deleted whose messageId is non-null and not blank. A null
     * or "  " id hides it, because the safe call gives null and null == true is false. Mod and
     * Unmod need the current user to be the broadcaster, and isMod picks exactly one of them.
     */
    override fun render(state: ModerationBottomSheetViewState) {
        // Hide the keyboard if it's open when we show this menu
        InputMethodManagerWrapper.hideKeyboard(contentView)

        // Name and colour are reset every render so a reused sheet never keeps the previous user's
        // styling.
        username.text = state.username
        username.setTextColor(state.nameColor)
        message.text = state.rawMessage
        // A null date means no creation date is known, and the label is removed from layout.
        if (state.createDateMillis != null) {
            createDate.visibility = View.VISIBLE
            // Milliseconds are converted to whole seconds before formatting, and convert
            // truncates. For example, 1,600,000,999 ms becomes 1,600,000 s.
            createDate.text = context.getString(
                CoreStringsR.string.account_created_date,
                coreDateUtil.getLocalizedDateString(
                    TimeUnit.SECONDS.convert(
                        state.createDateMillis,
                        TimeUnit.MILLISECONDS
                    )
                )
            )
        } else {
            // Hide the label when there is no date; the branch above shows it again when a later
            // state has one.
            createDate.visibility = View.GONE
        }

        // List order is display order. Ban and Unban are keyed on isBanned, so exactly one shows.
        // Timeout and Untimeout are both hidden while banned. Otherwise isTimedOut picks one:
        // banned=false and timedOut=true shows Untimeout only.
        listViewDelegate.configureItems(
            listOf(
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_action_ban,
                    itemLabel = context.getString(CoreStringsR.string.chat_ban),
                    isVisible = !state.isBanned,
                    clickEvent = ModerationActionButtonEvent.Ban(state.channelId, state.username, state.messageId)
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_action_unban,
                    itemLabel = context.getString(CoreStringsR.string.chat_unban),
                    isVisible = state.isBanned,
                    clickEvent = ModerationActionButtonEvent.Unban(state.channelId, state.username, state.messageId)
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_action_timeout,
                    itemLabel = context.getString(CoreStringsR.string.chat_timeout),
                    isVisible = !state.isTimedOut && !state.isBanned,
                    clickEvent = ModerationActionButtonEvent.Timeout(state.channelId, state.username, state.messageId)
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_action_untimeout,
                    itemLabel = context.getString(CoreStringsR.string.chat_untimeout),
                    isVisible = state.isTimedOut && !state.isBanned,
                    clickEvent = ModerationActionButtonEvent.Untimeout(state.channelId, state.username, state.messageId)
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_action_copy,
                    itemLabel = context.getString(CoreStringsR.string.copy_text),
                    isVisible = !state.rawMessage.isNullOrBlank(),
                    clickEvent = ModerationActionButtonEvent.Copy(state.channelId, state.rawMessage.orEmpty(), state.messageId)
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_action_play_or_pause_message_effect,
                    itemLabel = context.getString(
                        if (state.isAnimationPlaying == true) {
                            // isAnimationPlaying has three states: null hides the item, true
                            // offers pause and false offers play.
                            CoreStringsR.string.pause_message_effect_animation_cd
                        } else {
                            CoreStringsR.string.play_message_effect_animation_cd
                        }
                    ),
                    isVisible = state.isAnimationPlaying != null,
                    clickEvent = ModerationActionButtonEvent.ToggleMessageEffectAnimation,
                    iconDrawable = AppCompatResources.getDrawable(
                        context,
                        if (state.isAnimationPlaying == true) {
                            // The icon uses the same condition as the label, so the pause icon
                            // always appears with the pause text.
                            UiKitR.drawable.pause
                        } else {
                            UiKitR.drawable.play
                        }
                    )
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_action_delete,
                    itemLabel = context.getString(CoreStringsR.string.chat_delete_message),
                    isVisible = !state.messageHasBeenDeleted && state.messageId?.isNotBlank() == true,
                    clickEvent = ModerationActionButtonEvent.Delete(
                        state.channelId, state.messageId.orEmpty(), state.rawMessage.orEmpty()
                    )
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_user_actions,
                    itemLabel = context.getString(CoreStringsR.string.chat_user_actions),
                    isVisible = state.showMoreUserActions,
                    clickEvent = ModerationActionButtonEvent.UserAction(
                        username = state.username,
                        messageId = state.messageId,
                        rawMessageString = state.rawMessage
                    )
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_grant_moderator,
                    itemLabel = context.getString(CoreStringsR.string.chat_mod),
                    isVisible = state.isCurrentUserBroadcaster && !state.isMod,
                    clickEvent = ModerationActionButtonEvent.Mod(
                        channelId = state.channelId,
                        username = state.username,
                        messageId = state.messageId
                    )
                ),
                BottomSheetListItemModel(
                    itemIdRes = R.id.mod_revoke_moderator,
                    itemLabel = context.getString(CoreStringsR.string.chat_unmod),
                    isVisible = state.isCurrentUserBroadcaster && state.isMod,
                    clickEvent = ModerationActionButtonEvent.Unmod(
                        channelId = state.channelId,
                        username = state.username,
                        messageId = state.messageId
                    )
                )
            )
        )
    }
}
