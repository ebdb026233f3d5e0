package app.res;

/**
 * 图片的引用
 */
public final class DrawableIds {

    // aapt resource value: 0x7f080006
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    // aapt resource value: 0x7f080007
    public static final int abc_action_bar_item_background_material = 2131230727;

    // aapt resource value: 0x7f080008
    public static final int abc_btn_borderless_material = 2131230728;

    // aapt resource value: 0x7f080009
    public static final int abc_btn_check_material = 2131230729;

    // aapt resource value: 0x7f08000a
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    // aapt resource value: 0x7f08000b
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    // aapt resource value: 0x7f08000c
    public static final int abc_btn_colored_material = 2131230732;

    // aapt resource value: 0x7f08000d
    public static final int abc_btn_default_mtrl_shape = 2131230733;

    // aapt resource value: 0x7f08000e
    public static final int abc_btn_radio_material = 2131230734;

    // aapt resource value: 0x7f08000f
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    // aapt resource value: 0x7f080010
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    // aapt resource value: 0x7f080011
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    // aapt resource value: 0x7f080012
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    // aapt resource value: 0x7f080013
    public static final int abc_cab_background_internal_bg = 2131230739;

    // aapt resource value: 0x7f080014
    public static final int abc_cab_background_top_material = 2131230740;

    // aapt resource value: 0x7f080015
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    // aapt resource value: 0x7f080016
    public static final int abc_control_background_material = 2131230742;

    // aapt resource value: 0x7f080018
    public static final int abc_edit_text_material = 2131230744;

    // aapt resource value: 0x7f08001c
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    // aapt resource value: 0x7f08001e
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    // aapt resource value: 0x7f08001f
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    // aapt resource value: 0x7f080021
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    // aapt resource value: 0x7f080022
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    // aapt resource value: 0x7f080023
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    // aapt resource value: 0x7f08002c
    public static final int abc_item_background_holo_dark = 2131230764;

    // aapt resource value: 0x7f08002d
    public static final int abc_item_background_holo_light = 2131230765;

    // aapt resource value: 0x7f08002f
    public static final int abc_list_divider_mtrl_alpha = 2131230767;

    // aapt resource value: 0x7f080030
    public static final int abc_list_focused_holo = 2131230768;

    // aapt resource value: 0x7f080031
    public static final int abc_list_longpressed_holo = 2131230769;

    // aapt resource value: 0x7f080032
    public static final int abc_list_pressed_holo_dark = 2131230770;

    // aapt resource value: 0x7f080033
    public static final int abc_list_pressed_holo_light = 2131230771;

    // aapt resource value: 0x7f080034
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

    // aapt resource value: 0x7f080035
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;

    // aapt resource value: 0x7f080036
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;

    // aapt resource value: 0x7f080037
    public static final int abc_list_selector_disabled_holo_light = 2131230775;

    // aapt resource value: 0x7f080038
    public static final int abc_list_selector_holo_dark = 2131230776;

    // aapt resource value: 0x7f080039
    public static final int abc_list_selector_holo_light = 2131230777;

    // aapt resource value: 0x7f08003a
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

    // aapt resource value: 0x7f08003b
    public static final int abc_popup_background_mtrl_mult = 2131230779;

    // aapt resource value: 0x7f080047
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;

    // aapt resource value: 0x7f080048
    public static final int abc_spinner_textfield_background_material = 2131230792;

    // aapt resource value: 0x7f080049
    public static final int abc_switch_thumb_material = 2131230793;

    // aapt resource value: 0x7f08004a
    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    // aapt resource value: 0x7f08004b
    public static final int abc_tab_indicator_material = 2131230795;

    // aapt resource value: 0x7f08004c
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    // aapt resource value: 0x7f08004d
    public static final int abc_text_cursor_material = 2131230797;

    // aapt resource value: 0x7f080054
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

    // aapt resource value: 0x7f080055
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;

    // aapt resource value: 0x7f080056
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

    // aapt resource value: 0x7f080057
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

    // aapt resource value: 0x7f080058
    public static final int abc_textfield_search_material = 2131230808;

    // aapt resource value: 0x7f08009f
    public static final int checkbox_style;

    // aapt resource value: 0x7f0800fc
    public static final int ic_check = 2131230972;

    // aapt resource value: 0x7f080115
    public static final int ic_nor = 2131230997;

    // aapt resource value: 0x7f080119
    public static final int ic_radio_checked = 2131231001;

    // aapt resource value: 0x7f08011a
    public static final int ic_radio_nor = 2131231002;

    // aapt resource value: 0x7f08017b
    public static final int notification_template_icon_bg = 2131231099;

    // aapt resource value: 0x7f08019f
    public static final int radiobox_style;

    // aapt resource value: 0x7f08024e
    public static final int zoomin_yzs;

    // aapt resource value: 0x7f08024f
    public static final int zoomout_yzs;

    static {
        // These four are blank finals assigned in a static block. They are not compile-time
        // constants, so javac does not copy them into callers, and they cannot be used as switch
        // case labels. Each value matches the hex note above its field. For example, 0x7f08009f
        // has entry 0x9f = 159, and 0x7f080000 = 2131230720, so 2131230720 + 159 = 2131230879. The
        // other fields here share the same 0x7f08 prefix.
        checkbox_style = 2131230879;
        // 0x7f08019f: entry 0x19f = 415, and 2131230720 + 415 = 2131231135.
        radiobox_style = 2131231135;
        // 0x7f08024e: entry 0x24e = 590, and 2131230720 + 590 = 2131231310. It is used as the
        // default expanded icon in BaseNodeAdapter.
        zoomin_yzs = 2131231310;
        // 0x7f08024f is one entry above zoomin_yzs, so the value is 2131231311. It is the default
        // collapsed icon in BaseNodeAdapter.
        zoomout_yzs = 2131231311;
    }
}
