/*
 * Binds the views of the story_insights_bottomsheet_breakdown layout: an ActionSheet root holding
 * a back button, a title and count, an emote ImageView, a preview image in a thumbnail CardView, a
 * loading spinner, a RecyclerView and a ConstraintLayout Group. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves ten children by id in a fixed order and stores
 * them in final fields, so callers reach each view through the binding instead of repeating
 * lookups.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget;

public final class StoryInsightsBottomsheetBreakdownBinding implements ViewBinding {
  @NonNull
  private final ActionSheet rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * A ConstraintLayout Group, which draws nothing itself; visibility set on it applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group breakdownInfo;

  @NonNull
  public final TitleDefault count;

  @NonNull
  public final ImageView emote;

  /**
   * Typed as a FrameLayout, so it holds child views rather than a drawable.
   */
  @NonNull
  public final FrameLayout image;

  @NonNull
  public final LoadingSpinner loadingSpinner;

  @NonNull
  public final AspectRatioMaintainingNetworkImageWidget previewImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView thumbnailCard;

  @NonNull
  public final TitleDefault title;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private StoryInsightsBottomsheetBreakdownBinding(@NonNull ActionSheet rootView,
      @NonNull AppCompatImageView backButton, @NonNull Group breakdownInfo,
      @NonNull TitleDefault count, @NonNull ImageView emote, @NonNull FrameLayout image,
      @NonNull LoadingSpinner loadingSpinner,
      @NonNull AspectRatioMaintainingNetworkImageWidget previewImage,
      @NonNull RecyclerView recyclerView, @NonNull CardView thumbnailCard,
      @NonNull TitleDefault title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.breakdownInfo = breakdownInfo;
    this.count = count;
    this.emote = emote;
    this.image = image;
    this.loadingSpinner = loadingSpinner;
    this.previewImage = previewImage;
    this.recyclerView = recyclerView;
    this.thumbnailCard = thumbnailCard;
    this.title = title;
  }

  @Override
  @NonNull
  public ActionSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryInsightsBottomsheetBreakdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryInsightsBottomsheetBreakdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand, so bind receives the layout root
    // rather than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.story_insights_bottomsheet_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryInsightsBottomsheetBreakdownBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    // Checks run in declaration order, so when several ids are absent the error names the
    // earliest. With both count and title gone, for example, the message reports count.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.breakdown_info;
      Group breakdownInfo = ViewBindings.findChildViewById(rootView, id);
      if (breakdownInfo == null) {
        break missingId;
      }

      id = R.id.count;
      TitleDefault count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.emote;
      ImageView emote = ViewBindings.findChildViewById(rootView, id);
      if (emote == null) {
        break missingId;
      }

      id = R.id.image;
      FrameLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoadingSpinner loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.preview_image;
      AspectRatioMaintainingNetworkImageWidget previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thumbnail_card;
      CardView thumbnailCard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCard == null) {
        break missingId;
      }

      id = R.id.title;
      TitleDefault title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ActionSheet without a lookup. A root of any other type throws
      // ClassCastException here, after all ten children were found.
      return new StoryInsightsBottomsheetBreakdownBinding((ActionSheet) rootView, backButton,
          breakdownInfo, count, emote, image, loadingSpinner, previewImage, recyclerView,
          thumbnailCard, title);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
