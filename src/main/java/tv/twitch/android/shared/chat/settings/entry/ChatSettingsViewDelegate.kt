/*
 * Builds the chat settings sheet from three sections of rows (channel modes, identity,
 * preferences), draws a presenter State into them, and merges every row interaction into one
 * ChatSettingsEvents stream. The rows are created as fields and attached to their section
 * containers in init, in the order of each section's list. render sets the sheet width for the
 * orientation and then hands each part of the State to its own section method. eventObserver joins
 * the base delegate's stream, which carries CloseClicked, with each row's stream mapped to a typed
 * event.
 */
package tv.twitch.android.shared.chat.settings.entry

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.accessibility.headingForAccessibility
import tv.twitch.android.shared.chat.settings.R
import tv.twitch.android.shared.chat.settings.viewutil.IdentityPreviewUtil
import tv.twitch.android.shared.chat.settings.viewutil.getIconRowItem
import tv.twitch.android.shared.chat.settings.viewutil.getIconRowItemState
import tv.twitch.android.shared.chat.settings.viewutil.getInfoMenuState
import tv.twitch.android.shared.chat.settings.viewutil.getToggleRowItem
import tv.twitch.android.shared.chat.settings.viewutil.getValueRowItem
import tv.twitch.android.shared.ui.menus.togglemenu.SimpleToggleRowViewDelegate
import tv.twitch.android.util.NullableUtils

/**
 * The default root is inflated with no parent, so it has no layout params of its own until
 * setDrawerWidth assigns them on each render.
 */
class ChatSettingsViewDelegate(
    context: Context,
    root: View = LayoutInflater.from(context).inflate(R.layout.chat_settings_bottom_sheet, null, false)
) : RxViewDelegate<ChatSettingsPresenter.State, ChatSettingsViewDelegate.ChatSettingsEvents>(context, root) {

    private val channelModesTitle: TextView = findView(R.id.channel_mode_title)
    private val menuTitle: TextView = findView(R.id.menu_title)
    private val identityTitle: TextView = findView(R.id.identity_title)
    private val preferencesTitle: TextView = findView(R.id.preferences_title)

    private val channelModesContainer: ViewGroup = findView(R.id.channel_modes_container)

    private val identityContainer: ViewGroup = findView(R.id.identity_container)

    private val preferencesContainer: ViewGroup = findView(R.id.preferences_container)

    private val closeButton: View = findView(R.id.close_button)

    /**
     * The row delegates are created here but do not appear until init adds their content views to
     * the matching container.
     */
    private val emoteOnlyToggleViewDelegate = getToggleRowItem(context, channelModesContainer, ToggleSettings.EMOTE_ONLY_CHAT)
    private val subOnlyToggleViewDelegate = getToggleRowItem(context, channelModesContainer, ToggleSettings.SUB_ONLY_CHAT)
    private val followersOnlyValueViewDelegate = getValueRowItem(context, channelModesContainer)
    private val slowModeValueViewDelegate = getValueRowItem(context, channelModesContainer)
    /**
     * The order of this list is the order in which the rows are added to channelModesContainer, so
     * changing it changes the order on screen.
     */
    private val channelModeSettings = listOf(
        emoteOnlyToggleViewDelegate,
        subOnlyToggleViewDelegate,
        followersOnlyValueViewDelegate,
        slowModeValueViewDelegate
    )

    private val chatIdentityIconViewDelegate = getIconRowItem(context, identityContainer)
    private val identitySettings = listOf(
        chatIdentityIconViewDelegate
    )

    private val offensiveLanguageIconViewDelegate = getIconRowItem(context, preferencesContainer)
    private val readableColorsToggleViewDelegate = getToggleRowItem(context, preferencesContainer, ToggleSettings.READABLE_COLORS)
    private val animatedEmotesToggleViewDelegate = getToggleRowItem(context, preferencesContainer, ToggleSettings.ANIMATED_EMOTES)
    private val preferencesSettings = listOf(
        offensiveLanguageIconViewDelegate,
        readableColorsToggleViewDelegate,
        animatedEmotesToggleViewDelegate
    )

    /**
     * Rows are added section by section in list order; each content view must be added to only one
     * container.
     */
    init {
        for(viewDelegate in channelModeSettings) {
            channelModesContainer.addView(viewDelegate.contentView)
        }

        for(viewDelegate in identitySettings) {
            identityContainer.addView(viewDelegate.contentView)
        }

        for(viewDelegate in preferencesSettings) {
            preferencesContainer.addView(viewDelegate.contentView)
        }
        // CloseClicked goes out through the base event stream, which eventObserver includes via
        // super.eventObserver().
        closeButton.setOnClickListener { pushEvent(ChatSettingsEvents.CloseClicked) }

        headingForAccessibility(channelModesTitle)
        headingForAccessibility(menuTitle)
        headingForAccessibility(identityTitle)
        headingForAccessibility(preferencesTitle)
    }

    /**
     * Toggle rows forward the new toggled value, while value and icon rows map any event to a
     * fixed object and drop its payload. Merge gives no ordering between sources, so events from
     * different rows arrive as they happen.
     */
    override fun eventObserver(): Flowable<ChatSettingsEvents> {
        return Flowable.merge(
            listOf(
                super.eventObserver(),
                emoteOnlyToggleViewDelegate.eventObserver().map { ChatSettingsEvents.EmoteOnlyToggled(it.isToggled) },
                subOnlyToggleViewDelegate.eventObserver().map { ChatSettingsEvents.SubOnlyToggled(it.isToggled) },
                readableColorsToggleViewDelegate.eventObserver().map { ChatSettingsEvents.ReadableColorsToggled(it.isToggled) },
                animatedEmotesToggleViewDelegate.eventObserver().map { ChatSettingsEvents.AnimatedEmotesToggled(it.isToggled) },
                followersOnlyValueViewDelegate.eventObserver().map { ChatSettingsEvents.FollowerOnlyChatClicked },
                slowModeValueViewDelegate.eventObserver().map { ChatSettingsEvents.SlowModeClicked },
                chatIdentityIconViewDelegate.eventObserver().map { ChatSettingsEvents.UserIdentityClicked },
                offensiveLanguageIconViewDelegate.eventObserver().map { ChatSettingsEvents.HideOffensiveLanguageClicked }
            )
        )
    }

    /**
     * Width is set before the sections are drawn; identity and preferences are always present in
     * the State, but modSettings may be null.
     */
    override fun render(state: ChatSettingsPresenter.State) {
        setDrawerWidth(state.isLandscape)
        renderModeratorSettings(state.modSettings)
        renderIdentitySettings(state.identitySettings)
        renderPreferencesSettings(state.preferencesSettings)
    }

    private fun renderIdentitySettings(settings: ChatSettingsPresenter.State.IdentitySettings) {
        chatIdentityIconViewDelegate.render(
            getIconRowItemState(
                context,
                IconSettings.IDENTITY,
                IdentityPreviewUtil.getIdentityPreview(settings.chatAppearanceViewModel)
            )
        )
    }

    /**
     * A null settings hides the channel-modes title and container and skips the row renders, so
     * the hidden rows keep the last state they were given.
     */
    private fun renderModeratorSettings(settings: ChatSettingsPresenter.State.ModSettings?) {
        val hasModSettings = settings != null

        channelModesTitle.visibilityForBoolean(hasModSettings)
        channelModesContainer.visibilityForBoolean(hasModSettings)

        if(settings != null) {
            // A follower-only amount of 30 is passed as 30 with TimeUnit.MINUTES to DateUtil for
            // formatting; a null amount leaves the follower-only value text empty.
            val followChatAmount = NullableUtils.ifNotNull(settings.followerOnlyAmountInMins) {
                DateUtil.formatTimespanFromTimeUnit(it.toLong(), TimeUnit.MINUTES, context, true)
            } ?: ""
            emoteOnlyToggleViewDelegate.render(
                SimpleToggleRowViewDelegate.ToggleState(settings.isEmoteOnlyChatOn)
            )

            subOnlyToggleViewDelegate.render(
                SimpleToggleRowViewDelegate.ToggleState(settings.isSubOnlyChatOn)
            )

            followersOnlyValueViewDelegate.render(
                getInfoMenuState(context, ValueSettings.FOLLOWER_ONLY, followChatAmount)
            )

            // The slow-mode text is resolved from slowModeValues against the current context, so
            // it follows the active locale.
            slowModeValueViewDelegate.render(
                getInfoMenuState(context, ValueSettings.SLOW_MODE, settings.slowModeValues.getString(context))
            )
        }
    }

    private fun renderPreferencesSettings(settings: ChatSettingsPresenter.State.PreferencesSettings) {
        // The offensive-language row shows the text of a string resource chosen by the presenter
        // rather than a toggle, and taps on it become HideOffensiveLanguageClicked.
        offensiveLanguageIconViewDelegate.render(
            getIconRowItemState(
                context,
                IconSettings.OFFENSIVE_LANGUAGE,
                context.getString(settings.hideOffensiveLanguageStringRes)
            )
        )

        readableColorsToggleViewDelegate.render(
            SimpleToggleRowViewDelegate.ToggleState(settings.isReadableColorsOn)
        )

        // The animated-emotes row is shown again before it is rendered, because an earlier State
        // may have hidden it; while hidden it is not rendered, so it keeps its old toggle state.
        if (settings.isAnimatedEmotesSettingVisible) {
            animatedEmotesToggleViewDelegate.show()
            animatedEmotesToggleViewDelegate.render(
                SimpleToggleRowViewDelegate.ToggleState(settings.animatedEmotesEnabled)
            )
        } else {
            animatedEmotesToggleViewDelegate.hide()
        }
    }

    /**
     * In landscape the sheet uses the fixed chat_settings_bottom_sheet_width, and in portrait it
     * fills the parent's width. Bottom plus center-horizontal gravity keeps the narrower landscape
     * sheet pinned to the bottom and centered.
     */
    private fun setDrawerWidth(isLandscape: Boolean) {
        val width = if (isLandscape) context.resources.getDimension(R.dimen.chat_settings_bottom_sheet_width).toInt() else FrameLayout.LayoutParams.MATCH_PARENT
        contentView.layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * Toggle events carry the new switch value; the object events only report a tap, and the
     * presenter decides what follows.
     */
    sealed class ChatSettingsEvents : ViewDelegateEvent {
        data class EmoteOnlyToggled(val isToggled: Boolean) :
            ChatSettingsEvents()

        data class SubOnlyToggled(val isToggled: Boolean) :
            ChatSettingsEvents()

        data class ReadableColorsToggled(val isToggled: Boolean) :
            ChatSettingsEvents()

        data class AnimatedEmotesToggled(val isToggled: Boolean) :
            ChatSettingsEvents()

        object UserIdentityClicked : ChatSettingsEvents()

        object SlowModeClicked : ChatSettingsEvents()

        object FollowerOnlyChatClicked : ChatSettingsEvents()

        object HideOffensiveLanguageClicked : ChatSettingsEvents()

        object CloseClicked : ChatSettingsEvents()
    }
}
