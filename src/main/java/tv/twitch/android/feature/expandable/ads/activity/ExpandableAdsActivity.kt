/*
 * Hosts the expandable ad screen. On create it shows the layout and sets the status bar style,
 * then reads the injected optional ad model. If the model is present it routes to the ad web view.
 * If it is absent it reports the problem, returns to the main activity and finishes itself. Hilt
 * injects the fields during super.onCreate, so none of them may be read before that call.
 */
package tv.twitch.android.feature.expandable.ads.activity

import android.os.Bundle
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.feature.expandable.ads.ExpandableAdModel
import tv.twitch.android.feature.expandable.ads.R
import tv.twitch.android.feature.expandable.ads.routers.InternalExpandableAdsRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.MainActivityRouter
import tv.twitch.android.util.Optional

/**
 * Activity for expandable ads.
 * It routes to the expandable ad web view, or returns to the main activity when no ad content is present.
 */
@AndroidEntryPoint
class ExpandableAdsActivity : Hilt_ExpandableAdsActivity() {
    @Inject
    lateinit var expandableAdsRouter: InternalExpandableAdsRouter

    @Inject
    lateinit var expandableAd: Optional<ExpandableAdModel>

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    @Inject
    lateinit var mainActivityRouter: MainActivityRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expandable_ads)
        // Use light status bar icons over the ad content.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false

        expandableAd.ifPresentOrElse(
            {
                // Routes only on a first creation, so an activity recreated from saved state does
                // not route a second time over what it restored.
                if (savedInstanceState == null) {
                    expandableAdsRouter.routeToExpandableAdWebView(this)
                }
            },
            {
                // Reached when the launching intent had no html_content extra, because the module
                // then supplies an empty Optional.
                CrashReporterUtil.throwDebugAndLogProd(R.string.expandable_ads_started_without_html)
                endActivityAndReturnToMain()
            },
        )
    }

    private fun endActivityAndReturnToMain() {
        // The main activity is expanded before this one finishes, so there is always a screen to
        // return to.
        mainActivityRouter.expandMainActivity(this)
        finish()
    }

    companion object
}
