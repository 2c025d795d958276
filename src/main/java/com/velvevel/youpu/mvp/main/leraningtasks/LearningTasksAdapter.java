/*
 * Binds learning-task rows in a RecyclerView. createLearningTasksViewHolder inflates the item
 * layout and adjusts its margins and text sizes once per holder. bindItem then casts each item to
 * a DoingListBean and has bindLearningTask fill that holder. Status picks the action text, its
 * colour, the grade background and the progress circles. Type and import type pick the head icon
 * and label, and status 3 or 4 also shows the score or a letter grade. Views are reused between
 * rows, so every field a bind may skip is cleared first.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.R;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.util.NumberFormatter;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LearningTasksAdapter extends BaseRecyclerAdapter{

    /**
     * Used to inflate item views and to resolve colour resource ids into colours when binding.
     */
    private final Context context;

    private final String enterTestText = "进入测试";
    private final String selfGradingText= "点我进入\n自己阅卷";
    private final String personalizedLearningText = "点我进入\n进行个性化学习";
    /**
     * A colour resource id, not a colour value; it is resolved through context only when the
     * action text colour is set.
     */
    private final int defaultColorRes = R.color.blue;

    public LearningTasksAdapter(Context context){
        this.context = context;
    }

    @Override
    protected List<LearningTasksAllBean.DoingListBean> getDataList() {
        return null;
    }

    @Override
    protected void bindItem(BaseRecyclerAdapter2.BaseViewHolder viewHolder, Object data, int position) {
        // The holder must come from createLearningTasksViewHolder and data must be a
        // DoingListBean; any other type fails here with a ClassCastException.
        bindLearningTask((LearningTasksViewHolder) viewHolder, (LearningTasksAllBean.DoingListBean) data, position);
    }

    protected void bindLearningTask(LearningTasksViewHolder holder, LearningTasksAllBean.DoingListBean doingListBean, int position) {

        holder.setPosition(position);

        holder.tv_item_learning_tasks_read_name.setText(doingListBean.getName());

        // Only types other than 6 write the date line. For type 6 the date view is left empty.
        holder.tv_item_learning_tasks_date.setText("");
        // Type 6 rows skip the block, so the date stays as the blank set just above.
        if(doingListBean.getType()!=6){

            // Start and finish strings are read as "yyyy-MM-dd HH:mm". Both are shown as "MM月dd日
            // HH:mm", and the end drops its date when it falls on the same day. The formatters are
            // built anew on each bind.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sdf_md = new SimpleDateFormat("MM月dd日 HH:mm");
            SimpleDateFormat sdf_HH= new SimpleDateFormat("HH:mm");

            try {
                // If either time is missing, no range is shown rather than half of one.
                if(doingListBean.getStarttime() != null && doingListBean.getFinishtime() != null) {
                    Date startDate = sdf.parse(doingListBean.getStarttime());
                    Date finishDate = sdf.parse(doingListBean.getFinishtime());

                    // Year, month and day of month must all match. For example, a 09:00 start and
                    // 10:30 finish on the same day print as "测试时间:MM月dd日 09:00 - 10:30". Any
                    // difference prints both ends with their dates.
                    if (startDate.getYear() == finishDate.getYear() && startDate.getMonth() == finishDate.getMonth()
                            && startDate.getDate() == finishDate.getDate()) {
                        holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s",
                                sdf_md.format(startDate), sdf_HH.format(finishDate)));

                    } else {
                        holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s",
                                sdf_md.format(startDate), sdf_md.format(finishDate)));
                    }
                }else{
                    holder.tv_item_learning_tasks_date.setText("");
                }
            } catch (ParseException e) {
                // If either string does not match the pattern, the raw start and finish strings
                // are shown unformatted in the same template.
                holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s",
                        doingListBean.getStarttime(), doingListBean.getFinishtime()));
            }
        }


        // The subject value is turned into a string by concatenation before being looked up as a
        // name.
        String subjectStr = SubjectUtils.getSubjectName(doingListBean.getSubject()+"");

        holder.tv_item_learning_tasks_subject.setText(subjectStr);


        // 阅卷老师图标
        if (doingListBean.getPiyueType() == 1){  // 自己阅卷
            holder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_self);
        }else if (doingListBean.getPiyueType() == 2){   // 老师阅卷
            holder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_teacher);
        }else {
            // The image is cleared for any other value, so a reused row does not keep the previous
            // row's grading icon.
            holder.iv_item_learning_tasks_read_over.setImageDrawable(null);
        }

        // These defaults match the entry-test look and are all overwritten by whichever status
        // case runs.
        int clickColorRes = defaultColorRes;
        int clickRes = R.drawable.item_lsarning_tasks_no_grade_bg;
        int testStateCircleRes = R.drawable.fragment_learning_task_progress_1;
        String clickStr = enterTestText;
        switch (doingListBean.getStatus()) {
            case 2: // 待评分
                clickRes = R.drawable.item_lsarning_tasks_no_grade_bg;
                testStateCircleRes = R.drawable.fragment_learning_task_progress_2;

                // Under self grading the student is asked to grade; any other grading value shows
                // a grey waiting message instead.
                if (doingListBean.getPiyueType() == 1) {  // 自己阅卷
                    clickStr = selfGradingText;
                    clickColorRes = defaultColorRes;
                }else{
                    clickStr = "老师正在阅卷...";
                    clickColorRes = R.color.gray;
                }

                break;
            case 3: // 已评分
                clickRes = R.drawable.item_lsarning_tasks_grade_bg;
                testStateCircleRes = R.drawable.fragment_learning_task_progress_3;
                // Only a present raise task makes the row an entry to personalized learning.
                // Without one, the row shows a grey analysing message.
                if (doingListBean.getRaiseTask() != null) {    // 有提分任务，进入个性化学习
                    clickStr = "点我进入\n进行个性化学习";
                    clickColorRes = defaultColorRes;
                }else{
                    clickStr = "小谱正在分析...";
                    clickColorRes = R.color.gray;
                }
                break;
            case 4: // 已完成

                if(doingListBean.getRaiseTask() != null){
                    // 计算提分幅度
                    int promoteScoreInt = (int)((doingListBean.getRaiseTask().getValidityRate() * 100) + 0.5);
                    clickStr = "提分幅度：" + promoteScoreInt + "%";
                }else{
                    // With no raise task, the label keeps its layout but shows no number.
                    clickStr = "提分幅度： %";
                }

                clickRes = R.drawable.item_lsarning_tasks_grade_bg;
                clickColorRes = R.color.blue;
                testStateCircleRes = R.drawable.fragment_learning_task_progress_4;

                break;
            // Status 1 and any value not handled above show the entry-test state.
            default: // 进入测试
                clickRes = R.drawable.item_lsarning_tasks_no_grade_bg;
                clickStr = enterTestText;
                clickColorRes = R.color.blue;
                testStateCircleRes = R.drawable.fragment_learning_task_progress_1;
                break;
        }

        holder.tv_item_learning_tasks_click.setText(clickStr);
        // getColor takes the resource id and returns the colour value that setTextColor needs.
        holder.tv_item_learning_tasks_click.setTextColor(context.getResources().getColor(clickColorRes));
        holder.iv_item_learning_tasks_grade.setImageResource(clickRes);
        holder.iv_item_learning_tasks.setImageResource(testStateCircleRes);


        int headIconRes = 0;
        String teacherStr = "";

        // Type 3 always shows the subtask icon and label, whatever the import type.
        switch(doingListBean.getType()){
            case 3:
                headIconRes = R.drawable.fragment_learning_task_subtask;
                teacherStr = "小任务";
                break;
            default:

                // A null import type is replaced with "" on the bean itself, because switching on
                // a null String throws. An empty value then falls to the default branch.
                if(doingListBean.getImportType() == null){
                    doingListBean.setImportType("");
                }

                switch(doingListBean.getImportType().trim()){
                    // Only "online" tasks show the creator's name as the label. Every other import
                    // type, including unknown ones, is labelled from the test type.
                    case "online":
                        headIconRes = R.drawable.fragment_learning_task_teacher;
                        teacherStr = doingListBean.getCreator();
                        break;
                    case "line":
                    case "scanning":
                    case "accurate":
                    default:
                        switch (doingListBean.getTestType()) {
                            case 1:
                                headIconRes = R.drawable.fragment_learning_task_week;
                                teacherStr = "平时作业";
                                break;
                            case 2:
                                headIconRes = R.drawable.fragment_learning_task_week;
                                teacherStr = "周测";
                                break;
                            case 3:
                                headIconRes = R.drawable.fragment_learning_task_week;
                                teacherStr = "月测";
                                break;
                            case 4:
                                headIconRes = R.drawable.fragment_learning_task_mid;
                                teacherStr = "期中考试";
                                break;
                            case 5:
                                headIconRes = R.drawable.fragment_learning_task_mid;
                                teacherStr = "期末考试";
                                break;
                            case 6:
                                headIconRes = R.drawable.fragment_learning_task_mid;
                                teacherStr = "模拟考试";
                                break;
                            default:
                                headIconRes = R.drawable.fragment_learning_task_week;
                                teacherStr = "其他";
                                break;
                        }
                        break;
                }

                break;
        }

        // An icon is set only when a branch chose one; with 0 the view keeps whatever image it
        // already had.
        if(headIconRes != 0){
            holder.roundiv_item_learningt_tasks_head_icon.setImageResource(headIconRes);
        }

        holder.tv_item_learning_tasks_teacher.setText(teacherStr);

        // Both score views are cleared first so a reused row without a score does not show the
        // last row's numbers.
        holder.tv_item_learning_tasks_total_grade.setText("");
        holder.tv_item_learning_tasks_grade.setText("");
        if(doingListBean.getStatus()==3||doingListBean.getStatus()==4){     // 已经完成或已经评分后才显示总分、分数
            // Types 2 and 3 show only a letter grade in the grade view, leaving the total empty.
            if(doingListBean.getType() == 2||doingListBean.getType() ==3) {// 显示 ABCD 等级
                String st = "";
                // The student score is truncated to an int, so 2.9 gives 2 and maps to "B". Only
                // 3, 2 and 1 map to A, B and C; every other value, including 4 and negatives,
                // shows "D".
                int level = (int)doingListBean.getStuScore();
                switch (level){
                    case 3:
                        st = "A";
                        break;
                    case 2:
                        st = "B";
                        break;
                    case 1:
                        st = "C";
                        break;
                    default:
                        st = "D";
                }

                holder.tv_item_learning_tasks_grade.setText(String.format("%1$s", st));

            }else{
                // Other types show the full score in the total view and the student's score in the
                // grade view, each passed through NumberFormatter.
                holder.tv_item_learning_tasks_total_grade.setText(String.format("%1$s", NumberFormatter.format(doingListBean.getScore())));
                holder.tv_item_learning_tasks_grade.setText(String.format("%1$s", NumberFormatter.format(doingListBean.getStuScore())));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed on, but the item layout does not depend on it.
        return createLearningTasksViewHolder(parent, viewType);
    }

    public LearningTasksViewHolder createLearningTasksViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds item views itself; attaching here as
        // well would fail when the view is added again.
        View learningTasksView = LayoutInflater.from(context).inflate(R.layout.item_fragment_learning_tasks_new, parent, false);

        LearningTasksViewHolder holder = new LearningTasksViewHolder(learningTasksView);

        // The margins, paddings and text sizes are applied once, when the holder is created, so
        // bindLearningTask only changes content and never layout.
        ViewUtils.setMargins(holder.rl_item_learning_tasks_top, 10, 10, 10, 0);
        ViewUtils.setLeftMargin(holder.roundiv_item_learningt_tasks_head_icon,35);
        ViewUtils.setLeftMargin(holder.tv_item_learning_tasks_teacher, 10);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_teacher, 3);
        ViewUtils.setMargins(holder.tv_item_learning_tasks_date, 10, 1, 0, 0);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_date, 9);
        ViewUtils.setLeftMargin(holder.iv_item_learning_tasks_read_over, 20);
        ViewUtils.setRightMargin(holder.tv_item_learning_tasks_subject, 5);
        ViewUtils.setPaddings(holder.tv_item_learning_tasks_subject, 6, 2, 6, 2);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_subject, 4);
        ViewUtils.setMargins(holder.tv_item_learning_tasks_read_name, 10, 3, 10, 1);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_read_name, 3);
        ViewUtils.setSize(holder.ll_item_learning_tasks_grade, -1, 50);
        ViewUtils.setTopMargin(holder.tv_item_learning_tasks_grade, 11);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_grade, 3);
        ViewUtils.setTopMargin(holder.tv_item_learning_tasks_total_grade, 30);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_total_grade, 4);

        ViewUtils.setTextSize(holder.tv_item_learning_tasks_click, 3);

        return holder;
    }

    class LearningTasksViewHolder extends BaseRecyclerAdapter2.BaseViewHolder{

        /**
         * 头像图标
         */
        @Bind(R.id.roundiv_item_learningt_tasks_head_icon)
        RoundImageView roundiv_item_learningt_tasks_head_icon;

        /**
         * 老师姓名或任务类型
         */
        @Bind(R.id.tv_item_learning_tasks_teacher)
        TextView tv_item_learning_tasks_teacher;

        /**
         * 时间
         */
        @Bind(R.id.tv_item_learning_tasks_date)
        TextView tv_item_learning_tasks_date;

        /**
         * 试卷的科目
         */
        @Bind(R.id.tv_item_learning_tasks_subject)
        TextView tv_item_learning_tasks_subject;

        /**
         * 试卷的名称 标题
         */
        @Bind(R.id.tv_item_learning_tasks_read_name)
        TextView tv_item_learning_tasks_read_name;

        /**
         * 分数区域
         */
        @Bind(R.id.ll_item_learning_tasks_grade)
        LinearLayout ll_item_learning_tasks_grade;

        /**
         * 最右上方标志 自己阅卷或老师阅卷
         */
        @Bind(R.id.iv_item_learning_tasks_read_over)
        ImageView iv_item_learning_tasks_read_over;

        /**
         * 点击、提分幅度 字样
         */
        @Bind(R.id.tv_item_learning_tasks_click)
        TextView tv_item_learning_tasks_click;

        /**
         * 进度的四个小圆
         */
        @Bind(R.id.iv_item_learning_tasks)
        ImageView iv_item_learning_tasks;

        /**
         * 分数区域背景
         */
        @Bind(R.id.iv_item_learning_tasks_grade)
        ImageView iv_item_learning_tasks_grade;

        /**
         * 等级
         */
        @Bind(R.id.tv_item_learning_tasks_grade)
        TextView tv_item_learning_tasks_grade;

        /**
         * 总分
         */
        @Bind(R.id.tv_item_learning_tasks_total_grade)
        TextView tv_item_learning_tasks_total_grade;

        /**
         * 上部分布局
         */
        @Bind(R.id.rl_item_learning_tasks_top)
        RelativeLayout rl_item_learning_tasks_top;



        /**
         * Only hands the item view to the base holder; this constructor sets no field itself.
         */
        public LearningTasksViewHolder(View itemView) {
            super(itemView);
        }
    }
}
