/*
 * Declares the roles for creating a small task. The view shows the unit tree and reports whether
 * creation succeeded. The model posts a new small homework built from subject, name, unit, subunit
 * and material ids, all passed as text.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.subtasks;

import com.velvevel.youpu.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.youpu.engine.HttpCallbacks;

/**
 * 创建小任务 MVP
 */
public class SubTaskContract {

    public interface View {

        void setPresenter(Presenter presenter);

        /** 显示单元树 */
        void setAdapterData(UnitBeanTreeBean unitTree);

        void createSuccess();

        void createError();

        void loadingShow();

        void loadingDismiss();
    }

    public interface Presenter {

        void release();
    }

    public interface Model {

        void createSmallHomework(String subjectId, String homeworkName, String unitId, String subunitId,
                                 String materialId, HttpCallbacks.ResultCallback callback);
    }
}
