/*
 * Groups the report's payment state with one nested ReportProductMapBean for the product on sale
 * and a list of OrderlistBean entries for past orders, all exposed through getters only.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 学情报告缴费情况：是否已缴费（ispay 为 1）、有效期、报告商品（价格为分）与历次订单
 */
public class SituationReportHistoryBean extends BaseBean {

    /**
     * ispay is a primitive int, so when it is absent it reads as 0, which is the unpaid case.
     */
    private int ispay;
    private String validtime;
    private ReportProductMapBean reportProductMap;
    private List<OrderlistBean> orderlist;

    public int getIspay() {
        return ispay;
    }

    public String getValidtime() {
        return validtime;
    }

    public ReportProductMapBean getReportProductMap() {
        return reportProductMap;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public static class ReportProductMapBean {
        /**
         * Unlike OrderlistBean.money, this value is in fen: 990 means 9.90 yuan, so divide by 100
         * before showing it or comparing it with an order amount.
         */
        private int money;
        private String merchandiseid;
        private int count;
        private int postage;

        public int getMoney() {
            return money;
        }

        public String getMerchandiseid() {
            return merchandiseid;
        }

        public int getCount() {
            return count;
        }

        public int getPostage() {
            return postage;
        }
    }

    /** 一次订单：金额（元）、支付时间、有效期，paystatus 为 1 是支付成功 */
    public static class OrderlistBean {
        private int money;
        private String paytime;
        private String validitytime;
        /**
         * paystatus is a primitive, so an order without it reads as 0 and does not count as paid.
         */
        private int paystatus;

        public int getMoney() {
            return money;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getValiditytime() {
            return validitytime;
        }

        public int getPaystatus() {
            return paystatus;
        }
    }
}
