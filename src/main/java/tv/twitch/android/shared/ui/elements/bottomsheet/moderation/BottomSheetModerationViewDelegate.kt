/*
 * Presents a report row and a delete row from an inflated moderation layout and lets callers
 * configure and listen to them by enum value instead of by view. A caller builds it through
 * create, adjusts each row with configureModerationView, and registers one listener that receives
 * the matching ModerationOption when a row is tapped.
 */
package tv.twitch.android.shared.ui.elements.bottomsheet.moderation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.shared.ui.elements.bottomsheet.InteractiveRowView

class BottomSheetModerationViewDelegate(context: Context, private val root: View) : BaseViewDelegate(context, root) {

    private val reportView: InteractiveRowView = root.findViewById(R.id.report_post_item)
    private val deleteView: InteractiveRowView = root.findViewById(R.id.delete_post_item)

    enum class ModerationOption {
        REPORT, DELETE
    }

    /**
     * A null title keeps the row's current title, and visible defaults to true, so a call with
     * only an option passes true to visibilityForBoolean and leaves the title as it was.
     */
    fun configureModerationView(
        option: ModerationOption,
        title: String? = null,
        visible: Boolean = true
    ) {
        val view = when (option) {
            ModerationOption.REPORT -> reportView
            ModerationOption.DELETE -> deleteView
        }
        title?.let { view.setTitle(it) }
        view.visibilityForBoolean(visible)
    }

    /**
     * Each call replaces both rows' click handlers, so only the most recently passed listener
     * receives clicks.
     */
    fun setModerationOptionClickListener(moderationOptionClickListener: ModerationOptionClickListener) {
        reportView.setOnClickListener { moderationOptionClickListener.onModerationOptionClicked(ModerationOption.REPORT) }
        deleteView.setOnClickListener { moderationOptionClickListener.onModerationOptionClicked(ModerationOption.DELETE) }
    }

    interface ModerationOptionClickListener {
        fun onModerationOptionClicked(moderationOption: ModerationOption)
    }

    companion object {
        fun create(inflater: LayoutInflater): BottomSheetModerationViewDelegate {
            // Inflated with no parent and not attached, so the caller decides where the root view
            // goes.
            val root = inflater.inflate(R.layout.post_moderation_view, null, false)

            return BottomSheetModerationViewDelegate(inflater.context, root)
        }
    }

}
