/*
 * Renders the clip manager header by writing a state's title and date strings into two text views.
 * A null field leaves its view with empty text. Unless a root is passed in, the header layout is
 * inflated without a parent, so the caller must add the view to a hierarchy itself.
 */
package tv.twitch.android.feature.creator.content.clipmanager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.content.R

class CreatorContentClipManagerHeaderViewDelegate(
    context: Context,
    root: View =
        LayoutInflater.from(context)
            .inflate(R.layout.creator_content_clip_manager_header, null, false)
) :
    RxViewDelegate<CreatorContentClipManagerHeaderViewDelegate.State, ViewDelegateEvent>(context, root) {

    private val titleText = findView<TextView>(R.id.title)
    private val dateTimeText = findView<TextView>(R.id.date)

    override fun render(state: State) {
        titleText.text = state.title
        dateTimeText.text = state.dateTime
    }

    data class State(
        val title: String?,
        val dateTime: String?
    ) : ViewDelegateState
}
