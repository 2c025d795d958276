package com.velvevel.youpu.mvp.main.leraningtasks.subtasks;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;

/**
 * 描述:   创建小任务 弹框
 */
public class SubTaskModel implements SubTaskContract.Model{

    /**
     * Posts the new small task. Every value is sent as a string. Grade comes from login info, not
     * from AppGlobals.grade. materialId carries the textbook id chosen in selectSubject.
     */
    @Override
    public void createSmallHomework(String subjectId, String homeworkName,
                                    String unitId, String subunitId,
                                    String materialId, HttpCallbacks.ResultCallback callback) {
        RetrofitBuilder.build()
                .param("subject", subjectId)
                .param("homeworkname", homeworkName)
                .param("grade", AppGlobals.backupLoginUser.getUserinfo().getGrade() + "")
                .param("unit", unitId)
                .param("subunit", subunitId)
                .param("material", materialId)
                .post("/detector/api/submit/v4/createsmallhomework", callback);
    }

    /**
     * A subject button entry. name is the button text and id is the subject id stored as the
     * button tag.
     */
    public static class SubjectItem {
        private String name;
        private int id;

        public SubjectItem(String name,int id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
