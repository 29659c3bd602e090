/*
 * On first creation it routes to the login screen, then ties the presenter to the lifecycle and to
 * a freshly inflated view whose root becomes the content.
 */
package tv.twitch.android.feature.prime.linking.activity

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import tv.twitch.android.feature.prime.linking.routers.InternalPrimeLinkingRouter

@AndroidEntryPoint
class PrimeLinkingActivity : Hilt_PrimeLinkingActivity() {

    @Inject
    lateinit var presenter: PrimeLinkingActivityPresenter

    @Inject
    lateinit var primeLinkingRouter: InternalPrimeLinkingRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring saved state, so a recreated activity does not route to login
        // again.
        if (savedInstanceState == null) {
            primeLinkingRouter.routeToPrimeLogin()
        }

        registerForLifecycleEvents(presenter)
        val viewDelegate = PrimeLinkingActivityViewDelegate(layoutInflater)
        presenter.attach(viewDelegate)
        setContentView(viewDelegate.contentView)
    }
}
