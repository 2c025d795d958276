/*
 * Shows a modal card for one score-improvement task, with a title image, three star images, counts
 * and a rate line, plus four action rows and a close row. The caller passes the task id, question
 * count, point list and a callback object into the constructor; the dialog keeps them unchanged
 * and hands them back when a row is tapped. onCreate inflates the layout, binds the views and then
 * resizes them, and that order is required because the resizing reads the bound fields. Every tap
 * on a bound row ends with the dialog dismissing itself.
 */
package com.velvevel.youpu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksHistoryListBean;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ViewUtils;

import java.util.ArrayList;

/**
 * Field names and Chinese labels pair each bound view with its role; the fields stay
 * package-visible so the binder in this package can write them.
 */
public class ImproveScoreTeaskDialog extends Dialog {
    /*
   * 提分任务
   * */
    @Bind(R.id.rl_diaolg_improve_tasks_close)
    RelativeLayout rl_diaolg_improve_tasks_close;//关闭
    @Bind(R.id.iv_diaolg_improve_tasks_titlet)
    ImageView iv_diaolg_improve_tasks_titlet;//标题图片
    @Bind(R.id.iv_diaolg_improve_tasks_star_1)
    ImageView iv_diaolg_improve_tasks_star_1;//题星

    @Bind(R.id.iv_diaolg_improve_tasks_star_2)
    ImageView iv_diaolg_improve_tasks_star_2;//题星
    @Bind(R.id.iv_diaolg_improve_tasks_star_3)
    ImageView iv_diaolg_improve_tasks_star_3;//题星
    @Bind(R.id.rl_diaolg_improve_tasks_starts)
    RelativeLayout rl_diaolg_improve_tasks_starts;//题星布局
    @Bind(R.id.tv_diaolg_improve_tasks_point_name)
    TextView tv_diaolg_improve_tasks_point_name;//知识点名称
    @Bind(R.id.tv_diaolg_improve_tasks_point_number)
    TextView tv_diaolg_improve_tasks_point_number;//相关结点
    @Bind(R.id.tv_diaolg_improve_tasks_quesion_number)
    TextView tv_diaolg_improve_tasks_quesion_number;//题数
    @Bind(R.id.tv_diaolg_improve_tasks_rate)
    TextView tv_diaolg_improve_tasks_rate;//正确率
    @Bind(R.id.iv_diaolg_improve_tasks_resource)
    ImageView iv_diaolg_improve_tasks_resource;//资源
    @Bind(R.id.tv_diaolg_improve_tasks_resource)
    TextView tv_diaolg_improve_tasks_resource;//资源
    @Bind(R.id.rl_diaolg_improve_tasks_resource)
    RelativeLayout rl_diaolg_improve_tasks_resource;//资源
    @Bind(R.id.iv_diaolg_improve_tasks_detail)
    ImageView iv_diaolg_improve_tasks_detail;//详解
    @Bind(R.id.tv_diaolg_improve_tasks_detail)
    TextView tv_diaolg_improve_tasks_detail;//详解
    @Bind(R.id.rl_diaolg_improve_tasks_detail)
    RelativeLayout rl_diaolg_improve_tasks_detail;//详解
    @Bind(R.id.iv_diaolg_improve_tasks_history)
    ImageView iv_diaolg_improve_tasks_history;//历史
    @Bind(R.id.tv_diaolg_improve_tasks_history)
    TextView tv_diaolg_improve_tasks_history;//历史
    @Bind(R.id.tl_diaolg_improve_tasks_history)
    RelativeLayout tl_diaolg_improve_tasks_history;//历史
    @Bind(R.id.iv_diaolg_improve_tasks_test)
    ImageView iv_diaolg_improve_tasks_test;//测试
    @Bind(R.id.tv_diaolg_improve_tasks_test)
    TextView tv_diaolg_improve_tasks_test;//测试
    @Bind(R.id.rl_diaolg_improve_tasks_test)
    RelativeLayout rl_diaolg_improve_tasks_test;//测试
    @Bind(R.id.ll_diaolg_improve_tasks_buttons)
    LinearLayout ll_diaolg_improve_tasks_buttons;//底部按钮
    @Bind(R.id.ll_diaolg_improve_tasks_content)
    LinearLayout ll_diaolg_improve_tasks_content;//中间内容布局



    /**
     * Values copied in from the constructor and passed back unchanged through the listener;
     * pointInfoList keeps the caller's list reference, so later changes the caller makes to that
     * list are what onTestClick receives.
     */
    private int questionCount;
    private ArrayList<LearningTasksHistoryListBean.PointinfoList> pointInfoList;
    private long taskId;
    private OnTaskActionListener listener;
    protected ImproveScoreTeaskDialog() {
        super(null);
    }

    /**
     * Stores the task data and callback only; no view exists yet, so nothing can be shown or sized
     * until the framework calls onCreate.
     */
    public ImproveScoreTeaskDialog(Context context, long taskId, int questionCount,
                                   ArrayList<LearningTasksHistoryListBean.PointinfoList> pointInfoList,
                                   OnTaskActionListener listener) {
        super(context);
        this.taskId = taskId;
        this.questionCount = questionCount;
        this.pointInfoList = pointInfoList;
        this.listener = listener;
    }


    /**
     * Callback for the four action rows; each method receives the taskId from the constructor, and
     * only the test action also gets the question count and the point list, which may be whatever
     * the caller passed, including null.
     */
    public interface OnTaskActionListener{
        void onResourceClick(long taskID);
        void onDetailClick(long taskID);
        void onHistoryClick(long taskID);
        void onTestClick(long taskID, int questionCount, ArrayList<LearningTasksHistoryListBean.PointinfoList> pointInfoList);

    }

    /**
     * setContentView must come before ButterKnife.bind, since binding searches the dialog's
     * current content for each id; initLayoutSizes must come after bind, because before it every
     * view field is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_improve_score_tasks);
        ButterKnife.bind(this);
        initLayoutSizes();
    }

    /**
     * Applies fixed sizes, paddings, margins, image scales and text sizes through ViewUtils so the
     * card's geometry is set in code rather than taken only from the layout file.
     */
    private void initLayoutSizes() {
        ViewUtils.setLayoutSize(ll_diaolg_improve_tasks_content,320,-1);
        ViewUtils.setLayoutSize(rl_diaolg_improve_tasks_close,50,50);
        ViewUtils.setPadding(rl_diaolg_improve_tasks_close,15,15,15,15);
        ViewUtils.scaleImage(iv_diaolg_improve_tasks_titlet,30);
        ViewUtils.setPadding(rl_diaolg_improve_tasks_starts,30,5,30,0);
        ViewUtils.scaleImage(iv_diaolg_improve_tasks_star_1,30);
        ViewUtils.setMargins(iv_diaolg_improve_tasks_star_1,0,8,5,0);
        ViewUtils.scaleImage(iv_diaolg_improve_tasks_star_2,30);
        ViewUtils.setTopMargin((View) iv_diaolg_improve_tasks_star_2,5);
        ViewUtils.setMargins(iv_diaolg_improve_tasks_star_3,5,8,0,0);
        ViewUtils.scaleImage(iv_diaolg_improve_tasks_star_3,30);
        ViewUtils.setTopMargin((View) tv_diaolg_improve_tasks_point_name,10);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_point_name,3);
        ViewUtils.setTopMargin((View) tv_diaolg_improve_tasks_point_number,5);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_point_number,3);
        ViewUtils.setTopMargin((View) tv_diaolg_improve_tasks_quesion_number,5);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_quesion_number,4);
        ViewUtils.setMargins(tv_diaolg_improve_tasks_rate,0,5,0,10);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_rate,4);
        ViewUtils.setLayoutSize(ll_diaolg_improve_tasks_buttons,-1,160);
        ViewUtils.scaleButtonImage(iv_diaolg_improve_tasks_resource,30);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_resource,3);
        ViewUtils.scaleButtonImage(iv_diaolg_improve_tasks_detail,30);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_detail,3);
        ViewUtils.scaleButtonImage(iv_diaolg_improve_tasks_history,30);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_history,3);
        ViewUtils.scaleButtonImage(iv_diaolg_improve_tasks_test,30);
        ViewUtils.setTextSize(tv_diaolg_improve_tasks_test,3);
    }
    /**
     * One handler for all five bound rows; the close row has no case, so a tap on it does nothing
     * but dismiss.
     */
    @OnClick({R.id.rl_diaolg_improve_tasks_test,R.id.rl_diaolg_improve_tasks_close,R.id.rl_diaolg_improve_tasks_resource,R.id.rl_diaolg_improve_tasks_detail,R.id.tl_diaolg_improve_tasks_history})
    public void onClick(View v) {
        // A missing listener is tolerated: the tap is logged and the dialog still closes, so the
        // user is never stuck with an unresponsive card.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.rl_diaolg_improve_tasks_resource:
                    listener.onResourceClick(taskId);
                    break;
                case R.id.rl_diaolg_improve_tasks_detail:
                    listener.onDetailClick(taskId);
                    break;
                case R.id.tl_diaolg_improve_tasks_history:
                    listener.onHistoryClick(taskId);
                    break;
                case R.id.rl_diaolg_improve_tasks_test:
                    listener.onTestClick(taskId,questionCount,pointInfoList);
                    break;
            }
        }else {
            Logger.d("mClickListener == null");
        }
        // Runs after every callback and on the close row, so the listener is invoked while the
        // dialog is still showing and the dialog is gone once onClick returns.
        dismiss();
    }
}
