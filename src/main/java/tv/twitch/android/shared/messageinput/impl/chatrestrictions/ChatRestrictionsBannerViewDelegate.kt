/*
 * Shows the chat-restrictions banner: a label whose text depends on the restriction type and whose
 * clicks emit an event carrying that type. Each render passes the State's type to
 * updateDisplayType, which sets the label text and replaces the click listener. A click therefore
 * reports the type from the most recent render. Instances are built through create, which inflates
 * the banner layout and wraps its root.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.messageinput.impl.R
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.util.LogArg

class ChatRestrictionsBannerViewDelegate(
    context: Context,
    root: View,
) : RxViewDelegate<
    ChatRestrictionsBannerViewDelegate.State,
    ChatRestrictionsBannerViewDelegate.BannerClicked,
>(context, root) {

    /**
     * Both views are looked up once from root at construction. The inflated layout must contain
     * these two ids, or the non-null properties fail to initialise.
     */
    private val labelText: TextView = root.findViewById(R.id.chat_restrictions_label_text)
    private val layout: LinearLayout = root.findViewById(R.id.chat_restrictions_label)

    /**
     * Several types share a label: the three subscriber types, both follower types and both
     * alias-ban types each map to one string. CHANNEL_PHONE_VERIFICATION reuses the phone
     * verification label.
     */
    private fun updateDisplayType(displayType: ChatRestrictionsDisplayType) {
        labelText.text = when (displayType) {
            ChatRestrictionsDisplayType.SUBSCRIBER_INELIGIBLE -> context.getString(StringsR.string.chat_input_label_subscriber)
            ChatRestrictionsDisplayType.SUBSCRIBER_TIER_2_PLUS -> context.getString(StringsR.string.chat_input_label_subscriber)
            ChatRestrictionsDisplayType.SUBSCRIBER -> context.getString(StringsR.string.chat_input_label_subscriber)
            ChatRestrictionsDisplayType.VERIFIED -> context.getString(StringsR.string.chat_input_label_verified)
            ChatRestrictionsDisplayType.PHONE_VERIFICATION -> context.getString(StringsR.string.chat_input_label_verified_phone)
            ChatRestrictionsDisplayType.EMAIL_ALIAS_BANNED -> context.getString(StringsR.string.chat_input_label_alias_banned)
            ChatRestrictionsDisplayType.PHONE_ALIAS_BANNED -> context.getString(StringsR.string.chat_input_label_alias_banned)
            ChatRestrictionsDisplayType.FOLLOWER_TIMED -> context.getString(StringsR.string.chat_input_label_follower)
            ChatRestrictionsDisplayType.FOLLOWER -> context.getString(StringsR.string.chat_input_label_follower)
            ChatRestrictionsDisplayType.LOGIN -> context.getString(StringsR.string.chat_input_label_login)
            ChatRestrictionsDisplayType.EMOTE_ONLY -> context.getString(StringsR.string.chat_input_label_emote)
            ChatRestrictionsDisplayType.SLOW_MODE -> context.getString(StringsR.string.chat_input_label_slow)
            // Channel email verification uses the verified label, as VERIFIED does and as its sheet's title.
            ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION -> context.getString(StringsR.string.chat_input_label_verified)
            ChatRestrictionsDisplayType.CHANNEL_PHONE_VERIFICATION -> context.getString(StringsR.string.chat_input_label_verified_phone)
            ChatRestrictionsDisplayType.COMBINED_CHANNEL_BAN -> context.getString(StringsR.string.chat_input_label_combined_chat_ban_generic)
            else -> {
                // Types with no label, NONE included, are reported with the type's name, and the
                // label text is set to an empty string.
                CrashReporterUtil.throwDebugAndLogProd(
                    R.string.invalid_chat_restrictions_banner,
                    LogArg.Safe(displayType.toString())
                )
                ""
            }
        }
        // The listener is set again on each call so that the lambda captures the current
        // displayType. Keeping an earlier listener would report the type it was created with.
        layout.setOnClickListener { pushEvent(BannerClicked(displayType)) }
    }

    override fun render(state: State) {
        updateDisplayType(state.displayType)
    }

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup?,
        ): ChatRestrictionsBannerViewDelegate {
            // With a null parent, inflate returns the layout's own root view unattached. With a
            // non-null parent, it attaches the layout and returns the parent, and findViewById
            // still finds the ids below it.
            val root = LayoutInflater.from(context).inflate(R.layout.chat_restrictions_label, parent)
            return ChatRestrictionsBannerViewDelegate(context, root)
        }
    }

    data class State(val displayType: ChatRestrictionsDisplayType) : ViewDelegateState
    data class BannerClicked(val displayType: ChatRestrictionsDisplayType) : ViewDelegateEvent
}
