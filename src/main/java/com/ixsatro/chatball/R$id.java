/*
 * Holds a flat table of named integer identifiers. Each entry is a public static final int with a
 * fixed literal value, and the class has no methods, instance state or behaviour of its own. Other
 * code reads the numbers by field name. Because every field is a compile-time constant, Java
 * copies its number into each class that names it, so a value changed here takes effect there only
 * after that class is rebuilt. The values run from 2131558400 to 2131559079, and related names
 * often take consecutive numbers even when they are far apart in this name-sorted listing. Nothing
 * in the class checks whether two names carry the same number.
 */
package com.ixsatro.chatball;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance would still hold nothing, because every member is static, so callers use the class
 * name. Reading one of these constant fields does not trigger class initialization, and the class
 * has no static initializer that could run anyway.
 */
public final class R$id {
    /**
     * Fields are listed by name in character-code order, not by value, so neighbours here are
     * rarely numeric neighbours. about_icon, about_vision_tv, about_agreement_rl, about_score_rl
     * and about_feedback_rl take 2131558531, 2131558532, 2131558534, 2131558535 and 2131558536.
     * checkout_version_rl (2131558533) and title_rl (2131558530) fill the gaps, making one
     * consecutive run from 2131558530 to 2131558536.
     */
    public final static int about_agreement_rl = 2131558534;
    public final static int about_feedback_rl = 2131558536;
    public final static int about_icon = 2131558531;
    public final static int about_score_rl = 2131558535;
    public final static int about_vision_tv = 2131558532;
    /**
     * action0 (2131558922) sorts ahead of action_bar because the digit 0 comes before the
     * underscore in character order. Its number starts a run up to end_padder (2131558933) that
     * includes cancel_action, media_actions, action_divider, time, chronometer, text2, line3, text
     * and info.
     */
    public final static int action0 = 2131558922;
    public final static int action_bar = 2131558515;
    /**
     * action_bar_activity_content is 2131558400, the lowest value in the class. Counting up from
     * it with no gaps are action_bar_spinner, action_menu_divider, action_menu_presenter, ext1 and
     * onward, through the short word names, up to outsideOverlay at 2131558482.
     */
    public final static int action_bar_activity_content = 2131558400;
    public final static int action_bar_container = 2131558514;
    public final static int action_bar_root = 2131558510;
    public final static int action_bar_spinner = 2131558401;
    /**
     * action_bar_title and action_bar_subtitle are 2131558483 and 2131558484, the reverse of their
     * name order. They open a run to 2131558529 that continues well past the action_ prefix. The
     * action_ names therefore span several unrelated number ranges, from the minimum 2131558400 to
     * the maximum 2131559079, so a field's prefix says nothing about where its value falls.
     */
    public final static int action_bar_subtitle = 2131558484;
    public final static int action_bar_title = 2131558483;
    public final static int action_context_bar = 2131558516;
    public final static int action_divider = 2131558926;
    public final static int action_menu_divider = 2131558402;
    public final static int action_menu_presenter = 2131558403;
    public final static int action_mode_bar = 2131558512;
    public final static int action_mode_bar_stub = 2131558511;
    public final static int action_mode_close_button = 2131558485;
    public final static int action_ok = 2131559079;
    public final static int action_settings = 2131559078;
    /**
     * action_share, action_settings and action_ok are 2131559077, 2131559078 and 2131559079, the
     * three highest values here, in the reverse of their name order. Each field is a constant
     * variable, so it can be a case label in a switch over an int. Two labels that resolve to the
     * same number are a compile error, which is one place a clash between fields would show up.
     */
    public final static int action_share = 2131559077;
    public final static int activity_chooser_view_content = 2131558486;
    public final static int address_rl = 2131558790;
    public final static int advane_empty_img = 2131558608;
    public final static int advane_list_loading = 2131558607;
    public final static int advane_swipe_container = 2131558606;
    public final static int agreement_tv = 2131559064;
    public final static int alertTitle = 2131558498;
    public final static int all_anchor_list_view = 2131558612;
    public final static int alliance_gridview = 2131558950;
    public final static int alliance_img = 2131558934;
    public final static int alliance_info_rl = 2131558859;
    public final static int alliance_name_tv = 2131558609;
    public final static int alliance_select_img = 2131558610;
    public final static int alliance_tv = 2131558936;
    /**
     * Short word names such as always, collapseActionView, ifRoom, never and withText (2131558463
     * to 2131558467) are plain int constants, just like every other field. Their values lie inside
     * the same 2131558400 to 2131558482 run as ext1, holder and home, not in a separate table, so
     * using one of them as a number means the same kind of value as any other field here.
     */
    public final static int always = 2131558463;
    public final static int anchor_address_sign_tv = 2131558791;
    public final static int anchor_address_tv = 2131558792;
    public final static int anchor_blood_type_sign_tv = 2131558788;
    public final static int anchor_blood_type_tv = 2131558789;
    public final static int anchor_constella_sign_tv = 2131558785;
    public final static int anchor_constella_tv = 2131558786;
    public final static int anchor_dz = 2131558957;
    public final static int anchor_gz = 2131558956;
    public final static int anchor_head_img = 2131558782;
    /**
     * anchor_head_img_rl starts a consecutive run from 2131558544 to 2131558559: anchor_img,
     * anchor_sex_img, anchor_personal_content_rl, anchor_name_rl, anchor_username_tv,
     * anchor_love_team_img, personal_attend_but, attend_sign_img, attend_count_tv, zan_sign_img,
     * zan_count_tv, jinqiu_sign_img, jinqiu_count_tv, info_box and anchor_introduc_tv. The
     * similarly named anchor_introduc_sign_tv is 2131558800 and anchor_head_img is 2131558782, so
     * those two sit in a different block.
     */
    public final static int anchor_head_img_rl = 2131558544;
    public final static int anchor_icon = 2131558816;
    public final static int anchor_img = 2131558545;
    public final static int anchor_info_rl = 2131558874;
    public final static int anchor_introduc_sign_tv = 2131558800;
    public final static int anchor_introduc_tv = 2131558559;
    public final static int anchor_item_bg = 2131558872;
    public final static int anchor_item_bg_view = 2131558873;
    public final static int anchor_jq = 2131558958;
    /**
     * anchor_list_title_rg is 2131558615, and anchor_rb1, anchor_rb2 and anchor_rb3 follow as
     * 2131558616 to 2131558618. For these three, anchor_rbN equals 2131558615 + N, for example
     * 2131558615 + 2 = 2131558617 for anchor_rb2. Code that computes a value from N instead of
     * naming the field depends on these literals staying consecutive.
     */
    public final static int anchor_list_title_rg = 2131558615;
    public final static int anchor_list_view_pager = 2131558619;
    public final static int anchor_love_player_sign_tv = 2131558797;
    public final static int anchor_love_player_tv = 2131558798;
    public final static int anchor_love_team_img = 2131558550;
    public final static int anchor_love_team_sign_tv = 2131558794;
    public final static int anchor_love_team_tv = 2131558795;
    public final static int anchor_name = 2131558953;
    public final static int anchor_name_rl = 2131558548;
    public final static int anchor_name_tv = 2131558625;
    public final static int anchor_personal_constellation_tv = 2131558614;
    public final static int anchor_personal_content_rl = 2131558547;
    /**
     * anchor_list_view_pager (2131558619) comes directly after anchor_rb3. The run then goes on
     * with anchor_video_item_rl, left_box, list_play_img, time_count_tv, item_layout,
     * anchor_name_tv, app_video_box, anchor_video_rl, anchor_video_img, video_other_rl,
     * video_black_rl and video_black_bg, up to 2131558631.
     */
    public final static int anchor_rb1 = 2131558616;
    public final static int anchor_rb2 = 2131558617;
    public final static int anchor_rb3 = 2131558618;
    public final static int anchor_row_1 = 2131558952;
    public final static int anchor_row_2 = 2131558955;
    public final static int anchor_row_3 = 2131558959;
    public final static int anchor_row_4 = 2131558960;
    public final static int anchor_sex_img = 2131558546;
    public final static int anchor_signature_tv = 2131558783;
    public final static int anchor_sub_title = 2131558818;
    public final static int anchor_team_img = 2131558954;
    public final static int anchor_title = 2131558817;
    public final static int anchor_title_rl = 2131558757;
    public final static int anchor_username_tv = 2131558549;
    public final static int anchor_video_img = 2131558628;
    public final static int anchor_video_item_rl = 2131558620;
    public final static int anchor_video_rl = 2131558627;
    public final static int anchors_box = 2131558815;
    /**
     * Names must match exactly, including case. app_RadioGroup and app_ViewPager sort before
     * app_cropping_view because uppercase letters precede lowercase in character order, and a
     * reference spelt app_radioGroup would not compile. app_ViewPager (2131558645) and
     * app_RadioGroup (2131558646) are immediately followed by rb_1 to rb_4.
     */
    public final static int app_RadioGroup = 2131558646;
    public final static int app_ViewPager = 2131558645;
    public final static int app_cropping_view = 2131558640;
    public final static int app_video_bottom_box = 2131558638;
    /**
     * The app_video_ names fall in four separate places. app_video_loading, app_video_status and
     * app_video_status_text are 2131558591 to 2131558593. app_video_replay to app_video_seekBar
     * lie between 2131558632 and 2131558639. app_video_title to app_video_finish take 2131558691
     * to 2131558708. app_video_replay_icon, app_video_fullscreen and app_video_top_box are
     * 2131558810 to 2131558812.
     */
    public final static int app_video_box = 2131558626;
    public final static int app_video_brightness = 2131558698;
    public final static int app_video_brightness_box = 2131558696;
    public final static int app_video_brightness_icon = 2131558697;
    public final static int app_video_center_box = 2131558692;
    public final static int app_video_currentTime = 2131558705;
    public final static int app_video_endTime = 2131558706;
    /**
     * app_video_fastForward_box, app_video_fastForward, app_video_fastForward_target and
     * app_video_fastForward_all are 2131558700, 2131558701, 2131558702 and 2131558703. That order
     * differs from their name order here. Reordering or renaming fields in this listing changes
     * nothing at runtime, because only the literal numbers are used.
     */
    public final static int app_video_fastForward = 2131558701;
    public final static int app_video_fastForward_all = 2131558703;
    public final static int app_video_fastForward_box = 2131558700;
    public final static int app_video_fastForward_target = 2131558702;
    public final static int app_video_finish = 2131558708;
    public final static int app_video_fullscreen = 2131558811;
    public final static int app_video_loading = 2131558591;
    public final static int app_video_networkError_box = 2131558634;
    public final static int app_video_play = 2131558704;
    public final static int app_video_pop_box = 2131558633;
    public final static int app_video_pop_text = 2131558635;
    public final static int app_video_replay = 2131558632;
    public final static int app_video_replay_icon = 2131558810;
    public final static int app_video_seekBar = 2131558639;
    public final static int app_video_status = 2131558592;
    public final static int app_video_status_text = 2131558593;
    /**
     * app_video_title (2131558691) heads an unbroken run to 2131558708: the volume trio 2131558693
     * to 2131558695, the brightness trio 2131558696 to 2131558698, operation_bg at 2131558699, the
     * fastForward four, then app_video_play, app_video_currentTime, app_video_endTime,
     * box_app_video_replay and app_video_finish.
     */
    public final static int app_video_title = 2131558691;
    public final static int app_video_top_box = 2131558812;
    public final static int app_video_volume = 2131558695;
    public final static int app_video_volume_box = 2131558693;
    public final static int app_video_volume_icon = 2131558694;
    public final static int attend_but = 2131558758;
    public final static int attend_count_tv = 2131558553;
    public final static int attend_sign_img = 2131558552;
    public final static int author_login_tv = 2131558905;
    public final static int ball_count_tv = 2131558844;
    public final static int beginning = 2131558461;
    public final static int bigImage = 2131558852;
    public final static int blood_type_rl = 2131558787;
    public final static int bottom = 2131558431;
    public final static int bottomBtnLayout = 2131558835;
    public final static int bottom_box = 2131558587;
    public final static int bottom_line = 2131558991;
    /**
     * The box_ prefix does not mark a range. box_top, box and box_input are 2131558562 to
     * 2131558564. box_chat and box_send_award are 2131558570 and 2131558571. box_award to box_rank
     * are 2131558669 to 2131558673. box_input_placeholder is 2131558777, box_link 2131558839,
     * box_pic 2131558842 and box_video 2131558845.
     */
    public final static int box = 2131558563;
    public final static int box_app_video_replay = 2131558707;
    public final static int box_award = 2131558669;
    public final static int box_award_user_img = 2131558670;
    public final static int box_award_user_name = 2131558671;
    public final static int box_bottom = 2131558672;
    public final static int box_btn = 2131558678;
    public final static int box_chat = 2131558570;
    public final static int box_chat_item = 2131558655;
    public final static int box_header_content = 2131558656;
    public final static int box_input = 2131558564;
    public final static int box_input_placeholder = 2131558777;
    public final static int box_label = 2131558578;
    public final static int box_link = 2131558839;
    public final static int box_max = 2131558586;
    public final static int box_pic = 2131558842;
    public final static int box_rank = 2131558673;
    public final static int box_send_award = 2131558571;
    public final static int box_top = 2131558562;
    public final static int box_video = 2131558845;
    public final static int btn_blaklist = 2131558745;
    public final static int btn_do = 2131558764;
    public final static int btn_img = 2131558763;
    public final static int btn_report = 2131558744;
    public final static int btn_rl = 2131558762;
    public final static int btn_send = 2131558561;
    public final static int btn_share = 2131558601;
    public final static int btn_showChat = 2131558600;
    public final static int btn_toChat = 2131558781;
    public final static int btn_toggle = 2131558687;
    public final static int buttomIv = 2131558836;
    public final static int button = 2131558654;
    /**
     * buttonPanel (2131558493) lies in the unbroken run from action_bar_title at 2131558483 to
     * select_dialog_listview at 2131558529. That run also holds spacer, parentPanel, topPanel,
     * title_template, alertTitle, contentPanel, customPanel, expanded_menu and the search_ group.
     */
    public final static int buttonPanel = 2131558493;
    /**
     * cancel, cancel_action, cancel_img and cancle_img are four separate fields with values
     * 2131558722, 2131558923, 2131558748 and 2131558994. The spellings are close, and the compiler
     * accepts any of them wherever an int is expected, so a mix-up only shows as a wrong number at
     * run time.
     */
    public final static int cancel = 2131558722;
    public final static int cancel_action = 2131558923;
    public final static int cancel_img = 2131558748;
    public final static int cancle_img = 2131558994;
    public final static int cb_charge = 2131558848;
    public final static int cb_expand = 2131558581;
    public final static int center = 2131558432;
    public final static int centerCrop = 2131558454;
    public final static int centerInside = 2131558455;
    public final static int center_horizontal = 2131558433;
    public final static int center_vertical = 2131558434;
    public final static int chatting_load_progress = 2131558887;
    public final static int checkbox = 2131558507;
    public final static int checkout_version_rl = 2131558533;
    public final static int child = 2131558858;
    public final static int chronometer = 2131558928;
    public final static int clip_horizontal = 2131558446;
    public final static int clip_vertical = 2131558447;
    public final static int collapseActionView = 2131558464;
    public final static int coming_user = 2131558780;
    public final static int comment_content_tv = 2131558667;
    public final static int comment_image = 2131558837;
    public final static int comment_list = 2131558565;
    public final static int comment_rl = 2131558907;
    public final static int comment_time_tv = 2131558668;
    public final static int comment_user_img = 2131558662;
    public final static int comment_user_name_tv = 2131558663;
    public final static int comment_user_rl = 2131558661;
    public final static int comment_user_team_img = 2131558664;
    public final static int common_list_empty = 2131558683;
    public final static int common_load_more = 2131558688;
    public final static int constella_left_line = 2131558741;
    public final static int constella_right_line = 2131558742;
    public final static int constellation_rl = 2131558784;
    public final static int contentPanel = 2131558499;
    /**
     * course_home_tv is 2131558992 and course_guest_tv 2131558993, the reverse of their name
     * order. top_line (2131558989), course_type_img (2131558990) and bottom_line (2131558991) come
     * just before them, and cancle_img (2131558994) and course_list_view (2131558995) just after.
     */
    public final static int course_guest_tv = 2131558993;
    public final static int course_home_tv = 2131558992;
    public final static int course_list_view = 2131558995;
    public final static int course_type_img = 2131558990;
    /**
     * cropImageView, txtDiscard, rotateLeft, rotateRight and txtSave take 2131558537 to
     * 2131558541. app_cropping_view, iv_rotate_left and iv_rotate_right are the separate run
     * 2131558640 to 2131558642. rotateLeft and iv_rotate_left are different numbers and cannot
     * stand in for each other.
     */
    public final static int cropImageView = 2131558537;
    public final static int custom = 2131558505;
    public final static int customPanel = 2131558504;
    public final static int decor_content_parent = 2131558513;
    public final static int default_activity_button = 2131558489;
    public final static int delet_img = 2131558717;
    public final static int design_menu_item_action_area = 2131558715;
    public final static int design_menu_item_action_area_stub = 2131558714;
    public final static int design_menu_item_text = 2131558713;
    /**
     * design_navigation_view, design_menu_item_text, design_menu_item_action_area_stub and
     * design_menu_item_action_area are 2131558712 to 2131558715. navigation_header_container
     * (2131558711) sits just below them, and snackbar_text and snackbar_action (2131558709,
     * 2131558710) just below that.
     */
    public final static int design_navigation_view = 2131558712;
    /**
     * The dialog_ fields span 2131558716 to 2131558747 but are interleaved with other prefixes.
     * delet_img (2131558717), select_tv1 and select_tv2 (2131558720, 2131558721), iv_zhifubao,
     * iv_weixin and the share_ four (2131558723 to 2131558728), line1 (2131558734), and btn_report
     * and btn_blaklist (2131558744, 2131558745) all fall inside that span.
     */
    public final static int dialog_cancel_but = 2131558730;
    public final static int dialog_constella_rl = 2131558739;
    public final static int dialog_constella_tv = 2131558740;
    public final static int dialog_edit_nickname_et = 2131558716;
    public final static int dialog_home_team_img = 2131558746;
    public final static int dialog_home_team_tv = 2131558747;
    public final static int dialog_love_team_tv = 2131558718;
    public final static int dialog_message_tv = 2131558719;
    public final static int dialog_ok_but = 2131558732;
    public final static int dialog_signature_tv = 2131558743;
    public final static int dialog_sure_but = 2131558731;
    public final static int dialog_title_tv = 2131558729;
    public final static int dialog_user_address_tv = 2131558735;
    public final static int dialog_user_gender_img = 2131558737;
    public final static int dialog_user_head_img = 2131558736;
    public final static int dialog_userinfo_rl = 2131558733;
    public final static int dialog_username_tv = 2131558738;
    public final static int disableHome = 2131558417;
    public final static int divider = 2131558850;
    public final static int edit_query = 2131558517;
    /**
     * Several differently named fields share the word empty, each with its own value: empty
     * 2131558857, empty_img 2131558566, empty_tv 2131558684, common_list_empty 2131558683,
     * advane_empty_img 2131558608, recycler_empty_tv 2131558749, recycler_empty_img 2131558750 and
     * live_list_empty_img 2131558880.
     */
    public final static int empty = 2131558857;
    public final static int empty_img = 2131558566;
    public final static int empty_tv = 2131558684;
    public final static int end = 2131558435;
    public final static int end_padder = 2131558933;
    public final static int enterAlways = 2131558424;
    public final static int enterAlwaysCollapsed = 2131558425;
    public final static int error_img = 2131558973;
    public final static int error_rl = 2131558972;
    public final static int error_tv = 2131558974;
    public final static int et_comment = 2131558560;
    public final static int et_input = 2131558567;
    public final static int exitUntilCollapsed = 2131558426;
    public final static int expand_activities_button = 2131558487;
    public final static int expandableListView = 2131558882;
    public final static int expanded_menu = 2131558506;
    public final static int ext1 = 2131558404;
    /**
     * facdbook_titile_rl (2131559030) sits inside the 2131559019 to 2131559055 run of umeng_fb_
     * names. So do fb_reply_item_view_tag and fb_reply_item_view_line (2131559043, 2131559044),
     * which are distinct from umeng_fb_reply_item_view_tag and umeng_fb_reply_item_view_line at
     * 2131559036 and 2131559037. Each name must be used exactly as spelt here.
     */
    public final static int facdbook_titile_rl = 2131559030;
    public final static int fans_count_tv = 2131558756;
    public final static int fans_list_view = 2131558760;
    public final static int fb_reply_item_view_line = 2131559044;
    public final static int fb_reply_item_view_tag = 2131559043;
    public final static int fill = 2131558448;
    public final static int fill_horizontal = 2131558449;
    public final static int fill_vertical = 2131558436;
    public final static int finish = 2131558583;
    public final static int fitCenter = 2131558456;
    public final static int fitEnd = 2131558457;
    public final static int fitStart = 2131558458;
    public final static int fitXY = 2131558459;
    public final static int fixed = 2131558474;
    public final static int focusCrop = 2131558460;
    public final static int footLayout = 2131558965;
    public final static int footer_loading = 2131558966;
    /**
     * grogress (2131559066) is spelt as it stands and is a different field from progress_circular
     * and progress_horizontal (2131558408, 2131558409). Other progress-like fields also carry
     * separate values: pb_web 2131558584, pb_download 2131558854, more_progress 2131558855 and
     * chatting_load_progress 2131558887.
     */
    public final static int grogress = 2131559066;
    public final static int groupto = 2131558871;
    public final static int guestClubIv = 2131558867;
    public final static int guestClubNameTv = 2131558868;
    /**
     * head_contentLayout, head_arrowImageView, head_progressBar, head_tipsTextView and
     * head_lastUpdatedTextView take 2131558967 to 2131558971 in that order. error_rl, error_img
     * and error_tv continue the run at 2131558972 to 2131558974, and footLayout and footer_loading
     * sit just before it at 2131558965 and 2131558966.
     */
    public final static int head_arrowImageView = 2131558968;
    public final static int head_contentLayout = 2131558967;
    public final static int head_img = 2131558939;
    public final static int head_lastUpdatedTextView = 2131558971;
    public final static int head_progressBar = 2131558969;
    public final static int head_tipsTextView = 2131558970;
    public final static int heart_box = 2131558574;
    public final static int heart_counter = 2131558576;
    public final static int heart_icon = 2131558575;
    public final static int heart_layout = 2131558577;
    public final static int height = 2131558470;
    public final static int holder = 2131558405;
    public final static int home = 2131558406;
    public final static int homeAsUp = 2131558418;
    /**
     * homeClubIv and homeClubNameTv (2131558863, 2131558864) and guestClubIv and guestClubNameTv
     * (2131558867, 2131558868) bracket live_score_rl and score_tv (2131558865, 2131558866).
     * live_state_img, live_data_tv and live_time_tv sit just below at 2131558860 to 2131558862,
     * and match_state_img and match_state_but just above at 2131558869 and 2131558870.
     */
    public final static int homeClubIv = 2131558863;
    public final static int homeClubNameTv = 2131558864;
    /**
     * home_item_bg (2131558821) begins a run through home_item_bg_view, item_type_rl,
     * item_live_sign_img, item_type_tv, home_item_tv_ll, home_item_theme_rl, home_item_theme_tv,
     * home_item_anchor_name_tv, line2, live_item_count_tv, text_box, live_icon and live_icon2,
     * ending at 2131558834. home_viewpager (2131558819) and home_title_indicator (2131558820) come
     * just before it.
     */
    public final static int home_item_anchor_name_tv = 2131558829;
    public final static int home_item_bg = 2131558821;
    public final static int home_item_bg_view = 2131558822;
    public final static int home_item_theme_rl = 2131558827;
    public final static int home_item_theme_tv = 2131558828;
    public final static int home_item_tv_ll = 2131558826;
    public final static int home_list_view = 2131558774;
    public final static int home_loading = 2131558961;
    public final static int home_title_indicator = 2131558820;
    public final static int home_viewpager = 2131558819;
    public final static int icon = 2131558491;
    public final static int icon_group = 2131558813;
    public final static int icon_right_group = 2131558814;
    public final static int ifRoom = 2131558465;
    public final static int image = 2131558488;
    public final static int image2 = 2131558686;
    public final static int img = 2131558653;
    public final static int info = 2131558932;
    public final static int info_box = 2131558558;
    public final static int insideInset = 2131558479;
    public final static int insideOverlay = 2131558480;
    public final static int introduc_rl = 2131558799;
    public final static int invisible = 2131558468;
    public final static int item_box = 2131558660;
    public final static int item_layout = 2131558624;
    public final static int item_live_sign_img = 2131558824;
    public final static int item_rl = 2131558906;
    public final static int item_touch_helper_previous_elevation = 2131558407;
    public final static int item_type_rl = 2131558823;
    public final static int item_type_tv = 2131558825;
    public final static int iv_action = 2131558851;
    public final static int iv_banner = 2131558759;
    public final static int iv_channel = 2131558886;
    public final static int iv_hot = 2131558849;
    public final static int iv_icon = 2131558579;
    public final static int iv_refresh = 2131558582;
    public final static int iv_replay = 2131558666;
    public final static int iv_rotate_left = 2131558641;
    public final static int iv_rotate_right = 2131558642;
    public final static int iv_sent_award = 2131558572;
    public final static int iv_suoxiao = 2131558595;
    public final static int iv_user = 2131558909;
    public final static int iv_weixin = 2131558724;
    public final static int iv_zhifubao = 2131558723;
    public final static int jinqiu_count_tv = 2131558557;
    public final static int jinqiu_sign_img = 2131558556;
    public final static int lay_down = 2131558472;
    public final static int layer3_box = 2131558594;
    public final static int layout = 2131558652;
    public final static int left = 2131558437;
    public final static int left_box = 2131558621;
    public final static int line = 2131558611;
    public final static int line1 = 2131558734;
    public final static int line2 = 2131558830;
    public final static int line3 = 2131558930;
    public final static int link_image = 2131558840;
    public final static int link_title = 2131558841;
    public final static int list = 2131558761;
    public final static int listMode = 2131558414;
    public final static int list_item = 2131558490;
    public final static int list_play_img = 2131558622;
    public final static int list_view = 2131558603;
    public final static int live_box = 2131558568;
    public final static int live_box_inner = 2131558569;
    public final static int live_chat_counter = 2131558779;
    public final static int live_chat_counter_box = 2131558778;
    public final static int live_data_tv = 2131558861;
    public final static int live_icon = 2131558833;
    public final static int live_icon2 = 2131558834;
    public final static int live_info_tv = 2131558875;
    public final static int live_item_count_tv = 2131558831;
    public final static int live_list_empty_img = 2131558880;
    public final static int live_list_loading = 2131558879;
    public final static int live_list_swipe_container = 2131558877;
    public final static int live_list_view = 2131558878;
    public final static int live_name_tv = 2131558876;
    public final static int live_score_rl = 2131558865;
    public final static int live_state_img = 2131558860;
    public final static int live_time_tv = 2131558862;
    public final static int ll_comment = 2131558679;
    public final static int ll_reward = 2131558681;
    /**
     * load_more, load_more_tv, load_more_view and common_load_more are separate fields with values
     * 2131558543, 2131558917, 2131558964 and 2131558688. loading_layout, home_loading,
     * footer_loading and live_list_loading likewise each have their own number.
     */
    public final static int load_more = 2131558543;
    public final static int load_more_tv = 2131558917;
    public final static int load_more_view = 2131558964;
    public final static int loading_layout = 2131558775;
    /**
     * login_box (2131558888) starts a run to 2131558905 mixing login_ and regist_ names:
     * login_title_img, login_close_img, login_and_regist_rg, login_rb, regist_rb,
     * login_and_regist_viewpager, the phone_ and passd_ trios, login_but, regist_but,
     * login_forget_passd_tv and author_login_tv. The other regist_ fields sit separately at
     * 2131558975 to 2131558982.
     */
    public final static int login_and_regist_rg = 2131558892;
    public final static int login_and_regist_rl = 2131558889;
    public final static int login_and_regist_viewpager = 2131558895;
    public final static int login_box = 2131558888;
    public final static int login_but = 2131558902;
    public final static int login_close_img = 2131558891;
    public final static int login_forget_passd_tv = 2131558904;
    public final static int login_rb = 2131558893;
    public final static int login_title_img = 2131558890;
    public final static int logo_img = 2131558884;
    public final static int love_player_rl = 2131558796;
    public final static int love_team_rl = 2131558793;
    public final static int lv_chatting = 2131558776;
    public final static int match_state_but = 2131558870;
    public final static int match_state_img = 2131558869;
    public final static int max_image = 2131558801;
    public final static int media_actions = 2131558925;
    public final static int message_content_tv = 2131558914;
    public final static int message_img = 2131558772;
    public final static int message_list = 2131558921;
    public final static int message_rl = 2131558771;
    public final static int message_time_tv = 2131558913;
    public final static int message_tv = 2131558773;
    public final static int middle = 2131558462;
    public final static int mine_anchor_list_view = 2131558613;
    public final static int mine_black_list_view = 2131558920;
    public final static int mine_list = 2131558802;
    public final static int mini = 2131558453;
    public final static int more_progress = 2131558855;
    public final static int msg_tv = 2131558651;
    public final static int multiply = 2131558441;
    public final static int myproperty = 2131558573;
    public final static int name_rl = 2131558755;
    public final static int name_tv = 2131558911;
    public final static int navigation_header_container = 2131558711;
    public final static int never = 2131558466;
    public final static int new_msg_img = 2131558770;
    public final static int nickname_et = 2131558940;
    public final static int none = 2131558419;
    public final static int normal = 2131558415;
    public final static int off = 2131558450;
    public final static int on = 2131558451;
    public final static int onTouch = 2131558452;
    public final static int operation_bg = 2131558699;
    public final static int outsideInset = 2131558481;
    public final static int outsideOverlay = 2131558482;
    public final static int parallax = 2131558429;
    public final static int parentPanel = 2131558495;
    public final static int passd_et = 2131558900;
    public final static int passd_rl = 2131558899;
    public final static int passd_show_img = 2131558901;
    public final static int pb_download = 2131558854;
    public final static int pb_web = 2131558584;
    public final static int personal_attend_but = 2131558551;
    public final static int phone_delet_img = 2131558898;
    public final static int phone_et = 2131558897;
    public final static int phone_rl = 2131558896;
    public final static int pic = 2131558838;
    public final static int pin = 2131558430;
    public final static int progress_circular = 2131558408;
    public final static int progress_horizontal = 2131558409;
    public final static int province_city_tv = 2131558963;
    public final static int province_list_view = 2131558962;
    public final static int ptr_layout = 2131558856;
    public final static int pull_out = 2131558473;
    public final static int radio = 2131558509;
    /**
     * rank_rg, rank_fans_rb, rank_zan_rb, rank_rich_rb and rank_viewpager take 2131558803 to
     * 2131558807, with rich_list_view and zan_list_view after them at 2131558808 and 2131558809.
     * By number, rank_zan_rb comes before rank_rich_rb, although by name it comes after.
     */
    public final static int rank_fans_rb = 2131558804;
    public final static int rank_rg = 2131558803;
    public final static int rank_rich_rb = 2131558806;
    public final static int rank_viewpager = 2131558807;
    public final static int rank_zan_rb = 2131558805;
    public final static int ranking_img = 2131558753;
    public final static int ranking_rl = 2131558752;
    public final static int ranking_top_img = 2131558751;
    public final static int ranking_tv = 2131558754;
    /**
     * rb_1 to rb_4 are 2131558647 to 2131558650, so rb_n equals 2131558646 + n for n from 1 to 4,
     * for example 2131558646 + 3 = 2131558649 for rb_3. Code that computes a value from n relies
     * on these four literals staying consecutive. msg_tv (2131558651) follows directly.
     */
    public final static int rb_1 = 2131558647;
    public final static int rb_2 = 2131558648;
    public final static int rb_3 = 2131558649;
    public final static int rb_4 = 2131558650;
    public final static int rb_square = 2131558768;
    public final static int rb_subscribe = 2131558769;
    public final static int recycler_empty_img = 2131558750;
    public final static int recycler_empty_tv = 2131558749;
    public final static int recyclerview_swipe = 2131558410;
    /**
     * regist_phone_rl, regist_phone_et, regist_code_rl, regist_code_et, regist_auth_code_but,
     * regist_passd_rl, regist_passd_et and regist_agreement_tv are 2131558975 to 2131558982 in
     * that order. user_signature_et and user_signature_count_tv continue at 2131558983 and
     * 2131558984. regist_rb and regist_but, despite the prefix, belong to the login_box run.
     */
    public final static int regist_agreement_tv = 2131558982;
    public final static int regist_auth_code_but = 2131558979;
    public final static int regist_but = 2131558903;
    public final static int regist_code_et = 2131558978;
    public final static int regist_code_rl = 2131558977;
    public final static int regist_passd_et = 2131558981;
    public final static int regist_passd_rl = 2131558980;
    public final static int regist_phone_et = 2131558976;
    public final static int regist_phone_rl = 2131558975;
    public final static int regist_rb = 2131558894;
    public final static int reply = 2131558665;
    public final static int reward_img = 2131558765;
    public final static int reward_user_team_img = 2131558843;
    public final static int rg = 2131558767;
    public final static int rich_list_view = 2131558808;
    public final static int right = 2131558438;
    public final static int rl_view_rank = 2131558674;
    /**
     * romve_black_but (2131558919) sits between sex_img (2131558918) and mine_black_list_view
     * (2131558920) in the run from item_rl at 2131558906 to message_list at 2131558921. That run
     * also holds comment_rl, the trend_ fields, iv_user, user_info, name_tv, team_img and the
     * message_ fields.
     */
    public final static int romve_black_but = 2131558919;
    public final static int rotateLeft = 2131558539;
    public final static int rotateRight = 2131558540;
    public final static int score_tv = 2131558866;
    public final static int screen = 2131558442;
    public final static int scroll = 2131558427;
    public final static int scrollIndicatorDown = 2131558503;
    public final static int scrollIndicatorUp = 2131558500;
    public final static int scrollView = 2131558501;
    public final static int scrollable = 2131558475;
    public final static int search_badge = 2131558519;
    public final static int search_bar = 2131558518;
    public final static int search_button = 2131558520;
    public final static int search_close_btn = 2131558525;
    public final static int search_edit_frame = 2131558521;
    public final static int search_go_btn = 2131558527;
    public final static int search_mag_icon = 2131558522;
    public final static int search_plate = 2131558523;
    public final static int search_src_text = 2131558524;
    public final static int search_voice_btn = 2131558528;
    public final static int select_alliance_img = 2131558935;
    public final static int select_dialog_listview = 2131558529;
    public final static int select_img = 2131558938;
    /**
     * head_img, nickname_et, sex_man_rl, sex_or_tv, sex_man_img, sex_man_tv, select_man_img,
     * sex_woman_rl, sex_woman_img, sex_woman_tv and select_woman_img run from 2131558939 to
     * 2131558949. alliance_gridview, team_listview and the anchor_row_ block follow directly from
     * 2131558950 to 2131558960.
     */
    public final static int select_man_img = 2131558945;
    public final static int select_tv1 = 2131558720;
    public final static int select_tv2 = 2131558721;
    public final static int select_woman_img = 2131558949;
    public final static int sex_img = 2131558918;
    public final static int sex_man_img = 2131558943;
    public final static int sex_man_rl = 2131558941;
    public final static int sex_man_tv = 2131558944;
    public final static int sex_or_tv = 2131558942;
    public final static int sex_woman_img = 2131558947;
    public final static int sex_woman_rl = 2131558946;
    public final static int sex_woman_tv = 2131558948;
    public final static int share_qq = 2131558727;
    public final static int share_wb = 2131558728;
    public final static int share_weixin = 2131558725;
    public final static int share_weixin_timeline = 2131558726;
    public final static int shortcut = 2131558508;
    public final static int showCustom = 2131558420;
    public final static int showHome = 2131558421;
    public final static int showTitle = 2131558422;
    public final static int snackbar_action = 2131558710;
    public final static int snackbar_text = 2131558709;
    public final static int snap = 2131558428;
    public final static int spacer = 2131558494;
    public final static int split_action_bar = 2131558411;
    public final static int src_atop = 2131558443;
    public final static int src_in = 2131558444;
    public final static int src_over = 2131558445;
    public final static int start = 2131558439;
    public final static int statis_list_view = 2131559003;
    public final static int status_bar_latest_event_content = 2131558924;
    public final static int sub_title = 2131558685;
    public final static int submit_area = 2131558526;
    /**
     * substitution_home_number_tv, substitution_home_tv, substitution_guset_number_tv and
     * substitution_guset_tv take 2131558985 to 2131558988, so the home pair comes first by number
     * while the guset pair comes first by name. The guset spelling has to be used as written to
     * reach these two fields.
     */
    public final static int substitution_guset_number_tv = 2131558987;
    public final static int substitution_guset_tv = 2131558988;
    public final static int substitution_home_number_tv = 2131558985;
    public final static int substitution_home_tv = 2131558986;
    public final static int sv_danmaku = 2131558598;
    public final static int swipe = 2131558881;
    public final static int swipe_container = 2131558602;
    public final static int swipe_refresh = 2131558766;
    public final static int switch_danmu = 2131558599;
    public final static int tabMode = 2131558416;
    public final static int team_img = 2131558912;
    public final static int team_listview = 2131558951;
    public final static int team_name_tv = 2131558937;
    public final static int text = 2131558931;
    public final static int text2 = 2131558929;
    public final static int textSpacerNoButtons = 2131558502;
    public final static int text_box = 2131558832;
    public final static int time = 2131558927;
    public final static int time_count_tv = 2131558623;
    public final static int title = 2131558492;
    /**
     * title_left_img, title_left_but, title_content_tv and title_right_tv are 2131559004 to
     * 2131559007. toast_rl, toast_img and toast_tv follow at 2131559008 to 2131559010, and
     * statis_list_view (2131559003) precedes them directly.
     */
    public final static int title_content_tv = 2131559006;
    public final static int title_left_but = 2131559005;
    public final static int title_left_img = 2131559004;
    public final static int title_right_tv = 2131559007;
    public final static int title_rl = 2131558530;
    public final static int title_template = 2131558497;
    public final static int toast_img = 2131559009;
    public final static int toast_rl = 2131559008;
    public final static int toast_tv = 2131559010;
    public final static int toolbar = 2131558689;
    public final static int toolbar_title_center = 2131558690;
    public final static int top = 2131558440;
    public final static int topPanel = 2131558496;
    public final static int top_bar = 2131558589;
    public final static int top_but = 2131558883;
    public final static int top_line = 2131558989;
    public final static int total_bottom_line = 2131559002;
    /**
     * total_scoring_rl, total_scoring_home_tv, total_scoring_tv, total_scoring_guest_tv,
     * total_scoring_left_line, total_scoring_right_line and total_bottom_line take 2131558996 to
     * 2131559002 in that order. This places total_scoring_tv between the home and guest fields,
     * unlike their name order.
     */
    public final static int total_scoring_guest_tv = 2131558999;
    public final static int total_scoring_home_tv = 2131558997;
    public final static int total_scoring_left_line = 2131559000;
    public final static int total_scoring_right_line = 2131559001;
    public final static int total_scoring_rl = 2131558996;
    public final static int total_scoring_tv = 2131558998;
    public final static int trend_content_rl = 2131558908;
    public final static int trend_content_tv = 2131558916;
    public final static int trend_contnt_img = 2131558915;
    public final static int triangle = 2131558477;
    public final static int tv_amount = 2131558604;
    public final static int tv_cancel = 2131558643;
    public final static int tv_charge = 2131558847;
    public final static int tv_chatcontent = 2131558658;
    public final static int tv_comment = 2131558680;
    public final static int tv_content = 2131558605;
    public final static int tv_counter = 2131558597;
    public final static int tv_init = 2131558885;
    public final static int tv_ok = 2131558644;
    public final static int tv_reward = 2131558682;
    public final static int tv_reward_rank = 2131558677;
    public final static int tv_tip = 2131558659;
    public final static int tv_url = 2131558580;
    public final static int tv_username = 2131558657;
    public final static int tv_view_rank = 2131558676;
    public final static int txtDiscard = 2131558538;
    public final static int txtSave = 2131558541;
    /**
     * umeng_common_icon_view, umeng_common_notification_controller,
     * umeng_common_rich_notification_continue, umeng_common_rich_notification_cancel,
     * umeng_common_notification, umeng_common_title, umeng_common_progress_text and
     * umeng_common_progress_bar run from 2131559011 to 2131559018. umeng_fb_container opens the
     * next block at 2131559019.
     */
    public final static int umeng_common_icon_view = 2131559011;
    public final static int umeng_common_notification = 2131559015;
    public final static int umeng_common_notification_controller = 2131559012;
    public final static int umeng_common_progress_bar = 2131559018;
    public final static int umeng_common_progress_text = 2131559017;
    public final static int umeng_common_rich_notification_cancel = 2131559014;
    public final static int umeng_common_rich_notification_continue = 2131559013;
    public final static int umeng_common_title = 2131559016;
    public final static int umeng_fb_action_collapse = 2131559027;
    public final static int umeng_fb_audio_dialog_count_down_tag_tv = 2131559025;
    public final static int umeng_fb_audio_dialog_count_down_tv = 2131559023;
    public final static int umeng_fb_audio_dialog_count_tv = 2131559024;
    public final static int umeng_fb_audio_dialog_layout = 2131559022;
    public final static int umeng_fb_contact_spinner = 2131559038;
    public final static int umeng_fb_contact_title = 2131559026;
    public final static int umeng_fb_container = 2131559019;
    public final static int umeng_fb_help_pager = 2131559021;
    public final static int umeng_fb_help_tabs = 2131559020;
    public final static int umeng_fb_image_detail_imageview = 2131559034;
    public final static int umeng_fb_input_layout = 2131559035;
    public final static int umeng_fb_keyboard_tag_btn = 2131559045;
    public final static int umeng_fb_plus_btn = 2131559042;
    public final static int umeng_fb_question = 2131559033;
    public final static int umeng_fb_record_btn = 2131559046;
    public final static int umeng_fb_record_tag_btn = 2131559041;
    public final static int umeng_fb_reply_audio_duration = 2131559050;
    public final static int umeng_fb_reply_audio_layout = 2131559048;
    public final static int umeng_fb_reply_audio_play_anim = 2131559049;
    public final static int umeng_fb_reply_content = 2131559053;
    public final static int umeng_fb_reply_content_layout = 2131559047;
    public final static int umeng_fb_reply_date = 2131559051;
    public final static int umeng_fb_reply_image = 2131559054;
    public final static int umeng_fb_reply_item_view_line = 2131559037;
    public final static int umeng_fb_reply_item_view_tag = 2131559036;
    public final static int umeng_fb_reply_list = 2131559032;
    public final static int umeng_fb_resend = 2131559052;
    public final static int umeng_fb_send_btn = 2131559039;
    public final static int umeng_fb_send_content = 2131559040;
    public final static int umeng_fb_send_layout = 2131559029;
    public final static int umeng_fb_spinnerTarget = 2131559028;
    public final static int umeng_fb_swipe_container = 2131559031;
    public final static int umeng_fb_welcome_info = 2131559055;
    /**
     * umeng_update_frame, umeng_update_wifi_indicator, umeng_update_id_close,
     * umeng_update_content, umeng_update_id_check, umeng_update_id_ok, umeng_update_id_cancel and
     * umeng_update_id_ignore take 2131559056 to 2131559063. agreement_tv, user_personal_list,
     * grogress and webview continue the count to 2131559067.
     */
    public final static int umeng_update_content = 2131559059;
    public final static int umeng_update_frame = 2131559056;
    public final static int umeng_update_id_cancel = 2131559062;
    public final static int umeng_update_id_check = 2131559060;
    public final static int umeng_update_id_close = 2131559058;
    public final static int umeng_update_id_ignore = 2131559063;
    public final static int umeng_update_id_ok = 2131559061;
    public final static int umeng_update_wifi_indicator = 2131559057;
    public final static int underline = 2131558478;
    public final static int up = 2131558412;
    public final static int useLogo = 2131558423;
    public final static int user_info = 2131558910;
    public final static int user_name = 2131558853;
    public final static int user_personal_list = 2131559065;
    public final static int user_signature_count_tv = 2131558984;
    public final static int user_signature_et = 2131558983;
    public final static int video_black_bg = 2131558631;
    public final static int video_black_rl = 2131558630;
    public final static int video_box = 2131558588;
    public final static int video_list = 2131558542;
    public final static int video_network_rl = 2131558636;
    public final static int video_network_tv = 2131558637;
    public final static int video_other_rl = 2131558629;
    public final static int video_placeholder = 2131558846;
    public final static int video_view = 2131558590;
    public final static int view_offset_helper = 2131558413;
    /**
     * Fields with pager-like names each have their own value: viewpager 2131558596,
     * anchor_list_view_pager 2131558619, app_ViewPager 2131558645, rank_viewpager 2131558807,
     * home_viewpager 2131558819 and login_and_regist_viewpager 2131558895. Likewise webview
     * (2131559067) and wv_web (2131558585) are two separate numbers.
     */
    public final static int viewpager = 2131558596;
    public final static int visible = 2131558469;
    public final static int webview = 2131559067;
    public final static int width = 2131558471;
    public final static int withText = 2131558467;
    public final static int wrap_content = 2131558476;
    public final static int wv_web = 2131558585;
    /**
     * xlistview_footer_content, xlistview_footer_progressbar and xlistview_footer_hint_textview
     * take 2131559068 to 2131559070. xlistview_header_content, xlistview_header_text,
     * xlistview_header_hint_textview, xlistview_header_time, xlistview_header_arrow and
     * xlistview_header_progressbar continue from 2131559071 to 2131559076, directly below the
     * three action_ menu values.
     */
    public final static int xlistview_footer_content = 2131559068;
    public final static int xlistview_footer_hint_textview = 2131559070;
    public final static int xlistview_footer_progressbar = 2131559069;
    public final static int xlistview_header_arrow = 2131559075;
    public final static int xlistview_header_content = 2131559071;
    public final static int xlistview_header_hint_textview = 2131559073;
    public final static int xlistview_header_progressbar = 2131559076;
    public final static int xlistview_header_text = 2131559072;
    public final static int xlistview_header_time = 2131559074;
    /**
     * zaf (2131558675) lies between rl_view_rank (2131558674) and tv_view_rank (2131558676), in a
     * run from box_award at 2131558669 to toolbar_title_center at 2131558690. That run also holds
     * tv_reward_rank, box_btn, ll_comment, tv_comment, ll_reward, tv_reward, common_list_empty,
     * empty_tv, sub_title, image2, btn_toggle, common_load_more and toolbar.
     */
    public final static int zaf = 2131558675;
    public final static int zan_count_tv = 2131558555;
    public final static int zan_list_view = 2131558809;
    /**
     * zan_sign_img closes the listing. From about_agreement_rl to here there are 680 fields, and
     * the range 2131558400 to 2131559079 holds exactly 680 integers. If no two fields share a
     * value, every number in that range is taken, and a new field with a fresh value would have to
     * fall outside it.
     */
    public final static int zan_sign_img = 2131558554;
}
