/*
 * Receives share intents from other apps and forwards a shared image or video into the stories
 * composer. For ACTION_SEND it checks eligibility first. Eligible users get
 * StoriesComposerActivity started, with the shared stream wrapped as a LocalImage or LocalVideo
 * extra. Others see a permission-denied toast. The activity has no screen of its own, and every
 * path through onCreate ends in finish().
 */
package tv.twitch.android.feature.stories.composer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.util.ToastUtil

class StoriesShareActivity : Hilt_StoriesShareActivity() {

    @Inject
    lateinit var creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider

    /**
     * Lazy, so a ToastUtil is only obtained when the ineligible branch needs one.
     */
    @Inject
    lateinit var toastUtil: Lazy<ToastUtil>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            when (it.action) {
                Intent.ACTION_SEND -> {
                    if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
                        // This local val shadows the activity's intent property, which is why the
                        // shared intent is read through getIntent() below.
                        val intent = Intent(this, StoriesComposerActivity::class.java)
                        // A missing type, or one that is neither image nor video, starts nothing,
                        // and the activity just finishes.
                        if (getIntent().type?.startsWith("image/") == true) {
                            // If the stream extra is missing or is not a Uri, the composer still
                            // starts, but without an initial base.
                            val imageUri = getIntent()
                                .getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                            imageUri?.let {
                                intent.putExtra(
                                    "storiesComposerInitialBase",
                                    StoriesComposerInitialBase.LocalImage(it)
                                )
                            }
                            startActivity(intent)
                            finish()
                            // Returning here skips the trailing finish(). The video branch has no
                            // return and reaches that call instead.
                            return
                        } else if (getIntent().type?.startsWith("video/") == true) {
                            val videoUri = getIntent()
                                .getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                            videoUri?.let {
                                intent.putExtra(
                                    "storiesComposerInitialBase",
                                    StoriesComposerInitialBase.LocalVideo(it)
                                )
                            }
                            startActivity(intent)
                        }
                    } else {
                        val currentToastUtil = toastUtil.get()
                        currentToastUtil.showToast(R.string.story_shared_image_permission_denied)
                    }
                }
            }
        }
        finish()
    }
}
