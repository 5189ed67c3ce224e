package com.se7.android;

/**
 * These are layout resource ids with type byte 0x03. The 114 fields take entries 0x0000 through
 * 0x0071 with no gap, rising by one per line in declaration order. abc_action_bar_decor is
 * 0x7f030000, and xlistview_header is 0x7f030071 (entry 113). A value here is what setContentView
 * or LayoutInflater.inflate expects, never a view id. The ids of the views inside a layout live in
 * R$id. Like every field here, each value is a compile-time constant copied into the classes that
 * read it, so a changed number reaches only recompiled classes.
 */
public final class R$layout {
    public static final int abc_action_bar_decor = 0x7f030000;
    public static final int abc_action_bar_decor_include = 0x7f030001;
    public static final int abc_action_bar_decor_overlay = 0x7f030002;
    public static final int abc_action_bar_home = 0x7f030003;
    public static final int abc_action_bar_tab = 0x7f030004;
    public static final int abc_action_bar_tabbar = 0x7f030005;
    public static final int abc_action_bar_title_item = 0x7f030006;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
    public static final int abc_action_menu_item_layout = 0x7f030008;
    public static final int abc_action_menu_layout = 0x7f030009;
    public static final int abc_action_mode_bar = 0x7f03000a;
    public static final int abc_action_mode_close_item = 0x7f03000b;
    public static final int abc_activity_chooser_view = 0x7f03000c;
    public static final int abc_activity_chooser_view_include = 0x7f03000d;
    public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
    public static final int abc_expanded_menu_layout = 0x7f03000f;
    public static final int abc_list_menu_item_checkbox = 0x7f030010;
    public static final int abc_list_menu_item_icon = 0x7f030011;
    public static final int abc_list_menu_item_layout = 0x7f030012;
    public static final int abc_list_menu_item_radio = 0x7f030013;
    public static final int abc_popup_menu_item_layout = 0x7f030014;
    public static final int abc_screen = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    public static final int actionbar_search_view = 0x7f030018;
    public static final int actitvity_live = 0x7f030019;
    public static final int activity_about = 0x7f03001a;
    public static final int activity_account = 0x7f03001b;
    public static final int activity_appsa = 0x7f03001c;
    public static final int activity_auth = 0x7f03001d;
    public static final int activity_detail_new = 0x7f03001e;
    public static final int activity_feeedback = 0x7f03001f;
    public static final int activity_filter2 = 0x7f030020;
    public static final int activity_guid = 0x7f030021;
    public static final int activity_login = 0x7f030022;
    public static final int activity_main = 0x7f030023;
    public static final int activity_main2 = 0x7f030024;
    public static final int activity_mianze = 0x7f030025;
    public static final int activity_play = 0x7f030026;
    public static final int activity_res_hot = 0x7f030027;
    public static final int activity_resource = 0x7f030028;
    public static final int activity_search = 0x7f030029;
    public static final int activity_setting = 0x7f03002a;
    public static final int activity_welcome = 0x7f03002b;
    public static final int custom_dialog = 0x7f03002c;
    public static final int drawer_setting = 0x7f03002d;
    public static final int empty_layout = 0x7f03002e;
    public static final int filter = 0x7f03002f;
    public static final int fragment_cartoon = 0x7f030030;
    public static final int fragment_date_episode = 0x7f030031;
    public static final int fragment_detail_info = 0x7f030032;
    public static final int fragment_detail_summary = 0x7f030033;
    public static final int fragment_episode = 0x7f030034;
    public static final int fragment_follow = 0x7f030035;
    public static final int fragment_hot_res = 0x7f030036;
    public static final int fragment_menu = 0x7f030037;
    public static final int fragment_num_episode = 0x7f030038;
    public static final int fragment_play = 0x7f030039;
    public static final int fragment_play_history = 0x7f03003a;
    public static final int fragment_rec = 0x7f03003b;
    public static final int fragment_rec_officewebsite = 0x7f03003c;
    public static final int fragment_res_category = 0x7f03003d;
    public static final int fragment_telepaly = 0x7f03003e;
    public static final int fragment_variety = 0x7f03003f;
    public static final int fragment_web_paly = 0x7f030040;
    public static final int item_auto_complete = 0x7f030041;
    public static final int item_category = 0x7f030042;
    public static final int item_class_group = 0x7f030043;
    public static final int item_date_episode = 0x7f030044;
    public static final int item_detail_info = 0x7f030045;
    public static final int item_episode_5child = 0x7f030046;
    public static final int item_episode_child = 0x7f030047;
    public static final int item_episode_group = 0x7f030048;
    public static final int item_feedback = 0x7f030049;
    public static final int item_filter2 = 0x7f03004a;
    public static final int item_filter_grid = 0x7f03004b;
    public static final int item_filter_row = 0x7f03004c;
    public static final int item_hot_search = 0x7f03004d;
    public static final int item_list_dialog = 0x7f03004e;
    public static final int item_match = 0x7f03004f;
    public static final int item_match_tag = 0x7f030050;
    public static final int item_num_episode = 0x7f030051;
    public static final int item_playlist = 0x7f030052;
    public static final int item_res = 0x7f030053;
    public static final int item_res_category = 0x7f030054;
    public static final int item_res_child = 0x7f030055;
    public static final int item_res_hot = 0x7f030056;
    public static final int item_res_hot_child = 0x7f030057;
    public static final int item_res_list = 0x7f030058;
    public static final int item_search = 0x7f030059;
    public static final int item_site = 0x7f03005a;
    public static final int item_spinner = 0x7f03005b;
    public static final int item_spinner_site = 0x7f03005c;
    public static final int loading = 0x7f03005d;
    public static final int loading_big = 0x7f03005e;
    public static final int loading_dialog_view = 0x7f03005f;
    public static final int mediacontroller = 0x7f030060;
    public static final int menu_main = 0x7f030061;
    public static final int nav_radiogroup_item = 0x7f030062;
    public static final int spinner = 0x7f030063;
    public static final int spinner_actionbar = 0x7f030064;
    public static final int support_simple_spinner_dropdown_item = 0x7f030065;
    public static final int umeng_common_download_notification = 0x7f030066;
    public static final int umeng_fb_activity_contact = 0x7f030067;
    public static final int umeng_fb_activity_conversation = 0x7f030068;
    public static final int umeng_fb_list_header = 0x7f030069;
    public static final int umeng_fb_list_item = 0x7f03006a;
    public static final int umeng_fb_new_reply_alert_dialog = 0x7f03006b;
    public static final int umeng_update_dialog = 0x7f03006c;
    /**
     * update_progress also names an id in R$id (0x7f050149). The two are told apart only by the
     * type byte, 0x03 here and 0x05 there. Passing one where the other is expected finds a
     * different resource or none.
     */
    public static final int update_progress = 0x7f03006d;
    public static final int view_footer_select = 0x7f03006e;
    public static final int view_search = 0x7f03006f;
    public static final int xlistview_footer = 0x7f030070;
    public static final int xlistview_header = 0x7f030071;
}
