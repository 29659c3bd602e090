/*
 * Bottom sheet that offers to take a photo or pick one from the gallery. Its two items are
 * configured once, during construction. A transform wraps each click in a BottomSheetEvent, and
 * eventObserver casts each click back to BottomSheetEvent and unwraps it to a plain Event. That
 * cast depends on the transform set in configureBottomSheetItems.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import android.view.LayoutInflater
import io.reactivex.Flowable
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetActionEvent
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetListItemModel
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetListViewDelegate
import tv.twitch.android.core.strings.R as StringsR

class EditProfileBottomSheetViewDelegate(context: Context, inflater: LayoutInflater) : RxViewDelegate<ViewDelegateState, EditProfileBottomSheetViewDelegate.Event>(context, inflater.inflate(
    R.layout.edit_profile_bottom_sheet, null, false)) {
    sealed class Event : ViewDelegateEvent {
        object TakePhotoClicked : Event()
        object ChooseFromGalleryClicked : Event()
    }

    data class BottomSheetEvent(val event: Event) : BottomSheetActionEvent<Event>(event)

    private val bottomSheet = BottomSheetListViewDelegate<Event>(context, contentView)

    init {
        configureBottomSheetItems()
    }

    private fun configureBottomSheetItems() = with(bottomSheet) {
        // The third argument is false for the take-photo item on Meta VR builds and always true
        // for the gallery item.
        configureItems(listOf(
            BottomSheetListItemModel(R.id.take_photo, context.getString(StringsR.string.take_photo), !BuildConfigUtil.isMetaVrBuild(), Event.TakePhotoClicked),
            BottomSheetListItemModel(R.id.choose_photo, context.getString(StringsR.string.choose_gallery), true, Event.ChooseFromGalleryClicked)
        ))
        setEventTransform { BottomSheetEvent(it) }
    }

    /**
     * There is no state to draw, because the sheet's content is fixed at construction.
     */
    override fun render(state: ViewDelegateState) {}

    /**
     * The cast holds only because of the transform set in configureBottomSheetItems; a click that
     * was not wrapped as BottomSheetEvent would throw ClassCastException.
     */
    override fun eventObserver(): Flowable<Event> = bottomSheet.observeItemClicks().map { (it as BottomSheetEvent).event }
}
