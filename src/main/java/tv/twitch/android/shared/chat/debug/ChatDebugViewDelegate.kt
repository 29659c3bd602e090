/*
 * Renders the chat debug panel from presenter state. Disabled hides the view. Enabled shows it,
 * clears the LinearLayout and inflates one clickable TextView for each feature in featureSet.
 * Because every render rebuilds the list, buttons from an earlier state never stay behind.
 */
package tv.twitch.android.shared.chat.debug

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import tv.twitch.android.app.core.Utility
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.chat.R

/**
 * With a null root, inflate ignores attachToRoot and returns the inflated layout itself as this
 * delegate's view.
 */
class ChatDebugViewDelegate(context: Context) : RxViewDelegate<ChatDebugViewPresenter.State, ViewDelegateEvent>(context, LayoutInflater.from(context).inflate(R.layout.chat_debug_layout, null, true)) {

    private val debugLayout = findView<LinearLayout>(R.id.debug_view_layout)

    /**
     * A single LayoutParams instance is shared by every item added below.
     */
    private val defaultLayoutParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The dimension is already in pixels, so it is used as the margin directly.
            this.topMargin = context.resources
                .getDimensionPixelSize(CoreR.dimen.default_margin_half)
        }

    private fun addView(id: Int, text: String, clickListener: () -> Unit) {
        // If the item layout's root is not a TextView, takeIf yields null and the item is silently
        // skipped.
        LayoutInflater.from(context).inflate(R.layout.chat_debug_item_layout, null, false)
            .takeIf { it is TextView }
            ?.let {
                (it as TextView)
                    .apply {
                        // The view id comes from the feature's viewId, so features can be found by
                        // id after rendering.
                        this.id = id
                        layoutParams = defaultLayoutParams
                        this.text = text
                        setOnClickListener {
                            clickListener.invoke()
                        }
                    }
                debugLayout.addView(it)
            }
    }

    override fun render(state: ChatDebugViewPresenter.State) {
        when (state) {
            ChatDebugViewPresenter.State.Disabled -> hide()
            is ChatDebugViewPresenter.State.Enabled -> {
                show()
                // Without clearing first, each Enabled render would append a second copy of every
                // button.
                debugLayout.removeAllViews()
                state.featureSet.forEach {
                    addView(it.viewId, it.featureDisplayName, it.clickListener)
                }
            }
        }
    }
}
