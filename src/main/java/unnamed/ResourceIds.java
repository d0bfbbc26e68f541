/*
 * Declares 624 named int constants inside the nested class Id, read by other code as
 * ResourceIds.Id.NAME. The values run consecutively from 2131230720 to 2131231343, one more per
 * field, and the fields are placed in ASCII order of their names: digits first, then uppercase
 * letters, then underscore, then lowercase letters. There is no state, no method and no required
 * call order; the fields only hold numbers. Each field is static final with a constant
 * initializer, so the Java compiler copies its number into every class that uses it, and a change
 * here takes effect there only after those classes are recompiled.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. It declares no members besides Id, so its only role is to
 * hold that nested class, whose fields are reached statically.
 */
public final class ResourceIds {

  /**
   * Static nested, so reading a field needs no ResourceIds instance: ResourceIds.Id.Wave yields
   * 2131230742 directly. Final, so no subclass can add or shadow fields under this name.
   */
  public static final class Id {

    /**
     * First field, holding 2131230720, the base of the whole table: any field's value is this base
     * plus its zero-based position, so META at position 11 is 2131230720 + 11 = 2131230731. In
     * hexadecimal the base is 0x7F080000, so the 624 values differ only in their low 16 bits,
     * 0x0000 through 0x026F.
     */
    public static final int ALT = 2131230720;

    /**
     * CIRCLE (2131230721) and Circle (2131230724) are separate fields because Java identifiers are
     * case-sensitive. Any lookup by name that ignores case would merge them, so references must
     * keep the exact spelling.
     */
    public static final int CIRCLE = 2131230721;

    /**
     * CTRL comes before ChasingDots because names are ordered by character code: the second letter
     * 'T' (84) is lower than 'h' (104). An all-caps name therefore sorts ahead of a mixed-case
     * name that shares its first letter.
     */
    public static final int CTRL = 2131230722;

    public static final int ChasingDots = 2131230723;

    public static final int Circle = 2131230724;

    public static final int CubeGrid = 2131230725;

    public static final int DoubleBounce = 2131230726;

    public static final int FLOWER = 2131230727;

    /**
     * FUNCTION (2131230728) precedes FadingCircle (2131230729) for the same reason: 'U' (85) is
     * below 'a' (97) at the second character.
     */
    public static final int FUNCTION = 2131230728;

    public static final int FadingCircle = 2131230729;

    public static final int FoldingCube = 2131230730;

    public static final int META = 2131230731;

    public static final int MultiplePulse = 2131230732;

    public static final int MultiplePulseRing = 2131230733;

    public static final int Pulse = 2131230734;

    public static final int PulseRing = 2131230735;

    public static final int RotatingCircle = 2131230736;

    public static final int RotatingPlane = 2131230737;

    /**
     * SHIFT follows RotatingPlane because order is decided by the first differing character, and
     * 'S' (83) comes after 'R' (82). That gives SHIFT position 18 and the value 2131230720 + 18 =
     * 2131230738.
     */
    public static final int SHIFT = 2131230738;

    public static final int SYM = 2131230739;

    public static final int ThreeBounce = 2131230740;

    public static final int WanderingCubes = 2131230741;

    public static final int Wave = 2131230742;

    /**
     * acc is the first lowercase name, at base + 23 = 2131230743. The 23 names before it are
     * exactly those that start with an uppercase letter, since every uppercase code (65 to 90) is
     * below every lowercase code (97 to 122).
     */
    public static final int acc = 2131230743;

    public static final int accessibility_action_clickable_span = 2131230744;

    /**
     * The numbered accessibility_custom_action fields hold 32 values, 2131230745 to 2131230776,
     * for suffixes 0 to 31. They are ordered by the text of the suffix, not by its numeric value.
     */
    public static final int accessibility_custom_action_0 = 2131230745;

    public static final int accessibility_custom_action_1 = 2131230746;

    /**
     * Suffix 10 comes right after suffix 1 because its first suffix character '1' ties and the
     * shorter string sorts first. So _1 is 2131230746 and _10 is 2131230747, while _2 falls later,
     * at 2131230757, after all of _10 to _19.
     */
    public static final int accessibility_custom_action_10 = 2131230747;

    public static final int accessibility_custom_action_11 = 2131230748;

    public static final int accessibility_custom_action_12 = 2131230749;

    public static final int accessibility_custom_action_13 = 2131230750;

    public static final int accessibility_custom_action_14 = 2131230751;

    public static final int accessibility_custom_action_15 = 2131230752;

    public static final int accessibility_custom_action_16 = 2131230753;

    public static final int accessibility_custom_action_17 = 2131230754;

    public static final int accessibility_custom_action_18 = 2131230755;

    public static final int accessibility_custom_action_19 = 2131230756;

    /**
     * Adding a suffix to the value of _0 does not give that action's field: 2131230745 + 2 =
     * 2131230747 is the value of _10, not _2. Each of these must be referenced by its own name.
     */
    public static final int accessibility_custom_action_2 = 2131230757;

    public static final int accessibility_custom_action_20 = 2131230758;

    public static final int accessibility_custom_action_21 = 2131230759;

    public static final int accessibility_custom_action_22 = 2131230760;

    public static final int accessibility_custom_action_23 = 2131230761;

    public static final int accessibility_custom_action_24 = 2131230762;

    public static final int accessibility_custom_action_25 = 2131230763;

    public static final int accessibility_custom_action_26 = 2131230764;

    public static final int accessibility_custom_action_27 = 2131230765;

    public static final int accessibility_custom_action_28 = 2131230766;

    public static final int accessibility_custom_action_29 = 2131230767;

    public static final int accessibility_custom_action_3 = 2131230768;

    public static final int accessibility_custom_action_30 = 2131230769;

    public static final int accessibility_custom_action_31 = 2131230770;

    public static final int accessibility_custom_action_4 = 2131230771;

    public static final int accessibility_custom_action_5 = 2131230772;

    public static final int accessibility_custom_action_6 = 2131230773;

    public static final int accessibility_custom_action_7 = 2131230774;

    public static final int accessibility_custom_action_8 = 2131230775;

    public static final int accessibility_custom_action_9 = 2131230776;

    /**
     * action0 precedes action_bar because the digit '0' (48) sorts below '_' (95). A name with a
     * digit right after a shared prefix therefore lands ahead of the underscore forms of that
     * prefix.
     */
    public static final int action0 = 2131230777;

    public static final int action_bar = 2131230778;

    public static final int action_bar_activity_content = 2131230779;

    public static final int action_bar_container = 2131230780;

    public static final int action_bar_root = 2131230781;

    public static final int action_bar_spinner = 2131230782;

    public static final int action_bar_subtitle = 2131230783;

    public static final int action_bar_title = 2131230784;

    public static final int action_container = 2131230785;

    public static final int action_context_bar = 2131230786;

    public static final int action_divider = 2131230787;

    public static final int action_image = 2131230788;

    public static final int action_menu_divider = 2131230789;

    public static final int action_menu_presenter = 2131230790;

    public static final int action_mode_bar = 2131230791;

    public static final int action_mode_bar_stub = 2131230792;

    public static final int action_mode_close_button = 2131230793;

    public static final int action_text = 2131230794;

    public static final int actions = 2131230795;

    public static final int activity_chooser_view_content = 2131230796;

    /**
     * add (2131230797) follows activity_chooser_view_content because 'd' (100) is above 'c' (99)
     * at the second letter. Inserting a new name that sorts before add would, if the ordering
     * scheme is kept, move add and each later field up by one. Every class compiled against the
     * old numbers would then hold stale values until it is recompiled.
     */
    public static final int add = 2131230797;

    public static final int alertTitle = 2131230798;

    public static final int all = 2131230799;

    public static final int always = 2131230800;

    public static final int amc = 2131230801;

    public static final int async = 2131230802;

    public static final int auto = 2131230803;

    public static final int automatic = 2131230804;

    public static final int back = 2131230805;

    public static final int barrier = 2131230806;

    public static final int beginning = 2131230807;

    public static final int blocking = 2131230808;

    public static final int bod = 2131230809;

    /**
     * border_RecyclerView precedes bottom because 'r' (114) sorts before 't' (116) at the third
     * character. The uppercase R later in the name plays no part, since the strings already differ
     * earlier.
     */
    public static final int border_RecyclerView = 2131230810;

    public static final int bottom = 2131230811;

    public static final int browser_actions_header_text = 2131230812;

    public static final int browser_actions_menu_item_icon = 2131230813;

    public static final int browser_actions_menu_item_text = 2131230814;

    public static final int browser_actions_menu_items = 2131230815;

    public static final int browser_actions_menu_view = 2131230816;

    /**
     * The btn names fill 44 consecutive values, 2131230817 to 2131230860. btnLater,
     * btnLaterCamera, btnLaterFeedBack and btnLaterRateUs (2131230842 to 2131230845) show the
     * prefix rule: the bare name comes first, then its extensions in character order.
     */
    public static final int btnAbout = 2131230817;

    public static final int btnAddText = 2131230818;

    public static final int btnAds = 2131230819;

    public static final int btnAllPhoto = 2131230820;

    public static final int btnBackSave = 2131230821;

    public static final int btnBackSetting = 2131230822;

    public static final int btnCamera = 2131230823;

    public static final int btnCancel = 2131230824;

    public static final int btnCancelAddText = 2131230825;

    public static final int btnCancelSticker = 2131230826;

    public static final int btnCancelWatchImage = 2131230827;

    public static final int btnCheckUpdate = 2131230828;

    public static final int btnClose = 2131230829;

    public static final int btnCloseAd = 2131230830;

    public static final int btnCollagePhoto = 2131230831;

    public static final int btnDelete = 2131230832;

    public static final int btnDoneSticker = 2131230833;

    public static final int btnEditText = 2131230834;

    public static final int btnEditor = 2131230835;

    public static final int btnFeedBack = 2131230836;

    public static final int btnFreeStyle = 2131230837;

    public static final int btnGoToMain = 2131230838;

    public static final int btnGoToSetting = 2131230839;

    public static final int btnGoToSettingCamera = 2131230840;

    public static final int btnInformation = 2131230841;

    public static final int btnLater = 2131230842;

    public static final int btnLaterCamera = 2131230843;

    public static final int btnLaterFeedBack = 2131230844;

    public static final int btnLaterRateUs = 2131230845;

    public static final int btnMirror = 2131230846;

    public static final int btnNext = 2131230847;

    public static final int btnOkAddText = 2131230848;

    public static final int btnOpenTextColor = 2131230849;

    public static final int btnPrivacy = 2131230850;

    public static final int btnRateUs = 2131230851;

    public static final int btnRecommend = 2131230852;

    public static final int btnRemoveAd = 2131230853;

    public static final int btnSetting = 2131230854;

    public static final int btnShare = 2131230855;

    public static final int btnShareApp = 2131230856;

    public static final int btnStart = 2131230857;

    public static final int btnSubmit = 2131230858;

    public static final int btnSubmitRate = 2131230859;

    public static final int btnViewAll = 2131230860;

    /**
     * Names made of button plus digits sort as text. So button169 (2131230863) comes before
     * button21 (2131230864): '1' is below '2' at the seventh character, however many digits
     * follow.
     */
    public static final int button11 = 2131230861;

    public static final int button12 = 2131230862;

    public static final int button169 = 2131230863;

    public static final int button21 = 2131230864;

    public static final int button23 = 2131230865;

    public static final int button32 = 2131230866;

    public static final int button34 = 2131230867;

    public static final int button43 = 2131230868;

    public static final int button45 = 2131230869;

    public static final int button57 = 2131230870;

    public static final int button916 = 2131230871;

    /**
     * buttonPanel sits between the digit names and the underscore names, because 'P' (80) is above
     * the digits and below '_' (95). That gives it 2131230872.
     */
    public static final int buttonPanel = 2131230872;

    /**
     * The button_3d fields hold 24 values, 2131230873 to 2131230896, again in text order. Suffix
     * 1, then 10 to 19, take the first eleven slots, so button_3d_2 is the group's first value
     * plus 11, which is 2131230884.
     */
    public static final int button_3d_1 = 2131230873;

    public static final int button_3d_10 = 2131230874;

    public static final int button_3d_11 = 2131230875;

    public static final int button_3d_12 = 2131230876;

    public static final int button_3d_13 = 2131230877;

    public static final int button_3d_14 = 2131230878;

    public static final int button_3d_15 = 2131230879;

    public static final int button_3d_16 = 2131230880;

    public static final int button_3d_17 = 2131230881;

    public static final int button_3d_18 = 2131230882;

    public static final int button_3d_19 = 2131230883;

    public static final int button_3d_2 = 2131230884;

    public static final int button_3d_20 = 2131230885;

    public static final int button_3d_21 = 2131230886;

    public static final int button_3d_22 = 2131230887;

    public static final int button_3d_23 = 2131230888;

    public static final int button_3d_24 = 2131230889;

    public static final int button_3d_3 = 2131230890;

    public static final int button_3d_4 = 2131230891;

    public static final int button_3d_5 = 2131230892;

    public static final int button_3d_6 = 2131230893;

    public static final int button_3d_7 = 2131230894;

    public static final int button_3d_8 = 2131230895;

    public static final int button_3d_9 = 2131230896;

    public static final int button_apply_action = 2131230897;

    public static final int button_apply_filter = 2131230898;

    public static final int button_blur = 2131230899;

    public static final int button_cancel_action = 2131230900;

    public static final int button_cancel_collage_image = 2131230901;

    public static final int button_cancel_filter = 2131230902;

    public static final int button_collage_adj = 2131230903;

    public static final int button_collage_background = 2131230904;

    public static final int button_collage_blur = 2131230905;

    public static final int button_collage_context_center = 2131230906;

    public static final int button_collage_context_delete = 2131230907;

    public static final int button_collage_context_filter = 2131230908;

    public static final int button_collage_context_fit = 2131230909;

    public static final int button_collage_context_flip_horizontal = 2131230910;

    public static final int button_collage_context_flip_vertical = 2131230911;

    public static final int button_collage_context_move_down = 2131230912;

    public static final int button_collage_context_move_left = 2131230913;

    public static final int button_collage_context_move_right = 2131230914;

    public static final int button_collage_context_move_up = 2131230915;

    public static final int button_collage_context_rotate_left = 2131230916;

    public static final int button_collage_context_rotate_right = 2131230917;

    public static final int button_collage_context_swap = 2131230918;

    public static final int button_collage_context_zoom_in = 2131230919;

    public static final int button_collage_context_zoom_out = 2131230920;

    public static final int button_collage_layout = 2131230921;

    public static final int button_collage_ratio = 2131230922;

    public static final int button_collage_space = 2131230923;

    public static final int button_collage_sticker = 2131230924;

    public static final int button_filter_reset = 2131230925;

    public static final int button_frame = 2131230926;

    public static final int button_fx = 2131230927;

    public static final int button_lib_cancel = 2131230928;

    public static final int button_lib_ok = 2131230929;

    public static final int button_light = 2131230930;

    /**
     * The button_m fields follow the same text order: m1, then m10 to m15, then m2 to m9. That
     * gives button_m2 the value 2131230938, seven past button_m1.
     */
    public static final int button_m1 = 2131230931;

    public static final int button_m10 = 2131230932;

    public static final int button_m11 = 2131230933;

    public static final int button_m12 = 2131230934;

    public static final int button_m13 = 2131230935;

    public static final int button_m14 = 2131230936;

    public static final int button_m15 = 2131230937;

    public static final int button_m2 = 2131230938;

    public static final int button_m3 = 2131230939;

    public static final int button_m4 = 2131230940;

    public static final int button_m5 = 2131230941;

    public static final int button_m6 = 2131230942;

    public static final int button_m7 = 2131230943;

    public static final int button_m8 = 2131230944;

    public static final int button_m9 = 2131230945;

    /**
     * button_mirror (2131230946) comes after button_m9 because '9' (57) is below 'i' (105) at the
     * character after button_m. Renaming a field can therefore move its value under this scheme
     * even when no field is added.
     */
    public static final int button_mirror = 2131230946;

    public static final int button_mirror_3d = 2131230947;

    public static final int button_mirror_adj = 2131230948;

    public static final int button_mirror_ratio = 2131230949;

    public static final int button_mirror_sticker = 2131230950;

    public static final int button_mirror_text = 2131230951;

    public static final int button_save_collage_image = 2131230952;

    public static final int button_save_mirror_image = 2131230953;

    public static final int button_texture = 2131230954;

    public static final int calligraphy_tag_id = 2131230955;

    public static final int cancel_action = 2131230956;

    public static final int canvas_relative_layout = 2131230957;

    /**
     * center, center_horizontal and center_vertical take three adjacent values, 2131230958 to
     * 2131230960. A name that is a prefix of others sorts right before its extensions when no
     * other name falls between them.
     */
    public static final int center = 2131230958;

    public static final int center_horizontal = 2131230959;

    public static final int center_vertical = 2131230960;

    public static final int chains = 2131230961;

    public static final int checkbox = 2131230962;

    public static final int checked = 2131230963;

    public static final int chronometer = 2131230964;

    public static final int clamp = 2131230965;

    public static final int clip_horizontal = 2131230966;

    public static final int clip_vertical = 2131230967;

    public static final int closeScreen = 2131230968;

    public static final int collage_context_container = 2131230969;

    public static final int collage_context_menu = 2131230970;

    public static final int collage_effect_fragment_container = 2131230971;

    public static final int collage_footer = 2131230972;

    public static final int collage_footer_inner_container = 2131230973;

    public static final int collage_main_layout = 2131230974;

    public static final int collage_ratio_horizontalScrollView = 2131230975;

    public static final int collage_text_view_fragment_container = 2131230976;

    public static final int collage_view_flipper = 2131230977;

    public static final int collapseActionView = 2131230978;

    public static final int color_container = 2131230979;

    public static final int color_indicator = 2131230980;

    public static final int color_picker_view = 2131230981;

    /**
     * container (2131230982) precedes containerInfoImage and containerSave, and those two are
     * ordered by 'I' (73) against 'S' (83).
     */
    public static final int container = 2131230982;

    public static final int containerInfoImage = 2131230983;

    public static final int containerSave = 2131230984;

    public static final int content = 2131230985;

    public static final int contentPanel = 2131230986;

    public static final int content_view = 2131230987;

    public static final int control_container = 2131230988;

    public static final int coordinator = 2131230989;

    /**
     * ctImageSave (2131230990) sorts before ct_Option (2131230991) because 'I' (73) is below '_'
     * (95). The shorter underscore name does not move ahead.
     */
    public static final int ctImageSave = 2131230990;

    public static final int ct_Option = 2131230991;

    public static final int cta = 2131230992;

    public static final int custom = 2131230993;

    public static final int customPanel = 2131230994;

    public static final int datumHeight = 2131230995;

    public static final int datumWidth = 2131230996;

    public static final int decor_content_parent = 2131230997;

    public static final int default_activity_button = 2131230998;

    public static final int design_bottom_sheet = 2131230999;

    public static final int design_menu_item_action_area = 2131231000;

    public static final int design_menu_item_action_area_stub = 2131231001;

    public static final int design_menu_item_text = 2131231002;

    public static final int design_navigation_view = 2131231003;

    public static final int dialog_button = 2131231004;

    public static final int dimensions = 2131231005;

    public static final int direct = 2131231006;

    public static final int disableHome = 2131231007;

    public static final int edit_query = 2131231008;

    public static final int edtFeedBack = 2131231009;

    public static final int edtFont = 2131231010;

    public static final int end = 2131231011;

    public static final int end_padder = 2131231012;

    public static final int enterAlways = 2131231013;

    public static final int enterAlwaysCollapsed = 2131231014;

    public static final int exitUntilCollapsed = 2131231015;

    public static final int expand_activities_button = 2131231016;

    public static final int expanded_menu = 2131231017;

    /**
     * filled does not come right after fill. '_' (95) is below 'e' (101), so fill_horizontal and
     * fill_vertical take 2131231019 and 2131231020 first, and filled gets 2131231021.
     */
    public static final int fill = 2131231018;

    public static final int fill_horizontal = 2131231019;

    public static final int fill_vertical = 2131231020;

    public static final int filled = 2131231021;

    public static final int filter_RecyclerView = 2131231022;

    public static final int filter_image = 2131231023;

    public static final int fixed = 2131231024;

    public static final int fontTextView = 2131231025;

    public static final int footer = 2131231026;

    public static final int forever = 2131231027;

    public static final int fragment_container = 2131231028;

    public static final int full_fragment_apply_filter_header = 2131231029;

    public static final int fx_footer = 2131231030;

    public static final int gallery_fragment_container = 2131231031;

    public static final int ghost_view = 2131231032;

    public static final int give_us_a_review_landmine_button = 2131231033;

    public static final int give_us_a_review_landmine_main_layout = 2131231034;

    public static final int give_us_a_review_landmine_text_1 = 2131231035;

    public static final int give_us_a_review_landmine_text_2 = 2131231036;

    public static final int glide_custom_view_target_tag = 2131231037;

    public static final int gone = 2131231038;

    public static final int group = 2131231039;

    public static final int group_divider = 2131231040;

    public static final int groups = 2131231041;

    public static final int hardware = 2131231042;

    public static final int hide_color_container = 2131231043;

    public static final int hide_select_image_warning = 2131231044;

    public static final int hide_select_image_warning_filter = 2131231045;

    public static final int home = 2131231046;

    public static final int homeAsUp = 2131231047;

    public static final int horizontal = 2131231048;

    public static final int horizontalScrollView2 = 2131231049;

    public static final int horizontalScrollView3 = 2131231050;

    public static final int icc = 2131231051;

    public static final int icon = 2131231052;

    public static final int icon_group = 2131231053;

    public static final int ifRoom = 2131231054;

    /**
     * image, image1 to image5, imageView, imageView1, imageView_delete and image_preview run in
     * that order from 2131231055 to 2131231064. The order is digits, then the uppercase V, then
     * the underscore.
     */
    public static final int image = 2131231055;

    public static final int image1 = 2131231056;

    public static final int image2 = 2131231057;

    public static final int image3 = 2131231058;

    public static final int image4 = 2131231059;

    public static final int image5 = 2131231060;

    public static final int imageView = 2131231061;

    public static final int imageView1 = 2131231062;

    public static final int imageView_delete = 2131231063;

    public static final int image_preview = 2131231064;

    public static final int image_view_collage_icon = 2131231065;

    /**
     * The img fields go by text, not by number: img1 (2131231066), then img10 to img18, then img2
     * (2131231076). img60 sits between img6 and img7 at 2131231086, so no arithmetic on the suffix
     * yields a field's value.
     */
    public static final int img1 = 2131231066;

    public static final int img10 = 2131231067;

    public static final int img11 = 2131231068;

    public static final int img12 = 2131231069;

    public static final int img13 = 2131231070;

    public static final int img14 = 2131231071;

    public static final int img15 = 2131231072;

    public static final int img16 = 2131231073;

    public static final int img17 = 2131231074;

    public static final int img18 = 2131231075;

    public static final int img2 = 2131231076;

    public static final int img21 = 2131231077;

    public static final int img22 = 2131231078;

    public static final int img23 = 2131231079;

    public static final int img24 = 2131231080;

    public static final int img26 = 2131231081;

    public static final int img3 = 2131231082;

    public static final int img4 = 2131231083;

    public static final int img5 = 2131231084;

    public static final int img6 = 2131231085;

    public static final int img60 = 2131231086;

    public static final int img7 = 2131231087;

    public static final int img8 = 2131231088;

    public static final int img9 = 2131231089;

    /**
     * imgBgFlash (2131231090) follows img9 because 'B' (66) is above '9' (57). The img names
     * containing uppercase letters then run up to imgTab at 2131231095.
     */
    public static final int imgBgFlash = 2131231090;

    public static final int imgChecked = 2131231091;

    public static final int imgClose = 2131231092;

    public static final int imgImageSave = 2131231093;

    public static final int imgSticker = 2131231094;

    public static final int imgTab = 2131231095;

    public static final int imv_bg = 2131231096;

    public static final int imv_media = 2131231097;

    public static final int indicator = 2131231098;

    public static final int info = 2131231099;

    public static final int invisible = 2131231100;

    public static final int italic = 2131231101;

    public static final int item_touch_helper_previous_elevation = 2131231102;

    /**
     * iv_background (2131231103) follows item_touch_helper_previous_elevation because 'v' (118) is
     * above 't' (116) at the second character.
     */
    public static final int iv_background = 2131231103;

    public static final int iv_close = 2131231104;

    public static final int iv_item_view_pager = 2131231105;

    public static final int labeled = 2131231106;

    public static final int largeLabel = 2131231107;

    public static final int layout = 2131231108;

    public static final int layoutImage = 2131231109;

    public static final int layoutText = 2131231110;

    public static final int layoutWrapper = 2131231111;

    public static final int layout_bottom = 2131231112;

    public static final int layout_mirror_activity = 2131231113;

    public static final int layout_pro_item_grid = 2131231114;

    public static final int left = 2131231115;

    public static final int lib_current_adjustmen_label = 2131231116;

    public static final int line1 = 2131231117;

    public static final int line3 = 2131231118;

    public static final int list = 2131231119;

    public static final int listMode = 2131231120;

    public static final int list_item = 2131231121;

    public static final int ll_row1 = 2131231122;

    /**
     * ln10 takes 2131231124, between ln1 and ln2 in text order. As a result ln2 is 2131231125, two
     * past ln1 rather than one.
     */
    public static final int ln1 = 2131231123;

    public static final int ln10 = 2131231124;

    public static final int ln2 = 2131231125;

    public static final int ln3 = 2131231126;

    public static final int ln4 = 2131231127;

    public static final int ln5 = 2131231128;

    public static final int ln6 = 2131231129;

    /**
     * lnProcess (2131231130) follows the ln digit names because 'P' (80) is above every digit
     * code.
     */
    public static final int lnProcess = 2131231130;

    public static final int logo_img = 2131231131;

    public static final int lottie_layer_name = 2131231132;

    public static final int mainLayout = 2131231133;

    public static final int masked = 2131231134;

    public static final int media_actions = 2131231135;

    public static final int message = 2131231136;

    public static final int middle = 2131231137;

    public static final int mini = 2131231138;

    public static final int mini_header = 2131231139;

    public static final int mirror = 2131231140;

    public static final int mirror_combinations = 2131231141;

    public static final int mirror_effect_fragment_container = 2131231142;

    public static final int mirror_footer = 2131231143;

    public static final int mirror_ratio_horizontalScrollView = 2131231144;

    public static final int mirror_ratios = 2131231145;

    public static final int mirror_view_flipper = 2131231146;

    public static final int mtrl_child_content_container = 2131231147;

    public static final int mtrl_internal_children_alpha_tag = 2131231148;

    /**
     * multiply (2131231149) follows mtrl_internal_children_alpha_tag because 'u' (117) is above
     * 't' (116) at the second character.
     */
    public static final int multiply = 2131231149;

    public static final int navigation_header_container = 2131231150;

    public static final int never = 2131231151;

    public static final int none = 2131231152;

    public static final int normal = 2131231153;

    public static final int notification_background = 2131231154;

    public static final int notification_main_column = 2131231155;

    public static final int notification_main_column_container = 2131231156;

    /**
     * No two fields share a value, so off (2131231157) and on (2131231158) can be told apart in a
     * switch. Both can serve as case labels because static final ints with constant initializers
     * are constant expressions.
     */
    public static final int off = 2131231157;

    public static final int on = 2131231158;

    public static final int outline = 2131231159;

    public static final int overlay_RecyclerView = 2131231160;

    public static final int packed = 2131231161;

    public static final int parallax = 2131231162;

    public static final int parent = 2131231163;

    public static final int parentPanel = 2131231164;

    public static final int parent_matrix = 2131231165;

    public static final int pattern_color_container = 2131231166;

    public static final int percent = 2131231167;

    public static final int pin = 2131231168;

    /**
     * pr1 precedes prBAds, prBLoad and prBLoadFont. prBLoad sorts right before prBLoadFont as its
     * prefix, giving them 2131231171 and 2131231172.
     */
    public static final int pr1 = 2131231169;

    public static final int prBAds = 2131231170;

    public static final int prBLoad = 2131231171;

    public static final int prBLoadFont = 2131231172;

    public static final int progress_circular = 2131231173;

    public static final int progress_horizontal = 2131231174;

    public static final int radio = 2131231175;

    public static final int rclImageSave = 2131231176;

    public static final int recycleListImage = 2131231177;

    public static final int recycleListSticker = 2131231178;

    public static final int recycleListText = 2131231179;

    public static final int recyclerView_color = 2131231180;

    public static final int recyclerView_grid = 2131231181;

    public static final int recyclerView_pattern = 2131231182;

    public static final int repeat = 2131231183;

    public static final int restart = 2131231184;

    public static final int reverse = 2131231185;

    public static final int right = 2131231186;

    public static final int right_icon = 2131231187;

    public static final int right_side = 2131231188;

    /**
     * rl1, rlAdContainer, rlContainer and rl_ad_container show three tiers of the ordering in four
     * adjacent values, 2131231189 to 2131231192: a digit, then uppercase letters, then an
     * underscore.
     */
    public static final int rl1 = 2131231189;

    public static final int rlAdContainer = 2131231190;

    public static final int rlContainer = 2131231191;

    public static final int rl_ad_container = 2131231192;

    public static final int rl_media = 2131231193;

    public static final int rootView = 2131231194;

    public static final int rtStar = 2131231195;

    /**
     * sRSave (2131231196) is the first s name because 'R' (82) sorts below any lowercase second
     * letter, such as the 'a' of save_image_matrix.
     */
    public static final int sRSave = 2131231196;

    public static final int save_image_matrix = 2131231197;

    public static final int save_non_transition_alpha = 2131231198;

    public static final int save_scale_type = 2131231199;

    public static final int screen = 2131231200;

    public static final int scroll = 2131231201;

    public static final int scrollIndicatorDown = 2131231202;

    public static final int scrollIndicatorUp = 2131231203;

    public static final int scrollView = 2131231204;

    public static final int scrollable = 2131231205;

    public static final int search_badge = 2131231206;

    public static final int search_bar = 2131231207;

    public static final int search_button = 2131231208;

    public static final int search_close_btn = 2131231209;

    public static final int search_edit_frame = 2131231210;

    public static final int search_go_btn = 2131231211;

    public static final int search_mag_icon = 2131231212;

    public static final int search_plate = 2131231213;

    public static final int search_src_text = 2131231214;

    public static final int search_voice_btn = 2131231215;

    /**
     * seek_bar_adjustment (2131231216) precedes seekbar_blur_container because '_' (95) is below
     * 'b' (98) at the fifth character.
     */
    public static final int seek_bar_adjustment = 2131231216;

    public static final int seekbar_blur_container = 2131231217;

    public static final int seekbar_collage_blur = 2131231218;

    public static final int seekbar_container = 2131231219;

    public static final int seekbar_corner_container = 2131231220;

    public static final int seekbar_hint = 2131231221;

    public static final int seekbar_padding = 2131231222;

    public static final int seekbar_round = 2131231223;

    public static final int seekbar_size = 2131231224;

    public static final int seekbar_space_container = 2131231225;

    public static final int select_dialog_listview = 2131231226;

    public static final int select_image_filter = 2131231227;

    public static final int select_image_filter_text = 2131231228;

    public static final int select_image_swap = 2131231229;

    public static final int select_image_swap_text = 2131231230;

    public static final int selected = 2131231231;

    public static final int selectedImage = 2131231232;

    public static final int share_imageView = 2131231233;

    public static final int shortcut = 2131231234;

    public static final int showCustom = 2131231235;

    public static final int showHome = 2131231236;

    public static final int showTitle = 2131231237;

    public static final int smallLabel = 2131231238;

    public static final int snackbar_action = 2131231239;

    public static final int snackbar_text = 2131231240;

    public static final int snap = 2131231241;

    public static final int snapMargins = 2131231242;

    public static final int soc = 2131231243;

    public static final int software = 2131231244;

    public static final int spacer = 2131231245;

    public static final int split_action_bar = 2131231246;

    public static final int spread = 2131231247;

    public static final int spread_inside = 2131231248;

    /**
     * The src_ fields, 2131231249 to 2131231251, are ordered by the character after the
     * underscore: 'a', then 'i', then 'o'.
     */
    public static final int src_atop = 2131231249;

    public static final int src_in = 2131231250;

    public static final int src_over = 2131231251;

    public static final int standard = 2131231252;

    public static final int start = 2131231253;

    public static final int status_bar_latest_event_content = 2131231254;

    public static final int stretch = 2131231255;

    public static final int submenuarrow = 2131231256;

    public static final int submit_area = 2131231257;

    /**
     * t2 and t3 come first among the t names, then t_save at 2131231260. tabMode follows because
     * 'a' (97) is above '_' (95).
     */
    public static final int t2 = 2131231258;

    public static final int t3 = 2131231259;

    public static final int t_save = 2131231260;

    public static final int tabMode = 2131231261;

    public static final int tabSticker = 2131231262;

    public static final int tabViewPager = 2131231263;

    public static final int tag_accessibility_actions = 2131231264;

    public static final int tag_accessibility_clickable_spans = 2131231265;

    public static final int tag_accessibility_heading = 2131231266;

    public static final int tag_accessibility_pane_title = 2131231267;

    public static final int tag_screen_reader_focusable = 2131231268;

    public static final int tag_transition_group = 2131231269;

    public static final int tag_unhandled_key_event_manager = 2131231270;

    public static final int tag_unhandled_key_listeners = 2131231271;

    /**
     * text comes first, then text1 to text3, then textSpacerNoButtons, textSpacerNoTitle,
     * textSplash and textStart, then text_input_password_toggle. textSpacer names precede
     * textSplash because 'a' (97) is below 'l' (108).
     */
    public static final int text = 2131231272;

    public static final int text1 = 2131231273;

    public static final int text2 = 2131231274;

    public static final int text3 = 2131231275;

    public static final int textSpacerNoButtons = 2131231276;

    public static final int textSpacerNoTitle = 2131231277;

    public static final int textSplash = 2131231278;

    public static final int textStart = 2131231279;

    public static final int text_input_password_toggle = 2131231280;

    public static final int text_view_fragment_container = 2131231281;

    public static final int textinput_counter = 2131231282;

    public static final int textinput_error = 2131231283;

    public static final int textinput_helper_text = 2131231284;

    public static final int texture_RecyclerView = 2131231285;

    public static final int time = 2131231286;

    public static final int title = 2131231287;

    public static final int titleDividerNoCustom = 2131231288;

    public static final int title_template = 2131231289;

    /**
     * toolBar (2131231290) and toolbar (2131231291) differ only in case and are separate fields
     * one apart, since 'B' (66) sorts before 'b' (98). Using one for the other yields a different
     * but valid-looking number with no compile error.
     */
    public static final int toolBar = 2131231290;

    public static final int toolbar = 2131231291;

    public static final int top = 2131231292;

    public static final int topPanel = 2131231293;

    public static final int touch_outside = 2131231294;

    public static final int transition_current_scene = 2131231295;

    public static final int transition_layout_save = 2131231296;

    public static final int transition_position = 2131231297;

    public static final int transition_scene_layoutid_cache = 2131231298;

    public static final int transition_transform = 2131231299;

    /**
     * The tv_ names precede txt because 'v' (118) is below 'x' (120) at the second character.
     * tv_title ends that group at 2131231305.
     */
    public static final int tv_action = 2131231300;

    public static final int tv_continue = 2131231301;

    public static final int tv_desc = 2131231302;

    public static final int tv_premium = 2131231303;

    public static final int tv_price_info = 2131231304;

    public static final int tv_title = 2131231305;

    /**
     * The txt group runs from 2131231306 to 2131231322. txtNameComponent, txtNameComponentEffect
     * and txtNameComponentMirror take three consecutive values: both longer names extend the
     * first, and nothing else sorts between them.
     */
    public static final int txt = 2131231306;

    public static final int txtClose = 2131231307;

    public static final int txtIdImage = 2131231308;

    public static final int txtIdImageTag = 2131231309;

    public static final int txtItemAddText = 2131231310;

    public static final int txtName = 2131231311;

    public static final int txtNameComponent = 2131231312;

    public static final int txtNameComponentEffect = 2131231313;

    public static final int txtNameComponentMirror = 2131231314;

    public static final int txtNameImage = 2131231315;

    public static final int txtNameInfo = 2131231316;

    public static final int txtNameTab = 2131231317;

    public static final int txtNameTask = 2131231318;

    public static final int txtPreview = 2131231319;

    public static final int txtSecond = 2131231320;

    public static final int txtValueInfo = 2131231321;

    public static final int txtVersion = 2131231322;

    public static final int unchecked = 2131231323;

    public static final int uniform = 2131231324;

    public static final int unlabeled = 2131231325;

    public static final int up = 2131231326;

    public static final int useLogo = 2131231327;

    /**
     * v1 to v3 (2131231328 to 2131231330) precede vBorder and vPMain, which precede vertical.
     * Digits sort below uppercase letters, and uppercase below lowercase.
     */
    public static final int v1 = 2131231328;

    public static final int v2 = 2131231329;

    public static final int v3 = 2131231330;

    public static final int vBorder = 2131231331;

    public static final int vPMain = 2131231332;

    public static final int vertical = 2131231333;

    /**
     * viewSwitcher (2131231334) comes before view_offset_helper, which comes before viewpager. 'S'
     * (83) is below '_' (95), which is below 'p' (112).
     */
    public static final int viewSwitcher = 2131231334;

    public static final int view_offset_helper = 2131231335;

    public static final int viewpager = 2131231336;

    public static final int viewpump_layout_res = 2131231337;

    public static final int viewpump_tag_id = 2131231338;

    public static final int visible = 2131231339;

    public static final int vpMainSticker = 2131231340;

    public static final int withText = 2131231341;

    public static final int wrap = 2131231342;

    /**
     * Last field, holding 2131231343, which is the base 2131230720 plus 623; counting from
     * position 0, that makes 624 fields. Under the same scheme, a new name that sorts after
     * wrap_content would take 2131231344 without moving any earlier value.
     */
    public static final int wrap_content = 2131231343;
  }
}
