/*
 * Presenter for creating a small task. loadUnitTree posts a textbook id to getunittree, caches the
 * returned tree in unitTree and hands it to the view. createSubTask reads that cached tree to
 * build a task name and the unit and subunit ids it sends through SubTaskModel. createSubTask
 * therefore needs an earlier successful loadUnitTree whose tree the view's selection indices refer
 * to. Each request shows loading first, and each outcome ends it through the view.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.subtasks;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.youpu.util.ChineseNumberUtil;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;

public class SubTaskPresenter implements SubTaskContract.Presenter {
    private final SubTaskContract.View view;
    private final SubTaskContract.Model model;
    /**
     * Holds the latest tree from a successful load. A failed load leaves the previous tree in
     * place.
     */
    private  UnitBeanTreeBean unitTree;

    public SubTaskPresenter(SubTaskContract.View view2) {
        this.view = view2;
        model = new SubTaskModel();
    }

    @Override
    public void release() {

    }

    /**
     * The textbook id is sent as the string parameter "mid".
     */
    public void loadUnitTree(int mid) {
        view.loadingShow();
        RetrofitBuilder.build()
                .param("mid", mid + "")
                .post("/detector/api/view/v4/getunittree", new HttpCallbacks.ResultCallback<UnitBeanTreeBean>() {
                    @Override
                    public void onSuccess(UnitBeanTreeBean result) {
                        unitTree=result;
                        view.setAdapterData(unitTree);
                        view.loadingDismiss();
                    }

                    @Override
                    public void onFailure(String e) {
                        view.loadingDismiss();
                    }

                    @Override
                    public void onError() {
                        view.loadingDismiss();
                    }
                });
    }


    /**
     * Builds the name as phase label + subject name + chapter + unit name + section. For example,
     * phase "4", subject code 9, selected unit chapter 2 and section index 0 give "高中", then
     * SubjectUtils.getSubjectName(9), then "第" + toChinese(2) + "章", the unit name, and "第" +
     * toChinese(1) + "节".
     */
    public void createSubTask(int[] selectIndex,int defaultSubjectId,int selectedSubjectId) {
        view.loadingShow();
        StringBuffer stringBuffer=new StringBuffer();
        // The phase is a String, and an empty one counts as 0. Phases 6 and 7 map to the primary
        // label, 3 to 5 to the high-school label, and anything else to the junior-high label.
        switch (AppGlobals.phase == null || AppGlobals.phase.isEmpty() ? 0 : Integer.parseInt(AppGlobals.phase)){
            case 6:
            case 7:
                stringBuffer.append("小学");
                break;
            case 3:
            case 4:
            case 5:
                stringBuffer.append("高中");
                break;
            default:
                stringBuffer.append("初中");
                break;
        }
        stringBuffer.append(SubjectUtils.getSubjectName(defaultSubjectId));//小任务的名称包括了学段、选择的学科、单元名称、子单元名称
        // The chapter number comes from the unit's getChapter(). The section number below is
        // derived from the 0-based position, selectIndex[1] + 1, not from server data.
        stringBuffer.append("第"+ ChineseNumberUtil.toChinese(unitTree.getUnits().get(selectIndex[0]).getChapter())+"章");//unitTree是最近一次加载的单元树
        stringBuffer.append(unitTree.getUnits().get(selectIndex[0]).getName());
        stringBuffer.append("第"+ ChineseNumberUtil.toChinese(selectIndex[1]+1)+"节");

        view.loadingShow();
        // The subject code goes out as the subject and the textbook id as the material. The unit
        // id and subunit id are looked up in unitTree with the same two indices that were used to
        // build the name.
        model.createSmallHomework(defaultSubjectId + "", stringBuffer.toString(),
                unitTree.getUnits().get(selectIndex[0]).getId() + "",
                ((UnitBeanTreeBean.UnitsBean.SubuintListBean)((UnitBeanTreeBean.UnitsBean)unitTree.getUnits().get(selectIndex[0])).getSubuintList().get(selectIndex[1])).getId() + "",
                selectedSubjectId + "", new HttpCallbacks.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                view.createSuccess();
            }

            @Override
            public void onFailure(String e) {
                // A server failure is reported through createError; a network error only dismisses
                // the loading indicator.
                view.createError();
                Logger.d("创建小任务："+e);
            }

            @Override
            public void onError() {
                view.loadingDismiss();
            }
        });
    }

}
