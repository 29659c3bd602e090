/*
 * View binding for the all-stream-summaries list layout: a LinearLayout root holding a FrameLayout
 * with id list_container, exposed as listContainer. bind looks that child up and fails with its
 * resource name if it is absent. inflate creates the view tree, optionally attaches it, and then
 * binds it.
 */
package tv.twitch.android.feature.creator.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.creator.analytics.R;

public final class CreatorAnalyticsAllStreamSummariesListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  private CreatorAnalyticsAllStreamSummariesListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorAnalyticsAllStreamSummariesListLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type raises
      // ClassCastException, while a missing child raises the NullPointerException below.
      return new CreatorAnalyticsAllStreamSummariesListLayoutBinding((LinearLayout) rootView,
          listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreatorAnalyticsAllStreamSummariesListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorAnalyticsAllStreamSummariesListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attaching happens once, through
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.creator_analytics_all_stream_summaries_list_layout,
        parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the one-argument inflate passes
      // false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }
}
