/*
 * Read-only list of recommendations, each holding an image URL, a title, a description and a link.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 学习必备：推荐的应用和网站
 */
public class StudyRecommendedBean extends BaseBean {

    private List<Recommendation> recommendation;

    public List<Recommendation> getRecommendation() {
        return recommendation;
    }

    public static class Recommendation {
        /**
         * headurl and link are raw strings that are not checked here, so a null or malformed value
         * reaches the caller unchanged.
         */
        private String headurl;
        private String title;
        private String content;
        private String link;

        public String getHeadurl() {
            return headurl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }
    }
}
