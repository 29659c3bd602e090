/*
 * Wraps the inflated learn-more layout as a view delegate with no bindings; create holds the only
 * logic.
 */
package tv.twitch.android.shared.bits.infopanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.bits.R

class BitsLearnMoreViewDelegate(
    context: Context,
    root: View
) : BaseViewDelegate(context, root) {

    companion object {
        /**
         * Inflates the learn more view into a given container view group.
         */
        fun create(context: Context, container: ViewGroup? = null): BitsLearnMoreViewDelegate {
            // attachToRoot is false, so a given container only supplies layout params and the root
            // is not added to it. With the default null, nothing is attached.
            val root =
                LayoutInflater.from(context).inflate(R.layout.bits_learn_more_view, container, false)
            return BitsLearnMoreViewDelegate(context, root)
        }
    }
}
