/*
 * Binds the views of the story_insights_bottomsheet layout, whose root is an ActionSheet holding
 * two FrameLayout containers found by id. Both inflate overloads inflate the layout and hand the
 * root to bind; callers that already hold the view can call bind directly. bind checks each
 * required child in turn and then either returns a binding with direct references or throws naming
 * the first absent id.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.shared.creator.briefs.creator.info.banner.R;

public final class StoryInsightsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ActionSheet rootView;

  @NonNull
  public final FrameLayout aggregateContainer;

  @NonNull
  public final FrameLayout breakdownContainer;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ActionSheet reactionsBottomsheet;

  private StoryInsightsBottomsheetBinding(@NonNull ActionSheet rootView,
      @NonNull FrameLayout aggregateContainer, @NonNull FrameLayout breakdownContainer,
      @NonNull ActionSheet reactionsBottomsheet) {
    this.rootView = rootView;
    this.aggregateContainer = aggregateContainer;
    this.breakdownContainer = breakdownContainer;
    this.reactionsBottomsheet = reactionsBottomsheet;
  }

  @Override
  @NonNull
  public ActionSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryInsightsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryInsightsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so any layout params come from parent while the returned view is
    // still the layout root. When attachToParent is true the root is then added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.story_insights_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryInsightsBottomsheetBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.aggregate_container;
      FrameLayout aggregateContainer = ViewBindings.findChildViewById(rootView, id);
      if (aggregateContainer == null) {
        break missingId;
      }

      id = R.id.breakdown_container;
      FrameLayout breakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an ActionSheet, and this happens
      // only after both containers were found.
      ActionSheet reactionsBottomsheet = (ActionSheet) rootView;

      return new StoryInsightsBottomsheetBinding((ActionSheet) rootView, aggregateContainer,
          breakdownContainer, reactionsBottomsheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
