/*
 * Collects knowledge-node ids into per-level lists, filled directly or through addCode's parsing
 * of prefixed codes, and toJson serialises them as one JSON object with one array per level.
 */
package com.velvevel.spaceview.model;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

/**
 * 按层级收集知识节点的 id，并拼成 JSON 字符串
 */
@SuppressLint("UseValueOf")
public class KnowledgePathBuilder {
	
	private List<Integer> pointIds = new ArrayList<Integer>();
	
	private List<Integer> subunitIds = new ArrayList<Integer>();
	
	private List<Integer> unitIds = new ArrayList<Integer>();
	
	private List<Integer> moduleIds = new ArrayList<Integer>();
	
	private List<Integer> subjectIds = new ArrayList<Integer>();
	
	public KnowledgePathBuilder() {
		
	}
	
	public void addPoint(int id) {
		pointIds.add(id);
	}
	
	public void addSubunit(int id) {
		subunitIds.add(id);
	}
	
	public void addUnit(int id) {
		unitIds.add(id);
	}
	
	public void addModule(int id) {
		moduleIds.add(id);
	}
	
	/**
	 * code 以 "p" 开头为知识点，以 "u" 开头时按 level 归入模块、单元或子单元
	 */
	public void addCode(String code, int level) {
		// A null code throws here, and a suffix that is not an integer, such as p12a, is dropped
		// silently. For example, ("u12", 3) adds 12 to unitIds, while a u code at any level other
		// than 2 to 4 is ignored.
		if (code.startsWith("p")) {
			try {
				int id = Integer.parseInt(code.substring(1));
				addPoint(id);
			} catch (NumberFormatException e) {
			}
		} else if (code.startsWith("u")) {
			try {
				int id = Integer.parseInt(code.substring(1));
				switch (level) {
				case 2:
					addModule(id);
					break;
				case 3:
					addUnit(id);
					break;
				case 4:
					addSubunit(id);
					break;
				default:
					break;
				}
			} catch (NumberFormatException e) {
			}
		}
	}
	
	public String toJson() {
		String json = "{";
		// subjectIds has no add method, so this key comes out as []; with point 7 and unit 12
		// added, the result is {"subject":[],"module":[],"unit":[12],"subunit":[],"point":[7]}.
		json += ("\"subject\":" + listToJson(subjectIds) + ",");
		json += ("\"module\":" + listToJson(moduleIds) + ",");
		json += ("\"unit\":" + listToJson(unitIds) + ",");
		json += ("\"subunit\":" + listToJson(subunitIds) + ",");
		json += ("\"point\":" + listToJson(pointIds));
		json += "}";
		return json;
	}
	
	private String listToJson(List<Integer> l) {
		String json = "[";
		// An empty list gives [], and a list of 1 and 2 gives [1,2] with no spaces.
		if (l.size() > 0) {
			json += l.get(0);
			for (int i = 1; i < l.size(); i++) {
				json += "," + l.get(i);
			}
		}
		json += "]";
		return json;
	}
}
