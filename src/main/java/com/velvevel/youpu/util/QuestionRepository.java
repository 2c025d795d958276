/*
 * Builds the learning-style questionnaire as a new list on each call: twelve items numbered 1 to
 * 12, each with a prompt and two answer choices.
 */
package com.velvevel.youpu.util;

import com.velvevel.youpu.bean.LearnTypeQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习风格测试的题目：每种风格（1 活跃/沉思、2 感悟/直觉、3 视觉/言语、4 序列/综合）三题，A 偏向前者，B 偏向后者
 */
public class QuestionRepository {

    public static List<LearnTypeQuestion> loadQuestions() {
        List<LearnTypeQuestion> list = new ArrayList<LearnTypeQuestion>();
        // The second argument cycles through 1, 2, 3 and 4, so neighbouring questions never share
        // a value and each of the four values appears exactly three times.
        list.add(new LearnTypeQuestion(1, 1, "学新东西时，我更容易", "先动手试一试", "先想清楚再动手"));
        list.add(new LearnTypeQuestion(2, 2, "我更喜欢的题目是", "有具体数据和步骤的", "需要找规律、想新办法的"));
        list.add(new LearnTypeQuestion(3, 3, "回想昨天学的内容，我先想起", "书上的图和表", "老师讲的话"));
        list.add(new LearnTypeQuestion(4, 4, "学一章新内容时，我习惯", "一节一节往下学", "先翻一遍看全貌"));
        list.add(new LearnTypeQuestion(5, 1, "小组讨论时，我通常", "抢着发言", "先听别人说"));
        list.add(new LearnTypeQuestion(6, 2, "我觉得自己更", "细心踏实", "有想象力"));
        list.add(new LearnTypeQuestion(7, 3, "别人给我指路时，我更希望", "画一张图", "用文字写下来"));
        list.add(new LearnTypeQuestion(8, 4, "解题时，我常常", "一步一步推出答案", "突然想到答案，再补过程"));
        list.add(new LearnTypeQuestion(9, 1, "复习时，我更愿意", "和同学一起互相提问", "自己一个人看书"));
        list.add(new LearnTypeQuestion(10, 2, "读课外书时，我喜欢", "讲真实事情的", "讲奇思妙想的"));
        list.add(new LearnTypeQuestion(11, 3, "记单词时，我靠", "看图片和拼写的样子", "读出来、念几遍"));
        list.add(new LearnTypeQuestion(12, 4, "老师讲课时，我更喜欢", "按顺序讲清每一步", "先讲大意再讲细节"));
        // Callers get a fresh mutable list, so changing it does not affect later calls.
        return list;
    }
}
