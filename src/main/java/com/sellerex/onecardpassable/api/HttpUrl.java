/*
 * Defines the server endpoints the app calls, each built when the class loads by joining a base
 * address with a controller path and an action ending in ".do". Actions sit under
 * appIndexController, appUserController, appOrderController, AliPayController and
 * ExchangeController. Callers append query fragments, from this class or from Constant, to these
 * strings before sending.
 */
package com.sellerex.onecardpassable.api;

public class HttpUrl {

    /**
     * Every endpoint below except QR_REGISTER is WEBURL plus a path, so changing this one value
     * moves all of them; because the constants are compile-time strings, classes that use them
     * hold inlined copies and must be recompiled after a change.
     */
    public static final String WEBURL = "http://203.0.113.10/app/";   //主站
    /**
     * WEBURL2 is the same host without the "app/" segment; only QR_REGISTER is built on it,
     * pointing at an .html page instead of a .do action.
     */
    public static final String WEBURL2 = "http://203.0.113.10/";   //主站
    public static final String IMAGEWEBURL = "";

    /**
     * Key_UserId is a bare parameter name, while the Key_Get_ fragments begin with "?" and so must
     * come first in a query.
     */
    public static final String Key_UserId = "userId";
    public static final String Key_Get_UserId = "?userId=";
    public static final String Key_Get_ClassId = "?classId=";
    /**
     * Both page fragments fix page 1 and size 10; the "&" form follows an existing parameter and
     * the "?" form starts the query, e.g. MYCOLLECTION + Key_Get_UserId + 7 + Key_PageTest gives a
     * URL ending in "myCollection.do?userId=7&pageIndex=1&pageSize=10".
     */
    public static final String Key_PageTest = "&pageIndex=1&pageSize=10";
    public static final String Key_PageTest_w = "?pageIndex=1&pageSize=10";
    /*
    *
    * 请求首页
    *
    * */
    public static final String REQUEST_HOMEPAGE = WEBURL + "appIndexController/homePage.do";


    /**
     * REQUEST_ONECARD_HOMEPAGE and REQUEST_ONECARD_HOMESTORE are separate actions on the same
     * controller as REQUEST_HOMEPAGE.
     */
    public static final String REQUEST_ONECARD_HOMEPAGE = WEBURL + "appIndexController/oneCardPage.do";

    public static final String REQUEST_ONECARD_HOMESTORE = WEBURL + "appIndexController/storenice.do";

    /**
     * Holds the same string as SHEQU, so both constants reach food.do and any difference between
     * their uses comes only from the parameters callers append.
     */
    public static final String REQUEST_FIRST_PROGRAMA = WEBURL + "appIndexController/food.do";

    /**
     * Calls findfood.do, a different action from the food.do used by the constant above.
     */
    public static final String REQUEST_CONTENT_CONTENT = WEBURL + "appIndexController/findfood.do";
    /*
    *
    * 请求第一层url后的所有款式即第二层的url
    *
    * */
    public static final String REQUEST_CONTENT_INFO = WEBURL + "appIndexController/gainStyle.do";
    /*
    *
    * 商品收藏
    *
    * */
    public static final String REQUEST_GOOD_COLLECTION = WEBURL + "appIndexController/goodsCollection.do";

    /*
  *
  * 请求搜索店铺详情
  *
  * */
    public static final String REQUEST_STORE_DETAIL_FIND = WEBURL + "appIndexController/storeDetails.do";

    /**
     * 商品详情
     */
    public static final String REQUEST_GOOD_DETAIL = WEBURL + "appIndexController/goodsDetails.do";

    /**
     * Sits beside REQUEST_GOOD_DETAIL on the same controller but calls goodsStandard.do.
     */
    public static final String GOODSSTYLE = WEBURL + "appIndexController/goodsStandard.do";

    /**
     * 公共接口分享
     */
    public static final String SHARE = WEBURL + "appIndexController/share.do";
    /**
     * 易物首页目录
     */
     public static final String EXCATE = WEBURL + "appIndexController/rankingClass.do";
     /**
      * Pairs with EXCATE on the same controller: EXCATE calls rankingClass.do and this one calls
      * rankingAll.do.
      */
     public static final String EXLOADCATE = WEBURL + "appIndexController/rankingAll.do";
    /*
    * 兑换排行
    */
     public static final String EXCHANGERANKING= WEBURL + "appIndexController/rankingList.do";
    /*
    *
   兑换专区
    *
   */
    public static final String EXCHANGEAREA = WEBURL + "appIndexController/voucher.do";
    /*
    *
    * 查找
    *
    * */
    public static final  String FINDURL=WEBURL + "appIndexController/foundStores.do";
    /**
     * 点赞
     */
    public static final String COLLECTIONNEWS = WEBURL + "appIndexController/subjectCollection.do";
    /**
     * 专题详情
     */
    public static final String NEWSDETAIL = WEBURL + "appIndexController/subjectDetails.do";
    public static final String NEWPRODUCT= WEBURL + "appIndexController/newProducts.do";
    /**
     * 评论
     */
    public static final String NEWSCOMMENT = WEBURL + "appIndexController/commentsSubject.do";
    /**
     * 我点赞的
     */
    public static final String NEWSMENU = WEBURL + "appIndexController/likeSubject.do";
    /**
     * 主页面新闻轮播及研究院列表
     */
    public static final String SUBJECT = WEBURL + "appIndexController/subjectList.do";
    /**
     * Identical string to REQUEST_FIRST_PROGRAMA; editing one does not change the other, so both
     * have to be kept in step if the food.do path moves.
     */
    public static final String SHEQU = WEBURL + "appIndexController/food.do";

    /*
    *
    * 美食分类
    *
    * */
    public static final  String CATEGORY=WEBURL + "appIndexController/cityClass.do";
    /*
    *
    * 开放城市
    *
    * */
    public static final String CITYMALL = WEBURL + "appIndexController/cityMall.do";
    /*
    *
    * 热卖分类搜索
    *
    * */
    public static final  String CATEGORYSEARCH=WEBURL + "appIndexController/classGoods.do";
    /*
  * 提交一卡通储值
  * */
    public static final String ONECARDCHARGE = WEBURL + "appUserController/topUpPage.do";
    /*
    * 微信和一卡通支付经过接口返回参数
    * */
    public static final String PAY = WEBURL + "AliPayController/getParameter1.do";
    /*
    *
    * 查找
    *
    * */
    public static final String SEARCH = WEBURL + "appIndexController/findGoods.do";
    /*
    * 请求二维码注册地址链接
    * */
    public static final String QR_REGISTER=WEBURL2+"appuser/register.html";
    /*
    * 注册请求验证码
    * */
    public static final String REQUEST_CODE = WEBURL + "appUserController/send_short_message.do";
    /*
    *
    * 注册
    * */

    public static final String REGISTER = WEBURL + "appUserController/register.do";
    /*
    *
    * 密码登陆
    *
    * */

    public static final String LOGIN = WEBURL + "appUserController/login.do";
    /*
    *忘记密码验证用户手机号
     */
    public static final String FORGET_PASSWORD = WEBURL + "appUserController/forgotPassword.do";
    /*
    * 修改密码
    * */
    public static final String EDIT_PWD= WEBURL + "appUserController/updatePassword.do";
    /*
   * 储值卡充值
   * */
    public static final String PAY_POINT = WEBURL + "appUserController/ptopPay.do";

    /*
    * 获取账户余额
    * */
    public static final String ONE_CARD_MONEY = WEBURL + "appUserController/oneCardBalance.do";
    /*
    *
    * 我的页数据
    *
    * */

    public static final String MY_FRAGMENT = WEBURL + "appUserController/information.do";
    /**
     * 易物兑换支付
     */
    public static final String PAY_EX = WEBURL + "ExchangeController/paydh.do";
    /*
    * 修改用户昵称
    * */
    public static final String EDIT_USERNAME = WEBURL + "appUserController/updateNickName.do";
    /*
    * 修改用户头像
    * */
    public static final String EDIT_USERIMG = WEBURL + "appUserController/updateHeadimg.do";
    /**
     * Shares the voucher prefix with EXCHANGE_DETAIL on the user controller but calls
     * voucherRecord.do rather than voucherDetailed.do.
     */
    public static final String EXCHANGE_RECORD = WEBURL + "appUserController/voucherRecord.do";

    /**
     * 易物交易详情
     */
    public static final String EXCHANGE_DETAIL = WEBURL + "appUserController/voucherDetailed.do";
    /**
     * Reward actions are split across three constants: this one (rewardMoney.do),
     * REWARDMONEY_DETAIL (rewardMoneyDetailed.do) and REWARDGETMONEY_DETAIL
     * (rewardWithdrawalDetailed.do).
     */
    public static final String REWARD_MONEY = WEBURL + "appUserController/rewardMoney.do";
    /*
    * 我的分销
    * */
    public static final String MY_FENX = WEBURL + "appUserController/myDistribution.do";
    /*
    *
    *个人信息
     */
    public static final String USER_INFO = WEBURL + "appUserController/personalData.do";

    /*
    * 我的历史
    * */
    public static final String HIS_PAGE = WEBURL + "appUserController/hisPage.do";
    public static final String SAVEID = WEBURL + "appUserController/saveRegistrationid.do";

    /**
     * 获取银行卡卡号输入界面
     */
    public static final String EDIT_BANKCARDNUM = WEBURL + "appUserController/editAccountPage.do";
    /*
    * 申请商家
    * */
    public static final String APPLYBUSINESS = WEBURL + "AliPayController/applyBusiness.do";

    /**
     * Ends in voucher.do like EXCHANGEAREA, but under appUserController rather than
     * appIndexController, so the two reach different actions despite the same last segment.
     */
    public static final String EXCHANGE_TICKET = WEBURL + "appUserController/voucher.do";
    public static final String REWARDMONEY_DETAIL = WEBURL + "appUserController/rewardMoneyDetailed.do";
    /**
     * Calls editAccount.do, while EDIT_BANKCARDNUM calls editAccountPage.do; the two paths differ
     * only by the "Page" suffix.
     */
    public static final String SAVE_BANKCARDNUM = WEBURL + "appUserController/editAccount.do";
    /*
   * 申请vip
   * */
    public static final String APPLYVIP = WEBURL + "AliPayController/applyMembers.do";
    /**
     * Calls getBalance.do under AliPayController, which is not the same endpoint as ONECARDCHARGE
     * (topUpPage.do) or ONE_CARD_MONEY (oneCardBalance.do), though the names are close.
     */
    public static final String ONECARD_CHARGE = WEBURL + "AliPayController/getBalance.do";
    public static final String MY_TEAM = WEBURL + "appUserController/myTeam.do";

    /*
   * 我的收藏
   * */
    public static final String MYCOLLECTION = WEBURL + "appUserController/myCollection.do";
    /*
   * 编辑收藏
   * */
    public static final String EDITCOLLECTION = WEBURL + "appUserController/editCollection.do";
    /*
    * 我的积分馆
    * */
    public static final String ONECARD_STORE = WEBURL + "appIndexController/merchants.do";

    /**
     * Address actions share appUserController: myAddress.do here, editorAddress.do in ADD_ADDRESS,
     * plus deleteAddress.do and defaultAddress.do.
     */
    public static final String MY_ADDRESS = WEBURL + "appUserController/myAddress.do";

    public static final String MONEY_SOURCE = WEBURL + "appUserController/moneySource.do";
    /**
     * TESCOMALL (tescoMall.do) and TESCOCITY (tescoCity.do) are separate actions on the index
     * controller.
     */
    public static final String TESCOMALL = WEBURL + "appIndexController/tescoMall.do";

    /*
    * 订单详情
    * */
    public static final String ORDERDETAILS = WEBURL + "appOrderController/orderDetails.do";
    /*
    * 取消订单
    * */
    public static final String CANCELORDER = WEBURL + "appOrderController/cancelOrder.do";
    /*
    * xfcardMoney
    * */
    public static final String xfcardMoney = WEBURL + "appUserController/xfcardMoney.do";
    /*
    * paycardMoney
    * */
    public static final String paycardMoney = WEBURL + "appUserController/paycardMoney.do";
    /*
    * cardMoney
    * */
    public static final String CARDMONEY = WEBURL + "appUserController/cardMoney.do";
    /**
     * Calls confirmOrder.do, separate from COMMITORDER's submitOrders.do and AGAINORDER's
     * againOrder.do on the same order controller.
     */
    public static final String CONFIRMORDER = WEBURL + "appOrderController/confirmOrder.do";
    /*
    * 删除地址
    * */
    public static final String DELETE_ADDRESS = WEBURL + "appUserController/deleteAddress.do";
    /*
    * 默认地址
    * */
    public static final String DEFAULT_ADDRESS = WEBURL + "appUserController/defaultAddress.do";
    /*
    * 退货
    * */
    public static final String SUBMITRETURN= WEBURL + "appOrderController/submitReturn.do";
    /*
    * 对积分卡提现
    * */
    public static final String GET_CASH = WEBURL + "appUserController/theMoney.do";
    /*
    * 提现获取该用户的银行卡信息
    * */
    public static final String GET_BANKCARD = WEBURL + "appUserController/getBackCard.do";
    /**
     * Calls myScorecards.do; TOPUPSCORECARDS targets topUpScorecards.do on the same controller.
     */
    public static final String FENCARD = WEBURL + "appUserController/myScorecards.do";

    /*
    * 跟单申请
    * */
    public static final String AUDITPAGE= WEBURL + "appOrderController/auditPage.do";

    /*
    *
    * 积分规则获取
    * */
    public static final String GET_RULE = WEBURL + "appUserController/rules.do";
    /*
    *
    * 提交订单
    * */
    public static final String COMMITORDER = WEBURL + "appOrderController/submitOrders.do";
    /*
    * 积分卡充值
    *
     */
    public static final String TOPUPSCORECARDS = WEBURL + "appUserController/topUpScorecards.do";

    /*
   *
   * 再来一单
   * */
    public static final String AGAINORDER = WEBURL + "appOrderController/againOrder.do";
    /*
* 用户意见反馈
*
*/
    public static final String FEEDBACK = WEBURL + "appUserController/feedback.do";
    /*
        *
        * 编辑地址
        * */
    public static final String ADD_ADDRESS = WEBURL + "appUserController/editorAddress.do";
    /*
  *
  * 物流信息
  * */
    public static final String COURIERINFO = WEBURL + "appOrderController/courierinfo.do";
    /*
    *
    * 获取极光账户体系模块
    * */
    public static final String ISPUSH = WEBURL + "appUserController/isPush.do";
    /*
    *
    * 极光推送测试
    * */
    public static final String ISALERT = WEBURL + "appOrderController/isAlert.do";
    /*
    *
    * 订单管理
    * */
    public static final String MYORDERLIST = WEBURL + "appOrderController/myOrderList.do";

    /*
    *
    * 订单物流信息
    * */
    public static final String LOGISTICS = WEBURL + "appOrderController/logistics.do";
    /**
     * The constant name and the action name differ: THIRD_LOGIN calls isbinding.do.
     */
    public static final String THIRD_LOGIN = WEBURL + "appUserController/isbinding.do";
    /*
   *
   * 提取推送消息
   * */
    public static final String MESSAGE_SYSTEM = WEBURL + "appUserController/messageSystem.do";
    /*
       * 验证并换绑手机号码
       *
       * */
    public static final String BIND_PHONE = WEBURL + "appUserController/binding_account.do";
    /*
*
* 修改绑定手机号码
*
* */
    public static final String CHANGE_BINDPHONE = WEBURL + "appUserController/updateLoginPhone.do";
    /**
     * saveEvaluation.do sits on the order controller, while NEWORUPDATE below is on the user
     * controller.
     */
    public static final String SAVEEVALUATION = WEBURL + "appOrderController/saveEvaluation.do";
    public static final String NEWORUPDATE = WEBURL + "appUserController/neworupdate.do";
    /*
    * 库存物流
    * */
    public static final String COURIERLIST = WEBURL + "appOrderController/courierList.do";
    public static final String TESCOCITY = WEBURL + "appIndexController/tescoCity.do";
    /*
    *
    * 上期收益
    * */
     public static final String WAGE_MONEY= WEBURL + "appUserController/commissionMoney.do";
    /*
    *
    * 我的提现详情
    * */
    public static final String WAGEMONEY_DETAIL = WEBURL + "appUserController/commissionDetailed.do";

    public static final String REWARDGETMONEY_DETAIL = WEBURL + "appUserController/rewardWithdrawalDetailed.do";
}
