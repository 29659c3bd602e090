/*
 * Supplies the selector view delegate with the activity as its context, plus the injected span
 * helper and transition helper. The view's disclosure link and render transitions therefore use
 * these shared instances. A new delegate is built on each createViewDelegate call.
 */
package tv.twitch.android.shared.mature.content.streaminfo

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamInfoMatureContentSelectorViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<StreamInfoMatureContentSelectorViewDelegate>() {

    override fun createViewDelegate(): StreamInfoMatureContentSelectorViewDelegate {
        return StreamInfoMatureContentSelectorViewDelegate(activity, annotationSpanHelper, transitionHelper)
    }
}
