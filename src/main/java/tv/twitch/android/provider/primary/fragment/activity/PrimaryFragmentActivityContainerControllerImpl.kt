package tv.twitch.android.provider.primary.fragment.activity

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.routing.FragmentUtil

/**
 * Sets the margins of the activity's fragment container (the view the fragment router swaps screens in).
 * Each margin is a fraction resource of the screen width, 0 for none. The margins the container had before
 * the first change are its defaults, which setDefaultContainerMargins puts back.
 */
class PrimaryFragmentActivityContainerControllerImpl @Inject constructor(
    private val activity: FragmentActivity
) : PrimaryFragmentActivityContainerController {

    private var defaultMargins: IntArray? = null

    override fun setFragmentContainerMargins(top: Int, left: Int, right: Int) {
        val params = containerLayoutParams() ?: return
        if (defaultMargins == null) {
            defaultMargins = intArrayOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin)
        }
        params.setMargins(widthFraction(left), widthFraction(top), widthFraction(right), params.bottomMargin)
        container()?.layoutParams = params
    }

    override fun setDefaultContainerMargins() {
        val margins = defaultMargins ?: return
        val params = containerLayoutParams() ?: return
        params.setMargins(margins[0], margins[1], margins[2], margins[3])
        container()?.layoutParams = params
    }

    private fun container(): View? = activity.findViewById(FragmentUtil.DEFAULT_FRAGMENT_CONTAINER_ID)

    private fun containerLayoutParams(): ViewGroup.MarginLayoutParams? =
        container()?.layoutParams as? ViewGroup.MarginLayoutParams

    private fun widthFraction(fractionRes: Int): Int {
        if (fractionRes == 0) return 0
        val width = activity.resources.displayMetrics.widthPixels
        return activity.resources.getFraction(fractionRes, width, width).toInt()
    }
}
