/*
 * Holds the learning resources for a homework. For each knowledge point it gives a mastery grade,
 * an HTML explanation and a list of videos, and each video has an id, a quantity, a source and an
 * image.
 */
package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

import java.util.List;

/**
 * getresourcestudy 的应答：作业涉及的知识点，各带掌握程度、讲解（HTML）和视频。
 */
public class LearningTasksResBean extends BaseBean {

    private List<PointListBean> pointList;

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public static class PointListBean {
        private String pointName;
        private int grade;
        private String explain;
        private List<VideoListBean> videoList;

        public String getPointName() { return pointName; }
        public int getGrade() { return grade; }
        /**
         * Contains HTML, so it needs HTML rendering rather than plain text display.
         */
        public String getExplain() { return explain; }
        public List<VideoListBean> getVideoList() { return videoList; }
    }

    public static class VideoListBean {
        private int videoId;
        private int quantity;
        private String from;
        private String img;

        public int getVideoId() { return videoId; }
        public int getQuantity() { return quantity; }
        public String getFrom() { return from; }
        public String getImg() { return img; }
    }
}
