/*
 * Lists dimension resource IDs resolved through Resources.getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset, which convert the stored dp or sp value into pixels for the current
 * display. A field holds an identifier, so arithmetic on it, such as doubling a margin field,
 * works on the ID and not on a size. A getter that does not match the resource's stored type
 * throws Resources.NotFoundException. The fields are static and non-final, and their values rise
 * with the names.
 */
package tv.twitch.android.core.resources;

public final class R$dimen {
  public static int action_bar_elevation = 2131165268;
  /**
   * A ratio-named entry is still resolved by ID. getDimensionPixelSize rounds the result to whole
   * pixels, so any fractional part of a ratio is lost unless the value is read without rounding.
   */
  public static int avatar_ratio = 2131165289;
  public static int bits_bundle_cheermote_size = 2131165300;
  public static int bits_item_background_width = 2131165306;
  public static int bits_landscape_buy_button_width = 2131165307;
  public static int bits_learn_more_bottom_padding = 2131165308;
  public static int bits_learn_more_side_margin = 2131165310;
  public static int bits_learn_more_side_padding_tablet = 2131165311;
  public static int bits_pending_image_size = 2131165312;
  public static int button_border_width_double = 2131165377;
  public static int button_corner_radius_default = 2131165379;
  public static int button_corner_radius_large = 2131165381;
  /**
   * This ID is a nonzero number (2131165382), so it cannot stand in for a zero radius; resolving
   * it gives whatever size the resource defines.
   */
  public static int button_corner_radius_none = 2131165382;
  public static int card_radius = 2131165389;
  public static int carousel_card_width_landscape_phone = 2131165393;
  public static int category_card_width = 2131165431;
  public static int chatroom_modal_height = 2131165461;
  public static int chatroom_modal_width = 2131165462;
  public static int clips_empty_state_margin = 2131165463;
  public static int corner_radius_extra_large = 2131165510;
  public static int creator_briefs_emote_palette_column_width = 2131165522;
  /**
   * The default_margin variants are separate IDs. default_margin_half is not computed from
   * default_margin in code; each one resolves on its own, so changing one resource leaves the
   * others as they are unless the resources refer to each other.
   */
  public static int default_margin = 2131165549;
  public static int default_margin_double = 2131165551;
  public static int default_margin_eighth = 2131165552;
  public static int default_margin_half = 2131165553;
  public static int default_margin_large = 2131165554;
  public static int default_margin_one_third = 2131165555;
  public static int default_margin_quadruple = 2131165556;
  public static int default_margin_quarter = 2131165557;
  public static int default_margin_three_quarters = 2131165559;
  public static int default_margin_triple = 2131165560;
  public static int divider_height = 2131165625;
  public static int education_card_width = 2131165636;
  public static int emote_1x_image_dimen = 2131165642;
  public static int emote_2x_image_dimen = 2131165643;
  public static int emote_palette_column_width = 2131165649;
  public static int empty_state_margin_large = 2131165660;
  public static int featured_clip_recycler_item_top_margin = 2131165680;
  /**
   * getDimension on an sp-based font size returns pixels already scaled by density and font scale.
   * Pass the result to TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px), because
   * setTextSize(float) treats the number as sp and scales it again. For example, 14sp that
   * resolves to 42 px at 3x density would show as 42sp, about 126 px.
   */
  public static int font_large = 2131165779;
  public static int font_medium = 2131165780;
  public static int font_small = 2131165781;
  public static int font_small_new = 2131165782;
  public static int font_title = 2131165783;
  public static int font_xlarge = 2131165785;
  public static int font_xsmall = 2131165786;
  public static int font_xxxlarge = 2131165789;
  public static int font_xxxsmall = 2131165790;
  public static int game_box_art_aspect_ratio = 2131165794;
  public static int header_height_medium = 2131165824;
  public static int highlight_banner_height = 2131165832;
  public static int highlight_pill_radius = 2131165834;
  public static int horizontal_progress_bar_radius = 2131165842;
  /**
   * getDimensionPixelSize rounds to the nearest pixel, while getDimensionPixelOffset truncates. A
   * size that resolves to 10.6 px gives 11 from the first and 10 from the second, so a square side
   * can differ by a pixel depending on which getter is used.
   */
  public static int icon_circular_size = 2131165846;
  public static int icon_square_side_default = 2131165848;
  public static int icon_square_side_large = 2131165849;
  public static int icon_square_side_medium = 2131165850;
  public static int icon_square_side_small = 2131165851;
  public static int icon_square_side_xlarge = 2131165852;
  public static int ignore_reason_modal_width = 2131165859;
  public static int leaderboards_header_item_min_width = 2131165874;
  /**
   * Like other fields here, this is an ID (2131166278), not zero; only resolving it yields the
   * margin the resource holds.
   */
  public static int margin_none = 2131166278;
  /**
   * This field is not ViewGroup.LayoutParams.MATCH_PARENT, which is -1. Assigning the field to a
   * layout width sets a width of 2131166279 pixels, while resolving it yields whatever dimension
   * the resource holds.
   */
  public static int match_parent = 2131166279;
  public static int max_card_width = 2131166318;
  public static int max_grid_view_element_width = 2131166319;
  public static int max_grid_view_element_width_game_box = 2131166322;
  public static int mini_player_bottom_margin = 2131166347;
  public static int multi_option_bar_divider = 2131166565;
  public static int onboarding_game_thumbnail_width = 2131166593;
  public static int overlay_thumbnail_height = 2131166619;
  public static int overlay_thumbnail_min_width = 2131166620;
  public static int pbyp_portrait_height = 2131166626;
  public static int profile_banner_size = 2131166682;
  public static int profile_banner_size_small = 2131166684;
  public static int profile_home_category_width = 2131166685;
  public static int profile_streamer_max_width = 2131166690;
  public static int search_game_width = 2131166723;
  public static int search_profile_width = 2131166725;
  public static int search_video_width = 2131166731;
  public static int seek_to_modal_margin = 2131166733;
  public static int seek_to_modal_width = 2131166734;
  public static int small_icon_size = 2131166746;
  public static int subscriber_emote_palette_column_width = 2131166801;
  public static int vertical_button_width = 2131166890;
  public static int video_thumbnail_ratio = 2131166894;
  public static int videos_page_thumbnail_peek = 2131166899;
  public static int videos_page_thumbnail_width = 2131166900;
}
