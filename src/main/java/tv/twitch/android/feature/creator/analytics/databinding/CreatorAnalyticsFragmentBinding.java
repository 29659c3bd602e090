/*
 * View binding for the creator analytics fragment layout: a LinearLayout root whose FrameLayout
 * child all_stream_summaries_button is exposed as allStreamSummariesButton. inflate builds the
 * tree without attaching it, adds it to the parent only on request, then calls bind. bind throws
 * with the view's resource name if the button is missing.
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

public final class CreatorAnalyticsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout allStreamSummariesButton;

  private CreatorAnalyticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout allStreamSummariesButton) {
    this.rootView = rootView;
    this.allStreamSummariesButton = allStreamSummariesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorAnalyticsFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the missing view by its resource name.
    int id;
    missingId: {
      // id is set before the lookup so that the code after the block knows which view was missing.
      id = R.id.all_stream_summaries_button;
      FrameLayout allStreamSummariesButton = ViewBindings.findChildViewById(rootView, id);
      if (allStreamSummariesButton == null) {
        break missingId;
      }

      return new CreatorAnalyticsFragmentBinding((LinearLayout) rootView,
          allStreamSummariesButton);
    }
    // For example, a layout lacking all_stream_summaries_button ends up here, and the message is
    // "Missing required view with ID: " followed by the package-qualified name that
    // getResourceName gives for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreatorAnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorAnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_analytics_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
