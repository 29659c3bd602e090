/*
 * Creates the menu view delegate on demand from a layout inflater built on the injected IRL
 * context wrapper, so its views are inflated with that context.
 */
package tv.twitch.android.feature.broadcast.irl.controls

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class IrlActionOverflowMenuViewFactory @Inject constructor(
    @Named("IrlContextWrapper") private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<IrlActionOverflowMenuViewDelegate>() {

    /**
     * Each call returns a new delegate, whose binding defaults to inflating the menu layout with
     * this inflater.
     */
    override fun createViewDelegate(): IrlActionOverflowMenuViewDelegate {
        return LayoutInflater
            .from(contextWrapper)
            .let {
                IrlActionOverflowMenuViewDelegate(
                    layoutInflater = it,
                )
            }
    }
}
