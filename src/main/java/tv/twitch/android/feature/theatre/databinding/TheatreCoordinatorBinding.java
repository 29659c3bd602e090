/*
 * Binds the views of the theatre_coordinator layout to typed final fields, so callers can reach
 * each container without their own findViewById calls. A caller either inflates the layout through
 * one of the two inflate methods, both of which end in bind, or calls bind on a view tree that is
 * already inflated. bind looks up each required child by id in a fixed order, wraps the
 * bottom-sheet child in its own nested binding, and hands all results to the private constructor,
 * so a built instance holds no null reference. If any lookup fails, no instance is made and a
 * NullPointerException names the missing id.
 */
package tv.twitch.android.feature.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.theatre.R;
import tv.twitch.android.shared.display.ads.DisplayAdContainer;
import tv.twitch.android.shared.ui.elements.databinding.BottomSheetBehaviorCoordinatorLayoutBinding;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

/**
 * Holds one reference per required view; every field is final and is set only by the private
 * constructor, which bind alone calls, so the set of views is fixed once built and a freshly
 * inflated layout needs a new binding.
 */
public final class TheatreCoordinatorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout adAppInstallContainer;

  @NonNull
  public final FrameLayout adPausedOverlayContainer;

  @NonNull
  public final FrameLayout adsMetadataContainer;

  @NonNull
  public final FrameLayout audioAdsContainer;

  /**
   * Not a view but a nested binding built from the child that has the bottom-sheet id; the views
   * inside that child are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout;

  @NonNull
  public final FrameLayout celebrationsOverlayContainer;

  @NonNull
  public final FrameLayout channelskinsContainer;

  /**
   * Guideline and Barrier fields are ConstraintLayout helpers that other children are constrained
   * against; they draw nothing themselves, and a Barrier takes its position from the views it
   * references, so it moves as those views change size or visibility.
   */
  @NonNull
  public final Guideline chatGuideline;

  @NonNull
  public final FrameLayout chatModeSnackbar;

  @NonNull
  public final FrameLayout chatOverlayContainer;

  @NonNull
  public final FrameLayout chatViewContainer;

  @NonNull
  public final FrameLayout chatWrapper;

  /**
   * Typed as the project's own widget class rather than a framework view, so bind fails if the
   * layout declares a different class under this id.
   */
  @NonNull
  public final NetworkImageWidget coordinatorThumbnail;

  @NonNull
  public final Barrier displayContainersBelowPlayerBarrier;

  @NonNull
  public final FrameLayout metadataBelowPlayerContainer;

  @NonNull
  public final FrameLayout metadataContainer;

  @NonNull
  public final Barrier metadataContainersBarrierTop;

  @NonNull
  public final Barrier metadataContainersBelowPlayerBarrier;

  @NonNull
  public final FrameLayout noPlaybackOverlayContainer;

  @NonNull
  public final ImageView noPlaybackOverlayIcon;

  @NonNull
  public final Barrier oneChatBottomBarrier;

  @NonNull
  public final Guideline oneChatKeyboardGuideline;

  @NonNull
  public final Barrier oneChatMessageInputBottomBarrier;

  @NonNull
  public final FrameLayout oneChatMessageInputViewContainer;

  @NonNull
  public final FrameLayout oneChatOverlayContainer;

  @NonNull
  public final FrameLayout pbypPlayerContainer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View playerBackground;

  @NonNull
  public final FrameLayout playerDebugStatsContainer;

  @NonNull
  public final FrameLayout playerOverlayContainer;

  @NonNull
  public final FrameLayout playerPane;

  @NonNull
  public final FrameLayout privateCalloutsContainer;

  @NonNull
  public final FrameLayout sponsoredStreamContainer;

  /**
   * Typed as its own container class rather than FrameLayout, so callers get that class's methods
   * directly, and bind fails if the layout declares a different class under this id.
   */
  @NonNull
  public final DisplayAdContainer streamDisplayAdsContainer;

  @NonNull
  public final FrameLayout streamDisplayAdsDsaContainer;

  @NonNull
  public final FrameLayout theatreErrorContainer;

  @NonNull
  public final FrameLayout theatreOverlayContainer;

  @NonNull
  public final FrameLayout theatreOverlaySubscribeButtonContainer;

  /**
   * Returned by getRoot; bind passes the same ConstraintLayout for this field and for
   * theatreRootContainer, so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by a lookup: bind casts the root view and stores it here, so it is the same object
   * getRoot returns, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout theatreRootContainer;

  @NonNull
  public final FrameLayout turboUpsellContainer;

  @NonNull
  public final FrameLayout widgetContainer;

  /**
   * Only stores the references and checks nothing, relying on bind to have rejected nulls first.
   * The argument order must match the call in bind: many parameters share a type, so a swapped
   * pair would still compile but would bind the wrong view to a field.
   */
  private TheatreCoordinatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adAppInstallContainer, @NonNull FrameLayout adPausedOverlayContainer,
      @NonNull FrameLayout adsMetadataContainer, @NonNull FrameLayout audioAdsContainer,
      @NonNull BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout,
      @NonNull FrameLayout celebrationsOverlayContainer,
      @NonNull FrameLayout channelskinsContainer, @NonNull Guideline chatGuideline,
      @NonNull FrameLayout chatModeSnackbar, @NonNull FrameLayout chatOverlayContainer,
      @NonNull FrameLayout chatViewContainer, @NonNull FrameLayout chatWrapper,
      @NonNull NetworkImageWidget coordinatorThumbnail,
      @NonNull Barrier displayContainersBelowPlayerBarrier,
      @NonNull FrameLayout metadataBelowPlayerContainer, @NonNull FrameLayout metadataContainer,
      @NonNull Barrier metadataContainersBarrierTop,
      @NonNull Barrier metadataContainersBelowPlayerBarrier,
      @NonNull FrameLayout noPlaybackOverlayContainer, @NonNull ImageView noPlaybackOverlayIcon,
      @NonNull Barrier oneChatBottomBarrier, @NonNull Guideline oneChatKeyboardGuideline,
      @NonNull Barrier oneChatMessageInputBottomBarrier,
      @NonNull FrameLayout oneChatMessageInputViewContainer,
      @NonNull FrameLayout oneChatOverlayContainer, @NonNull FrameLayout pbypPlayerContainer,
      @NonNull View playerBackground, @NonNull FrameLayout playerDebugStatsContainer,
      @NonNull FrameLayout playerOverlayContainer, @NonNull FrameLayout playerPane,
      @NonNull FrameLayout privateCalloutsContainer,
      @NonNull FrameLayout sponsoredStreamContainer,
      @NonNull DisplayAdContainer streamDisplayAdsContainer,
      @NonNull FrameLayout streamDisplayAdsDsaContainer,
      @NonNull FrameLayout theatreErrorContainer, @NonNull FrameLayout theatreOverlayContainer,
      @NonNull FrameLayout theatreOverlaySubscribeButtonContainer,
      @NonNull ConstraintLayout theatreRootContainer,
      @NonNull FrameLayout turboUpsellContainer, @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.adAppInstallContainer = adAppInstallContainer;
    this.adPausedOverlayContainer = adPausedOverlayContainer;
    this.adsMetadataContainer = adsMetadataContainer;
    this.audioAdsContainer = audioAdsContainer;
    this.bottomSheetBehaviorCoordinatorLayout = bottomSheetBehaviorCoordinatorLayout;
    this.celebrationsOverlayContainer = celebrationsOverlayContainer;
    this.channelskinsContainer = channelskinsContainer;
    this.chatGuideline = chatGuideline;
    this.chatModeSnackbar = chatModeSnackbar;
    this.chatOverlayContainer = chatOverlayContainer;
    this.chatViewContainer = chatViewContainer;
    this.chatWrapper = chatWrapper;
    this.coordinatorThumbnail = coordinatorThumbnail;
    this.displayContainersBelowPlayerBarrier = displayContainersBelowPlayerBarrier;
    this.metadataBelowPlayerContainer = metadataBelowPlayerContainer;
    this.metadataContainer = metadataContainer;
    this.metadataContainersBarrierTop = metadataContainersBarrierTop;
    this.metadataContainersBelowPlayerBarrier = metadataContainersBelowPlayerBarrier;
    this.noPlaybackOverlayContainer = noPlaybackOverlayContainer;
    this.noPlaybackOverlayIcon = noPlaybackOverlayIcon;
    this.oneChatBottomBarrier = oneChatBottomBarrier;
    this.oneChatKeyboardGuideline = oneChatKeyboardGuideline;
    this.oneChatMessageInputBottomBarrier = oneChatMessageInputBottomBarrier;
    this.oneChatMessageInputViewContainer = oneChatMessageInputViewContainer;
    this.oneChatOverlayContainer = oneChatOverlayContainer;
    this.pbypPlayerContainer = pbypPlayerContainer;
    this.playerBackground = playerBackground;
    this.playerDebugStatsContainer = playerDebugStatsContainer;
    this.playerOverlayContainer = playerOverlayContainer;
    this.playerPane = playerPane;
    this.privateCalloutsContainer = privateCalloutsContainer;
    this.sponsoredStreamContainer = sponsoredStreamContainer;
    this.streamDisplayAdsContainer = streamDisplayAdsContainer;
    this.streamDisplayAdsDsaContainer = streamDisplayAdsDsaContainer;
    this.theatreErrorContainer = theatreErrorContainer;
    this.theatreOverlayContainer = theatreOverlayContainer;
    this.theatreOverlaySubscribeButtonContainer = theatreOverlaySubscribeButtonContainer;
    this.theatreRootContainer = theatreRootContainer;
    this.turboUpsellContainer = turboUpsellContainer;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the inflater has no parent to build the root's
   * layout params from, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static TheatreCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while leaving attach to this method lets the inflater build the root's layout
   * params from that parent; the binding still wraps the layout root, not the parent.
   */
  @NonNull
  public static TheatreCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true the inflater returns the parent
    // instead of the layout root, and bind needs the root; attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.theatre_coordinator, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before binding, so if bind throws here the inflated root is
    // already a child of the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout containing every id looked up below;
   * it inflates nothing. Each result is assigned straight to a typed local, so the generic
   * findChildViewById is cast there: a view with the right id but the wrong class throws
   * ClassCastException at that assignment instead of reaching the null check.
   */
  @NonNull
  public static TheatreCoordinatorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field-name order and stop at the first failure, so when several ids are
    // missing only the first one in this order is reported. Adding a view means adding its lookup
    // here and its argument to the constructor call at the matching position.
    missingId: {
      id = R.id.ad_app_install_container;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches, which the check below turns into an exit from the block.
      FrameLayout adAppInstallContainer = ViewBindings.findChildViewById(rootView, id);
      if (adAppInstallContainer == null) {
        break missingId;
      }

      id = R.id.ad_paused_overlay_container;
      FrameLayout adPausedOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (adPausedOverlayContainer == null) {
        break missingId;
      }

      id = R.id.ads_metadata_container;
      FrameLayout adsMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsMetadataContainer == null) {
        break missingId;
      }

      id = R.id.audio_ads_container;
      FrameLayout audioAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioAdsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_behavior_coordinator_layout;
      View bottomSheetBehaviorCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBehaviorCoordinatorLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the found child and can fail with its own
      // missing-view exception, which is not caught here and passes out of this method unchanged.
      BottomSheetBehaviorCoordinatorLayoutBinding bindingBottomSheetBehaviorCoordinatorLayout = BottomSheetBehaviorCoordinatorLayoutBinding.bind(bottomSheetBehaviorCoordinatorLayout);

      id = R.id.celebrations_overlay_container;
      FrameLayout celebrationsOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (celebrationsOverlayContainer == null) {
        break missingId;
      }

      id = R.id.channelskins_container;
      FrameLayout channelskinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelskinsContainer == null) {
        break missingId;
      }

      id = R.id.chat_guideline;
      Guideline chatGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatGuideline == null) {
        break missingId;
      }

      id = R.id.chat_mode_snackbar;
      FrameLayout chatModeSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (chatModeSnackbar == null) {
        break missingId;
      }

      id = R.id.chat_overlay_container;
      FrameLayout chatOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatOverlayContainer == null) {
        break missingId;
      }

      id = R.id.chat_view_container;
      FrameLayout chatViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatViewContainer == null) {
        break missingId;
      }

      id = R.id.chat_wrapper;
      FrameLayout chatWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chatWrapper == null) {
        break missingId;
      }

      id = R.id.coordinator_thumbnail;
      NetworkImageWidget coordinatorThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorThumbnail == null) {
        break missingId;
      }

      id = R.id.display_containers_below_player_barrier;
      Barrier displayContainersBelowPlayerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (displayContainersBelowPlayerBarrier == null) {
        break missingId;
      }

      id = R.id.metadata_below_player_container;
      FrameLayout metadataBelowPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataBelowPlayerContainer == null) {
        break missingId;
      }

      id = R.id.metadata_container;
      FrameLayout metadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataContainer == null) {
        break missingId;
      }

      id = R.id.metadata_containers_barrier_top;
      Barrier metadataContainersBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (metadataContainersBarrierTop == null) {
        break missingId;
      }

      id = R.id.metadata_containers_below_player_barrier;
      Barrier metadataContainersBelowPlayerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metadataContainersBelowPlayerBarrier == null) {
        break missingId;
      }

      id = R.id.no_playback_overlay_container;
      FrameLayout noPlaybackOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPlaybackOverlayContainer == null) {
        break missingId;
      }

      id = R.id.no_playback_overlay_icon;
      ImageView noPlaybackOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (noPlaybackOverlayIcon == null) {
        break missingId;
      }

      id = R.id.one_chat_bottom_barrier;
      Barrier oneChatBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (oneChatBottomBarrier == null) {
        break missingId;
      }

      id = R.id.one_chat_keyboard_guideline;
      Guideline oneChatKeyboardGuideline = ViewBindings.findChildViewById(rootView, id);
      if (oneChatKeyboardGuideline == null) {
        break missingId;
      }

      id = R.id.one_chat_message_input_bottom_barrier;
      Barrier oneChatMessageInputBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (oneChatMessageInputBottomBarrier == null) {
        break missingId;
      }

      id = R.id.one_chat_message_input_view_container;
      FrameLayout oneChatMessageInputViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneChatMessageInputViewContainer == null) {
        break missingId;
      }

      id = R.id.one_chat_overlay_container;
      FrameLayout oneChatOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneChatOverlayContainer == null) {
        break missingId;
      }

      id = R.id.pbyp_player_container;
      FrameLayout pbypPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbypPlayerContainer == null) {
        break missingId;
      }

      id = R.id.player_background;
      View playerBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBackground == null) {
        break missingId;
      }

      id = R.id.player_debug_stats_container;
      FrameLayout playerDebugStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerDebugStatsContainer == null) {
        break missingId;
      }

      id = R.id.player_overlay_container;
      FrameLayout playerOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayContainer == null) {
        break missingId;
      }

      id = R.id.player_pane;
      FrameLayout playerPane = ViewBindings.findChildViewById(rootView, id);
      if (playerPane == null) {
        break missingId;
      }

      id = R.id.private_callouts_container;
      FrameLayout privateCalloutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateCalloutsContainer == null) {
        break missingId;
      }

      id = R.id.sponsored_stream_container;
      FrameLayout sponsoredStreamContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredStreamContainer == null) {
        break missingId;
      }

      id = R.id.stream_display_ads_container;
      DisplayAdContainer streamDisplayAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamDisplayAdsContainer == null) {
        break missingId;
      }

      id = R.id.stream_display_ads_dsa_container;
      FrameLayout streamDisplayAdsDsaContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamDisplayAdsDsaContainer == null) {
        break missingId;
      }

      id = R.id.theatre_error_container;
      FrameLayout theatreErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (theatreErrorContainer == null) {
        break missingId;
      }

      id = R.id.theatre_overlay_container;
      FrameLayout theatreOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (theatreOverlayContainer == null) {
        break missingId;
      }

      id = R.id.theatre_overlay_subscribe_button_container;
      FrameLayout theatreOverlaySubscribeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (theatreOverlaySubscribeButtonContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, only after all the earlier lookups have passed, and before the
      // last two lookups run.
      ConstraintLayout theatreRootContainer = (ConstraintLayout) rootView;

      id = R.id.turbo_upsell_container;
      FrameLayout turboUpsellContainer = ViewBindings.findChildViewById(rootView, id);
      if (turboUpsellContainer == null) {
        break missingId;
      }

      id = R.id.widget_container;
      FrameLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; theatreRootContainer is passed twice, once as
      // the private root and once as the public field of the same name.
      return new TheatreCoordinatorBinding(theatreRootContainer, adAppInstallContainer,
          adPausedOverlayContainer, adsMetadataContainer, audioAdsContainer,
          bindingBottomSheetBehaviorCoordinatorLayout, celebrationsOverlayContainer,
          channelskinsContainer, chatGuideline, chatModeSnackbar, chatOverlayContainer,
          chatViewContainer, chatWrapper, coordinatorThumbnail, displayContainersBelowPlayerBarrier,
          metadataBelowPlayerContainer, metadataContainer, metadataContainersBarrierTop,
          metadataContainersBelowPlayerBarrier, noPlaybackOverlayContainer, noPlaybackOverlayIcon,
          oneChatBottomBarrier, oneChatKeyboardGuideline, oneChatMessageInputBottomBarrier,
          oneChatMessageInputViewContainer, oneChatOverlayContainer, pbypPlayerContainer,
          playerBackground, playerDebugStatsContainer, playerOverlayContainer, playerPane,
          privateCalloutsContainer, sponsoredStreamContainer, streamDisplayAdsContainer,
          streamDisplayAdsDsaContainer, theatreErrorContainer, theatreOverlayContainer,
          theatreOverlaySubscribeButtonContainer, theatreRootContainer, turboUpsellContainer,
          widgetContainer);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a package-qualified name of the form package:type/entry. For example, if chat_wrapper
    // were the only id absent, the block would exit after its null check and the message would end
    // with id/chat_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout that lacks a required view
    // fails here at bind time, not later at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
