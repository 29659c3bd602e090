/*
 * Binds the raid channel quick action layout, whose ConstraintLayout root holds a
 * QuickActionButton and a TitleExtraSmall progress counter. The inflate overloads build the view
 * and pass it to bind. Bind looks up both children by id and returns a binding that exposes them
 * as public fields. If either child is absent, bind throws a NullPointerException carrying the
 * resource name of the first id it failed to find.
 */
package tv.twitch.android.feature.creator.quick.action.raid.channel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.feature.creator.quick.action.raid.channel.R;
import tv.twitch.android.shared.quick.action.button.QuickActionButton;

public final class CreatorQuickActionRaidChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickActionButton button;

  @NonNull
  public final TitleExtraSmall progressCounter;

  private CreatorQuickActionRaidChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickActionButton button, @NonNull TitleExtraSmall progressCounter) {
    this.rootView = rootView;
    this.button = button;
    this.progressCounter = progressCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorQuickActionRaidChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorQuickActionRaidChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent only when asked, so the binding
    // always wraps the inflated root. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.creator_quick_action_raid_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorQuickActionRaidChannelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id it could not find.
    // For example, if the button is found but progress_counter is not, id equals
    // R.id.progress_counter when the error message is built below.
    missingId: {
      id = R.id.button;
      QuickActionButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_counter;
      TitleExtraSmall progressCounter = ViewBindings.findChildViewById(rootView, id);
      if (progressCounter == null) {
        break missingId;
      }

      return new CreatorQuickActionRaidChannelBinding((ConstraintLayout) rootView, button,
          progressCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
