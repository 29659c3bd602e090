/*
 * Inflates the DSA panel layout, exposes its dsa_container group for the web view presenter to
 * fill, and shows or hides itself from the wrapper presenter's Shown and Hidden states.
 */
package tv.twitch.android.shared.ads.dsa

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class DSAWrapperViewDelegate(context: Context, contentView: View) :
    RxViewDelegate<DSAWrapperViewPresenter.State, ViewDelegateEvent>(context, contentView) {

    /**
     * The cast throws at construction if the layout's dsa_container is not a ViewGroup.
     */
    val dsaContainer: ViewGroup = (contentView.findViewById<View>(R.id.dsa_container) as ViewGroup)

    companion object {
        fun create(context: Context, inflater: LayoutInflater, root: ViewGroup?) =
            DSAWrapperViewDelegate(context, inflater.inflate(R.layout.dsa_panel_widget, root, false))
    }

    override fun render(state: DSAWrapperViewPresenter.State) {
        when (state) {
            DSAWrapperViewPresenter.State.Shown -> show()
            DSAWrapperViewPresenter.State.Hidden -> hide()
        }
    }
}
