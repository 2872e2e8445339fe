/*
 * Holds 488 named int constants whose names are color names or color roles, so other code can
 * refer to each value by name instead of by a raw number. Every field is public static final with
 * a literal initializer, which makes each one a compile-time constant that the Java compiler
 * copies into any class that reads it; a changed value here only reaches those classes once they
 * are recompiled. Values start at 0x7f060000 and rise by exactly one per field in declaration
 * order, ending at 0x7f0601e7, so no two fields share a value. Fields are declared in
 * case-sensitive ASCII order of their names, which puts every name starting with a capital letter
 * before any name starting with a lowercase letter. There are no methods and no mutable state, so
 * nothing has to be called or set up before a field is read.
 */
package com.pelteria.mobility.cariqlib;

/**
 * Declared final, so no subclass can exist to hide one of these fields behind a same-named field
 * of its own. The class has no instance fields, so all access is a static read such as
 * R$color.Red. The dollar sign is a legal identifier character, and Java source must refer to the
 * class by exactly this name.
 */
public final class R$color {
    /**
     * First value of the run. Any later field holds this value plus its zero-based position in the
     * list, so Aqua, at position 2, holds 0x7f060002. Because every value is positive and above
     * zero, no field equals 0 or any negative int.
     */
    public static final int AliceBlue=0x7f060000;
    public static final int AntiqueWhite=0x7f060001;
    public static final int Aqua=0x7f060002;
    public static final int Aquamarine=0x7f060003;
    public static final int Azure=0x7f060004;
    public static final int Beige=0x7f060005;
    public static final int Bisque=0x7f060006;
    public static final int BlanchedAlmond=0x7f060007;
    public static final int Blue=0x7f060008;
    public static final int BlueViolet=0x7f060009;
    public static final int Brown=0x7f06000a;
    public static final int BurlyWood=0x7f06000b;
    public static final int CadetBlue=0x7f06000c;
    public static final int Chartreuse=0x7f06000d;
    public static final int Chocolate=0x7f06000e;
    public static final int Coral=0x7f06000f;
    public static final int CornflowerBlue=0x7f060010;
    public static final int Cornsilk=0x7f060011;
    public static final int Crimson=0x7f060012;
    /**
     * Worked position check: Cyan is the twentieth field, position 19, and 0x7f060000 + 19 =
     * 0x7f060013, which matches its initializer.
     */
    public static final int Cyan=0x7f060013;
    public static final int DarkBlue=0x7f060014;
    public static final int DarkCyan=0x7f060015;
    public static final int DarkGoldenrod=0x7f060016;
    public static final int DarkGray=0x7f060017;
    public static final int DarkGreen=0x7f060018;
    public static final int DarkKhaki=0x7f060019;
    public static final int DarkMagenta=0x7f06001a;
    public static final int DarkOliveGreen=0x7f06001b;
    public static final int DarkOrange=0x7f06001c;
    public static final int DarkOrchid=0x7f06001d;
    public static final int DarkRed=0x7f06001e;
    public static final int DarkSalmon=0x7f06001f;
    public static final int DarkSeaGreen=0x7f060020;
    public static final int DarkSlateBlue=0x7f060021;
    public static final int DarkSlateGray=0x7f060022;
    public static final int DarkTurquoise=0x7f060023;
    public static final int DarkViolet=0x7f060024;
    public static final int DeepPink=0x7f060025;
    public static final int DeepSkyBlue=0x7f060026;
    public static final int DimGray=0x7f060027;
    public static final int DodgerBlue=0x7f060028;
    public static final int FireBrick=0x7f060029;
    public static final int FloralWhite=0x7f06002a;
    public static final int ForestGreen=0x7f06002b;
    public static final int Fuchsia=0x7f06002c;
    public static final int Gainsboro=0x7f06002d;
    public static final int GhostWhite=0x7f06002e;
    public static final int Gold=0x7f06002f;
    public static final int Goldenrod=0x7f060030;
    /**
     * Position 49 gives 0x7f060000 + 0x31 = 0x7f060031. The spaces around the equals sign, here
     * and on many later fields, change neither the value nor the order.
     */
    public static final int Gray = 0x7f060031;
    public static final int Green=0x7f060032;
    public static final int GreenYellow=0x7f060033;
    public static final int Honeydew=0x7f060034;
    public static final int HotPink=0x7f060035;
    public static final int IndianRed=0x7f060036;
    public static final int Indigo=0x7f060037;
    public static final int Ivory=0x7f060038;
    public static final int Khaki=0x7f060039;
    public static final int Lavender=0x7f06003a;
    public static final int LavenderBlush=0x7f06003b;
    public static final int LawnGreen=0x7f06003c;
    public static final int LemonChiffon=0x7f06003d;
    public static final int LightBlue=0x7f06003e;
    public static final int LightCoral=0x7f06003f;
    public static final int LightCyan=0x7f060040;
    public static final int LightGoldenrodYellow=0x7f060041;
    public static final int LightGreen=0x7f060042;
    /**
     * LightGrey, DarkGray, DimGray and Gray are all separate fields with separate values. Java
     * matches identifiers by exact spelling, so a caller must use the name as declared here.
     */
    public static final int LightGrey=0x7f060043;
    public static final int LightPink=0x7f060044;
    public static final int LightSalmon=0x7f060045;
    public static final int LightSeaGreen=0x7f060046;
    public static final int LightSkyBlue=0x7f060047;
    public static final int LightSlateGray=0x7f060048;
    public static final int LightSteelBlue=0x7f060049;
    public static final int LightYellow=0x7f06004a;
    public static final int Lime=0x7f06004b;
    public static final int LimeGreen=0x7f06004c;
    public static final int Linen=0x7f06004d;
    public static final int Magenta=0x7f06004e;
    public static final int Maroon=0x7f06004f;
    public static final int MediumAquamarine=0x7f060050;
    public static final int MediumBlue=0x7f060051;
    public static final int MediumOrchid=0x7f060052;
    public static final int MediumPurple=0x7f060053;
    public static final int MediumSeaGreen=0x7f060054;
    public static final int MediumSlateBlue=0x7f060055;
    public static final int MediumSpringGreen=0x7f060056;
    public static final int MediumTurquoise=0x7f060057;
    public static final int MediumVioletRed=0x7f060058;
    public static final int MidnightBlue=0x7f060059;
    public static final int MintCream=0x7f06005a;
    public static final int MistyRose=0x7f06005b;
    public static final int Moccasin=0x7f06005c;
    public static final int NavajoWhite=0x7f06005d;
    public static final int Navy=0x7f06005e;
    public static final int OldLace=0x7f06005f;
    public static final int Olive=0x7f060060;
    public static final int OliveDrab=0x7f060061;
    public static final int Orange=0x7f060062;
    public static final int OrangeRed=0x7f060063;
    public static final int Orchid=0x7f060064;
    public static final int PaleGoldenrod=0x7f060065;
    public static final int PaleGreen=0x7f060066;
    public static final int PaleTurquoise=0x7f060067;
    public static final int PaleVioletRed=0x7f060068;
    public static final int PapayaWhip=0x7f060069;
    public static final int PeachPuff=0x7f06006a;
    public static final int Peru=0x7f06006b;
    public static final int Pink=0x7f06006c;
    public static final int Plum=0x7f06006d;
    public static final int PowderBlue=0x7f06006e;
    public static final int Purple=0x7f06006f;
    /**
     * Red is position 112, so it holds 0x7f060000 + 0x70. All fields are constant expressions, so
     * any of them can serve as a switch case label or an annotation argument. A switch that lists
     * several of them compiles only because their values are all different.
     */
    public static final int Red=0x7f060070;
    public static final int RosyBrown=0x7f060071;
    public static final int RoyalBlue=0x7f060072;
    public static final int SaddleBrown=0x7f060073;
    public static final int Salmon=0x7f060074;
    public static final int SandyBrown=0x7f060075;
    public static final int SeaGreen=0x7f060076;
    public static final int Seashell=0x7f060077;
    public static final int Sienna=0x7f060078;
    public static final int Silver=0x7f060079;
    public static final int SkyBlue=0x7f06007a;
    public static final int SlateBlue=0x7f06007b;
    public static final int SlateGray=0x7f06007c;
    public static final int Snow=0x7f06007d;
    public static final int SpringGreen=0x7f06007e;
    public static final int SteelBlue=0x7f06007f;
    public static final int Tan=0x7f060080;
    public static final int Teal=0x7f060081;
    public static final int Thistle=0x7f060082;
    public static final int Tomato=0x7f060083;
    public static final int Turquoise=0x7f060084;
    public static final int Violet=0x7f060085;
    public static final int Wheat=0x7f060086;
    public static final int White=0x7f060087;
    public static final int WhiteSmoke=0x7f060088;
    /**
     * Sorts after WhiteSmoke because '_' (0x5F) comes after 'S' (0x53) in ASCII. Its value,
     * 0x7f060089 at position 137, is different from white_transparent near the end of the class
     * (0x7f0601e6), so a comparison against one never matches the other.
     */
    public static final int White_Trasnperent=0x7f060089;
    public static final int Yellow=0x7f06008a;
    public static final int YellowGreen=0x7f06008b;
    /**
     * First field whose name starts with a lowercase letter, at position 140, which gives
     * 0x7f06008c. It follows YellowGreen because every uppercase ASCII letter sorts before every
     * lowercase one, so the run of capitalized names ends here.
     */
    public static final int abc_background_cache_hint_selector_material_dark=0x7f06008c;
    public static final int abc_background_cache_hint_selector_material_light=0x7f06008d;
    public static final int abc_btn_colored_borderless_text_material=0x7f06008e;
    public static final int abc_btn_colored_text_material=0x7f06008f;
    public static final int abc_color_highlight_material=0x7f060090;
    public static final int abc_hint_foreground_material_dark=0x7f060091;
    public static final int abc_hint_foreground_material_light=0x7f060092;
    public static final int abc_input_method_navigation_guard=0x7f060093;
    public static final int abc_primary_text_disable_only_material_dark=0x7f060094;
    public static final int abc_primary_text_disable_only_material_light=0x7f060095;
    public static final int abc_primary_text_material_dark=0x7f060096;
    public static final int abc_primary_text_material_light=0x7f060097;
    public static final int abc_search_url_text=0x7f060098;
    public static final int abc_search_url_text_normal=0x7f060099;
    public static final int abc_search_url_text_pressed=0x7f06009a;
    public static final int abc_search_url_text_selected=0x7f06009b;
    public static final int abc_secondary_text_material_dark=0x7f06009c;
    public static final int abc_secondary_text_material_light=0x7f06009d;
    public static final int abc_tint_btn_checkable=0x7f06009e;
    public static final int abc_tint_default=0x7f06009f;
    public static final int abc_tint_edittext=0x7f0600a0;
    public static final int abc_tint_seek_thumb=0x7f0600a1;
    public static final int abc_tint_spinner=0x7f0600a2;
    public static final int abc_tint_switch_track=0x7f0600a3;
    public static final int accent_material_dark=0x7f0600a4;
    public static final int accent_material_light=0x7f0600a5;
    public static final int active_red=0x7f0600a6;
    public static final int background_color=0x7f0600a7;
    public static final int background_floating_material_dark=0x7f0600a8;
    public static final int background_floating_material_light=0x7f0600a9;
    public static final int background_material_dark=0x7f0600aa;
    public static final int background_material_light=0x7f0600ab;
    public static final int background_transperent=0x7f0600ac;
    public static final int badge_transparent=0x7f0600ad;
    /**
     * The lowercase name black sorts among the other lowercase names at position 174, giving
     * 0x7f0600ae, and does not sit with the capitalized color names above.
     */
    public static final int black=0x7f0600ae;
    public static final int black_overlay=0x7f0600af;
    public static final int bottom_velocimeter=0x7f0600b0;
    public static final int bright_foreground_disabled_material_dark=0x7f0600b1;
    public static final int bright_foreground_disabled_material_light=0x7f0600b2;
    public static final int bright_foreground_inverse_material_dark=0x7f0600b3;
    public static final int bright_foreground_inverse_material_light=0x7f0600b4;
    public static final int bright_foreground_material_dark=0x7f0600b5;
    public static final int bright_foreground_material_light=0x7f0600b6;
    public static final int browser_actions_bg_grey=0x7f0600b7;
    public static final int browser_actions_divider_color=0x7f0600b8;
    public static final int browser_actions_text_color=0x7f0600b9;
    public static final int browser_actions_title_color=0x7f0600ba;
    public static final int btn_grey=0x7f0600bb;
    public static final int button_active_text=0x7f0600bc;
    public static final int button_blue = 0x7f0600bd;
    public static final int button_inactive_text = 0x7f0600be;
    public static final int button_label = 0x7f0600bf;
    public static final int button_material_dark = 0x7f0600c0;
    public static final int button_material_light = 0x7f0600c1;
    public static final int button_red = 0x7f0600c2;
    public static final int car_item_bg = 0x7f0600c3;
    public static final int cardview_dark_background = 0x7f0600c4;
    public static final int cardview_light_background = 0x7f0600c5;
    public static final int cardview_shadow_end_color = 0x7f0600c6;
    public static final int cardview_shadow_start_color = 0x7f0600c7;
    public static final int checkbox_themeable_attribute_color = 0x7f0600c8;
    public static final int checked_list_item_color = 0x7f0600c9;
    /**
     * colorAccent comes before colorAccentBagic because a name that is a prefix of another sorts
     * first. The same rule orders colorPrimary before colorPrimaryBagic and colorPrimaryDark
     * below.
     */
    public static final int colorAccent = 0x7f0600ca;
    public static final int colorAccentBagic = 0x7f0600cb;
    public static final int colorAccentTagic = 0x7f0600cc;
    public static final int colorPrimary = 0x7f0600cd;
    public static final int colorPrimaryBagic = 0x7f0600ce;
    public static final int colorPrimaryDark = 0x7f0600cf;
    public static final int colorPrimaryDarkBagic = 0x7f0600d0;
    public static final int colorPrimaryDarkTagic = 0x7f0600d1;
    public static final int colorPrimaryTagic = 0x7f0600d2;
    /**
     * Follows colorPrimaryTagic because, at the sixth character, uppercase 'P' (0x50) sorts before
     * lowercase 'e' (0x65). Case therefore decides order here, not the letters alone.
     */
    public static final int colored_float_label = 0x7f0600d3;
    /**
     * The seventeen fields sharing this prefix hold the unbroken run 0x7f0600d4 through 0x7f0600e4
     * only because their names sort next to each other. The values carry no grouping of their own
     * beyond that.
     */
    public static final int com_facebook_blue = 0x7f0600d4;
    public static final int com_facebook_button_background_color = 0x7f0600d5;
    public static final int com_facebook_button_background_color_disabled = 0x7f0600d6;
    public static final int com_facebook_button_background_color_focused = 0x7f0600d7;
    public static final int com_facebook_button_background_color_focused_disabled = 0x7f0600d8;
    public static final int com_facebook_button_background_color_pressed = 0x7f0600d9;
    public static final int com_facebook_button_background_color_selected = 0x7f0600da;
    public static final int com_facebook_button_border_color_focused = 0x7f0600db;
    public static final int com_facebook_button_send_background_color = 0x7f0600dc;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f0600dd;
    public static final int com_facebook_button_text_color = 0x7f0600de;
    public static final int com_facebook_device_auth_text = 0x7f0600df;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f0600e0;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f0600e1;
    public static final int com_facebook_likeview_text_color = 0x7f0600e2;
    public static final int com_facebook_messenger_blue = 0x7f0600e3;
    public static final int com_facebook_send_button_text_color = 0x7f0600e4;
    public static final int com_smart_login_code = 0x7f0600e5;
    /**
     * The eleven fields with this prefix run from 0x7f0600e6 to 0x7f0600f0. com_smart_login_code
     * sits between this block and the previous one because "com_s" sorts after "com_f" and before
     * "comm".
     */
    public static final int common_google_signin_btn_text_dark = 0x7f0600e6;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0600e7;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600e8;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0600e9;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600ea;
    public static final int common_google_signin_btn_text_light = 0x7f0600eb;
    public static final int common_google_signin_btn_text_light_default = 0x7f0600ec;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0600ed;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0600ee;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0600ef;
    public static final int common_google_signin_btn_tint = 0x7f0600f0;
    public static final int compatibility_focus_color = 0x7f0600f1;
    public static final int compatibility_pressed_color = 0x7f0600f2;
    public static final int custom_red = 0x7f0600f3;
    public static final int darker_blue = 0x7f0600f4;
    public static final int deep_blue_clicked = 0x7f0600f5;
    public static final int deep_blue_normal = 0x7f0600f6;
    public static final int default_circle_indicator_fill_color=0x7f0600f7;
    public static final int default_circle_indicator_page_color=0x7f0600f8;
    public static final int default_circle_indicator_stroke_color=0x7f0600f9;
    public static final int default_line_indicator_selected_color=0x7f0600fa;
    public static final int default_line_indicator_unselected_color=0x7f0600fb;
    public static final int default_title_indicator_footer_color=0x7f0600fc;
    public static final int default_title_indicator_selected_color=0x7f0600fd;
    public static final int default_title_indicator_text_color=0x7f0600fe;
    public static final int default_underline_indicator_selected_color=0x7f0600ff;
    /**
     * Position 256 gives 0x7f060100, the first value whose offset from 0x7f060000 no longer fits
     * in one unsigned byte. Casting any of these fields to byte or short keeps only the low bits
     * and loses the rest, so they must be stored as int.
     */
    public static final int design_bottom_navigation_shadow_color=0x7f060100;
    public static final int design_box_stroke_color=0x7f060101;
    public static final int design_dark_default_color_background=0x7f060102;
    public static final int design_dark_default_color_error=0x7f060103;
    public static final int design_dark_default_color_on_background=0x7f060104;
    public static final int design_dark_default_color_on_error=0x7f060105;
    public static final int design_dark_default_color_on_primary=0x7f060106;
    public static final int design_dark_default_color_on_secondary=0x7f060107;
    public static final int design_dark_default_color_on_surface=0x7f060108;
    public static final int design_dark_default_color_primary=0x7f060109;
    public static final int design_dark_default_color_primary_dark=0x7f06010a;
    public static final int design_dark_default_color_primary_variant=0x7f06010b;
    public static final int design_dark_default_color_secondary=0x7f06010c;
    public static final int design_dark_default_color_secondary_variant=0x7f06010d;
    public static final int design_dark_default_color_surface=0x7f06010e;
    public static final int design_default_color_background=0x7f06010f;
    public static final int design_default_color_error=0x7f060110;
    public static final int design_default_color_on_background=0x7f060111;
    public static final int design_default_color_on_error=0x7f060112;
    public static final int design_default_color_on_primary=0x7f060113;
    public static final int design_default_color_on_secondary=0x7f060114;
    public static final int design_default_color_on_surface=0x7f060115;
    public static final int design_default_color_primary=0x7f060116;
    public static final int design_default_color_primary_dark=0x7f060117;
    public static final int design_default_color_primary_variant=0x7f060118;
    public static final int design_default_color_secondary=0x7f060119;
    public static final int design_default_color_secondary_variant=0x7f06011a;
    public static final int design_default_color_surface=0x7f06011b;
    public static final int design_error=0x7f06011c;
    public static final int design_fab_shadow_end_color=0x7f06011d;
    public static final int design_fab_shadow_mid_color=0x7f06011e;
    public static final int design_fab_shadow_start_color=0x7f06011f;
    public static final int design_fab_stroke_end_inner_color=0x7f060120;
    public static final int design_fab_stroke_end_outer_color=0x7f060121;
    public static final int design_fab_stroke_top_inner_color=0x7f060122;
    public static final int design_fab_stroke_top_outer_color=0x7f060123;
    public static final int design_icon_tint=0x7f060124;
    public static final int design_snackbar_background_color=0x7f060125;
    public static final int device_success_subtext = 0x7f060126;
    public static final int dialog_text_color = 0x7f060127;
    public static final int digital_number = 0x7f060128;
    public static final int dim_foreground_disabled_material_dark=0x7f060129;
    public static final int dim_foreground_disabled_material_light=0x7f06012a;
    public static final int dim_foreground_material_dark=0x7f06012b;
    public static final int dim_foreground_material_light=0x7f06012c;
    public static final int divider_gray = 0x7f06012d;
    public static final int economy_bg = 0x7f06012e;
    public static final int empty_directory_hint = 0x7f06012f;
    public static final int error_color_material_dark=0x7f060130;
    public static final int error_color_material_light=0x7f060131;
    public static final int error_retry = 0x7f060132;
    public static final int error_view_retry_button_background = 0x7f060133;
    public static final int error_view_retry_button_background_stroke = 0x7f060134;
    public static final int error_view_text = 0x7f060135;
    public static final int error_view_text_dark = 0x7f060136;
    public static final int error_view_text_light = 0x7f060137;
    public static final int external_progress = 0x7f060138;
    public static final int feed_detail = 0x7f060139;
    public static final int feed_header = 0x7f06013a;
    public static final int float_label = 0x7f06013b;
    public static final int foreground_material_dark=0x7f06013c;
    public static final int foreground_material_light=0x7f06013d;
    public static final int gray_background=0x7f06013e;
    public static final int green_clicked=0x7f06013f;
    public static final int green_normal=0x7f060140;
    public static final int green_status=0x7f060141;
    public static final int grey_normal=0x7f060142;
    public static final int header_blue = 0x7f060143;
    /**
     * highlight_Green and highlight_Yellow keep capital letters after the underscore. They sort
     * before highlighted_text_material_dark because '_' (0x5F) comes before 'e' (0x65).
     */
    public static final int highlight_Green = 0x7f060144;
    public static final int highlight_Yellow = 0x7f060145;
    public static final int highlighted_text_material_dark=0x7f060146;
    public static final int highlighted_text_material_light=0x7f060147;
    public static final int ic_launcher_background=0x7f060148;
    public static final int ilassist_dash_background = 0x7f060149;
    public static final int inside_progress = 0x7f06014a;
    public static final int internal_velocimeter = 0x7f06014b;
    public static final int leaderboard_active_user = 0x7f06014c;
    public static final int light_black = 0x7f06014d;
    public static final int lighter_blue=0x7f06014e;
    public static final int live_blue=0x7f06014f;
    public static final int live_red=0x7f060150;
    public static final int live_yellow=0x7f060151;
    public static final int login_hint_color = 0x7f060152;
    public static final int login_line_color = 0x7f060153;
    public static final int material_blue_grey_800=0x7f060154;
    public static final int material_blue_grey_900=0x7f060155;
    public static final int material_blue_grey_950=0x7f060156;
    public static final int material_deep_teal_200=0x7f060157;
    public static final int material_deep_teal_500=0x7f060158;
    /**
     * Ordering is by characters, not by numeric suffix. material_grey_50 comes after
     * material_grey_300 because '5' sorts after '3', so a larger suffix does not mean a larger
     * value.
     */
    public static final int material_grey_100=0x7f060159;
    public static final int material_grey_300=0x7f06015a;
    public static final int material_grey_50=0x7f06015b;
    public static final int material_grey_600=0x7f06015c;
    public static final int material_grey_800=0x7f06015d;
    public static final int material_grey_850=0x7f06015e;
    public static final int material_grey_900=0x7f06015f;
    public static final int material_on_background_disabled=0x7f060160;
    public static final int material_on_background_emphasis_high_type=0x7f060161;
    public static final int material_on_background_emphasis_medium=0x7f060162;
    public static final int material_on_primary_disabled=0x7f060163;
    public static final int material_on_primary_emphasis_high_type=0x7f060164;
    public static final int material_on_primary_emphasis_medium=0x7f060165;
    public static final int material_on_surface_disabled=0x7f060166;
    public static final int material_on_surface_emphasis_high_type=0x7f060167;
    public static final int material_on_surface_emphasis_medium=0x7f060168;
    public static final int md_btn_selected = 0x7f060169;
    public static final int menu_bg_color = 0x7f06016a;
    public static final int menu_blue_secondary = 0x7f06016b;
    public static final int menu_gray_dark = 0x7f06016c;
    /**
     * The fifty-two fields with this prefix occupy 0x7f06016d through 0x7f0601a0. 0x16d is 365,
     * and adding 51 gives 416, which is 0x1a0.
     */
    public static final int mtrl_bottom_nav_colored_item_tint=0x7f06016d;
    public static final int mtrl_bottom_nav_colored_ripple_color=0x7f06016e;
    public static final int mtrl_bottom_nav_item_tint=0x7f06016f;
    public static final int mtrl_bottom_nav_ripple_color=0x7f060170;
    public static final int mtrl_btn_bg_color_selector=0x7f060171;
    public static final int mtrl_btn_ripple_color=0x7f060172;
    public static final int mtrl_btn_stroke_color_selector=0x7f060173;
    public static final int mtrl_btn_text_btn_bg_color_selector=0x7f060174;
    public static final int mtrl_btn_text_btn_ripple_color=0x7f060175;
    public static final int mtrl_btn_text_color_disabled=0x7f060176;
    public static final int mtrl_btn_text_color_selector=0x7f060177;
    public static final int mtrl_btn_transparent_bg_color=0x7f060178;
    public static final int mtrl_calendar_item_stroke_color=0x7f060179;
    public static final int mtrl_calendar_selected_range=0x7f06017a;
    public static final int mtrl_card_view_foreground=0x7f06017b;
    public static final int mtrl_card_view_ripple=0x7f06017c;
    public static final int mtrl_chip_background_color=0x7f06017d;
    public static final int mtrl_chip_close_icon_tint=0x7f06017e;
    public static final int mtrl_chip_ripple_color=0x7f06017f;
    public static final int mtrl_chip_surface_color=0x7f060180;
    public static final int mtrl_chip_text_color=0x7f060181;
    public static final int mtrl_choice_chip_background_color=0x7f060182;
    public static final int mtrl_choice_chip_ripple_color=0x7f060183;
    public static final int mtrl_choice_chip_text_color=0x7f060184;
    public static final int mtrl_error=0x7f060185;
    public static final int mtrl_extended_fab_bg_color_selector=0x7f060186;
    public static final int mtrl_extended_fab_ripple_color=0x7f060187;
    public static final int mtrl_extended_fab_text_color_selector=0x7f060188;
    public static final int mtrl_fab_ripple_color=0x7f060189;
    public static final int mtrl_filled_background_color=0x7f06018a;
    public static final int mtrl_filled_icon_tint=0x7f06018b;
    public static final int mtrl_filled_stroke_color=0x7f06018c;
    public static final int mtrl_indicator_text_color=0x7f06018d;
    public static final int mtrl_navigation_item_background_color=0x7f06018e;
    public static final int mtrl_navigation_item_icon_tint=0x7f06018f;
    public static final int mtrl_navigation_item_text_color=0x7f060190;
    public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f060191;
    public static final int mtrl_outlined_icon_tint=0x7f060192;
    public static final int mtrl_outlined_stroke_color=0x7f060193;
    public static final int mtrl_popupmenu_overlay_color=0x7f060194;
    public static final int mtrl_scrim_color=0x7f060195;
    public static final int mtrl_tabs_colored_ripple_color=0x7f060196;
    public static final int mtrl_tabs_icon_color_selector=0x7f060197;
    public static final int mtrl_tabs_icon_color_selector_colored=0x7f060198;
    public static final int mtrl_tabs_legacy_text_color_selector=0x7f060199;
    public static final int mtrl_tabs_ripple_color=0x7f06019a;
    public static final int mtrl_text_btn_text_color_selector=0x7f06019b;
    public static final int mtrl_textinput_default_box_stroke_color=0x7f06019c;
    public static final int mtrl_textinput_disabled_color=0x7f06019d;
    public static final int mtrl_textinput_filled_box_default_background_color=0x7f06019e;
    public static final int mtrl_textinput_focused_box_stroke_color=0x7f06019f;
    public static final int mtrl_textinput_hovered_box_stroke_color=0x7f0601a0;
    /**
     * needle is position 417, so it holds 0x7f0601a1. It immediately follows the last field of the
     * previous prefix block, and there is no gap between blocks anywhere in the class.
     */
    public static final int needle = 0x7f0601a1;
    public static final int notification_action_color_filter=0x7f0601a2;
    public static final int notification_icon_bg_color=0x7f0601a3;
    public static final int notification_list_bg = 0x7f0601a4;
    public static final int notification_material_background_media_default_color=0x7f0601a5;
    public static final int place_autocomplete_prediction_primary_text=0x7f0601a6;
    public static final int place_autocomplete_prediction_primary_text_highlight=0x7f0601a7;
    public static final int place_autocomplete_prediction_secondary_text=0x7f0601a8;
    public static final int place_autocomplete_search_hint=0x7f0601a9;
    public static final int place_autocomplete_search_text=0x7f0601aa;
    public static final int place_autocomplete_separator=0x7f0601ab;
    public static final int primary_dark_material_dark=0x7f0601ac;
    public static final int primary_dark_material_light=0x7f0601ad;
    public static final int primary_material_dark=0x7f0601ae;
    public static final int primary_material_light=0x7f0601af;
    public static final int primary_text_default_material_dark=0x7f0601b0;
    public static final int primary_text_default_material_light=0x7f0601b1;
    public static final int primary_text_disabled_material_dark=0x7f0601b2;
    public static final int primary_text_disabled_material_light=0x7f0601b3;
    public static final int purple_secondary = 0x7f0601b4;
    public static final int red_clicked=0x7f0601b5;
    public static final int red_normal=0x7f0601b6;
    public static final int red_status=0x7f0601b7;
    public static final int reset_hint_color = 0x7f0601b8;
    public static final int reset_screen_text_color = 0x7f0601b9;
    public static final int reset_underline_color = 0x7f0601ba;
    /**
     * Sorts before ripple_material_dark because the fifth characters differ, and 'e' comes before
     * 'l'. The two names have nothing else in common that affects their values.
     */
    public static final int rippelColor = 0x7f0601bb;
    public static final int ripple_material_dark=0x7f0601bc;
    public static final int ripple_material_light=0x7f0601bd;
    public static final int score_green=0x7f0601be;
    public static final int score_red=0x7f0601bf;
    public static final int score_yellow=0x7f0601c0;
    public static final int secondary_text_default_material_dark=0x7f0601c1;
    public static final int secondary_text_default_material_light=0x7f0601c2;
    public static final int secondary_text_disabled_material_dark=0x7f0601c3;
    public static final int secondary_text_disabled_material_light=0x7f0601c4;
    public static final int switch_thumb_disabled_material_dark=0x7f0601c5;
    public static final int switch_thumb_disabled_material_light=0x7f0601c6;
    public static final int switch_thumb_material_dark=0x7f0601c7;
    public static final int switch_thumb_material_light=0x7f0601c8;
    public static final int switch_thumb_normal_material_dark=0x7f0601c9;
    public static final int switch_thumb_normal_material_light=0x7f0601ca;
    public static final int test_mtrl_calendar_day=0x7f0601cb;
    public static final int test_mtrl_calendar_day_selected=0x7f0601cc;
    /**
     * textColorPrimary and textColorSecondary come before text_color_disabled because uppercase
     * 'C' (0x43) sorts before '_' (0x5F).
     */
    public static final int textColorPrimary = 0x7f0601cd;
    public static final int textColorSecondary = 0x7f0601ce;
    public static final int text_color_disabled = 0x7f0601cf;
    public static final int text_color_normal = 0x7f0601d0;
    public static final int text_color_when_selected = 0x7f0601d1;
    public static final int text_gray = 0x7f0601d2;
    public static final int title_green=0x7f0601d3;
    public static final int title_overlay = 0x7f0601d4;
    public static final int toggle_black = 0x7f0601d5;
    public static final int toggle_red = 0x7f0601d6;
    public static final int toggle_white = 0x7f0601d7;
    public static final int tooltip_background_dark=0x7f0601d8;
    public static final int tooltip_background_light=0x7f0601d9;
    /**
     * transparent (0x7f0601da) and the next field transperent (0x7f0601db) differ in one letter
     * and in value. background_transperent, White_Trasnperent and white_transparent are also
     * separate values, so none of them can stand in for another in a comparison.
     */
    public static final int transparent=0x7f0601da;
    public static final int transperent = 0x7f0601db;
    /**
     * The ten fields with this double-underscore prefix hold 0x7f0601dc through 0x7f0601e5. The
     * second underscore sorts after the letters that follow "vpi_" in no other name, so the block
     * stays together.
     */
    public static final int vpi__background_holo_dark=0x7f0601dc;
    public static final int vpi__background_holo_light=0x7f0601dd;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0601de;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f0601df;
    public static final int vpi__bright_foreground_holo_dark=0x7f0601e0;
    public static final int vpi__bright_foreground_holo_light=0x7f0601e1;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0601e2;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f0601e3;
    public static final int vpi__dark_theme=0x7f0601e4;
    public static final int vpi__light_theme=0x7f0601e5;
    public static final int white_transparent=0x7f0601e6;
    /**
     * Last field, at position 487, with value 0x7f0601e7, which makes 488 fields in total. An int
     * outside 0x7f060000 to 0x7f0601e7 cannot equal any field of this class.
     */
    public static final int windowBackground=0x7f0601e7;
}
