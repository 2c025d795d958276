/*
 * Declares the interfaces for the student info page: StudentInfoActivity implements the view,
 * StudentInfoPresenterImpl drives it, and the package-private SchoolModel fetches the school list.
 */
package com.velvevel.youpu.mvp.userinfo.studentinfo;

import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.mvp.BasePresenter;
import com.velvevel.youpu.mvp.LoadingView;

public class StudentInfoContract {
    public interface StudentInfoView extends LoadingView<StudentInfoPresenter>{

        void setStrudentInfo(String head, String nickname, String account, String phase, String grade, String area, String gender);

        void setPhase(String phase);

        void setGrade(String grade);

        void setNickname(String nickname);

        void setGender(String gender);

        @Override
        void loadingShow();

        @Override
        void loadingDismiss();

        void showToast(int msgId);

        void setSchoolName(String schoolName);

        void viewFinish();

    }

    public interface StudentInfoPresenter extends BasePresenter {

    }

    interface SchoolModel {
        /**
         * The presenter passes the user's county id as areaId, and the callback receives the raw
         * response text.
         */
        void loadSchools(Long areaId, HttpCallbacks.SchoolCallback callback);
    }
}
