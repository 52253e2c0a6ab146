package com.dalvezo.calcwear;

public final class R {
    public static final class anim {
        public static final int fade_in = 2130968576;
        public static final int fade_out = 2130968577;
        public static final int none = 2130968578;
        public static final int reverse_slide_out_right = 2130968579;
        public static final int reverse_slide_out_top = 2130968580;
        public static final int reverse_slide_right = 2130968581;
        public static final int reverse_slide_top = 2130968582;
        public static final int slide_out_right = 2130968583;
        public static final int slide_out_top = 2130968584;
        public static final int slide_right = 2130968585;
        public static final int slide_top = 2130968586;
    }

    public static final class array {
        public static final int convert_angle = 2131034112;
        public static final int convert_area = 2131034113;
        public static final int convert_currency = 2131034114;
        public static final int convert_length = 2131034115;
        public static final int convert_menu = 2131034116;
        public static final int convert_pressure = 2131034117;
        public static final int convert_speed = 2131034118;
        public static final int convert_temperature = 2131034119;
        public static final int convert_volume = 2131034120;
        public static final int convert_weight = 2131034121;
    }

    public static final class attr {
        public static final int cameraBearing = 2130771978;
        public static final int cameraTargetLat = 2130771979;
        public static final int cameraTargetLng = 2130771980;
        public static final int cameraTilt = 2130771981;
        public static final int cameraZoom = 2130771982;
        public static final int circle_border_color = 2130771973;
        public static final int circle_border_width = 2130771972;
        public static final int circle_color = 2130771969;
        public static final int circle_padding = 2130771974;
        public static final int circle_radius = 2130771970;
        public static final int circle_radius_pressed = 2130771971;
        public static final int layout_box = 2130771968;
        public static final int mapType = 2130771977;
        public static final int rectLayout = 2130771991;
        public static final int roundLayout = 2130771992;
        public static final int shadow_width = 2130771975;
        public static final int uiCompass = 2130771983;
        public static final int uiRotateGestures = 2130771984;
        public static final int uiScrollGestures = 2130771985;
        public static final int uiTiltGestures = 2130771986;
        public static final int uiZoomControls = 2130771987;
        public static final int uiZoomGestures = 2130771988;
        public static final int update_interval = 2130771976;
        public static final int useViewLifecycle = 2130771989;
        public static final int zOrderOnTop = 2130771990;
    }

    public static final class color {
        public static final int black = 2131099648;
        public static final int blue = 2131099649;
        public static final int common_action_bar_splitter = 2131099650;
        public static final int common_signin_btn_dark_text_default = 2131099651;
        public static final int common_signin_btn_dark_text_disabled = 2131099652;
        public static final int common_signin_btn_dark_text_focused = 2131099653;
        public static final int common_signin_btn_dark_text_pressed = 2131099654;
        public static final int common_signin_btn_default_background = 2131099655;
        public static final int common_signin_btn_light_text_default = 2131099656;
        public static final int common_signin_btn_light_text_disabled = 2131099657;
        public static final int common_signin_btn_light_text_focused = 2131099658;
        public static final int common_signin_btn_light_text_pressed = 2131099659;
        public static final int common_signin_btn_text_dark = 2131099675;
        public static final int common_signin_btn_text_light = 2131099676;
        public static final int dark_blue = 2131099660;
        public static final int disabled_text_light = 2131099661;
        public static final int dismiss_close = 2131099662;
        public static final int dismiss_close_pressed = 2131099663;
        public static final int dismiss_overlay_bg = 2131099664;
        public static final int green = 2131099665;
        public static final int grey = 2131099666;
        public static final int light_grey = 2131099667;
        public static final int menubuttonnormal = 2131099677;
        public static final int orange = 2131099668;
        public static final int primary_text_dark = 2131099669;
        public static final int primary_text_light = 2131099670;
        public static final int red = 2131099671;
        public static final int secondary_text_light = 2131099672;
        public static final int semitransparent_grey = 2131099673;
        public static final int white = 2131099674;

        public color() {
        }
    }

    public static final class dimen {
        public static final int card_content_padding_rect_left = 2131230720;
        public static final int card_content_padding_rect_right = 2131230721;
        public static final int card_content_padding_rect_top = 2131230722;
        public static final int close_button_diameter = 2131230723;
        public static final int dismiss_padding = 2131230724;
    }

    public static final class drawable {
        public static final int buttonmenu = 2130837504;
        public static final int buttonmenupressed = 2130837505;
        public static final int card_background = 2130837506;
        public static final int card_frame = 2130837507;
        public static final int card_frame_pressed = 2130837508;
        public static final int close_button = 2130837509;
        public static final int common_signin_btn_icon_dark = 2130837510;
        public static final int common_signin_btn_icon_disabled_dark = 2130837511;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837512;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837513;
        public static final int common_signin_btn_icon_disabled_light = 2130837514;
        public static final int common_signin_btn_icon_focus_dark = 2130837515;
        public static final int common_signin_btn_icon_focus_light = 2130837516;
        public static final int common_signin_btn_icon_light = 2130837517;
        public static final int common_signin_btn_icon_normal_dark = 2130837518;
        public static final int common_signin_btn_icon_normal_light = 2130837519;
        public static final int common_signin_btn_icon_pressed_dark = 2130837520;
        public static final int common_signin_btn_icon_pressed_light = 2130837521;
        public static final int common_signin_btn_text_dark = 2130837522;
        public static final int common_signin_btn_text_disabled_dark = 2130837523;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837524;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837525;
        public static final int common_signin_btn_text_disabled_light = 2130837526;
        public static final int common_signin_btn_text_focus_dark = 2130837527;
        public static final int common_signin_btn_text_focus_light = 2130837528;
        public static final int common_signin_btn_text_light = 2130837529;
        public static final int common_signin_btn_text_normal_dark = 2130837530;
        public static final int common_signin_btn_text_normal_light = 2130837531;
        public static final int common_signin_btn_text_pressed_dark = 2130837532;
        public static final int common_signin_btn_text_pressed_light = 2130837533;
        public static final int confirmation_animation = 2130837534;
        public static final int flatbuttongreen = 2130837535;
        public static final int flatbuttongreenpressed = 2130837536;
        public static final int flatbuttonnormal = 2130837537;
        public static final int flatbuttonnormalpressed = 2130837538;
        public static final int flatbuttonred = 2130837539;
        public static final int flatbuttonredpressed = 2130837540;
        public static final int flatgreenbutton = 2130837541;
        public static final int flatnormalbutton = 2130837542;
        public static final int flatredbutton = 2130837543;
        public static final int generic_confirmation_00163 = 2130837544;
        public static final int generic_confirmation_00164 = 2130837545;
        public static final int generic_confirmation_00165 = 2130837546;
        public static final int generic_confirmation_00166 = 2130837547;
        public static final int generic_confirmation_00167 = 2130837548;
        public static final int generic_confirmation_00168 = 2130837549;
        public static final int generic_confirmation_00169 = 2130837550;
        public static final int generic_confirmation_00170 = 2130837551;
        public static final int generic_confirmation_00171 = 2130837552;
        public static final int generic_confirmation_00172 = 2130837553;
        public static final int generic_confirmation_00173 = 2130837554;
        public static final int generic_confirmation_00174 = 2130837555;
        public static final int generic_confirmation_00175 = 2130837556;
        public static final int generic_confirmation_00176 = 2130837557;
        public static final int generic_confirmation_00177 = 2130837558;
        public static final int generic_confirmation_00178 = 2130837559;
        public static final int generic_confirmation_00179 = 2130837560;
        public static final int generic_confirmation_00180 = 2130837561;
        public static final int generic_confirmation_00181 = 2130837562;
        public static final int generic_confirmation_00182 = 2130837563;
        public static final int generic_confirmation_00183 = 2130837564;
        public static final int generic_confirmation_00184 = 2130837565;
        public static final int generic_confirmation_00185 = 2130837566;
        public static final int generic_confirmation_00186 = 2130837567;
        public static final int generic_confirmation_00187 = 2130837568;
        public static final int generic_confirmation_00188 = 2130837569;
        public static final int generic_confirmation_00189 = 2130837570;
        public static final int generic_confirmation_00190 = 2130837571;
        public static final int generic_confirmation_00191 = 2130837572;
        public static final int generic_confirmation_00192 = 2130837573;
        public static final int generic_confirmation_00193 = 2130837574;
        public static final int go_to_phone_00156 = 2130837575;
        public static final int go_to_phone_00157 = 2130837576;
        public static final int go_to_phone_00158 = 2130837577;
        public static final int go_to_phone_00159 = 2130837578;
        public static final int go_to_phone_00160 = 2130837579;
        public static final int go_to_phone_00161 = 2130837580;
        public static final int go_to_phone_00162 = 2130837581;
        public static final int go_to_phone_00163 = 2130837582;
        public static final int go_to_phone_00164 = 2130837583;
        public static final int go_to_phone_00165 = 2130837584;
        public static final int go_to_phone_00166 = 2130837585;
        public static final int go_to_phone_00167 = 2130837586;
        public static final int go_to_phone_00168 = 2130837587;
        public static final int go_to_phone_00169 = 2130837588;
        public static final int go_to_phone_00170 = 2130837589;
        public static final int go_to_phone_00171 = 2130837590;
        public static final int go_to_phone_00172 = 2130837591;
        public static final int go_to_phone_00173 = 2130837592;
        public static final int go_to_phone_00174 = 2130837593;
        public static final int go_to_phone_00175 = 2130837594;
        public static final int go_to_phone_00176 = 2130837595;
        public static final int go_to_phone_00177 = 2130837596;
        public static final int go_to_phone_00178 = 2130837597;
        public static final int go_to_phone_00185 = 2130837598;
        public static final int go_to_phone_00186 = 2130837599;
        public static final int go_to_phone_00187 = 2130837600;
        public static final int go_to_phone_00188 = 2130837601;
        public static final int go_to_phone_00189 = 2130837602;
        public static final int go_to_phone_00190 = 2130837603;
        public static final int go_to_phone_00191 = 2130837604;
        public static final int go_to_phone_00192 = 2130837605;
        public static final int go_to_phone_00193 = 2130837606;
        public static final int go_to_phone_00194 = 2130837607;
        public static final int go_to_phone_00195 = 2130837608;
        public static final int go_to_phone_00196 = 2130837609;
        public static final int go_to_phone_00197 = 2130837610;
        public static final int go_to_phone_00198 = 2130837611;
        public static final int go_to_phone_00199 = 2130837612;
        public static final int go_to_phone_00200 = 2130837613;
        public static final int go_to_phone_00210 = 2130837614;
        public static final int go_to_phone_00211 = 2130837615;
        public static final int go_to_phone_00212 = 2130837616;
        public static final int go_to_phone_00213 = 2130837617;
        public static final int go_to_phone_00214 = 2130837618;
        public static final int go_to_phone_00215 = 2130837619;
        public static final int go_to_phone_00216 = 2130837620;
        public static final int go_to_phone_00217 = 2130837621;
        public static final int go_to_phone_00218 = 2130837622;
        public static final int go_to_phone_00219 = 2130837623;
        public static final int go_to_phone_00220 = 2130837624;
        public static final int go_to_phone_00221 = 2130837625;
        public static final int go_to_phone_00222 = 2130837626;
        public static final int go_to_phone_00223 = 2130837627;
        public static final int go_to_phone_00224 = 2130837628;
        public static final int go_to_phone_animation = 2130837629;
        public static final int ic_full_cancel = 2130837630;
        public static final int ic_full_sad = 2130837631;
        public static final int ic_plusone_medium_off_client = 2130837632;
        public static final int ic_plusone_small_off_client = 2130837633;
        public static final int ic_plusone_standard_off_client = 2130837634;
        public static final int ic_plusone_tall_off_client = 2130837635;
        public static final int icon = 2130837636;
        public static final int matrixbutton = 2130837637;
        public static final int matrixinput = 2130837638;
        public static final int matrixinputpressed = 2130837639;
        public static final int menubutton = 2130837640;
        public static final int powered_by_google_dark = 2130837641;
        public static final int powered_by_google_light = 2130837642;
        public static final int shortcode = 2130837643;

        public drawable() {
        }
    }

    public static final class id {
        public static final int A = 2131165264;
        public static final int Abs = 2131165202;
        public static final int Add = 2131165214;
        public static final int AdvancedCalc = 2131165285;
        public static final int Ans = 2131165225;
        public static final int B = 2131165267;
        public static final int Back = 2131165228;
        public static final int Background = 2131165232;
        public static final int BasicCalc = 2131165284;
        public static final int BracketClose = 2131165209;
        public static final int BracketOpen = 2131165208;
        public static final int C = 2131165271;
        public static final int Clear = 2131165230;
        public static final int Container = 2131165242;
        public static final int ConvertCalc = 2131165289;
        public static final int Converted = 2131165254;
        public static final int Cos = 2131165203;
        public static final int Cube = 2131165200;
        public static final int Cubed = 2131165269;
        public static final int D = 2131165275;
        public static final int DRG = 2131165229;
        public static final int Debug = 2131165238;
        public static final int Decimal = 2131165224;
        public static final int Deg = 2131165234;
        public static final int Delete = 2131165210;
        public static final int Divide = 2131165226;
        public static final int E = 2131165278;
        public static final int Eight = 2131165212;
        public static final int EndAdd = 2131165298;
        public static final int EndNo = 2131165297;
        public static final int EndSub = 2131165299;
        public static final int Equals = 2131165231;
        public static final int EquationCalc = 2131165287;
        public static final int Five = 2131165216;
        public static final int Four = 2131165215;
        public static final int FromContainer = 2131165257;
        public static final int Grad = 2131165236;
        public static final int GraphicalCalc = 2131165288;
        public static final int IntervalAdd = 2131165295;
        public static final int IntervalNo = 2131165294;
        public static final int IntervalSub = 2131165296;
        public static final int Inverse = 2131165243;
        public static final int Left = 2131165196;
        public static final int Ln = 2131165206;
        public static final int MAdd = 2131165247;
        public static final int MC = 2131165244;
        public static final int MR = 2131165245;
        public static final int MS = 2131165246;
        public static final int MatrixCalc = 2131165286;
        public static final int Multiply = 2131165222;
        public static final int Next = 2131165259;
        public static final int Nine = 2131165213;
        public static final int One = 2131165219;
        public static final int Pi = 2131165198;
        public static final int PurchaseCalc = 2131165290;
        public static final int Rad = 2131165235;
        public static final int Right = 2131165197;
        public static final int STO = 2131165237;
        public static final int ScrollView = 2131165282;
        public static final int Seven = 2131165211;
        public static final int Shi = 2131165233;
        public static final int Shift = 2131165195;
        public static final int Sign1 = 2131165263;
        public static final int Sign2 = 2131165266;
        public static final int Sign3 = 2131165270;
        public static final int Sign4 = 2131165274;
        public static final int Sign5 = 2131165277;
        public static final int Sin = 2131165204;
        public static final int Six = 2131165217;
        public static final int Sol1 = 2131165279;
        public static final int Sol2 = 2131165280;
        public static final int Solve = 2131165281;
        public static final int Sqr = 2131165199;
        public static final int Sqrt = 2131165201;
        public static final int Squared = 2131165273;
        public static final int StartAdd = 2131165292;
        public static final int StartNo = 2131165291;
        public static final int StartSub = 2131165293;
        public static final int Subtract = 2131165218;
        public static final int TableResult = 2131165300;
        public static final int Tan = 2131165205;
        public static final int TextContainer = 2131165283;
        public static final int Three = 2131165221;
        public static final int Title = 2131165256;
        public static final int ToContainer = 2131165258;
        public static final int Two = 2131165220;
        public static final int TypeContainer = 2131165255;
        public static final int X = 2131165276;
        public static final int X2 = 2131165272;
        public static final int X3 = 2131165268;
        public static final int XSquared = 2131165265;
        public static final int Zero = 2131165223;
        public static final int action_error = 2131165248;
        public static final int action_success = 2131165250;
        public static final int all = 2131165188;
        public static final int animation = 2131165251;
        public static final int bottom = 2131165187;
        public static final int convertText = 2131165253;
        public static final int dismiss_overlay_button = 2131165261;
        public static final int dismiss_overlay_explain = 2131165260;
        public static final int error_message = 2131165249;
        public static final int horizontalScrollView1 = 2131165239;
        public static final int hybrid = 2131165193;
        public static final int left = 2131165184;
        public static final int linearLayout = 2131165262;
        public static final int mainResult = 2131165241;
        public static final int mainWork = 2131165240;
        public static final int message = 2131165252;
        public static final int nCr = 2131165207;
        public static final int none = 2131165189;
        public static final int normal = 2131165190;
        public static final int right = 2131165186;
        public static final int satellite = 2131165191;
        public static final int tableRowh = 2131165227;
        public static final int terrain = 2131165192;
        public static final int text = 2131165302;
        public static final int title = 2131165301;
        public static final int top = 2131165185;
        public static final int watch_view_stub = 2131165194;

        public id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class layout {
        public static final int activity_my = 2130903040;
        public static final int advancedcalcadv = 2130903041;
        public static final int advancedcalcbasic = 2130903042;
        public static final int advcalcflat = 2130903043;
        public static final int basiccalcflat = 2130903044;
        public static final int confirmation_activity_layout = 2130903045;
        public static final int convertcalc = 2130903046;
        public static final int convertcalcconversion = 2130903047;
        public static final int convertcalcunits = 2130903048;
        public static final int dismiss_overlay = 2130903049;
        public static final int equationcalc = 2130903050;
        public static final int matrixview = 2130903051;
        public static final int minimenu = 2130903052;
        public static final int rect_activity_my = 2130903053;
        public static final int round_activity_my = 2130903054;
        public static final int tableview = 2130903055;
        public static final int watch_card_content = 2130903056;
        public static final int changelog = 2130903057;

        public layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361792;
        public static final int auth_client_needs_enabling_title = 2131361821;
        public static final int auth_client_needs_installation_title = 2131361822;
        public static final int auth_client_needs_update_title = 2131361823;
        public static final int auth_client_play_services_err_notification_msg = 2131361824;
        public static final int auth_client_requested_by_msg = 2131361825;
        public static final int auth_client_using_bad_version_title = 2131361826;
        public static final int common_google_play_services_enable_button = 2131361793;
        public static final int common_google_play_services_enable_text = 2131361794;
        public static final int common_google_play_services_enable_title = 2131361795;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131361796;
        public static final int common_google_play_services_install_button = 2131361797;
        public static final int common_google_play_services_install_text_phone = 2131361798;
        public static final int common_google_play_services_install_text_tablet = 2131361799;
        public static final int common_google_play_services_install_title = 2131361800;
        public static final int common_google_play_services_invalid_account_text = 2131361801;
        public static final int common_google_play_services_invalid_account_title = 2131361802;
        public static final int common_google_play_services_needs_enabling_title = 2131361803;
        public static final int common_google_play_services_network_error_text = 2131361804;
        public static final int common_google_play_services_network_error_title = 2131361805;
        public static final int common_google_play_services_notification_needs_installation_title = 2131361806;
        public static final int common_google_play_services_notification_needs_update_title = 2131361807;
        public static final int common_google_play_services_notification_ticker = 2131361808;
        public static final int common_google_play_services_unknown_issue = 2131361809;
        public static final int common_google_play_services_unsupported_date_text = 2131361810;
        public static final int common_google_play_services_unsupported_text = 2131361811;
        public static final int common_google_play_services_unsupported_title = 2131361812;
        public static final int common_google_play_services_update_button = 2131361813;
        public static final int common_google_play_services_update_text = 2131361814;
        public static final int common_google_play_services_update_title = 2131361815;
        public static final int common_signin_button_text = 2131361816;
        public static final int common_signin_button_text_long = 2131361817;
        public static final int convert_menu_title = 2131361818;
        public static final int hello_round = 2131361819;
        public static final int hello_square = 2131361820;

        public string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int CardContent = 2131427330;
        public static final int CardText = 2131427331;
        public static final int CardTitle = 2131427332;
        public static final int DarkTextBevel = 2131427333;
        public static final int DismissOverlayText = 2131427334;
        public static final int LightTextBevel = 2131427335;
        public static final int LightTextBevelOld = 2131427336;
        public static final int LightTextDarkBevel = 2131427337;
        public static final int NewDialog = 2131427338;
        public static final int TextAppearance_Wearable_Large = 2131427339;
        public static final int TextAppearance_Wearable_Medium = 2131427340;
        public static final int TextAppearance_Wearable_Small = 2131427341;
        public static final int TextView_Large = 2131427342;
        public static final int TextView_Large_Light = 2131427343;
        public static final int TextView_Medium = 2131427344;
        public static final int TextView_Medium_Light = 2131427345;
        public static final int TextView_Small = 2131427346;
        public static final int TextView_Small_Light = 2131427347;
        public static final int Theme_Wearable = 2131427348;
        public static final int Theme_Wearable_Modal = 2131427349;
        public static final int spinnerDropDownItemStyle = 2131427350;
        public static final int spinnerItemStyle = 2131427351;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] BoxInsetLayout = {R.attr.layout_box};
        public static final int BoxInsetLayout_layout_box = 0;
        public static final int[] CircledImageView = {16843033, R.attr.circle_color, R.attr.circle_radius, R.attr.circle_radius_pressed, R.attr.circle_border_width, R.attr.circle_border_color, R.attr.circle_padding, R.attr.shadow_width};
        public static final int CircledImageView_android_src = 0;
        public static final int CircledImageView_circle_border_color = 5;
        public static final int CircledImageView_circle_border_width = 4;
        public static final int CircledImageView_circle_color = 1;
        public static final int CircledImageView_circle_padding = 6;
        public static final int CircledImageView_circle_radius = 2;
        public static final int CircledImageView_circle_radius_pressed = 3;
        public static final int CircledImageView_shadow_width = 7;
        public static final int[] DelayedConfirmationView = {R.attr.update_interval};
        public static final int DelayedConfirmationView_update_interval = 0;
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] WatchViewStub = {R.attr.rectLayout, R.attr.roundLayout};
        public static final int WatchViewStub_rectLayout = 0;
        public static final int WatchViewStub_roundLayout = 1;

        public styleable() {
        }
    }
}
