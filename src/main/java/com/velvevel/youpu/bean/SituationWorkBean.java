/*
 * Splits a student's homework list into two lists of the same ResultlistBean shape, so pending and
 * finished items are read the same way.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 学情作业列表：resultlist0 为待完成，resultlist1 为已完成
 */
public class SituationWorkBean extends BaseBean {

    private List<ResultlistBean> resultlist0;
    private List<ResultlistBean> resultlist1;

    public List<ResultlistBean> getResultlist0() {
        return resultlist0;
    }

    public List<ResultlistBean> getResultlist1() {
        return resultlist1;
    }

    /** 一份作业；piyue："0" 未提交，"1" 已提交，"2" 已批阅；correctrate 为 0-1 */
    public static class ResultlistBean {
        private long id;
        private String name;
        private String teachername;
        private int allnum;
        /**
         * complantime is a raw string; it is not parsed here.
         */
        private String complantime;
        /**
         * correctrate is a fraction, so multiply by 100 for a percentage: 0.85 shows as 85%.
         */
        private double correctrate;
        /**
         * Read through isXin; when nothing sets it, it stays false.
         */
        private boolean xin;
        /**
         * piyue is a String, so compare it with "0", "1" or "2" using equals, not ==; a null value
         * matches none of them.
         */
        private String piyue;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeachername() {
            return teachername;
        }

        public int getAllnum() {
            return allnum;
        }

        public String getComplantime() {
            return complantime;
        }

        public double getCorrectrate() {
            return correctrate;
        }

        public boolean isXin() {
            return xin;
        }

        public String getPiyue() {
            return piyue;
        }
    }
}
