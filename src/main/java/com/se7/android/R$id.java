package com.se7.android;

/**
 * Each field is an Android resource id in the form 0xPPTTEEEE: package byte 0x7f, type byte 0x05
 * for every id here, then a 16-bit entry index. For example, action_bar = 0x7f050039 is package
 * 0x7f, type 0x05, entry 0x0039 (57). The 347 fields cover entries 0x0000 through 0x015a, and no
 * two fields share a value. Each value must match the resource table packaged with the app. If it
 * does not, findViewById gets a different view or null. The fields are static final int constants,
 * so every class that reads one gets its own copy of the number. Changing a value here reaches
 * only classes that are recompiled with it. Declaration order does not matter; a lookup depends
 * only on the value.
 */
public final class R$id {
    public static final int action_bar = 0x7f050039;
    public static final int action_bar_activity_content = 0x7f050015;
    public static final int action_bar_container = 0x7f050038;
    public static final int action_bar_overlay_layout = 0x7f05003c;
    public static final int action_bar_root = 0x7f050037;
    public static final int action_bar_subtitle = 0x7f050040;
    public static final int action_bar_title = 0x7f05003f;
    public static final int action_context_bar = 0x7f05003a;
    /**
     * action_filter (0x7f05015a) is the highest id in this class, and action_search (0x7f050159)
     * is the one below it.
     */
    public static final int action_filter = 0x7f05015a;
    public static final int action_menu_divider = 0x7f050016;
    public static final int action_menu_presenter = 0x7f050017;
    public static final int action_mode_bar = 0x7f05004e;
    public static final int action_mode_bar_stub = 0x7f05004d;
    public static final int action_mode_close_button = 0x7f050041;
    public static final int action_search = 0x7f050159;
    public static final int activity_chooser_view_content = 0x7f050042;
    /**
     * always, never, ifRoom, withText and collapseActionView hold resource ids, not show-as-action
     * bits. For example, always is 0x7f05000b, which is unrelated to
     * MenuItem.SHOW_AS_ACTION_ALWAYS. These values must never be combined or compared as flags.
     */
    public static final int always = 0x7f05000b;
    public static final int beginning = 0x7f050011;
    public static final int both = 0x7f050025;
    public static final int bottom = 0x7f050035;
    public static final int bt_play = 0x7f0500e7;
    public static final int btn_filter = 0x7f0500bf;
    public static final int btn_filter2 = 0x7f050089;
    public static final int btn_follow = 0x7f050117;
    public static final int btn_search = 0x7f05014d;
    public static final int btn_send_msg = 0x7f050084;
    public static final int btn_summary = 0x7f0500c2;
    public static final int button1 = 0x7f0500c9;
    public static final int button2 = 0x7f0500ca;
    public static final int button3 = 0x7f0500cb;
    public static final int button4 = 0x7f0500cc;
    public static final int button5 = 0x7f0500cd;
    public static final int cb_pic = 0x7f0500a7;
    public static final int cb_wifi = 0x7f0500a6;
    public static final int checkbox = 0x7f05004a;
    public static final int collapseActionView = 0x7f05000d;
    public static final int default_activity_button = 0x7f050045;
    public static final int dialog = 0x7f05000e;
    public static final int dialog_lv = 0x7f0500b2;
    /**
     * disableHome, homeAsUp, showHome, showTitle, showCustom and useLogo are plain ids too.
     * useLogo (0x0003) and showHome (0x0004) differ by one only because they are neighbouring
     * entries, not because of any bit meaning.
     */
    public static final int disableHome = 0x7f050008;
    public static final int disabled = 0x7f050022;
    public static final int drawer_layout = 0x7f05008f;
    public static final int dropdown = 0x7f05000f;
    public static final int edit_query = 0x7f050055;
    public static final int elv_choiceness = 0x7f0500de;
    public static final int end = 0x7f050013;
    public static final int et_feedback_msg = 0x7f050085;
    public static final int et_search = 0x7f05014c;
    public static final int et_searchfield = 0x7f050062;
    public static final int expand_activities_button = 0x7f050043;
    public static final int expanded_menu = 0x7f050049;
    public static final int fl_episode = 0x7f05007f;
    public static final int fl_episode_selector = 0x7f05009a;
    public static final int fl_main_menu = 0x7f050127;
    public static final int fl_play_content = 0x7f050099;
    public static final int flip = 0x7f05002a;
    public static final int follow_layout = 0x7f050116;
    public static final int fullscreen = 0x7f050031;
    public static final int gridview = 0x7f05002b;
    public static final int gv_episode = 0x7f0500ce;
    public static final int gv_filter = 0x7f0500fd;
    public static final int hlv_filter = 0x7f0500fe;
    public static final int home = 0x7f050014;
    public static final int homeAsUp = 0x7f050005;
    public static final int ib_back = 0x7f0500d2;
    public static final int ib_login_qq = 0x7f05006f;
    public static final int ib_login_weibo = 0x7f05006e;
    public static final int ib_logout = 0x7f050074;
    public static final int ib_play = 0x7f050103;
    public static final int ic_user_notify = 0x7f0500b8;
    public static final int icon = 0x7f050047;
    public static final int icon_follow = 0x7f050112;
    public static final int icon_up = 0x7f050114;
    public static final int ifRoom = 0x7f05000a;
    public static final int image = 0x7f050044;
    public static final int indicator = 0x7f0500c7;
    public static final int itv_rec = 0x7f0500dc;
    public static final int iv_arrows = 0x7f0500a9;
    public static final int iv_bg_pic = 0x7f050079;
    public static final int iv_bg_user = 0x7f050072;
    public static final int iv_category = 0x7f0500e0;
    public static final int iv_empty = 0x7f0500bb;
    public static final int iv_feedback_from = 0x7f0500f1;
    public static final int iv_feedback_to = 0x7f0500f5;
    public static final int iv_follow = 0x7f050111;
    public static final int iv_group = 0x7f0500ef;
    public static final int iv_icon = 0x7f0500ea;
    public static final int iv_icon_site = 0x7f05011b;
    public static final int iv_launcher = 0x7f050131;
    public static final int iv_line = 0x7f050086;
    public static final int iv_login_guide = 0x7f05006c;
    public static final int iv_nav_indicator = 0x7f050094;
    public static final int iv_nav_left = 0x7f050095;
    public static final int iv_nav_right = 0x7f050096;
    public static final int iv_pic = 0x7f0500c1;
    public static final int iv_select = 0x7f0500a3;
    public static final int iv_select_qq = 0x7f05008d;
    public static final int iv_select_weibo = 0x7f05008c;
    public static final int iv_send_failed = 0x7f0500f7;
    public static final int iv_user = 0x7f050071;
    public static final int iv_user_bg = 0x7f0500b6;
    public static final int iv_world_cup = 0x7f0500e3;
    public static final int layout = 0x7f0500b1;
    public static final int left = 0x7f05002e;
    public static final int left_drawer = 0x7f0500b3;
    public static final int left_icon = 0x7f050050;
    public static final int listMode = 0x7f050001;
    public static final int list_item = 0x7f050046;
    public static final int listview = 0x7f050064;
    public static final int ll_ab_main = 0x7f050061;
    public static final int ll_bottom = 0x7f050088;
    public static final int ll_btn_send_msg = 0x7f050083;
    public static final int ll_content = 0x7f050078;
    public static final int ll_empty = 0x7f0500c5;
    public static final int ll_feedback_from = 0x7f0500f0;
    public static final int ll_feedback_to = 0x7f0500f4;
    public static final int ll_filter = 0x7f05009d;
    public static final int ll_group = 0x7f050106;
    public static final int ll_hot = 0x7f0500df;
    public static final int ll_indicator = 0x7f0500c6;
    public static final int ll_live = 0x7f050063;
    public static final int ll_playlist_header = 0x7f050109;
    public static final int ll_summary = 0x7f0500c3;
    public static final int ll_world_cup = 0x7f0500e2;
    public static final int loading_process_dialog_progressBar = 0x7f05011c;
    public static final int lv_episode = 0x7f0500c0;
    public static final int lv_feedback = 0x7f050087;
    public static final int lv_filter = 0x7f05008a;
    public static final int lv_play = 0x7f0500db;
    public static final int lv_res = 0x7f05009c;
    public static final int lv_res_category = 0x7f0500e5;
    public static final int lv_search = 0x7f0500a2;
    public static final int mHsv = 0x7f050091;
    public static final int mViewPager = 0x7f050097;
    public static final int manualOnly = 0x7f050026;
    public static final int margin = 0x7f050030;
    public static final int mediacontroller_follow = 0x7f050122;
    public static final int mediacontroller_next = 0x7f050121;
    public static final int mediacontroller_option = 0x7f05011e;
    public static final int mediacontroller_play_pause = 0x7f05011f;
    public static final int mediacontroller_seekbar = 0x7f050126;
    public static final int mediacontroller_split = 0x7f050120;
    public static final int mediacontroller_time_current = 0x7f050123;
    public static final int mediacontroller_time_split = 0x7f050124;
    public static final int mediacontroller_time_total = 0x7f050125;
    public static final int menu_follow = 0x7f050157;
    public static final int menu_site = 0x7f050158;
    public static final int middle = 0x7f050012;
    public static final int never = 0x7f050009;
    public static final int none = 0x7f050010;
    public static final int normal = 0x7f050000;
    public static final int pb_loading = 0x7f050075;
    public static final int pb_sending = 0x7f0500f8;
    public static final int player_surface_frame = 0x7f0500cf;
    public static final int progress_circular = 0x7f050053;
    public static final int progress_horizontal = 0x7f050054;
    /**
     * pullDownFromTop, pullFromStart, pullFromEnd, pullUpFromBottom, both, disabled and manualOnly
     * are ids. Their numbers carry no ordering or mode meaning beyond identifying the resource.
     */
    public static final int pullDownFromTop = 0x7f050027;
    public static final int pullFromEnd = 0x7f050024;
    public static final int pullFromStart = 0x7f050023;
    public static final int pullUpFromBottom = 0x7f050028;
    public static final int radio = 0x7f05004c;
    public static final int rb_1 = 0x7f05007c;
    public static final int rb_2 = 0x7f05007d;
    public static final int rg_nav_content = 0x7f050093;
    public static final int rg_summary = 0x7f05007b;
    public static final int right = 0x7f05002f;
    public static final int right_container = 0x7f050051;
    public static final int right_icon = 0x7f050052;
    public static final int rl_about = 0x7f0500b0;
    public static final int rl_clearcache = 0x7f0500ab;
    public static final int rl_comment = 0x7f0500ae;
    public static final int rl_content = 0x7f050100;
    public static final int rl_detail = 0x7f050077;
    public static final int rl_empty = 0x7f0500b9;
    public static final int rl_empty_center = 0x7f0500ba;
    public static final int rl_episode = 0x7f0500ed;
    public static final int rl_feedback = 0x7f0500a8;
    public static final int rl_feedback_send_status = 0x7f0500f6;
    public static final int rl_filter = 0x7f0500be;
    public static final int rl_filter_partent = 0x7f0500bd;
    public static final int rl_guid = 0x7f05008b;
    public static final int rl_header = 0x7f0500e6;
    public static final int rl_item_res = 0x7f05010f;
    public static final int rl_login = 0x7f050070;
    public static final int rl_login_btn = 0x7f05006d;
    public static final int rl_logout = 0x7f05006b;
    public static final int rl_main = 0x7f050098;
    public static final int rl_mianze = 0x7f0500af;
    public static final int rl_nav = 0x7f050092;
    public static final int rl_pic = 0x7f050110;
    public static final int rl_play_history = 0x7f05010b;
    public static final int rl_playinfo = 0x7f0500e9;
    public static final int rl_qq = 0x7f050069;
    public static final int rl_res = 0x7f05009b;
    public static final int rl_search = 0x7f05009e;
    public static final int rl_search_header = 0x7f05009f;
    public static final int rl_send_msg = 0x7f050082;
    public static final int rl_share = 0x7f0500ad;
    public static final int rl_site = 0x7f050119;
    public static final int rl_status = 0x7f0500dd;
    public static final int rl_tab = 0x7f050090;
    public static final int rl_temp = 0x7f05008e;
    public static final int rl_title = 0x7f050080;
    public static final int rl_update = 0x7f050066;
    public static final int rl_user = 0x7f0500b4;
    public static final int rl_user_icon = 0x7f0500b5;
    public static final int rl_weibo = 0x7f050067;
    public static final int rl_weixin = 0x7f050068;
    public static final int rotate = 0x7f050029;
    public static final int scrollview = 0x7f05002d;
    public static final int search_badge = 0x7f050057;
    public static final int search_bar = 0x7f050056;
    public static final int search_button = 0x7f050058;
    public static final int search_close_btn = 0x7f05005d;
    public static final int search_edit_frame = 0x7f050059;
    public static final int search_go_btn = 0x7f05005f;
    public static final int search_mag_icon = 0x7f05005a;
    public static final int search_plate = 0x7f05005b;
    public static final int search_src_text = 0x7f05005c;
    public static final int search_voice_btn = 0x7f050060;
    public static final int selected_view = 0x7f050032;
    public static final int shortcut = 0x7f05004b;
    public static final int showCustom = 0x7f050007;
    public static final int showHome = 0x7f050004;
    public static final int showTitle = 0x7f050006;
    public static final int sp_site = 0x7f05007e;
    public static final int spilt = 0x7f050102;
    public static final int spinner_picture = 0x7f0500d7;
    public static final int spinner_site = 0x7f0500d6;
    public static final int split_action_bar = 0x7f05003b;
    public static final int submit_area = 0x7f05005e;
    public static final int tabMode = 0x7f050002;
    /**
     * View.setTag(int, Object) rejects keys whose top byte is below 2, so a tag key must be a
     * resource id like these, with top byte 0x7f. The ten tag_* entries run 0x0018 to 0x0021
     * without a gap. Because no value repeats in this class, they never collide with a view's own
     * id used as a key.
     */
    public static final int tag_follow = 0x7f05001e;
    public static final int tag_group_key = 0x7f05001f;
    public static final int tag_history = 0x7f050021;
    public static final int tag_key = 0x7f05001b;
    public static final int tag_palyurl = 0x7f050018;
    public static final int tag_postion = 0x7f050020;
    public static final int tag_rec_headerid = 0x7f05001a;
    public static final int tag_resource = 0x7f05001d;
    public static final int tag_site = 0x7f050019;
    public static final int tag_value = 0x7f05001c;
    public static final int title = 0x7f050048;
    public static final int title_container = 0x7f05004f;
    public static final int top = 0x7f050036;
    public static final int top_action_bar = 0x7f05003d;
    public static final int topbar = 0x7f0500d1;
    public static final int triangle = 0x7f050033;
    public static final int tvLoad = 0x7f05011d;
    public static final int tv_Version = 0x7f050065;
    public static final int tv_appsa = 0x7f05006a;
    public static final int tv_cachesize = 0x7f0500ac;
    public static final int tv_category = 0x7f0500e1;
    public static final int tv_content = 0x7f050104;
    public static final int tv_date = 0x7f050108;
    public static final int tv_description = 0x7f050105;
    public static final int tv_empty = 0x7f0500bc;
    public static final int tv_episode = 0x7f0500d4;
    public static final int tv_feedback = 0x7f0500aa;
    public static final int tv_feedback_from_content = 0x7f0500f2;
    public static final int tv_feedback_from_time = 0x7f0500f3;
    public static final int tv_feedback_to_content = 0x7f0500f9;
    public static final int tv_feedback_to_time = 0x7f0500fa;
    public static final int tv_filter = 0x7f0500fb;
    public static final int tv_filter_group = 0x7f0500fc;
    public static final int tv_follow = 0x7f050113;
    public static final int tv_group = 0x7f0500ee;
    public static final int tv_info = 0x7f050118;
    public static final int tv_info_label = 0x7f0500eb;
    public static final int tv_info_value = 0x7f0500ec;
    public static final int tv_label = 0x7f05011a;
    public static final int tv_last_play = 0x7f05010c;
    public static final int tv_lastplay = 0x7f0500a5;
    public static final int tv_name = 0x7f0500a4;
    public static final int tv_number = 0x7f0500ff;
    public static final int tv_picture = 0x7f0500d3;
    public static final int tv_player_overlay_buffer = 0x7f0500d8;
    public static final int tv_player_overlay_info = 0x7f0500d9;
    public static final int tv_playlist_header = 0x7f05010a;
    public static final int tv_search_header_result = 0x7f0500a1;
    public static final int tv_search_header_title = 0x7f0500a0;
    public static final int tv_site = 0x7f0500d5;
    public static final int tv_summary = 0x7f0500c4;
    public static final int tv_time = 0x7f050101;
    public static final int tv_tip = 0x7f05014b;
    public static final int tv_title = 0x7f050081;
    public static final int tv_up = 0x7f050115;
    public static final int tv_updata_time = 0x7f05010e;
    public static final int tv_update_episode = 0x7f05010d;
    public static final int tv_user = 0x7f050073;
    public static final int tv_user_name = 0x7f0500b7;
    public static final int tv_week = 0x7f050107;
    public static final int tv_world_cup = 0x7f0500e4;
    public static final int umeng_common_icon_view = 0x7f050128;
    public static final int umeng_common_notification = 0x7f05012c;
    public static final int umeng_common_notification_controller = 0x7f050129;
    public static final int umeng_common_rich_notification_cancel = 0x7f05012b;
    public static final int umeng_common_rich_notification_continue = 0x7f05012a;
    public static final int umeng_common_title = 0x7f05012d;
    public static final int umeng_common_progress_text = 0x7f05012e;
    public static final int umeng_common_progress_bar = 0x7f05012f;
    public static final int umeng_fb_contact_actionbar = 0x7f050130;
    /**
     * Source order here does not follow entry order. umeng_fb_save (0x0134) is declared before
     * umeng_fb_back (0x0133), so reordering these lines changes nothing.
     */
    public static final int umeng_fb_save = 0x7f050134;
    public static final int umeng_fb_back = 0x7f050133;
    public static final int umeng_fb_contact_header = 0x7f050132;
    public static final int umeng_fb_contact_info = 0x7f050135;
    public static final int umeng_fb_contact_update_at = 0x7f050136;
    public static final int umeng_fb_conversation_actionbar = 0x7f050137;
    public static final int umeng_fb_conversation_contact_entry = 0x7f050139;
    public static final int umeng_fb_conversation_header = 0x7f050138;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f05013a;
    public static final int umeng_fb_reply_list = 0x7f05013b;
    public static final int umeng_fb_reply_content_wrapper = 0x7f05013c;
    public static final int umeng_fb_send = 0x7f05013d;
    public static final int umeng_fb_reply_content = 0x7f05013e;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f05013f;
    public static final int umeng_fb_list_reply_header = 0x7f050140;
    public static final int umeng_fb_reply_date = 0x7f050141;
    public static final int umeng_update_wifi_indicator = 0x7f050142;
    public static final int umeng_update_id_close = 0x7f050143;
    public static final int umeng_update_content = 0x7f050144;
    public static final int umeng_update_id_check = 0x7f050145;
    public static final int umeng_update_id_ok = 0x7f050146;
    public static final int umeng_update_id_cancel = 0x7f050147;
    public static final int umeng_update_id_ignore = 0x7f050148;
    public static final int update_progress = 0x7f050149;
    public static final int update_progress_text = 0x7f05014a;
    public static final int underline = 0x7f050034;
    public static final int up = 0x7f05003e;
    public static final int useLogo = 0x7f050003;
    public static final int v_time_line = 0x7f0500da;
    public static final int video_view = 0x7f0500d0;
    public static final int vp_episode = 0x7f0500c8;
    public static final int vp_summary = 0x7f05007a;
    public static final int webview = 0x7f05002c;
    public static final int withText = 0x7f05000c;
    public static final int wv_conent = 0x7f050076;
    public static final int wv_play = 0x7f0500e8;
    public static final int xlistview_footer_content = 0x7f05014e;
    public static final int xlistview_footer_hint_textview = 0x7f050150;
    public static final int xlistview_footer_progressbar = 0x7f05014f;
    /**
     * The header group spans entries 0x0151 to 0x0156 and the footer group spans 0x014e to 0x0150.
     * Lines within each group are not in numeric order, so read the value, not the position.
     */
    public static final int xlistview_header_arrow = 0x7f050155;
    public static final int xlistview_header_content = 0x7f050151;
    public static final int xlistview_header_hint_textview = 0x7f050153;
    public static final int xlistview_header_progressbar = 0x7f050156;
    public static final int xlistview_header_text = 0x7f050152;
    public static final int xlistview_header_time = 0x7f050154;
}
