/*
 * Maps a numeric phase (1 to 7) to default area, subject and grade codes and to display names,
 * writes the current material into the matching slot of the cached login user, and uploads that
 * user's profile. The lookups share one grouping: phases 1–2, 3–5 and 6–7 each get one value, and
 * any other phase keeps the local variable's starting value. select and setListener must run in
 * that order. select changes AppGlobals.backupLoginUser, and setListener reads the material ids
 * from it when it builds the upload. All state lives in AppGlobals, and the class holds none, so a
 * new instance can be made for each use.
 */
package com.velvevel.youpu.engine.impl;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.LoginUserBean;
import com.velvevel.youpu.engine.HttpCallbacks.ResultCallback;
import com.velvevel.youpu.engine.PointDataSource;

public class GradeHelperImpl implements PointDataSource {

    @Override
    public String getDefaultArea(int phase) {
        // Phases outside 1–7 keep this value, so the result is never null; for example phase 4
        // gives "51" and phase 0 gives "174".
        String area = "174";
        switch (phase) {
            case 1:
            case 2:
                area = "174";
                break;
            case 3:
            case 4:
            case 5:
                area = "51";
                break;
            case 6:
            case 7:
                area = "112";
                break;
        }
        return area;
    }

    @Override
    public String getDefaultSubject(int phase) {
        // Unlike the area and grade lookups, an unknown phase returns null here and leaves
        // AppGlobals.phaseName unchanged.
        String subject = null;
        switch (phase) {
            case 1:
            case 2:
                subject = "1";
                // Side effect: besides returning the subject code, each known phase overwrites the
                // global phase name, so calling this (as initUserData does) replaces any name set
                // earlier, such as one chosen in the phase dialog.
                AppGlobals.phaseName = "初中";
                break;
            case 3:
            case 4:
            case 5:
                subject = "4";
                AppGlobals.phaseName = "高中";
                break;
            case 6:
            case 7:
                subject = "5";
                AppGlobals.phaseName = "小学";
                break;
        }

        return subject;
    }

    public String getGradeCode(int phase) {
        // Returns the default grade for the phase in the numbering getGradeName uses: phase 1
        // gives "7" (初一), phase 3 gives "10" (高一), phase 6 gives "3" (三年级); unknown phases get
        // "7".
        String grade = "7";
        switch (phase) {
            case 1:
            case 2:
                grade = "7";
                break;
            case 3:
            case 4:
            case 5:
                grade = "10";
                break;
            case 6:
            case 7:
                grade = "3";
                break;
        }
        return grade;
    }

    public String getGradeName(int grade) {
        // 0 is labelled as not set and 1 to 12 as school years; any other value returns null.
        String gradeName = null;
        switch (grade) {
            case 0:
                gradeName = "未设置";
                break;
            case 1:
                gradeName = "一年级";
                break;
            case 2:
                gradeName = "二年级";
                break;
            case 3:
                gradeName = "三年级";
                break;
            case 4:
                gradeName = "四年级";
                break;
            case 5:
                gradeName = "五年级";
                break;
            case 6:
                gradeName = "六年级";
                break;
            case 7:
                gradeName = "初一";
                break;
            case 8:
                gradeName = "初二";
                break;
            case 9:
                gradeName = "初三";
                break;
            case 10:
                gradeName = "高一";
                break;
            case 11:
                gradeName = "高二";
                break;
            case 12:
                gradeName = "高三";
                break;
        }

        return gradeName;
    }

    public String getPhaseName(int phase) {
        // Same phase grouping as getDefaultSubject but with no writes to AppGlobals; unknown
        // phases return null.
        String phaseName = null;
        switch (phase) {
            case 1:
            case 2:
                phaseName = "初中";
                break;
            case 3:
            case 4:
            case 5:
                phaseName = "高中";
                break;
            case 6:
            case 7:
                phaseName = "小学";
                break;
        }

        return phaseName;
    }

    @Override
    public void select(int grade) {
        // The argument is matched as a subject code (loadMaterialList passes
        // AppGlobals.subjectId), choosing which material slot to overwrite: 1, 4 or 5 selects
        // math, 2 or 6 phy, 3 or 7 chm, 8 Mas1 and 9 Mas2; other values change nothing. For
        // example subject "9", set by the senior phase button, writes the material into Mas2.
        switch (grade) {
            case 1:
            case 4:
            case 5:
                // AppGlobals.materialId must hold a decimal integer or parseInt throws
                // NumberFormatException; loadMaterialList sets it from the first fetched material
                // just before calling select.
                AppGlobals.backupLoginUser.getUserinfo().getMath().setId(Integer.parseInt(AppGlobals.materialId));
                AppGlobals.backupLoginUser.getUserinfo().getMath().setName(AppGlobals.materialName);
                break;
            case 2:
            case 6:
                AppGlobals.backupLoginUser.getUserinfo().getPhy().setId(Integer.parseInt(AppGlobals.materialId));
                AppGlobals.backupLoginUser.getUserinfo().getPhy().setName(AppGlobals.materialName);
                break;
            case 3:
            case 7:
                AppGlobals.backupLoginUser.getUserinfo().getChm().setId(Integer.parseInt(AppGlobals.materialId));
                AppGlobals.backupLoginUser.getUserinfo().getChm().setName(AppGlobals.materialName);
                break;
            case 8:
                AppGlobals.backupLoginUser.getUserinfo().getMas1().setId(Integer.parseInt(AppGlobals.materialId));
                AppGlobals.backupLoginUser.getUserinfo().getMas1().setName(AppGlobals.materialName);
                break;
            case 9:
                AppGlobals.backupLoginUser.getUserinfo().getMas2().setId(Integer.parseInt(AppGlobals.materialId));
                AppGlobals.backupLoginUser.getUserinfo().getMas2().setName(AppGlobals.materialName);
                break;
        }
    }

    @Override
    public void setListener(final DataListener<LoginUserBean> listener) {
        // The request goes out as soon as this method runs; the listener only receives its
        // outcome. Profile fields come from AppGlobals and the five material ids from
        // backupLoginUser, so a preceding select call is what puts a newly chosen material into
        // the upload.
        RetrofitBuilder.build()
                .addParam("username", AppGlobals.username)
                .addParam("gender", AppGlobals.gender)
                .addParam("province", AppGlobals.province)
                .addParam("city", AppGlobals.city)
                .addParam("county", AppGlobals.county)
                .addParam("mobile", AppGlobals.mobile)
                .addParam("email", AppGlobals.email)
                .addParam("needname", AppGlobals.needName)
                .addParam("recommended", AppGlobals.recommended)
                .addParam("grade", AppGlobals.grade)
                .addParam("school", AppGlobals.school)
                .addParam("phase", AppGlobals.phase)
                .addParam("area", AppGlobals.area)
                .addParam("math", AppGlobals.backupLoginUser.getUserinfo().getMath().getId() + "")
                .addParam("phy", AppGlobals.backupLoginUser.getUserinfo().getPhy().getId() + "")
                .addParam("chm", AppGlobals.backupLoginUser.getUserinfo().getChm().getId() + "")
                .addParam("Mas1", AppGlobals.backupLoginUser.getUserinfo().getMas1().getId() + "")
                .addParam("Mas2", AppGlobals.backupLoginUser.getUserinfo().getMas2().getId() + "")
                .post("/detector/api/submit/s/updateuserinfo", new ResultCallback<LoginUserBean>() {
                    @Override
                    public void onSuccess(LoginUserBean loginUserBean) {
                        // A null listener is allowed: the request is still sent and its result is
                        // dropped.
                        if (listener != null) {
                            listener.onLoaded(loginUserBean);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // The server's error message is not passed on; the listener only learns
                        // that the update was refused.
                        if (listener != null) {
                            listener.onRefused();
                        }
                    }

                    @Override
                    public void onError() {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }
}
