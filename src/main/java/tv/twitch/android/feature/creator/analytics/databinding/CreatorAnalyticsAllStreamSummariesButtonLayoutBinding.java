/*
 * View binding for the all-stream-summaries button layout, whose root is a CardView; it exposes no
 * child views. inflate builds the layout without attaching it, adds it to the parent only when
 * asked, and then bind casts the root into the binding.
 */
package tv.twitch.android.feature.creator.analytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.twitch.android.feature.creator.analytics.R;

public final class CreatorAnalyticsAllStreamSummariesButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private CreatorAnalyticsAllStreamSummariesButtonLayoutBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorAnalyticsAllStreamSummariesButtonLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since the @NonNull annotation alone
    // does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the bound view's root is not a CardView.
    return new CreatorAnalyticsAllStreamSummariesButtonLayoutBinding((CardView) rootView);
  }

  @NonNull
  public static CreatorAnalyticsAllStreamSummariesButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorAnalyticsAllStreamSummariesButtonLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_analytics_all_stream_summaries_button_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
