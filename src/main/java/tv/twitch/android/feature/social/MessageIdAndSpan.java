/*
 * Pairs a message identifier with its styled Spanned text in two public, unguarded fields.
 */
package tv.twitch.android.feature.social;

import android.text.Spanned;

public class MessageIdAndSpan {
  public String messageId;

  public Spanned span;
}
