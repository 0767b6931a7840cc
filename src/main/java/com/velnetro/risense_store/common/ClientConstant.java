/*
 * Shared constants for the app: SharedPreferences key strings, Intent extra key strings, integer
 * request codes for activity results and permission requests, and a fixed list of province names.
 * It also declares static path fields that are not final and have no initializer here. They stay
 * null until some code assigns them, so anything reading a path must run after that assignment.
 * The class has no methods and does no work itself.
 */
package com.velnetro.risense_store.common;

public class ClientConstant {
    //SharedPreferences
    public static final String SPREFERENCES_LOGIN_USER_ID = "SHARED_PREFERENCES_LOGIN_USER_ID";
    /**
     * The string value, not the constant name, is the stored key. Changing a value means data
     * saved under the old key is no longer found.
     */
    public static final String FIRST_INSTALL = "FIRST_INSTALL";
    public static final String LAST_INSTALLED_VERSION_CODE = "LAST_INSTALLED_VERSION_CODE";

    /**
     * These two values end in _STORE although the constant names do not. Keep the values exactly
     * as they are to read versions already saved.
     */
    public static final String SPREFERENCES_STORE_PRODUCT_TYPE_VERSION = "SPREFERENCES_STORE_PRODUCT_TYPE_VERSION_STORE";
    public static final String SPREFERENCES_STORE_AREA_VERSION = "SPREFERENCES_STORE_AREA_VERSION_STORE";

    //Application外部文件存储路径
    public static String PATH_FILE_TEMP_HEAD;
    /**
     * Like the other path fields, this is a mutable static with no default, so it reads as null
     * until assigned.
     */
    public static String PATH_FILE_TEMP_CROPHEAD;
    public static String PATH_DB_NAME;//数据库的文件目录

    public static String PATH_IMAGE_TEMP;
    public static String PATH_HOME_AD;//闪屏页图片缓存文件目录
    public static String PATH_MESSAGE_FILE_TEMP;


    //Android permission
    public static final int REQUEST_ANDROID_PERMISSION = 701;//权限请求


    //Request Code
    public static final int REQUEST_SL_GALLERY = 702;
    public static final int REQUEST_SL_PHOTOGRAPH = 703;
    public static final int REQUEST_SL_SEARCH_STORE = 704;
    public static final int REQUEST_SL_SELECT_LEIMU = 705;//选择类目
    public static final int REQUEST_SL_SELECT_MIAOSHU = 706;//选择辅助描述
    public static final int REQUEST_SL_SELECT_PINPAI = 707;//选择品牌
    public static final int REQUEST_SL_CROP_PHOTO = 708;//裁剪图片
    public static final int REQUEST_SL_SET_BIO = 709;//设置个人简介
    /**
     * A second permission request code, separate from 701, so that two permission requests can be
     * told apart in the result callback.
     */
    public static final int REQUEST_ANDROID_PERMISSION_MIAOSHU = 710;
    public static final int REQUEST_TRANSLATE = 711;//翻译宝贝标题
    public static final int REQUEST_BABY_FENLEI = 712;//宝贝分类
    public static final int REQUEST_ADD_DUANYU = 713;//添加短语
    /**
     * Despite the EXTRA prefix, these two are ints numbered in the request-code sequence, so treat
     * them as part of the same range when picking a new value.
     */
    public static final int EXTRA_MARK_FORGET_PS = 714;//忘记密码
    public static final int EXTRA_SELECT_TYPE = 715;//自定义宝贝过户转让类型
    public static final int REQUEST_SL_SELECT_VIRTUAL = 716;//虚拟类目
    public static final int REQUEST_SL_SET_NAME = 717;//设置姓名
    public static final int REQUEST_SL_EDIT_DESCRIPTION = 718;//编辑描述
    public static final int REQUEST_FUEL_PRODUCT_LIST = 719;//燃油商品列表
    /**
     * 804 and 805 sit in the 800 range but are listed before 802 and 803. Check the whole list for
     * a value that is already used before adding a code.
     */
    public static final int EREQUEST_SELECT_GROUP_BABY = 804;//分组添加宝贝
    public static final int EREQUEST_CHANGE_ROLE = 805;//切换角色

    public static final int REQUEST_SELECT_IDCARD_IMAGE = 802;
    public static final int REQUEST_CHANGE_GROUP_NAME = 803;//修改分组名称
    public static final int REQUEST_BABY_PARAMETER = 806;//宝贝参数
    //修改门店状态
    public static final int REQUEST_CHANGE_STORE_STATE = 807;
    public static final int REQUEST_WITHDRAW_BIND_STATE = 808;
    //Extra Mark
    public static final String EXTRA_MARK_USER_BIO = "MARK_USER_BIO";
    public static final String EXTRA_MARK_USER_ID = "MARK_USER_ID";
    public static final String EXTRA_MARK_PHONE_NUMBER = "MARK_PHONE_NUMBER";
    public static final String EXTRA_MARK_PHONE_CODE = "MARK_PHONE_CODE";
    public static final String EXTRA_MARK_STORE_ID = "MARK_STORE_ID";
    public static final String EXTRA_MARK_STORE_NAME = "MARK_STORE_NAME";
    public static final String EXTRA_MARK_LEIMU_NAME = "MARK_LEIMU_NAME";
    public static final String EXTRA_MARK_LEIMU_ID = "MARK_LEIMU_ID";
    public static final String EXTRA_MARK_PINPAI_NAME = "MARK_PINPAI_NAME";
    public static final String EXTRA_MARK_TRANSLATE_COM_NAME = "MARK_TRANSLATE_COM_NAME";
    public static final String EXTRA_MARK_MIAOSHU_NAME = "MARK_MIAOSHU_NAME";
    public static final String EXTRA_MARK_LEIMU_VIRTUAL = "MARK_LEIMU_VIRTUAL";//虚拟类目->没有真实货
    public static final String EXTRA_MARK_CORP_SOURCE_FILE_URI = "MARK_CORP_SOURCE_FILE_URI";
    public static final String EXTRA_MARK_CORP_OUT_BITMAP = "MARK_CORP_OUT_BITMAP";
    /**
     * Unlike most extras here, these values keep the EXTRA_ prefix. The sender and the receiver
     * must use the same string.
     */
    public static final String EXTRA_MARK_ID_CARD1 = "EXTRA_MARK_ID_CARD1";
    public static final String EXTRA_MARK_ID_CARD2 = "EXTRA_MARK_ID_CARD2";
    public static final String EXTRA_MARK_ORDER_ID = "MARK_ORDER_ID";
    /**
     * The values below equal their names. Each hour and minute is its own preference entry and is
     * read and written separately.
     */
    public static final String SPREFERENCES_LOCATION = "SPREFERENCES_LOCATION";
    public static final String SPREFERENCES_AUTO_REPLY = "SPREFERENCES_AUTO_REPLY";
    public static final String SPREFERENCES_NO_NOTIFICATION = "SPREFERENCES_NO_NOTIFICATION";
    public static final String SPREFERENCES_START_HOUR = "SPREFERENCES_START_HOUR";
    public static final String SPREFERENCES_START_MINUTE = "SPREFERENCES_START_MINUTE";
    public static final String SPREFERENCES_END_HOUR = "SPREFERENCES_END_HOUR";
    public static final String SPREFERENCES_END_MINUTE = "SPREFERENCES_END_MINUTE";


    //省份集合
    public static final String[] provinceArray = new String[]{"安徽省", "福建省", "甘肃省",
            "广东省", "广西壮族自治区", "贵州省", "海南省", "河北省", "河南省", "黑龙江省", "湖北省",
            "湖南省", "吉林省", "江苏省", "江西省", "辽宁省", "内蒙古自治区", "宁夏回族自治区",
            "青海省", "山东省", "山西省", "陕西省", "四川省", "西藏自治区", "新疆维吾尔自治区",
            "云南省", "浙江省", "北京市", "天津市", "上海市", "重庆市"};
}
