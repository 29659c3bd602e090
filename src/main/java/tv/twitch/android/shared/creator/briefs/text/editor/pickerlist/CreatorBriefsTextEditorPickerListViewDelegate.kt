/*
 * Wraps the inflated picker-list layout as a view delegate with no custom state or events, and
 * exposes only its horizontal list so a presenter can set an adapter on it.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist

import tv.twitch.android.core.adapters.HorizontalListRecyclerView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.TextEditorPickerListBinding

class CreatorBriefsTextEditorPickerListViewDelegate(
    binding: TextEditorPickerListBinding,
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {
    /**
     * Internal so presenters in this module can assign the list's adapter when they attach.
     */
    internal val pickerList: HorizontalListRecyclerView = binding.stylePickerList
}
