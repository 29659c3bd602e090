/*
 * Builds picker-list view delegates by inflating their layout binding with the injected inflater.
 * The color picker presenter calls inflate and detach on this factory to show and hide the list.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.TextEditorPickerListBinding

class CreatorBriefsTextEditorPickerListViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsTextEditorPickerListViewDelegate>() {
    /**
     * Each call inflates a fresh binding with no parent, so every delegate gets its own view tree.
     */
    override fun createViewDelegate(): CreatorBriefsTextEditorPickerListViewDelegate =
        CreatorBriefsTextEditorPickerListViewDelegate(
            binding = TextEditorPickerListBinding.inflate(inflater),
        )

}
