/*
 * Fills the entity information view with the shared KFTC disclaimer and sets up the action bar.
 * attachViewDelegate builds a KFTC view for the activity, binds the shared KftcPresenter to it and
 * adds that view's root into the disclaimer container. onActive then shows the action bar with the
 * entity information title.
 */
package tv.twitch.android.settings.entityinformation

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.shared.legal.kftc.KftcViewDelegate

class KftcEntityInformationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val kftcPresenter: KftcPresenter,
    private val kftcViewDelegateFactory: KftcViewDelegate.Factory,
    private val actionBar: ActionBar?
) : BasePresenter() {
    private var viewDelegate: KftcEntityInformationViewDelegate? = null

    fun attachViewDelegate(viewDelegate: KftcEntityInformationViewDelegate) {
            // A new KFTC view is created on every attach, so each fresh fragment view gets its own
            // disclaimer view.
            val kftcViewDelegate =
            kftcViewDelegateFactory.create(activity)
        kftcPresenter.attachViewDelegate(kftcViewDelegate)
        viewDelegate.disclaimerContainer.addView(kftcViewDelegate.contentView)
        this.viewDelegate = viewDelegate
    }

    override fun onActive() {
        super.onActive()
        // The action bar is optional; when none is injected, both calls are skipped.
        actionBar?.show()
        actionBar?.setTitle(R.string.entity_information)
    }
}
