/*
 * Android layout ids (the R.layout convention) for the stream info fragment and its preview
 * layout, used when inflating those views.
 */
package tv.twitch.android.shared.creator.stream.info;

public final class R$layout {
  public static int fragment_stream_info=2131624425;

  public static int stream_info_preview_layout=2131625021;
}
