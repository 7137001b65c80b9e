/*
 * Maps each drawable resource name to a distinct int ID that Android resource calls such as
 * setImageResource or getDrawable take in place of the name. The class holds only public static
 * final int fields with literal values, so it has no state, no methods and no required call order.
 * Every value begins with 0x7f08, and the last four hex digits rise by exactly one from field to
 * field in the order the names sort. Because each field is a compile-time constant, javac copies
 * the number into every class that reads it.
 */
package ir.mimelin.android;

/**
 * Declared final with only static members, so nothing here is meant to be instantiated or
 * extended. The dollar sign is a legal Java identifier character, which lets the name stand as
 * written. Callers only read the constants. Since the values are inlined into their bytecode,
 * editing a number here does not reach already compiled callers until they are recompiled. Any
 * caller that stored the old literal would then point at a different drawable.
 */
public final class R$drawable {
    /**
     * The lowest value in the class. 0x7f080010 minus the shared 0x7f080000 base leaves 0x10, or
     * 16. The last field, x_mark at 0x7f0801ce, leaves 0x1ce, or 462, and 462 − 16 + 1 = 447,
     * which is exactly the number of fields. The run from here to the end therefore has no gaps
     * and no repeats.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080010;
    public static final int abc_action_bar_item_background_material = 0x7f080011;
    public static final int abc_btn_borderless_material = 0x7f080012;
    public static final int abc_btn_check_material = 0x7f080013;
    /**
     * The trailing _000 and _015 are zero-padded to the same width, so plain character order and
     * numeric order agree. 000 sorts before 015, and the values follow as 0x14 then 0x15.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080014;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080015;
    public static final int abc_btn_colored_material = 0x7f080016;
    public static final int abc_btn_default_mtrl_shape = 0x7f080017;
    public static final int abc_btn_radio_material = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080019;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001a;
    /**
     * The same padding rule holds for five-digit suffixes. 00001 and 00012 compare digit by digit
     * and keep 1 before 12, giving 0x1b and 0x1c.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001c;
    public static final int abc_cab_background_internal_bg = 0x7f08001d;
    public static final int abc_cab_background_top_material = 0x7f08001e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001f;
    public static final int abc_control_background_material = 0x7f080020;
    public static final int abc_dialog_material_background = 0x7f080021;
    public static final int abc_edit_text_material = 0x7f080022;
    public static final int abc_ic_ab_back_material = 0x7f080023;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080024;
    public static final int abc_ic_clear_material = 0x7f080025;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_go_search_api_material = 0x7f080027;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080028;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080029;
    public static final int abc_ic_menu_overflow_material = 0x7f08002a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002d;
    public static final int abc_ic_search_api_material = 0x7f08002e;
    /**
     * The size suffixes 16dp, 36dp and 48dp all have two digits, so character order matches size
     * order here. The half-star names that follow sort after every black-star name because 'b'
     * (black) comes before 'h' (half) at the first differing character.
     */
    public static final int abc_ic_star_black_16dp = 0x7f08002f;
    public static final int abc_ic_star_black_36dp = 0x7f080030;
    public static final int abc_ic_star_black_48dp = 0x7f080031;
    public static final int abc_ic_star_half_black_16dp = 0x7f080032;
    public static final int abc_ic_star_half_black_36dp = 0x7f080033;
    public static final int abc_ic_star_half_black_48dp = 0x7f080034;
    public static final int abc_ic_voice_search_api_material = 0x7f080035;
    public static final int abc_item_background_holo_dark = 0x7f080036;
    public static final int abc_item_background_holo_light = 0x7f080037;
    public static final int abc_list_divider_material = 0x7f080038;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080039;
    public static final int abc_list_focused_holo = 0x7f08003a;
    public static final int abc_list_longpressed_holo = 0x7f08003b;
    public static final int abc_list_pressed_holo_dark = 0x7f08003c;
    public static final int abc_list_pressed_holo_light = 0x7f08003d;
    /**
     * A long name that shares its start with a shorter one sorts after it when the shorter one is
     * a full prefix. abc_list_selector_background_transition_holo_dark (0x3e) therefore still
     * precedes abc_list_selector_disabled_holo_dark (0x40), since 'b' < 'd' at the first
     * difference.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003e;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08003f;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080040;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080041;
    public static final int abc_list_selector_holo_dark = 0x7f080042;
    public static final int abc_list_selector_holo_light = 0x7f080043;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080044;
    public static final int abc_popup_background_mtrl_mult = 0x7f080045;
    public static final int abc_ratingbar_indicator_material = 0x7f080046;
    public static final int abc_ratingbar_material = 0x7f080047;
    public static final int abc_ratingbar_small_material = 0x7f080048;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080049;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004a;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004b;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004c;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_seekbar_thumb_material = 0x7f08004e;
    public static final int abc_seekbar_tick_mark_material = 0x7f08004f;
    public static final int abc_seekbar_track_material = 0x7f080050;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080051;
    public static final int abc_spinner_textfield_background_material = 0x7f080052;
    public static final int abc_switch_thumb_material = 0x7f080053;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080054;
    public static final int abc_tab_indicator_material = 0x7f080055;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080056;
    public static final int abc_text_cursor_material = 0x7f080057;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080058;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080059;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005a;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005b;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005c;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005d;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005e;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08005f;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080060;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080061;
    public static final int abc_textfield_search_material = 0x7f080062;
    /**
     * The last abc_-prefixed entry. The next name starts "av", which follows "ab" because 'v' >
     * 'b'. Its value, 0x64, is exactly one above 0x63, so the sequence continues unbroken across
     * the change of prefix.
     */
    public static final int abc_vector_test = 0x7f080063;
    public static final int avd_hide_password = 0x7f080064;
    public static final int avd_show_password = 0x7f080065;
    public static final int back = 0x7f080066;
    public static final int back_arrow_btn = 0x7f080067;
    public static final int back_arrow_to_cross = 0x7f080068;
    public static final int back_circle_red = 0x7f080069;
    public static final int badge_bg = 0x7f08006a;
    public static final int bank_ansar_pec = 0x7f08006b;
    public static final int bank_ayande_pec = 0x7f08006c;
    public static final int bank_dey_pec = 0x7f08006d;
    public static final int bank_eghtesad_novin_pec = 0x7f08006e;
    public static final int bank_etebarie_tosee_pec = 0x7f08006f;
    public static final int bank_gardeshgari_pec = 0x7f080070;
    public static final int bank_gh_mehr = 0x7f080071;
    public static final int bank_ghavamin_pec = 0x7f080072;
    public static final int bank_hekmat_pec = 0x7f080073;
    public static final int bank_iran_zamin_pec = 0x7f080074;
    public static final int bank_karafarin_pec = 0x7f080075;
    public static final int bank_keshavarzi_pec = 0x7f080076;
    public static final int bank_khavar_pec = 0x7f080077;
    public static final int bank_kosar_pec = 0x7f080078;
    public static final int bank_maskan_pec = 0x7f080079;
    public static final int bank_mehr_pec = 0x7f08007a;
    public static final int bank_melal_pec = 0x7f08007b;
    public static final int bank_meli_iran_pec = 0x7f08007c;
    public static final int bank_mellat_pec = 0x7f08007d;
    public static final int bank_parsian_pec = 0x7f08007e;
    public static final int bank_pasargad_pec = 0x7f08007f;
    public static final int bank_post_nabk_pec = 0x7f080080;
    public static final int bank_refah_pec = 0x7f080081;
    public static final int bank_resalat_pec = 0x7f080082;
    public static final int bank_saderat_pec = 0x7f080083;
    public static final int bank_saman_pec = 0x7f080084;
    public static final int bank_sanaat_o_maadan_pec = 0x7f080085;
    public static final int bank_sarmaye_pec = 0x7f080086;
    public static final int bank_sepah_pec = 0x7f080087;
    public static final int bank_shahr_pec = 0x7f080088;
    public static final int bank_sina_pec = 0x7f080089;
    public static final int bank_tat_pec = 0x7f08008a;
    public static final int bank_tejarat_pec = 0x7f08008b;
    public static final int bank_toose_taavon_pec = 0x7f08008c;
    public static final int bank_tosee_saderat_pec = 0x7f08008d;
    /**
     * bg_ follows the whole bank_ group because the second characters compare 'a' < 'g'. Its value
     * 0x8e is one more than the last bank_ entry, 0x8d.
     */
    public static final int bg_dialog = 0x7f08008e;
    public static final int bg_loading_gradient = 0x7f08008f;
    public static final int bill_elc_pec = 0x7f080090;
    public static final int bill_gaz_pec = 0x7f080091;
    public static final int bill_jarime_pec = 0x7f080092;
    public static final int bill_mci_pec = 0x7f080093;
    public static final int bill_shahrdari_pec = 0x7f080094;
    public static final int bill_telecom_pec = 0x7f080095;
    public static final int bill_water_pec = 0x7f080096;
    /**
     * border_logo_pec sorts after bill_water_pec ('i' < 'o' in the second character) and before
     * bottom_navigation_colors ("bor" < "bot").
     */
    public static final int border_logo_pec = 0x7f080097;
    public static final int bottom_navigation_colors = 0x7f080098;
    public static final int buy_tag_pec = 0x7f080099;
    public static final int card_icon = 0x7f08009a;
    public static final int card_information_bg = 0x7f08009b;
    public static final int card_information_title_bg = 0x7f08009c;
    public static final int certificate = 0x7f08009d;
    public static final int common_full_open_on_phone = 0x7f08009e;
    /**
     * The entries in this group differ only by suffix. A bare name such as ..._icon_dark (0x9f)
     * comes before ..._icon_dark_focused (0xa0), because a name that is a prefix of another sorts
     * first.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f08009f;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800a0;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800a1;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800a2;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0800a3;
    public static final int common_google_signin_btn_icon_light = 0x7f0800a4;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800a5;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800a6;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800a7;
    public static final int common_google_signin_btn_text_dark = 0x7f0800a8;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0800a9;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0800aa;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ab;
    public static final int common_google_signin_btn_text_disabled = 0x7f0800ac;
    public static final int common_google_signin_btn_text_light = 0x7f0800ad;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0800ae;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0800af;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800b0;
    /**
     * company_img_placeholder comes right after the common_ entries because at the fourth
     * character 'm' < 'p'. The run then continues with cross_to_back_arrow at 0xb2.
     */
    public static final int company_img_placeholder = 0x7f0800b1;
    public static final int cross_to_back_arrow = 0x7f0800b2;
    public static final int default_bank_pec = 0x7f0800b3;
    public static final int delete_icon = 0x7f0800b4;
    public static final int design_bottom_navigation_item_background = 0x7f0800b5;
    public static final int design_fab_background = 0x7f0800b6;
    public static final int design_ic_visibility = 0x7f0800b7;
    public static final int design_ic_visibility_off = 0x7f0800b8;
    public static final int design_password_eye = 0x7f0800b9;
    public static final int design_snackbar_background = 0x7f0800ba;
    public static final int dialog_bg_pec = 0x7f0800bb;
    public static final int dialog_button_bg_pec = 0x7f0800bc;
    public static final int dialog_button_cancle_bg_pec = 0x7f0800bd;
    public static final int dialog_shadow = 0x7f0800be;
    public static final int dialogclose_pec = 0x7f0800bf;
    public static final int drawable_circle = 0x7f0800c0;
    public static final int example_doc_pic = 0x7f0800c1;
    public static final int exit_button_image_pec = 0x7f0800c2;
    public static final int exit_shape_pec = 0x7f0800c3;
    /**
     * field_carret_empty is spelled as shown. Calling code must match this exact identifier, since
     * the constant name is the only handle for the drawable.
     */
    public static final int field_carret_empty = 0x7f0800c4;
    public static final int fragmentation_help = 0x7f0800c5;
    public static final int fragmentation_ic_expandable = 0x7f0800c6;
    public static final int fragmentation_ic_right = 0x7f0800c7;
    public static final int fragmentation_ic_stack = 0x7f0800c8;
    public static final int googleg_disabled_color_18 = 0x7f0800c9;
    public static final int googleg_standard_color_18 = 0x7f0800ca;
    public static final int header_shadow = 0x7f0800cb;
    public static final int header_shadow_reverse = 0x7f0800cc;
    /**
     * Start of the ic_-prefixed entries. They fill every line from here through 342, which is 342
     * − 194 + 1 = 149 constants, with values 0xcd through 0x161.
     */
    public static final int ic_accident = 0x7f0800cd;
    public static final int ic_airplane_thin_24 = 0x7f0800ce;
    public static final int ic_aparat = 0x7f0800cf;
    /**
     * The _18 and _24 suffixes are plain parts of the name and play no role in the value. The
     * ordering inside the ic_ block depends only on the characters before them, e.g.
     * ic_arrow_down_18 (0xd0) precedes ic_arrow_left_18 (0xd1) because 'd' < 'l'.
     */
    public static final int ic_arrow_down_18 = 0x7f0800d0;
    public static final int ic_arrow_left_18 = 0x7f0800d1;
    public static final int ic_avatar = 0x7f0800d2;
    public static final int ic_back_right_24 = 0x7f0800d3;
    public static final int ic_backspace_pec = 0x7f0800d4;
    public static final int ic_backward = 0x7f0800d5;
    public static final int ic_badge_24 = 0x7f0800d6;
    public static final int ic_banklogo_ansar = 0x7f0800d7;
    public static final int ic_banklogo_ayandeh = 0x7f0800d8;
    public static final int ic_banklogo_dey = 0x7f0800d9;
    public static final int ic_banklogo_eghtesadnovin = 0x7f0800da;
    public static final int ic_banklogo_gardeshgari = 0x7f0800db;
    public static final int ic_banklogo_ghavamin = 0x7f0800dc;
    public static final int ic_banklogo_hekmat = 0x7f0800dd;
    public static final int ic_banklogo_iranzamin = 0x7f0800de;
    public static final int ic_banklogo_karafarin = 0x7f0800df;
    public static final int ic_banklogo_keshavarzi = 0x7f0800e0;
    public static final int ic_banklogo_khavarmiane = 0x7f0800e1;
    public static final int ic_banklogo_kowsar = 0x7f0800e2;
    public static final int ic_banklogo_maskan = 0x7f0800e3;
    public static final int ic_banklogo_mehr = 0x7f0800e4;
    /**
     * ic_banklogo_mehr (0xe4) sorts before ic_banklogo_mehreghtesad (0xe5) because the shorter
     * name is a prefix of the longer one.
     */
    public static final int ic_banklogo_mehreghtesad = 0x7f0800e5;
    public static final int ic_banklogo_melal = 0x7f0800e6;
    public static final int ic_banklogo_mellat = 0x7f0800e7;
    public static final int ic_banklogo_melli = 0x7f0800e8;
    public static final int ic_banklogo_parsian = 0x7f0800e9;
    public static final int ic_banklogo_pasargad = 0x7f0800ea;
    public static final int ic_banklogo_postbankiran = 0x7f0800eb;
    public static final int ic_banklogo_refah = 0x7f0800ec;
    public static final int ic_banklogo_resalat = 0x7f0800ed;
    public static final int ic_banklogo_saderat = 0x7f0800ee;
    public static final int ic_banklogo_saman = 0x7f0800ef;
    public static final int ic_banklogo_sanatvamadan = 0x7f0800f0;
    public static final int ic_banklogo_sarmaye = 0x7f0800f1;
    public static final int ic_banklogo_sepah = 0x7f0800f2;
    public static final int ic_banklogo_shahr = 0x7f0800f3;
    public static final int ic_banklogo_sina = 0x7f0800f4;
    public static final int ic_banklogo_tejarat = 0x7f0800f5;
    public static final int ic_banklogo_tosee = 0x7f0800f6;
    public static final int ic_banklogo_toseesaderat = 0x7f0800f7;
    public static final int ic_banklogo_toseetaavon = 0x7f0800f8;
    public static final int ic_barcode_24 = 0x7f0800f9;
    public static final int ic_barcode_thin_24 = 0x7f0800fa;
    public static final int ic_bin_24 = 0x7f0800fb;
    public static final int ic_body_adult_24 = 0x7f0800fc;
    public static final int ic_body_child_24 = 0x7f0800fd;
    public static final int ic_body_infant_24 = 0x7f0800fe;
    public static final int ic_calendar_24 = 0x7f0800ff;
    public static final int ic_cancel = 0x7f080100;
    public static final int ic_car_body = 0x7f080101;
    public static final int ic_car_thin_24 = 0x7f080102;
    public static final int ic_card_24 = 0x7f080103;
    public static final int ic_card_transfer_thin_24 = 0x7f080104;
    public static final int ic_cards_thin_24 = 0x7f080105;
    public static final int ic_cellular_thin_24 = 0x7f080106;
    public static final int ic_charity_24 = 0x7f080107;
    public static final int ic_check_24 = 0x7f080108;
    public static final int ic_check_all_24 = 0x7f080109;
    public static final int ic_check_pec = 0x7f08010a;
    /**
     * The circle icons are ordered by the word after ic_circle_: attention, clock, cross, tick,
     * xcross. The final entry, ic_circle_xcross_outline_red_18, follows
     * ic_circle_xcross_outline_18 because at the first differing character '1' (0x31) is less than
     * 'r'.
     */
    public static final int ic_circle_attention_outline_18 = 0x7f08010b;
    public static final int ic_circle_clock_outline_18 = 0x7f08010c;
    public static final int ic_circle_cross_fat_18 = 0x7f08010d;
    public static final int ic_circle_tick_outline_18 = 0x7f08010e;
    public static final int ic_circle_xcross_outline_18 = 0x7f08010f;
    public static final int ic_circle_xcross_outline_red_18 = 0x7f080110;
    public static final int ic_close = 0x7f080111;
    public static final int ic_contact_24 = 0x7f080112;
    public static final int ic_copy_24 = 0x7f080113;
    public static final int ic_cross_24 = 0x7f080114;
    public static final int ic_dana_insurance = 0x7f080115;
    public static final int ic_dash_24 = 0x7f080116;
    public static final int ic_delall = 0x7f080117;
    public static final int ic_direct_charge_thin_24 = 0x7f080118;
    public static final int ic_download_24 = 0x7f080119;
    public static final int ic_drop_down_arrow_24 = 0x7f08011a;
    /**
     * earhquake is spelled as shown. Any reference has to use this exact spelling to compile.
     */
    public static final int ic_earhquake_insurance = 0x7f08011b;
    public static final int ic_edit_24 = 0x7f08011c;
    public static final int ic_education_thin_24 = 0x7f08011d;
    public static final int ic_error_pec = 0x7f08011e;
    public static final int ic_fav_24 = 0x7f08011f;
    public static final int ic_fav_thin_24 = 0x7f080120;
    public static final int ic_filter_24 = 0x7f080121;
    public static final int ic_filter_xcross_24 = 0x7f080122;
    public static final int ic_fire_firstaidbox_thin_24 = 0x7f080123;
    public static final int ic_fire_thin_24 = 0x7f080124;
    public static final int ic_flight_24 = 0x7f080125;
    public static final int ic_flight_landing_24 = 0x7f080126;
    public static final int ic_flight_take_off_24 = 0x7f080127;
    public static final int ic_heart_24 = 0x7f080128;
    public static final int ic_hi_five_24 = 0x7f080129;
    public static final int ic_house_fire = 0x7f08012a;
    public static final int ic_instagram = 0x7f08012b;
    public static final int ic_insurance_profile_thin_24 = 0x7f08012c;
    public static final int ic_life_insurance = 0x7f08012d;
    public static final int ic_logo = 0x7f08012e;
    public static final int ic_logo_24 = 0x7f08012f;
    public static final int ic_logo_mono_white = 0x7f080130;
    public static final int ic_logo_text = 0x7f080131;
    public static final int ic_message_24 = 0x7f080132;
    public static final int ic_mobile_thin_24 = 0x7f080133;
    public static final int ic_money_24 = 0x7f080134;
    public static final int ic_money_in_thin_24 = 0x7f080135;
    public static final int ic_money_out_thin_24 = 0x7f080136;
    public static final int ic_more_24 = 0x7f080137;
    public static final int ic_more_info = 0x7f080138;
    public static final int ic_motor = 0x7f080139;
    /**
     * The ic_mtrl_ entries follow ic_motor because "mo" < "mt". They precede
     * ic_muslim_moon_thin_24 because 't' < 'u' at the third letter after the prefix.
     */
    public static final int ic_mtrl_chip_checked_black = 0x7f08013a;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08013b;
    public static final int ic_mtrl_chip_close_circle = 0x7f08013c;
    public static final int ic_muslim_moon_thin_24 = 0x7f08013d;
    public static final int ic_my_insurances = 0x7f08013e;
    public static final int ic_navigate_before = 0x7f08013f;
    public static final int ic_navigate_next = 0x7f080140;
    /**
     * The operator icons come in pairs that differ only by a trailing colour word. The shorter
     * name always takes the lower value, e.g. 0x141 before 0x142.
     */
    public static final int ic_operator_hamrah_aval_24 = 0x7f080141;
    public static final int ic_operator_hamrah_aval_black_24 = 0x7f080142;
    public static final int ic_operator_irancell_24 = 0x7f080143;
    public static final int ic_operator_irancell_black_24 = 0x7f080144;
    public static final int ic_operator_mokhaberat_24 = 0x7f080145;
    public static final int ic_operator_rightel_24 = 0x7f080146;
    public static final int ic_operator_rightel_white_24 = 0x7f080147;
    public static final int ic_people_24 = 0x7f080148;
    public static final int ic_personal_insurance = 0x7f080149;
    public static final int ic_pin_code_thin_24 = 0x7f08014a;
    public static final int ic_profile_24 = 0x7f08014b;
    public static final int ic_recently = 0x7f08014c;
    public static final int ic_refresh_pec = 0x7f08014d;
    /**
     * circual is spelled as shown. Like every other name here, it must be used verbatim.
     */
    public static final int ic_repeat_circual_24 = 0x7f08014e;
    public static final int ic_revival_24 = 0x7f08014f;
    public static final int ic_safe_flight = 0x7f080150;
    public static final int ic_screenshot = 0x7f080151;
    public static final int ic_share_24 = 0x7f080152;
    public static final int ic_simcard_24 = 0x7f080153;
    public static final int ic_social_insurance = 0x7f080154;
    public static final int ic_sort_descender_24 = 0x7f080155;
    public static final int ic_super_24 = 0x7f080156;
    public static final int ic_suplementary_insurance = 0x7f080157;
    public static final int ic_support_24 = 0x7f080158;
    public static final int ic_swap_vertical_24 = 0x7f080159;
    public static final int ic_telegram = 0x7f08015a;
    public static final int ic_ticket_24 = 0x7f08015b;
    public static final int ic_transactions_24 = 0x7f08015c;
    public static final int ic_travel_24 = 0x7f08015d;
    public static final int ic_twitter = 0x7f08015e;
    public static final int ic_umbrella_24 = 0x7f08015f;
    public static final int ic_web = 0x7f080160;
    /**
     * The last ic_ entry, at 0x161. The following name starts "in", and 'n' > 'c' at the second
     * character, so it takes 0x162.
     */
    public static final int ic_xcross_24 = 0x7f080161;
    public static final int indigo_button_bg = 0x7f080162;
    public static final int item_background = 0x7f080163;
    public static final int keyboard_button_bg_pec = 0x7f080164;
    public static final int keyboard_divider_pec = 0x7f080165;
    public static final int landing_bg = 0x7f080166;
    public static final int line_divider = 0x7f080167;
    public static final int list_badge_bg = 0x7f080168;
    /**
     * The numbered load_level names take consecutive values 0x169, 0x16a and 0x16b in digit order.
     * With one-digit suffixes, character order and number order agree.
     */
    public static final int load_level1 = 0x7f080169;
    public static final int load_level2 = 0x7f08016a;
    public static final int load_level3 = 0x7f08016b;
    public static final int logo_disasters = 0x7f08016c;
    public static final int logo_health_insurance = 0x7f08016d;
    public static final int logo_personal_insurance = 0x7f08016e;
    public static final int logo_vehicle_insurance = 0x7f08016f;
    public static final int mci = 0x7f080170;
    public static final int mci_logo = 0x7f080171;
    /**
     * Within the md_ group each plain name precedes its _dark variant, e.g. md_btn_selected 0x172
     * then md_btn_selected_dark 0x173, because a full prefix sorts first.
     */
    public static final int md_btn_selected = 0x7f080172;
    public static final int md_btn_selected_dark = 0x7f080173;
    public static final int md_btn_selector = 0x7f080174;
    public static final int md_btn_selector_dark = 0x7f080175;
    public static final int md_btn_selector_ripple = 0x7f080176;
    public static final int md_btn_selector_ripple_dark = 0x7f080177;
    public static final int md_btn_shape = 0x7f080178;
    public static final int md_item_selected = 0x7f080179;
    public static final int md_item_selected_dark = 0x7f08017a;
    public static final int md_nav_back = 0x7f08017b;
    public static final int md_selector = 0x7f08017c;
    public static final int md_selector_dark = 0x7f08017d;
    public static final int md_transparent = 0x7f08017e;
    public static final int mpl_cancel_pay_btn = 0x7f08017f;
    public static final int mpl_pay_btn = 0x7f080180;
    public static final int mpl_txt_bg = 0x7f080181;
    /**
     * mtn and mtn_logo sort before mtrl_snackbar_background because at the third character 'n' <
     * 'r'. The bare name again precedes its suffixed form: 0x182, then 0x183.
     */
    public static final int mtn = 0x7f080182;
    public static final int mtn_logo = 0x7f080183;
    public static final int mtrl_snackbar_background = 0x7f080184;
    public static final int mtrl_tabs_default_indicator = 0x7f080185;
    public static final int navigation_empty_icon = 0x7f080186;
    /**
     * The notification_ entries follow navigation_empty_icon because 'o' > 'a' at the second
     * character. Inside the group, bg sorts before bg_low, which sorts before bg_low_normal, by
     * the prefix rule.
     */
    public static final int notification_action_background = 0x7f080187;
    public static final int notification_bg = 0x7f080188;
    public static final int notification_bg_low = 0x7f080189;
    public static final int notification_bg_low_normal = 0x7f08018a;
    public static final int notification_bg_low_pressed = 0x7f08018b;
    public static final int notification_bg_normal = 0x7f08018c;
    public static final int notification_bg_normal_pressed = 0x7f08018d;
    public static final int notification_icon_background = 0x7f08018e;
    public static final int notification_template_icon_bg = 0x7f08018f;
    public static final int notification_template_icon_low_bg = 0x7f080190;
    public static final int notification_tile_bg = 0x7f080191;
    public static final int notify_panel_notification_icon_bg = 0x7f080192;
    public static final int parsianlogo_pec = 0x7f080193;
    public static final int pay_button_shape_pec = 0x7f080194;
    public static final int pay_view_bg = 0x7f080195;
    public static final int pay_view_title_bg = 0x7f080196;
    public static final int pec_full_logo = 0x7f080197;
    public static final int pecco_pec = 0x7f080198;
    /**
     * The digit-suffixed names ph1 to ph4 (0x199 to 0x19c) come before ph_card_24 (0x19d), because
     * '1' to '4' (0x31 to 0x34) are all lower than '_' (0x5f).
     */
    public static final int ph1 = 0x7f080199;
    public static final int ph2 = 0x7f08019a;
    public static final int ph3 = 0x7f08019b;
    public static final int ph4 = 0x7f08019c;
    public static final int ph_card_24 = 0x7f08019d;
    public static final int ph_people = 0x7f08019e;
    public static final int price_icon = 0x7f08019f;
    /**
     * The three radio_ operator backgrounds sort by the word after radio_ (irancell, mci,
     * rightel). radio_thumb_bg follows them because 't' is later than each of those first letters.
     */
    public static final int radio_irancell_bg = 0x7f0801a0;
    public static final int radio_mci_bg = 0x7f0801a1;
    public static final int radio_rightel_bg = 0x7f0801a2;
    public static final int radio_thumb_bg = 0x7f0801a3;
    public static final int rightel = 0x7f0801a4;
    public static final int rightel_logo = 0x7f0801a5;
    public static final int round_shape_pec = 0x7f0801a6;
    public static final int rounded_live_gray = 0x7f0801a7;
    public static final int rounded_red = 0x7f0801a8;
    /**
     * selected_slide_indicator (0x1a9) and its counterpart unselected_slide_indicator (0x1ca) are
     * far apart, because ordering is by the first character: 's' here, 'u' there.
     */
    public static final int selected_slide_indicator = 0x7f0801a9;
    public static final int shadow_bg = 0x7f0801aa;
    public static final int shadow_bottom = 0x7f0801ab;
    public static final int shadow_left = 0x7f0801ac;
    public static final int shadow_right = 0x7f0801ad;
    public static final int shaparak_logo_pec = 0x7f0801ae;
    public static final int share_icon = 0x7f0801af;
    public static final int shetab_logo = 0x7f0801b0;
    public static final int sp_edit_txt_bg = 0x7f0801b1;
    public static final int sp_pay_btn_bg = 0x7f0801b2;
    public static final int sp_round_white_bg = 0x7f0801b3;
    public static final int tooltip_frame_dark = 0x7f0801b4;
    public static final int tooltip_frame_light = 0x7f0801b5;
    public static final int transaction_bottomsheet_bg = 0x7f0801b6;
    public static final int ucrop_crop = 0x7f0801b7;
    public static final int ucrop_ic_angle = 0x7f0801b8;
    public static final int ucrop_ic_crop = 0x7f0801b9;
    public static final int ucrop_ic_crop_unselected = 0x7f0801ba;
    public static final int ucrop_ic_cross = 0x7f0801bb;
    public static final int ucrop_ic_done = 0x7f0801bc;
    public static final int ucrop_ic_next = 0x7f0801bd;
    public static final int ucrop_ic_reset = 0x7f0801be;
    public static final int ucrop_ic_rotate = 0x7f0801bf;
    public static final int ucrop_ic_rotate_unselected = 0x7f0801c0;
    public static final int ucrop_ic_scale = 0x7f0801c1;
    public static final int ucrop_ic_scale_unselected = 0x7f0801c2;
    public static final int ucrop_rotate = 0x7f0801c3;
    public static final int ucrop_scale = 0x7f0801c4;
    public static final int ucrop_shadow_upside = 0x7f0801c5;
    public static final int ucrop_vector_ic_crop = 0x7f0801c6;
    /**
     * ucrop_vector_loader (0x1c7) precedes ucrop_vector_loader_animated (0x1c8) by the prefix
     * rule. Both follow ucrop_vector_ic_crop because 'i' < 'l'.
     */
    public static final int ucrop_vector_loader = 0x7f0801c7;
    public static final int ucrop_vector_loader_animated = 0x7f0801c8;
    public static final int ucrop_wrapper_controls_shape = 0x7f0801c9;
    public static final int unselected_slide_indicator = 0x7f0801ca;
    /**
     * wait sorts after unselected_slide_indicator because 'w' > 'u'. It precedes warning_sign
     * because "wai" < "war" ('i' < 'r').
     */
    public static final int wait = 0x7f0801cb;
    public static final int warning_sign = 0x7f0801cc;
    public static final int widget_back = 0x7f0801cd;
    /**
     * The highest value in the class, 0x7f0801ce. It is below Integer.MAX_VALUE (0x7fffffff), so
     * this and every lower constant here is a positive int. None of the 447 values is 0, so a 0
     * held by a caller can never match one of these IDs.
     */
    public static final int x_mark = 0x7f0801ce;
}
