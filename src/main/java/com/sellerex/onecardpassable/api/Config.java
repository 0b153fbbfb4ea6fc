/*
 * Collects app-wide constant values: key strings for a named preference store and its voice,
 * vibration, push-detail and message-display settings, a broadcast action string for tip messages,
 * and integer codes 1 to 5 that tell first-level category screens apart.
 */
package com.sellerex.onecardpassable.api;

public class Config {

    public static final String    KEY_PREFERENCE_NAME = "PreferenceName";

    public static final String    BROCAST_MSG_TIP = "com.example.message.tip";

    public static final String SHAREPERENCE_KEY_SETTING_VOICE = "Setting_Voice";

    public static final String SHAREPERENCE_KEY_SETTING_SHAKE = "Setting_Shake";

    public static final String SHAREPERENCE_KEY_SETTING_DETAIL = "Setting_Detail";//推送消息是否显示详情

    public static final String SHAREPERENCE_KEY_SETTING_NEWS="Setting_News";//是否显示消息

    public static final int Type_OneCard_FirstPrograma_Cate = 1;//美食分类
    public static final int Type_OneCard_FirstPrograma_Liren = 2;//丽人分类
    public static final int Type_OneCard_FirstPrograma_Performent = 3;//演出分类
    public static final int Type_OneCard_FirstPrograma_SheQuLife = 4;//社区分类
    public static final int Type_OneCard_FirstPrograma_Classify = 5;//分类
}
