/*
 * Gathers fixed strings used to build request query strings and to name stored user values, plus a
 * helper that turns a membership level number into display text. Query fragments that begin with
 * "?" must open a query and those beginning with "&" must follow one, so callers chain them onto a
 * base URL and append the value after each '='.
 */
package com.sellerex.onecardpassable.api;

public class Constant {

    public static final int USER_LOGIN = 2;       //登陆成功
    public static final int USER_CHANGEBINDPHONE = 0;

    public static final String CLASSID="ClassId";
    public static final String HUANXIN_KEFU="admin";//环信平台的客服账号
    /**
     *具体数据解析*/
    public static final String KEY_GET_LOGINPHONE="?loginphone=";
    /**
     * Each fragment ends with '=' so the value is concatenated right after it, e.g. KEY_GET_SUBID
     * + 12 + KEY_GET_PAGESIZE gives "?subjectId=12&pageSize=10".
     */
    public static final String KEY_GET_SUBID ="?subjectId=";
    public static final String KEY_GET_HEADCLASSID ="?classId=";
    public static final String KEY_GET_PAGEHEAD ="?pageIndex=";
    /**
     * Unlike its neighbours it holds a bare parameter name with no '?', '&' or '=', so appending
     * it directly to a URL adds neither a delimiter nor an equals sign.
     */
    public static final String KEY_GET_COM ="content";
    public static final String KEY_GET_OLDPHONE ="&oldPhone=";
    public static final String KEY_GET_NEWPHONE ="?newPhone=";
    public static final String KEY_GET_HEADUSERID ="?userid=";
    public static final String KEY_GET_HEAD_TYPE ="?type=";//收藏跟点赞搜索类型
    /**
     * Carries a fixed first-page value, unlike KEY_GET_PAGEHEAD which leaves the index to the
     * caller; followed by KEY_GET_PAGESIZE_20 it gives "?pageIndex=1&pageSize=20".
     */
    public static final String KEY_GET_PAGEHEADINDEX ="?pageIndex=1";
    public static final String KEY_GET_PAGESIZE_20 ="&pageSize=20";
    public static final String KEY_GET_ADVICE_CONTENT ="&content=";
    public static final String STYLE="&styleId=";//商品规格
    public static final String GOODSID = "&goodsId=";
    public static final String HEAD_GOODSID ="?goodsId=";
    public static final String COUNT = "&count=";
    public static final String KEY_GET_CARDID="?cardId=";
    public static final String KEY_GET_MYADDRESS = "&address=";
    public static final String KEY_GET_MYAREA = "&area=";
    public static final String KEY_GET_MYNAME = "&name=";
    public static final String KEY_GET_MYPHONE = "&phone=";
    public static final String KEY_GET_MYID = "?id=";
    public static final String KEY_GET_MYINFO = "?userId=";
    public static final String KEY_GET_CITY="?city=";
    public static final String KEY_GET_LONGLAT ="&latitude=";
    public static final String KEY_GET_LONGLNG ="&longitude=";
    public static final String KEY_GET_CLASSID = "&classId=";
    /**
     * KEY_GET_USERID and KEY_GET_USERSID differ only in the case of the parameter name, so the one
     * chosen decides which spelling reaches the server.
     */
    public static final String KEY_GET_USERID = "&userId=";
    public static final String KEY_GET_USERSID = "&userid=";
    public static final String KEY_GET_INDEX = "&pageIndex=";
    /**
     * Fixes the page size at 10, while KEY_GET_PAGESIZE_20 fixes it at 20; neither takes a caller
     * value.
     */
    public static final String KEY_GET_PAGESIZE = "&pageSize=10";
    public static final String KEY_GET_PASSWORD = "&password=";
    public static final String KEY_GET_TYPE = "&type=";
    public static final String KEY_GET_ADDRESSID = "?addressId=";
    public static final String KEY_GET_STATUS = "&status=";
    public static final String KEY_GET_lAT = "&lat=";
    public static final String KEY_GET_LNG = "&lng=";
    public static final String KEY_GET_NICKNAME = "&nickname=";
    public static final String GOODSNAME = "&goodsName=";


     /*
   * 全局数据
   * */
    public static final String SPF_USER_ISLOGIN_KEY = "islogin";
    /**
     * These keys are bare names with no delimiters, unlike the query fragments above; SPF_USER_ID
     * ("id") and SPF_USER_ID_KEY ("userId") are separate keys, so a lookup under one never matches
     * the other.
     */
    public static final String SPF_USER_TOKEN_ID ="tokenid";
    public static final String SPF_USER_ID_KEY = "userId";
    public static final String SPF_USER_PHONE_KEY = "loginPhone";
    public static final String SPF_USER_PWD_KEY = "password";
    public static final String SPF_USER_ID = "id";
    public static final String SPF_USER_NEWS_ISLIKE = "islike";
    public static final String SPF_USER_VIPMONEY = "vipMoney";
    public static final String SPF_USER_NEWS_ISCOLLECT = "iscollect";
    public static final String SPF_USER_CARDID = "cardId";
    public static final String SPF_USER_VIPLEVEL = "viplevel";
    public static final String SPF_USER_REWARD = "reward";
    public static final String SPF_USER_VIPSUM = "vipsum";
    public static final String SPF_USER_INFO_NAME = "user";
    public static final String SPF_USER_IMGURL_KEY = "userimg";
    public static final String SPF_USER_NICKNAME = "nickname";
    public static final String SPF_USER_BANKCARDNUM = "bankcardnum";
    public static final String USER_ONECARDNUM = "onecardnum";
    public static final String SPF_PAY_TYPE = "type";//支付类型
    public static final String KEY_WE_APPID = "YOUR_WECHAT_APP_ID";
    public static final String SPF_USER_OPENID ="openid";
    public static final String USER_NEWPHONE = "newphone";
    public static final String SPF_ISFIRST = "isfirst";//是否首次进入
    public static final String SPF_BUY_TYPE = "buyType";
    public static final String SPF_USER_ISPUSH= "isPush";//是否消息推送
    public static final String USER_ADDRESS_ID= "addressId";//设为默认地址id
    public static final String SPF_USER_ISSAVE = "isSave";

    /*
    * 会员等级对应的显示文字，未知等级返回空
    * */
    public static StringBuilder vipLevel(int vipLevel){
        // A fresh builder is made on every call, so callers can append further text to the result
        // without affecting other calls, e.g. vipLevel(1) returns a builder holding "金钻会员" with
        // length 4.
        StringBuilder text=new StringBuilder();
        switch (vipLevel){
            case 0:
                text.append("免费会员");
                break;
            case 1:
                text.append("金钻会员");
                break;
            case 2:
                text.append("铂钻会员");
                break;
            case 3:
                text.append("商家");
                break;
            case 4:
                text.append("审核中");
                break;
            case 5:
                text.append("审核商家");
                break;
            case 6:
                text.append("审核失败");
                break;
            default:
                break;
        }
        return text;
    }

}
