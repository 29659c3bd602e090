/*
 * A base bottom sheet dialog fragment that opens fully expanded, closes itself when the sheet
 * collapses or hides or when the host activity enters picture-in-picture, and reports each
 * dismissal to an optional callback. The picture-in-picture listener is added in onCreate and
 * removed in onDestroy. onStart finds the Material sheet view, stretches it to full height if
 * setForceFullScreen(true) was called earlier, expands it and installs the state callback. The
 * remaining helpers change draggability and the parent background once the dialog exists.
 */
package tv.twitch.android.core.fragments.bottomsheet

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class TwitchBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val pipListener = Consumer<PictureInPictureModeChangedInfo> { pipInfo ->
        if (pipInfo.isInPictureInPictureMode) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss the sheet once the activity enters picture-in-picture mode
        activity?.addOnPictureInPictureModeChangedListener(pipListener)
    }

    override fun onDestroy() {
        // Removal needs the same listener instance that was added, which is why pipListener is
        // held in a single field.
        activity?.removeOnPictureInPictureModeChangedListener(pipListener)
        super.onDestroy()
    }

    private var onDismissListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before super.onDismiss. It stays set across dismissals until it is
        // replaced, and passing null clears it.
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: (() -> Unit)?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * This flag is read only in onStart, so it takes effect only if it is set before the sheet
     * starts.
     */
    private var forceFullScreen: Boolean = false

    fun setForceFullScreen(forceFullScreen: Boolean) {
        this.forceFullScreen = forceFullScreen
    }

    override fun onStart() {
        super.onStart()
        // If there is no dialog or the sheet view cannot be found, none of the configuration below
        // is applied.
        val bottomSheetInternal = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)

        if (forceFullScreen) {
            bottomSheetInternal.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The sheet is expanded on every start, so it never rests at its collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // setBottomSheetCallback replaces any earlier callback, so a repeated onStart does not
        // stack callbacks.
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Because collapsing cancels the dialog, dragging the sheet down to its peek
                    // height closes it instead of leaving it partly shown.
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> dialog?.cancel()
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) { /* ignored */ }
        })
    }

    fun setDraggableBehavior(isDraggable: Boolean) {
        // This does nothing when the dialog has not been created or is not a BottomSheetDialog.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.isDraggable = isDraggable
    }

    fun setParentBackgroundTransparent(bottomSheet: View) {
        // Clearing the tint and color of the sheet's direct parent leaves only the sheet view's
        // own background drawn.
        val parentView = bottomSheet.parent as View
        parentView.backgroundTintMode = PorterDuff.Mode.CLEAR
        parentView.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }
}
