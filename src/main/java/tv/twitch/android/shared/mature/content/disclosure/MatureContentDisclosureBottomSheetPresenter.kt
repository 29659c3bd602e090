/*
 * Drives the mature-content disclosure bottom sheet. It turns the fragment arguments into one of
 * two display states and pushes that state once from the constructor. It then reacts to the view's
 * close and settings clicks. The init block sets up rendering and event handling before the first
 * state is pushed, so the initial state renders through the same path as any later one. Both click
 * paths dismiss the sheet and report the action using the tracking config captured at
 * construction.
 */
package tv.twitch.android.shared.mature.content.disclosure

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.LocalizedStringUtil
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.ads.debug.ContentClassificationWarningProvider
import tv.twitch.android.shared.mature.content.tracking.MatureContentTracker

class MatureContentDisclosureBottomSheetPresenter @Inject constructor(
    private val contentClassificationWarningProvider: ContentClassificationWarningProvider,
    private val matureContentTracker: MatureContentTracker,
    private val localizedStringUtil: LocalizedStringUtil,
    private val fragmentActivity: FragmentActivity,
    private val settingsRouter: SettingsRouter,
    private val arguments: MatureContentDisclosureBottomSheetFragment.Arguments,
    private val dismissListener: DialogDismissDelegate,
) : RxPresenter<MatureContentDisclosureBottomSheetPresenter.State, MatureContentDisclosureBottomSheetViewDelegate>() {

    /**
     * Holds what each click report needs; pushInitialState builds it once and trackClickEvent
     * reads it.
     */
    data class TrackingConfig(
        val trackingModel: MatureContentViewerTrackingModel,
        val isError: Boolean,
    )

    sealed class State : PresenterState, ViewDelegateState {
        /**
         * A null channel name makes the view fall back to strings that take no channel argument.
         */
        abstract val channelName: String?

        data class Error(override val channelName: String?) : State()
        data class MatureContent(
            override val channelName: String?,
            val contentTagsString: String,
        ) : State()
    }

    /**
     * Null only until the constructor's pushInitialState call; trackClickEvent reports nothing
     * while it is null.
     */
    private var trackingConfig: TrackingConfig? = null

    init {
        renderViewOnStateChange()
        directSubscribe(viewEventObserver(), onNext = ::handleEvent)

        pushInitialState()
    }

    private fun pushInitialState() {
        // Tracking only reports an error when the labels are missing entirely
        trackingConfig = TrackingConfig(
            trackingModel = arguments.trackingModel,
            isError = arguments.contentLabelNames == null,
        )

        // Null and empty label lists both yield Error, so an empty list shows the error state
        // while tracking records isError as false.
        pushState(
            if (arguments.contentLabelNames.isNullOrEmpty()) {
                State.Error(arguments.channelName)
            } else {
                State.MatureContent(
                    arguments.channelName,
                    createContentLabelsString(arguments.contentLabelNames!!),
                )
            },
        )
    }

    private fun createContentLabelsString(contentLabels: List<String>): String {
        // joinToString uses its default ", " separator, so ["A", "B"] becomes "A, B" before the
        // localized formatting is applied.
        val commaDelimitedContentLabels = contentLabels.joinToString()
        return localizedStringUtil.formatParamsAfterColon(commaDelimitedContentLabels)
    }

    private fun handleEvent(event: ViewDelegateEvent) {
        when (event) {
            is MatureContentDisclosureBottomSheetViewDelegate.Event.Dismiss -> {
                // The close click dismisses the sheet first and then records CLOSE_BOTTOM_SHEET.
                dismissListener.dismiss()
                trackClickEvent(MatureContentTracker.DisclosureAction.CLOSE_BOTTOM_SHEET)
            }

            is MatureContentDisclosureBottomSheetViewDelegate.Event.ManageSettings -> {
                // Settings open on the host activity, and that click is tracked, before the sheet
                // is dismissed.
                navigateToManageSettings()
                dismissListener.dismiss()
            }
        }
    }

    private fun navigateToManageSettings() {
        settingsRouter.showSettings(fragmentActivity, SettingsDestination.ContentFiltering)
        trackClickEvent(MatureContentTracker.DisclosureAction.MANAGE_SETTINGS_FROM_BOTTOM_SHEET)
    }

    private fun trackClickEvent(action: MatureContentTracker.DisclosureAction) {
        // Reports nothing when the warning provider forces the warning to show, or when no config
        // has been built.
        trackingConfig?.takeIf { !contentClassificationWarningProvider.shouldForceShowWarning() }?.let { trackingConfig ->
            matureContentTracker.trackDisclosureClick(
                trackingModel = trackingConfig.trackingModel,
                isError = trackingConfig.isError,
                action = action,
            )
        }
    }
}
