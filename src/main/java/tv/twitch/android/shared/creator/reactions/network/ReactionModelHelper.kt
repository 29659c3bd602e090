/*
 * Loads a reaction's emote image as a bitmap through Glide, using the reaction id. It caches the
 * result on the model itself and signals completion through an optional callback.
 */
package tv.twitch.android.shared.creator.reactions.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import javax.inject.Inject
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.util.EmoteUrlUtil

class ReactionModelHelper @Inject constructor() {
  fun loadBitmap(type: ReactionModel, context: Context, doOnResourceReady: (() -> Unit)? = null) {
    // The shortcut applies only when a callback is given. With a cached bitmap and no callback,
    // the image is fetched again.
    if (type.bitmap != null && doOnResourceReady != null) {
      doOnResourceReady.invoke()
      return
    }

    val reactionId = type.id

    // With a null id nothing is loaded, and the callback is never invoked.
    reactionId?.let {
      GlideHelper.getAsBitmap(context, EmoteUrlUtil.getEmoteUrl(context, reactionId), object : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
          // Storing the bitmap on the shared model lets later calls return early.
          type.bitmap = resource
          doOnResourceReady?.invoke()
        }
      })
    }
  }
}
