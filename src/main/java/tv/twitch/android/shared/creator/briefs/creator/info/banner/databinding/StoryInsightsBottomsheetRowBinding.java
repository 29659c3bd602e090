/*
 * Binds one insights row, a ConstraintLayout holding a count TextView, an icon, a right arrow and
 * a title. Only bind is offered, so the row view has to be inflated elsewhere and passed in. bind
 * looks up four children by id, casts the root, and throws naming the first absent id.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;

public final class StoryInsightsBottomsheetRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Same object as the root: bind casts the row view itself into this field.
   */
  @NonNull
  public final ConstraintLayout storyInsightsRow;

  @NonNull
  public final TitleSmall title;

  private StoryInsightsBottomsheetRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView count, @NonNull ImageView icon, @NonNull ImageView rightArrow,
      @NonNull ConstraintLayout storyInsightsRow, @NonNull TitleSmall title) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
    this.rightArrow = rightArrow;
    this.storyInsightsRow = storyInsightsRow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryInsightsBottomsheetRowBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      // Resolved as a plain TextView, while title uses the TitleSmall typography type.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The cast sits between the right_arrow and title checks. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before title is looked up, and an
      // absent title is reported only for a ConstraintLayout root.
      ConstraintLayout storyInsightsRow = (ConstraintLayout) rootView;

      id = R.id.title;
      TitleSmall title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StoryInsightsBottomsheetRowBinding((ConstraintLayout) rootView, count, icon,
          rightArrow, storyInsightsRow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
