/*
 * Renders the restrictions sheet: an optional title, body, heart icon and call-to-action button,
 * and pushes an ActionTaken event carrying the current display type when the button is tapped. In
 * landscape it shrinks the sheet horizontally with equal side margins taken from a fraction of the
 * screen width, reapplied on every configuration change. The sheet is pinned to the bottom of its
 * FrameLayout parent.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.messageinput.impl.R
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType

class ChatRestrictionsBottomSheetViewDelegate(
    context: Context,
    view: View,
    private val experience: Experience = Experience.getInstance()
) : RxViewDelegate<ChatRestrictionsBottomSheetViewDelegate.State, ChatRestrictionsBottomSheetViewDelegate.ActionTaken>(
    context,
    view
) {

    data class State(
        val title: StringResource?,
        val body: CharSequence?,
        val isHeartIconVisible: Boolean,
        @StringRes val ctaTextResId: Int?,
        val displayType: ChatRestrictionsDisplayType
    ) : ViewDelegateState

    data class ActionTaken(val displayType: ChatRestrictionsDisplayType) : ViewDelegateEvent

    private val titleText: TextView = view.findViewById(R.id.chat_restrictions_title)
    private val bodyText: TextView = view.findViewById(R.id.chat_restrictions_text_body)
    private val chatActionText: TextView = view.findViewById(R.id.chat_restrictions_action_text)
    private val chatActionButton: View = view.findViewById(R.id.chat_restrictions_action_layout)
    private val heartIcon: View = view.findViewById(R.id.follow_heart_icon)

    init {
        // Layout params must be set here because the factory inflates with a null parent, so the
        // root's XML layout attributes are dropped.
        updateMargins()
    }

    private fun updateMargins() {
        val margin = if (experience.isPortraitMode(context)) {
            0
        } else {
            // The fraction resource is scaled by the screen width; if it resolved to 20% of a 2000
            // px wide screen, each side margin would be 400 px.
            context.resources.getFraction(
                CoreR.fraction.landscape_width_fraction,
                context.resources.displayMetrics.widthPixels, 1
            ).toInt()
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(margin, 0, margin, 0)
            gravity = Gravity.BOTTOM
        }
        contentView.layoutParams = params
    }

    override fun onConfigurationChanged() {
        // Rotation changes both orientation and screen width, so the margins are recomputed.
        updateMargins()
    }

    override fun render(state: State) {
        heartIcon.visibility = if (state.isHeartIconVisible) View.VISIBLE else View.GONE
        titleText.setTextAndVisibilityIfValid(state.title?.getString(context))
        bodyText.setTextAndVisibilityIfValid(state.body)
        // A null resource id leaves no string to show.
        chatActionText.setTextAndVisibilityIfValid(state.ctaTextResId?.let { context.getString(it) })
        // The button is shown only when a call-to-action string id is given, independent of the
        // text view's own visibility.
        chatActionButton.visibility = if (state.ctaTextResId != null) View.VISIBLE else View.GONE
        // The listener is replaced on each render so a tap reports the display type of the latest
        // state.
        chatActionButton.setOnClickListener {
            pushEvent(ActionTaken(state.displayType))
        }
    }

    companion object {
        fun create(context: Context, parentView: ViewGroup?): ChatRestrictionsBottomSheetViewDelegate {
            return ChatRestrictionsBottomSheetViewDelegate(
                context,
                LayoutInflater.from(context).inflate(
                    R.layout.chat_restrictions_bottom_sheet,
                    parentView,
                    false
                )
            )
        }
    }

}
