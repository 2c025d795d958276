/*
 * Binds each learning-task history record into one list row: name, test-time range, subject,
 * marking badge, a status label with its colour and progress icon, a task-kind label and icon, and
 * either a score or a letter grade. Because RecyclerView reuses holders across rows, bindHolder
 * sets or clears each view it touches on every call, so no row keeps another row's values. View
 * sizes, margins and text sizes are applied once per holder in onCreateViewHolder through
 * ViewUtils, while bindHolder sets only content. Colours are kept as resource ids and resolved
 * through the Context at bind time.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.content.Context;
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

public class LearningTasksHistoryAdapter extends BaseRecyclerAdapter<LearningTasksAllBean.DoingListBean, LearningTasksHistoryAdapter.LearningTasksViewHolder> {
    /**
     * Used both to inflate rows and to resolve colour resource ids into colour values.
     */
    private final Context context;
    private final String notTestedLabel = "未测试";
    private final String enterReviewLabel = "点我进入\n自己阅卷";
    private final String viewLabel = "点击查看";
    /**
     * Holds a colour resource id, not a colour value; it is resolved with
     * context.getResources().getColor when a row is bound.
     */
    private final int grayColor = R.color.gray;

    public LearningTasksHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<LearningTasksAllBean.DoingListBean> getDataList() {
        return null;
    }

    @Override
    protected void bindHolder(LearningTasksViewHolder holder, LearningTasksAllBean.DoingListBean item, int position) {
        holder.setPosition(position);
        LearningTasksAllBean.DoingListBean doingListBean = item;
        holder.tv_item_learning_tasks_read_name.setText(doingListBean.getName());
        // Type 6 rows skip the date block entirely, so their date text is cleared here.
        holder.tv_item_learning_tasks_date.setText("");
        // Only rows whose type is not 6 get a time range; type 6 keeps the empty text set just
        // above.
        if (doingListBean.getType() != 6) {
            // Start and finish times are parsed with the full pattern and shown with the shorter
            // month-day and hour-minute patterns.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日 HH:mm");
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
            try {
                // A time range appears only if both times are present; if either is null, the date
                // text stays empty.
                if (doingListBean.getStarttime() != null && doingListBean.getFinishtime() != null) {
                    Date fromDate = format.parse(doingListBean.getStarttime());
                    Date toDate = format.parse(doingListBean.getFinishtime());
                    // Compares the year, month and day of the month of the two parsed dates. A
                    // test from 08:00 to 09:30 on one day shows its day once and ends with "-
                    // 09:30"; a test that crosses midnight shows the month and day on both ends.
                    if (fromDate.getYear() == toDate.getYear() && fromDate.getMonth() == toDate.getMonth() && fromDate.getDate() == toDate.getDate()) {
                        holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", format1.format(fromDate), format2.format(toDate)));
                    } else {
                        holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", format1.format(fromDate), format1.format(toDate)));
                    }
                } else {
                    holder.tv_item_learning_tasks_date.setText("");
                }
            } catch (ParseException e) {
                // If either string does not match yyyy-MM-dd HH:mm, both raw strings are shown
                // unchanged rather than leaving the row blank.
                holder.tv_item_learning_tasks_date.setText(String.format("测试时间:%1$s - %2$s", doingListBean.getStarttime(), doingListBean.getFinishtime()));
            }
        }

        // The numeric subject code is turned into a string before SubjectUtils maps it to a
        // display name.
        String subjectString = SubjectUtils.getSubjectName(doingListBean.getSubject() + "");
        holder.tv_item_learning_tasks_subject.setText(subjectString);

        //判断是否已阅卷
        if (doingListBean.getPiyueType() == 1) {
            holder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_self);
        } else if (doingListBean.getPiyueType() == 2) {
            holder.iv_item_learning_tasks_read_over.setImageResource(R.drawable.learning_tasks_read_over_teacher);
        } else {
            // Any piyueType other than 1 or 2 clears the badge, so a recycled row does not keep a
            // previous row's badge.
            holder.iv_item_learning_tasks_read_over.setImageDrawable(null);
        }

        String viewLabelTemp;
        // Defaults are blue text and the graded background; each status case below overrides only
        // what differs.
        int mipmapId = 0;
        int colorSource = R.color.blue;
        int backgroundColor = R.drawable.item_lsarning_tasks_grade_bg;
        // Status 2 waits for marking, status 3 shows a link or an analysing note depending on
        // raiseTask, status 4 shows the score gain, and every other status counts as not tested.
        // Statuses 2 and default switch to the ungraded background.
        switch (doingListBean.getStatus()) {
            case 2:
                // piyueType 1 means the student can mark the paper themselves, so the label
                // invites that in blue; otherwise a grey waiting note is shown.
                if (doingListBean.getPiyueType() == 1) {//老师未阅卷&&自己可以阅卷
                    viewLabelTemp = this.enterReviewLabel;
                } else {
                    viewLabelTemp = "老师正在阅卷...";
                    colorSource = this.grayColor;
                }
                backgroundColor = R.drawable.item_lsarning_tasks_no_grade_bg;
                mipmapId = R.drawable.fragment_learning_task_progress_2;
                break;
            case 3:
                if (doingListBean.getRaiseTask() != null) {
                    viewLabelTemp = this.viewLabel;
                    mipmapId = R.drawable.fragment_learning_task_progress_3;
                } else {
                    viewLabelTemp = "小谱正在分析...";
                    colorSource = this.grayColor;
                    mipmapId = R.drawable.fragment_learning_task_progress_3;
                }
                break;
            case 4:
                if (doingListBean.getRaiseTask() != null) {
                    // Adding 0.5 before the int cast rounds the rate: a validityRate of 0.456
                    // gives 45.6 + 0.5 = 46.1, shown as "46%".
                    viewLabelTemp = "提分幅度：" + (int) (doingListBean.getRaiseTask().getValidityRate() * 100.0 + 0.5) + "%";
                    mipmapId = R.drawable.fragment_learning_task_progress_4;
                } else {
                    // Without a raiseTask, the label keeps the prefix and percent sign but shows
                    // no number.
                    viewLabelTemp = "提分幅度： " + "%";
                    mipmapId = R.drawable.fragment_learning_task_progress_4;
                }
                colorSource = R.color.blue;
                break;
            default:
                viewLabelTemp = this.notTestedLabel;
                colorSource = this.grayColor;
                mipmapId = R.drawable.fragment_learning_task_progress_1;
                backgroundColor = R.drawable.item_lsarning_tasks_no_grade_bg;
        }
        holder.tv_item_learning_tasks_click.setText(viewLabelTemp);
        holder.tv_item_learning_tasks_click.setTextColor(context.getResources().getColor(colorSource));
        holder.iv_item_learning_tasks_grade.setImageResource(backgroundColor);
        holder.iv_item_learning_tasks.setImageResource(mipmapId);

        int typeId = 0;
        String typeFormat = "";
        // Type 3 is always shown as a small task. All other types pick their label and icon from
        // importType, and then from testType.
        switch (doingListBean.getType()) {
            case 3:
                typeFormat = "小任务";
                typeId = R.drawable.fragment_learning_task_subtask;
                break;
            default:
                // A null importType is replaced with an empty string on the bean itself, so trim()
                // below cannot throw; the bean keeps that empty value afterwards.
                if (doingListBean.getImportType() == null) {
                    doingListBean.setImportType("");
                }
                switch (doingListBean.getImportType().trim()) {
                    case "online":
                        // Online imports show the creator's name with the teacher icon instead of
                        // a test-kind label.
                        typeFormat = doingListBean.getCreator();
                        typeId = R.drawable.fragment_learning_task_teacher;
                        break;
                    // These import types, like any unknown value, fall through to the testType
                    // mapping: types 1 to 3 use the week icon, 4 to 6 the mid icon, and anything
                    // else is labelled as other.
                    case "line":
                    case "accurate":
                    case "scanning":
                    default:
                        switch (doingListBean.getTestType()) {
                            case 1:
                                typeFormat = "平时作业";
                                typeId = R.drawable.fragment_learning_task_week;
                                break;
                            case 2:
                                typeFormat = "周测";
                                typeId = R.drawable.fragment_learning_task_week;
                                break;
                            case 3:
                                typeFormat = "月测";
                                typeId = R.drawable.fragment_learning_task_week;
                                break;
                            case 4:
                                typeFormat = "期中考试";
                                typeId = R.drawable.fragment_learning_task_mid;
                                break;
                            case 5:
                                typeFormat = "期末考试";
                                typeId = R.drawable.fragment_learning_task_mid;
                                break;
                            case 6:
                                typeFormat = "模拟考试";
                                typeId = R.drawable.fragment_learning_task_mid;
                                break;
                            default:
                                typeId = R.drawable.fragment_learning_task_week;
                                typeFormat = "其他";
                                break;
                        }
                        break;
                }
                break;
        }
        if (typeId != 0)
            holder.roundiv_item_learningt_tasks_head_icon.setImageResource(typeId);
        holder.tv_item_learning_tasks_teacher.setText(typeFormat);

        // Both grade views are cleared first, because only statuses 3 and 4 fill them and a
        // recycled row could otherwise show stale grades.
        holder.tv_item_learning_tasks_total_grade.setText("");
        holder.tv_item_learning_tasks_grade.setText("");
        if (doingListBean.getStatus() == 3 || doingListBean.getStatus() == 4) {
            // Types 2 and 3 show a letter grade built from stuScore; all other types show the
            // total score and the student's score.
            if (doingListBean.getType() == 2 || doingListBean.getType() == 3) {
                String levelStr = "";
                // The cast truncates, so a stuScore of 2.9 gives 2, which is shown as B; 0,
                // negatives and anything of 4 or more give D.
                switch ((int) doingListBean.getStuScore()) {
                    case 1:
                        levelStr = "C";
                        break;
                    case 2:
                        levelStr = "B";
                        break;
                    case 3:
                        levelStr = "A";
                        break;
                    default:
                        levelStr = "D";
                        break;
                }
                holder.tv_item_learning_tasks_grade.setText(String.format("%1$s", levelStr));
            } else {
                holder.tv_item_learning_tasks_total_grade.setText(String.format("%1$s", NumberFormatter.format(doingListBean.getScore())));
                holder.tv_item_learning_tasks_grade.setText(String.format("%1$s", NumberFormatter.format(doingListBean.getStuScore())));
            }
        }
    }

    @Override
    public LearningTasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        LearningTasksViewHolder holder = new LearningTasksViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_learning_tasks_new, parent, false));
        // These sizes are set once per created holder and are not repeated on each bind.
        ViewUtils.setMargins(holder.rl_item_learning_tasks_top,10, 10, 10, 0);
        ViewUtils.setSquareSize(holder.roundiv_item_learningt_tasks_head_icon, 35);
        ViewUtils.setSquareSize(holder.tv_item_learning_tasks_teacher, 10);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_teacher, 3);
        ViewUtils.setMargins(holder.tv_item_learning_tasks_date, 10, 1, 0, 0);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_date, 9);
        ViewUtils.setSquareSize(holder.iv_item_learning_tasks_read_over, 20);
        ViewUtils.setLeftMargin(holder.tv_item_learning_tasks_subject, 5);
        ViewUtils.setPadding(holder.tv_item_learning_tasks_subject, 6, 2, 6, 2);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_subject, 4);
        ViewUtils.setMargins(holder.tv_item_learning_tasks_read_name, 10, 3, 10, 1);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_read_name, 3);
        ViewUtils.setLayoutSize(holder.ll_item_learning_tasks_grade, -1, 50);
        ViewUtils.setWidth(holder.tv_item_learning_tasks_grade, 13);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_grade, 3);
        ViewUtils.setWidth(holder.tv_item_learning_tasks_total_grade,32);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_total_grade,4);
        ViewUtils.setTextSize(holder.tv_item_learning_tasks_click,3);
        return holder;
    }

    /**
     * Its fields are annotated with ids from the item_fragment_learning_tasks_new layout inflated
     * in onCreateViewHolder.
     */
    class LearningTasksViewHolder extends BaseRecyclerAdapter2.BaseViewHolder {
        @Bind(R.id.rl_item_learning_tasks_top)
        RelativeLayout rl_item_learning_tasks_top;
        @Bind(R.id.roundiv_item_learningt_tasks_head_icon)
        RoundImageView roundiv_item_learningt_tasks_head_icon;
        @Bind(R.id.iv_item_learning_tasks_read_over)
        ImageView iv_item_learning_tasks_read_over;
        @Bind(R.id.tv_item_learning_tasks_teacher)
        TextView tv_item_learning_tasks_teacher;
        @Bind(R.id.tv_item_learning_tasks_subject)
        TextView tv_item_learning_tasks_subject;
        @Bind(R.id.iv_item_learning_tasks_grade)
        ImageView iv_item_learning_tasks_grade;
        @Bind(R.id.tv_item_learning_tasks_date)
        TextView tv_item_learning_tasks_date;
        @Bind(R.id.tv_item_learning_tasks_read_name)
        TextView tv_item_learning_tasks_read_name;
        @Bind(R.id.ll_item_learning_tasks_grade)
        LinearLayout ll_item_learning_tasks_grade;
        @Bind(R.id.tv_item_learning_tasks_grade)
        TextView tv_item_learning_tasks_grade;
        @Bind(R.id.tv_item_learning_tasks_total_grade)
        TextView tv_item_learning_tasks_total_grade;
        @Bind(R.id.tv_item_learning_tasks_click)
        TextView tv_item_learning_tasks_click;
        @Bind(R.id.iv_item_learning_tasks)
        ImageView iv_item_learning_tasks;

        public LearningTasksViewHolder(View view) {
            super(view);
        }
    }
}
