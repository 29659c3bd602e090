/*
 * Builds a new editor view delegate on each createViewDelegate call by inflating the generated
 * binding with the injected LayoutInflater and passing that binding to the delegate.
 */
package tv.twitch.android.shared.creator.briefs.text.editor

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.text.editor.databinding.CreatorBriefsTextEditorBinding

class CreatorBriefsTextEditorViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<CreatorBriefsTextEditorViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsTextEditorViewDelegate {
        val viewBinding = CreatorBriefsTextEditorBinding.inflate(inflater)

        return CreatorBriefsTextEditorViewDelegate(viewBinding)
    }
}
