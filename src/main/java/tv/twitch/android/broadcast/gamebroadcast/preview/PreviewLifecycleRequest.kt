/*
 * A closed set of three preview requests, each a data-free singleton object.
 */
package tv.twitch.android.broadcast.gamebroadcast.preview

sealed class PreviewLifecycleRequest {
    object CreateCameraPreview : PreviewLifecycleRequest()
    object CreateSessionPreview : PreviewLifecycleRequest()
    object Destroy : PreviewLifecycleRequest()
}
