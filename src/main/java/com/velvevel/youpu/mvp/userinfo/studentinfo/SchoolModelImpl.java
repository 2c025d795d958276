/*
 * Loads the school list for one county by posting its id and handing the reply to a
 * SchoolCallback.
 */
package com.velvevel.youpu.mvp.userinfo.studentinfo;

import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;

/**
 * 县（区）的学校列表，应答为 SchoolBean 数组的原文
 */
public class SchoolModelImpl implements StudentInfoContract.SchoolModel {

    @Override
    public void loadSchools(Long areaId, HttpCallbacks.SchoolCallback callback) {
        // String concatenation turns a null areaId into the text "null" rather than failing.
        RetrofitBuilder.build()
                .addParam("county", areaId + "")
                .post("/detector/api/view/getschoollist", callback);
    }
}
