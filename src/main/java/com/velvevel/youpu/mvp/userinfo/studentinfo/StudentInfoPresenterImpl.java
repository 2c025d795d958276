/*
 * Fills the student info view from the cached login user in AppGlobals and applies values that
 * child screens return. showStudentInfo builds the display strings and writes the area ids into
 * AppGlobals. It then starts a school lookup whose callbacks set the school name or show a server
 * error. handleActivityResult branches on the child screen's result code and updates the view and
 * AppGlobals. refreshUserInfo shows loading and registers a listener; each of its callbacks
 * dismisses loading and closes the page.
 */
package com.velvevel.youpu.mvp.userinfo.studentinfo;

import android.content.Intent;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.CourseBean;
import com.velvevel.youpu.bean.LoginUserBean;
import com.velvevel.youpu.bean.SchoolBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.PointDataSource;
import com.velvevel.youpu.engine.impl.GradeHelperImpl;
import com.velvevel.youpu.util.AreaUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StudentInfoPresenterImpl implements StudentInfoContract.StudentInfoPresenter {
    private StudentInfoContract.StudentInfoView view;
    private StudentInfoContract.SchoolModel schoolModel;

    /**
     * The school model is created here, so a presenter always has one. The view must be ready
     * before loadData is called.
     */
    public StudentInfoPresenterImpl(StudentInfoContract.StudentInfoView view) {
        this.schoolModel = new SchoolModelImpl();
        this.view = view;
    }

    @Override
    public void loadData() {
        showStudentInfo();
    }

    /**
     * 页面数据加载
     */
    public void showStudentInfo() {
        String headUrl;
        String nickname;
        String account;
        String phase;
        String grade;
        String area;
        String gender;

        // With no cached user or userinfo, nothing is shown and no school lookup starts, but
        // loading is still dismissed below.
        if (null != AppGlobals.backupLoginUser && AppGlobals.backupLoginUser.getUserinfo() != null) {

            /**
             * 处理学段 年级等信息
             */
            GradeHelperImpl helper = new GradeHelperImpl();

            headUrl = AppGlobals.backupLoginUser.getUserinfo().getHeadurl();
            nickname = AppGlobals.backupLoginUser.getUserinfo().getNickname() == null ? "" : AppGlobals.backupLoginUser.getUserinfo().getNickname();
            account = AppGlobals.backupLoginUser.getUserinfo().getYoupuid();
            // The stored phase is text and is parsed to an int before it is mapped to a name. The
            // grade is passed on as stored.
            phase = helper.getPhaseName(Integer.parseInt(AppGlobals.backupLoginUser.getUserinfo().getPhase()));
            grade = helper.getGradeName(AppGlobals.backupLoginUser.getUserinfo().getGrade());
            // For example, a gender of null gives "男", 0 gives "男", and 1 gives "女".
            gender = AppGlobals.backupLoginUser.getUserinfo().getGender() == null ? "男" : AppGlobals.backupLoginUser.getUserinfo().getGender() == 0 ? "男" : "女";

            //处理地区
            if (AppGlobals.backupLoginUser.getUserinfo().getCounty() == null) {
                area = "未设置";
            } else {

                // These globals keep the province, city and county ids as strings. With string
                // concatenation, a null id becomes the text "null". The activity later checks
                // AppGlobals.county before opening the school list.
                AppGlobals.province = "" + AppGlobals.backupLoginUser.getUserinfo().getProvice();
                AppGlobals.city = "" + AppGlobals.backupLoginUser.getUserinfo().getCity();
                AppGlobals.county = "" + AppGlobals.backupLoginUser.getUserinfo().getCounty();

                // The names are joined by single spaces, in the order province, city, county.
                area = AreaUtils.getProvinceName(AppGlobals.province) + " " + AreaUtils.getCityName(AppGlobals.city);
                area = area + " " + AreaUtils.getCountyName(AppGlobals.county);
            }

            // Starts the lookup. The school name reaches the view through its callback, not
            // through setStrudentInfo.
            loadSchoolName();

            view.setStrudentInfo(headUrl,nickname,account,phase,grade,area,gender);
        }

        view.loadingDismiss();
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        view.loadingShow();

        GradeHelperImpl helper = new GradeHelperImpl();
        helper.setListener(new PointDataSource.DataListener<LoginUserBean>() {
            @Override
            public void onLoaded(LoginUserBean loginUserBean) {
                // The new user replaces the cached one before the page closes.
                AppGlobals.backupLoginUser = loginUserBean;

                view.loadingDismiss();

                view.viewFinish();
            }

            @Override
            public void onRefused() {
                view.loadingDismiss();

                view.viewFinish();
            }

            @Override
            public void onError() {
                view.loadingDismiss();

                view.viewFinish();
            }
        });
    }

    /**
     * 加载学校名称
     */
    private void loadSchoolName() {
        // The county id, which is null when no county is set, is passed as the area id.
        schoolModel.loadSchools(AppGlobals.backupLoginUser.getUserinfo().getCounty(), new HttpCallbacks.SchoolCallback() {
            @Override
            public void onSuccess(String response) {

                // A response without "id" is treated as a server error and is not parsed. For
                // example, an empty list "[]" shows the toast.
                if (response.contains("id")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SchoolBean>>() {
                    }.getType();
                    List<SchoolBean> schoolBeans = gson.fromJson(response.trim(), type);

                    String loadedSchoolName = "";
                    for (int j = 0; j < schoolBeans.size(); j++) {
                        // The user's school id is compared with equals against each id. If nothing
                        // matches, the school row is set to an empty string.
                        if (schoolBeans.get(j).getId().equals(AppGlobals.backupLoginUser.getUserinfo().getSchool())) {
                            loadedSchoolName = schoolBeans.get(j).getSchool();
                            break;
                        }
                    }
                    view.setSchoolName(loadedSchoolName);
                } else {
                    showToast2(R.string.server_error);
                }

                // Every callback path dismisses loading, whether it succeeds or fails.
                view.loadingDismiss();
            }

            @Override
            public void onParseError() {
                showToast2(R.string.server_error);
                view.loadingDismiss();
            }

            @Override
            public void onError() {
                showToast2(R.string.server_error);
                view.loadingDismiss();
            }
        });
    }

    private void showToast2(int msgId) {
        view.showToast(msgId);
    }

    /**
     * Branches on the result code the child screen set, and requestCode is not read. data must not
     * be null for any case that reads extras.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {


        switch (resultCode) {
            case 136:
                String nickname = data.getStringExtra("nickname");
                view.setNickname(nickname);
                break;
            case 130://从我的学段点击返回 刷新学段信息
                // 105 is returned to this page's caller by leftRespond's setResult.
                AppGlobals.resultCode = 105;
                view.setPhase(data.getStringExtra("phaseName"));
                // Any phase name other than the two checked here gets the "高一" defaults. For
                // example, a returned "高中" sets grade 10, phase 3 and subject 9.
                if(data.getStringExtra("phaseName").equals("小学")){
                    view.setGrade("三年级");
                    AppGlobals.subjectId = "5";
                    AppGlobals.phase = "6";
                    AppGlobals.grade = "3";
                }else if(data.getStringExtra("phaseName").equals("初中")){
                    view.setGrade("七年级");
                    AppGlobals.subjectId = "1";
                    AppGlobals.phase = "1";
                    AppGlobals.grade = "7";
                }else {
                    view.setGrade("高一");
                    AppGlobals.subjectId = "9";
                    AppGlobals.phase = "3";
                    AppGlobals.grade = "10";
                }

                //清除用户课程本数据
                AppGlobals.backupLoginUser.getUserinfo().setMath(new CourseBean());
                AppGlobals.backupLoginUser.getUserinfo().setPhy(new CourseBean());
                AppGlobals.backupLoginUser.getUserinfo().setChm(new CourseBean());
                AppGlobals.backupLoginUser.getUserinfo().setMas1(new CourseBean());
                AppGlobals.backupLoginUser.getUserinfo().setMas2(new CourseBean());

                break;
            case 131:
                view.setGrade(data.getStringExtra("gradeName"));
                break;
            case 132://更新年级信息
                view.setGrade(data.getStringExtra("gender"));
                break;
            case 133://从性别中返回 设置回来页面
                AppGlobals.resultCode = 105;
                view.setGender(data.getStringExtra("gender"));
                break;
            case 134://更新学校名称
                view.setSchoolName(data.getStringExtra("schoolname"));
                break;
            case 135:
                // Marks a material version change for the caller through leftRespond.
                AppGlobals.resultCode = 102;
                break;
        }

    }
}
