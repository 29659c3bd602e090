/*
 * Controls a bottom-sheet picker that hosts the background options grid presenter. The init block
 * registers the view factory and the grid sub-presenter, and it starts observing dismiss clicks
 * and composition type changes. show inflates the view through the factory; attach then turns on
 * back-press handling, gives the grid presenter its container and shows it. Dismiss, back press
 * and a Reshare or Text composition type all close the picker by detaching the factory's view.
 * onViewDetached then turns back-press handling off. registerBottomSheet links the factory to a
 * bottom sheet, opened full screen.
 */
package tv.twitch.android.shared.stories.background.canvas.picker

import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions.StoriesCanvasBackgroundOptionsPresenter
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import javax.inject.Inject

class StoriesCanvasBackgroundPickerPresenter @Inject constructor(
    private val backPressManager: BackPressManager,
    private val compositionTypeProvider: DataProvider<CreatorBriefCompositionType>,
    private val gridPresenter: StoriesCanvasBackgroundOptionsPresenter,
    private val viewFactory: StoriesCanvasBackgroundPickerViewDelegateFactory
) : RxPresenter<PresenterState, StoriesCanvasBackgroundPickerViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
        registerSubPresenterForLifecycleEvents(gridPresenter)
        observeDismissClicked()
        observeBackgroundUpdates()
    }

    /**
     * Detaching the factory's view is the only close path, so it leads to onViewDetached and the
     * back-press cleanup.
     */
    private fun hide() {
        viewFactory.detach()
    }

    private fun observeBackgroundUpdates() {
        // The when is the filter's result, so it must cover every composition type, and a new
        // subtype will not compile until it is sorted here.
        compositionTypeProvider.dataObserver()
            .filter { type ->
                when (type) {
                    is CreatorBriefCompositionType.Clip -> false
                    is CreatorBriefCompositionType.Camera -> false
                    is CreatorBriefCompositionType.Reshare -> true
                    is CreatorBriefCompositionType.Text -> true
                }
            }
            .directSubscribe {
                hide()
            }
    }

    private fun observeDismissClicked() {
        viewEventObserver()
            .ofType(StoriesCanvasBackgroundPickerViewDelegate.ViewEvent.DismissClicked::class.java)
            .directSubscribe {
                hide()
            }
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Pairs with enableBackPressFor in attach, so the back handler is only active while the
        // picker view is attached.
        backPressManager.disableBackPressFor(this)
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(
            viewFactory = viewFactory,
            bottomSheet = bottomSheetViewDelegate,
            showFullScreen = true
        )
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesCanvasBackgroundPickerViewDelegate) {
        super.attach(viewDelegate)

        backPressManager.enableBackPressFor(
            lifecycleAware = this,
            onBackPress = {
                hide()
            }
        )

        // The container has to be set before gridPresenter.show, so the grid has a place to attach
        // its view.
        gridPresenter.setViewDelegateContainer(viewDelegateContainer = viewDelegate.backgroundOptionsContainer)

        gridPresenter.show()
    }
}
