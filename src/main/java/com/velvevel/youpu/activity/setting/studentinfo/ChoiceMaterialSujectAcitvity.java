/*
 * Textbook picker by subject. `init` picks the subject list from the school phase, and
 * `showSubjects` lists each subject with its current textbook. A subject tap fetches that
 * subject's textbooks for the phase, caches them, and opens a picker. The chosen textbook is saved
 * through `GradeHelperImpl`, and on success the stored login user is replaced and the list
 * redrawn. Back, from the title button or the back key, finishes with result 135.
 */
package com.velvevel.youpu.activity.setting.studentinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.CourseBean;
import com.velvevel.youpu.bean.LoginUserBean;
import com.velvevel.youpu.bean.MaterialBean;
import com.velvevel.youpu.cache.MaterialCache;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.PointDataSource;
import com.velvevel.youpu.engine.impl.GradeHelperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 按学科选择教材版本：点一个学科，载入该学科本学段的教材，选中后经 updateuserinfo 保存。
 * 学生信息页（request 135）和首次登录（from=1）打开它；返回时 setResult(135)。
 */
public class ChoiceMaterialSujectAcitvity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView lv_choice_material;
    private ArrayAdapter<String> adapter;
    private OptionsPickerView materialPicker;
    private String[] subjectNames;
    /**
     * Server subject ids, matched by index to `subjectNames`.
     */
    private int[] subjectIds;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_choice_material);
        lv_choice_material = (ListView) findViewById(R.id.lv_choice_material);
        materialPicker = new OptionsPickerView(this);
    }

    @Override
    protected void init() {
        setTitle(0, "教材版本");
        // A null or empty phase counts as 0 and falls to the default case. For example, phase "4"
        // gives four subjects with ids 8, 9, 6 and 7. Phases 6 and 7 give only mathematics, id 5.
        // Other phases give ids 1, 2 and 3.
        switch (AppGlobals.phase == null || AppGlobals.phase.isEmpty() ? 0 : Integer.valueOf(AppGlobals.phase)) {
            case 3:
            case 4:
            case 5:
                subjectNames = new String[]{"文科数学", "理科数学", "物理", "化学"};
                subjectIds = new int[]{8, 9, 6, 7};
                break;
            case 6:
            case 7:
                subjectNames = new String[]{"数学"};
                subjectIds = new int[]{5};
                break;
            default:
                subjectNames = new String[]{"数学", "物理", "化学"};
                subjectIds = new int[]{1, 2, 3};
                break;
        }
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lv_choice_material.setAdapter(adapter);
        showSubjects();
    }

    @Override
    protected void setListeners() {
        lv_choice_material.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position maps to the subject id through `subjectIds`, because the rows were
        // added in that order.
        loadMaterialList(subjectIds[position]);
    }

    @Override
    public void leftRespond() {
        // Both exits set 135, so the caller sees the same result however the user leaves.
        setResult(135);
        finish();
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /** 每个学科一行：学科名和已选的教材 */
    private void showSubjects() {
        adapter.clear();
        for (int i = 0; i < subjectIds.length; i++) {
            // A subject with no course, or a course whose id is null, shows "未设置".
            CourseBean course = AppGlobals.backupLoginUser.getUserinfo().getCourse(subjectIds[i]);
            adapter.add(subjectNames[i] + "：" + (course == null || course.getId() == null ? "未设置" : course.getName()));
        }
    }


    private void loadMaterialList(final int subject) {
        // The return value is not used. The inherited `params` field is filled on the following
        // lines and sent with the request.
        ContentRequestParamsOne();
        params.addQueryStringParameter("subject", "" + subject);
        params.addQueryStringParameter("phase", AppGlobals.phase);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/getmateriallist" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                LoadingDismiss();
                final List<MaterialBean> materialBeanList = new Gson().fromJson(info.result.trim(), new TypeToken<List<MaterialBean>>() {
                }.getType());
                // An empty list shows a toast and opens no picker. The loading indicator is
                // already dismissed at that point.
                if (materialBeanList == null || materialBeanList.isEmpty()) {
                    showShortToast("该学科暂无教材");
                    return;
                }
                // The list is cached under the subject and phase before the picker opens.
                MaterialCache.saveMaterialList("" + subject, AppGlobals.phase, materialBeanList);
                ArrayList<String> names = new ArrayList<>();
                for (MaterialBean materialBean : materialBeanList) {
                    names.add(materialBean.getName());
                }
                materialPicker.setPicker(names);
                materialPicker.a("选择教材");
                materialPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // `options1` indexes `materialBeanList`, because `names` was built from it
                        // in the same order.
                        saveMaterial(subject, materialBeanList.get(options1));
                    }
                });
                materialPicker.d();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    /** 与 LoginPresenter 相同：经 materialId/materialName 写入学科的教材，再 updateuserinfo */
    private void saveMaterial(int subject, MaterialBean material) {
        // The current-subject textbook globals are saved before being overwritten. `select` runs
        // while the new textbook is in the globals. Only afterwards are they restored if the
        // edited subject is not the current one. For example, with subjectId "1" and subject 2
        // edited, `select` sees the new textbook, and then the globals revert to the old one.
        String keyword = AppGlobals.materialId, type = AppGlobals.materialName;
        AppGlobals.materialId = material.getId().toString();
        AppGlobals.materialName = material.getName();
        GradeHelperImpl helperDataSource = new GradeHelperImpl();
        helperDataSource.select(subject);
        if (!AppGlobals.subjectId.equals("" + subject)) { // 不是当前学科，当前教材不变
            AppGlobals.materialId = keyword;
            AppGlobals.materialName = type;
        }
        LoadingShow();
        helperDataSource.setListener(new PointDataSource.DataListener<LoginUserBean>() {
            @Override
            public void onLoaded(LoginUserBean loginUserBean) {
                // The stored user is replaced before `showSubjects` runs, so the list reads the
                // newly saved course names.
                AppGlobals.backupLoginUser = loginUserBean;
                LoadingDismiss();
                showSubjects();
            }

            @Override
            public void onRefused() {
                showShortToast("保存失败");
            }

            @Override
            public void onError() {
                showShortToast(R.string.server_error);
            }
        });
    }
}
