/*
 * Keeps theatre-mode layout settings and onboarding flags in an injected SharedPreferences file,
 * using property delegates that each read and write one named key with a default. The FTUE step,
 * the horizontal chat position and the landscape chat mode are stored as strings and turned back
 * into their types by private converters, and unrecognised strings fall back to a default. The
 * vertical position, horizontal position and FTUE step are also exposed as Flowables. These are
 * built on the same keys and defaults as the writable properties. The reset methods remove keys so
 * that later reads return the delegate defaults again.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.chat.OneChatFtueStep
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.models.chat.OneChatPosition
import tv.twitch.android.models.chat.OneChatVerticalPresetPosition
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.IntFlowable
import tv.twitch.android.preferences.NonNullStringDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate
import tv.twitch.android.preferences.StringFlowable

class TheatreLayoutPreferences @Inject constructor(context: Context, @Named("videoQualityPrefs") sharedPrefs: SharedPreferences) : SharedPreferencesFile(context, sharedPrefs) {

    companion object {
        private const val LANDSCAPE_CHAT_MODE_PREF = "pref_landscape_chat_mode"
        private const val LANDSCAPE_CHAT_OVERLAID_PREF = "pref_chat_overlaid"
        private const val ONECHAT_VERTICAL_POSITION_PREF = "pref_onechat_vertical_position"
        private const val ONECHAT_HORIZONTAL_POSITION_PREF = "pref_onechat_horizontal_position"
        private const val MINI_PLAYER_HORIZONTAL_POSITION = "mini_theatre_horizontal_percent"
        private const val MINI_PLAYER_VERTICAL_POSITION = "mini_theatre_vertical_percent"
        private const val MEOW_SUBS_SHOWN = "pref_meow_subs_shown"
        private const val MEOW_GIFT_SUBS_SHOWN = "pref_meow_gift_subs_shown"
        private const val ONECHAT_CURRENT_FTUE_STEP = "pref_onechat_ftue_current_step"
        private const val ONECHAT_EDUCATION_DIALOG_SHOWN = "pref_onechat_education_dialog_shown"
        private const val SETTINGS_TOOLTIP_SHOWN = "settings_tooltip_shown"
        private const val CHAT_MODE_BUTTON_TOOLTIP_SHOWN = "has_seen_chat_mode_button_tooltip"
        private const val ONECHAT_TAP_TO_CLOSE_CHAT_SHOWN = "pref_onechat_tap_to_close_chat"
    }

    /**
     * Both mini-player percentages default to 100 and are stored exactly as given, with no range
     * check in this class.
     */
    var miniTheatreHorizontalPositionPercent by IntDelegate(MINI_PLAYER_HORIZONTAL_POSITION, 100)

    var miniTheatreVerticalPositionPercent by IntDelegate(MINI_PLAYER_VERTICAL_POSITION, 100)

    /**
     * Holds "left" or "right" as produced by asString. Its default must match
     * oneChatHorizontalPositionObserver so that direct reads and observers agree before the first
     * write.
     */
    private var oneChatHorizontalPositionString by NonNullStringDelegate(
        ONECHAT_HORIZONTAL_POSITION_PREF,
        OneChatHorizontalPosition.Left.asString()
    )

    /**
     * Defaults to the Bottom preset's percentage, the same default used by
     * oneChatVerticalPositionObserver on this key.
     */
    private var oneChatVerticalPositionInt by IntDelegate(
        ONECHAT_VERTICAL_POSITION_PREF,
        OneChatVerticalPresetPosition.Bottom.percentage
    )

    /**
     * The empty default matches no case in the private getLandscapeChatMode, so a fresh install
     * reads as Hidden.
     */
    private var landscapeChatModeString by StringDelegate(LANDSCAPE_CHAT_MODE_PREF, "")

    private val oneChatVerticalPositionObserver by IntFlowable(
        ONECHAT_VERTICAL_POSITION_PREF,
        OneChatVerticalPresetPosition.Bottom.percentage
    )

    private val oneChatHorizontalPositionObserver by StringFlowable(
        ONECHAT_HORIZONTAL_POSITION_PREF,
        OneChatHorizontalPosition.Left.asString()
    )

    /**
     * Shares ONECHAT_CURRENT_FTUE_STEP with oneChatFtueStepObserver below. A write through
     * setOneChatCurrentFtueStep changes the key that observer reads.
     */
    private var oneChatCurrentFtueStepString by NonNullStringDelegate(
            ONECHAT_CURRENT_FTUE_STEP,
            OneChatFtueStep.NotStarted.asString()
    )

    private val oneChatFtueStepObserver by StringFlowable(
            ONECHAT_CURRENT_FTUE_STEP,
            OneChatFtueStep.NotStarted.asString()
    )


    //distinctUntilChanged so the same step is not emitted repeatedly
    fun oneChatFtueStepObserver (): Flowable<OneChatFtueStep> = oneChatFtueStepObserver.map(::toFtueStep) .distinctUntilChanged()

    var oneChatEducationDialogShown by BooleanDelegate(ONECHAT_EDUCATION_DIALOG_SHOWN, false)

    var isVideoExpanded by BooleanDelegate(LANDSCAPE_CHAT_OVERLAID_PREF, false)

    /**
     * These three checkbox flags default to true and decide which modes getChatModesList returns.
     */
    var chatOverlayChecked by BooleanDelegate("pref_chat_switching_shortcut_chat_overlay_checkbox", true)

    var columnChatChecked by BooleanDelegate("pref_chat_switching_shortcut_chat_overlay_column_chat", true)

    var noChatChecked by BooleanDelegate("pref_chat_switching_shortcut_chat_overlay_no_chat", true)

    var settingsTooltipShown by BooleanDelegate(SETTINGS_TOOLTIP_SHOWN, false)

    var chatModeButtonTooltipShown by BooleanDelegate(CHAT_MODE_BUTTON_TOOLTIP_SHOWN, false)

    var oneChatTapToCloseChatTooltipShown by BooleanDelegate(ONECHAT_TAP_TO_CLOSE_CHAT_SHOWN, false)


    var subsTooltipShown by BooleanDelegate(MEOW_SUBS_SHOWN, false)

    var giftSubsTooltipShown by BooleanDelegate(MEOW_GIFT_SUBS_SHOWN, false)



    /**
     * Removing the key, rather than writing false, makes subsTooltipShown return its default
     * false, so the tooltip counts as unseen.
     */
    fun resetSubsFTUE() { remove(MEOW_SUBS_SHOWN) }

    fun resetGiftSubsFTUE() { remove(MEOW_GIFT_SUBS_SHOWN) }

    /**
     * Removing these keys puts the FTUE step back to NotStarted and every listed flag back to
     * false. The subs tooltips and the saved chat position are left as they are.
     */
    fun resetOneChatOnboarding() {
        remove(
            listOf(
                ONECHAT_EDUCATION_DIALOG_SHOWN,
                ONECHAT_CURRENT_FTUE_STEP,
                ONECHAT_TAP_TO_CLOSE_CHAT_SHOWN,
                SETTINGS_TOOLTIP_SHOWN,
                CHAT_MODE_BUTTON_TOOLTIP_SHOWN
            )
        )
    }


    /**
     * This must stay in step with toFtueStep. The exhaustive when here forces a case for each new
     * step, but toFtueStep would silently map an unknown string to NotStarted.
     */
    private fun OneChatFtueStep.asString(): String {
        return when (this) {
            OneChatFtueStep.NotStarted -> "not_started"
            OneChatFtueStep.ChatModeExplanation -> "chat_mode_explanation"
            OneChatFtueStep.TapToExpandChat -> "tap_to_expand_chat"
            OneChatFtueStep.TapToCloseChat -> "tap_to_close_chat"
            OneChatFtueStep.DragAndDropPrompt -> "drag_and_drop_prompt"
            OneChatFtueStep.DragAndDropDuring -> "drag_and_drop_during"
            OneChatFtueStep.FtueComplete -> "one_chat_ftue_complete"
        }
    }

    /**
     * Any unknown string, such as one from a step name no longer written, maps to NotStarted and
     * so restarts the flow.
     */
    private fun toFtueStep(str: String) = when(str) {
        "chat_mode_explanation" -> OneChatFtueStep.ChatModeExplanation
        "drag_and_drop_during" -> OneChatFtueStep.DragAndDropDuring
        "drag_and_drop_prompt" -> OneChatFtueStep.DragAndDropPrompt
        "one_chat_ftue_complete" -> OneChatFtueStep.FtueComplete
        "tap_to_expand_chat" -> OneChatFtueStep.TapToExpandChat
        "not_started" -> OneChatFtueStep.NotStarted
        "tap_to_close_chat" -> OneChatFtueStep.TapToCloseChat
        else -> OneChatFtueStep.NotStarted
    }

    fun setOneChatCurrentFtueStep(value: OneChatFtueStep) {
        oneChatCurrentFtueStepString = value.asString()
    }

    fun getOneChatCurrentFtueStep() = toFtueStep(oneChatCurrentFtueStepString)

    /**
     * Returns the raw stored mode. Only "OneChat" and "Column" are recognised, and anything else
     * is Hidden.
     */
    private fun getLandscapeChatMode(): LandscapeChatMode = when (landscapeChatModeString) {
            "OneChat" -> LandscapeChatMode.OneChat
            "Column" -> LandscapeChatMode.Column
            else -> LandscapeChatMode.Hidden
        }

    fun setLandscapeChatMode(landscapeChatMode: LandscapeChatMode) {
        landscapeChatModeString = landscapeChatMode.value
    }

    fun setOneChatHorizontalPosition(position: OneChatHorizontalPosition) {
        oneChatHorizontalPositionString = position.asString()
    }

    /**
     * Unless the call is for a play-mode change, a stored OneChat is reported as Column. With
     * "OneChat" stored, the default call gives Column and forPlayModeChange = true gives OneChat.
     * With nothing stored, both give Hidden.
     */
    fun getLandscapeChatMode(forPlayModeChange: Boolean = false): LandscapeChatMode = if (!forPlayModeChange && getLandscapeChatMode() == LandscapeChatMode.OneChat) {
            LandscapeChatMode.Column
        } else {
            getLandscapeChatMode()
        }

    /**
     * The strings written here are the only ones toPosition maps back, with "right" giving Right
     * and anything else Left.
     */
    private fun OneChatHorizontalPosition.asString(): String{
        return when (this) {
            OneChatHorizontalPosition.Left -> "left"
            OneChatHorizontalPosition.Right -> "right"
        }
    }

    private fun toPosition(str: String): OneChatHorizontalPosition {
        return when (str) {
            "right" -> OneChatHorizontalPosition.Right
            else -> OneChatHorizontalPosition.Left
        }
    }

    /**
     * Builds a new list on every call, always in the order OneChat, Column, Hidden. If all three
     * checkboxes are off, the list is empty.
     */
    fun getChatModesList(): MutableList<LandscapeChatMode>{
        val chatModes = mutableListOf<LandscapeChatMode>()
        if (chatOverlayChecked) {
            chatModes.add(LandscapeChatMode.OneChat)
        }
        if (columnChatChecked) {
            chatModes.add(LandscapeChatMode.Column)
        }
        if (noChatChecked) {
            chatModes.add(LandscapeChatMode.Hidden)
        }
        return chatModes
    }

    /**
     * Writes the vertical key first and then the horizontal key, as two separate preference
     * entries.
     */
    fun setOneChatPosition(value: OneChatPosition) {
        oneChatVerticalPositionInt = value.verticalPosition
        oneChatHorizontalPositionString = value.horizontalPosition.asString()
    }

    fun setOneChatVerticalPosition(value: Int) {
        oneChatVerticalPositionInt = value
    }

    /**
     * Reads both keys on each call, so an unrecognised horizontal string comes back as Left.
     */
    fun getOneChatPosition() = OneChatPosition(oneChatVerticalPositionInt,toPosition(oneChatHorizontalPositionString))


    /**
     * combineLatest emits only once both sources have produced a value, and then again on each
     * later change of either one. For example, 50 and "right" give OneChatPosition(50, Right).
     * Unlike the FTUE observer, no distinctUntilChanged is applied here.
     */
    fun oneChatPositionObserver(): Flowable<OneChatPosition> {
        return Flowable.combineLatest(oneChatVerticalPositionObserver, oneChatHorizontalPositionObserver,
                BiFunction { verticalPosition: Int, horizontalPosition: String -> OneChatPosition(verticalPosition, toPosition(horizontalPosition)) })
    }
}
