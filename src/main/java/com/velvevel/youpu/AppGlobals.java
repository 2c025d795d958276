package com.velvevel.youpu;

import android.content.Context;

import com.velvevel.youpu.bean.LoginUserBean;
import com.velvevel.youpu.bean.MaterialBean;
import com.velvevel.youpu.bean.PointMap;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Process-wide mutable state with no synchronization; every field returns to these defaults when
 * the process restarts.
 */
public
class AppGlobals {
    /**
     * Null, so unboxing it to int throws NullPointerException.
     */
    public final static Integer defaultInteger = null;


	public static boolean isDebug = false;
    public static Context appContext = null;
    public static String channelCode = "1";
    public static int channelId = 1;
    public static boolean isFirstRun = false;
    public static String token = null;
    public static LoginUserBean loginUser = null;
    public static LoginUserBean backupLoginUser = null;
	public static PointMap pointMap = null;
    public static String deviceInfo = "";

    public static int loadCount = 0;
    public static int pageCount = 0;
	public static int retryCount = 0;
	public static boolean isNetworkOk = false;
	public static float zoomLevel = 0.0F;
    
    public static String sessionId = "";
    public static String userId = "";
    public static String serverType = "0";
    public static String deviceId = "";
    public static String pushToken = "";
    public static String locale = "";
    public static String regionCode = "";
    public static String schoolId = "";
    public static String classId = "";
	/**
	 * Built once when the class loads, from channelCode's initial value; changing channelCode
	 * later does not update this string.
	 */
	public static String queryStringSuffix = "?v=4.5.1&d=2&t=1&&c=" + channelCode;
    public static int unreadCount = 0;
    public static int syncCount = 0;
    public static int errorCount = 0;
    public static String lastSyncText = "";
    public static String selectedGrade = "0";
    public static String selectedSubject = "";
    public static String selectedEdition = "";
    public static String selectedChapter = "";
    public static String selectedUnit = "";
    public static String selectedSection = "";
	public static String selectedVersion = "";
	public static String selectedBook = "";
	public static String selectedTopic = "";
    public static String selectedLesson = "";
    public static String selectedExam = "";
    public static String selectedPaper = "";
    public static String needName = "0";
    public static String selectedType = "1";
    public static int    selectedIndex = 0;
    public static String searchKeyword = "";
    public static String searchType = "";
    public static String searchResult = "";
    public static int searchPage = 0;
    public static String pendingUrl = null;
    public static String pendingTitle = null;
    public static Long   lastLongId;
    public static int    sortMode;
    /**
     * Stays 0.0F until assigned, so any size scaled before then comes out as 0.
     */
    public static float screenScale;
    public static boolean isSearching = false;
    public static int scrollY = 0;
    public static int scrollX = 0;
    public static int orientation = 0;
    public static int tabIndex = 0;
    public static int pendingCount= 0;
    public static String pendingTag = "";
    public static int pendingFlag = 0;
    public static float      scaleX;
    public static float       scaleY;

    /**
     * Both maps stay null until some code assigns them. Hashtable methods are synchronized;
     * HashMap ones are not.
     */
    public static Hashtable<String, List<MaterialBean>> materialCache;
    public static HashMap<Long, Integer> idCountMap;
}
