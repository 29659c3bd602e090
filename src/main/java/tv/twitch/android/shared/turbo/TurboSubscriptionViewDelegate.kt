/*
 * Renders each subscription state from the presenter into a shared container, either as a dialog
 * or as a full page. The render method picks a binder by state type, binds the state to get a
 * view, and hands that view to the container setup for the chosen mode. The binders share this
 * delegate's eventDispatcher, so clicks inside them, and a tap on the dialog backdrop, reach the
 * presenter as view events. Setting the benefits adapter is the only entry point besides render.
 */
package tv.twitch.android.shared.turbo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.app.core.Display
import tv.twitch.android.app.core.replaceChildrenViewsWithView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter.Event
import tv.twitch.android.shared.turbo.TurboSubscriptionPresenter.State
import tv.twitch.android.shared.turbo.benefit.TurboBenefitsAdapterBinder
import tv.twitch.android.shared.turbo.databinding.TurboContainerViewBinding
import tv.twitch.android.shared.turbo.databinding.TurboErrorViewBinding
import tv.twitch.android.shared.turbo.databinding.TurboSubscribedViewBinding
import tv.twitch.android.shared.turbo.databinding.TurboUnsubscribedDialogViewBinding
import tv.twitch.android.shared.turbo.databinding.TurboUnsubscribedViewBinding
import tv.twitch.android.shared.turbo.view.TurboErrorViewBinder
import tv.twitch.android.shared.turbo.view.TurboSubscribedViewBinder
import tv.twitch.android.shared.turbo.view.TurboUnsubscribedDialogViewBinder
import tv.twitch.android.shared.turbo.view.TurboUnsubscribedViewBinder
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * By default the container binding is inflated from the given context, so a caller only passes a
 * binding when it wants to supply its own.
 */
class TurboSubscriptionViewDelegate(
    context: Context,
    private val containerViewBinding: TurboContainerViewBinding =
        TurboContainerViewBinding.inflate(LayoutInflater.from(context)),
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<State, TurboSubscriptionPresenter.Event.View>(containerViewBinding.root) {

    /**
     * Each binder is created lazily, so its layout is inflated on first use and the same instance
     * is reused by every later render and by setAdapter.
     */
    private val unsubscribedViewBinder: TurboUnsubscribedViewBinder by lazy {
        TurboUnsubscribedViewBinder(
            TurboUnsubscribedViewBinding.inflate(LayoutInflater.from(context)),
            eventDispatcher
        )
    }

    private val unsubscribedDialogViewBinder: TurboUnsubscribedDialogViewBinder by lazy {
        TurboUnsubscribedDialogViewBinder(
            TurboUnsubscribedDialogViewBinding.inflate(LayoutInflater.from(context)),
            eventDispatcher
        )
    }

    private val subscribedViewBinder: TurboSubscribedViewBinder by lazy {
        TurboSubscribedViewBinder(
            TurboSubscribedViewBinding.inflate(LayoutInflater.from(context)),
            annotationSpanHelper,
            eventDispatcher
        )
    }

    private val errorViewBinder: TurboErrorViewBinder by lazy {
        TurboErrorViewBinder(
            TurboErrorViewBinding.inflate(LayoutInflater.from(context)),
            eventDispatcher
        )
    }

    private val displayUtil: Display = Display()

    /**
     * Dialog mode hides the scroll view and turns the container into a transparent, clickable
     * backdrop around the clipped frame view.
     */
    private fun setupContainerForDialog(isPortraitMode: Boolean) {
        containerViewBinding.turboScrollView.visibility = View.GONE
        containerViewBinding.turboContainer.run {
            background = null
            isClickable = true
            // A tap on the backdrop is reported as a close click, the same event a close button
            // would send.
            setOnClickListener {
                eventDispatcher.pushEvent(Event.View.CloseButtonClicked)
            }
        }
        containerViewBinding.turboFrameView.run {
            clipToOutline = true
        }

        // For example, a default display 1920 pixels wide in landscape gives a dialog frame 960
        // pixels wide, while portrait always fills the parent's width.
        val turboDefaultScreenWidth =
            displayUtil.getResolutionOfDefaultDisplay(context).width

        // In landscape the dialog takes half of the screen width
        val turboDialogViewWidth = if (isPortraitMode) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            (turboDefaultScreenWidth * 0.5).toInt()
        }
        // Only the width is changed, on the frame view's existing layout params.
        containerViewBinding.turboFrameView.layoutParams.width = turboDialogViewWidth
    }

    /**
     * Full-page mode only hides the dialog frame view and keeps the scroll view.
     */
    private fun setupContainerForFullPage() {
        containerViewBinding.turboFrameView.visibility = View.GONE
    }

    /**
     * The bound view goes to the extension helper together with the frame view for dialogs or the
     * scroll view for full pages, and then the matching mode setup runs.
     */
    private fun setupContainerWithChildView(
        view: View,
        isDialogView: Boolean,
        isPortraitMode: Boolean
    ) {
        if (isDialogView) {
            view.replaceChildrenViewsWithView(containerViewBinding.turboFrameView)
            setupContainerForDialog(isPortraitMode)
        } else {
            view.replaceChildrenViewsWithView(containerViewBinding.turboScrollView)
            setupContainerForFullPage()
        }
    }

    /**
     * The adapter is given only to the full-page unsubscribed binder, and calling this inflates
     * that binder's layout if it has not been built yet.
     */
    fun setAdapter(adapterBinder: TurboBenefitsAdapterBinder) {
        unsubscribedViewBinder.setAdapter(adapterBinder)
    }

    override fun render(state: State) {
        when (state) {
            is State.Init -> {
                // Nothing to render in the initial state
            }
            is State.Unsubscribed -> {
                // The dialog and full-page unsubscribed layouts come from separate binders, chosen
                // by the state's dialog flag.
                val unsubscribedView = if (state.isDialogView) {
                    unsubscribedDialogViewBinder.bind(state)
                } else {
                    unsubscribedViewBinder.bind(state)
                }
                setupContainerWithChildView(
                    view = unsubscribedView,
                    isDialogView = state.isDialogView,
                    isPortraitMode = state.isPortraitMode
                )
                // Only the dialog layout gets its benefit section set up here: details show when
                // the state marks them expanded, and it wraps its content only in portrait.
                if (state.isDialogView) {
                    unsubscribedDialogViewBinder.setupBenefitView(
                        showDetails = state.isBenefitViewExpanded,
                        wrapContent = state.isPortraitMode
                    )
                }
            }
            is State.Subscribed -> {
                setupContainerWithChildView(
                    view = subscribedViewBinder.bind(state),
                    isDialogView = state.isDialogView,
                    isPortraitMode = state.isPortraitMode
                )
                subscribedViewBinder.setupDialogOrFullPage(state.isDialogView)
            }
            is State.Ineligible -> {
                // Ineligible and Error both reuse the single error binder, so they share one view
                // and differ only in the state that is bound.
                setupContainerWithChildView(
                    view = errorViewBinder.bind(state),
                    isDialogView = state.isDialogView,
                    isPortraitMode = state.isPortraitMode
                )
                errorViewBinder.setupDialogOrFullPage(state.isDialogView)
            }
            is State.Error -> {
                setupContainerWithChildView(
                    view = errorViewBinder.bind(state),
                    isDialogView = state.isDialogView,
                    isPortraitMode = state.isPortraitMode
                )
                errorViewBinder.setupDialogOrFullPage(state.isDialogView)
            }
        }
    }
}
