/*
 * Inflates the Chromecast mini controller from a view stub once the app has finished launching, or
 * offers a Google Play Services error dialog when the cast UI cannot be shown. Callers pass the
 * stub id to attachViewStubId first, which starts waiting for the launch signal only if the cast
 * UI is enabled then. Layout changes of the stub holder are relayed to observeLayoutChange
 * subscribers, and onDestroy disposes the launch subscription.
 */
package tv.twitch.android.shared.chromecast.view

import android.view.Gravity
import android.view.View
import android.view.ViewStub
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.app.core.DeviceBuildConfig
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.ui.elements.view.ViewStubHolder
import tv.twitch.android.util.AfterAppLaunchObserver
import tv.twitch.android.util.UiTestUtil

class MiniControllerInflationPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val chromecastHelper: ChromecastHelper,
    private val afterAppLaunchObserver: AfterAppLaunchObserver,
    private val deviceBuildConfig: DeviceBuildConfig
) : BasePresenter() {
    /**
     * Null until attachViewStubId runs; inflation does nothing while it is null.
     */
    private var viewStubResId: Int? = null
    private var disposable: Disposable? = null
    /**
     * A PublishSubject keeps no history, so subscribers only receive layout changes emitted after
     * they subscribe.
     */
    private val layoutChangeSubject = PublishSubject.create<View>()

    private fun inflateChromecastMiniController() {
        viewStubResId?.let {
            ViewStubHolder(activity.findViewById<ViewStub>(it)).apply {
                setLayoutChangeListener {
                    layoutChangeSubject.onNext(it)
                }
            }.apply {
                // Checked again at inflation time; the Play Services result is examined only when
                // this check fails.
                if (chromecastHelper.showChromecastUi()) {
                    show()
                } else {
                    // The error dialog is skipped when Play Services reports SUCCESS, on Amazon or
                    // Meta VR builds, and while UI tests run.
                    chromecastHelper.googlePlayServicesAvailability().let { googlePlayServicesAvailability ->
                        if (googlePlayServicesAvailability != ConnectionResult.SUCCESS &&
                            !deviceBuildConfig.isAmazonOrMetaVr() &&
                            !UiTestUtil.isRunningUiTests(activity)
                        ) {
                            GoogleApiAvailability.getInstance()
                                .showErrorDialogFragment(
                                    activity,
                                    googlePlayServicesAvailability,
                                    Gravity.BOTTOM
                                )
                        }
                    }
                }
            }
        }
    }

    fun attachViewStubId(@IdRes viewStubId: Int) {
        viewStubResId = viewStubId
        if (chromecastHelper.showChromecastUi()) {
            // When the cast UI is off at attach time nothing is subscribed, so the stub is never
            // inflated.
            disposable = afterAppLaunchObserver.observeAppLaunched().subscribe {
                inflateChromecastMiniController()
            }
        }
    }

    fun observeLayoutChange(): Observable<View> = layoutChangeSubject

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
