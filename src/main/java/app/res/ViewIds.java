package app.res;

/**
 * Every id here shares the 0x7f09 prefix, which is 2131296256 in decimal. The low 16 bits are the
 * entry index, so action0 at 0x7f090014 is 2131296256 + 20 = 2131296276. The fields are not sorted
 * by value.
 */
public final class ViewIds {
    // aapt resource value: 0x7f090014
    public static final int action0 = 2131296276;

    // aapt resource value: 0x7f090015
    public static final int action_bar = 2131296277;

    // aapt resource value: 0x7f090016
    public static final int action_bar_activity_content = 2131296278;

    // aapt resource value: 0x7f090017
    public static final int action_bar_container = 2131296279;

    // aapt resource value: 0x7f090018
    public static final int action_bar_root = 2131296280;

    // aapt resource value: 0x7f090019
    public static final int action_bar_spinner = 2131296281;

    // aapt resource value: 0x7f09001a
    public static final int action_bar_subtitle = 2131296282;

    // aapt resource value: 0x7f09001b
    public static final int action_bar_title = 2131296283;

    // aapt resource value: 0x7f09001d
    public static final int action_context_bar = 2131296285;

    // aapt resource value: 0x7f09001e
    public static final int action_divider = 2131296286;

    // aapt resource value: 0x7f090020
    public static final int action_menu_divider = 2131296288;

    // aapt resource value: 0x7f090021
    public static final int action_menu_presenter = 2131296289;

    // aapt resource value: 0x7f090022
    public static final int action_mode_bar = 2131296290;

    // aapt resource value: 0x7f090023
    public static final int action_mode_bar_stub = 2131296291;

    // aapt resource value: 0x7f090024
    public static final int action_mode_close_button = 2131296292;

    // aapt resource value: 0x7f090029
    public static final int activity_chooser_view_content = 2131296297;

    // aapt resource value: 0x7f090045
    public static final int alertTitle = 2131296325;

    // aapt resource value: 0x7f090052
    public static final int always = 2131296338;

    // aapt resource value: 0x7f090067
    public static final int beginning = 2131296359;

    // aapt resource value: 0x7f090092
    public static final int buttonPanel = 2131296402;

    // aapt resource value: 0x7f09009e
    public static final int cancel_action = 2131296414;

    // aapt resource value: 0x7f0900aa
    public static final int cb;

    // aapt resource value: 0x7f0900bd
    public static final int checkbox = 2131296445;

    // aapt resource value: 0x7f0900be
    public static final int chronometer = 2131296446;

    // aapt resource value: 0x7f0900d2
    public static final int collapseActionView = 2131296466;

    // aapt resource value: 0x7f0900e9
    public static final int contentPanel = 2131296489;

    // aapt resource value: 0x7f090114
    public static final int custom = 2131296532;

    // aapt resource value: 0x7f090115
    public static final int customPanel = 2131296533;

    // aapt resource value: 0x7f090122
    public static final int decor_content_parent = 2131296546;

    // aapt resource value: 0x7f090123
    public static final int default_activity_button = 2131296547;

    // aapt resource value: 0x7f09013d
    public static final int disableHome = 2131296573;

    // aapt resource value: 0x7f09015d
    public static final int edit_query = 2131296605;

    // aapt resource value: 0x7f09016d
    public static final int end = 2131296621;

    // aapt resource value: 0x7f090171
    public static final int end_padder = 2131296625;

    // aapt resource value: 0x7f0902e1
    public static final int iv_expand;

    // aapt resource value: 0x7f090227
    public static final int expand_activities_button = 2131296807;

    // aapt resource value: 0x7f090229
    public static final int expanded_menu = 2131296809;

    // aapt resource value: 0x7f09027a
    public static final int home = 2131296890;

    // aapt resource value: 0x7f09027b
    public static final int homeAsUp = 2131296891;

    // aapt resource value: 0x7f090298
    public static final int icon = 2131296920;

    // aapt resource value: 0x7f09029e
    public static final int ifRoom = 2131296926;

    // aapt resource value: 0x7f09029f
    public static final int image = 2131296927;

    // aapt resource value: 0x7f0902b8
    public static final int info = 2131296952;

    // aapt resource value: 0x7f09032c
    public static final int line1 = 2131297068;

    // aapt resource value: 0x7f09032e
    public static final int line3 = 2131297070;

    // aapt resource value: 0x7f090337
    public static final int list_item = 2131297079;

    // aapt resource value: 0x7f090333
    public static final int listMode = 2131297075;

    // aapt resource value: 0x7f0903ac
    public static final int media_actions = 2131297196;

    // aapt resource value: 0x7f0903bb
    public static final int middle = 2131297211;

    // aapt resource value: 0x7f0903c9
    public static final int multiply = 2131297225;

    // aapt resource value: 0x7f0903cf
    public static final int never = 2131297231;

    // aapt resource value: 0x7f0903e0
    public static final int none = 2131297248;

    // aapt resource value: 0x7f0903e1
    public static final int normal = 2131297249;

    // aapt resource value: 0x7f09040b
    public static final int parentPanel = 2131297291;

    // aapt resource value: 0x7f090434
    public static final int progress_circular = 2131297332;

    // aapt resource value: 0x7f090435
    public static final int progress_horizontal = 2131297333;

    // aapt resource value: 0x7f090445
    public static final int radio = 2131297349;

    // aapt resource value: 0x7f0904c1
    public static final int screen = 2131297473;

    // aapt resource value: 0x7f0904c5
    public static final int scrollView = 2131297477;

    // aapt resource value: 0x7f0904cb
    public static final int search_badge = 2131297483;

    // aapt resource value: 0x7f0904cc
    public static final int search_bar = 2131297484;

    // aapt resource value: 0x7f0904ce
    public static final int search_button = 2131297486;

    // aapt resource value: 0x7f0904cf
    public static final int search_close_btn = 2131297487;

    // aapt resource value: 0x7f0904d0
    public static final int search_edit_frame = 2131297488;

    // aapt resource value: 0x7f0904d1
    public static final int search_go_btn = 2131297489;

    // aapt resource value: 0x7f0904d2
    public static final int search_mag_icon = 2131297490;

    // aapt resource value: 0x7f0904d3
    public static final int search_plate = 2131297491;

    // aapt resource value: 0x7f0904d4
    public static final int search_src_text = 2131297492;

    // aapt resource value: 0x7f0904d5
    public static final int search_voice_btn = 2131297493;

    // aapt resource value: 0x7f0904df
    public static final int select_dialog_listview = 2131297503;

    // aapt resource value: 0x7f0904ec
    public static final int shortcut = 2131297516;

    // aapt resource value: 0x7f0904ef
    public static final int showCustom = 2131297519;

    // aapt resource value: 0x7f0904f0
    public static final int showHome = 2131297520;

    // aapt resource value: 0x7f0904f1
    public static final int showTitle = 2131297521;

    // aapt resource value: 0x7f090512
    public static final int split_action_bar = 2131297554;

    // aapt resource value: 0x7f090527
    public static final int src_atop = 2131297575;

    // aapt resource value: 0x7f090528
    public static final int src_in = 2131297576;

    // aapt resource value: 0x7f090529
    public static final int src_over = 2131297577;

    // aapt resource value: 0x7f090534
    public static final int status_bar_latest_event_content = 2131297588;

    // aapt resource value: 0x7f090544
    public static final int submit_area = 2131297604;

    // aapt resource value: 0x7f090561
    public static final int tabMode = 2131297633;

    // aapt resource value: 0x7f09056e
    public static final int text = 2131297646;

    // aapt resource value: 0x7f090570
    public static final int text2 = 2131297648;

    // aapt resource value: 0x7f090572
    public static final int textSpacerNoButtons = 2131297650;

    // aapt resource value: 0x7f09057e
    public static final int time = 2131297662;

    // aapt resource value: 0x7f090587
    public static final int title = 2131297671;

    // aapt resource value: 0x7f090596
    public static final int title_template = 2131297686;

    // aapt resource value: 0x7f09059f
    public static final int topPanel = 2131297695;

    // aapt resource value: 0x7f090811
    public static final int up = 2131298321;

    // aapt resource value: 0x7f09081b
    public static final int useLogo = 2131298331;

    // aapt resource value: 0x7f090841
    public static final int withText = 2131298369;

    // aapt resource value: 0x7f090847
    public static final int wrap_content = 2131298375;

    // aapt resource value: 0x7f090732
    public static final int tv_name;

    static {
        // Like the other static-block fields, these are not constant variables, so they cannot
        // appear in switch case labels. ViewHolder looks them up with findViewById. 0x7f0900aa:
        // 2131296256 + 170 = 2131296426.
        cb = 2131296426;
        // 0x7f0902e1: 2131296256 + 737 = 2131296993.
        iv_expand = 2131296993;
        // 0x7f090732: 2131296256 + 1842 = 2131298098.
        tv_name = 2131298098;
    }
}
