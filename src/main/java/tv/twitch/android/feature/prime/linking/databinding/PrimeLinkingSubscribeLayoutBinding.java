/*
 * Binds prime_linking_subscribe_layout: a ScrollView root with a close button, subscribe and
 * terms-of-sale texts, a success image and title, and an included subscribe button layout. bind
 * resolves six child IDs in order. The included one is bound through
 * PrimeSubscribeButtonLayoutBinding.bind, so callers get that nested binding instead of a bare
 * view. Any missing ID ends the search, and its resource name goes into a NullPointerException.
 */
package tv.twitch.android.feature.prime.linking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.prime.linking.R;
import tv.twitch.android.shared.subscriptions.databinding.PrimeSubscribeButtonLayoutBinding;

public final class PrimeLinkingSubscribeLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * Nested binding for the included subscribe button; its own child views are reached through this
   * field rather than separately here.
   */
  @NonNull
  public final PrimeSubscribeButtonLayoutBinding primeSubscribeButton;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final TextView termsOfSaleText;

  private PrimeLinkingSubscribeLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView closeButton, @NonNull PrimeSubscribeButtonLayoutBinding primeSubscribeButton,
      @NonNull TextView subscribeText, @NonNull ImageView successImage,
      @NonNull TextView successTitle, @NonNull TextView termsOfSaleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.primeSubscribeButton = primeSubscribeButton;
    this.subscribeText = subscribeText;
    this.successImage = successImage;
    this.successTitle = successTitle;
    this.termsOfSaleText = termsOfSaleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimeLinkingSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimeLinkingSubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new root is what reaches bind; attaching to parent happens just
    // below when asked.
    View root = inflater.inflate(R.layout.prime_linking_subscribe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimeLinkingSubscribeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.prime_subscribe_button;
      // Looked up as a plain View since only the nested binding needs its concrete type.
      View primeSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (primeSubscribeButton == null) {
        break missingId;
      }
      // The nested bind runs before subscribe_text and later IDs are checked, so it sees the
      // included view as soon as it is found.
      PrimeSubscribeButtonLayoutBinding binding_primeSubscribeButton = PrimeSubscribeButtonLayoutBinding.bind(primeSubscribeButton);

      id = R.id.subscribe_text;
      TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.terms_of_sale_text;
      TextView termsOfSaleText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfSaleText == null) {
        break missingId;
      }

      // All six lookups succeeded here; the cast requires the root to be a ScrollView, and the
      // nested binding, not the raw view, is stored.
      return new PrimeLinkingSubscribeLayoutBinding((ScrollView) rootView, closeButton,
          binding_primeSubscribeButton, subscribeText, successImage, successTitle, termsOfSaleText);
    }
    // id names the first lookup that came back null, for example terms_of_sale_text when every
    // view but that one was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
