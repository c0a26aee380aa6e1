/*
 * Holds public string constants that serve as key names, so every writer and reader of a stored
 * value uses one spelling. Changing a constant's text changes the key, so values already saved
 * under the old text can no longer be found through it.
 */
package cn.com.pelletro.PMSMaster.util;

/**
 * sharedpreferen的键定义
 */
public class SharePreferenceKeyUtil {
	/**
	 * The constant names and their key strings differ in places, as here and in CHATERPSW; code
	 * must use the constant, not guess the string.
	 */
	public static final String PSW = "password";
	public static final String USERBEAN = "userbean";
	public static final String BUSINESSID = "businessId";
	public static final String TOKEN = "token";
	public static final String CONTACKERBEAN = "contackerbean";
	public static final String USERNAME = "username";
	public static final String LOGINBEAN = "loginbean";
	public static final String SHOPID = "shopid";
	public static final String SHOPBEAN = "shopbean";
	public static final String CLIENTID = "clientid";
	public static final String PMS_SHOPID = "pmsshopid";
	public static final String FRIEND_NAME = "friendname";
	/**
	 * CURRENT_YEAR, YEAR, MONTH and DAY are four separate keys, each read and written on its own.
	 */
	public static final String CURRENT_YEAR = "currentyear";
	public static final String YEAR = "year";
	public static final String MONTH = "month";
	public static final String DAY = "day";
	public static final String CHATERUSERNAME = "chaterusername";
	public static final String UUID = "uuid";
	public static final String USERID = "userid";
	public static final String USER_PHONE = "userphone";
	public static final String CHATERPSW = "chaterpassword";
	public static final String OA_OBJNO = "oaobjno";
	public static final String JOBNUM = "jobNum";
	public static final String UID = "uid";

	/**
	 * The key strings keep the "lenth" spelling; correcting it would orphan stored entries.
	 */
	public static final String CACHE_CONTACKER_LENTH = "cache_contacker_lenth";
	public static final String CACHE_ORGANIZATION_LENTH = "cache_organization_lenth";
	public static final String ORGAN_VERSION = "organversion";

}
