/*
 * Builds the edit-profile screen from one inflated layout and turns taps on its sections into
 * Event values for the presenter. Taps on the photo, username, display name and bio sections are
 * wired once at construction, while banner and social-link taps are wired in render. eventObserver
 * merges the delegate's own events with two more sources: choices from the photo sheet, mapped
 * onto matching Event objects, and the upload sheet collapsing, reported as
 * OnBottomSheetDismissed. render applies each State by swapping the images for a loader during
 * upload, filling the texts, opening or closing the upload sheet to match the state, and choosing
 * the banner's image or colour.
 */
package tv.twitch.android.settings.editprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.Flowable
import io.reactivex.Maybe
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.resources.R as KitR
import tv.twitch.android.models.profile.HeroPreset
import tv.twitch.android.settings.R
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class EditProfileViewDelegate(inflater: LayoutInflater, container: ViewGroup?) :
    RxViewDelegate<EditProfilePresenter.State, EditProfileViewDelegate.Event>(
        inflater.context,
        inflater.inflate(R.layout.edit_profile_v3, container, false),
    ) {

    /**
     * Sheet container shared with eventObserver: render places profileImageBottomSheet inside it,
     * and its StateChanged events become dismissals.
     */
    val imageUploadBottomSheet: BottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.inflate(inflater)

    /**
     * Content shown inside imageUploadBottomSheet; its two choices are re-emitted as this
     * delegate's own Event objects.
     */
    private val profileImageBottomSheet: EditProfileBottomSheetViewDelegate = EditProfileBottomSheetViewDelegate(context, inflater)
    private val photoSection: ViewGroup = findView(R.id.profile_v3_photo_section)
    private val bannerSection: ViewGroup = findView(R.id.profile_v3_banner_section)
    private val usernameSection: ViewGroup = findView(R.id.profile_v3_username_section)
    private val usernameText: TextView = findView(R.id.profile_v3_username_text)
    private val displayNameSection: ViewGroup = findView(R.id.profile_v3_display_name_section)
    private val displayNameText: TextView = findView(R.id.profile_v3_display_name_text)
    private val bioSection: ViewGroup = findView(R.id.profile_v3_bio_section)
    private val profileImage: NetworkImageWidget = findView(R.id.profile_v3_icon)
    private val bannerImage: NetworkImageWidget = findView(R.id.banner)
    private val bioView: TextView = findView(R.id.profile_v3_bio_content)
    private val socialLinksText: TextView = findView(R.id.profile_v3_social_links_title)
    private val loader: ProgressBar = findView(R.id.loading_indicator)

    /**
     * Besides the screen's own taps, TakePhotoClicked and ChooseFromGalleryClicked mirror the
     * photo sheet's events, and OnBottomSheetDismissed stands for the upload sheet collapsing.
     */
    sealed class Event : ViewDelegateEvent {
        object OnProfilePictureClicked : Event()
        object TakePhotoClicked : Event()
        object ChooseFromGalleryClicked : Event()
        object OnBottomSheetDismissed : Event()
        object OnBannerClicked : Event()
        object ChangeUsernameRequested : Event()
        object UpdateDisplayNameRequested : Event()
        object EditBioRequested : Event()
        object EditSocialLinksRequested : Event()
    }

    init {
        // The icon and the whole photo section send the same event, so either tap opens the same
        // flow.
        profileImage.setOnClickListener {
            pushEvent(Event.OnProfilePictureClicked)
        }

        photoSection.setOnClickListener {
            pushEvent(Event.OnProfilePictureClicked)
        }

        usernameSection.setOnClickListener {
            pushEvent(Event.ChangeUsernameRequested)
        }

        displayNameSection.setOnClickListener {
            pushEvent(Event.UpdateDisplayNameRequested)
        }

        bioSection.setOnClickListener {
            pushEvent(Event.EditBioRequested)
        }
    }

    override fun eventObserver(): Flowable<Event> {
        // The when names both sheet event cases, so each maps to its twin with no fallback branch.
        val profileBottomSheetEvents: Flowable<Event> = profileImageBottomSheet.eventObserver().map { event ->
            when (event) {
                EditProfileBottomSheetViewDelegate.Event.TakePhotoClicked -> Event.TakePhotoClicked
                EditProfileBottomSheetViewDelegate.Event.ChooseFromGalleryClicked -> Event.ChooseFromGalleryClicked
            }
        }

        // flatMapMaybe drops every sheet event except a change into STATE_COLLAPSED; for example,
        // dragging the sheet down emits one OnBottomSheetDismissed, while expanding it emits
        // nothing.
        val bottomSheetContainerEvents: Flowable<Event> = imageUploadBottomSheet.eventObserver()
            .flatMapMaybe { event ->
                when (event) {
                    is BottomSheetBehaviorViewDelegate.BottomSheetEvent.StateChanged ->
                        if (event.newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            Maybe.just(Event.OnBottomSheetDismissed)
                        } else {
                            Maybe.empty()
                        }
                    else -> Maybe.empty()
                }
            }
        // The subscriber gets layout taps, sheet choices and dismissals from one merged Flowable.
        return super.eventObserver().mergeWith(profileBottomSheetEvents).mergeWith(bottomSheetContainerEvents)
    }

    override fun render(state: EditProfilePresenter.State) {
        // While isUploading is true the loader replaces both images; when it is false the images
        // show again and the loader hides.
        loader.visibilityForBoolean(state.isUploading)
        bannerImage.visibilityForBoolean(!state.isUploading)
        profileImage.visibilityForBoolean(!state.isUploading)

        bannerImage.setOnClickListener {
            pushEvent(Event.OnBannerClicked)
        }

        bannerSection.setOnClickListener {
            pushEvent(Event.OnBannerClicked)
        }

        socialLinksText.setOnClickListener {
            pushEvent(Event.EditSocialLinksRequested)
        }

        usernameText.text = state.username
        displayNameText.text = state.displayName
        bioView.text = state.bio
        // Checking the sheet's current state first means repeated renders with the same flag
        // neither reopen an expanded sheet nor re-hide a collapsed one.
        if (state.showImageUploadBottomSheet && !imageUploadBottomSheet.isExpanded()) {
            imageUploadBottomSheet.show(profileImageBottomSheet)
        }

        if (!state.showImageUploadBottomSheet && !imageUploadBottomSheet.isCollapsed()) {
            imageUploadBottomSheet.hide()
        }
        // A null uri leaves whatever image the widget already shows.
        state.profilePictureUri?.let { profileImage.setImageURL(it) }
        // With a null heroPreset the banner is left untouched by this render.
        state.heroPreset?.let { heroPreset ->
            if (heroPreset == HeroPreset.CustomBannerImage) {

                // let will skip if null
                state.bannerPictureUri?.let {

                    // similar to : isNotNullOrBlank
                    if (!it.isBlank()) {
                        // This return exits render itself, so a non-blank custom banner URL skips
                        // the colour fallback below.
                        bannerImage.setImageURL(state.bannerPictureUri)
                        return
                    }
                }
            }
            // Reached for any other preset, or for a custom banner whose URL is null or blank; a
            // null creatorColor falls back to twitch_purple.
            bannerImage.setBackgroundColor(
                state.creatorColor
                    ?: ContextCompat.getColor(context, KitR.color.twitch_purple),
            )
        }
    }
}
