/*
 * Wraps the chat header layout and keeps it hidden until setupForChatReplay fills in the replay
 * title, marks it as an accessibility heading and shows it. createAndAddToContainer inflates the
 * layout into a given container and builds the delegate around the result.
 */
package tv.twitch.android.feature.theatre.chomments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.shared.accessibility.headingForAccessibility

class ChommentsHeaderViewDelegate(
        context: Context,
        root: View
) : BaseViewDelegate(context, root) {

    private val chommentsHeaderTitle: TextView = root.findViewById(R.id.chomments_header_title)

    init {
        // Hidden at construction, so an empty header never shows before setup.
        hide()
    }

    fun setupForChatReplay() {
        chommentsHeaderTitle.setText(StringsR.string.chomment_replay_header_text)
        chommentsHeaderTitle.headingForAccessibility()
        show()
    }

    companion object {
        fun createAndAddToContainer(context: Context, headerContainer: ViewGroup): ChommentsHeaderViewDelegate {
            // With attachToRoot true, inflate returns headerContainer itself, so the delegate's
            // root is the container and the title lookup searches within it.
            val root = LayoutInflater.from(context).inflate(R.layout.chomments_header, headerContainer, true)
            return ChommentsHeaderViewDelegate(context, root)
        }
    }
}
