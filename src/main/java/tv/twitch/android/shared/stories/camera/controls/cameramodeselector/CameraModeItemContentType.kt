package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

// Items carry no content type; the item is still looked up for each index.
class CameraModeItemContentType(
    private val items: Array<CameraMode>,
) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index, even though the result is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
