/*
 * Shows the forced update screen and turns button clicks into ForcedUpdateDialogPresenter events.
 * The presenter's Init state decides which buttons appear. With a store available, the primary
 * button opens the store and the secondary button opens the browser. Without one, the primary
 * button opens the browser and the secondary button is hidden.
 */
package tv.twitch.android.feature.forced.updates.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateDialogPresenter.Event
import tv.twitch.android.feature.forced.updates.impl.ForcedUpdateDialogPresenter.State

class ForcedUpdateDialogViewDelegate : RxViewDelegate<State, Event> {

    private val primaryButton: TitleSmall
    private val secondaryButton: TitleSmall
    private val debugEscapeButton: TitleSmall

    /**
     * Inflates without attaching to the parent, which only supplies layout parameters; the
     * fragment returns contentView for the framework to attach.
     */
    constructor(layoutInflater: LayoutInflater, viewGroup: ViewGroup?) : this(
        layoutInflater.context,
        layoutInflater.inflate(R.layout.forced_update_dialog_view, viewGroup, false)
    )

    /**
     * The buttons are looked up once, here, and reused by every later render.
     */
    private constructor(context: Context, contentView: View) : super(context, contentView) {
        primaryButton = findView(R.id.forced_update_dialog_primary_button)
        secondaryButton = findView(R.id.forced_update_secondary_button)
        debugEscapeButton = findView(R.id.forced_update_debug_button)
    }

    override fun render(state: State) {
        when (state) {
            is State.Init -> {
                // When the flag is false, nothing here touches the debug button, so its look is
                // whatever the layout gives it.
                if (state.isDebugEnabledBuild) {
                    debugEscapeButton.visibility = View.VISIBLE
                    debugEscapeButton.setOnClickListener {
                        eventDispatcher.pushEvent(Event.OnDebugGoToMainClicked)
                    }
                }

                // Text and listeners are set on every render, replacing earlier ones, so the
                // buttons always match the latest state.
                if (state.isGplayOrAmazonAppStoreAvailable) {
                    primaryButton.text = context.getString(
                        StringsR.string.mobile_forced_updates_cta_button_text_app_store
                    )
                    primaryButton.setOnClickListener {
                        eventDispatcher.pushEvent(Event.OnLaunchAppStoreButtonClicked)
                    }
                    secondaryButton.visibility = View.VISIBLE
                    secondaryButton.text = context.getString(
                        StringsR.string.mobile_forced_updates_cta_button_text_browser
                    )
                    secondaryButton.setOnClickListener {
                        eventDispatcher.pushEvent(Event.OnLaunchBrowserButtonClicked)
                    }
                } else {
                    primaryButton.text = context.getString(
                        StringsR.string.mobile_forced_updates_cta_button_text_browser
                    )
                    primaryButton.setOnClickListener {
                        eventDispatcher.pushEvent(Event.OnLaunchBrowserButtonClicked)
                    }
                    // Clearing the listener as well as hiding the button means the secondary
                    // button can send no browser event in this case.
                    secondaryButton.visibility = View.GONE
                    secondaryButton.setOnClickListener(null)
                }
            }
        }
    }
}
