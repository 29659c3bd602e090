package tv.twitch.android.shared.tags.freeform

import android.content.Context
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.tags.R
import tv.twitch.android.shared.tags.TagsListViewDelegate

/**
 * The freeform tags row of the stream info screen: the tag text field and, below it, the added
 * tags. Both parts are driven by their own presenters, so this view draws nothing itself.
 */
class FreeformTagsViewDelegate(
    context: Context,
    view: View = View.inflate(context, R.layout.freeform_tags_menu_item, null)
) : RxViewDelegate<FreeformTagsPresenter.State, ViewDelegateEvent>(context, view) {

    val textInput = FreeformTagsTextInputViewDelegate(context, view)

    /**
     * The flexbox layout wraps the added tags onto several lines.
     */
    val tagsViewDelegate = TagsListViewDelegate(context, view.findViewById(R.id.selected_tags_container), isBigTag = true, useFlowLayout = true)

    override fun render(state: FreeformTagsPresenter.State) = Unit
}
