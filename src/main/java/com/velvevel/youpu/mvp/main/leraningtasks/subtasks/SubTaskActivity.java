/*
 * Screen for creating a small task: the student picks a subject, then a chapter and section from
 * that subject's unit tree, then confirms. init builds one radio button for each subject offered
 * under the current subject type. Each selection resolves the user's textbook id, asks
 * SubTaskPresenter for that textbook's unit tree and shows the grade and subject name. The
 * presenter calls back into setAdapterData, createSuccess and createError. defaultSubjectId
 * (subject code) and selectedSubjectId (textbook id) are shared state that submitSubTask reads
 * when the title-bar confirm button is pressed.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.subtasks;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.adapter.SubTaskUnitTreeAdapter;
import com.velvevel.youpu.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.engine.impl.GradeHelperImpl;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.youpu.widget.CommonNewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:   创建小任务 弹框
 *  1、展示选学科弹框
 *  2、选择单元章节
 *  3、提交创建
 */
public class SubTaskActivity extends GenericActivity implements SubTaskContract.View{
    @Bind(R.id.ll_sub_tasks_top)
    LinearLayout ll_sub_tasks_top;
    @Bind(R.id.tv_sub_tasks_task_info)
    TextView tv_sub_tasks_task_info;
    @Bind(R.id.tv_sub_tasks_confirm)
    TextView tv_sub_tasks_confirm;
    @Bind(R.id.tv_sub_tasks_set_info)
    TextView tv_sub_tasks_set_info;
    @Bind(R.id.tv_sub_tasks_version)
    TextView tv_sub_tasks_version;
    @Bind(R.id.btn_sub_tasks_change)
    Button btn_sub_tasks_change;
    @Bind(R.id.ll_sub_tasks_content)
    LinearLayout ll_sub_tasks_content;
    @Bind(R.id.hsv_sub_tasks_subject)
    HorizontalScrollView hsv_sub_tasks_subject;
    @Bind(R.id.tv_sub_tasks_subject)
    TextView tv_sub_tasks_subject;
    @Bind(R.id.tv_sub_tasks_current_point)
    TextView tv_sub_tasks_current_point;
    @Bind(R.id.expandablelv_sub_tasks)
    ExpandableListView expandablelv_sub_tasks;
    @Bind(R.id.radioGroup_tasks_subject)
    RadioGroup radioGroup_tasks_subject;
    //默认选择的学科
    private int defaultSubjectId = -1;
    //所选学科对应的教材id
    private int selectedSubjectId = -1;
    /**
     * Name and subject-code pairs shown as radio buttons. The list is filled once in init.
     */
    private List<SubTaskModel.SubjectItem> subjects;
    /**
     * Rebuilt on every setAdapterData call and null until some subject resolves to a textbook.
     * submitSubTask reads the chosen chapter and section from it.
     */
    private SubTaskUnitTreeAdapter unitTreeAdapter;

    private SubTaskPresenter presenter;


    @Override
    protected void findViews() {
        setContentLayout(R.layout.popup_learning_task_sub_tasks);
    }

    @Override
    protected void init() {
        presenter = new SubTaskPresenter(this);
        subjects=new ArrayList<>();
        // In every branch the first item's id equals defaultSubjectId, e.g. type 2 starts with
        // 理科数学 9. Any other type leaves the list empty and the default at -1, so no button is
        // built and selectSubject loads nothing.
        switch (SubjectUtils.getSubjectType()){
            case 1:
                defaultSubjectId=1;
                subjects.add(new SubTaskModel.SubjectItem("数学",1));
                subjects.add(new SubTaskModel.SubjectItem("物理",2));
                subjects.add(new SubTaskModel.SubjectItem("化学",10));
                break;
            case 2:
                defaultSubjectId=9;
                subjects.add(new SubTaskModel.SubjectItem("理科数学",9));
                subjects.add(new SubTaskModel.SubjectItem("文科数学",8));
                subjects.add(new SubTaskModel.SubjectItem("物理",6));
                subjects.add(new SubTaskModel.SubjectItem("化学",7));
                break;
            case 3:
                defaultSubjectId=5;
                subjects.add(new SubTaskModel.SubjectItem("数学",5));
                break;

        }
        SubjectClickListener listener=new SubjectClickListener();
        for (SubTaskModel.SubjectItem item:subjects){
            // Each button carries its subject code as its tag, which SubjectClickListener reads
            // back as an int.
            RadioButton button = new RadioButton(mActivity);
            ViewUtils.setTextSize(button,3);
            button.setBackgroundResource(R.drawable.white_blue_stroke_btn_r2);
            button.setTextColor(mActivity.getResources().getColorStateList(R.color.btn_text_blue_white));
            button.setText(item.getName());
            button.setTag(item.getId());
            button.setOnClickListener(listener);
            // An empty BitmapDrawable replaces the radio indicator, so only the background and
            // text are drawn.
            button.setButtonDrawable(new BitmapDrawable());
            ViewUtils.setPadding(button, 8, 3, 8, 3);
            radioGroup_tasks_subject.addView(button);
            // The cast works only after addView, because RadioGroup assigns
            // RadioGroup.LayoutParams when the child is added; a fresh button has no layout params
            // before that.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) button.getLayoutParams();
            layoutParams.setMargins(ViewUtils.scale(5), 0, ViewUtils.scale(5),0);
            button.setLayoutParams(layoutParams);
        }
        // Checking the first button makes the visible choice match defaultSubjectId. setChecked
        // does not fire the click listener, so selectSubject is called explicitly below.
        if (radioGroup_tasks_subject.getChildAt(0) instanceof RadioButton){
            ((RadioButton)radioGroup_tasks_subject.getChildAt(0)).setChecked(true);
        }
        //只传了defaultSubjectId，没传selectedSubjectId
        selectSubject(defaultSubjectId);
    }

    @Override
    protected void initView() {
        // The right title button "确定" leads to rightRespond and from there to submitSubTask.
        setTitle(0, "小任务");
        setRight(0, "确定");
        ViewUtils.setPadding(ll_sub_tasks_top,10,10,10,10);
        ViewUtils.setTextSize(tv_sub_tasks_confirm,3);
        ViewUtils.setMargins(tv_sub_tasks_task_info,0,5,0,10);
        ViewUtils.setTextSize(tv_sub_tasks_confirm,2);
        ViewUtils.setTextSize(tv_sub_tasks_set_info,4);
        ViewUtils.setTextSize(tv_sub_tasks_version,4);
        ViewUtils.setTextSize(btn_sub_tasks_change,4);
        BaseActivity.ImageResizer.resize(btn_sub_tasks_change,35,17);
        ViewUtils.setTextSize(tv_sub_tasks_subject,3);
        ViewUtils.setMargins(tv_sub_tasks_subject,0,10,0,5);

        ViewUtils.setTextSize(tv_sub_tasks_current_point,3);
        ViewUtils.setHeight(tv_sub_tasks_current_point,10);

    }



    /**
     * Maps a subject code to the logged-in user's textbook: codes 1 and 5 use getMath, 2 and 6
     * getPhy, 3, 7 and 10 getChmnew, 4 and 9 getMas2, 8 getMas1, and 11 getEn. For example,
     * tapping 化学 under type 1 (tag 10) stores the getChmnew id in selectedSubjectId. A code with
     * no case, such as -1, leaves mid at -1, and nothing changes.
     */
    private void selectSubject(int subjectId) {
        String subjectName="";
        int mid=-1;
        switch (subjectId) {
            case 1://选择的是“数学”
            case 5://选择的是“数学”
                mid=AppGlobals.backupLoginUser.getUserinfo().getMath().getId();
                subjectName=AppGlobals.backupLoginUser.getUserinfo().getMath().getName();
                break;
            case 2://选择的是“物理”
            case 6://选择的是“物理”
                mid=AppGlobals.backupLoginUser.getUserinfo().getPhy().getId();
                subjectName=AppGlobals.backupLoginUser.getUserinfo().getPhy().getName();
                break;
            case 3://选择的是“化学”
            case 7:
            case 10:
                mid=AppGlobals.backupLoginUser.getUserinfo().getChmnew().getId();
                subjectName=AppGlobals.backupLoginUser.getUserinfo().getChmnew().getName();
                break;
            case 4://选择的是“理科数学”
            case 9:
                mid=AppGlobals.backupLoginUser.getUserinfo().getMas2().getId();
                subjectName=AppGlobals.backupLoginUser.getUserinfo().getMas2().getName();
                break;
            case 8://选择的是“文科数学”
                mid=AppGlobals.backupLoginUser.getUserinfo().getMas1().getId();
                subjectName=AppGlobals.backupLoginUser.getUserinfo().getMas1().getName();
                break;
            case 11://英语
                mid = AppGlobals.backupLoginUser.getUserinfo().getEn().getId();
                subjectName = AppGlobals.backupLoginUser.getUserinfo().getEn().getName();
                break;
        }
        //加载对应学科的单元标题树
        if (mid!=-1){
            selectedSubjectId = mid;
            // Clears the list with an adapter built on a null tree before the request, so the
            // previous subject's chapters are not shown while the new tree loads. A successful
            // loadUnitTree replaces it.
            setAdapterData(null);
            presenter.loadUnitTree(mid);

            GradeHelperImpl helper=new GradeHelperImpl();
            // AppGlobals.grade is kept as a String. A non-numeric value throws
            // NumberFormatException here.
            String gradeName=helper.getGradeName(Integer.parseInt(AppGlobals.grade));
            // The version label reads grade name, a space, then subject name.
            tv_sub_tasks_version.setText(gradeName+" "+subjectName+"   ");
        }
    }

    /**
     *    展示(UI)单元标题树
     * @param unitTree
     */
    @Override
    public void setAdapterData(UnitBeanTreeBean unitTree) {

        // A new adapter on each call means any earlier chapter and section selection is dropped.
        unitTreeAdapter = new SubTaskUnitTreeAdapter(mActivity, unitTree);
        expandablelv_sub_tasks.setAdapter(unitTreeAdapter);

    }

    @OnClick({R.id.btn_sub_tasks_change})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_sub_tasks_change:
                Intent intentSub = new Intent(mActivity, StudentInfoActivity.class);
                // Opens StudentInfoActivity through mActivity with request code 0.
                mActivity.startActivityForResult(intentSub, 0);
                break;
        }
    }

    @Override
    public void rightRespond() {
        submitSubTask();
    }

    /**
     *   提交创建一个小任务
     */
    private void submitSubTask() {
        // A null adapter means no subject has resolved to a textbook yet. An index of -1 means
        // nothing is picked at that level, and both the chapter index [0] and the section index
        // [1] must be set before creating.
        if (unitTreeAdapter!=null){
            int[] selectIndex = unitTreeAdapter.getSelectedIndex();
            if (selectIndex[0]==-1||selectIndex[1]==-1){
                ToastUtils.show(mActivity, "请选择当前学到的章节");
                loadingDismiss();
            }else {
                //选择的是哪个单元（章）？selectIndex[0]
                //选择的是哪个单元（章）下的哪个子单元（节）？selectIndex[1]
                presenter.createSubTask(selectIndex,defaultSubjectId,selectedSubjectId);
            }
        }else {
            ToastUtils.show(mActivity, "请选择学科");
            loadingDismiss();
        }
    }


    @Override
    public void setPresenter(SubTaskContract.Presenter presenter) {

    }


    @Override
    public void createSuccess() {
        loadingDismiss();
        showToast("创建成功");

        // Hands result code 1 back to the launching screen before closing.
        setResult(1);
        finish();
    }

    @Override
    public void createError() {
        loadingDismiss();
        // The presenter calls this for any server-side failure from createsmallhomework, and the
        // dialog text is the same for every such failure.
        CommonNewDialog.create(mActivity).setContent("贪多嚼不烂哦！\n请做完本学科已有的小任务再来吧")
                .setButtonLabels(null, "知道了")
                .setListener(new CommonNewDialog.ButtonListener() {
                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {

                    }
                }).show();
    }

    class SubjectClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The tag is the Integer set in init, unboxed here. selectSubject runs first, then
            // defaultSubjectId takes this code, which createSubTask later sends as the subject.
            int subjectId= (int) v.getTag();
            selectSubject(subjectId);
            defaultSubjectId=subjectId;
        }
    }
}
