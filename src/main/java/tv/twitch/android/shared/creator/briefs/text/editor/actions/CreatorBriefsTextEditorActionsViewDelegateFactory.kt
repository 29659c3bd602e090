/*
 * Builds the formatting actions view delegate by inflating TextEditorActionsBinding with the
 * injected LayoutInflater and passing the binding to the delegate's constructor. Each
 * createViewDelegate call inflates a new layout, so each returned delegate owns its own views.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.actions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.TextEditorActionsBinding

class CreatorBriefsTextEditorActionsViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsTextEditorActionsViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsTextEditorActionsViewDelegate {
        val binding = TextEditorActionsBinding.inflate(inflater)
        return CreatorBriefsTextEditorActionsViewDelegate(binding)
    }
}
