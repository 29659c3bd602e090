/*
 * Drives the color picker list: it shows or hides the list view, keeps the marked color in step
 * with the editor's text color, and turns a tapped color into a new text style. A tap travels from
 * the item through the selection dispatcher to observePickerEvents. There it is paired with the
 * latest style event, and an updated style is pushed to the editor's style dispatcher. Style
 * events arriving through observeColorChanges mark the matching color in the adapter. Both
 * subscriptions start in init, before any view is attached.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.color

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.briefs.text.editor.CreatorBriefsTextEditorStyleEventDispatcher
import tv.twitch.android.shared.creator.briefs.text.editor.CreatorBriefsTextEditorUtils
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.CreatorBriefsTextEditorPickerListViewDelegate
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.CreatorBriefsTextEditorPickerListViewDelegateFactory

class ColorPickerListPresenter @Inject constructor(
    private val viewDelegateFactory: CreatorBriefsTextEditorPickerListViewDelegateFactory,
    private val colorPickerListAdapter: ColorPickerListAdapter,
    private val creatorBriefsTextEditorStyleEventDispatcher: CreatorBriefsTextEditorStyleEventDispatcher,
) : RxPresenter<PresenterState, CreatorBriefsTextEditorPickerListViewDelegate>() {

    /**
     * Reflects only the most recent show or hide call; the private setter makes callers go through
     * those methods.
     */
    internal var isShown = false
        private set

    fun show() {
        isShown = true
        viewDelegateFactory.inflate()
    }

    fun hide() {
        isShown = false
        viewDelegateFactory.detach()
    }

    init {
        registerWithContainer(viewDelegateFactory)
        observePickerEvents()
        observeColorChanges()
    }

    // Keeps the picker selection in sync with the current text color.
    private fun observeColorChanges() {

        directSubscribe(
            creatorBriefsTextEditorStyleEventDispatcher.eventObserver(),
        ) { event -> colorPickerListAdapter.selectColor(color = event.textStyle.textColor) }
    }

    private fun observePickerEvents() {
        // withLatestFrom drops any tap that arrives before a style event has been seen, because
        // there is no current style to copy.
        colorPickerListAdapter.observePickerEvents()
            .ofType(ColorPickerRecyclerItem::class.java)
            .withLatestFrom(creatorBriefsTextEditorStyleEventDispatcher.eventObserver()) { selectedItem, styleEvent ->
                Pair(selectedItem, styleEvent)
            }
            .let { directSubscribe(it) { (selectedItem, styleEvent) ->
                val backgroundColor =
                    if (selectedItem.model.color == styleEvent.textStyle.textBackgroundColor) {
                        // Invert the background so it differs from the new text color.
                        CreatorBriefsTextEditorUtils.invertColor(color = styleEvent.textStyle.textBackgroundColor)
                    } else {
                        // Otherwise the background is left as is; it changes only when the tapped
                        // color equals the current background, e.g. white text on a black
                        // background, then tapping black.
                        styleEvent.textStyle.textBackgroundColor
                    }

                // copy keeps every other field of the latest style and replaces only the two
                // colors.
                creatorBriefsTextEditorStyleEventDispatcher.pushStyle(
                    textStyle = styleEvent.textStyle.copy(
                        textColor = selectedItem.model.color,
                        textBackgroundColor = backgroundColor,
                    ),
                )
            } }
    }

    override fun attach(viewDelegate: CreatorBriefsTextEditorPickerListViewDelegate) {
        super.attach(viewDelegate)
        // The same adapter instance is assigned on every attach, so after hide and show the list
        // reuses its items and selection mark.
        viewDelegate.pickerList.adapter = colorPickerListAdapter.adapter
    }
}
