/*
 * Maps each view name to a fixed int, as one public static final field per name, so other code can
 * write R$id.login instead of a raw number. The class has no methods, no instance state and no
 * logic. Every field is a compile-time constant with a hexadecimal literal initializer, and every
 * value shown begins with 0x7f0e and differs only in its last four hex digits. Because the values
 * are constant expressions, Java copies them into each class that reads them at compile time. A
 * class compiled against an older copy of this file keeps the old numbers until it is rebuilt.
 */
package com.elbenex.chargingtrolley;

/**
 * Declared final, so it can't be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but every member is static and nothing needs an instance.
 */
public final class R$id {
    /**
     * Fields are listed in name order, not value order. action0 is 0x7f0e025a and the very next
     * field, action_bar, is 0x7f0e005a, so code that walks this list expecting rising numbers
     * breaks on its second entry.
     */
    public static final int action0=0x7f0e025a;
    public static final int action_bar=0x7f0e005a;
    public static final int action_bar_activity_content=0x7f0e0000;
    public static final int action_bar_container=0x7f0e0059;
    public static final int action_bar_root=0x7f0e0055;
    public static final int action_bar_spinner=0x7f0e0001;
    public static final int action_bar_subtitle=0x7f0e003b;
    public static final int action_bar_title=0x7f0e003a;
    public static final int action_context_bar=0x7f0e005b;
    public static final int action_divider=0x7f0e025e;
    public static final int action_menu_divider=0x7f0e0002;
    public static final int action_menu_presenter=0x7f0e0003;
    public static final int action_mode_bar=0x7f0e0057;
    public static final int action_mode_bar_stub=0x7f0e0056;
    public static final int action_mode_close_button=0x7f0e003c;
    public static final int activity_chooser_view_content=0x7f0e003d;
    public static final int add=0x7f0e014a;
    public static final int add_car_num=0x7f0e0190;
    public static final int address=0x7f0e00e6;
    /**
     * adressnName (0x7f0e01db) and adressn_name (0x7f0e007d) differ only in spelling but hold
     * different numbers. Using one in place of the other silently points at a different id rather
     * than failing to compile.
     */
    public static final int adressnName=0x7f0e01db;
    public static final int adressn_name=0x7f0e007d;
    public static final int alertTitle=0x7f0e0049;
    public static final int already=0x7f0e00f5;
    public static final int always=0x7f0e0025;
    public static final int arc_free_charging=0x7f0e0225;
    public static final int back=0x7f0e00bd;
    public static final int back_balance=0x7f0e0153;
    public static final int back_home=0x7f0e0194;
    public static final int beginning=0x7f0e0022;
    public static final int bg=0x7f0e0239;
    public static final int bg_default=0x7f0e0100;
    public static final int both=0x7f0e002e;
    public static final int bt=0x7f0e011c;
    /**
     * bt_01 through bt_07 happen to be consecutive, from 0x7f0e010e up to 0x7f0e0114, so bt_01 + 3
     * equals bt_04 (0x7f0e0111). Nothing in this file keeps that spacing, so arithmetic across
     * these fields would break as soon as any one value changed.
     */
    public static final int bt_01=0x7f0e010e;
    public static final int bt_02=0x7f0e010f;
    public static final int bt_03=0x7f0e0110;
    public static final int bt_04=0x7f0e0111;
    public static final int bt_05=0x7f0e0112;
    public static final int bt_06=0x7f0e0113;
    public static final int bt_07=0x7f0e0114;
    public static final int button=0x7f0e011e;
    public static final int buttonPanel=0x7f0e0044;
    public static final int call_phone=0x7f0e018f;
    public static final int call_service=0x7f0e018e;
    public static final int cancel_action=0x7f0e025b;
    public static final int canle=0x7f0e0245;
    public static final int car_address=0x7f0e006e;
    public static final int car_chepai=0x7f0e00c3;
    public static final int car_coloue_text=0x7f0e0073;
    public static final int car_colour=0x7f0e0265;
    public static final int car_details_ll=0x7f0e01da;
    public static final int car_juan_more=0x7f0e00d4;
    public static final int car_money_house=0x7f0e00cc;
    public static final int car_name=0x7f0e00ad;
    public static final int car_number=0x7f0e00ac;
    public static final int car_parking=0x7f0e01e8;
    public static final int car_parking_num=0x7f0e010d;
    public static final int car_parking_pop=0x7f0e01e7;
    public static final int car_pic=0x7f0e00c2;
    public static final int car_plate=0x7f0e0070;
    public static final int car_start=0x7f0e00b6;
    public static final int car_type=0x7f0e00ae;
    public static final int car_use_dis=0x7f0e00bf;
    public static final int car_use_time=0x7f0e00be;
    public static final int car_useinfo_ll=0x7f0e01a1;
    public static final int car_youhui=0x7f0e00d2;
    public static final int carddetails=0x7f0e0186;
    public static final int carpool_tab0=0x7f0e014c;
    public static final int carpool_tab1=0x7f0e014d;
    public static final int carpool_tab2=0x7f0e014e;
    public static final int cb=0x7f0e01f8;
    public static final int cb_01=0x7f0e00c0;
    public static final int cb_02=0x7f0e00c1;
    public static final int cb_03=0x7f0e01a3;
    public static final int cb_weixin=0x7f0e01d2;
    public static final int cb_zhifubao=0x7f0e01d0;
    public static final int change_message_authentication=0x7f0e0176;
    public static final int change_message_name=0x7f0e0174;
    public static final int change_message_name_authentication=0x7f0e0177;
    public static final int change_message_nick=0x7f0e0172;
    public static final int change_message_nickname=0x7f0e0173;
    public static final int change_message_phone=0x7f0e0178;
    public static final int change_message_tv_name=0x7f0e0175;
    public static final int change_name_dialog_cancel=0x7f0e020c;
    public static final int change_name_dialog_confirm=0x7f0e020b;
    public static final int change_name_dialog_dialog=0x7f0e0207;
    public static final int change_name_dialog_dialog_title_tv=0x7f0e0208;
    public static final int change_name_dialog_dialog_title_tv_ts=0x7f0e0209;
    public static final int change_name_dialog_nickname=0x7f0e020a;
    public static final int change_phone=0x7f0e0179;
    public static final int charg_type=0x7f0e01f7;
    public static final int checkbox=0x7f0e0052;
    public static final int chondian=0x7f0e0146;
    public static final int chondian_adressnName=0x7f0e021b;
    public static final int chondian_distance=0x7f0e021c;
    public static final int chondian_icon=0x7f0e0222;
    public static final int chondian_layout=0x7f0e021a;
    public static final int chondian_minute=0x7f0e021d;
    public static final int chondian_money=0x7f0e00e8;
    public static final int chondian_price=0x7f0e0223;
    public static final int chondian_price_service=0x7f0e0231;
    public static final int chondian_service_price=0x7f0e0224;
    public static final int choose=0x7f0e01a4;
    public static final int chosse_return_address=0x7f0e0271;
    public static final int chronometer=0x7f0e025f;
    public static final int chushi_dianliang=0x7f0e00c8;
    public static final int circles=0x7f0e002a;
    public static final int clean=0x7f0e014b;
    public static final int collapseActionView=0x7f0e0026;
    public static final int config=0x7f0e00a9;
    public static final int confirm=0x7f0e0217;
    public static final int content=0x7f0e0152;
    public static final int contentPanel=0x7f0e004a;
    public static final int coupon_car_title=0x7f0e01f5;
    public static final int coupon_left=0x7f0e01f3;
    public static final int coupon_text=0x7f0e01f4;
    public static final int coupon_time=0x7f0e01f6;
    public static final int curved=0x7f0e000e;
    public static final int custom=0x7f0e0050;
    public static final int customPanel=0x7f0e004f;
    public static final int daohang=0x7f0e0142;
    public static final int daohang_chondian=0x7f0e0145;
    public static final int daohang_tingche=0x7f0e0144;
    public static final int daohang_zuche=0x7f0e0143;
    public static final int date=0x7f0e023f;
    public static final int decor_content_parent=0x7f0e0058;
    public static final int default_activity_button=0x7f0e0040;
    public static final int detail_address=0x7f0e0203;
    public static final int dialog_dianliang=0x7f0e0216;
    public static final int dialog_iv_type=0x7f0e0214;
    public static final int dialog_num=0x7f0e0212;
    public static final int dialog_type=0x7f0e0213;
    public static final int dian_youhui=0x7f0e00d5;
    public static final int dianliang=0x7f0e00b0;
    public static final int dimess=0x7f0e007b;
    public static final int disableHome=0x7f0e0015;
    public static final int disabled=0x7f0e002f;
    public static final int distance=0x7f0e01dc;
    public static final int distanceFee=0x7f0e00cb;
    public static final int doubleRipple=0x7f0e0037;
    public static final int dring_view=0x7f0e0180;
    public static final int edit_query=0x7f0e005c;
    public static final int eee=0x7f0e020f;
    public static final int electricity=0x7f0e00b1;
    public static final int electricity_juan=0x7f0e00d7;
    public static final int electricity_juan_more=0x7f0e00d8;
    public static final int electricity_money=0x7f0e00d1;
    public static final int electricity_use_price=0x7f0e00d0;
    public static final int end=0x7f0e0023;
    public static final int end_padder=0x7f0e0263;
    public static final int end_time=0x7f0e0115;
    public static final int et_driver=0x7f0e0084;
    public static final int et_floor=0x7f0e010c;
    public static final int et_id=0x7f0e0083;
    public static final int et_invitation_code=0x7f0e019f;
    public static final int et_name=0x7f0e0082;
    public static final int examin_fail=0x7f0e01b2;
    public static final int examin_success=0x7f0e01b3;
    public static final int expand_activities_button=0x7f0e003e;
    public static final int expanded_menu=0x7f0e0051;
    public static final int fastcharge=0x7f0e0140;
    public static final int fastornor=0x7f0e00e0;
    public static final int fenxiang_penyouquan=0x7f0e016d;
    public static final int fenxiang_qq=0x7f0e016c;
    public static final int fenxiang_qqkongjian=0x7f0e016f;
    public static final int fenxiang_weixin=0x7f0e016b;
    public static final int fenxiang_xinlang=0x7f0e016e;
    public static final int ff=0x7f0e0215;
    public static final int find=0x7f0e0162;
    public static final int find_detail=0x7f0e009b;
    public static final int fl_inner=0x7f0e0266;
    public static final int flip=0x7f0e0035;
    public static final int forgetPasswork=0x7f0e0134;
    public static final int forget_password_next=0x7f0e011b;
    public static final int forget_phone=0x7f0e0118;
    public static final int forget_yzm=0x7f0e0119;
    public static final int forget_yzm_get=0x7f0e011a;
    public static final int framelayout=0x7f0e00a6;
    public static final int fuwu_money=0x7f0e00e9;
    public static final int gongli=0x7f0e007f;
    public static final int gridview=0x7f0e0004;
    public static final int history_record=0x7f0e0187;
    public static final int home=0x7f0e0005;
    public static final int homeAsUp=0x7f0e0016;
    public static final int horizontal=0x7f0e0010;
    public static final int icon=0x7f0e0042;
    public static final int icon1=0x7f0e01cf;
    public static final int icon1_left=0x7f0e007c;
    public static final int icon2=0x7f0e01d1;
    /**
     * The icon_n, imageN and textN fields interleave in steps of one. icon_1 is 0x7f0e0085, image1
     * 0x7f0e0086 and text1 0x7f0e0087, then icon_2 starts at 0x7f0e0088. Each icon_n is therefore
     * three above the previous one, and the pattern holds through icon_6 at 0x7f0e0094 and text6
     * at 0x7f0e0096.
     */
    public static final int icon_1=0x7f0e0085;
    public static final int icon_2=0x7f0e0088;
    public static final int icon_3=0x7f0e008b;
    public static final int icon_4=0x7f0e008e;
    public static final int icon_5=0x7f0e0091;
    public static final int icon_6=0x7f0e0094;
    public static final int icon_bottom_left=0x7f0e01e0;
    public static final int icon_bottom_right=0x7f0e01e6;
    public static final int icon_colour=0x7f0e0072;
    public static final int icon_dingwei=0x7f0e00e5;
    public static final int icon_jianshao=0x7f0e0168;
    public static final int icon_key_laba=0x7f0e00b3;
    public static final int icon_key_no=0x7f0e00b5;
    public static final int icon_key_yes=0x7f0e00b4;
    public static final int icon_plate=0x7f0e006f;
    public static final int icon_show=0x7f0e01d8;
    public static final int icon_type=0x7f0e023a;
    public static final int icon_weixin=0x7f0e00fc;
    public static final int icon_yinlian=0x7f0e00fe;
    public static final int icon_yu_e=0x7f0e00f8;
    public static final int icon_zhifubao=0x7f0e00fa;
    public static final int id_data=0x7f0e0125;
    public static final int ifRoom=0x7f0e0027;
    public static final int image=0x7f0e003f;
    public static final int image1=0x7f0e0086;
    public static final int image2=0x7f0e0089;
    public static final int image3=0x7f0e008c;
    public static final int image4=0x7f0e008f;
    public static final int image5=0x7f0e0092;
    public static final int image6=0x7f0e0095;
    public static final int info=0x7f0e0262;
    public static final int is_showed=0x7f0e020e;
    public static final int item_touch_helper_previous_elevation=0x7f0e0006;
    public static final int iv=0x7f0e01ab;
    public static final int iv1=0x7f0e00ee;
    public static final int iv_01=0x7f0e0120;
    public static final int iv_02=0x7f0e0121;
    public static final int iv_03=0x7f0e0122;
    public static final int iv_back=0x7f0e0098;
    public static final int iv_back_operate=0x7f0e01ec;
    public static final int iv_chondian_fast=0x7f0e0220;
    public static final int iv_chondian_nomal=0x7f0e021e;
    public static final int iv_control=0x7f0e01c3;
    public static final int iv_edit_park=0x7f0e01b5;
    public static final int iv_heip=0x7f0e0154;
    public static final int iv_image=0x7f0e0211;
    public static final int iv_parking_pic=0x7f0e01b4;
    public static final int iv_right=0x7f0e00ed;
    public static final int iv_right_operate=0x7f0e01f0;
    public static final int iv_right_operate2=0x7f0e01ef;
    public static final int iv_show=0x7f0e011f;
    public static final int iv_submission=0x7f0e01b1;
    public static final int iv_type=0x7f0e023c;
    public static final int iv_under=0x7f0e01c2;
    public static final int iv_yajin=0x7f0e0101;
    public static final int jianshao=0x7f0e0169;
    public static final int jiantou_shang=0x7f0e026f;
    public static final int jiantou_xia=0x7f0e01d7;
    public static final int known=0x7f0e0219;
    public static final int leftIcon=0x7f0e013d;
    public static final int line=0x7f0e00de;
    public static final int line1=0x7f0e00e4;
    public static final int line3=0x7f0e0260;
    public static final int listMode=0x7f0e0012;
    public static final int list_coupon=0x7f0e00a8;
    public static final int list_item=0x7f0e0041;
    /**
     * list_view (0x7f0e00a5) and listview (0x7f0e00f4) are separate ids despite the similar names,
     * so each one resolves only to whatever carries its own number.
     */
    public static final int list_view=0x7f0e00a5;
    public static final int listview=0x7f0e00f4;
    public static final int ll=0x7f0e006c;
    public static final int ll02=0x7f0e00b7;
    public static final int ll03=0x7f0e00b8;
    public static final int ll04=0x7f0e00b9;
    public static final int ll1=0x7f0e012e;
    public static final int ll2=0x7f0e012d;
    public static final int ll3=0x7f0e01bb;
    public static final int ll4=0x7f0e01be;
    public static final int ll_01=0x7f0e006d;
    public static final int ll_03=0x7f0e0071;
    public static final int ll_bar=0x7f0e0251;
    public static final int ll_bg=0x7f0e026b;
    public static final int ll_default=0x7f0e00ff;
    public static final int ll_list=0x7f0e010a;
    public static final int ll_show_car_colour=0x7f0e0074;
    public static final int ll_up=0x7f0e017a;
    public static final int llayout_buy_empty=0x7f0e00aa;
    public static final int llayout_empty=0x7f0e00f6;
    public static final int llinear_bg=0x7f0e01f2;
    public static final int lll=0x7f0e0233;
    public static final int lock_down=0x7f0e01c7;
    public static final int lock_show=0x7f0e01c5;
    public static final int lock_up=0x7f0e01c6;
    public static final int loding_in_password_show1=0x7f0e019a;
    public static final int loding_in_password_show2=0x7f0e019c;
    public static final int loding_password_clean=0x7f0e0131;
    public static final int login=0x7f0e0132;
    public static final int login_mian=0x7f0e012b;
    public static final int login_or_register=0x7f0e017d;
    public static final int logo=0x7f0e01ee;
    /**
     * The loop_ fields lie between 0x7f0e0247 and 0x7f0e024e, but not in name order and not back
     * to back. loop_hour is 0x…0247, loop_min 0x…0248, loop_data 0x…024a, loop_year 0x…024c,
     * loop_month 0x…024d and loop_day 0x…024e. The gaps at 0x…0249 and 0x…024b hold tx_title and
     * tx_unit.
     */
    public static final int loop_data=0x7f0e024a;
    public static final int loop_day=0x7f0e024e;
    public static final int loop_hour=0x7f0e0247;
    public static final int loop_min=0x7f0e0248;
    public static final int loop_month=0x7f0e024d;
    public static final int loop_year=0x7f0e024c;
    public static final int loud_speaker=0x7f0e01c8;
    public static final int lv_item=0x7f0e0210;
    public static final int main_down_ll=0x7f0e01d9;
    public static final int main_include=0x7f0e026d;
    public static final int main_up_rl=0x7f0e026e;
    public static final int main_view=0x7f0e0135;
    public static final int manualOnly=0x7f0e0030;
    public static final int map=0x7f0e0079;
    public static final int marker_text=0x7f0e0255;
    public static final int material=0x7f0e002b;
    public static final int media_actions=0x7f0e025d;
    public static final int message_notice=0x7f0e018a;
    public static final int messagedetails=0x7f0e0189;
    public static final int middle=0x7f0e0024;
    public static final int min_ll2=0x7f0e0139;
    public static final int mine_ll=0x7f0e0136;
    public static final int minute=0x7f0e01dd;
    public static final int money=0x7f0e00d9;
    /**
     * Across the money_ fields the value falls as the number in the name rises: money_100 is
     * 0x7f0e01cb, money_50 0x7f0e01cc, money_20 0x7f0e01cd and money_10 0x7f0e01ce. Sorting these
     * fields by value therefore reverses the order of the numbers in their names.
     */
    public static final int money_10=0x7f0e01ce;
    public static final int money_100=0x7f0e01cb;
    public static final int money_20=0x7f0e01cd;
    public static final int money_50=0x7f0e01cc;
    public static final int money_balance=0x7f0e009a;
    public static final int money_dian=0x7f0e00e1;
    public static final int money_fuwu=0x7f0e00e3;
    public static final int money_num=0x7f0e0192;
    public static final int multiply=0x7f0e001d;
    public static final int myCoupon=0x7f0e0185;
    public static final int myviolation=0x7f0e0188;
    public static final int name=0x7f0e00df;
    public static final int name_tv=0x7f0e017f;
    public static final int navi_view=0x7f0e00a7;
    public static final int need_recharge=0x7f0e0226;
    public static final int never=0x7f0e0028;
    public static final int next=0x7f0e0097;
    public static final int none=0x7f0e0017;
    public static final int normal=0x7f0e0013;
    /**
     * notificationImage, notificationTitle, notificationPercent and notificationProgress take the
     * consecutive values 0x7f0e0256 to 0x7f0e0259, in that order, which is not the alphabetical
     * order in which they are declared.
     */
    public static final int notificationImage=0x7f0e0256;
    public static final int notificationPercent=0x7f0e0258;
    public static final int notificationProgress=0x7f0e0259;
    public static final int notificationTitle=0x7f0e0257;
    public static final int num=0x7f0e00dc;
    /**
     * Since each field is a constant expression, it can serve as a case label in a switch over an
     * int. Java rejects a switch in which two labels have the same value, so a switch that lists
     * two of these fields compiles only while their numbers stay distinct.
     */
    public static final int ok=0x7f0e00f3;
    public static final int one=0x7f0e01e5;
    public static final int open=0x7f0e0171;
    public static final int orgName=0x7f0e015a;
    public static final int parentPanel=0x7f0e0046;
    public static final int park_data=0x7f0e0123;
    public static final int park_num=0x7f0e023e;
    public static final int park_youhui=0x7f0e015e;
    public static final int parking_address=0x7f0e007e;
    public static final int parking_name=0x7f0e010b;
    public static final int parking_num=0x7f0e01ea;
    public static final int parking_space_sharing=0x7f0e0184;
    public static final int parking_type=0x7f0e01e9;
    public static final int passwork=0x7f0e0130;
    public static final int pay=0x7f0e00a4;
    public static final int pay_money=0x7f0e009d;
    public static final int pay_money_yuan=0x7f0e009e;
    public static final int pay_type=0x7f0e00a3;
    public static final int pay_weixin=0x7f0e00fb;
    public static final int pay_yinlian=0x7f0e00fd;
    public static final int pay_yu_e=0x7f0e00f7;
    public static final int pay_zhifubao=0x7f0e00f9;
    public static final int perKmFee=0x7f0e00ca;
    public static final int phone=0x7f0e0080;
    public static final int phone_del=0x7f0e0196;
    public static final int phone_image=0x7f0e0170;
    public static final int phone_tv=0x7f0e017e;
    public static final int photo_iv=0x7f0e017c;
    public static final int plate=0x7f0e0264;
    public static final int plateId=0x7f0e0159;
    public static final int plate_number=0x7f0e0163;
    public static final int pop_layout=0x7f0e01d6;
    public static final int price=0x7f0e020d;
    public static final int price_day=0x7f0e015b;
    public static final int price_dian=0x7f0e00f0;
    public static final int price_fuwu=0x7f0e00f1;
    public static final int price_hour=0x7f0e01de;
    public static final int price_house=0x7f0e015c;
    public static final int progress_circular=0x7f0e0007;
    public static final int progress_horizontal=0x7f0e0008;
    public static final int progress_wheel=0x7f0e024f;
    public static final int project_name=0x7f0e0165;
    public static final int property_data=0x7f0e0127;
    public static final int public_parking=0x7f0e0148;
    public static final int pullDownFromTop=0x7f0e0031;
    public static final int pullFromEnd=0x7f0e0032;
    public static final int pullFromStart=0x7f0e0033;
    public static final int pullUpFromBottom=0x7f0e0034;
    public static final int pull_to_refresh_image=0x7f0e0267;
    public static final int pull_to_refresh_progress=0x7f0e0268;
    public static final int pull_to_refresh_sub_text=0x7f0e026a;
    public static final int pull_to_refresh_text=0x7f0e0269;
    public static final int qianke=0x7f0e016a;
    public static final int radio=0x7f0e0054;
    public static final int recharge=0x7f0e0151;
    public static final int rectangle=0x7f0e0038;
    public static final int recycle=0x7f0e0158;
    public static final int recycle_1=0x7f0e0237;
    public static final int recycle_2=0x7f0e0238;
    public static final int refList=0x7f0e014f;
    public static final int register=0x7f0e0133;
    public static final int register_cb=0x7f0e019d;
    public static final int register_finish=0x7f0e01a0;
    public static final int register_get_yzm=0x7f0e0198;
    public static final int register_message=0x7f0e019e;
    public static final int register_password=0x7f0e0199;
    public static final int register_password_again=0x7f0e019b;
    public static final int register_phone=0x7f0e0195;
    public static final int register_yzm=0x7f0e0197;
    public static final int replace_address=0x7f0e0205;
    public static final int return_addresss=0x7f0e00af;
    public static final int return_car=0x7f0e00ba;
    public static final int return_money=0x7f0e01a8;
    public static final int rightIcon=0x7f0e013f;
    public static final int ring=0x7f0e002c;
    public static final int rl=0x7f0e009c;
    public static final int rl1=0x7f0e00db;
    public static final int rl2=0x7f0e00a0;
    public static final int rl2_icon=0x7f0e00a1;
    public static final int rl3=0x7f0e006b;
    public static final int rl3_icon=0x7f0e00a2;
    public static final int rl4=0x7f0e01a9;
    public static final int rl5=0x7f0e01aa;
    public static final int rl6=0x7f0e01ac;
    public static final int rl_bg=0x7f0e00ec;
    public static final int rl_login_or_message=0x7f0e017b;
    public static final int rl_top_title=0x7f0e01eb;
    public static final int rogo=0x7f0e0164;
    public static final int root=0x7f0e013c;
    public static final int rotate=0x7f0e0036;
    public static final int rv_cancel=0x7f0e01d5;
    public static final int rv_choice1=0x7f0e01fc;
    public static final int rv_choice2=0x7f0e01fe;
    public static final int rv_ok=0x7f0e01d4;
    public static final int save=0x7f0e0116;
    public static final int screen=0x7f0e001e;
    /**
     * scrollIndicatorDown (0x7f0e004e) sits above scrollIndicatorUp (0x7f0e004b), and scrollView
     * (0x7f0e004c) falls between them. Declaration order again says nothing about numeric order.
     */
    public static final int scrollIndicatorDown=0x7f0e004e;
    public static final int scrollIndicatorUp=0x7f0e004b;
    public static final int scrollView=0x7f0e004c;
    /**
     * Java names are case-sensitive, so scrollview (0x7f0e0009) and scrollView (0x7f0e004c) are
     * two unrelated fields with different values.
     */
    public static final int scrollview=0x7f0e0009;
    public static final int search_badge=0x7f0e005e;
    public static final int search_bar=0x7f0e005d;
    public static final int search_button=0x7f0e005f;
    public static final int search_close_btn=0x7f0e0064;
    public static final int search_edit_frame=0x7f0e0060;
    public static final int search_go_btn=0x7f0e0066;
    public static final int search_mag_icon=0x7f0e0061;
    public static final int search_plate=0x7f0e0062;
    public static final int search_src_text=0x7f0e0063;
    public static final int search_voice_btn=0x7f0e0067;
    public static final int seclet_parking=0x7f0e0147;
    public static final int select_dialog_listview=0x7f0e0068;
    public static final int send_other=0x7f0e018b;
    public static final int set_return_address=0x7f0e0081;
    public static final int setting=0x7f0e018d;
    public static final int setting_password_finish=0x7f0e01af;
    public static final int setting_password_password=0x7f0e01ad;
    public static final int setting_password_password_again=0x7f0e01ae;
    public static final int share_parking=0x7f0e0149;
    public static final int shortcut=0x7f0e0053;
    public static final int show=0x7f0e00ab;
    public static final int showCustom=0x7f0e0018;
    public static final int showHome=0x7f0e0019;
    public static final int showTitle=0x7f0e001a;
    public static final int show_icon=0x7f0e0202;
    public static final int show_phone=0x7f0e0155;
    public static final int show_view=0x7f0e007a;
    public static final int simpleRipple=0x7f0e0039;
    public static final int spacer=0x7f0e0045;
    public static final int special_offer=0x7f0e01df;
    public static final int split_action_bar=0x7f0e000a;
    public static final int src_atop=0x7f0e001f;
    public static final int src_in=0x7f0e0020;
    public static final int src_over=0x7f0e0021;
    public static final int start=0x7f0e013e;
    public static final int start_time=0x7f0e00ef;
    public static final int status_bar_latest_event_content=0x7f0e025c;
    public static final int stgv=0x7f0e000b;
    public static final int stop=0x7f0e00f2;
    public static final int straight=0x7f0e000f;
    public static final int submit=0x7f0e0129;
    public static final int submit_area=0x7f0e0065;
    public static final int t1=0x7f0e01a2;
    public static final int tabMode=0x7f0e0014;
    public static final int tab_text=0x7f0e026c;
    public static final int take_Key=0x7f0e01e1;
    public static final int take_Key_return=0x7f0e01e2;
    public static final int tell_phone=0x7f0e0156;
    public static final int teshu_money=0x7f0e015d;
    public static final int teshu_price=0x7f0e0160;
    public static final int teshu_time=0x7f0e0161;
    public static final int text=0x7f0e0261;
    public static final int text1=0x7f0e0087;
    public static final int text2=0x7f0e008a;
    public static final int text3=0x7f0e008d;
    public static final int text4=0x7f0e0090;
    public static final int text5=0x7f0e0093;
    public static final int text6=0x7f0e0096;
    public static final int textSpacerNoButtons=0x7f0e004d;
    public static final int textView=0x7f0e00c7;
    public static final int textView2=0x7f0e00c5;
    public static final int textView3=0x7f0e00d6;
    public static final int text_car_juan=0x7f0e00d3;
    public static final int text_dian_juan=0x7f0e00ea;
    public static final int text_park_juan=0x7f0e015f;
    public static final int text_start=0x7f0e023d;
    public static final int three=0x7f0e01e4;
    public static final int time=0x7f0e00e7;
    public static final int tingche_adressnName=0x7f0e0228;
    public static final int tingche_distance=0x7f0e0229;
    public static final int tingche_icon=0x7f0e022f;
    public static final int tingche_layout=0x7f0e0227;
    public static final int tingche_minute=0x7f0e022a;
    public static final int tingche_msg=0x7f0e0234;
    public static final int tingche_num=0x7f0e022c;
    public static final int tingche_price_day=0x7f0e0232;
    public static final int tingche_price_house=0x7f0e0230;
    public static final int tingche_stop=0x7f0e0236;
    public static final int tingche_teshu=0x7f0e0235;
    public static final int title=0x7f0e0043;
    public static final int title_template=0x7f0e0048;
    public static final int title_view=0x7f0e00bc;
    public static final int topButton1=0x7f0e0252;
    public static final int topButton3=0x7f0e0254;
    public static final int topPanel=0x7f0e0047;
    public static final int topTv=0x7f0e0253;
    public static final int total_profit=0x7f0e0157;
    public static final int tou_bg=0x7f0e00bb;
    public static final int travel=0x7f0e00b2;
    public static final int tv=0x7f0e0191;
    public static final int tv1=0x7f0e0075;
    public static final int tv2=0x7f0e0076;
    public static final int tv3=0x7f0e0077;
    public static final int tv4=0x7f0e0078;
    public static final int tv5=0x7f0e00e2;
    public static final int tv_01=0x7f0e0107;
    public static final int tv_02=0x7f0e0108;
    public static final int tv_03=0x7f0e0109;
    public static final int tv_04=0x7f0e012a;
    public static final int tv_05=0x7f0e01ba;
    public static final int tv_06=0x7f0e01bc;
    public static final int tv_07=0x7f0e01bd;
    /**
     * tv_1 is 0x7f0e022b, tv_2 0x7f0e022d and tv_3 0x7f0e022e. The skipped value 0x7f0e022c
     * belongs to tingche_num, so these suffix numbers do not map to evenly spaced ids.
     */
    public static final int tv_1=0x7f0e022b;
    public static final int tv_2=0x7f0e022d;
    public static final int tv_3=0x7f0e022e;
    public static final int tv_back=0x7f0e0104;
    public static final int tv_bottom=0x7f0e00da;
    public static final int tv_cancel=0x7f0e01fa;
    public static final int tv_choice1=0x7f0e01fd;
    public static final int tv_choice2=0x7f0e01ff;
    public static final int tv_chondian_f=0x7f0e0221;
    public static final int tv_chondian_n=0x7f0e021f;
    public static final int tv_choose_bank=0x7f0e01a5;
    public static final int tv_dialog_content=0x7f0e01d3;
    public static final int tv_dialog_content1=0x7f0e0200;
    public static final int tv_dialog_content11=0x7f0e0218;
    public static final int tv_dialog_content2=0x7f0e0201;
    public static final int tv_electricity=0x7f0e00cf;
    public static final int tv_end_time=0x7f0e01c1;
    public static final int tv_floor=0x7f0e01b8;
    public static final int tv_id=0x7f0e0126;
    public static final int tv_left_operate=0x7f0e01ed;
    public static final int tv_loadingmsg=0x7f0e0250;
    public static final int tv_login=0x7f0e012c;
    public static final int tv_money=0x7f0e0103;
    public static final int tv_name=0x7f0e01a6;
    public static final int tv_num=0x7f0e01a7;
    public static final int tv_ok=0x7f0e01fb;
    public static final int tv_one=0x7f0e013a;
    public static final int tv_one_left=0x7f0e0242;
    public static final int tv_one_right=0x7f0e0243;
    public static final int tv_open_time=0x7f0e01c0;
    public static final int tv_paring_num=0x7f0e01b9;
    public static final int tv_park=0x7f0e0124;
    public static final int tv_parking_address=0x7f0e01b7;
    public static final int tv_pay_car=0x7f0e00eb;
    public static final int tv_personal_head_cancel=0x7f0e0206;
    public static final int tv_phone=0x7f0e0204;
    public static final int tv_property=0x7f0e0128;
    public static final int tv_register=0x7f0e0117;
    public static final int tv_return_address=0x7f0e0270;
    public static final int tv_right_operate=0x7f0e01f1;
    public static final int tv_state=0x7f0e01c4;
    public static final int tv_title=0x7f0e0102;
    public static final int tv_top_title=0x7f0e0099;
    public static final int tv_two=0x7f0e013b;
    /**
     * tv_two_center, tv_two_left, tv_one_left, tv_one_right and tv_two_right together fill the
     * range 0x7f0e0240 to 0x7f0e0244 in that value order. The one and two fields alternate there
     * instead of forming two separate blocks.
     */
    public static final int tv_two_center=0x7f0e0240;
    public static final int tv_two_left=0x7f0e0241;
    public static final int tv_two_right=0x7f0e0244;
    public static final int tv_type=0x7f0e023b;
    public static final int tv_upload_data=0x7f0e01b0;
    public static final int tv_warn_title=0x7f0e01f9;
    public static final int two=0x7f0e01e3;
    /**
     * tx_finish (0x7f0e0246) comes just before loop_hour (0x7f0e0247) in value, while in this
     * listing the two are far apart. Searching by number means scanning the whole class, because
     * neighbouring values do not sit next to each other here.
     */
    public static final int tx_finish=0x7f0e0246;
    public static final int tx_title=0x7f0e0249;
    public static final int tx_unit=0x7f0e024b;
    public static final int type=0x7f0e00dd;
    public static final int type_car=0x7f0e0137;
    public static final int type_park=0x7f0e0138;
    public static final int uniformcharge=0x7f0e0141;
    public static final int up=0x7f0e000c;
    public static final int upload_data=0x7f0e01c9;
    public static final int use=0x7f0e0181;
    public static final int useLogo=0x7f0e001b;
    public static final int use_car_money=0x7f0e00cd;
    public static final int use_car_num=0x7f0e0182;
    public static final int use_dis=0x7f0e00c6;
    public static final int use_electricity=0x7f0e00ce;
    public static final int use_icon=0x7f0e0166;
    public static final int use_phone=0x7f0e0167;
    public static final int use_time=0x7f0e00c4;
    public static final int use_time_up=0x7f0e00c9;
    public static final int user_guide=0x7f0e018c;
    public static final int username=0x7f0e012f;
    public static final int version=0x7f0e0069;
    public static final int version_update=0x7f0e006a;
    public static final int vertical=0x7f0e0011;
    public static final int view=0x7f0e01b6;
    public static final int view3=0x7f0e01bf;
    public static final int view_line=0x7f0e009f;
    public static final int viewpager=0x7f0e011d;
    public static final int walletdetails=0x7f0e0183;
    public static final int water_drop=0x7f0e002d;
    public static final int wb=0x7f0e01ca;
    /**
     * web_view (0x7f0e0150) and webview (0x7f0e000d) are distinct ids; code that refers to one of
     * them will not match whatever carries the other number.
     */
    public static final int web_view=0x7f0e0150;
    public static final int webview=0x7f0e000d;
    public static final int withText=0x7f0e0029;
    public static final int wrap_content=0x7f0e001c;
    public static final int yajin_cb=0x7f0e0105;
    public static final int yajin_message=0x7f0e0106;
    /**
     * yuan is last by name but not by value: its 0x7f0e0193 is well below, for example,
     * chosse_return_address at 0x7f0e0271. Any range check built from the first and last fields of
     * this listing would therefore be wrong.
     */
    public static final int yuan=0x7f0e0193;
}
