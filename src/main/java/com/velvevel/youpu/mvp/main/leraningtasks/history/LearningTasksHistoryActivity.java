/*
 * Lists past tasks filtered by subject, test type, year and month. init builds the subject and
 * month choices and starts the presenter, and initView creates their popups. The type and year
 * popups only appear once setMonthData builds them from the bean it receives, which is why onClick
 * checks them for null. Each selection listener stores its value and reloads only when the value
 * changes. setFilterData removes tasks whose test type differs from the chosen type, and
 * setTasksData then shows the rest in a new adapter or shows an empty dialog.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean.DoingListBean;
import com.velvevel.youpu.bean.LearningTasksHistoryBean;
import com.velvevel.youpu.mvp.main.leraningtasks.history.HistoryRemoteModel.HistoryFilter;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoContract;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.velvevel.youpu.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 历史任务Activity
 */

public class LearningTasksHistoryActivity extends GenericActivity implements LearningTasksHistoryContract.HistoryView {

    @Bind(R.id.tv_tasks_history_month)
    TextView tv_tasks_history_month;
    @Bind(R.id.rv_tasks_history)
    RecyclerView rv_tasks_history;
    @Bind(R.id.tv_tasks_history_subject)
    TextView tv_tasks_history_subject;
    @Bind(R.id.tv_tasks_history_type)
    TextView tv_tasks_history_type;
    @Bind(R.id.tv_tasks_history_years)
    TextView tv_tasks_history_years;
    @Bind(R.id.ll_tasks_history)
    LinearLayout ll_tasks_history;
    @Bind(R.id.rv_tasks_history_no_data)
    TextView rv_tasks_history_no_data;
    /**
     * 过滤数据集合
     **/
    private ArrayList<HistoryFilter> monthList;
    /**
     * Holds one entry per year taken from the month strings in setMonthData.
     */
    private ArrayList<HistoryFilter> yearList;
    /**
     * 选中时间
     **/
    private String selectedMonth = "1";
    /**
     * The starting year, replaced in setMonthData when the latest entry's month matches one of the
     * months.
     */
    private String selectedYear = "2017";
    /**
     * The month and subject popups are built in initView, and the year and type popups in
     * setMonthData.
     */
    private LearningTasksHistoryPopup monthPopup;
    private LearningTasksHistoryPopup yearPopup;
    private LearningTasksHistoryPopup subjectPopup;
    private LearningTasksHistoryPopup typePopup;
    private ArrayList<HistoryFilter> subjectList;
    /**
     * The starting "0" is not among the numbers that init gives subjectList, so the first pick of
     * any subject triggers a reload.
     */
    private String selectedSubject = "0";
    /**
     * An empty type turns off the type filter in setFilterData.
     */
    private String selectedType = "";
    private ArrayList<HistoryFilter> typeList;

    private LearningTasksHistoryContract.HistoryPresenter presenter;

    /**
     * Ignores the presenter it is given; the one this screen uses is created in init.
     */
    @Override
    public void setPresenter(StudentInfoContract.StudentInfoPresenter presenter) {

    }

    @Override
    protected void findViews() {
        setContentLayout(R.layout.activity_history_learning_tasks);
    }

    @Override
    protected void init() {
        // The presenter gets this activity as its view before start runs.
        presenter = new LearningTasksHistoryPresenter(this);
        presenter.start();
        //科目
        subjectList = new ArrayList<>();
        // The subject set depends on the subject type. Type 2 splits math into arts and science
        // plus physics and chemistry, type 3 offers math alone, and any other type offers four
        // subjects.
        switch (SubjectUtils.getSubjectType()) {
            //文理分科
            case 2:
                subjectList.add(new HistoryFilter("文科数学", 8));
                subjectList.add(new HistoryFilter("理科数学", 9));
                subjectList.add(new HistoryFilter("物理", 2));
                subjectList.add(new HistoryFilter("化学", 10));
                break;
            case 3:
                subjectList.add(new HistoryFilter("数学", 1));
                break;
            default:
                subjectList.add(new HistoryFilter("数学", 1));
                subjectList.add(new HistoryFilter("物理", 2));
                subjectList.add(new HistoryFilter("化学", 10));
                subjectList.add(new HistoryFilter("英语", 11));
                break;
        }
        //时间
        monthList = new ArrayList<>();
        monthList.add(new HistoryFilter("一月", 1));
        monthList.add(new HistoryFilter("二月", 2));
        monthList.add(new HistoryFilter("三月", 3));
        monthList.add(new HistoryFilter("四月", 4));
        monthList.add(new HistoryFilter("五月", 5));
        monthList.add(new HistoryFilter("六月", 6));
        monthList.add(new HistoryFilter("七月", 7));
        monthList.add(new HistoryFilter("八月", 8));
        monthList.add(new HistoryFilter("九月", 9));
        monthList.add(new HistoryFilter("十月", 10));
        monthList.add(new HistoryFilter("十一月", 11));
        monthList.add(new HistoryFilter("十二月", 12));

        // Sets the same starting month and year as the field initialisers.
        selectedMonth = 1 + "";
        selectedYear = 2017 + "";
    }

    @Override
    protected void initView() {
        setTitle(0, "历史任务");
        BaseActivity.resizer.resizeView(ll_tasks_history, -1, 40);
        // Draws a one-unit scaled light grey divider between rows.
        rv_tasks_history.addItemDecoration(new DividerDecoration(mActivity, 0, BaseActivity.resizer.scale(1), getResources().getColor(R.color.light_grey)));
        rv_tasks_history.setLayoutManager(new LinearLayoutManager(mActivity));

        //初始化学科筛选
        subjectPopup = new LearningTasksHistoryPopup(mActivity, subjectList, new SubjectSelectListener(), tv_tasks_history_subject, false);
        //初始化月份筛选
        monthPopup = new LearningTasksHistoryPopup(mActivity, monthList, new MonthSelectListener(), tv_tasks_history_month, true);
        //展开按钮
        BaseActivity.resizer.setTextSize(tv_tasks_history_subject, 3);
        BaseActivity.resizer.setTextSize(tv_tasks_history_type, 3);
        BaseActivity.resizer.setTextSize(tv_tasks_history_years, 3);
        BaseActivity.resizer.setTextSize(tv_tasks_history_month, 3);
    }

    /**
     * 月份data
     */
    @Override
    public void setMonthData(LearningTasksHistoryBean bean) {
        // Each call rebuilds the type choices, one per condition, with the condition's name as the
        // label and its test type as the value.
        typeList = new ArrayList<>();
        for (LearningTasksHistoryBean.ConditionListBean info : bean.getConditionList()) {
            typeList.add(new HistoryFilter(info.getName(), info.getTestType()));
        }
        typePopup = new LearningTasksHistoryPopup(mActivity, typeList, new TypeSelectListener(), tv_tasks_history_type, false);
        yearList = new ArrayList<>();
        //解析时间，得到年
        for (String date : bean.getMonthArray()) {
            try {
                String y_ = date.split("-")[0];
                HistoryFilter f = new HistoryFilter(y_ + "年", y_);
                // Adds a year only once, as far as HistoryFilter equality matches the repeated
                // entries.
                if (!yearList.contains(f)) {
                    yearList.add(f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        yearPopup = new LearningTasksHistoryPopup(mActivity, yearList, new YearSelectListener(), tv_tasks_history_years, true);
        // Falls back to the first month when the latest entry matches no month below.
        selectedMonth = monthList.get(0).getValue();
        tv_tasks_history_month.setText(monthList.get(0).getName());
        //传递进来的时间要最新的时间（拿最后一个时间显示）
        String latestDate = "";
        for (int i = 0; i < monthList.size(); i++) {
            HistoryFilter fil = monthList.get(i);
            try {
                // Takes the last entry in the array as the latest. An empty array makes this line
                // throw in every pass, and the catch leaves the fallback in place.
                latestDate = bean.getMonthArray().get(bean.getMonthArray().size() - 1);
                String m_ = latestDate.split("-")[1];
                // The month part must equal the month value's text exactly, or no month is picked.
                if (fil.getValue().equals(m_)) {
                    selectedMonth = fil.getValue();
                    // The year goes with the month, so later filters ask for the latest year.
                    selectedYear = latestDate.split("-")[0];
                    tv_tasks_history_month.setText(fil.getName());
                    // Keeps the popup's highlighted row in step with the month shown.
                    monthPopup.setSelectedIndex(i);
                    break;
                }
            } catch (Exception e) {

            }

        }

        if (yearList.size() > 0) {
            // The label shows the first year collected, in the array's order.
            tv_tasks_history_years.setText(yearList.get(0).getName());
        }
    }

    /**
     * 任务data
     */
    @Override
    public void setTasksData(List<DoingListBean> doingListBeanList) {
        // A non-null empty list still gets an adapter with no rows; only a null list shows the
        // dialog.
        if (doingListBeanList != null) {
            LearningTasksHistoryAdapter adapter = new LearningTasksHistoryAdapter(mActivity);
            if (doingListBeanList != null) adapter.setData(doingListBeanList);
            rv_tasks_history.setAdapter(adapter);
            // The listener gets the same list as the adapter, so a tapped position maps to the
            // matching task.
            adapter.setOnItemClickListener(new LearningTasksHistoryItemClickListener(mActivity, doingListBeanList));
        } else {
            // Offers only a right "返回" button, which closes this screen.
            CommonNewDialog.create(mActivity).setContent("暂无历史任务").setButtonLabels("", "返回").setListener(new CommonNewDialog.ButtonListener() {
                @Override
                public void onClickLeftButton() {

                }

                @Override
                public void onClickRightButton() {
                    finish();
                }
            }).show();
        }
    }

    @OnClick({R.id.tv_tasks_history_subject, R.id.tv_tasks_history_type, R.id.tv_tasks_history_years, R.id.tv_tasks_history_month})
    @Override
    public void onClick(View v) {
        // The subject and month popups exist from initView on, and the type and year popups are
        // used only after setMonthData has created them.
        switch (v.getId()) {
            case R.id.tv_tasks_history_subject:
                subjectPopup.toggle();
                break;
            case R.id.tv_tasks_history_type:
                if (typePopup != null) typePopup.toggle();
                break;
            case R.id.tv_tasks_history_years:
                if (yearPopup != null) yearPopup.toggle();
                break;
            case R.id.tv_tasks_history_month:
                monthPopup.toggle();
                break;
        }
    }

    private void loadTasks() {
        // Sends the year and month joined by a dash, so the starting values give "2017-1". The
        // selected type is not sent here.
        presenter.loadTasks(selectedSubject, selectedYear + "-" + selectedMonth, true);
    }

    /**
     * Choosing the year that is already selected does nothing, and the same holds for the three
     * listeners below.
     */
    class YearSelectListener implements LearningTasksHistoryPopup.OnSelectListener {
        @Override
        public void onSelect(HistoryFilter subject) {
            if (!selectedYear.equals(subject.getValue())) {
                selectedYear = subject.getValue();
                loadTasks();
            }
        }
    }

    /**
     * A type change reloads from the server too, although the type only takes effect when the
     * results pass through setFilterData.
     */
    class TypeSelectListener implements LearningTasksHistoryPopup.OnSelectListener {
        @Override
        public void onSelect(HistoryFilter subject) {
            if (!selectedType.equals(subject.getValue())) {
                selectedType = subject.getValue();
                loadTasks();
            }
        }
    }

    class SubjectSelectListener implements LearningTasksHistoryPopup.OnSelectListener {
        @Override
        public void onSelect(HistoryFilter subject) {
            if (!selectedSubject.equals(subject.getValue())) {
                selectedSubject = subject.getValue();
                loadTasks();
            }
        }
    }

    class MonthSelectListener implements LearningTasksHistoryPopup.OnSelectListener {
        @Override
        public void onSelect(HistoryFilter month) {
            if (!selectedMonth.equals(month.getValue())) {
                selectedMonth = month.getValue();
                loadTasks();
            }
        }
    }

    @Override
    public void setFilterData(List<DoingListBean> doingListBeanList) {
        if (!selectedType.equals("")) {
            // Removes entries from the given list itself, through the iterator. For example, with
            // type "3" selected, only tasks whose testType prints as "3" are kept.
            Iterator<DoingListBean> iterator = doingListBeanList.iterator();
            while (iterator.hasNext()) {
                DoingListBean doingListBean = iterator.next();
                String s = "" + doingListBean.getTestType();
                if (!selectedType.equals(s)) {
                    iterator.remove();
                }
            }
        }
        // The filtered list then goes through the same null-or-adapter path as unfiltered data.
        setTasksData(doingListBeanList);
    }
}
