package tv.twitch.android.shared.mature.content.tagselection

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.mature.content.R
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionPresenter.Event
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionPresenter.State
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.strings.R as StringsR

/**
 * Full-screen list of content classification labels, each with a checkbox; the toolbar closes
 * without saving and the save button hands the checked labels back.
 */
class MatureTagSelectionViewDelegate(
    context: Context,
    view: View,
    annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<State, Event.View>(context, view) {

    private val toolbar = findView<Toolbar>(R.id.content_tag_selection_toolbar)
    private val disclaimer = findView<TextView>(R.id.content_tag_selection_disclaimer)
    private val tagList = findView<RecyclerView>(R.id.content_tag_selection_list)
    private val saveButton = findView<View>(R.id.content_tag_selection_save_button)

    init {
        toolbar.setNavigationOnClickListener { pushEvent(Event.View.CloseClicked) }
        saveButton.setOnClickListener { pushEvent(Event.View.SaveClicked) }
        tagList.layoutManager = LinearLayoutManager(context)
        // The policy link in the disclaimer needs the movement method to respond to taps.
        disclaimer.movementMethod = LinkMovementMethod.getInstance()
        disclaimer.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.content_maturity_disclosure_with_link_1,
            mapOf(
                "policy_pages" to AnnotationSpanArgType.URLSpan {
                    pushEvent(Event.View.HyperlinkClicked(CONTENT_CLASSIFICATION_POLICY_URL))
                }
            )
        )
    }

    fun setTagListAdapter(adapter: RecyclerView.Adapter<*>) {
        tagList.adapter = adapter
    }

    /**
     * Rows render from the adapter; the state only decides whether saving is still possible.
     */
    override fun render(state: State) {
        saveButton.isEnabled = state.isOpen
    }

    companion object {
        private const val CONTENT_CLASSIFICATION_POLICY_URL = "https://safety.twitch.tv/s/article/Content-Classification-Guidelines"
    }
}
