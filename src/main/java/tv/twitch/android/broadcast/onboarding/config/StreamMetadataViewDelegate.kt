/*
 * Gives a stream-setup screen one sub-delegate for each of its parts: the title, the go-live
 * notification text, the selected tags, the language, the volume controls and a toggle for saving
 * past broadcasts. Each child view is looked up by id with findView from the given root when this
 * object is constructed, so the root's layout must contain every one of these ids. The
 * sub-delegates are exposed as public properties, so callers drive each part directly. This
 * delegate renders nothing itself.
 */
package tv.twitch.android.broadcast.onboarding.config

import android.content.Context
import android.view.View
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.databinding.BroadcastVolumeControlsBinding
import tv.twitch.android.broadcast.gamebroadcast.volume.BroadcastVolumeControlViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.language.picker.selection.SelectedLanguageViewDelegate
import tv.twitch.android.shared.tags.SelectedTagsViewDelegate
import tv.twitch.android.shared.ui.menus.textinput.TextInputViewDelegate

class StreamMetadataViewDelegate(context: Context, root: View) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(context, root) {
    /**
     * The title input gets a hint, a label and an error message about empty titles, while the
     * notification input below only gets a hint.
     */
    val titleInputViewDelegate = TextInputViewDelegate(
        context = context,
        view = findView(R.id.broadcast_title_input),
        editTextHintStringId = StringsR.string.title_your_stream,
        labelStringId = StringsR.string.title,
        errorStringId = StringsR.string.empty_titles_not_allowed
    )

    val notificationInputViewDelegate = TextInputViewDelegate(
        context = context,
        view = findView(R.id.broadcast_notification_input),
        editTextHintStringId = StringsR.string.go_live_title
    )

    val tagListViewDelegate = SelectedTagsViewDelegate(
        context = context,
        view = findView(R.id.broadcast_tag_list)
    )

    val languageViewDelegateState =
        SelectedLanguageViewDelegate(findView(R.id.selected_language_view))
    /**
     * The volume controls are handed a view binding made from the found view instead of the raw
     * view.
     */
    val volumeControlsDelegate =
        BroadcastVolumeControlViewDelegate(BroadcastVolumeControlsBinding.bind(findView(R.id.broadcast_volume_controls)))

    val saveBroadcastsToggleViewDelegate =
        SaveVodsToggleViewDelegate(findView(R.id.broadcast_save_vods_toggle_view))

    /**
     * This is left empty because the sub-delegates above carry all the screen state.
     */
    override fun render(state: ViewDelegateState) {}
}
