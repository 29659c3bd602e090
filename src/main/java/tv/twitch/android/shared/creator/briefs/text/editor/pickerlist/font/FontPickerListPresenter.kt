package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.font

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.shared.creator.briefs.text.editor.CreatorBriefsTextEditorStyleEventDispatcher
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.CreatorBriefsTextEditorPickerListViewDelegate
import tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.CreatorBriefsTextEditorPickerListViewDelegateFactory

/**
 * The font list of the story text editor, the sibling of the color list: it shows in the same
 * picker container and sets the text style's font.
 */
class FontPickerListPresenter @Inject constructor(
    private val viewDelegateFactory: CreatorBriefsTextEditorPickerListViewDelegateFactory,
    private val fontPickerListAdapter: FontPickerListAdapter,
    private val creatorBriefsTextEditorStyleEventDispatcher: CreatorBriefsTextEditorStyleEventDispatcher,
) : RxPresenter<PresenterState, CreatorBriefsTextEditorPickerListViewDelegate>() {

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
        observeFontChanges()
    }

    // Keeps the picker selection in sync with the current text font.
    private fun observeFontChanges() {
        directSubscribe(
            creatorBriefsTextEditorStyleEventDispatcher.eventObserver(),
        ) { event -> fontPickerListAdapter.selectFont(font = event.textStyle.textFont) }
    }

    /**
     * A tap before the first style event is dropped, as there is no current style to copy from.
     */
    private fun observePickerEvents() {
        fontPickerListAdapter.observePickerEvents()
            .ofType(FontPickerRecyclerItem::class.java)
            .withLatestFrom(creatorBriefsTextEditorStyleEventDispatcher.eventObserver()) { selectedItem, styleEvent ->
                Pair(selectedItem, styleEvent)
            }
            .let {
                directSubscribe(it) { (selectedItem, styleEvent) ->
                    creatorBriefsTextEditorStyleEventDispatcher.pushStyle(
                        textStyle = styleEvent.textStyle.copy(textFont = selectedItem.model.font),
                    )
                }
            }
    }

    override fun attach(viewDelegate: CreatorBriefsTextEditorPickerListViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.pickerList.adapter = fontPickerListAdapter.adapter
    }
}
