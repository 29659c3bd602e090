/*
 * Wraps an already-inflated view tree whose root is a ConstraintLayout, together with its single
 * required child, playerContainer, for typed access. There is no inflate here, so callers inflate
 * the layout elsewhere and hand its root to bind.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.stories.theatre.R;

public final class StoriesTheatreVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  private StoriesTheatreVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoriesTheatreVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block still sends a miss to the shared error path, where
    // id names player_container in the thrown message.
    missingId: {
      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      return new StoriesTheatreVideoPlayerBinding((ConstraintLayout) rootView, playerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
