/*
 * Holds process-wide mutable state as public static fields that any class reads and writes
 * directly, with no synchronization or lifecycle. The fragments below read screenScale for sizing,
 * and sessionId and userId for request parameters. Values last only as long as the process and
 * start from the initializers shown, so code that reads them must run after whoever assigns them.
 */
package com.velvevel.youpu;

import android.content.Context;

import com.velvevel.youpu.bean.LoginUserBean;
import com.velvevel.youpu.bean.MaterialBean;
import com.velvevel.youpu.bean.PointMap;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public
class AppGlobals {
    /**
     * A constant that is always null; unboxing it into an int throws NullPointerException.
     */
    public final static Integer defaultInteger = null;


	public static boolean isDebug = false;
    public static Context appContext = null;
    public static String channelCode = "1";
    public static int channelId = 1;
    public static boolean isFirstRun = false;
    public static String password = null;
    public static LoginUserBean loginUser = null;
    public static LoginUserBean backupLoginUser = null;
	public static PointMap pointMap = null;
    public static String deviceInfo = "";

    public static int screenHeight = 0;
    public static int screenWidth = 0;
	public static int retryCount = 0;
	public static boolean isNetworkOk = false;
	public static float zoomLevel = 0.0F;
    
    public static String sessionId = "";
    public static String userId = "";
    public static String area = "0";
    public static String subjectId = "";
    public static String phase = "";
    public static String phaseName = "";
    public static String regionCode = "";
    public static String areaName = "";
    public static String classId = "";
	/**
	 * Built once during class initialization from channelCode's initial value, so with channelCode
	 * "1" it ends in c=1, and assigning channelCode later does not change this string.
	 */
	public static String queryStringSuffix = "?v=4.5.1&d=2&t=1&&c=" + channelCode;
    public static int unreadCount = 0;
    public static int userType = 0;
    public static int errorCount = 0;
    public static String username = "";
    public static String gender = "0";
    public static String province = "";
    public static String city = "";
    public static String county = "";
    public static String school = "";
    public static String grade = "";
	public static String mobile = "";
	public static String email = "";
	public static String selectedTopic = "";
    public static String selectedLesson = "";
    public static String selectedExam = "";
    public static String recommended = "";
    public static String needName = "0";
    public static String selectedType = "1";
    public static int    selectedIndex = 0;
    public static String materialId = "";
    public static String materialName = "";
    public static String nickname = "";
    public static int searchPage = 0;
    public static String pendingUrl = null;
    public static String pendingTitle = null;
    public static Long   lastLongId;
    public static int    sortMode;
    /**
     * Has no initializer, so it is 0.0F until assigned, and every size the fragments compute as a
     * multiple of it, such as 66.0F * screenScale, is then 0.
     */
    public static float screenScale;
    public static boolean isSearching = false;
    public static int resultCode = 0;
    public static int scrollX = 0;
    public static int areaMark = 0;
    public static int densityDpi = 0;
    public static int reloadFlag= 0;
    public static String pendingTag = "";
    public static int pendingFlag = 0;
    public static float      widthScale;
    public static float       density;

    /**
     * Both maps are null until some code assigns them; Hashtable synchronizes its methods while
     * HashMap does not.
     */
    public static Hashtable<String, List<MaterialBean>> materialCache;
    public static HashMap<Long, Integer> idCountMap;
}
