/*
 * Binds the tips panel card: a CardView root holding a title, a body, an image inside its own
 * CardView container, a call-to-action button and a second button. It has no inflate method, so a
 * parent binding finds the card's root view and calls bind. bind resolves each child by ID and
 * returns a binding whose fields are all non-null.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.shared.creator.home.feed.tips.panel.R;

public final class CreatorHomeFeedTipsPanelCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Body body;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final TitleDefault title;

  @NonNull
  public final Button wasThisUsefulButton;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field has
   * therefore already been found.
   */
  private CreatorHomeFeedTipsPanelCardLayoutBinding(@NonNull CardView rootView, @NonNull Body body,
      @NonNull Button ctaButton, @NonNull AppCompatImageView image,
      @NonNull CardView imageContainer, @NonNull TitleDefault title,
      @NonNull Button wasThisUsefulButton) {
    this.rootView = rootView;
    this.body = body;
    this.ctaButton = ctaButton;
    this.image = image;
    this.imageContainer = imageContainer;
    this.title = title;
    this.wasThisUsefulButton = wasThisUsefulButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeFeedTipsPanelCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order body, cta_button, image, image_container, title,
    // was_this_useful_button, and id is updated before each one. The break therefore leaves id at
    // the first missing view; for example, if both image and title are absent, the message names
    // image.
    missingId: {
      id = R.id.body;
      Body body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cta_button;
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TitleDefault title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.was_this_useful_button;
      Button wasThisUsefulButton = ViewBindings.findChildViewById(rootView, id);
      if (wasThisUsefulButton == null) {
        break missingId;
      }

      // The cast requires the card root to be a CardView; another root type throws
      // ClassCastException.
      return new CreatorHomeFeedTipsPanelCardLayoutBinding((CardView) rootView, body, ctaButton,
          image, imageContainer, title, wasThisUsefulButton);
    }
    // getResourceName turns the ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
