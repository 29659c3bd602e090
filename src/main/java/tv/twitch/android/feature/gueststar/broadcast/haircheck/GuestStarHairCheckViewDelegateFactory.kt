/*
 * Supplies the hair-check view delegate to ViewDelegateFactory, passing the injected activity as
 * context and leaving the binding to its default inflation.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class GuestStarHairCheckViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val annotationSpanHelper: AnnotationSpanHelper
): ViewDelegateFactory<GuestStarHairCheckViewDelegate>() {

    override fun createViewDelegate() =
        GuestStarHairCheckViewDelegate(
            context = activity,
            annotationSpanHelper = annotationSpanHelper
        )
}
