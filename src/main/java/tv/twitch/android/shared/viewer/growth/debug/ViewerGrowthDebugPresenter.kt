/*
 * Connects the debug menu view to the viewer-growth debug preferences. On creation it reads the
 * stored flag and variant override into a State and pushes it. While a view is attached, each view
 * event writes back to the preferences. Override edits and resets then re-read the preferences and
 * push a fresh State, but toggling the switch only writes the flag.
 */
package tv.twitch.android.shared.viewer.growth.debug

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.preferences.ViewerGrowthDebugSharedPreferences

class ViewerGrowthDebugPresenter @Inject constructor(
    private val debugPrefs: ViewerGrowthDebugSharedPreferences
) : RxPresenter<ViewerGrowthDebugPresenter.State, ViewerGrowthDebugViewDelegate>() {
    init {
        // Rendering is wired up before the first pushState, so the initial preference values are
        // part of the state the view renders.
        renderViewOnStateChange()
        updateState()
    }

    private fun updateState() {
        pushState(State(
                isMDFDebugEnabled = debugPrefs.isMDFDebugEnabled,
                mdfVariantOverride = debugPrefs.mdfUserSetVariantOverride
        ))
    }

    override fun attach(viewDelegate: ViewerGrowthDebugViewDelegate) {
        super.attach(viewDelegate)
        // The subscription is disposed when the view detaches, so a detached view's events never
        // write preferences.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is ViewerGrowthDebugViewDelegate.Event.MDFDebugMenuEnabled -> {
                    // No updateState here, because the switch already shows the value it just
                    // reported.
                    debugPrefs.isMDFDebugEnabled = event.isEnabled
                }
                is ViewerGrowthDebugViewDelegate.Event.MDFVariantOverrideChanged -> {
                    // A blank entry such as "" or "  " is stored as null, meaning no override,
                    // rather than as whitespace text.
                    debugPrefs.mdfUserSetVariantOverride = event.updatedVariantOverrideStr.takeIf { it.isNotBlank() }
                    updateState()
                }
                ViewerGrowthDebugViewDelegate.Event.MDFVariantResetClicked -> {
                    debugPrefs.resetVariantOverride()
                    updateState()
                }
            }
        }
    }

    data class State(
        val isMDFDebugEnabled: Boolean,
        val mdfVariantOverride: String?,
    ) : PresenterState, ViewDelegateState
}
