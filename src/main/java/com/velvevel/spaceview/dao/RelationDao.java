/*
 * Reads and writes the relation table of a per-subject SQLite database, where each row is an edge
 * from a source code to a target code with layout coordinates, level, grade, stars and purchase or
 * statistic fields. A static block opens all eleven subject databases when the class is first
 * used, and getDatabase picks one by subjectId for every query and update. The query methods turn
 * cursor rows into NodeData objects, keyed or grouped by target. updateProgress takes a batch of
 * point states and uses queryByTarget to load each point and up to three ancestors by following
 * source. It adjusts their stars and grade counts in memory, then writes each changed node once
 * through updateRecord.
 */
package com.velvevel.spaceview.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvevel.spaceview.model.NodeData;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.db.DatabaseManager;
import com.velvevel.youpu.bean.PointStateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
* <p>Title:RelationDao</p>
* <p>Description:读写各学科数据库中的 relation 表</p>
*/
public class RelationDao {
    /**
     * One handle per subject database; all are assigned only in the static block below and are
     * shared by every method.
     */
    private static SQLiteDatabase juniorMathDb = null;// 数据库
    private static SQLiteDatabase juniorPhyDb = null;
    private static SQLiteDatabase juniorChmDb = null;
    
    private static SQLiteDatabase highMathDb = null;
    private static SQLiteDatabase primaryMathDb = null;
    private static SQLiteDatabase highPhyDb = null;
    private static SQLiteDatabase highChmDb = null;
    private static SQLiteDatabase highLiberalArtsMathDb = null;
    private static SQLiteDatabase highScienceMathDb = null;
    
    private static SQLiteDatabase juniorNewChmDb = null;
    private static SQLiteDatabase juniorEnglishDb = null;

    private static String tableName = "relation";

    static {
        // Runs once, when the class is first used, and reads AppGlobals.appContext at that moment.
        DatabaseManager.init(AppGlobals.appContext);
        DatabaseManager dbManager = DatabaseManager.getInstance();
        juniorMathDb = dbManager.openDatabase("juniormath.sqlite");
        juniorPhyDb = dbManager.openDatabase("juniorphy.sqlite");
        juniorChmDb = dbManager.openDatabase("juniorchm.sqlite");
        highMathDb = dbManager.openDatabase("highmath.sqlite");
        primaryMathDb = dbManager.openDatabase("primarymath.sqlite");
        highPhyDb = dbManager.openDatabase("highphy.sqlite");
        highChmDb = dbManager.openDatabase("highchm.sqlite");
        highLiberalArtsMathDb = dbManager.openDatabase("highliberalartsmath.sqlite");
        highScienceMathDb = dbManager.openDatabase("highsciencemath.sqlite");
        juniorNewChmDb = dbManager.openDatabase("juniornewchm.sqlite");
        juniorEnglishDb = dbManager.openDatabase("juniorenglish.sqlite");
        // The stored version is only ever raised here: 1 or 2 becomes 3, while 3 or above stays as
        // it is.
        int version = dbManager.getVersion();
        if (version < 3) {
        	dbManager.setVersion(3);
        }
    }
    
    /**
     * 根据不同的 subjectId 获取对应的数据库，未知的id使用初中数学库
     * @param subjectId
     * @return
     */
    private static SQLiteDatabase getDatabase(int subjectId){
        SQLiteDatabase database = null;
        // Subject ids 2 to 11 each map to their own handle, and 1 or any other value falls through
        // to the junior maths handle.
        switch (subjectId) {
		 case 2:
		        database = juniorPhyDb;
		        break;
		 case 3:
		        database = juniorChmDb;
		        break;
		 case 4:
		        database = highMathDb;
		        break;
		 case 5:
		        database = primaryMathDb;
		        break;
		 case 6:
		        database = highPhyDb;
		        break;
		 case 7:
		        database = highChmDb;
		        break;
		 case 8:
		        database = highLiberalArtsMathDb;
		        break;
		 case 9:
			 	database = highScienceMathDb;
			 	break;
		 case 10:
			 	database = juniorNewChmDb;
			 	break;
		 case 11:
			 database = juniorEnglishDb;
		 	break;
		 default:
			 	database = juniorMathDb;
		}
		return database;
    }

    /**
     * Returns every row at or above the given depth, keyed by target; with level 3, rows of level
     * 1, 2 and 3 come back. If two rows share a target, the later row read replaces the earlier
     * one in the table.
     */
    public static Hashtable<String, NodeData> queryRelationsByLevel(int subjectId, int level) {
        Hashtable<String, NodeData> table = new Hashtable<String, NodeData>();
        // The getters below read columns by position in this list, so adding or reordering a
        // column means renumbering every index after it; siteadv appears at both 10 and 21, and
        // the node keeps the later read.
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal,isbuy,notbuynumber,frequency,difficulty,averagestar,siteadv,areaadv from "
                + tableName + " where level <= " + level;
        Cursor c = getDatabase(subjectId).rawQuery(sql, null);
        while (c.moveToNext()) {
            NodeData node = new NodeData();
            node.setId(c.getInt(0));
            node.setSource(c.getString(1));
            node.setTarget(c.getString(2));
            node.setType(c.getInt(3));
            node.setX0(c.getFloat(4));
            node.setY0(c.getFloat(5));
            node.setX1(c.getFloat(6));
            node.setY1(c.getFloat(7));
            node.setLabel(c.getString(8));
            node.setLevel(c.getInt(9));
            node.setSiteadv((float) c.getInt(10));
            node.setVideo(c.getInt(11));
            node.setGrade(c.getInt(12));
            node.setDate(c.getInt(13));
            node.setStar(c.getInt(14));
            node.setStartotal(c.getInt(15));
            //是否购买、未购买数量
            node.setIsbuy(c.getInt(16));
            node.setNotbuynumber(c.getInt(17));
            // The node is stored before its remaining fields are set, which still works because
            // the table holds the same object that the following setters fill in.
            table.put(node.getTarget(), node);
            node.setFrequency(c.getDouble(18));  //频率
           
            node.setDifficulty(c.getString(19));  //难度
            node.setAveragestar(c.getDouble(20));  //平均星级
            node.setSiteadv((float) c.getInt(21));  //siteadv
            node.setAreaadv(c.getInt(22));  //面积分数
        }
        c.close();
        return table;
    }
    
    /**
     * 查询 target 出现至少两次的记录，按 target 分组
     * @param subjectId 学科ID
     * @param level 当前层级
     * @return
     */
    public static HashMap<String,List<NodeData>> queryGroupedByTarget(int subjectId,int level){
    	HashMap<String,List<NodeData>> table = new HashMap<String, List<NodeData>>();
        // The subquery counts targets over the whole table regardless of level, and the level
        // filter applies only to the outer rows. A target with one row at level 2 and one at level
        // 4 therefore appears under level 3 with a list of one.
        String sql = "select * from " + tableName + " where target in (select target from relation group by [target] having count(*)>=2) and level <= " + level;
        Cursor c = getDatabase(subjectId).rawQuery(sql, null);
        while (c.moveToNext()) {
        	// select * returns columns in table-definition order, so these sequential reads assume
        	// that order matches the named column list used by the other queries.
        	int index = 0;
            NodeData node = new NodeData();
            node.setId(c.getInt(index++));
            node.setSource(c.getString(index++));
            node.setTarget(c.getString(index++));
            node.setType(c.getInt(index++));
            node.setX0(c.getFloat(index++));
            node.setY0(c.getFloat(index++));
            node.setX1(c.getFloat(index++));
            node.setY1(c.getFloat(index++));
            node.setLabel(c.getString(index++));
            node.setLevel(c.getInt(index++));
            node.setSiteadv((float) c.getInt(index++));
            node.setVideo(c.getInt(index++));
            node.setGrade(c.getInt(index++));
            node.setDate(c.getInt(index++));
            node.setStar(c.getInt(index++));
            node.setStartotal(c.getInt(index++));
            //是否购买、未购买数量
            node.setIsbuy(c.getInt(index++));
            node.setNotbuynumber(c.getInt(index++));
            
            node.setFrequency(c.getDouble(index++));  //频率
            node.setDifficulty(c.getString(index++));  //难度
            node.setAveragestar(c.getDouble(index++));  //平均星级
            node.setSiteadv((float) c.getInt(index++));  //siteadv
            node.setAreaadv(c.getInt(index++));  //面积分数
            
            // Rows sharing a target are appended to one list in cursor order, and the list is
            // created the first time its target is seen.
            if(table.containsKey(node.getTarget())){
            	table.get(node.getTarget()).add(node);
            }else{
            	List<NodeData> list = new ArrayList<NodeData>();
            	list.add(node);
            	table.put(node.getTarget(), list);
            }
        }
        c.close();
        return table;
    }

    /**
     * Reads only the first sixteen columns, so the purchase, frequency, difficulty, average star
     * and area fields are not set on the returned node; returns null when no row has that id.
     */
    public static NodeData queryById(int subjectId, int id) {
        NodeData node = null;
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal from "
                + tableName + " where id = " + id;
        Cursor c = getDatabase(subjectId).rawQuery(sql, null);
        if (c.moveToNext()) {
            node = new NodeData();
            node.setId(c.getInt(0));
            node.setSource(c.getString(1));
            node.setTarget(c.getString(2));
            node.setType(c.getInt(3));
            node.setX0(c.getFloat(4));
            node.setY0(c.getFloat(5));
            node.setX1(c.getFloat(6));
            node.setY1(c.getFloat(7));
            node.setLabel(c.getString(8));
            node.setLevel(c.getInt(9));
            node.setSiteadv((float) c.getInt(10));
            node.setVideo(c.getInt(11));
            node.setGrade(c.getInt(12));
            node.setDate(c.getInt(13));
            node.setStar(c.getInt(14));
            node.setStartotal(c.getInt(15));
        }
        c.close();
        return node;
    }

    /**
     * Binds the target as a parameter and keeps only the first matching row, or returns null when
     * none matches; with several matching rows and no ORDER BY, SQLite decides which row comes
     * first.
     */
    public static NodeData queryByTarget(int subjectId, String target) {
        NodeData node = null;
        String sql = "select id,source,target,type,x0,y0,x1,y1,label,level,siteadv,video,grade,date,star,startotal,isbuy,notbuynumber,frequency,difficulty,averagestar,siteadv,areaadv from "
                + tableName + " where target = ?";
        Cursor c = getDatabase(subjectId).rawQuery(sql, new String[]{String.valueOf(target)});
        if (c.moveToNext()) {
            node = new NodeData();
            node.setId(c.getInt(0));
            node.setSource(c.getString(1));
            node.setTarget(c.getString(2));
            node.setType(c.getInt(3));
            node.setX0(c.getFloat(4));
            node.setY0(c.getFloat(5));
            node.setX1(c.getFloat(6));
            node.setY1(c.getFloat(7));
            node.setLabel(c.getString(8));
            node.setLevel(c.getInt(9));
            node.setSiteadv((float) c.getInt(10));
            node.setVideo(c.getInt(11));
            node.setGrade(c.getInt(12));
            node.setDate(c.getInt(13));
            node.setStar(c.getInt(14));
            node.setStartotal(c.getInt(15));
           //是否购买、未购买数量
            node.setIsbuy(c.getInt(16));
            node.setNotbuynumber(c.getInt(17));
            node.setFrequency(c.getDouble(18));  //频率
          
            node.setDifficulty(c.getString(19));  //难度
            node.setAveragestar(c.getDouble(20));  //平均星级
            node.setSiteadv((float) c.getInt(21));  //siteadv
            node.setAreaadv(c.getInt(22));  //面积分数
        }
        c.close();
        return node;
    }
    
    /**
     * Applies a batch of point states: each point row takes its bean's values, its star and grade
     * change is carried up through its parents, and every touched row is written once at the end.
     */
    public static void updateProgress(List<PointStateBean> statelist){
		if (null == statelist || statelist.size() <= 0) {
			return;
		}
		
		// The subject comes from the global setting, not a parameter; Integer.parseInt throws if
		// it is not a plain integer, and the same holds for each bean's grade below.
		int subjectId = Integer.parseInt(AppGlobals.subjectId);
		// Keyed by target so that each row is written once, even when several beans reach it.
		HashMap<String, NodeData> updateMap = new HashMap<String, NodeData>();
		
		//计算需要更改的数据
		for (int i = 0; i < statelist.size(); i++) {
			PointStateBean bean = statelist.get(i);
			
			NodeData nodeTemp = null;
			int grade = Integer.parseInt(bean.getGrade());
			int star = 0;
			String target = bean.getPoint();
			
			int siteadv = bean.getSiteadv();
			 
			// Grade g above 1 gives g - 1 stars, so grade 4 gives 3, while grade 0 or 1 gives 0.
			if (grade > 1) { //扣掉初始的掌握。
				star = grade - 1;
			} 
			
			// Point rows store their target with a p prefix, while the bean carries the bare code;
			// a bean whose point has no row is skipped entirely.
			nodeTemp = queryByTarget(subjectId, "p" + target);
			if (nodeTemp != null) {
				// 星级变化量，逐级加到上层节点
				int changeScore = star - nodeTemp.getStar();
				int zeroNum = 0;
				int firstNum = 0;
				int secondNum = 0;
				int thirdNum = 0;
				int fourthNum = 0;
				
				// 旧掌握度计数减一，新掌握度计数置为一
				switch(nodeTemp.getGrade()){
				case 0:
					zeroNum = -1;
					break;
				case 1:
					firstNum = -1;
					break;
				case 2:
					secondNum = -1;
					break;
				case 3:
					thirdNum = -1;
					break;
				case 4:
					fourthNum = -1;
					break;
				}
				
				switch(grade){
				case 0:
					zeroNum = 1;
					break;
				case 1:
					firstNum = 1;
					break;
				case 2:
					secondNum = 1;
					break;
				case 3:
					thirdNum = 1;
					break;
				case 4:
					fourthNum = 1;
					break;
				}
				
				nodeTemp.setStar(star);
				nodeTemp.setGrade(grade);
				nodeTemp.setSiteadv((float) siteadv);
				
				// These fields only ever grow, because a bean value is taken only when it is
				// larger than the stored one.
				if(bean.getIsbuy() > nodeTemp.getIsbuy()){
					nodeTemp.setIsbuy(bean.getIsbuy());
				}
				if(bean.getVideo() > nodeTemp.getVideo()){
					nodeTemp.setVideo(bean.getVideo());
				}
				
				if(bean.getAveragestar() > nodeTemp.getAveragestar()){
					nodeTemp.setAveragestar(bean.getAveragestar());
				}
				if(bean.getAreaadv() > nodeTemp.getAreaadv()){
					nodeTemp.setAreaadv(bean.getAreaadv());
				}
				// Difficulty is replaced only by a value that is non-empty and is not the literal
				// text null, so a blank bean value keeps the stored one.
				if(bean.getDifficulty()!= null && !"".equals(bean.getDifficulty()) && !bean.getDifficulty().equals("null") ){
					nodeTemp.setDifficulty(bean.getDifficulty());
				}
				if(bean.getFrequency() > nodeTemp.getFrequency()){
					nodeTemp.setFrequency(bean.getFrequency());
				}
				if(bean.getQuestiontotal() > nodeTemp.getQuestiontotal()){
					nodeTemp.setQuestiontotal(bean.getQuestiontotal());
				}
				
				// update point
				updateMap.put(nodeTemp.getTarget(), nodeTemp);

				// update 3rd
				String updateKey = "";
				NodeData node3rd = null;
				// Parents are found by following source: the point's source is the target of the
				// node one level up, and the same holds at each step of the chain.
				updateKey = nodeTemp.getSource();
				// The map is checked before the database, so that several points under one parent
				// add their deltas to a single node; re-reading the row would lose the changes not
				// yet written.
				node3rd = updateMap.get(updateKey);
				if (node3rd == null) {
					node3rd = queryByTarget(subjectId, updateKey);
				}

				if (node3rd != null) {
					// Each ancestor value moves by the delta but stays at or below that node's
					// startotal, and a sum that would drop below 0 leaves the value as it was (see
					// clampSum).
					int score = clampSum(node3rd.getStar(), changeScore, 0, node3rd.getStartotal());
					int zeroCount = clampSum(node3rd.getZeroGradeCount(), zeroNum, 0, node3rd.getStartotal());
					int firstCount = clampSum(node3rd.getFirstGradeCount(), firstNum, 0, node3rd.getStartotal());
					int secondCount = clampSum(node3rd.getSecondGradeCount(), secondNum, 0, node3rd.getStartotal());
					int thirdCount = clampSum(node3rd.getThirdGradeCount(), thirdNum, 0, node3rd.getStartotal());
					int fourthCount = clampSum(node3rd.getFourthGradeCount(), fourthNum, 0, node3rd.getStartotal());

					node3rd.setStar(score);
					node3rd.setZeroGradeCount(zeroCount);
					node3rd.setFirstGradeCount(firstCount);
					node3rd.setSecondGradeCount(secondCount);
					node3rd.setThirdGradeCount(thirdCount);
					node3rd.setFourthGradeCount(fourthCount);
					updateMap.put(node3rd.getTarget(), node3rd);

					// update 2nd
					NodeData node2nd = null;
					updateKey = node3rd.getSource();
					node2nd = updateMap.get(updateKey);
					if (node2nd == null) {
						node2nd = queryByTarget(subjectId, updateKey);
					}
					
					if (node2nd != null) {
						score = clampSum(node2nd.getStar(), changeScore, 0, node2nd.getStartotal());
						zeroCount = clampSum(node2nd.getZeroGradeCount(), zeroNum, 0, node2nd.getStartotal());
						firstCount = clampSum(node2nd.getFirstGradeCount(), firstNum, 0, node2nd.getStartotal());
						secondCount = clampSum(node2nd.getSecondGradeCount(), secondNum, 0, node2nd.getStartotal());
						thirdCount = clampSum(node2nd.getThirdGradeCount(), thirdNum, 0, node2nd.getStartotal());
						fourthCount = clampSum(node2nd.getFourthGradeCount(), fourthNum, 0, node2nd.getStartotal());
						
						node2nd.setStar(score);
						node2nd.setZeroGradeCount(zeroCount);
						node2nd.setFirstGradeCount(firstCount);
						node2nd.setSecondGradeCount(secondCount);
						node2nd.setThirdGradeCount(thirdCount);
						node2nd.setFourthGradeCount(fourthCount);
						
						updateMap.put(node2nd.getTarget(), node2nd);

						// update 1st
						if (node2nd.getLevel() > 2) {
							NodeData node1st = null;
							updateKey = node2nd.getSource();
							node1st = updateMap.get(updateKey);
							if (node1st == null) {
								node1st = queryByTarget(subjectId, updateKey);
							}
							
							if (node1st != null) {
								score = clampSum(node1st.getStar(), changeScore, 0, node1st.getStartotal());
								node1st.setStar(score);
								zeroCount = clampSum(node1st.getZeroGradeCount(), zeroNum, 0, node1st.getStartotal());
								firstCount = clampSum(node1st.getFirstGradeCount(), firstNum, 0, node1st.getStartotal());
								secondCount = clampSum(node1st.getSecondGradeCount(), secondNum, 0, node1st.getStartotal());
								thirdCount = clampSum(node1st.getThirdGradeCount(), thirdNum, 0, node1st.getStartotal());
								fourthCount = clampSum(node1st.getFourthGradeCount(), fourthNum, 0, node1st.getStartotal());

								node1st.setStar(score);
								node1st.setZeroGradeCount(zeroCount);
								node1st.setFirstGradeCount(firstCount);
								node1st.setSecondGradeCount(secondCount);
								node1st.setThirdGradeCount(thirdCount);
								node1st.setFourthGradeCount(fourthCount);

								updateMap.put(node1st.getTarget(), node1st);
							}
						}
					}
				}
			}
		}
		
		// Each node in the map is written once by id, however many beans touched it, in the map's
		// unspecified iteration order.
		if (updateMap != null && !updateMap.isEmpty()) {
			Iterator<NodeData> iterator = updateMap.values().iterator();
			while (iterator.hasNext()) {
				NodeData nodeData = iterator.next();
				updateRecord(subjectId, nodeData);
			}
			
			updateMap.clear();
		}
	}
    
    /**
     * Only the columns put below change; source, target, level, label, startotal and the position
     * columns keep their stored values.
     */
    public static void updateRecord(int subjectId, NodeData nodeData) {
		// Rows are matched by id, and date is always set to the current time in seconds (read back with getInt).
		ContentValues cv = new ContentValues();
		cv.put("grade", nodeData.getGrade());
		cv.put("star", nodeData.getStar());
		cv.put("siteadv", nodeData.getSiteadv());
		cv.put("date", System.currentTimeMillis() / 1000);
		cv.put("isbuy", nodeData.getIsbuy());
		cv.put("video",nodeData.getVideo());
		cv.put("averagestar",nodeData.getAveragestar());  //平均星级
		cv.put("areaadv",nodeData.getAreaadv());   //面积分数
	    cv.put("difficulty",nodeData.getDifficulty());    //难度
	    cv.put("frequency",nodeData.getFrequency());  //频率
		
		SQLiteDatabase db = getDatabase(subjectId);
    	String[] args = {Integer.toString(nodeData.getId())};
        db.update(tableName, cv, "id=?", args);
	}

    /**
     * Matches by target rather than id, so every row sharing that target gets the same grade,
     * stars, total and video.
     */
    public static void updateGrade(int subjectId, String target, int grade, int star, int startotal,  int video) {
        ContentValues cv = new ContentValues();
        cv.put("grade", grade);
        cv.put("star", star);
        cv.put("startotal", startotal);
        cv.put("video", video);
        cv.put("date", System.currentTimeMillis() / 1000);

        SQLiteDatabase db = getDatabase(subjectId);
        String[] args = {target};
        db.update(tableName, cv, "target=?", args);
    }
    
    // 和小于 min 时保持原值，否则取和并以 max 为上限
    private static int clampSum(int originNum, int changeNum, int min, int max){
    	// With min 0 and max 5: 3 + 1 gives 4, 4 + 3 is capped to 5, and 3 - 5 gives -2, which is
    	// below min, so 3 is returned unchanged rather than 0.
    	int sum = originNum + changeNum;
    	originNum = sum < min ? originNum : (sum > max ? max : sum);
    	return originNum;
    }
    
    /**
     * Returns an open cursor that the caller must close. id is aliased to _id, the column name
     * Android's CursorAdapter requires, and rows with id 0 or below are left out. The query is
     * wrapped in % for a substring match, so % or _ in q also act as wildcards.
     */
    public static Cursor searchByLabel(int subjectId, String q) {
		return getDatabase(subjectId).rawQuery(
				"SELECT id AS _id,source,label,type FROM " + tableName + " WHERE label LIKE ? AND id > 0 ORDER BY label ASC",
				new String[]{"%" + q + "%"});
	}
}
