/*
 * Collects the server root and the relative paths of the app's backend calls as public static
 * strings, grouped by feature: sign-in and registration, user center and real-name verification,
 * shared car stations, payment and wallet, charging, parking and plate records, coupons, and
 * return stations. Nothing here sends a request; callers read these fields and combine BASE with
 * one path. The only mutable state is BASE and errorMsg, which are static but not final, so a
 * change made anywhere is seen by every later reader. MESSAGE differs from the other paths in
 * naming an HTML page rather than an app endpoint.
 */
package com.elbenex.chargingtrolley.utils.constant;

import java.io.Serializable;

/**
 * Holds only static members, so an instance carries no state of its own. Java serialization never
 * writes static fields, so serializing an instance records none of these values, and a
 * deserialized copy simply sees whatever the statics hold in the running process. The class keeps
 * the implicit public no-argument constructor and is not final, so it can still be instantiated or
 * subclassed.
 */
public class URLs implements Serializable {

    /**
     * Root that the relative endpoint paths are meant to follow; it ends in a slash, so joining
     * BASE and LOGIN by plain concatenation places app/appLogin directly after common-wap/ with
     * one slash between them. Because this field is not final, Java does not inline it at compile
     * time the way it inlines the final path constants below. A reassignment at runtime therefore
     * reaches any code that reads BASE afterwards, while every path constant stays fixed.
     */
    public static String BASE = "https://api.example/common-wap/";

    /**
     * 网络请求失败提示
     */
    public static String errorMsg = "网络请求失败，请检查网络";

    /**
     * 登录接口
     */
    public static final String LOGIN = "app/appLogin";

    /**
     * 注册接口
     */
    public static final String REGISTER = "app/appRegister";

    /**
     * 注册发送验证码
     */
    public static final String REGISTER_CODE = "basewap/smsSend";

    /**
     * 校验验证码
     */
    public static final String APPCHECKVERIFICATIONCODE = "app/appCheckVerificationCode";

    /**
     * 错误类型返回
     */
    public static final String JUDGECUSTTYPE = "app/judgeCustType";

    /**
     * 重置密码
     */
    public static final String APPRESETPASSWORD = "app/appResetPassword";

    /**
     * 主页信息卡片
     */
    public static final String APPPARKINFO = "app/appParkInfo";

    /**
     * 用户中心
     */
    public static final String APPCUSTCENTER = "app/appCustCenter";

    /**
     * 点击车桩跳转详情界面收取数据
     */
    public static final String CLICKCARDATA = "app/appCarInfo";

    /**
     * 点击可用车辆跳转预约界面数据
     */
    public static final String MAINURLLOCATION = "app/appIndexInfo";

    /**
     * 取消预约
     */
    public static final String CARAPPOINTCANCEL = "app/carAppointCancel";

    /**
     * 取/还车通知接口
     */
    public static final String NOTICESERCIVE = "app/appCarKeyGet";

    /**
     * 跳转车辆使用记录详情界面数据
     */
    public static final String APPCUSTINFO = "app/appCustInfo";

    /**
     * 实名认证接口
     */
    public static final String APPCUSTVERIFY = "app/appCustVerify";

    /**
     * 用户中心-实名认证
     */
    public static final String APPCUSTVERIFYSTATUS = "app/appCustVerifyStatus";

    /**
     * 用户中心-实名认证提交
     */
    public static final String APPCUSTVERIFYSUBMIT = "app/appCustVerifySubmit";

    /**
     * 用户中心-汽车共享站共享申请
     */
    public static final String APPSHARESTATIONEDIT = "app/appShareStationEdit";

    /**
     * 用户中心-汽车共享站点图片上传
     */
    public static final String APPSHARESTATIONIMG = "app/appShareStationImg";

    /**
     * 用户中心-汽车共享站共享收益
     */
    public static final String APPSHARESTATIONPROFIT = "app/appShareStationProfit";

    /**
     *
     * 用户中心-汽车共享站共享申请保存
     */
    public static final String APPSHARESTATIONSAVE = "app/appShareStationSave";

    /**
     * 用户中心-汽车共享站共享状态显示
     */
    public static final String APPSHARESTATIONSTATE = "app/appShareStationState";

    /**
     * 用户中心-汽车共享站共享申请验证
     */
    public static final String APPSHARESTATIONSTATUSDETECTED = "app/appShareStationStatusDetected";

    /**
     * 用户中心-汽车共享站共享申请提交
     */
    public static final String APPSHARESTATIONSUBMIT = "app/appShareStationSubmit";

    /**
     * 用户中心-汽车共享站共享申请介绍
     */
    public static final String APPSHARESTATIONTIPS = "app/appShareStationTips";

    /**
     * 车辆用户人脸认证接口
     */
    public static final String APPCARUPLOADFACEIMG = "app/appCarUploadFaceImg";


    // -------------------------------支付相关接口----------------------------------

    /**
     * 微信或支付宝支付接口
     */
    public static final String THIRDPAYSUCCESS = "app/thirdPaySuccess";

    /**
     * 车辆租赁申请订单确认接口
     */
    public static final String RENTORDERCONFIRM = "app/rentOrderConfirm";

    // --------------------------------------电子钱包接口------------------------------------------

    /**
     * 电子账户余额查询接口
     */
    public static final String WALLETINFO = "app/walletInfo";

    /**
     * 电子钱包交易记录查询接口
     */
    public static final String WALLETTRANSINFO = "app/walletTransInfo";

    /**
     * 微信或支付宝充值接口
     */
    public static final String TOPUPWALLET = "app/topupWallet";

    /**
     * 微信或支付宝充值成功回调接口
     */
    public static final String TOPUPWALLETSUCCESS = "app/topupWalletSuccess";

    /**
     * 再此充值确认接口
     */
    public static final String WALLETPAYCONFIRM = "app/walletPayConfirm";

    //--------------------------------------新租赁接口--------------------------------

    /**
     * 条款跳转页面
     */
    public static final String MESSAGE = "html/app/message/list.html";

    /**
     * app检测回收客户是否开通共享汽车联名卡
     */
    public static final String APPDETECTCUSTSTATUS = "/app/appDetectCustStatus";

    /**
     * 新回收逻辑之后的车辆实名认证流程
     */
    public static final String NEWAPPDETECTCUSTSTATUS = "/app/newAppDetectCustStatus";

    /**
     * 检测充电枪
     */
    public static final String APPDETECTELECTRICGUN = "/app/appDetectElectricGun";

    /**
     * 发起充电接口
     */
    public static final String APPCHARGESTART = "app/appChargeStart";

    /**
     * 查询充电连接状态接口
     */
    public static final String APPCHARGECONNECTSTATUS = "app/appChargeConnectStatus";

    /**
     * 发送插枪提醒，发车
     */
    public static final String APPSTICKGUNINFO = "app/appStickGunInfo";

    /**
     * 枪插上充电桩之后更详细的信息给客户提醒
     */
    public static final String APPALREADYSTICKGUN = "app/appAlreadyStickGun";

    /**
     * 还车接口
     */
    public static final String APPCARRETURNIMG = "app/appCarReturnImg";

    /**
     * 停止充电接口
     */
    public static final String APPSTOPCHARGE = "/app/appChargeOver";

    /**
     * 还车成功界面车辆密钥按钮切换
     */
    public static final String CARKEY = "app/appCarKeyOperate";

    //--------------------------------------------------------------------------------

    /**
     * 微信或支付宝支付接口
     */
    public static final String ORDERPAY = "app/orderPay";

    /**
     * 退款
     */
    public static final String REFUND = "app/refund";

    /**
     *  支付成功后再次获取订单信息供查看
     */
    public static final String ORDERPAYSUCCESS = "app/orderPaySuccess";

    /**
     * 保存可用的车牌信息
     */
    public static final String ADDPLATEINFO = "app/addPlateInfo";

    /**
     * 还车通知结果查询接口
     */
    public static final String RETURNCAR = "app/appCarReturnStatus";

    /**
     * 获取车牌信息
     */
    public static final String APPPLATEINFO = "app/appPlateInfo";

    /**
     *  删除车牌信息
     */
    public static final String DELETEPLATEINFO = "app/deletePlateInfo";

    /**
     * 车桩驻车费用明细
     */
    public static final String APPPARKDETAIL = "app/appParkDetail";

    /**
     * 电子资金账户保证金初始化接口
     */
    public static final String DEPOSITPAY = "app/depositPay";

    /**
     * 电子资金账户保证金明细
     */
    public static final String APPDEPOSITDETAIL = "app/appDepositDetail";

    /**
     * 用车记录列表接口
     */
    public static final String CARCHARGING = "app/appCarReturn";

    /**
     *  记录列表
     */
    public static final String PARKORDERINFO = "app/parkOrderInfo";

    /**
     * 使用充电车接口
     */
    public static final String CHARGENEED = "app/chargeNeed";

    /**
     *  充电订单
     */
    public static final String CHARGEORDERINFO = "app/chargeOrderInfo";

    /**
     *  充电驻车确认接口
     */
    public static final String CHARGEORDERCONFIRM = "app/chargeOrderConfirm";

    /**
     * 租赁订单确认接口
     */
    public static final String ORDERCONFIRM = "app/orderConfirm";

    /**
     * 停车订单确认接口
     */
    public static final String APPPARKORDERCONFIRM = "app/appParkOrderConfirm";

    /**
     *  进入停车
     */
    public static final String APPENTERPARK = "app/appEnterPark";

    /**
     *  查询停车状态接口
     */
    public static final String APPPARKINGSTATUS = "app/appParkingStatus";

    /**
     *  出车成功
     */
    public static final String APPOUTPARK = "app/appOutPark";

    /**
     * 控制车锁（上锁/开锁）
     */
    public static final String APPPARKLOCKCONTROL = "app/appParkLockControl";

    /**
     * 充电确认搜索优惠券
     */
    public static final String COUPON = "app/couponInfo";

    /**
     *  充电优惠券选择校验接口
     */
    public static final String CHECKCOUPONMONEY = "app/couponCheck";

    /**
     * 获取汽车共享站周边信息筛选车站
     */
    public static final String APPSHAREINFO = "app/appShareInfo";

    /**
     *  还车站点查询
     */
    public static final String APPRETURNSTATION = "app/appReturnStation";

    /**
     * 还车站点确认
     */
    public static final String APPRETURNSTATIONCONFIRM = "app/appReturnStationConfirm";

    /**
     *  还车站点详情
     */
    public static final String APPRETURNSTATIONDETAIL = "app/appReturnStationDetail";

    /**
     *  获取电子桩列表接口
     */
    public static final String APPELECTRICSTATION = "app/appElectricStation";

    /**
     * 获取充电费用
     */
    public static final String ELECTRICSTATIONDETAIL = "app/electricStationDetail";

    /**
     * 充电优惠券校验接口
     */
    public static final String ELECTRICCOUPONCHECK = "app/electricCouponCheck";

    /**
     * 用户中心-用户信息更新
     */
    public static final String APPCUSTUPDATE = "app/appCustUpdate";
}
