/*
 * Maps each listed name to a fixed int, so other code can pass these small numbers around as keys
 * instead of carrying text. Nothing runs at run time and nothing is shared or mutable: every field
 * is a compile-time constant, and the Java compiler copies such values straight into any class
 * that reads them. Changing a number here therefore reaches a caller only after that caller is
 * recompiled as well. The 1345 values span 2131886080 to 2131887424 and fill that range exactly
 * once, so no two names share a number.
 */
package app.resources2;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated, and its fields are read statically, as in StringIds.cancel. Each field is a
 * constant expression, so it can also serve as a case label in a switch over an int. If two names
 * ever shared a value, a switch that used both as labels would stop compiling.
 */
public final class StringIds {
  /**
   * Holds the lowest value in the table, 2131886080. Outside the reordered stripe_verification
   * block further down, the k-th declaration holds 2131886080 + (k - 1). For example, cancel is
   * the 131st declaration, so it holds 2131886080 + 130 = 2131886210. The field sits ahead of
   * _200_max_characters and the lowercase names, which matches ordering names by character code:
   * uppercase letters come before the underscore, and the underscore comes before lowercase
   * letters.
   */
  public static final int CALDANO_COM = 2131886080;

  /**
   * A Java identifier cannot begin with a digit, so the leading underscore is what makes this name
   * legal. Its value, 2131886081, is exactly one above CALDANO_COM.
   */
  public static final int _200_max_characters = 2131886081;

  /**
   * The a_ names are ordered by the words after the prefix, so a_pass_is_needed_to_reserve
   * (2131886082) comes before a_pronoun_is_a (2131886083). Their values follow that listing order,
   * not any grouping by screen or feature.
   */
  public static final int a_pass_is_needed_to_reserve = 2131886082;

  public static final int a_pronoun_is_a = 2131886083;

  public static final int a_saved_card_on_file_is_required_for_this_purchase = 2131886084;

  /**
   * The abc_ names occupy 27 consecutive values, from 2131886085 here up to 2131886111 at
   * abc_toolbar_collapse_description. Any test that treats an id in that span as belonging to this
   * group relies on the run staying unbroken, which holds only while no other name sorts between
   * these entries.
   */
  public static final int abc_action_bar_home_description = 2131886085;

  public static final int abc_action_bar_up_description = 2131886086;

  public static final int abc_action_menu_overflow_description = 2131886087;

  public static final int abc_action_mode_done = 2131886088;

  public static final int abc_activity_chooser_view_see_all = 2131886089;

  public static final int abc_activitychooserview_choose_application = 2131886090;

  /**
   * The off entry comes before the on entry because "f" sorts before "n". The pair therefore holds
   * 2131886091 and 2131886092, and the same off-then-on order appears at v7_preference_off and
   * v7_preference_on near the end of the table.
   */
  public static final int abc_capital_off = 2131886091;

  public static final int abc_capital_on = 2131886092;

  /**
   * Nine modifier-key shortcut names run from 2131886093 (alt) to 2131886101 (sym), and
   * abc_prepend_shortcut_label follows at 2131886102. The values follow the alphabetical order of
   * the key names, not any order of the keys on a keyboard.
   */
  public static final int abc_menu_alt_shortcut_label = 2131886093;

  public static final int abc_menu_ctrl_shortcut_label = 2131886094;

  public static final int abc_menu_delete_shortcut_label = 2131886095;

  public static final int abc_menu_enter_shortcut_label = 2131886096;

  public static final int abc_menu_function_shortcut_label = 2131886097;

  public static final int abc_menu_meta_shortcut_label = 2131886098;

  public static final int abc_menu_shift_shortcut_label = 2131886099;

  public static final int abc_menu_space_shortcut_label = 2131886100;

  public static final int abc_menu_sym_shortcut_label = 2131886101;

  public static final int abc_prepend_shortcut_label = 2131886102;

  public static final int abc_search_hint = 2131886103;

  public static final int abc_searchview_description_clear = 2131886104;

  public static final int abc_searchview_description_query = 2131886105;

  public static final int abc_searchview_description_search = 2131886106;

  public static final int abc_searchview_description_submit = 2131886107;

  public static final int abc_searchview_description_voice = 2131886108;

  public static final int abc_shareactionprovider_share_with = 2131886109;

  public static final int abc_shareactionprovider_share_with_application = 2131886110;

  public static final int abc_toolbar_collapse_description = 2131886111;

  /**
   * Holds 2131886112, immediately after the last abc_ entry. about_instructor and about_to_delete
   * follow at 2131886113 and 2131886114, because a name that is a prefix of another sorts first.
   */
  public static final int about = 2131886112;

  public static final int about_instructor = 2131886113;

  public static final int about_to_delete = 2131886114;

  public static final int accessory = 2131886115;

  public static final int account = 2131886116;

  /**
   * account_balance (2131886117) and account_balance_limit_text (2131886118) are separate keys
   * that share a prefix, not a base key and an offset. Code that needs the limit text must name
   * the second field; adding 1 to the first only gives the same number because the two are
   * adjacent today.
   */
  public static final int account_balance = 2131886117;

  public static final int account_balance_limit_text = 2131886118;

  public static final int account_deleted = 2131886119;

  public static final int account_deletion = 2131886120;

  public static final int account_title = 2131886121;

  public static final int active = 2131886122;

  public static final int active_membership = 2131886123;

  /**
   * The double underscore is part of the identifier. It sorts ahead of add_a_discount_code
   * (2131886125) because "_" precedes "a", which gives add__card the value 2131886124.
   */
  public static final int add__card = 2131886124;

  public static final int add_a_discount_code = 2131886125;

  public static final int add_a_gift_card_or_discount_code = 2131886126;

  public static final int add_a_new_card = 2131886127;

  public static final int add_credit_card = 2131886128;

  public static final int add_ons = 2131886129;

  /**
   * add_ons_with_count (2131886130) and addons_with_count (2131886136) differ only by an
   * underscore, yet they are distinct fields whose values are six apart. A lookup built from one
   * spelling will not find the other.
   */
  public static final int add_ons_with_count = 2131886130;

  public static final int add_payment_method = 2131886131;

  public static final int add_to_cart = 2131886132;

  public static final int add_to_cart_template = 2131886133;

  public static final int addon_added_to_cart_msg = 2131886134;

  public static final int addon_purchase_success = 2131886135;

  public static final int addons_with_count = 2131886136;

  public static final int address = 2131886137;

  /**
   * address1 (2131886138) and address2_optional (2131886139) are adjacent here. The
   * international_address1 and international_address2 pair sits far away at 2131886514 and
   * 2131886515, because values follow name order rather than meaning.
   */
  public static final int address1 = 2131886138;

  public static final int address2_optional = 2131886139;

  /**
   * Although the name ends in _endpoint, the field holds only the int 2131886140 and carries no
   * address text. The same holds for auth_endpoint, base_endpoint, compliance_endpoint,
   * docs_endpoint, token_endpoint and mariana_stripe_endpoint, each of which is just another key
   * in this table.
   */
  public static final int advertising_endpoint = 2131886140;

  public static final int agreement_consent = 2131886141;

  public static final int agreement_info = 2131886142;

  public static final int agreement_sign_and_finish = 2131886143;

  /**
   * The singular form (2131886144) and the plural form (2131886145) are separate keys. A caller
   * that picks between them must choose by count itself, because nothing in this table links the
   * two.
   */
  public static final int agreement_signature_required = 2131886144;

  public static final int agreement_signatures_required = 2131886145;

  public static final int agreement_signed = 2131886146;

  public static final int agreement_submit_and_continue = 2131886147;

  public static final int agreements_signed = 2131886148;

  public static final int alert_for_this_membership = 2131886149;

  /**
   * At 2131886150 this short name precedes all_class_types, all_classrooms, all_instructors and
   * all_locations_phrase (2131886151 to 2131886154), because a name that is a prefix of another
   * sorts ahead of it.
   */
  public static final int all = 2131886150;

  public static final int all_class_types = 2131886151;

  public static final int all_classrooms = 2131886152;

  public static final int all_instructors = 2131886153;

  public static final int all_locations_phrase = 2131886154;

  public static final int already_reserved = 2131886155;

  public static final int android_version_title = 2131886156;

  /**
   * Holds 2131886157. The name is kept exactly as declared, and like every other entry here it is
   * a plain int key with no behaviour attached.
   */
  public static final int androidx_startup = 2131886157;

  public static final int app_cookie_settings = 2131886158;

  public static final int app_description_msg = 2131886159;

  public static final int app_developer = 2131886160;

  public static final int app_developer_title = 2131886161;

  public static final int app_name = 2131886162;

  public static final int app_name_title = 2131886163;

  public static final int app_privacy_policy = 2131886164;

  /**
   * Holds 2131886165. Other names ending in _behavior are scattered across the table:
   * bottom_sheet_behavior at 2131886189, fab_transformation_scrim_behavior at 2131886454,
   * hide_bottom_view_on_scroll_behavior at 2131886496, searchbar_scrolling_view_behavior at
   * 2131886842 and side_sheet_behavior at 2131886852. This scattering shows that the numbering
   * never clusters entries by suffix or role.
   */
  public static final int appbar_scrolling_view_behavior = 2131886165;

  public static final int apply = 2131886166;

  public static final int apply_balance_to_upcoming_charges = 2131886167;

  public static final int apply_with_count = 2131886168;

  /**
   * auth_endpoint, auth_redirect_scheme and auth_redirect_uri hold 2131886169 to 2131886171. As
   * with the other endpoint-style names, each is only a key, and the value stays the same whatever
   * text it is paired with.
   */
  public static final int auth_endpoint = 2131886169;

  public static final int auth_redirect_scheme = 2131886170;

  public static final int auth_redirect_uri = 2131886171;

  public static final int available = 2131886172;

  public static final int available_spot_icon = 2131886173;

  public static final int b_terms_and_condition = 2131886174;

  public static final int base_endpoint = 2131886175;

  public static final int basic_information = 2131886176;

  public static final int before_you_continue = 2131886177;

  /**
   * Holds 2131886178. The three birthday_ names that follow (body, hooray, title) take 2131886179
   * to 2131886181 in alphabetical order of their final word.
   */
  public static final int birth_date = 2131886178;

  public static final int birthday_body = 2131886179;

  public static final int birthday_hooray = 2131886180;

  public static final int birthday_title = 2131886181;

  public static final int book_a_class = 2131886182;

  public static final int book_a_guest = 2131886183;

  public static final int book_another_class = 2131886184;

  public static final int book_another_person = 2131886185;

  public static final int book_another_person_subtitle = 2131886186;

  public static final int book_your_place_in_one_of_our_classes_now = 2131886187;

  public static final int booked_by = 2131886188;

  /**
   * Holds 2131886189. The bottomsheet_ names written without the underscore follow at 2131886190
   * to 2131886194, so the two spellings are separate keys that happen to sit next to each other
   * only because of name order.
   */
  public static final int bottom_sheet_behavior = 2131886189;

  public static final int bottomsheet_action_collapse = 2131886190;

  public static final int bottomsheet_action_expand = 2131886191;

  public static final int bottomsheet_action_expand_halfway = 2131886192;

  public static final int bottomsheet_drag_handle_clicked = 2131886193;

  public static final int bottomsheet_drag_handle_content_description = 2131886194;

  public static final int buy = 2131886195;

  public static final int buy_an_addon = 2131886196;

  public static final int buy_and_join_waitlist = 2131886197;

  public static final int buy_and_reserve_class = 2131886198;

  public static final int buy_more = 2131886199;

  public static final int buy_one_now = 2131886200;

  public static final int by_providing_your_mobile_number = 2131886201;

  /**
   * Seven call_notification_ names occupy 2131886202 to 2131886208, from answer_action to
   * screening_text. They are contiguous only because no other name sorts between them.
   */
  public static final int call_notification_answer_action = 2131886202;

  public static final int call_notification_answer_video_action = 2131886203;

  public static final int call_notification_decline_action = 2131886204;

  public static final int call_notification_hang_up_action = 2131886205;

  public static final int call_notification_incoming_text = 2131886206;

  public static final int call_notification_ongoing_text = 2131886207;

  public static final int call_notification_screening_text = 2131886208;

  public static final int call_studio = 2131886209;

  /**
   * Holds 2131886210, which is 130 above the base 2131886080, so cancel is the 131st declaration.
   * Similar names remain independent keys with their own numbers: stripe_cancel holds 2131887022,
   * mtrl_picker_cancel holds 2131886644, mtrl_timepicker_cancel holds 2131886684 and yes_cancel
   * holds 2131887403.
   */
  public static final int cancel = 2131886210;

  public static final int cancel_add_on_order = 2131886211;

  public static final int cancel_add_on_order_msg = 2131886212;

  public static final int cancel_order = 2131886213;

  public static final int cancel_reservation = 2131886214;

  public static final int cancellation_confirm_message = 2131886215;

  public static final int cancellation_details_copy = 2131886216;

  public static final int cancellation_details_label = 2131886217;

  public static final int cancelled = 2131886218;

  public static final int cannot_cancel_class_booked_by_other_msg = 2131886219;

  public static final int cannot_cancel_class_in_progress_msg = 2131886220;

  /**
   * caps_okay (2131886221) is unrelated by value to okay (2131886731) and stripe_ok (2131887151).
   * Each spelling is its own key, so a caller has to pick the exact field it wants.
   */
  public static final int caps_okay = 2131886221;

  public static final int card_expires = 2131886222;

  public static final int card_number = 2131886223;

  public static final int cart_button_content_description = 2131886224;

  public static final int cart_summary = 2131886225;

  public static final int change_location = 2131886226;

  public static final int change_password = 2131886227;

  public static final int change_payment = 2131886228;

  public static final int change_spot = 2131886229;

  public static final int change_your_spot = 2131886230;

  public static final int character_counter_content_description = 2131886231;

  public static final int character_counter_overflowed_content_description = 2131886232;

  /**
   * Holds 2131886233, after character_counter_content_description (2131886231) and
   * character_counter_overflowed_content_description (2131886232). The three are adjacent only
   * because they share the prefix.
   */
  public static final int character_counter_pattern = 2131886233;

  public static final int charge_declined_penalty = 2131886234;

  public static final int charge_declined_renewal = 2131886235;

  /**
   * The check_in names run from 2131886236 up to checked_in_with_spot at 2131886246.
   * checkin_front_desk comes next at 2131886247 because "checke" sorts before "checki", which
   * places the unspaced spelling after every checked_ name.
   */
  public static final int check_in = 2131886236;

  public static final int check_in_add_on_title = 2131886237;

  public static final int check_in_dialog_description = 2131886238;

  public static final int check_in_dialog_title = 2131886239;

  public static final int check_in_now = 2131886240;

  public static final int check_in_success_subtitle = 2131886241;

  public static final int check_in_success_title = 2131886242;

  public static final int check_in_success_title2 = 2131886243;

  public static final int check_in_with_spot = 2131886244;

  public static final int checked_in = 2131886245;

  public static final int checked_in_with_spot = 2131886246;

  public static final int checkin_front_desk = 2131886247;

  public static final int checkout = 2131886248;

  public static final int choose_one = 2131886249;

  public static final int city = 2131886250;

  /**
   * class_cancelled (2131886251) and class_cancelled_proper (2131886252) are distinct keys.
   * stat_class_cancelled, at 2131886873, is a third key with a similar name.
   */
  public static final int class_cancelled = 2131886251;

  public static final int class_cancelled_proper = 2131886252;

  public static final int class_completed = 2131886253;

  public static final int class_completed_way_to_go = 2131886254;

  public static final int class_description = 2131886255;

  public static final int class_details = 2131886256;

  public static final int class_full = 2131886257;

  public static final int class_full_msg = 2131886258;

  public static final int class_no_longer_accepting_reservations = 2131886259;

  public static final int class_not_open = 2131886260;

  public static final int class_type = 2131886261;

  public static final int class_types = 2131886262;

  public static final int classes = 2131886263;

  public static final int classes_completed = 2131886264;

  public static final int classes_completed_get_started = 2131886265;

  public static final int classes_completed_way_to_go = 2131886266;

  public static final int classrooms = 2131886267;

  public static final int clear = 2131886268;

  public static final int clear_all_caps = 2131886269;

  public static final int clear_text_end_icon_content_description = 2131886270;

  public static final int client_id = 2131886271;

  public static final int close = 2131886272;

  public static final int close_drawer = 2131886273;

  public static final int close_reserve_bottom_modal_button = 2131886274;

  public static final int close_schedule_filter = 2131886275;

  public static final int close_sheet = 2131886276;

  public static final int clothing = 2131886277;

  public static final int commitment = 2131886278;

  /**
   * The common_google_play_services_ names fill 15 consecutive values, from 2131886279
   * (enable_button) to 2131886293 (wear_update_text). common_open_on_phone and the two
   * common_signin_button_text names continue at 2131886294 to 2131886296.
   */
  public static final int common_google_play_services_enable_button = 2131886279;

  public static final int common_google_play_services_enable_text = 2131886280;

  public static final int common_google_play_services_enable_title = 2131886281;

  public static final int common_google_play_services_install_button = 2131886282;

  public static final int common_google_play_services_install_text = 2131886283;

  public static final int common_google_play_services_install_title = 2131886284;

  public static final int common_google_play_services_notification_channel_name = 2131886285;

  public static final int common_google_play_services_notification_ticker = 2131886286;

  public static final int common_google_play_services_unknown_issue = 2131886287;

  public static final int common_google_play_services_unsupported_text = 2131886288;

  public static final int common_google_play_services_update_button = 2131886289;

  public static final int common_google_play_services_update_text = 2131886290;

  public static final int common_google_play_services_update_title = 2131886291;

  public static final int common_google_play_services_updating_text = 2131886292;

  public static final int common_google_play_services_wear_update_text = 2131886293;

  public static final int common_open_on_phone = 2131886294;

  public static final int common_signin_button_text = 2131886295;

  public static final int common_signin_button_text_long = 2131886296;

  /**
   * Holds 2131886297. completed_purchases and completed_with_count follow at 2131886298 and
   * 2131886299, so the three together sit between common_signin_button_text_long and
   * compliance_endpoint.
   */
  public static final int completed = 2131886297;

  public static final int completed_purchases = 2131886298;

  public static final int completed_with_count = 2131886299;

  public static final int compliance_endpoint = 2131886300;

  /**
   * Holds the int 2131886301 and nothing else. Despite the _key ending, the field carries no key
   * material, only this table's index number. The same applies to client_id (2131886271), scope
   * (2131886839) and tenant_authority (2131887317).
   */
  public static final int config_cat_sdk_key = 2131886301;

  public static final int confirm_password = 2131886302;

  public static final int confirm_purchase = 2131886303;

  public static final int confirm_purchase_join_waitlist = 2131886304;

  public static final int confirm_purchase_reserve_class = 2131886305;

  public static final int cookie_settings_saved = 2131886306;

  public static final int copy = 2131886307;

  public static final int copy_toast_msg = 2131886308;

  public static final int country = 2131886309;

  public static final int country_and_code = 2131886310;

  public static final int country_region = 2131886311;

  public static final int create_account = 2131886312;

  public static final int credit = 2131886313;

  public static final int credit_card = 2131886314;

  public static final int credit_card_placeholder = 2131886315;

  public static final int credit_card_placeholder_fallback = 2131886316;

  public static final int credit_quantity = 2131886317;

  public static final int credit_str = 2131886318;

  public static final int credits = 2131886319;

  /**
   * The csat_ names occupy 22 consecutive values, from 2131886320 (cleanliness) to 2131886341
   * (workout_intensity). Because they are ordered by name, the visibility_ entries (2131886333 to
   * 2131886340) fall between csat_submit and csat_workout_intensity.
   */
  public static final int csat_cleanliness = 2131886320;

  public static final int csat_enjoy_heading = 2131886321;

  public static final int csat_form_assistance = 2131886322;

  public static final int csat_improve_heading = 2131886323;

  public static final int csat_instructor_energy = 2131886324;

  public static final int csat_music = 2131886325;

  public static final int csat_optional_comment = 2131886326;

  /**
   * csat_public (2131886327) and csat_visibility_public_title (2131886339) are different keys 12
   * apart. Matching on the word "public" in a name would select both.
   */
  public static final int csat_public = 2131886327;

  public static final int csat_question_heading = 2131886328;

  public static final int csat_question_no_instructor_heading = 2131886329;

  public static final int csat_skip_button = 2131886330;

  public static final int csat_studio_atmosphere = 2131886331;

  public static final int csat_submit = 2131886332;

  /**
   * Each visibility option has a description key one below its title key: anonymous at 2131886333
   * and 2131886334, private at 2131886336 and 2131886337, public at 2131886338 and 2131886339.
   * This pairing comes from "description" sorting before "title", not from any declared
   * relationship.
   */
  public static final int csat_visibility_anonymous_description = 2131886333;

  public static final int csat_visibility_anonymous_title = 2131886334;

  public static final int csat_visibility_done = 2131886335;

  public static final int csat_visibility_private_description = 2131886336;

  public static final int csat_visibility_private_title = 2131886337;

  public static final int csat_visibility_public_description = 2131886338;

  public static final int csat_visibility_public_title = 2131886339;

  public static final int csat_visibility_title = 2131886340;

  public static final int csat_workout_intensity = 2131886341;

  public static final int current_password = 2131886342;

  public static final int currently_no_account_balance_msg = 2131886343;

  public static final int custom = 2131886344;

  public static final int cvv = 2131886345;

  public static final int dash = 2131886346;

  public static final int day = 2131886347;

  /**
   * Holds 2131886348, between day and declined_fee_and_date_msg, in the same unbroken numbering as
   * every other name.
   */
  public static final int debug_lorem_ipsum = 2131886348;

  public static final int declined_fee_and_date_msg = 2131886349;

  public static final int declined_payment_msg = 2131886350;

  public static final int declined_penalty_msg = 2131886351;

  /**
   * deeplink_schedule_host (2131886352) and deeplink_scheme (2131886353) are keys only, and
   * neither value holds a scheme or host string.
   */
  public static final int deeplink_schedule_host = 2131886352;

  public static final int deeplink_scheme = 2131886353;

  /**
   * default_error_message holds 2131886354. Its prefixed forms en_default_error_message
   * (2131886393) and ex_default_error_message (2131886425) are separate keys, so choosing one of
   * the three is up to the caller.
   */
  public static final int default_error_message = 2131886354;

  public static final int default_popup_window_title = 2131886355;

  public static final int default_str = 2131886356;

  public static final int deferred_purchased_addons_header_msg = 2131886357;

  public static final int delete_account = 2131886358;

  public static final int delete_card = 2131886359;

  public static final int description = 2131886360;

  public static final int description_marketing_settings = 2131886361;

  public static final int determines_card_location_usage_msg = 2131886362;

  public static final int dialog_membership_cancellation_details = 2131886363;

  public static final int dialog_membership_cancellation_policy = 2131886364;

  public static final int ding = 2131886365;

  /**
   * discount_code (2131886366) is followed by discount_code_plural (2131886367) and
   * discount_code_singular (2131886368). The plural comes first only because "p" sorts before "s".
   */
  public static final int discount_code = 2131886366;

  public static final int discount_code_plural = 2131886367;

  public static final int discount_code_singular = 2131886368;

  public static final int discount_code_successfully_added = 2131886369;

  public static final int discount_dialog = 2131886370;

  public static final int discount_removed = 2131886371;

  public static final int docs_endpoint = 2131886372;

  public static final int dropdown_menu = 2131886373;

  public static final int ec_name = 2131886374;

  public static final int ec_phone_number = 2131886375;

  public static final int ec_relationship = 2131886376;

  public static final int email = 2131886377;

  public static final int email_credit_gift_card = 2131886378;

  public static final int email_gift_card = 2131886379;

  public static final int email_marketing_setting_label = 2131886380;

  public static final int email_notifications = 2131886381;

  public static final int email_title = 2131886382;

  public static final int emergency_contact = 2131886383;

  public static final int empty_first_name = 2131886384;

  public static final int empty_last_name = 2131886385;

  /**
   * The en_ names form a run of 29 keys, from 2131886386 to 2131886414. The ex_ run further down
   * repeats the same 29 suffixes in the same order, from 2131886418 to 2131886446.
   */
  public static final int en_allocations_cover = 2131886386;

  public static final int en_allocations_exceed = 2131886387;

  public static final int en_an_unexpected_error_has_occurred = 2131886388;

  public static final int en_browser_not_found = 2131886389;

  public static final int en_cannot_start = 2131886390;

  public static final int en_card_fields_invalid_msg = 2131886391;

  public static final int en_credit_missing_bankcard = 2131886392;

  public static final int en_default_error_message = 2131886393;

  public static final int en_default_network_error = 2131886394;

  public static final int en_first_country = 2131886395;

  public static final int en_invalid_file = 2131886396;

  public static final int en_maintenance_mode = 2131886397;

  public static final int en_membership_missing_bankcard = 2131886398;

  public static final int en_name_is_blank = 2131886399;

  public static final int en_no_states = 2131886400;

  public static final int en_not_implemented = 2131886401;

  public static final int en_not_instance = 2131886402;

  public static final int en_not_supported_type = 2131886403;

  public static final int en_payment_method_missing = 2131886404;

  public static final int en_payment_status_error = 2131886405;

  public static final int en_postal_code_is_blank = 2131886406;

  public static final int en_process_card_failure_msg = 2131886407;

  public static final int en_something_modified = 2131886408;

  public static final int en_something_went_wrong = 2131886409;

  public static final int en_timeout = 2131886410;

  /**
   * Holds 2131886411. The matching ex_two_points holds 2131886443, exactly 32 higher, and the same
   * gap of 32 separates every en_ and ex_ pair: the 29 en_ entries plus ending_in,
   * error_a11y_label and error_icon_content_description make 32 declarations. That offset lasts
   * only while nothing else sorts between the two runs.
   */
  public static final int en_two_points = 2131886411;

  public static final int en_uh_oh_locations = 2131886412;

  public static final int en_uh_oh_try_again = 2131886413;

  public static final int en_user_not_logged_in = 2131886414;

  /**
   * Holds 2131886415. It sits after every en_ entry because "_" (character code 95) sorts before
   * "d" (character code 100), which puts each en_ name ahead of "end".
   */
  public static final int ending_in = 2131886415;

  /**
   * error_a11y_label (2131886416) and error_icon_content_description (2131886417) are the other
   * two entries between the en_ and ex_ runs. They account for part of the 32-step gap between
   * matching pairs.
   */
  public static final int error_a11y_label = 2131886416;

  public static final int error_icon_content_description = 2131886417;

  /**
   * Begins the ex_ run at 2131886418. Each entry here has an en_ twin 32 below it; for example
   * ex_allocations_cover pairs with en_allocations_cover at 2131886386.
   */
  public static final int ex_allocations_cover = 2131886418;

  public static final int ex_allocations_exceed = 2131886419;

  public static final int ex_an_unexpected_error_has_occurred = 2131886420;

  public static final int ex_browser_not_found = 2131886421;

  public static final int ex_cannot_start = 2131886422;

  public static final int ex_card_fields_invalid_msg = 2131886423;

  public static final int ex_credit_missing_bankcard = 2131886424;

  public static final int ex_default_error_message = 2131886425;

  public static final int ex_default_network_error = 2131886426;

  public static final int ex_first_country = 2131886427;

  public static final int ex_invalid_file = 2131886428;

  public static final int ex_maintenance_mode = 2131886429;

  public static final int ex_membership_missing_bankcard = 2131886430;

  public static final int ex_name_is_blank = 2131886431;

  public static final int ex_no_states = 2131886432;

  public static final int ex_not_implemented = 2131886433;

  public static final int ex_not_instance = 2131886434;

  public static final int ex_not_supported_type = 2131886435;

  public static final int ex_payment_method_missing = 2131886436;

  public static final int ex_payment_status_error = 2131886437;

  public static final int ex_postal_code_is_blank = 2131886438;

  public static final int ex_process_card_failure_msg = 2131886439;

  public static final int ex_something_modified = 2131886440;

  public static final int ex_something_went_wrong = 2131886441;

  public static final int ex_timeout = 2131886442;

  public static final int ex_two_points = 2131886443;

  public static final int ex_uh_oh_locations = 2131886444;

  public static final int ex_uh_oh_try_again = 2131886445;

  /**
   * Holds 2131886446, the end of the ex_ run. Its en_ twin, en_user_not_logged_in, holds
   * 2131886414.
   */
  public static final int ex_user_not_logged_in = 2131886446;

  /**
   * exp (2131886447), expand_button_title (2131886448), expires (2131886449) and expires_in
   * (2131886450) are adjacent because they share opening letters, not because they are related.
   * expiry_month and expiry_year follow at 2131886451 and 2131886452.
   */
  public static final int exp = 2131886447;

  public static final int expand_button_title = 2131886448;

  public static final int expires = 2131886449;

  public static final int expires_in = 2131886450;

  public static final int expiry_month = 2131886451;

  public static final int expiry_year = 2131886452;

  public static final int exposed_dropdown_menu_content_description = 2131886453;

  public static final int fab_transformation_scrim_behavior = 2131886454;

  public static final int fab_transformation_sheet_behavior = 2131886455;

  /**
   * The three fallback_menu_item_ names hold 2131886456 to 2131886458, ordered copy_link,
   * open_in_browser, share_link by the letters after the prefix.
   */
  public static final int fallback_menu_item_copy_link = 2131886456;

  public static final int fallback_menu_item_open_in_browser = 2131886457;

  public static final int fallback_menu_item_share_link = 2131886458;

  public static final int filter = 2131886459;

  public static final int filter_fab = 2131886460;

  public static final int first_name = 2131886461;

  public static final int first_time_checkin_body2 = 2131886462;

  public static final int first_time_checkin_sounds_good = 2131886463;

  public static final int first_time_checkin_title = 2131886464;

  public static final int food_and_beverage = 2131886465;

  public static final int form_error_msg = 2131886466;

  public static final int free_class = 2131886467;

  public static final int frozen = 2131886468;

  public static final int get_spot_in_studio = 2131886469;

  public static final int gift_card_redeemed_msg = 2131886470;

  public static final int go_back = 2131886471;

  public static final int gpay_logo_description = 2131886472;

  public static final int grant_access = 2131886473;

  /**
   * guest at 2131886474 heads a run of guest_ names that continues to guest_with_spot_name at
   * 2131886491. guest_waitlist_reservation (2131886490) follows guest_wait_list_position_msg
   * (2131886489), since "_" sorts before "l".
   */
  public static final int guest = 2131886474;

  public static final int guest_allowance = 2131886475;

  public static final int guest_booked_msg = 2131886476;

  public static final int guest_check_in = 2131886477;

  public static final int guest_email = 2131886478;

  public static final int guest_email_invalid = 2131886479;

  public static final int guest_email_optional = 2131886480;

  public static final int guest_reservation = 2131886481;

  public static final int guest_reserved = 2131886482;

  public static final int guest_selection = 2131886483;

  public static final int guest_spot = 2131886484;

  public static final int guest_spot_icon = 2131886485;

  public static final int guest_usages = 2131886486;

  public static final int guest_usages_allowed = 2131886487;

  public static final int guest_wait_list_msg = 2131886488;

  public static final int guest_wait_list_position_msg = 2131886489;

  public static final int guest_waitlist_reservation = 2131886490;

  public static final int guest_with_spot_name = 2131886491;

  public static final int has_unsigned_waivers_header = 2131886492;

  public static final int has_unsigned_waivers_sub_header = 2131886493;

  public static final int have_an_account_already = 2131886494;

  public static final int header_marketing_settings = 2131886495;

  public static final int hide_bottom_view_on_scroll_behavior = 2131886496;

  public static final int home = 2131886497;

  public static final int home_studio = 2131886498;

  /**
   * The seven i_agree_to_the_ names hold 2131886499 to 2131886505. Each has a new_i_agree_to_the_
   * counterpart exactly 192 higher; for instance the california_residents_policy pair is
   * 2131886499 and 2131886691.
   */
  public static final int i_agree_to_the_california_residents_policy = 2131886499;

  public static final int i_agree_to_the_privacy_policy = 2131886500;

  public static final int i_agree_to_the_privacy_policy_and = 2131886501;

  public static final int i_agree_to_the_terms_service = 2131886502;

  public static final int i_agree_to_the_terms_service_and = 2131886503;

  public static final int i_agree_to_the_terms_service_comma = 2131886504;

  public static final int i_agree_to_the_terms_service_no_link = 2131886505;

  public static final int icon_content_description = 2131886506;

  public static final int in_progress = 2131886507;

  public static final int indeterminate = 2131886508;

  public static final int instructor = 2131886509;

  public static final int instructor_image = 2131886510;

  public static final int instructors = 2131886511;

  public static final int instructors_classes = 2131886512;

  public static final int instructors_taken = 2131886513;

  /**
   * The international_ names (address1, address2, city, postal_code, state_province) take
   * 2131886514 to 2131886518. They are unrelated by value to address1 (2131886138), city
   * (2131886250) and state_province (2131886884).
   */
  public static final int international_address1 = 2131886514;

  public static final int international_address2 = 2131886515;

  public static final int international_city = 2131886516;

  public static final int international_postal_code = 2131886517;

  public static final int international_state_province = 2131886518;

  public static final int interval_template = 2131886519;

  public static final int invalid_credit_card_message = 2131886520;

  public static final int invalid_email = 2131886521;

  public static final int invalid_password = 2131886522;

  /**
   * The ordering follows the spelled-out word, not the number it names. issue_four (2131886523)
   * comes first, issue_loading and issue_loading_msg follow, and then issue_one (2131886526),
   * issue_three (2131886527) and issue_two (2131886528). A loop that adds 1 to issue_one therefore
   * reaches issue_three, not issue_two.
   */
  public static final int issue_four = 2131886523;

  public static final int issue_loading = 2131886524;

  public static final int issue_loading_msg = 2131886525;

  public static final int issue_one = 2131886526;

  public static final int issue_three = 2131886527;

  public static final int issue_two = 2131886528;

  public static final int item_view_role_description = 2131886529;

  /**
   * Four joda_time_android_ names occupy 2131886530 to 2131886533. Their names are kept exactly as
   * declared, and each is only an int key.
   */
  public static final int joda_time_android_date_time = 2131886530;

  public static final int joda_time_android_preposition_for_date = 2131886531;

  public static final int joda_time_android_preposition_for_time = 2131886532;

  public static final int joda_time_android_relative_time = 2131886533;

  public static final int join_wait_list = 2131886534;

  public static final int key = 2131886535;

  public static final int last_name = 2131886536;

  public static final int link = 2131886537;

  public static final int live_stream_booking_window_generic_msg = 2131886538;

  public static final int live_stream_booking_window_msg = 2131886539;

  public static final int livestream_details = 2131886540;

  /**
   * Holds 2131886541, and its title follows at 2131886542. The
   * new_location_access_warning_description and title pair sits at 2131886698 and 2131886699, 157
   * higher, because the new_ prefix sorts them into a different place.
   */
  public static final int location_access_warning_description = 2131886541;

  public static final int location_access_warning_title = 2131886542;

  public static final int location_request_logo = 2131886543;

  public static final int locations = 2131886544;

  public static final int log_in = 2131886545;

  public static final int log_in_or_create_account = 2131886546;

  public static final int log_out = 2131886547;

  /**
   * The m3_ names fill 15 consecutive values, from 2131886548 to 2131886562. A name starting with
   * a digit after "m" sorts before maintenance_message1, because "3" precedes "a".
   */
  public static final int m3_ref_typeface_brand_medium = 2131886548;

  public static final int m3_ref_typeface_brand_regular = 2131886549;

  public static final int m3_ref_typeface_plain_medium = 2131886550;

  public static final int m3_ref_typeface_plain_regular = 2131886551;

  /**
   * m3_sys_motion_easing_emphasized (2131886552) and material_motion_easing_emphasized
   * (2131886578) share the tail "motion_easing_emphasized" but are unrelated keys 26 apart.
   */
  public static final int m3_sys_motion_easing_emphasized = 2131886552;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886553;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886554;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131886555;

  public static final int m3_sys_motion_easing_legacy = 2131886556;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131886557;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131886558;

  public static final int m3_sys_motion_easing_linear = 2131886559;

  public static final int m3_sys_motion_easing_standard = 2131886560;

  public static final int m3_sys_motion_easing_standard_accelerate = 2131886561;

  public static final int m3_sys_motion_easing_standard_decelerate = 2131886562;

  public static final int maintenance_message1 = 2131886563;

  public static final int maintenance_message2 = 2131886564;

  public static final int maintenance_mode_button = 2131886565;

  public static final int manage_settings = 2131886566;

  /**
   * Holds 2131886567. Although the name contains stripe, it sorts under "m" and so sits far from
   * the stripe_ run that starts at 2131886887.
   */
  public static final int mariana_stripe_endpoint = 2131886567;

  public static final int marketing_communications = 2131886568;

  /**
   * The material_ names occupy 22 consecutive values, from 2131886569 (clock_display_divider) to
   * 2131886590 (timepicker_text_input_mode_description), with the five motion_easing entries at
   * 2131886576 to 2131886580.
   */
  public static final int material_clock_display_divider = 2131886569;

  public static final int material_clock_toggle_content_description = 2131886570;

  public static final int material_hour_24h_suffix = 2131886571;

  public static final int material_hour_selection = 2131886572;

  public static final int material_hour_suffix = 2131886573;

  public static final int material_minute_selection = 2131886574;

  public static final int material_minute_suffix = 2131886575;

  public static final int material_motion_easing_accelerated = 2131886576;

  public static final int material_motion_easing_decelerated = 2131886577;

  public static final int material_motion_easing_emphasized = 2131886578;

  public static final int material_motion_easing_linear = 2131886579;

  public static final int material_motion_easing_standard = 2131886580;

  /**
   * material_slider_range_end (2131886581) precedes material_slider_range_start (2131886582),
   * because "e" sorts before "s". The standalone range_end and range_start pair at 2131886800 and
   * 2131886801 shows the same end-before-start order.
   */
  public static final int material_slider_range_end = 2131886581;

  public static final int material_slider_range_start = 2131886582;

  public static final int material_slider_value = 2131886583;

  public static final int material_timepicker_am = 2131886584;

  public static final int material_timepicker_clock_mode_description = 2131886585;

  public static final int material_timepicker_hour = 2131886586;

  public static final int material_timepicker_minute = 2131886587;

  public static final int material_timepicker_pm = 2131886588;

  public static final int material_timepicker_select_time = 2131886589;

  public static final int material_timepicker_text_input_mode_description = 2131886590;

  public static final int member_since = 2131886591;

  /**
   * membership heads 23 consecutive membership_ keys, from 2131886592 to membership_terminated at
   * 2131886614, and memberships comes next at 2131886615. The plural sorts after every underscored
   * form because "_" precedes "s".
   */
  public static final int membership = 2131886592;

  public static final int membership_active = 2131886593;

  public static final int membership_cancellation_policy = 2131886594;

  public static final int membership_cancelled = 2131886595;

  public static final int membership_current_cycle = 2131886596;

  public static final int membership_declined = 2131886597;

  public static final int membership_details = 2131886598;

  public static final int membership_expired = 2131886599;

  public static final int membership_frozen = 2131886600;

  public static final int membership_frozen_dates = 2131886601;

  /**
   * membership_is_expired (2131886602) is distinct from membership_expired (2131886599), and
   * membership_is_terminated (2131886604) is distinct from membership_terminated (2131886614). The
   * word "is" alone separates each pair into its own key.
   */
  public static final int membership_is_expired = 2131886602;

  public static final int membership_is_started = 2131886603;

  public static final int membership_is_terminated = 2131886604;

  public static final int membership_noend = 2131886605;

  public static final int membership_on = 2131886606;

  public static final int membership_other = 2131886607;

  public static final int membership_payment_declined = 2131886608;

  public static final int membership_payments_remaining = 2131886609;

  public static final int membership_penalty_declined = 2131886610;

  public static final int membership_pending_activation = 2131886611;

  public static final int membership_pending_start_date = 2131886612;

  public static final int membership_renews_indefinitely = 2131886613;

  public static final int membership_terminated = 2131886614;

  public static final int memberships = 2131886615;

  public static final int memberships_and_credits = 2131886616;

  public static final int message = 2131886617;

  public static final int message_optional = 2131886618;

  public static final int message_with_colon = 2131886619;

  public static final int missing_data = 2131886620;

  public static final int model_title = 2131886621;

  public static final int month = 2131886622;

  public static final int most_visited_studio = 2131886623;

  /**
   * The mtrl_ names form the longest non-stripe_ run, 62 keys from 2131886624
   * (badge_numberless_content_description) to 2131886685 (timepicker_confirm), covering the
   * checkbox, chip, picker and switch groups in name order.
   */
  public static final int mtrl_badge_numberless_content_description = 2131886624;

  public static final int mtrl_checkbox_button_icon_path_checked = 2131886625;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2131886626;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131886627;

  public static final int mtrl_checkbox_button_icon_path_name = 2131886628;

  public static final int mtrl_checkbox_button_path_checked = 2131886629;

  public static final int mtrl_checkbox_button_path_group_name = 2131886630;

  public static final int mtrl_checkbox_button_path_name = 2131886631;

  public static final int mtrl_checkbox_button_path_unchecked = 2131886632;

  public static final int mtrl_checkbox_state_description_checked = 2131886633;

  public static final int mtrl_checkbox_state_description_indeterminate = 2131886634;

  public static final int mtrl_checkbox_state_description_unchecked = 2131886635;

  public static final int mtrl_chip_close_icon_content_description = 2131886636;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131886637;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131886638;

  /**
   * The mtrl_picker_ names run from 2131886639 (a11y_next_month) to 2131886675
   * (toggle_to_year_selection), 37 keys in all. Within that run, a11y_next_month comes before
   * a11y_prev_month because "n" sorts before "p".
   */
  public static final int mtrl_picker_a11y_next_month = 2131886639;

  public static final int mtrl_picker_a11y_prev_month = 2131886640;

  public static final int mtrl_picker_announce_current_range_selection = 2131886641;

  public static final int mtrl_picker_announce_current_selection = 2131886642;

  public static final int mtrl_picker_announce_current_selection_none = 2131886643;

  public static final int mtrl_picker_cancel = 2131886644;

  public static final int mtrl_picker_confirm = 2131886645;

  public static final int mtrl_picker_date_header_selected = 2131886646;

  public static final int mtrl_picker_date_header_title = 2131886647;

  public static final int mtrl_picker_date_header_unselected = 2131886648;

  public static final int mtrl_picker_day_of_week_column_header = 2131886649;

  public static final int mtrl_picker_end_date_description = 2131886650;

  public static final int mtrl_picker_invalid_format = 2131886651;

  public static final int mtrl_picker_invalid_format_example = 2131886652;

  public static final int mtrl_picker_invalid_format_use = 2131886653;

  public static final int mtrl_picker_invalid_range = 2131886654;

  public static final int mtrl_picker_navigate_to_current_year_description = 2131886655;

  public static final int mtrl_picker_navigate_to_year_description = 2131886656;

  public static final int mtrl_picker_out_of_range = 2131886657;

  public static final int mtrl_picker_range_header_only_end_selected = 2131886658;

  public static final int mtrl_picker_range_header_only_start_selected = 2131886659;

  public static final int mtrl_picker_range_header_selected = 2131886660;

  public static final int mtrl_picker_range_header_title = 2131886661;

  public static final int mtrl_picker_range_header_unselected = 2131886662;

  public static final int mtrl_picker_save = 2131886663;

  public static final int mtrl_picker_start_date_description = 2131886664;

  public static final int mtrl_picker_text_input_date_hint = 2131886665;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131886666;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131886667;

  public static final int mtrl_picker_text_input_day_abbr = 2131886668;

  public static final int mtrl_picker_text_input_month_abbr = 2131886669;

  public static final int mtrl_picker_text_input_year_abbr = 2131886670;

  public static final int mtrl_picker_today_description = 2131886671;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886672;

  public static final int mtrl_picker_toggle_to_day_selection = 2131886673;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131886674;

  public static final int mtrl_picker_toggle_to_year_selection = 2131886675;

  public static final int mtrl_switch_thumb_group_name = 2131886676;

  public static final int mtrl_switch_thumb_path_checked = 2131886677;

  public static final int mtrl_switch_thumb_path_morphing = 2131886678;

  public static final int mtrl_switch_thumb_path_name = 2131886679;

  public static final int mtrl_switch_thumb_path_pressed = 2131886680;

  public static final int mtrl_switch_thumb_path_unchecked = 2131886681;

  public static final int mtrl_switch_track_decoration_path = 2131886682;

  public static final int mtrl_switch_track_path = 2131886683;

  public static final int mtrl_timepicker_cancel = 2131886684;

  public static final int mtrl_timepicker_confirm = 2131886685;

  /**
   * Holds 2131886686. The name is used exactly as declared.
   */
  public static final int mult_loc = 2131886686;

  public static final int name_on_card = 2131886687;

  public static final int navigation_menu = 2131886688;

  /**
   * new_clicking_create_account and new_for_canadian (2131886689 and 2131886690) come before the
   * seven new_i_agree_to_the_ keys. Those seven mirror the i_agree_to_the_ keys 192 lower, with
   * the same suffixes in the same order.
   */
  public static final int new_clicking_create_account = 2131886689;

  public static final int new_for_canadian = 2131886690;

  public static final int new_i_agree_to_the_california_residents_policy = 2131886691;

  public static final int new_i_agree_to_the_privacy_policy = 2131886692;

  public static final int new_i_agree_to_the_privacy_policy_and = 2131886693;

  public static final int new_i_agree_to_the_terms_service = 2131886694;

  public static final int new_i_agree_to_the_terms_service_and = 2131886695;

  public static final int new_i_agree_to_the_terms_service_comma = 2131886696;

  public static final int new_i_agree_to_the_terms_service_no_link = 2131886697;

  public static final int new_location_access_warning_description = 2131886698;

  public static final int new_location_access_warning_title = 2131886699;

  public static final int new_password = 2131886700;

  public static final int new_spot_reserved = 2131886701;

  public static final int new_version_available = 2131886702;

  public static final int new_version_body_copy = 2131886703;

  public static final int next_payment_colon = 2131886704;

  /**
   * no (2131886705) and yes (2131887402) are 697 apart, because the numbering depends only on name
   * order. Their numbers are unrelated to each other.
   */
  public static final int no = 2131886705;

  public static final int no_browser_app_found = 2131886706;

  public static final int no_calendars = 2131886707;

  public static final int no_cart_items_msg = 2131886708;

  public static final int no_charge = 2131886709;

  public static final int no_classes_available = 2131886710;

  public static final int no_classes_available_message = 2131886711;

  public static final int no_open_spots_error_message = 2131886712;

  public static final int no_orders_found = 2131886713;

  public static final int no_payment_method = 2131886714;

  public static final int no_payment_method_caption = 2131886715;

  public static final int no_payment_options_msg = 2131886716;

  public static final int no_payment_selected = 2131886717;

  public static final int no_profile_information = 2131886718;

  public static final int no_purchase_has_been_made = 2131886719;

  public static final int no_upcoming_classes = 2131886720;

  public static final int non_editable_card_message = 2131886721;

  public static final int none_available = 2131886722;

  public static final int not_selected = 2131886723;

  public static final int not_set = 2131886724;

  public static final int not_taken_classes = 2131886725;

  public static final int notifications_marketing = 2131886726;

  public static final int notifications_reviews = 2131886727;

  public static final int notifications_setting = 2131886728;

  /**
   * of (2131886729), off (2131886730), okay (2131886731) and on (2131886732) sit together because
   * they sort next to each other, not because they belong to one group. off and on are two apart
   * with okay between them.
   */
  public static final int of = 2131886729;

  public static final int off = 2131886730;

  public static final int okay = 2131886731;

  public static final int on = 2131886732;

  public static final int on_the_waitlist = 2131886733;

  public static final int one_class = 2131886734;

  public static final int open_settings = 2131886735;

  public static final int opt_in = 2131886736;

  public static final int opt_out_marketing_settings = 2131886737;

  public static final int optional_parenthesis = 2131886738;

  public static final int order = 2131886739;

  public static final int order_num = 2131886740;

  public static final int other = 2131886741;

  public static final int other_payments = 2131886742;

  public static final int out_of_stock = 2131886743;

  public static final int paid_with = 2131886744;

  public static final int partially_refunded = 2131886745;

  public static final int password = 2131886746;

  /**
   * password_8_characters (2131886747) and passwords_eight_chars (2131886749) are separate keys.
   * password_toggle_content_description (2131886748) falls between them because "password_" sorts
   * before "passwords".
   */
  public static final int password_8_characters = 2131886747;

  public static final int password_toggle_content_description = 2131886748;

  public static final int passwords_eight_chars = 2131886749;

  public static final int passwords_must_match = 2131886750;

  /**
   * The four path_password_ names hold 2131886751 to 2131886754. They are ordered eye,
   * eye_mask_strike_through, eye_mask_visible, strike_through, following their characters.
   */
  public static final int path_password_eye = 2131886751;

  public static final int path_password_eye_mask_strike_through = 2131886752;

  public static final int path_password_eye_mask_visible = 2131886753;

  public static final int path_password_strike_through = 2131886754;

  public static final int pay_with = 2131886755;

  public static final int payment = 2131886756;

  public static final int payment_failure = 2131886757;

  public static final int payment_methods = 2131886758;

  public static final int payments = 2131886759;

  public static final int pending = 2131886760;

  public static final int pending_activation = 2131886761;

  public static final int pending_purchases = 2131886762;

  public static final int pending_start = 2131886763;

  public static final int pending_with_count = 2131886764;

  public static final int performance_tracking = 2131886765;

  public static final int permanent_action = 2131886766;

  public static final int permission_denied = 2131886767;

  public static final int permission_granted = 2131886768;

  public static final int person_info_updated_msg = 2131886769;

  public static final int personal_information = 2131886770;

  public static final int phone_number = 2131886771;

  public static final int phone_number_optional = 2131886772;

  public static final int phone_number_required = 2131886773;

  public static final int photo_from_gallery = 2131886774;

  public static final int physical_credit_gift_card = 2131886775;

  public static final int physical_gift_card = 2131886776;

  public static final int pick_your_spot = 2131886777;

  public static final int please_contact = 2131886778;

  public static final int please_contact_studio_for_booking_details = 2131886779;

  public static final int please_select_a_location = 2131886780;

  public static final int please_try_again = 2131886781;

  public static final int preference_copied = 2131886782;

  public static final int product_details = 2131886783;

  public static final int product_promo_price_msg = 2131886784;

  public static final int profile = 2131886785;

  public static final int profile_upload_successful = 2131886786;

  public static final int promotion = 2131886787;

  public static final int pronouns_optional = 2131886788;

  public static final int purchase_addons_msg = 2131886789;

  public static final int purchase_agreement_title = 2131886790;

  public static final int purchase_another_add_on = 2131886791;

  public static final int purchase_cancelled = 2131886792;

  public static final int purchase_successful = 2131886793;

  public static final int purchased = 2131886794;

  public static final int purchased_add_ons_header_msg = 2131886795;

  public static final int purchases = 2131886796;

  /**
   * qty (2131886797), qty_string (2131886798) and quantity (2131886799) are three separate keys.
   * The first two sort together because qty is a prefix of qty_string.
   */
  public static final int qty = 2131886797;

  public static final int qty_string = 2131886798;

  public static final int quantity = 2131886799;

  public static final int range_end = 2131886800;

  public static final int range_start = 2131886801;

  public static final int read_and_sign_agreement = 2131886802;

  public static final int recipient_email_colon = 2131886803;

  public static final int recipient_email_may_not_be_blank = 2131886804;

  public static final int recipient_name_may_not_be_blank = 2131886805;

  public static final int recipient_s_email = 2131886806;

  public static final int recipient_s_name = 2131886807;

  public static final int recipients_email = 2131886808;

  public static final int redeem_a_gift_card = 2131886809;

  /**
   * refunded (2131886810) and refunded_ (2131886811) differ only by the trailing underscore. Both
   * are legal Java names, and each maps to its own value.
   */
  public static final int refunded = 2131886810;

  public static final int refunded_ = 2131886811;

  public static final int remaining = 2131886812;

  public static final int remove_discount_button = 2131886813;

  public static final int remove_item_confirm_msg = 2131886814;

  public static final int remove_underlined = 2131886815;

  public static final int rental = 2131886816;

  public static final int required_browser_msg = 2131886817;

  public static final int reservation = 2131886818;

  public static final int reservation_cancelled_msg = 2131886819;

  public static final int reservation_history = 2131886820;

  public static final int reservation_options = 2131886821;

  public static final int reserve = 2131886822;

  public static final int reserve_class = 2131886823;

  public static final int reserve_confirmation_title = 2131886824;

  public static final int reserve_for_guest = 2131886825;

  public static final int reserved = 2131886826;

  public static final int reset_all_caps = 2131886827;

  public static final int retry = 2131886828;

  public static final int review_agreement = 2131886829;

  public static final int review_agreement_and_reserve = 2131886830;

  public static final int review_agreement_and_waitlist = 2131886831;

  public static final int review_agreements = 2131886832;

  public static final int sales_tax = 2131886833;

  public static final int save = 2131886834;

  public static final int save_card = 2131886835;

  public static final int save_card_for_future_purchases = 2131886836;

  public static final int save_password = 2131886837;

  public static final int save_settings = 2131886838;

  public static final int scope = 2131886839;

  public static final int screenshot_failed = 2131886840;

  public static final int search_menu_title = 2131886841;

  public static final int searchbar_scrolling_view_behavior = 2131886842;

  public static final int searchview_clear_text_content_description = 2131886843;

  public static final int searchview_navigation_content_description = 2131886844;

  public static final int select_country = 2131886845;

  public static final int selected = 2131886846;

  public static final int send_achievements_using = 2131886847;

  public static final int share_reservation_copy = 2131886848;

  public static final int share_reservation_copy_notime = 2131886849;

  public static final int share_your_stats = 2131886850;

  public static final int side_sheet_accessibility_pane_title = 2131886851;

  public static final int side_sheet_behavior = 2131886852;

  public static final int sign_agreement = 2131886853;

  public static final int sign_up = 2131886854;

  public static final int sms_opt_in_body = 2131886855;

  public static final int sms_opt_in_description = 2131886856;

  public static final int sms_opt_in_error = 2131886857;

  public static final int sms_opt_in_title = 2131886858;

  public static final int sms_texting_notifications = 2131886859;

  public static final int sold_out_template = 2131886860;

  public static final int spot = 2131886861;

  public static final int spot_availability = 2131886862;

  public static final int spot_number = 2131886863;

  public static final int spot_number_label = 2131886864;

  public static final int spot_taken = 2131886865;

  public static final int spot_view_content_description = 2131886866;

  public static final int spot_with_name = 2131886867;

  public static final int spot_with_number = 2131886868;

  public static final int standby_spot_options_button_caption = 2131886869;

  public static final int standby_waitlist_only_caption = 2131886870;

  /**
   * The stat_ names occupy 12 consecutive values, from stat_check_in at 2131886872 to stat_unknown
   * at 2131886883, ordered by the words after the prefix rather than by any status order.
   */
  public static final int starts = 2131886871;

  public static final int stat_check_in = 2131886872;

  public static final int stat_class_cancelled = 2131886873;

  public static final int stat_graced_cancel = 2131886874;

  public static final int stat_graced_no_show = 2131886875;

  public static final int stat_guest_penalty_cancel = 2131886876;

  public static final int stat_guest_penalty_no_show = 2131886877;

  public static final int stat_penalty_cancel = 2131886878;

  public static final int stat_penalty_no_show = 2131886879;

  public static final int stat_pending = 2131886880;

  public static final int stat_removed = 2131886881;

  public static final int stat_standard_cancel = 2131886882;

  public static final int stat_unknown = 2131886883;

  public static final int state_province = 2131886884;

  public static final int status_bar_notification_info_overflow = 2131886885;

  public static final int strictly_necessary = 2131886886;

  /**
   * Begins the stripe_ run, the largest in the table: 411 keys from 2131886887 to
   * stripe_wallet_update_expired_card_error at 2131887297. Names starting with stripe_3ds2_ come
   * first because "3" sorts before every letter.
   */
  public static final int stripe_3ds2_brand_amex = 2131886887;

  public static final int stripe_3ds2_brand_cartesbancaires = 2131886888;

  public static final int stripe_3ds2_brand_discover = 2131886889;

  public static final int stripe_3ds2_brand_mastercard = 2131886890;

  public static final int stripe_3ds2_brand_unionpay = 2131886891;

  public static final int stripe_3ds2_brand_visa = 2131886892;

  public static final int stripe_3ds2_bzv_issuer_image_description = 2131886893;

  public static final int stripe_3ds2_bzv_payment_system_image_description = 2131886894;

  public static final int stripe_3ds2_czv_whitelist_no_label = 2131886895;

  public static final int stripe_3ds2_czv_whitelist_yes_label = 2131886896;

  public static final int stripe_3ds2_hzv_cancel_label = 2131886897;

  public static final int stripe_3ds2_hzv_header_label = 2131886898;

  public static final int stripe_3ds2_processing = 2131886899;

  /**
   * The stripe_acc_label_ names hold 2131886900 to 2131886906. Inside this group, card_number
   * precedes card_number_node, and expiry_date precedes expiry_date_node, because the shorter name
   * sorts first.
   */
  public static final int stripe_acc_label_card_number = 2131886900;

  public static final int stripe_acc_label_card_number_node = 2131886901;

  public static final int stripe_acc_label_cvc_node = 2131886902;

  public static final int stripe_acc_label_expiry_date = 2131886903;

  public static final int stripe_acc_label_expiry_date_node = 2131886904;

  public static final int stripe_acc_label_zip = 2131886905;

  public static final int stripe_acc_label_zip_short = 2131886906;

  public static final int stripe_account_picker_confirm_account = 2131886907;

  public static final int stripe_account_picker_cta_confirm = 2131886908;

  public static final int stripe_account_picker_dropdown_hint = 2131886909;

  public static final int stripe_account_picker_error_no_account_available_desc = 2131886910;

  public static final int stripe_account_picker_error_no_account_available_title = 2131886911;

  public static final int stripe_account_picker_error_no_payment_method_title = 2131886912;

  public static final int stripe_account_picker_loading_desc = 2131886913;

  public static final int stripe_account_picker_loading_title = 2131886914;

  public static final int stripe_account_picker_multiselect_account = 2131886915;

  public static final int stripe_account_picker_select_account = 2131886916;

  public static final int stripe_account_picker_select_all_accounts = 2131886917;

  public static final int stripe_account_picker_singleselect_account = 2131886918;

  public static final int stripe_accountpicker_singleaccount_description = 2131886919;

  public static final int stripe_accounts_error_desc_manualentry = 2131886920;

  public static final int stripe_accounts_error_desc_no_retry = 2131886921;

  public static final int stripe_accounts_error_desc_retry = 2131886922;

  public static final int stripe_add_bank_account = 2131886923;

  public static final int stripe_add_new_payment_method = 2131886924;

  public static final int stripe_add_payment_method = 2131886925;

  public static final int stripe_added = 2131886926;

  /**
   * The stripe_address_ names form 63 consecutive keys, from 2131886927 (city_required) to
   * 2131886989 (zip_postal_invalid), with every label_ entry in between. Each _optional variant
   * follows its base name directly, as label_city (2131886941) and label_city_optional
   * (2131886942) show.
   */
  public static final int stripe_address_city_required = 2131886927;

  public static final int stripe_address_country_invalid = 2131886928;

  public static final int stripe_address_county_required = 2131886929;

  public static final int stripe_address_label_address = 2131886930;

  public static final int stripe_address_label_address_line1 = 2131886931;

  public static final int stripe_address_label_address_line1_optional = 2131886932;

  public static final int stripe_address_label_address_line2 = 2131886933;

  public static final int stripe_address_label_address_line2_optional = 2131886934;

  public static final int stripe_address_label_address_optional = 2131886935;

  public static final int stripe_address_label_ae_emirate = 2131886936;

  public static final int stripe_address_label_apt_optional = 2131886937;

  public static final int stripe_address_label_au_suburb_or_city = 2131886938;

  public static final int stripe_address_label_bb_jm_parish = 2131886939;

  public static final int stripe_address_label_cedex = 2131886940;

  public static final int stripe_address_label_city = 2131886941;

  public static final int stripe_address_label_city_optional = 2131886942;

  public static final int stripe_address_label_country = 2131886943;

  public static final int stripe_address_label_country_or_region = 2131886944;

  public static final int stripe_address_label_county = 2131886945;

  public static final int stripe_address_label_county_optional = 2131886946;

  public static final int stripe_address_label_department = 2131886947;

  public static final int stripe_address_label_district = 2131886948;

  public static final int stripe_address_label_full_name = 2131886949;

  public static final int stripe_address_label_hk_area = 2131886950;

  public static final int stripe_address_label_ie_eircode = 2131886951;

  public static final int stripe_address_label_ie_townland = 2131886952;

  public static final int stripe_address_label_in_pin = 2131886953;

  public static final int stripe_address_label_island = 2131886954;

  public static final int stripe_address_label_jp_prefecture = 2131886955;

  public static final int stripe_address_label_kr_do_si = 2131886956;

  public static final int stripe_address_label_name = 2131886957;

  public static final int stripe_address_label_neighborhood = 2131886958;

  public static final int stripe_address_label_oblast = 2131886959;

  public static final int stripe_address_label_phone_number = 2131886960;

  public static final int stripe_address_label_phone_number_optional = 2131886961;

  public static final int stripe_address_label_post_town = 2131886962;

  public static final int stripe_address_label_postal_code = 2131886963;

  public static final int stripe_address_label_postal_code_optional = 2131886964;

  public static final int stripe_address_label_postcode = 2131886965;

  public static final int stripe_address_label_postcode_optional = 2131886966;

  public static final int stripe_address_label_province = 2131886967;

  public static final int stripe_address_label_province_optional = 2131886968;

  public static final int stripe_address_label_region_generic = 2131886969;

  public static final int stripe_address_label_region_generic_optional = 2131886970;

  public static final int stripe_address_label_state = 2131886971;

  public static final int stripe_address_label_state_optional = 2131886972;

  public static final int stripe_address_label_suburb = 2131886973;

  public static final int stripe_address_label_village_township = 2131886974;

  public static final int stripe_address_label_zip_code = 2131886975;

  public static final int stripe_address_label_zip_code_optional = 2131886976;

  public static final int stripe_address_label_zip_postal_code = 2131886977;

  public static final int stripe_address_label_zip_postal_code_optional = 2131886978;

  public static final int stripe_address_name_required = 2131886979;

  public static final int stripe_address_phone_number_required = 2131886980;

  public static final int stripe_address_postal_code_invalid = 2131886981;

  public static final int stripe_address_postcode_invalid = 2131886982;

  public static final int stripe_address_province_required = 2131886983;

  public static final int stripe_address_region_generic_required = 2131886984;

  public static final int stripe_address_required = 2131886985;

  public static final int stripe_address_search_content_description = 2131886986;

  public static final int stripe_address_state_required = 2131886987;

  public static final int stripe_address_zip_invalid = 2131886988;

  public static final int stripe_address_zip_postal_invalid = 2131886989;

  public static final int stripe_affirm_buy_now_pay_later = 2131886990;

  public static final int stripe_afterpay_clearpay_message = 2131886991;

  public static final int stripe_attachlinkedpaymentaccount_error_desc = 2131886992;

  public static final int stripe_attachlinkedpaymentaccount_error_desc_manual_entry = 2131886993;

  public static final int stripe_attachlinkedpaymentaccount_error_title = 2131886994;

  public static final int stripe_au_becs_account_name = 2131886995;

  public static final int stripe_au_becs_bsb_number = 2131886996;

  public static final int stripe_au_becs_mandate = 2131886997;

  public static final int stripe_back = 2131886998;

  public static final int stripe_bacs_account_number = 2131886999;

  /**
   * Holds 2131887000, which is 920 above the base 2131886080. It is therefore the 921st
   * declaration. Crossing a round number has no special meaning here.
   */
  public static final int stripe_bacs_account_number_incomplete = 2131887000;

  public static final int stripe_bacs_sort_code = 2131887001;

  public static final int stripe_bacs_sort_code_incomplete = 2131887002;

  public static final int stripe_bank_account_ending_in = 2131887003;

  public static final int stripe_becs_mandate_acceptance = 2131887004;

  public static final int stripe_becs_widget_account_number = 2131887005;

  public static final int stripe_becs_widget_account_number_incomplete = 2131887006;

  public static final int stripe_becs_widget_account_number_required = 2131887007;

  public static final int stripe_becs_widget_bsb = 2131887008;

  public static final int stripe_becs_widget_bsb_incomplete = 2131887009;

  public static final int stripe_becs_widget_bsb_invalid = 2131887010;

  public static final int stripe_becs_widget_email = 2131887011;

  public static final int stripe_becs_widget_email_invalid = 2131887012;

  public static final int stripe_becs_widget_email_required = 2131887013;

  public static final int stripe_becs_widget_name = 2131887014;

  public static final int stripe_becs_widget_name_required = 2131887015;

  public static final int stripe_billing_details = 2131887016;

  public static final int stripe_billing_same_as_shipping = 2131887017;

  public static final int stripe_blank_and_required = 2131887018;

  /**
   * stripe_blik_code (2131887019) and stripe_blik_confirm_payment (2131887020) sit apart from
   * stripe_incomplete_blik_code (2131887088) and stripe_invalid_blik_code (2131887102), because
   * the shared word appears in a different position in each name.
   */
  public static final int stripe_blik_code = 2131887019;

  public static final int stripe_blik_confirm_payment = 2131887020;

  public static final int stripe_boleto_tax_id_label = 2131887021;

  public static final int stripe_cancel = 2131887022;

  public static final int stripe_card_declined = 2131887023;

  public static final int stripe_card_ending_in = 2131887024;

  public static final int stripe_card_number_hint = 2131887025;

  public static final int stripe_cash_app_pay_mandate = 2131887026;

  public static final int stripe_change = 2131887027;

  public static final int stripe_close = 2131887028;

  public static final int stripe_close_dialog_back = 2131887029;

  public static final int stripe_close_dialog_confirm = 2131887030;

  public static final int stripe_close_dialog_desc = 2131887031;

  public static final int stripe_close_dialog_networking_desc = 2131887032;

  public static final int stripe_close_dialog_title = 2131887033;

  public static final int stripe_consent_pane_manual_entry = 2131887034;

  public static final int stripe_consent_pane_manual_entry_microdeposits = 2131887035;

  public static final int stripe_consent_pane_tc = 2131887036;

  public static final int stripe_contact_information = 2131887037;

  public static final int stripe_continue_button_label = 2131887038;

  public static final int stripe_cvc_amex_hint = 2131887039;

  public static final int stripe_cvc_multiline_helper = 2131887040;

  public static final int stripe_cvc_multiline_helper_amex = 2131887041;

  public static final int stripe_cvc_number_hint = 2131887042;

  public static final int stripe_data_accessible_callout_stripe_direct = 2131887043;

  public static final int stripe_data_accessible_callout_through_link = 2131887044;

  public static final int stripe_data_accessible_callout_through_link_no_business = 2131887045;

  public static final int stripe_data_accessible_callout_through_stripe = 2131887046;

  public static final int stripe_data_accessible_callout_through_stripe_no_business = 2131887047;

  public static final int stripe_data_accessible_type_accountdetails = 2131887048;

  public static final int stripe_data_accessible_type_balances = 2131887049;

  public static final int stripe_data_accessible_type_ownership = 2131887050;

  public static final int stripe_data_accessible_type_transactions = 2131887051;

  public static final int stripe_delete_payment_method = 2131887052;

  public static final int stripe_delete_payment_method_prompt_title = 2131887053;

  public static final int stripe_done = 2131887054;

  public static final int stripe_edit = 2131887055;

  public static final int stripe_email = 2131887056;

  public static final int stripe_email_is_invalid = 2131887057;

  public static final int stripe_eps_bank = 2131887058;

  public static final int stripe_error_cta_close = 2131887059;

  public static final int stripe_error_cta_manual_entry = 2131887060;

  public static final int stripe_error_cta_retry = 2131887061;

  public static final int stripe_error_cta_select_another_bank = 2131887062;

  public static final int stripe_error_generic_desc = 2131887063;

  public static final int stripe_error_generic_title = 2131887064;

  public static final int stripe_error_planned_downtime_desc = 2131887065;

  public static final int stripe_error_planned_downtime_title = 2131887066;

  public static final int stripe_error_unplanned_downtime_desc = 2131887067;

  public static final int stripe_error_unplanned_downtime_title = 2131887068;

  /**
   * The stripe_expiration_ and stripe_expiry_ spellings hold separate keys.
   * stripe_expiration_date_hint (2131887070) and stripe_expiry_date_hint (2131887072) are two
   * apart, with stripe_expired_card between them.
   */
  public static final int stripe_expiration_date_allowlist = 2131887069;

  public static final int stripe_expiration_date_hint = 2131887070;

  public static final int stripe_expired_card = 2131887071;

  public static final int stripe_expiry_date_hint = 2131887072;

  public static final int stripe_expiry_label_short = 2131887073;

  public static final int stripe_failure_connection_error = 2131887074;

  public static final int stripe_failure_reason_authentication = 2131887075;

  public static final int stripe_failure_reason_timed_out = 2131887076;

  public static final int stripe_field_required = 2131887077;

  public static final int stripe_form_label_optional = 2131887078;

  public static final int stripe_fpx_bank = 2131887079;

  public static final int stripe_fpx_bank_offline = 2131887080;

  public static final int stripe_generic_decline = 2131887081;

  public static final int stripe_google_pay = 2131887082;

  public static final int stripe_iban = 2131887083;

  public static final int stripe_iban_incomplete = 2131887084;

  public static final int stripe_iban_invalid_country = 2131887085;

  public static final int stripe_iban_invalid_start = 2131887086;

  public static final int stripe_ideal_bank = 2131887087;

  public static final int stripe_incomplete_blik_code = 2131887088;

  public static final int stripe_incomplete_expiry_date = 2131887089;

  public static final int stripe_incomplete_phone_number = 2131887090;

  public static final int stripe_inline_sign_up_header = 2131887091;

  public static final int stripe_institutionpicker_manual_entry_desc = 2131887092;

  public static final int stripe_institutionpicker_manual_entry_title = 2131887093;

  public static final int stripe_institutionpicker_no_results_desc = 2131887094;

  public static final int stripe_institutionpicker_no_results_title = 2131887095;

  public static final int stripe_institutionpicker_pane_error_desc = 2131887096;

  public static final int stripe_institutionpicker_pane_error_desc_manual_entry = 2131887097;

  public static final int stripe_institutionpicker_pane_error_title = 2131887098;

  public static final int stripe_institutionpicker_pane_select_bank = 2131887099;

  public static final int stripe_internal_error = 2131887100;

  public static final int stripe_invalid_bank_account_iban = 2131887101;

  public static final int stripe_invalid_blik_code = 2131887102;

  public static final int stripe_invalid_card_number = 2131887103;

  public static final int stripe_invalid_cvc = 2131887104;

  public static final int stripe_invalid_email_address = 2131887105;

  public static final int stripe_invalid_expiry_month = 2131887106;

  public static final int stripe_invalid_expiry_year = 2131887107;

  public static final int stripe_invalid_owner_name = 2131887108;

  public static final int stripe_invalid_shipping_information = 2131887109;

  public static final int stripe_invalid_upi_id = 2131887110;

  public static final int stripe_invalid_zip = 2131887111;

  public static final int stripe_klarna_buy_now_pay_later = 2131887112;

  public static final int stripe_klarna_pay_later = 2131887113;

  public static final int stripe_konbini_confirmation_number_label = 2131887114;

  public static final int stripe_link = 2131887115;

  public static final int stripe_link_account_picker_cta = 2131887116;

  public static final int stripe_link_account_picker_disconnected = 2131887117;

  public static final int stripe_link_account_picker_new_account = 2131887118;

  public static final int stripe_link_account_picker_title = 2131887119;

  public static final int stripe_link_account_picker_title_nobusiness = 2131887120;

  public static final int stripe_link_stepup_verification_desc = 2131887121;

  public static final int stripe_link_stepup_verification_resend_code = 2131887122;

  public static final int stripe_link_stepup_verification_title = 2131887123;

  public static final int stripe_log_out = 2131887124;

  public static final int stripe_manualentry_account = 2131887125;

  public static final int stripe_manualentry_account_type_disclaimer = 2131887126;

  public static final int stripe_manualentry_accountconfirm = 2131887127;

  public static final int stripe_manualentry_cta = 2131887128;

  public static final int stripe_manualentry_microdeposits_desc = 2131887129;

  public static final int stripe_manualentry_routing = 2131887130;

  public static final int stripe_manualentry_title = 2131887131;

  public static final int stripe_manualentrysuccess_desc = 2131887132;

  public static final int stripe_manualentrysuccess_desc_descriptorcode = 2131887133;

  public static final int stripe_manualentrysuccess_desc_noaccount = 2131887134;

  public static final int stripe_manualentrysuccess_desc_noaccount_descriptorcode = 2131887135;

  public static final int stripe_manualentrysuccess_table_title = 2131887136;

  public static final int stripe_manualentrysuccess_title = 2131887137;

  public static final int stripe_manualentrysuccess_title_descriptorcode = 2131887138;

  public static final int stripe_name_on_card = 2131887139;

  public static final int stripe_network_error_message = 2131887140;

  public static final int stripe_networking_link_login_warmup_description = 2131887141;

  public static final int stripe_networking_link_login_warmup_email_label = 2131887142;

  public static final int stripe_networking_link_login_warmup_skip = 2131887143;

  public static final int stripe_networking_link_login_warmup_title = 2131887144;

  public static final int stripe_networking_save_to_link_verification_cta_negative = 2131887145;

  public static final int stripe_networking_save_to_link_verification_title = 2131887146;

  public static final int stripe_networking_signup_phone_number_disclaimer = 2131887147;

  public static final int stripe_networking_verification_desc = 2131887148;

  public static final int stripe_networking_verification_email = 2131887149;

  public static final int stripe_networking_verification_title = 2131887150;

  public static final int stripe_ok = 2131887151;

  public static final int stripe_p24_bank = 2131887152;

  public static final int stripe_partnerauth_loading_desc = 2131887153;

  public static final int stripe_partnerauth_loading_title = 2131887154;

  public static final int stripe_pay_button_amount = 2131887155;

  public static final int stripe_payment_method_add_new_card = 2131887156;

  public static final int stripe_payment_method_add_new_fpx = 2131887157;

  public static final int stripe_payment_method_bank = 2131887158;

  /**
   * The stripe_paymentsheet_ names span 60 consecutive values, from 2131887159 to 2131887218. The
   * 30 payment_method_ entries inside them run from affirm at 2131887179 to zip at 2131887208.
   */
  public static final int stripe_paymentsheet_ach_continue_mandate = 2131887159;

  public static final int stripe_paymentsheet_ach_save_mandate = 2131887160;

  public static final int stripe_paymentsheet_ach_something_went_wrong = 2131887161;

  public static final int stripe_paymentsheet_add_payment_method_button_label = 2131887162;

  public static final int stripe_paymentsheet_add_payment_method_card_information = 2131887163;

  public static final int stripe_paymentsheet_add_payment_method_title = 2131887164;

  public static final int stripe_paymentsheet_address_element_primary_button = 2131887165;

  public static final int stripe_paymentsheet_address_element_shipping_address = 2131887166;

  public static final int stripe_paymentsheet_buy_using_upi_id = 2131887167;

  public static final int stripe_paymentsheet_choose_payment_method = 2131887168;

  public static final int stripe_paymentsheet_close = 2131887169;

  public static final int stripe_paymentsheet_confirm = 2131887170;

  public static final int stripe_paymentsheet_enter_address_manually = 2131887171;

  public static final int stripe_paymentsheet_manage_your_payment_methods = 2131887172;

  public static final int stripe_paymentsheet_microdeposit = 2131887173;

  public static final int stripe_paymentsheet_or_pay_using = 2131887174;

  public static final int stripe_paymentsheet_or_pay_with_card = 2131887175;

  public static final int stripe_paymentsheet_pay_button_label = 2131887176;

  public static final int stripe_paymentsheet_pay_using = 2131887177;

  public static final int stripe_paymentsheet_pay_with_bank_title = 2131887178;

  public static final int stripe_paymentsheet_payment_method_affirm = 2131887179;

  public static final int stripe_paymentsheet_payment_method_afterpay = 2131887180;

  public static final int stripe_paymentsheet_payment_method_alipay = 2131887181;

  public static final int stripe_paymentsheet_payment_method_alma = 2131887182;

  public static final int stripe_paymentsheet_payment_method_amazon_pay = 2131887183;

  public static final int stripe_paymentsheet_payment_method_au_becs_debit = 2131887184;

  public static final int stripe_paymentsheet_payment_method_bancontact = 2131887185;

  public static final int stripe_paymentsheet_payment_method_blik = 2131887186;

  public static final int stripe_paymentsheet_payment_method_boleto = 2131887187;

  public static final int stripe_paymentsheet_payment_method_card = 2131887188;

  public static final int stripe_paymentsheet_payment_method_cashapp = 2131887189;

  public static final int stripe_paymentsheet_payment_method_clearpay = 2131887190;

  public static final int stripe_paymentsheet_payment_method_eps = 2131887191;

  public static final int stripe_paymentsheet_payment_method_fpx = 2131887192;

  public static final int stripe_paymentsheet_payment_method_giropay = 2131887193;

  public static final int stripe_paymentsheet_payment_method_grabpay = 2131887194;

  public static final int stripe_paymentsheet_payment_method_ideal = 2131887195;

  /**
   * stripe_paymentsheet_payment_method_item_card_number holds 2131887196 and sorts between ideal
   * and klarna, because "it" follows "id". It is not grouped with
   * stripe_paymentsheet_payment_method_card at 2131887188.
   */
  public static final int stripe_paymentsheet_payment_method_item_card_number = 2131887196;

  public static final int stripe_paymentsheet_payment_method_klarna = 2131887197;

  public static final int stripe_paymentsheet_payment_method_konbini = 2131887198;

  public static final int stripe_paymentsheet_payment_method_mobile_pay = 2131887199;

  public static final int stripe_paymentsheet_payment_method_oxxo = 2131887200;

  public static final int stripe_paymentsheet_payment_method_p24 = 2131887201;

  public static final int stripe_paymentsheet_payment_method_paypal = 2131887202;

  public static final int stripe_paymentsheet_payment_method_revolut_pay = 2131887203;

  public static final int stripe_paymentsheet_payment_method_sepa_debit = 2131887204;

  public static final int stripe_paymentsheet_payment_method_sofort = 2131887205;

  public static final int stripe_paymentsheet_payment_method_upi = 2131887206;

  public static final int stripe_paymentsheet_payment_method_us_bank_account = 2131887207;

  public static final int stripe_paymentsheet_payment_method_zip = 2131887208;

  public static final int stripe_paymentsheet_primary_button_processing = 2131887209;

  public static final int stripe_paymentsheet_remove_bank_account_title = 2131887210;

  public static final int stripe_paymentsheet_remove_pm = 2131887211;

  public static final int stripe_paymentsheet_save = 2131887212;

  public static final int stripe_paymentsheet_save_a_new_payment_method = 2131887213;

  public static final int stripe_paymentsheet_save_for_future_payments = 2131887214;

  public static final int stripe_paymentsheet_save_this_card_with_merchant_name = 2131887215;

  public static final int stripe_paymentsheet_select_payment_method = 2131887216;

  public static final int stripe_paymentsheet_test_mode_indicator = 2131887217;

  public static final int stripe_paymentsheet_total_amount = 2131887218;

  public static final int stripe_paypal_mandate = 2131887219;

  public static final int stripe_picker_error_desc = 2131887220;

  public static final int stripe_picker_error_title = 2131887221;

  public static final int stripe_picker_search_no_results = 2131887222;

  public static final int stripe_pm_set_as_default = 2131887223;

  public static final int stripe_postalcode_placeholder = 2131887224;

  public static final int stripe_prepane_continue = 2131887225;

  public static final int stripe_prepane_partner_callout = 2131887226;

  public static final int stripe_prepane_title = 2131887227;

  public static final int stripe_price_free = 2131887228;

  public static final int stripe_processing_error = 2131887229;

  public static final int stripe_remove = 2131887230;

  public static final int stripe_removed = 2131887231;

  public static final int stripe_revolut_mandate = 2131887232;

  public static final int stripe_save_for_future_payments_with_merchant_name = 2131887233;

  public static final int stripe_scan_card = 2131887234;

  public static final int stripe_search = 2131887235;

  public static final int stripe_secure_checkout = 2131887236;

  public static final int stripe_sepa_mandate = 2131887237;

  public static final int stripe_setup_button_label = 2131887238;

  public static final int stripe_show_menu = 2131887239;

  public static final int stripe_sign_up = 2131887240;

  public static final int stripe_sign_up_header = 2131887241;

  public static final int stripe_sign_up_message = 2131887242;

  public static final int stripe_sign_up_terms = 2131887243;

  public static final int stripe_something_went_wrong = 2131887244;

  public static final int stripe_success_infobox_accounts = 2131887245;

  public static final int stripe_success_pane_disconnect = 2131887246;

  public static final int stripe_success_pane_done = 2131887247;

  public static final int stripe_success_pane_link_more_accounts = 2131887248;

  public static final int stripe_success_pane_skip_desc = 2131887249;

  public static final int stripe_success_pane_skip_title = 2131887250;

  public static final int stripe_success_title = 2131887251;

  public static final int stripe_title_add_a_card = 2131887252;

  public static final int stripe_title_add_an_address = 2131887253;

  public static final int stripe_title_bank_account = 2131887254;

  public static final int stripe_title_payment_method = 2131887255;

  public static final int stripe_title_select_shipping_method = 2131887256;

  public static final int stripe_upi_id_label = 2131887257;

  public static final int stripe_upi_polling_cancel = 2131887258;

  public static final int stripe_upi_polling_header = 2131887259;

  public static final int stripe_upi_polling_message = 2131887260;

  public static final int stripe_upi_polling_payment_failed_message = 2131887261;

  public static final int stripe_upi_polling_payment_failed_title = 2131887262;

  /**
   * The six stripe_validation_ names hold 2131887263 to 2131887268.
   * stripe_validation_routing_too_short ends the straightforward counting before the reordered
   * block below.
   */
  public static final int stripe_validation_account_confirm_mismatch = 2131887263;

  public static final int stripe_validation_account_required = 2131887264;

  public static final int stripe_validation_account_too_long = 2131887265;

  public static final int stripe_validation_no_us_routing = 2131887266;

  public static final int stripe_validation_routing_required = 2131887267;

  public static final int stripe_validation_routing_too_short = 2131887268;

  /**
   * In this block, values do not follow declaration order. The camel-cased names (codeExpired,
   * codeExpiredEmail, codeExpiredSms, codeInvalid, maxAttemptsExceeded, unexpectedError) take
   * 2131887269 to 2131887274, and the lowercase names take 2131887275 to 2131887282. For example,
   * change_email is listed first yet holds 2131887275, six above codeExpired. The block still uses
   * each value from 2131887269 to 2131887282 once.
   */
  public static final int stripe_verification_change_email = 2131887275;

  public static final int stripe_verification_codeExpired = 2131887269;

  public static final int stripe_verification_codeExpiredEmail = 2131887270;

  public static final int stripe_verification_codeExpiredSms = 2131887271;

  public static final int stripe_verification_codeInvalid = 2131887272;

  public static final int stripe_verification_code_sent = 2131887276;

  public static final int stripe_verification_header = 2131887277;

  public static final int stripe_verification_header_inline = 2131887278;

  public static final int stripe_verification_header_prefilled = 2131887279;

  /**
   * Holds 2131887273, lower than stripe_verification_header_prefilled above it (2131887279). Any
   * code that assumes later declarations hold larger values breaks inside this block.
   */
  public static final int stripe_verification_maxAttemptsExceeded = 2131887273;

  public static final int stripe_verification_message = 2131887280;

  public static final int stripe_verification_not_email = 2131887281;

  public static final int stripe_verification_resend = 2131887282;

  /**
   * Holds 2131887274, the last camel-cased value. It is lower than stripe_verification_resend just
   * above (2131887282).
   */
  public static final int stripe_verification_unexpectedError = 2131887274;

  /**
   * Declaration order and value order agree again from here. This field holds 2131887283, one
   * above stripe_verification_resend's 2131887282, which matches the base-plus-position rule once
   * more.
   */
  public static final int stripe_verify_your_payment = 2131887283;

  public static final int stripe_wallet_bank_account_terms = 2131887284;

  public static final int stripe_wallet_collapsed_payment = 2131887285;

  public static final int stripe_wallet_default = 2131887286;

  public static final int stripe_wallet_expanded_title = 2131887287;

  public static final int stripe_wallet_pay_another_way = 2131887288;

  public static final int stripe_wallet_recollect_cvc_error = 2131887289;

  public static final int stripe_wallet_remove_account_confirmation = 2131887290;

  public static final int stripe_wallet_remove_card = 2131887291;

  public static final int stripe_wallet_remove_card_confirmation = 2131887292;

  public static final int stripe_wallet_remove_linked_account = 2131887293;

  public static final int stripe_wallet_set_as_default = 2131887294;

  public static final int stripe_wallet_unavailable = 2131887295;

  /**
   * stripe_wallet_update_card (2131887296) and stripe_wallet_update_expired_card_error
   * (2131887297) end the stripe_ run. studio follows at 2131887298.
   */
  public static final int stripe_wallet_update_card = 2131887296;

  public static final int stripe_wallet_update_expired_card_error = 2131887297;

  public static final int studio = 2131887298;

  public static final int studio_details = 2131887299;

  public static final int studio_location = 2131887300;

  public static final int studio_message = 2131887301;

  public static final int studio_name = 2131887302;

  public static final int studios_visited = 2131887303;

  public static final int subtotal = 2131887304;

  public static final int success = 2131887305;

  public static final int success_password = 2131887306;

  public static final int summary_collapsed_preference_list = 2131887307;

  public static final int switch_role = 2131887308;

  public static final int system_maintenance_description_text = 2131887309;

  public static final int system_maintenance_title_text = 2131887310;

  public static final int tab = 2131887311;

  public static final int take_photo = 2131887312;

  public static final int tax_inclusive_text_line = 2131887313;

  public static final int tbd = 2131887314;

  /**
   * template_percent (2131887315) and template_please_choose_a (2131887316) are ordinary keys.
   * Nothing in the table says whether the paired text takes arguments.
   */
  public static final int template_percent = 2131887315;

  public static final int template_please_choose_a = 2131887316;

  public static final int tenant_authority = 2131887317;

  public static final int text_marketing_setting_label = 2131887318;

  /**
   * The text_review_setting_ names hold 2131887319 to 2131887326, ordered after_every_class,
   * default, description, footer_description, header_description, in_app_review_prompts,
   * once_a_month, once_a_week.
   */
  public static final int text_review_setting_after_every_class = 2131887319;

  public static final int text_review_setting_default = 2131887320;

  public static final int text_review_setting_description = 2131887321;

  public static final int text_review_setting_footer_description = 2131887322;

  public static final int text_review_setting_header_description = 2131887323;

  public static final int text_review_setting_in_app_review_prompts = 2131887324;

  public static final int text_review_setting_once_a_month = 2131887325;

  public static final int text_review_setting_once_a_week = 2131887326;

  public static final int the_studio = 2131887327;

  public static final int there_are_no_purchases_pending = 2131887328;

  public static final int token_endpoint = 2131887329;

  public static final int total_sale = 2131887330;

  public static final int try_again = 2131887331;

  public static final int try_again_msg = 2131887332;

  /**
   * Holds 2131887333. It is separate from delete_account (2131886358) and
   * stripe_delete_payment_method (2131887052).
   */
  public static final int ul_delete_account = 2131887333;

  public static final int unable_to_proceed = 2131887334;

  public static final int unable_to_process_cart = 2131887335;

  public static final int unable_to_reserve_class_msg = 2131887336;

  public static final int unavailable = 2131887337;

  public static final int unavailable_spot_icon = 2131887338;

  public static final int unknown_product = 2131887339;

  public static final int unlimited = 2131887340;

  public static final int upcoming_classes = 2131887341;

  public static final int upcoming_reservations_count = 2131887342;

  public static final int upcoming_spot_availability_msg = 2131887343;

  public static final int upcoming_time = 2131887344;

  public static final int update = 2131887345;

  public static final int update_card = 2131887346;

  public static final int usage_limit = 2131887347;

  public static final int usage_location = 2131887348;

  public static final int usages = 2131887349;

  public static final int usages_remaining = 2131887350;

  public static final int user_is_checked_in = 2131887351;

  /**
   * v7_preference_off (2131887352) and v7_preference_on (2131887353) come before version_number,
   * because "7" sorts before every letter.
   */
  public static final int v7_preference_off = 2131887352;

  public static final int v7_preference_on = 2131887353;

  public static final int version_number = 2131887354;

  public static final int version_number_title = 2131887355;

  public static final int view_all = 2131887356;

  public static final int view_all_classes = 2131887357;

  public static final int view_all_underline = 2131887358;

  public static final int view_all_with_count = 2131887359;

  public static final int view_change_spot = 2131887360;

  public static final int view_instagram_profile = 2131887361;

  public static final int view_map = 2131887362;

  public static final int view_more_options = 2131887363;

  public static final int view_more_options_caption = 2131887364;

  public static final int view_order_details = 2131887365;

  public static final int view_passes = 2131887366;

  public static final int view_schedule_and_profile = 2131887367;

  public static final int view_spotify_profile = 2131887368;

  public static final int view_stats = 2131887369;

  public static final int view_your_spot = 2131887370;

  /**
   * The plural key (2131887371) precedes the singular key (2131887372), the same order as
   * discount_code_plural and discount_code_singular. The wait_list_ spelling and the waitlist_
   * spelling (2131887375 onward) are separate sets of keys.
   */
  public static final int wait_list_count_plural = 2131887371;

  public static final int wait_list_count_singular = 2131887372;

  public static final int wait_list_msg = 2131887373;

  public static final int wait_list_position_msg = 2131887374;

  public static final int waitlist_full = 2131887375;

  public static final int waitlist_full_msg = 2131887376;

  public static final int waitlist_only = 2131887377;

  public static final int waitlist_reservation = 2131887378;

  public static final int waitlisted = 2131887379;

  public static final int waiver_disabled = 2131887380;

  public static final int wallet_buy_button_place_holder = 2131887381;

  public static final int water = 2131887382;

  public static final int we_care = 2131887383;

  public static final int week = 2131887384;

  public static final int welcome_back_long_msg = 2131887385;

  public static final int welcome_back_msg = 2131887386;

  public static final int welcome_first_class_msg = 2131887387;

  public static final int welcome_logo = 2131887388;

  public static final int welcome_to = 2131887389;

  public static final int when_remove_account = 2131887390;

  public static final int where_will_this_card_be_used = 2131887391;

  /**
   * The eight widget_ names occupy 2131887392 to 2131887399, from class_in_session to today,
   * ordered by the words after the prefix.
   */
  public static final int widget_class_in_session = 2131887392;

  public static final int widget_login = 2131887393;

  public static final int widget_no_classes = 2131887394;

  public static final int widget_notification_description = 2131887395;

  public static final int widget_notification_steps = 2131887396;

  public static final int widget_notification_title = 2131887397;

  public static final int widget_reserve_a_spot = 2131887398;

  public static final int widget_today = 2131887399;

  public static final int with = 2131887400;

  public static final int year = 2131887401;

  public static final int yes = 2131887402;

  public static final int yes_cancel = 2131887403;

  /**
   * The yir_ names hold 2131887404 to 2131887407. They are used exactly as declared.
   */
  public static final int yir_close = 2131887404;

  public static final int yir_is_ready = 2131887405;

  public static final int yir_look_back = 2131887406;

  public static final int yir_my_yir = 2131887407;

  public static final int you_currently_no_credits = 2131887408;

  public static final int you_currently_no_memberships = 2131887409;

  public static final int you_have_passes_available = 2131887410;

  public static final int your_code = 2131887411;

  public static final int your_preferred_studio = 2131887412;

  public static final int your_reservation = 2131887413;

  public static final int your_selection = 2131887414;

  public static final int your_spot = 2131887415;

  public static final int your_spot_assigned_in_class_msg = 2131887416;

  public static final int your_spot_icon = 2131887417;

  public static final int your_standard_class = 2131887418;

  public static final int your_standard_class_cutoff = 2131887419;

  public static final int your_standby_class = 2131887420;

  /**
   * youre (2131887421) sorts after your_standby_class (2131887420) because "_" comes before "e".
   * youre_settings_have_been_updated follows at 2131887422.
   */
  public static final int youre = 2131887421;

  public static final int youre_settings_have_been_updated = 2131887422;

  /**
   * Holds 2131887423. It is unrelated by value to usages (2131887349) and usages_remaining
   * (2131887350), because the zero_ prefix sorts it near the end.
   */
  public static final int zero_usages = 2131887423;

  /**
   * The highest value in the table, 2131887424, which is 1344 above CALDANO_COM. It leaves
   * 15596223 below Integer.MAX_VALUE (2147483647), so adding a small offset to any value here
   * stays within int range.
   */
  public static final int zip_postal_code = 2131887424;

  /**
   * Never called inside the class. Making it private stops the compiler from adding a public
   * no-argument constructor, so no code outside the class can create an instance of a type that
   * has no instance state.
   */
  private StringIds() {
  }
}
