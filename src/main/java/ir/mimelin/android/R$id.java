/*
 * Declares a table of named int constants and nothing else: there are no methods, no mutable state
 * and no required call order, and other code only reads the fields as keys or compares against
 * them. The 695 values form one unbroken run from 2131361792 to 2131362486, with each declared
 * field exactly one greater than the field above it. So every value is distinct, positive and
 * non-zero. Each field is a static final int set from a literal, which makes it a compile-time
 * constant in Java. Callers embed the number itself rather than reading the field at run time, and
 * the fields are legal as switch case labels.
 */
package ir.mimelin.android;

/**
 * Final, and holds only static fields, so it serves purely as a namespace; Java still gives it a
 * public default constructor, but an instance would carry no state. Because callers keep the
 * literal numbers copied in when they were compiled, editing a value here does nothing for
 * already-built classes until every class that reads these fields is compiled again.
 */
public final class R$id {
    /**
     * Lowest value in the run; every later field equals this plus its zero-based declaration
     * position. For example, CTRL is third, position 2, so 2131361792 + 2 = 2131361794, and
     * year_field at position 694 is 2131361792 + 694 = 2131362486.
     */
    public static final int ALT = 2131361792;
    public static final int CTCPayBtn = 2131361793;
    public static final int CTRL = 2131361794;
    public static final int Certificate = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int FinalResponceList = 2131361797;
    public static final int FinalResponceLists = 2131361798;
    public static final int InquiryBtn = 2131361799;
    public static final int META = 2131361800;
    public static final int PassKey = 2131361801;
    public static final int Paybutton = 2131361802;
    public static final int Pec_Name_value = 2131361803;
    public static final int ResponseKey = 2131361804;
    public static final int ResponseValue = 2131361805;
    public static final int RuleLayout = 2131361806;
    /**
     * Declaration order in this class follows character codes, so upper-case names come first: 'S'
     * is 83 and 'T' is 84, both below 'a' at 97. Likewise CTRL precedes Certificate because 'T'
     * (84) is below 'e' (101). Adding a field between two existing ones while keeping the
     * one-apart rule would mean renumbering every field after it.
     */
    public static final int SHIFT = 2131361807;
    public static final int SYM = 2131361808;
    public static final int ShopImage = 2131361809;
    public static final int ShopName = 2131361810;
    public static final int TSPLayout = 2131361811;
    public static final int TSPLayout_ctc = 2131361812;
    /**
     * action0 comes before action_bar because '0' (48) sorts before '_' (95). Its value is
     * 2131361813, one above TSPLayout_ctc at 2131361812, where the upper-case block ends.
     */
    public static final int action0 = 2131361813;
    public static final int action_bar = 2131361814;
    public static final int action_bar_activity_content = 2131361815;
    public static final int action_bar_container = 2131361816;
    public static final int action_bar_root = 2131361817;
    public static final int action_bar_spinner = 2131361818;
    public static final int action_bar_subtitle = 2131361819;
    public static final int action_bar_title = 2131361820;
    /**
     * The long action_x_to_y names are plain int constants like every other field, and nothing
     * reads structure out of the name. This one is 2131361821 and sits one below action_container
     * at 2131361822, an unrelated field that simply sorts next to it.
     */
    public static final int action_car_body_detail_to_search_result = 2131361821;
    public static final int action_container = 2131361822;
    public static final int action_context_bar = 2131361823;
    public static final int action_danaEntranceFragment_to_dana_detail_fragment = 2131361824;
    public static final int action_dana_introduction_fragment_to_danaEntranceFragment = 2131361825;
    public static final int action_divider = 2131361826;
    public static final int action_image = 2131361827;
    public static final int action_introduction_to_car_body_detail = 2131361828;
    public static final int action_introduction_to_third_party_detail = 2131361829;
    public static final int action_menu_divider = 2131361830;
    public static final int action_menu_presenter = 2131361831;
    public static final int action_mode_bar = 2131361832;
    public static final int action_mode_bar_stub = 2131361833;
    public static final int action_mode_close_button = 2131361834;
    public static final int action_text = 2131361835;
    public static final int action_third_party_detail_to_search_result = 2131361836;
    public static final int action_third_party_preview_to_submit_document = 2131361837;
    public static final int action_third_party_search_result_to_preview = 2131361838;
    /**
     * A field whose name mentions two other fields shares no value with them. This one is
     * 2131361839, while tosanInfoFragment and tosanVerificationFragment are 2131362377 and
     * 2131362378, so none of the three can stand in for another.
     */
    public static final int action_tosanInfoFragment_to_tosanVerificationFragment = 2131361839;
    public static final int actions = 2131361840;
    public static final int activity_chooser_view_content = 2131361841;
    public static final int add = 2131361842;
    public static final int adjust_height = 2131361843;
    public static final int adjust_width = 2131361844;
    public static final int alertTitle = 2131361845;
    public static final int all = 2131361846;
    public static final int always = 2131361847;
    /**
     * amountCTC and amount_ctc differ only in spelling style, yet they hold different values,
     * 2131361848 and 2131361849. A comparison against one never matches the other, so the exact
     * name matters wherever they are used.
     */
    public static final int amountCTC = 2131361848;
    public static final int amount_ctc = 2131361849;
    public static final int async = 2131361850;
    public static final int auto = 2131361851;
    public static final int automatic = 2131361852;
    public static final int bad_bank_warning = 2131361853;
    public static final int bankImg = 2131361854;
    public static final int bank_logo = 2131361855;
    public static final int bank_name = 2131361856;
    public static final int bank_pic = 2131361857;
    public static final int bank_pic_dest = 2131361858;
    public static final int bank_pic_source = 2131361859;
    public static final int barrier = 2131361860;
    public static final int before = 2131361861;
    public static final int beginning = 2131361862;
    public static final int bill_layout = 2131361863;
    public static final int bill_name = 2131361864;
    public static final int bill_pic = 2131361865;
    public static final int bill_price = 2131361866;
    public static final int blocking = 2131361867;
    public static final int bottom = 2131361868;
    public static final int browser_actions_header_text = 2131361869;
    public static final int browser_actions_menu_item_icon = 2131361870;
    public static final int browser_actions_menu_item_text = 2131361871;
    public static final int browser_actions_menu_items = 2131361872;
    public static final int browser_actions_menu_view = 2131361873;
    public static final int bt_dl_confirmation_form = 2131361874;
    /**
     * The camel-case btn fields from here through btnWithdrawal take 35 consecutive values,
     * 2131361875 to 2131361909. They are ordered alphabetically by full name, not grouped by
     * screen or purpose.
     */
    public static final int btnAccountDetail = 2131361875;
    public static final int btnActive = 2131361876;
    public static final int btnAddCredit = 2131361877;
    public static final int btnAddCreditForActive = 2131361878;
    public static final int btnAddCreditWhenActive = 2131361879;
    public static final int btnAddNewDebitCard = 2131361880;
    public static final int btnAuthorizeGuide = 2131361881;
    public static final int btnBarcode = 2131361882;
    public static final int btnBuy = 2131361883;
    public static final int btnConfirm = 2131361884;
    public static final int btnConfirmAndOrdering = 2131361885;
    public static final int btnContinue = 2131361886;
    public static final int btnDelete = 2131361887;
    public static final int btnDisable = 2131361888;
    public static final int btnDone = 2131361889;
    public static final int btnFilter = 2131361890;
    public static final int btnForgotPassword = 2131361891;
    public static final int btnGetPackages = 2131361892;
    public static final int btnHelp = 2131361893;
    public static final int btnInquiry = 2131361894;
    public static final int btnLogin = 2131361895;
    public static final int btnMoreInfo = 2131361896;
    public static final int btnNotNow = 2131361897;
    public static final int btnPay = 2131361898;
    public static final int btnPayInApp = 2131361899;
    public static final int btnPayInternet = 2131361900;
    public static final int btnPayWithCredit = 2131361901;
    public static final int btnResendSMS = 2131361902;
    public static final int btnSendDocument = 2131361903;
    public static final int btnSendSMS = 2131361904;
    public static final int btnShare = 2131361905;
    public static final int btnSignup = 2131361906;
    public static final int btnSubmit = 2131361907;
    public static final int btnUpdate = 2131361908;
    public static final int btnWithdrawal = 2131361909;
    /**
     * btn_add follows btnWithdrawal because at the fourth character 'W' (87) sorts before '_'
     * (95). That is why btn_login and btn_signup hold 2131361911 and 2131361912, well away from
     * btnLogin at 2131361895 and btnSignup at 2131361906. Each pair is distinct and not
     * interchangeable.
     */
    public static final int btn_add = 2131361910;
    public static final int btn_login = 2131361911;
    public static final int btn_signup = 2131361912;
    public static final int btn_skip_login = 2131361913;
    public static final int buttonPanel = 2131361914;
    /**
     * c1_pan and c2_pan are adjacent, 2131361915 and 2131361916, so here the digit in the name
     * happens to match the difference in value.
     */
    public static final int c1_pan = 2131361915;
    public static final int c2_pan = 2131361916;
    public static final int cancel = 2131361917;
    public static final int cancel_action = 2131361918;
    public static final int car_body_insurance_navigation = 2131361919;
    public static final int card = 2131361920;
    public static final int cardLogo = 2131361921;
    public static final int center = 2131361922;
    public static final int center_horizontal = 2131361923;
    public static final int center_vertical = 2131361924;
    public static final int chains = 2131361925;
    public static final int checkbox = 2131361926;
    public static final int checkmark = 2131361927;
    public static final int checkmarks = 2131361928;
    public static final int chronometer = 2131361929;
    public static final int circular = 2131361930;
    public static final int clear = 2131361931;
    public static final int clear_dest = 2131361932;
    public static final int clip_horizontal = 2131361933;
    public static final int clip_vertical = 2131361934;
    public static final int close = 2131361935;
    public static final int collapseActionView = 2131361936;
    public static final int confirmWarning = 2131361937;
    public static final int container = 2131361938;
    public static final int content = 2131361939;
    public static final int contentPanel = 2131361940;
    public static final int controls_shadow = 2131361941;
    public static final int controls_wrapper = 2131361942;
    public static final int coordinator = 2131361943;
    public static final int crd_no = 2131361944;
    public static final int crisp_view_webview = 2131361945;
    public static final int ctc_backBtn = 2131361946;
    public static final int custom = 2131361947;
    public static final int customPanel = 2131361948;
    public static final int cvActivation = 2131361949;
    public static final int cvBuyButton = 2131361950;
    public static final int cvDetail = 2131361951;
    public static final int cvDisabling = 2131361952;
    public static final int cvExplainNotAuthorized = 2131361953;
    public static final int cvRecently = 2131361954;
    public static final int cvSendDocument = 2131361955;
    public static final int cvStatusDetails = 2131361956;
    public static final int cvWithdrawalDetail = 2131361957;
    /**
     * cvv2, cvv2_field and cvv2_layout take 2131361958, 2131361959 and 2131361960. The bare name
     * sorts first because a shorter prefix precedes any longer name that begins with it.
     */
    public static final int cvv2 = 2131361958;
    public static final int cvv2_field = 2131361959;
    public static final int cvv2_layout = 2131361960;
    public static final int dana_detail_fragment = 2131361961;
    public static final int dana_entrance_fragment = 2131361962;
    public static final int dana_introduction_fragment = 2131361963;
    public static final int dana_third__party_insurance_navigation = 2131361964;
    public static final int dark = 2131361965;
    public static final int date = 2131361966;
    public static final int decor_content_parent = 2131361967;
    public static final int default_activity_button = 2131361968;
    public static final int delete = 2131361969;
    public static final int delete_card_btn = 2131361970;
    public static final int design_bottom_sheet = 2131361971;
    public static final int design_menu_item_action_area = 2131361972;
    public static final int design_menu_item_action_area_stub = 2131361973;
    public static final int design_menu_item_text = 2131361974;
    public static final int design_navigation_view = 2131361975;
    /**
     * destPanCTC is 2131361978 and destPanCTC_2 is 2131361979. The _2 suffix does not mean an
     * offset of two; the suffixed field is simply the next value in the run.
     */
    public static final int destBankCTC = 2131361976;
    public static final int destNameCTC = 2131361977;
    public static final int destPanCTC = 2131361978;
    public static final int destPanCTC_2 = 2131361979;
    public static final int detail = 2131361980;
    public static final int detailHolder = 2131361981;
    public static final int dialog_content = 2131361982;
    public static final int dialog_round_shape = 2131361983;
    public static final int dimensions = 2131361984;
    public static final int direct = 2131361985;
    public static final int disableHome = 2131361986;
    public static final int done = 2131361987;
    public static final int drawer_layout = 2131361988;
    public static final int dynamic = 2131361989;
    public static final int edit_query = 2131361990;
    public static final int emptyState = 2131361991;
    public static final int empty_view = 2131361992;
    public static final int end = 2131361993;
    public static final int end_padder = 2131361994;
    public static final int enterAlways = 2131361995;
    public static final int enterAlwaysCollapsed = 2131361996;
    public static final int errormark = 2131361997;
    public static final int errormarks = 2131361998;
    /**
     * etAmount at 2131361999 and etBillId at 2131362000 show the run crossing a round decimal
     * number with no gap. A value's size says nothing about its prefix, so testing for "an et
     * field" by range is only sound between the first and last members, etAmount and etReferrerId
     * (2131362018).
     */
    public static final int etAmount = 2131361999;
    public static final int etBillId = 2131362000;
    public static final int etCard = 2131362001;
    public static final int etCode = 2131362002;
    public static final int etCurrentPass = 2131362003;
    public static final int etExpire = 2131362004;
    public static final int etFirstName = 2131362005;
    public static final int etFullname = 2131362006;
    public static final int etId = 2131362007;
    public static final int etLastName = 2131362008;
    public static final int etName = 2131362009;
    public static final int etNewPass = 2131362010;
    public static final int etNewPassRepeat = 2131362011;
    public static final int etNumber = 2131362012;
    public static final int etOwnerName = 2131362013;
    public static final int etPassword = 2131362014;
    public static final int etPayId = 2131362015;
    public static final int etPhone = 2131362016;
    public static final int etPrice = 2131362017;
    public static final int etReferrerId = 2131362018;
    public static final int exitBtn = 2131362019;
    public static final int exitUntilCollapsed = 2131362020;
    public static final int expand_activities_button = 2131362021;
    public static final int expanded_menu = 2131362022;
    public static final int extbtt = 2131362023;
    public static final int fab = 2131362024;
    public static final int fill = 2131362025;
    public static final int fill_horizontal = 2131362026;
    public static final int fill_vertical = 2131362027;
    public static final int filled = 2131362028;
    public static final int fixed = 2131362029;
    public static final int fl_crisp_container = 2131362030;
    public static final int forever = 2131362031;
    public static final int fourFactorItems = 2131362032;
    public static final int frame_container = 2131362033;
    public static final int ghost_view = 2131362034;
    public static final int glide_custom_view_target_tag = 2131362035;
    public static final int gone = 2131362036;
    public static final int group_divider = 2131362037;
    public static final int groups = 2131362038;
    public static final int hardware = 2131362039;
    public static final int hierarchy = 2131362040;
    public static final int home = 2131362041;
    public static final int homeAsUp = 2131362042;
    public static final int horizontal = 2131362043;
    public static final int icon = 2131362044;
    public static final int icon_group = 2131362045;
    public static final int icon_only = 2131362046;
    public static final int iconsContainer = 2131362047;
    public static final int ifRoom = 2131362048;
    public static final int image = 2131362049;
    /**
     * imageView through imageView6 occupy 2131362050 to 2131362054. No imageView5 is declared, so
     * imageView6 is imageView4 + 1, not imageView4 + 2, and the digit suffix cannot be used to
     * compute a value.
     */
    public static final int imageView = 2131362050;
    public static final int imageView2 = 2131362051;
    public static final int imageView3 = 2131362052;
    public static final int imageView4 = 2131362053;
    public static final int imageView6 = 2131362054;
    public static final int image_view_crop = 2131362055;
    public static final int image_view_logo = 2131362056;
    public static final int image_view_state_aspect_ratio = 2131362057;
    public static final int image_view_state_rotate = 2131362058;
    public static final int image_view_state_scale = 2131362059;
    public static final int info = 2131362060;
    public static final int invisible = 2131362061;
    public static final int isexpand = 2131362062;
    public static final int italic = 2131362063;
    public static final int item_touch_helper_previous_elevation = 2131362064;
    public static final int ivAparat = 2131362065;
    public static final int ivArrow = 2131362066;
    public static final int ivBack = 2131362067;
    public static final int ivBankIcon = 2131362068;
    public static final int ivCopy = 2131362069;
    public static final int ivDropDown = 2131362070;
    public static final int ivExample = 2131362071;
    public static final int ivHeader = 2131362072;
    public static final int ivInstagram = 2131362073;
    public static final int ivLogo = 2131362074;
    public static final int ivMore = 2131362075;
    public static final int ivProfile = 2131362076;
    public static final int ivShare = 2131362077;
    public static final int ivStatus = 2131362078;
    public static final int ivTelegram = 2131362079;
    public static final int ivTwitter = 2131362080;
    public static final int ivWeb = 2131362081;
    public static final int iv_arrow = 2131362082;
    public static final int iv_card_bank = 2131362083;
    public static final int iv_empty_text = 2131362084;
    public static final int iv_image = 2131362085;
    /**
     * iv_loading_l1, l2 and l3 are 2131362086, 2131362087 and 2131362088, so iv_loading_l1 + 2
     * equals iv_loading_l3 in this file. That arithmetic holds only while no field is declared
     * between them.
     */
    public static final int iv_loading_l1 = 2131362086;
    public static final int iv_loading_l2 = 2131362087;
    public static final int iv_loading_l3 = 2131362088;
    public static final int iv_logo = 2131362089;
    public static final int iv_subtitle = 2131362090;
    public static final int iv_title = 2131362091;
    public static final int iv_title_empty = 2131362092;
    public static final int iv_title_logo = 2131362093;
    public static final int iv_title_logo_empty = 2131362094;
    public static final int keyboard = 2131362095;
    public static final int labeled = 2131362096;
    public static final int largeLabel = 2131362097;
    public static final int laySnackBar = 2131362098;
    public static final int layoutDots = 2131362099;
    public static final int layout_aspect_ratio = 2131362100;
    public static final int layout_rotate_wheel = 2131362101;
    public static final int layout_scale_wheel = 2131362102;
    public static final int left = 2131362103;
    public static final int left_icon = 2131362104;
    public static final int left_none = 2131362105;
    public static final int left_switch = 2131362106;
    public static final int left_text = 2131362107;
    public static final int light = 2131362108;
    /**
     * line1 and line3 are adjacent, 2131362109 and 2131362110, since no line2 is declared. As with
     * imageView6, the number in a name gives no offset.
     */
    public static final int line1 = 2131362109;
    public static final int line3 = 2131362110;
    public static final int linearLayout = 2131362111;
    public static final int listMode = 2131362112;
    public static final int list_item = 2131362113;
    public static final int liv = 2131362114;
    public static final int livAbout = 2131362115;
    public static final int livActiveContinuousPayment = 2131362116;
    public static final int livBillDetail = 2131362117;
    public static final int livChangePassword = 2131362118;
    public static final int livCommonQuestion = 2131362119;
    public static final int livDocuments = 2131362120;
    public static final int livEditUserInfo = 2131362121;
    public static final int livInAppBrowser = 2131362122;
    public static final int livNotifyAfterEachPayment = 2131362123;
    public static final int livNotifyAfterOverCredit = 2131362124;
    public static final int livPayWithOneClick = 2131362125;
    public static final int livSavedNumbers = 2131362126;
    public static final int livShortcuts = 2131362127;
    public static final int livSupport = 2131362128;
    public static final int livTerms = 2131362129;
    public static final int livUpdate = 2131362130;
    public static final int llCheckedContinuousPayment = 2131362131;
    public static final int llDetailContainer = 2131362132;
    public static final int llExp = 2131362133;
    public static final int llFilter = 2131362134;
    public static final int llHeader = 2131362135;
    /**
     * llIrancell, llMCI and llRightel are not one run. llProfileContainer sorts between llMCI
     * (2131362137) and llRightel (2131362139), so llRightel is llMCI + 2.
     */
    public static final int llIrancell = 2131362136;
    public static final int llMCI = 2131362137;
    public static final int llProfileContainer = 2131362138;
    public static final int llRightel = 2131362139;
    public static final int llRoot = 2131362140;
    public static final int llTimerContainer = 2131362141;
    public static final int ll_add_to_quick_access = 2131362142;
    public static final int ll_amount = 2131362143;
    public static final int ll_authorize = 2131362144;
    public static final int ll_bg = 2131362145;
    public static final int ll_copy = 2131362146;
    public static final int ll_download = 2131362147;
    public static final int ll_more_info = 2131362148;
    public static final int ll_repeat = 2131362149;
    public static final int ll_retry = 2131362150;
    public static final int ll_root = 2131362151;
    public static final int ll_share_pic = 2131362152;
    public static final int ll_text = 2131362153;
    public static final int lottie_layer_name = 2131362154;
    public static final int mBottomNavigation = 2131362155;
    public static final int mToolbar = 2131362156;
    public static final int main_content = 2131362157;
    public static final int masked = 2131362158;
    /**
     * The 16 md_ fields form an unbroken block from 2131362159 to 2131362174. A check of
     * md_buttonDefaultNegative <= id <= md_titleFrame matches exactly those 16, and keeps doing so
     * only while no other name sorts between them.
     */
    public static final int md_buttonDefaultNegative = 2131362159;
    public static final int md_buttonDefaultNeutral = 2131362160;
    public static final int md_buttonDefaultPositive = 2131362161;
    public static final int md_content = 2131362162;
    public static final int md_contentListViewFrame = 2131362163;
    public static final int md_contentRecyclerView = 2131362164;
    public static final int md_contentScrollView = 2131362165;
    public static final int md_control = 2131362166;
    public static final int md_customViewFrame = 2131362167;
    public static final int md_icon = 2131362168;
    public static final int md_label = 2131362169;
    public static final int md_minMax = 2131362170;
    public static final int md_promptCheckbox = 2131362171;
    public static final int md_root = 2131362172;
    public static final int md_title = 2131362173;
    public static final int md_titleFrame = 2131362174;
    public static final int media_actions = 2131362175;
    public static final int menu_crop = 2131362176;
    public static final int menu_loader = 2131362177;
    public static final int merchant_help_num_label = 2131362178;
    public static final int merchant_help_num_value = 2131362179;
    public static final int message = 2131362180;
    public static final int messages = 2131362181;
    public static final int middle = 2131362182;
    public static final int mini = 2131362183;
    public static final int month = 2131362184;
    public static final int month_field = 2131362185;
    public static final int mtrl_child_content_container = 2131362186;
    public static final int mtrl_internal_children_alpha_tag = 2131362187;
    public static final int multiply = 2131362188;
    public static final int nav_controller_view_tag = 2131362189;
    public static final int nav_host_fragment = 2131362190;
    public static final int navigation_header_container = 2131362191;
    /**
     * Everyday words such as never, none and normal are ordinary members of the run. none holds
     * 2131362194, not 0, and no field in this class equals 0.
     */
    public static final int never = 2131362192;
    public static final int next = 2131362193;
    public static final int none = 2131362194;
    public static final int normal = 2131362195;
    public static final int notification_background = 2131362196;
    public static final int notification_main_column = 2131362197;
    public static final int notification_main_column_container = 2131362198;
    public static final int one_line = 2131362199;
    public static final int outline = 2131362200;
    public static final int owner_name = 2131362201;
    public static final int packed = 2131362202;
    public static final int pager = 2131362203;
    public static final int pan = 2131362204;
    public static final int parallax = 2131362205;
    public static final int parent = 2131362206;
    public static final int parentPanel = 2131362207;
    public static final int parent_matrix = 2131362208;
    public static final int password_field = 2131362209;
    public static final int paybtn = 2131362210;
    public static final int payment_progress = 2131362211;
    public static final int pecLogo = 2131362212;
    public static final int percent = 2131362213;
    /**
     * pin, pin2 and pin2_layout take 2131362214, 2131362215 and 2131362216. pin2 is one above pin,
     * not two.
     */
    public static final int pin = 2131362214;
    public static final int pin2 = 2131362215;
    public static final int pin2_layout = 2131362216;
    public static final int priceIcon = 2131362217;
    public static final int priceTxt = 2131362218;
    public static final int price_text = 2131362219;
    public static final int profile = 2131362220;
    public static final int progress_circular = 2131362221;
    public static final int progress_horizontal = 2131362222;
    public static final int radio = 2131362223;
    public static final int radio_dest_card = 2131362224;
    public static final int radio_origin_card = 2131362225;
    public static final int rbAll = 2131362226;
    public static final int rbFailed = 2131362227;
    public static final int rbIrancellTransport = 2131362228;
    public static final int rbMciTransport = 2131362229;
    /**
     * The period buttons are Daily 2131362230, Monthly 2131362231 and Weekly 2131362232.
     * Alphabetical order sets these numbers, not the length of the period, so comparing them with
     * < or > says nothing about which period is longer.
     */
    public static final int rbPeriodDaily = 2131362230;
    public static final int rbPeriodMonthly = 2131362231;
    public static final int rbPeriodWeekly = 2131362232;
    public static final int rbRightelTransport = 2131362233;
    public static final int rbSelected = 2131362234;
    public static final int rbSuccess = 2131362235;
    /**
     * recyclerView, recycler_view and recycler_view_ctc_banks hold 2131362236, 2131362237 and
     * 2131362238. The first two differ only in naming style but never compare equal, and rv at
     * 2131362263 is a fourth, separate value.
     */
    public static final int recyclerView = 2131362236;
    public static final int recycler_view = 2131362237;
    public static final int recycler_view_ctc_banks = 2131362238;
    public static final int restart = 2131362239;
    public static final int resultMessage = 2131362240;
    public static final int reverse = 2131362241;
    /**
     * rgOperator, rgOperatorTransfer, rgPeriod and rgTransport run from 2131362242 to 2131362245.
     * Each is one value, so code matching on them must name each field it handles.
     */
    public static final int rgOperator = 2131362242;
    public static final int rgOperatorTransfer = 2131362243;
    public static final int rgPeriod = 2131362244;
    public static final int rgTransport = 2131362245;
    public static final int rial_text = 2131362246;
    /**
     * Opposite words are not paired by value. right is 2131362247 and left is 2131362103, top is
     * 2131362375 and bottom is 2131361868, and start (2131362320) and end (2131361993) are also
     * far apart, because position follows spelling alone.
     */
    public static final int right = 2131362247;
    public static final int right_avatar = 2131362248;
    public static final int right_check = 2131362249;
    public static final int right_checkbox = 2131362250;
    public static final int right_icon = 2131362251;
    public static final int right_image = 2131362252;
    public static final int right_none = 2131362253;
    public static final int right_radio = 2131362254;
    public static final int right_side = 2131362255;
    public static final int right_thumbnail = 2131362256;
    public static final int rlOriginDetail = 2131362257;
    public static final int root = 2131362258;
    public static final int rootScrollView = 2131362259;
    public static final int rotate_scroll_wheel = 2131362260;
    public static final int rulesConf = 2131362261;
    public static final int ruletxt = 2131362262;
    public static final int rv = 2131362263;
    public static final int rvBillInfo = 2131362264;
    public static final int rvChargeType = 2131362265;
    public static final int rvPackages = 2131362266;
    public static final int rvRecently = 2131362267;
    public static final int rvSaved = 2131362268;
    public static final int rvSimType = 2131362269;
    /**
     * save_image_matrix, save_non_transition_alpha and save_scale_type take 2131362270 to
     * 2131362272. Like every field here, they are plain ints with no type that marks them as tag
     * keys rather than view ids.
     */
    public static final int save_image_matrix = 2131362270;
    public static final int save_non_transition_alpha = 2131362271;
    public static final int save_scale_type = 2131362272;
    public static final int scale_scroll_wheel = 2131362273;
    public static final int screen = 2131362274;
    public static final int scroll = 2131362275;
    public static final int scrollIndicatorDown = 2131362276;
    public static final int scrollIndicatorUp = 2131362277;
    public static final int scrollView = 2131362278;
    public static final int scrollView2 = 2131362279;
    public static final int scroll_ctc = 2131362280;
    public static final int scrollable = 2131362281;
    public static final int search_badge = 2131362282;
    public static final int search_bar = 2131362283;
    public static final int search_button = 2131362284;
    public static final int search_close_btn = 2131362285;
    public static final int search_edit_frame = 2131362286;
    public static final int search_go_btn = 2131362287;
    public static final int search_mag_icon = 2131362288;
    public static final int search_plate = 2131362289;
    public static final int search_src_text = 2131362290;
    public static final int search_voice_btn = 2131362291;
    public static final int select_dialog_listview = 2131362292;
    public static final int selected = 2131362293;
    public static final int seprator = 2131362294;
    public static final int shaparakLogo = 2131362295;
    public static final int share_btn = 2131362296;
    public static final int sharing_layout = 2131362297;
    public static final int shortcut = 2131362298;
    public static final int showCustom = 2131362299;
    public static final int showHome = 2131362300;
    public static final int showTitle = 2131362301;
    public static final int slider = 2131362302;
    public static final int sliderIndicator = 2131362303;
    public static final int slot1Layout = 2131362304;
    public static final int smallLabel = 2131362305;
    public static final int snackbar_action = 2131362306;
    public static final int snackbar_text = 2131362307;
    /**
     * snap is 2131362308 and snapMargins is 2131362309. The shorter name sorts first because it is
     * a prefix of the longer one.
     */
    public static final int snap = 2131362308;
    public static final int snapMargins = 2131362309;
    public static final int software = 2131362310;
    public static final int spacer = 2131362311;
    public static final int split_action_bar = 2131362312;
    public static final int spread = 2131362313;
    public static final int spread_inside = 2131362314;
    public static final int src_atop = 2131362315;
    public static final int src_in = 2131362316;
    public static final int src_over = 2131362317;
    public static final int stack_view = 2131362318;
    public static final int standard = 2131362319;
    public static final int start = 2131362320;
    public static final int state_aspect_ratio = 2131362321;
    public static final int state_rotate = 2131362322;
    public static final int state_scale = 2131362323;
    public static final int status_bar_latest_event_content = 2131362324;
    public static final int stretch = 2131362325;
    public static final int submenuarrow = 2131362326;
    public static final int submit_area = 2131362327;
    public static final int subtitle_title = 2131362328;
    public static final int sv_root = 2131362329;
    public static final int swipeRefreshLayout = 2131362330;
    /**
     * t9_key_0 through t9_key_9 are 2131362331 through 2131362340 in digit order, so t9_key_0 + d
     * equals the field for digit d when d is 0 to 9. For d = 7 that gives 2131362331 + 7 =
     * 2131362338, which is t9_key_7. For d = 10 the sum instead lands on t9_key_backspace, so any
     * such arithmetic needs d limited to 0 to 9 first.
     */
    public static final int t9_key_0 = 2131362331;
    public static final int t9_key_1 = 2131362332;
    public static final int t9_key_2 = 2131362333;
    public static final int t9_key_3 = 2131362334;
    public static final int t9_key_4 = 2131362335;
    public static final int t9_key_5 = 2131362336;
    public static final int t9_key_6 = 2131362337;
    public static final int t9_key_7 = 2131362338;
    public static final int t9_key_8 = 2131362339;
    public static final int t9_key_9 = 2131362340;
    /**
     * t9_key_backspace (2131362341) and t9_key_clear (2131362342) follow the digit keys because
     * 'b' and 'c' sort after '9'. Code that loops over the digit range must stop at t9_key_9 to
     * avoid picking them up.
     */
    public static final int t9_key_backspace = 2131362341;
    public static final int t9_key_clear = 2131362342;
    public static final int tabMode = 2131362343;
    public static final int tabs = 2131362344;
    public static final int tag_transition_group = 2131362345;
    public static final int tag_unhandled_key_event_manager = 2131362346;
    public static final int tag_unhandled_key_listeners = 2131362347;
    public static final int text = 2131362348;
    public static final int text2 = 2131362349;
    public static final int textContainer = 2131362350;
    public static final int textSpacerNoButtons = 2131362351;
    public static final int textSpacerNoTitle = 2131362352;
    public static final int textStart = 2131362353;
    /**
     * textView through textView6 are six consecutive values, 2131362354 to 2131362359. Here
     * textViewN equals textView + N - 1 for N from 2 to 6, unlike imageView, where the missing 5
     * breaks the pattern.
     */
    public static final int textView = 2131362354;
    public static final int textView2 = 2131362355;
    public static final int textView3 = 2131362356;
    public static final int textView4 = 2131362357;
    public static final int textView5 = 2131362358;
    public static final int textView6 = 2131362359;
    public static final int text_input_password_toggle = 2131362360;
    public static final int text_view_crop = 2131362361;
    public static final int text_view_rotate = 2131362362;
    public static final int text_view_scale = 2131362363;
    public static final int textinput_counter = 2131362364;
    public static final int textinput_error = 2131362365;
    public static final int textinput_helper_text = 2131362366;
    public static final int time = 2131362367;
    public static final int title = 2131362368;
    public static final int titleDividerNoCustom = 2131362369;
    public static final int title_subtitle = 2131362370;
    public static final int title_template = 2131362371;
    public static final int today = 2131362372;
    public static final int toolbar = 2131362373;
    public static final int toolbar_title = 2131362374;
    public static final int top = 2131362375;
    public static final int topPanel = 2131362376;
    public static final int tosanInfoFragment = 2131362377;
    public static final int tosanVerificationFragment = 2131362378;
    public static final int tosan_money_transfer_navigation = 2131362379;
    public static final int totalscroll = 2131362380;
    public static final int touch_outside = 2131362381;
    public static final int transactions = 2131362382;
    public static final int transition_current_scene = 2131362383;
    public static final int transition_layout_save = 2131362384;
    public static final int transition_position = 2131362385;
    public static final int transition_scene_layoutid_cache = 2131362386;
    public static final int transition_transform = 2131362387;
    public static final int transportSwitch = 2131362388;
    public static final int tsptxt = 2131362389;
    /**
     * The camel-case tv fields, tvAlert through tvYourCharityIsActive, take 45 consecutive values
     * from 2131362390 to 2131362434. The snake-case tv_ fields follow after them because '_' (95)
     * sorts after every letter.
     */
    public static final int tvAlert = 2131362390;
    public static final int tvBadgeText = 2131362391;
    public static final int tvBankName = 2131362392;
    public static final int tvCardNumber = 2131362393;
    public static final int tvCopyright = 2131362394;
    public static final int tvCredit = 2131362395;
    public static final int tvCurrentCredit = 2131362396;
    public static final int tvCurrentCreditForActive = 2131362397;
    public static final int tvCurrentCreditWhenActive = 2131362398;
    public static final int tvData = 2131362399;
    public static final int tvDecreaseYourAccountCreditEveryTime = 2131362400;
    public static final int tvDepartment = 2131362401;
    public static final int tvDescription = 2131362402;
    public static final int tvDontReceiveSMS = 2131362403;
    public static final int tvEmptyStateDescription = 2131362404;
    public static final int tvEmptyStateTitle = 2131362405;
    public static final int tvExamplePic = 2131362406;
    public static final int tvExplains = 2131362407;
    public static final int tvHeader = 2131362408;
    public static final int tvId = 2131362409;
    public static final int tvInviteesCount = 2131362410;
    public static final int tvMessage = 2131362411;
    public static final int tvNew = 2131362412;
    public static final int tvOwnerName = 2131362413;
    public static final int tvPackageName = 2131362414;
    public static final int tvPassword = 2131362415;
    public static final int tvPeriod = 2131362416;
    public static final int tvPrice = 2131362417;
    public static final int tvSMSSentAgain = 2131362418;
    public static final int tvSheba = 2131362419;
    public static final int tvShebaInfo = 2131362420;
    public static final int tvStartPrice = 2131362421;
    public static final int tvStatus = 2131362422;
    public static final int tvStatusDescription = 2131362423;
    public static final int tvSubHeader = 2131362424;
    public static final int tvSubtitle = 2131362425;
    public static final int tvTerms = 2131362426;
    public static final int tvTime = 2131362427;
    public static final int tvTimer = 2131362428;
    public static final int tvTitle = 2131362429;
    public static final int tvTotalCredit = 2131362430;
    public static final int tvTransactionTitle = 2131362431;
    public static final int tvVersion = 2131362432;
    public static final int tvWrongNumber = 2131362433;
    public static final int tvYourCharityIsActive = 2131362434;
    /**
     * tv_bank_name (2131362435) and tvBankName (2131362392) are different ids, as are tv_title and
     * tvTitle. The exact spelling decides which value a caller gets.
     */
    public static final int tv_bank_name = 2131362435;
    public static final int tv_empty_text = 2131362436;
    public static final int tv_expire = 2131362437;
    public static final int tv_number = 2131362438;
    public static final int tv_owner_name = 2131362439;
    public static final int tv_price_value = 2131362440;
    public static final int tv_subtitle = 2131362441;
    public static final int tv_title = 2131362442;
    public static final int tv_value = 2131362443;
    public static final int two_line = 2131362444;
    public static final int txt1 = 2131362445;
    public static final int txt2 = 2131362446;
    /**
     * txtSnackBarAction and txtSnackBarTitle (2131362447, 2131362448) share no value with
     * snackbar_action and snackbar_text (2131362306, 2131362307) or with laySnackBar (2131362098).
     * Similar names in different styles are always separate constants.
     */
    public static final int txtSnackBarAction = 2131362447;
    public static final int txtSnackBarTitle = 2131362448;
    /**
     * ucrop, ucrop_frame and ucrop_photobox take 2131362449 to 2131362451, in the same
     * prefix-first order as the other small groups.
     */
    public static final int ucrop = 2131362449;
    public static final int ucrop_frame = 2131362450;
    public static final int ucrop_photobox = 2131362451;
    public static final int uniform = 2131362452;
    public static final int unlabeled = 2131362453;
    public static final int up = 2131362454;
    public static final int useLogo = 2131362455;
    public static final int user_tsp = 2131362456;
    public static final int user_tsp_ctc = 2131362457;
    /**
     * The seven vehicle_ fields run without a gap from 2131362458 to 2131362464. Two of them,
     * vehicle_third_party_detail and vehicle_third_party_document, differ at 'e' versus 'o' and so
     * sit at 2131362461 and 2131362462.
     */
    public static final int vehicle_car_body_detail = 2131362458;
    public static final int vehicle_car_body_result = 2131362459;
    public static final int vehicle_introduction_fragment = 2131362460;
    public static final int vehicle_third_party_detail = 2131362461;
    public static final int vehicle_third_party_document = 2131362462;
    public static final int vehicle_third_party_preview = 2131362463;
    public static final int vehicle_third_party_result = 2131362464;
    public static final int viewDetailWhenActive = 2131362465;
    public static final int viewForPayment = 2131362466;
    public static final int view_offset_helper = 2131362467;
    public static final int view_overlay = 2131362468;
    public static final int view_pager = 2131362469;
    public static final int viewpager = 2131362470;
    public static final int visible = 2131362471;
    /**
     * evrato breaks the alphabetical order around it, yet its value, 2131362472, is still visible
     * + 1 and wide - 1. So a field's position in the list, not its spelling, is what keeps the
     * one-apart rule. Moving this line alone leaves its literal unchanged but breaks that rule for
     * its old and new neighbours.
     */
    public static final int evrato = 2131362472;
    public static final int wide = 2131362473;
    /**
     * widget_item, widget_item_container, widget_layout_main and widget_list hold 2131362474 to
     * 2131362477. widget_item_container sorts right after widget_item because it extends that
     * name.
     */
    public static final int widget_item = 2131362474;
    public static final int widget_item_container = 2131362475;
    public static final int widget_layout_main = 2131362476;
    public static final int widget_list = 2131362477;
    public static final int withText = 2131362478;
    public static final int wrap = 2131362479;
    public static final int wrap_content = 2131362480;
    /**
     * The four wrapper_ fields run from 2131362481 to 2131362484, two below the final field,
     * year_field.
     */
    public static final int wrapper_controls = 2131362481;
    public static final int wrapper_reset_rotate = 2131362482;
    public static final int wrapper_rotate_by_angle = 2131362483;
    public static final int wrapper_states = 2131362484;
    public static final int year = 2131362485;
    /**
     * Last and highest value, 2131362486. Integer.MAX_VALUE is 2147483647, so 16121161 more
     * one-apart values would still fit, and a field added after this one in the same pattern would
     * be 2131362487.
     */
    public static final int year_field = 2131362486;
}
