/*
 * Shows a bottom sheet where the student picks the unit and section they have reached, then
 * creates a small homework task for them on the server. onClick routes taps: the background closes
 * the window, the change button opens the student info screen, and confirm runs submitHomework.
 * submitHomework reads the checked unit and section from the tree adapter, builds a Chinese task
 * name, posts it with the subject, grade, unit, subunit and material ids, and reports progress
 * through SubmitStateListener. dismiss plays slide and fade-out animations before the window
 * really closes.
 */
package com.velvevel.youpu.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.adapter.SubTaskUnitTreeAdapter;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.LearningTasks.UnitBeanTreeBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.youpu.util.ChineseNumberUtil;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.util.ToastUtils;

public class LearningTaskSubTaskPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * A tap on this background view closes the window, and it fades out during dismiss.
     */
    private View bgView;

    private Activity activity;

    /**
     * Its units list is indexed by the adapter's checked indexes and supplies the chapter number,
     * the unit name, and the unit and subunit ids for the request.
     */
    private UnitBeanTreeBean unitTree;
    private int subjectId;

    @Bind(R.id.btn_sub_tasks_change)
    Button btn_sub_tasks_change;
    @Bind(R.id.hsv_sub_tasks_subject)
    HorizontalScrollView hsv_sub_tasks_subject;
    @Bind(R.id.ll_sub_tasks_content)
    LinearLayout ll_sub_tasks_content;
    @Bind(R.id.ll_sub_tasks_top)
    LinearLayout ll_sub_tasks_top;
    @Bind(R.id.radioGroup_tasks_subject)
    RadioGroup radioGroup_tasks_subject;
    @Bind(R.id.tv_sub_tasks_confirm)
    TextView tv_sub_tasks_confirm;
    @Bind(R.id.tv_sub_tasks_current_point)
    TextView tv_sub_tasks_current_point;
    @Bind(R.id.tv_sub_tasks_set_info)
    TextView tv_sub_tasks_set_info;
    @Bind(R.id.tv_sub_tasks_task_info)
    TextView tv_sub_tasks_task_info;
    @Bind(R.id.tv_sub_tasks_subject)
    TextView tv_sub_tasks_subject;
    @Bind(R.id.tv_sub_tasks_version)
    TextView tv_sub_tasks_version;
    @Bind(R.id.expandablelv_sub_tasks)
    ExpandableListView expandablelv_sub_tasks;

    /**
     * Sent as the material parameter of the create request.
     */
    private int materialId;
    /**
     * When this is null, confirm reports that no subject is chosen instead of submitting.
     */
    private SubTaskUnitTreeAdapter adapter;
    /**
     * Host callbacks that submitHomework calls directly, so this must be set before confirm is
     * tapped.
     */
    private SubmitStateListener listener;

    @Override
    public void onClick(View v) {
        if (v == bgView) {
            dismiss();
        } else {
            switch (v.getId()) {
                case R.id.tv_sub_tasks_confirm:
                    submitHomework();
                    break;
                // The info screen is started with request code 0, so the host activity's result
                // handling sees that code, and the popup closes at once rather than waiting for
                // the result.
                case R.id.btn_sub_tasks_change:
                    Intent intent = new Intent(activity, StudentInfoActivity.class);
                    activity.startActivityForResult(intent, 0);

                    dismiss();
                    break;
            }
        }
    }

    /**
     * The real PopupWindow.dismiss is delayed by 300 ms so both out animations can play while the
     * content is still on screen; closing at once would remove the views before they animate.
     */
    @Override
    public void dismiss() {
        ll_sub_tasks_content.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.poput_window_buttom_out));
        bgView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_window_bg_alpha_out));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LearningTaskSubTaskPopupWindow.super.dismiss();
            }
        }, 300);
    }

    /**
     * Host hooks around task creation: showLoading and hideLoading bracket each submission, and
     * onTaskCreated runs only after the server reports success.
     */
    public interface SubmitStateListener {
        void showLoading();
        void hideLoading();
        void onTaskCreated();
    }


    /**
     * When the adapter is missing or no unit and section are checked, only a toast appears, and
     * the loading indicator shown first is hidden again.
     */
    private void submitHomework() {
        listener.showLoading();
        if (adapter != null) {
            // Index 0 is the unit position in unitTree's units and index 1 is the section position
            // in that unit's subunit list; -1 in either means nothing is checked.
            int[] choosenIndex = adapter.getCheckedIndexes();
            if (choosenIndex[0] == -1 || choosenIndex[1] == -1) {
                ToastUtils.show(activity, "请选择当前学到的章节");
                listener.hideLoading();
            } else {

                StringBuffer stringBuffer = new StringBuffer();
                // An empty AppGlobals.phase counts as 0. 3 to 5 give 高中, 6 and 7 give 小学,
                // and any other value gives 初中.
                switch (AppGlobals.phase == null || AppGlobals.phase.isEmpty() ? 0 : Integer.parseInt(AppGlobals.phase)){
                    default:
                        stringBuffer.append("初中");
                        break;
                    case 3:
                    case 4:
                    case 5:
                        stringBuffer.append("高中");
                        break;
                    case 6:
                    case 7:
                        stringBuffer.append("小学");
                        break;
                }
                // Example: with checked indexes {1, 2}, the name gets units[1]'s chapter in
                // Chinese numerals between 第 and 章, then units[1]'s name, then 第, toChinese(3) and
                // 节, because sections are shown one-based while the index is zero-based.
                stringBuffer.append(SubjectUtils.getSubjectName(subjectId))
                        .append("第" + ChineseNumberUtil.toChinese(unitTree.getUnits().get(choosenIndex[0]).getChapter()) + "章")
                        .append(unitTree.getUnits().get(choosenIndex[0]).getName())
                        .append("第" + ChineseNumberUtil.toChinese(choosenIndex[1]+1) + "节");

                listener.showLoading();
                // The unit and subunit ids come from the same checked indexes as the name, so both
                // describe the same section; grade is read from AppGlobals.backupLoginUser.
                RetrofitBuilder.build()
                        .addParam("subject", subjectId+"")
                        .addParam("homeworkname", stringBuffer.toString())
                        .addParam("grade", AppGlobals.backupLoginUser.getUserinfo().getGrade()+"")
                        .addParam("unit", unitTree.getUnits().get(choosenIndex[0]).getId()+"")
                        .addParam("subunit", unitTree.getUnits().get(choosenIndex[0]).getSubuintList().get(choosenIndex[1]).getId()+"")
                        .addParam("material", materialId +"")
                        .post("/detector/api/submit/v4/createsmallhomework", new HttpCallbacks.ResultCallback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // The window closes, loading ends and a success toast shows, and
                                // onTaskCreated is called last.
                                dismiss();
                                listener.hideLoading();
                                ToastUtils.show(activity, "创建成功");
                                listener.onTaskCreated();
                            }

                            @Override
                            public void onFailure(String s) {
                                // Any failure message from the server gets the same dialog, which
                                // says to finish the subject's existing small tasks first; the
                                // message itself only goes to the debug log, and both dialog
                                // button handlers are empty.
                                dismiss();
                                listener.hideLoading();

                                CommonNewDialog commonNewDialog = CommonNewDialog.create(activity).setContent("贪多嚼不烂哦！\n请做完本学科已有的小任务再来吧").setButtonLabels(null, "知道了").setListener(new CommonNewDialog.ButtonListener() {
                                    @Override
                                    public void onClickLeftButton() {

                                    }

                                    @Override
                                    public void onClickRightButton() {

                                    }
                                });
                                commonNewDialog.show();
                                Logger.debug("创建小任务："+s);
                            }

                            @Override
                            public void onError() {
                                // On error only the loading indicator is hidden, and the window
                                // stays open.
                                listener.hideLoading();
                            }
                        });
            }
        } else {
            ToastUtils.show(activity, "请选择学科");
            listener.hideLoading();
        }
    }

}
