/*
 * Holds the reply that describes the test an improvement task came from: the student, score, test
 * time and week, school and class, plus one result entry per question. No field has a setter.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.SituationWorkDetailBean;

import java.util.ArrayList;

/**
 * 提分任务所出自的测试详情（appgetoverpaperhomeworkinfo / getpointhomeworkinfo 的应答）：
 * 学生、得分、测试时间与教学周、学校班级，各题的题号、题型与对错（与学情作业详情的题目同形）。
 */
public class ImproveScoresTasksDetailBean extends BaseBean {

    private String studentname;
    /**
     * The score is stored as text, not as a number, so it needs parsing before any arithmetic.
     */
    private String score;
    private String testTime;
    private int testWeek;
    private String schoolName;
    private String className;
    private ArrayList<ResultlistBean> resultlist;

    public String getStudentname() { return studentname; }
    public String getScore() { return score; }
    public String getTestTime() { return testTime; }
    public int getTestWeek() { return testWeek; }
    public String getSchoolName() { return schoolName; }
    public String getClassName() { return className; }
    public ArrayList<ResultlistBean> getResultlist() { return resultlist; }

    /**
     * Declares no members, so each entry has exactly the fields of the situation work detail
     * result entry.
     */
    public static class ResultlistBean extends SituationWorkDetailBean.ResultlistBean {
    }
}
