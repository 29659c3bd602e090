/*
 * Builds QnaExpandedHighlightViewDelegate instances from injected helpers. Each call passes the
 * injected ContextWrapper as the Context. The delegate's default binding is therefore inflated
 * from that wrapper.
 */
package tv.twitch.android.shared.qna.impl.highlight

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.chat.settings.data.readablecolors.NameColorHelper
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class QnaExpandedHighlightViewDelegateFactory @Inject constructor(
        private val annotationSpanHelper: AnnotationSpanHelper,
        private val contextWrapper: ContextWrapper,
        private val nameColorHelper: NameColorHelper
) : ViewDelegateFactory<QnaExpandedHighlightViewDelegate>() {

    /**
     * Each call returns a new delegate with its own freshly inflated binding.
     */
    override fun createViewDelegate() = QnaExpandedHighlightViewDelegate(
            contextWrapper,
            annotationSpanHelper,
            nameColorHelper
    )
}
