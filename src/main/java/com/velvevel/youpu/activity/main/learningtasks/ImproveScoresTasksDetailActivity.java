/*
 * Displays the result detail of one homework, picked by the id and type passed in the Intent. init
 * reads both extras and closes the screen if either is zero; otherwise loadDetail sends the first
 * request to an endpoint chosen by the type. When that request succeeds, its bean fills the header
 * and two rows of numbered circles, and a second request is started for the knowledge-point table
 * below them. The activity shares the inherited params field, detailBean, questionBean and
 * homeworkType across these steps. Tapping a circle calls openRecord, which opens a record screen
 * for the matching entry of the result list.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2.BaseViewHolder;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksDetailBean;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksDetailQuestionFindBean;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.view.CycleTextView;
import com.velvevel.youpu.view.FullyLinearLayoutManager;
import com.velvevel.youpu.widget.DividerDecoration;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * Hooks for the GenericActivity lifecycle: findViews sets the layout, init reads the extras and
 * starts loading, and initView sizes the bound views and attaches layout managers to the three
 * lists.
 */
public class ImproveScoresTasksDetailActivity extends GenericActivity{

    /**
     * Set only in requestDetail's onSuccess. showDetail and openRecord read it, so both depend on
     * the first request having succeeded.
     */
    private ImproveScoresTasksDetailBean detailBean;
    /**
     * Set by loadPointInfo or loadHomeworkPoints just before ListRecycleAdapter is attached. That
     * adapter reads it without a null check, so it must not be attached before this is assigned.
     */
    private ImproveScoresTasksDetailQuestionFindBean questionBean;

    //头部
    @Bind(R.id.ll_activity_improve_detail_row1)LinearLayout ll_activity_improve_detail_row1;
    @Bind(R.id.iv_activity_improve_detail_head)ImageView iv_activity_improve_detail_head;
    @Bind(R.id.tv_activity_improve_detail_name)TextView tv_activity_improve_detail_name;
    @Bind(R.id.tv_activity_improve_detail_score)TextView tv_activity_improve_detail_score;
    @Bind(R.id.ll_activity_improve_detail_time)LinearLayout ll_activity_improve_detail_time;
    @Bind(R.id.tv_activity_improve_detail_time)TextView tv_activity_improve_detail_time;
    @Bind(R.id.tv_activity_improve_detail_time_number)TextView tv_activity_improve_detail_time_number;
    @Bind(R.id.ll_activity_improve_detail_school)LinearLayout ll_activity_improve_detail_school;
    @Bind(R.id.tv_activity_improve_detail_school)TextView tv_activity_improve_detail_school;
    @Bind(R.id.tv_activity_improve_detail_shcool_name)TextView tv_activity_improve_detail_shcool_name;
    @Bind(R.id.ll_activity_improve_detail_class)LinearLayout ll_activity_improve_detail_class;
    @Bind(R.id.tv_activity_improve_detail_class)TextView tv_activity_improve_detail_class;
    @Bind(R.id.tv_activity_improve_detail_class_name)TextView tv_activity_improve_detail_class_name;
    @Bind(R.id.iv_activity_improve_detail_right)ImageView iv_activity_improve_detail_right;
    //第一行
    @Bind(R.id.iv_activity_improve_detail_row1_blue)ImageView iv_activity_improve_detail_row1_blue;
    @Bind(R.id.tv_activity_improve_detail_row1_blue)TextView tv_activity_improve_detail_row1_blue;
    @Bind(R.id.iv_activity_improve_detail_row1_red)ImageView iv_activity_improve_detail_row1_red;
    @Bind(R.id.tv_activity_improve_detail_row1_red)TextView tv_activity_improve_detail_row1_red;
    @Bind(R.id.iv_activity_improve_detail_row1_yellow)ImageView iv_activity_improve_detail_row1_yellow;
    @Bind(R.id.tv_activity_improve_detail_row1_yellow)TextView tv_activity_improve_detail_row1_yellow;
    //第二行
    @Bind(R.id.ll_activity_improve_detail_row2)LinearLayout ll_activity_improve_detail_row2;
    @Bind(R.id.ll_activity_improve_detail_title)LinearLayout ll_activity_improve_detail_title;
    @Bind(R.id.iv_activity_improve_detail_title)ImageView iv_activity_improve_detail_title;
    @Bind(R.id.tv_activity_improve_detail_row1_name)TextView tv_activity_improve_detail_row1_name;
    @Bind(R.id.ll_activity_improve_detail_row2_rv)LinearLayout ll_activity_improve_detail_row2_rv;
    @Bind(R.id.tv_activity_improve_detail_row2_rv1)TextView tv_activity_improve_detail_row2_rv1;
    @Bind(R.id.rv_activity_improve_detail_row2_rv1)RecyclerView rv_activity_improve_detail_row2_rv1;
    @Bind(R.id.tv_activity_improve_detail_row2_rv2)TextView tv_activity_improve_detail_row2_rv2;
    @Bind(R.id.rv_activity_improve_detail_row2_rv2)RecyclerView rv_activity_improve_detail_row2_rv2;
    //第三行
    @Bind(R.id.ll_activity_improve_detail_row3)LinearLayout ll_activity_improve_detail_row3;
    @Bind(R.id.ll_activity_improve_detail_row3_title)LinearLayout ll_activity_improve_detail_row3_title;
    @Bind(R.id.iv_activity_improve_detail_row3_title)ImageView iv_activity_improve_detail_row3_title;
    @Bind(R.id.tv_activity_improve_detail_row3_name)TextView tv_activity_improve_detail_row3_name;
    @Bind(R.id.rv_activity_improve_detail_row3)RecyclerView rv_activity_improve_detail_row3;


    /**
     * Read from the "homeworktype" extra. Only 1, 2 and 4 are handled by loadDetail, requestDetail
     * and openRecord; 2 and 4 always share the same path.
     */
    private int homeworkType;
    /**
     * Read from the "mHomework" extra and sent as a query parameter in every request. Passed on to
     * the opened record screen under a key that depends on homeworkType.
     */
    private long homeworkId;

    @Override
    protected void findViews() {
        setContentLayout(R.layout.activity_improve_scores_tasks_detail);
    }

    @Override
    protected void init() {
        setTitle(0,"详情");
        // A missing extra yields the default 0, which the check below treats the same as an
        // explicit zero.
        homeworkId= getIntent().getLongExtra("mHomework", 0);
        homeworkType = getIntent().getIntExtra("homeworktype", 0);
        // finish() does not stop this method by itself, so the return is what keeps loadDetail
        // from sending a request for a screen that is closing.
        if (homeworkId == 0 || homeworkType == 0) {
            this.finish();
            Logger.d("mHomework == 0||mHomeworktype==0");
            return;
        }
        loadDetail();

    }

    @Override
    protected void initView() {
        // Sizes, margins and paddings here all go through BaseActivity.ImageResizer rather than
        // being set directly on the views.
        BaseActivity.ImageResizer.setPadding(ll_activity_improve_detail_row1, 30, 15, 15, 15);
        BaseActivity.ImageResizer.setImageSize(iv_activity_improve_detail_head,50);
        BaseActivity.ImageResizer.setImageMargin(iv_activity_improve_detail_head,20);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_name,3);
        BaseActivity.ImageResizer.setTopMargin(tv_activity_improve_detail_score, 5);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_score,3);
        BaseActivity.ImageResizer.setTopMargin(ll_activity_improve_detail_time,15);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_time,4);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_time_number,4);
        BaseActivity.ImageResizer.setTopMargin(ll_activity_improve_detail_school, 5);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_school,4);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_shcool_name,4);
        BaseActivity.ImageResizer.setTopMargin(ll_activity_improve_detail_class,5);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_class,4);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_class_name,4);
        BaseActivity.ImageResizer.setSize(iv_activity_improve_detail_right,-1,120);

        BaseActivity.ImageResizer.setImageSize(iv_activity_improve_detail_row1_blue, 10);
        BaseActivity.ImageResizer.setLeftMargin(iv_activity_improve_detail_row1_blue, 15);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_row1_blue, 4);
        BaseActivity.ImageResizer.setLeftMargin(tv_activity_improve_detail_row1_blue, 5);
        BaseActivity.ImageResizer.setImageSize(iv_activity_improve_detail_row1_red, 10);
        BaseActivity.ImageResizer.setLeftMargin(iv_activity_improve_detail_row1_red, 10);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_row1_red, 4);
        BaseActivity.ImageResizer.setLeftMargin(tv_activity_improve_detail_row1_red, 5);
        BaseActivity.ImageResizer.setImageSize(iv_activity_improve_detail_row1_yellow, 10);
        BaseActivity.ImageResizer.setLeftMargin(iv_activity_improve_detail_row1_yellow, 10);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_row1_yellow, 4);
        BaseActivity.ImageResizer.setLeftMargin(tv_activity_improve_detail_row1_yellow, 5);

        BaseActivity.ImageResizer.setPadding(ll_activity_improve_detail_row2,5,5,5,5);
        BaseActivity.ImageResizer.setPadding(ll_activity_improve_detail_title,10, 5, 0, 5);
        BaseActivity.ImageResizer.setImageSize(iv_activity_improve_detail_title,15);
        BaseActivity.ImageResizer.setLeftMargin(tv_activity_improve_detail_row1_name,10);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_row1_name,3);
        BaseActivity.ImageResizer.setPadding(ll_activity_improve_detail_row2_rv,10,5,5,0);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_row2_rv1,4);
        BaseActivity.ImageResizer.setSize(rv_activity_improve_detail_row2_rv1,-1,55);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_row2_rv2,4);
        BaseActivity.ImageResizer.setSize(rv_activity_improve_detail_row2_rv2,-1,55);

        BaseActivity.ImageResizer.setPadding(ll_activity_improve_detail_row3,10,10,10,10);
        BaseActivity.ImageResizer.setPadding(ll_activity_improve_detail_row3_title, 0, 0, 0, 5);
        BaseActivity.ImageResizer.setImageSize(iv_activity_improve_detail_row3_title, 15);
        BaseActivity.ImageResizer.setPadding(tv_activity_improve_detail_row3_name, 5, 0, 0, 0);
        BaseActivity.ImageResizer.setTextSize(tv_activity_improve_detail_row3_name,3);

        BaseActivity.ImageResizer.setTopMargin(rv_activity_improve_detail_row3,5);

        // Each horizontal list gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another RecyclerView.
        LinearLayoutManager mLinearLayoutManager = new  LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_detail_row2_rv1.setLayoutManager(mLinearLayoutManager);
        // Adds a DividerDecoration of getScaledSize(10) in the trans color between the circles of
        // the first row; the second row below gets the same setup.
        rv_activity_improve_detail_row2_rv1.addItemDecoration(new DividerDecoration(mActivity,
                LinearLayoutManager.VERTICAL, BaseActivity.ImageResizer.getScaledSize(10),getResources().getColor(R.color.trans)));

        LinearLayoutManager mLinearLayoutManager1 = new  LinearLayoutManager(this);
        mLinearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_activity_improve_detail_row2_rv2.setLayoutManager(mLinearLayoutManager1);
        rv_activity_improve_detail_row2_rv2.addItemDecoration(new DividerDecoration(mActivity,
                LinearLayoutManager.VERTICAL, BaseActivity.ImageResizer.getScaledSize(10),getResources().getColor(R.color.trans)));

        // The knowledge-point table uses FullyLinearLayoutManager with its default orientation,
        // unlike the two horizontal score rows.
        rv_activity_improve_detail_row3.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    private void loadDetail(){
        // params is an inherited field that each request rebuilds before adding its own query
        // parameters. requestDetail reads the field directly, so it must be called straight after
        // it is filled here.
        params= ContentRequestParamsOne();
        switch (homeworkType) {

            case 1:
                // The "" + homeworkId concatenation turns the long id into the string the query
                // parameter needs; type 1 sends it as "paperhomeworkid".
                params.addQueryStringParameter("paperhomeworkid", "" + homeworkId);
                requestDetail("/detector/api/view/s/appgetoverpaperhomeworkinfo");
                break;
            case 2:
            case 4:
                // Types 2 and 4 send the same id under "homework" to the same endpoint.
                params.addQueryStringParameter("homework", "" + homeworkId);
                requestDetail("/detector/api/view/v4/getpointhomeworkinfo");
                break;
            // Reached for any nonzero type other than 1, 2 or 4, for example 3, which closes the
            // screen without a request.
            default:
                this.finish();
                Logger.d("mHomework ="+homeworkId+"不支持的类型");
                break;
        }
    }

    /**
     * Sends the first request, for the header and result list. On success it stores the bean and
     * starts the matching second request, then fills the header and score rows. Any failure closes
     * the screen.
     */
    private void requestDetail(String url){
        request(url,
                params, ImproveScoresTasksDetailBean.class,
                new RequestCallback<ImproveScoresTasksDetailBean>() {
            @Override
            public void onSuccess(ImproveScoresTasksDetailBean response) {
                detailBean = response;
                // Chooses the second request with the same type split as loadDetail. The default
                // branch is only reachable for types that loadDetail already rejects.
                switch ( homeworkType) {
                    case 1:
                        loadHomeworkPoints();
                        break;
                    case 2:
                    case 4:
                        loadPointInfo();
                        break;
                    default:
                        break;
                }
                // Runs right after the second request is started, not after it finishes. The
                // header and score rows appear first, and the table fills in whenever that later
                // response arrives.
                showDetail();
            }

            @Override
            public void onFailure(String msg1) {
                // Both failure callbacks close the activity, so the user never sees a half-empty
                // detail screen after the first request fails.
                ImproveScoresTasksDetailActivity.this.finish();
                Logger.d(msg1);
            }

            @Override
            public void onError(HttpException exception, String msg2) {
                ImproveScoresTasksDetailActivity.this.finish();
                Logger.d("连接失败");
            }
        });
    }

    /**
     * Loads the knowledge-point table for types 2 and 4 from the "getPointtestPointinfo" endpoint.
     * Both failure callbacks are empty, so on failure the table keeps no adapter and stays blank
     * while the rest of the screen remains shown.
     */
    private void loadPointInfo() {
        params= ContentRequestParamsOne();
        params.addQueryStringParameter("homework",""+homeworkId);
        requestWithProgress("/detector/api/view/v4/getPointtestPointinfo",
                params, ImproveScoresTasksDetailQuestionFindBean.class,
                new GenericActivity.RequestCallback<ImproveScoresTasksDetailQuestionFindBean>() {
                    @Override
                    public void onSuccess(ImproveScoresTasksDetailQuestionFindBean response) {
                        questionBean = response;
                        // A new adapter is created for each response, after questionBean has been
                        // assigned, so getItemCount always finds a bean.
                        rv_activity_improve_detail_row3.setAdapter(new ListRecycleAdapter());
                    }

                    @Override
                    public void onFailure(String msg1) {

                    }

                    @Override
                    public void onError(HttpException exception, String msg2) {

                    }
                },false);
    }

    /**
     * Type 1 counterpart of loadPointInfo: same parameter and handling, but it calls the
     * "gethomeworkPointinfo" endpoint. Its failures are also ignored.
     */
    private void loadHomeworkPoints(){
        params= ContentRequestParamsOne();
        params.addQueryStringParameter("homework", "" + homeworkId);
        requestWithProgress("/detector/api/view/v4/gethomeworkPointinfo",
                params, ImproveScoresTasksDetailQuestionFindBean.class,
                new RequestCallback<ImproveScoresTasksDetailQuestionFindBean>() {
                    @Override
                    public void onSuccess(ImproveScoresTasksDetailQuestionFindBean response) {
                        questionBean = response;
                        rv_activity_improve_detail_row3.setAdapter(new ListRecycleAdapter());
                    }

                    @Override
                    public void onFailure(String msg1) {

                    }

                    @Override
                    public void onError(HttpException exception, String msg2) {

                    }
                },false);
    }


    /**
     * Fills the header texts from detailBean, then splits the result list into the two score rows.
     */
    private void showDetail() {
        tv_activity_improve_detail_name.setText(detailBean.getStudentname());
        tv_activity_improve_detail_score.setText("得分：" + detailBean.getScore());
        // Joins the test time and week number, so a week value of 3 gives the test time followed
        // by "(第3教学周)".
        tv_activity_improve_detail_time_number.setText(detailBean.getTestTime() + "(第" + detailBean.getTestWeek() + "教学周)");
        tv_activity_improve_detail_shcool_name.setText(detailBean.getSchoolName());
        tv_activity_improve_detail_class_name.setText(detailBean.getClassName());
        List<ScoreItem> lista = new ArrayList<>();
        List<ScoreItem> listb = new ArrayList<>();

        // Result entries of type 1 or 2 go to the first row and entries of type 3 or 4 to the
        // second, each keeping its list order. Any other type is shown in neither row. For
        // example, types [1, 3, 2, 5] put the first and third entries in row one, the second in
        // row two, and drop the fourth.
        for (ImproveScoresTasksDetailBean.ResultlistBean resultlistBean : detailBean.getResultlist()) {
            if (resultlistBean.getType() == 1 || resultlistBean.getType() == 2) {
                lista.add(new ScoreItem(resultlistBean.getNum(), resultlistBean.getIstrue()));
            } else if (resultlistBean.getType() == 3 || resultlistBean.getType() == 4) {
                listb.add(new ScoreItem(resultlistBean.getNum(), resultlistBean.getIstrue()));
            }
        }
        rv_activity_improve_detail_row2_rv1.setAdapter(new ScoreAdapter(lista));
        rv_activity_improve_detail_row2_rv2.setAdapter(new ScoreAdapter(listb));
    }

    /**
     * One circle in a score row: the question number it shows and the correctness string that
     * picks its color.
     */
    class ScoreItem {
        public ScoreItem(int num, String istrue) {
            this.num = num;
            this.isTrue = istrue;
        }

        int num;
        String isTrue;
    }



    /**
     * Adapter for one horizontal row of numbered circles. initData only registers the click
     * handler and returns null; the constructor supplies the items through setList.
     */
    class ScoreAdapter extends BaseRecyclerAdapter<ScoreItem, ScoreAdapter.ScoreHolder> {

        @Override
        protected List<ScoreItem> initData() {
            setOnItemClickListener(new ItemClickHandler());
            return null;
        }

        @Override
        public ScoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item view is a fresh LinearLayout with no inflated layout; ScoreHolder adds the
            // circle into it.
            LinearLayout view=new LinearLayout(mActivity);
            return new ScoreHolder(view);
        }

        @Override
        protected void bindItem(
                ScoreHolder holder,
                ScoreItem item, int position) {
            // Size, scale and text size are applied again on every bind, not once when the holder
            // is created.
            holder.setPosition(position);
            holder.scoreView.setText(""+item.num);
            holder.scoreView.setScale(BaseActivity.ImageResizer.getScale());
            BaseActivity.ImageResizer.setSize(holder.scoreView, 50, 50);
            BaseActivity.ImageResizer.setTextSize(holder.scoreView, 18);
            // The color is matched as an exact string. "1" or "1.0" gives blue, "0" or "0.0" gives
            // red, and any other value, such as "0.5" or "1.00", gives yellow.
            if (item.isTrue.equals("1")||item.isTrue.equals("1.0")){
                holder.scoreView.setColor(getResources().getColor(R.color.blue));
            }else if (item.isTrue.equals("0")||item.isTrue.equals("0.0")){
                holder.scoreView.setColor(getResources().getColor(R.color.red));
            }else {
                holder.scoreView.setColor(getResources().getColor(R.color.yellow));
            }
        }

        public ScoreAdapter( List<ScoreItem> items) {
            super();
            setList(items);
        }

        class ItemClickHandler implements BaseRecyclerAdapter2.OnItemClickListener {
            @Override
            public void onItemClick(View view, int position) {
                // The circle's number minus one is used as the index into the full result list,
                // not this row's position. Number 3 therefore opens entry 2 of detailBean's result
                // list, even when it sits first in the second row.
                openRecord(getList().get(position).num-1);
            }
        }

        /**
         * The CycleTextView is created when the holder is constructed and added to the item view.
         * The constructor casts itemView to ViewGroup, so onCreateViewHolder must pass in a
         * container view.
         */
        class ScoreHolder extends BaseViewHolder {
            CycleTextView scoreView = new CycleTextView(mActivity);
            public ScoreHolder(View itemView) {
                super(itemView);
                ViewGroup view = (ViewGroup) itemView;
                view.addView(scoreView);
            }
        }
    }

    interface HeightCallback {
        void onHeightMeasured(int height);
    }

    /**
     * Table adapter for the knowledge points. Row 0 is a fixed header, and row n shows entry n-1
     * of questionBean's point list, so the list always has one row more than the point list.
     */
    class ListRecycleAdapter
            extends BaseRecyclerAdapter2 {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((Holder) holder, position);
        }

        HeightCallback listener;

        /**
         * Inflates the row layout against the parent without attaching it, then sets the same text
         * size on all four columns.
         */
        public Holder createHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(mActivity).inflate(R.layout.item_acitivty_improve_scores_detail,parent,false);
            final Holder holder = new Holder(view);
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_activity_improve_detail_l1, 4);
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_activity_improve_detail_l2, 4);
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_activity_improve_detail_l3, 4);
            BaseActivity.ImageResizer.setTextSize(holder.tv_item_activity_improve_detail_l4, 4);
            final View itemView=view;
            // Before each draw of the row, its measured height is reported to listener if one is
            // set. Returning true lets the draw go ahead.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (listener != null) {
                        listener.onHeightMeasured(itemView.getMeasuredHeight());
                    }
                    return true;
                }
            });
            return holder;
        }

        public void bindHolder(Holder holder, int position) {
            // The header row sets gray column titles on a white background and returns early, so
            // it never reads questionBean.
            if (position == 0) {
                holder.tv_item_activity_improve_detail_l1.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l2.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l3.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l4.setTextColor(getResources().getColor(R.color.gray));
                holder.tv_item_activity_improve_detail_l1.setText("知识点名称");
                holder.tv_item_activity_improve_detail_l2.setText("试题数");
                holder.tv_item_activity_improve_detail_l3.setText("正确率");
                holder.tv_item_activity_improve_detail_l4.setText("班级平均\n正确率");
                holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.white));
                return;
            }

            // Shifts the adapter position by one to skip the header row, so position 1 reads entry
            // 0.
            ImproveScoresTasksDetailQuestionFindBean.PointinfoListBean pointinfoListBean = questionBean.getPointinfoList().get(position - 1);
            holder.tv_item_activity_improve_detail_l1.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l2.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l3.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l4.setTextColor(getResources().getColor(R.color.dark_gray));
            holder.tv_item_activity_improve_detail_l1.setText(pointinfoListBean.getPointName());
            holder.tv_item_activity_improve_detail_l2.setText(pointinfoListBean.getQuestionNum() + "");
            // Turns the rate into a rounded percentage: adding 0.5 before the int cast, which
            // truncates, rounds to the nearest whole number for non-negative rates. For example,
            // 0.756 becomes 75.6 + 0.5 = 76.1, shown as "76 %".
            holder.tv_item_activity_improve_detail_l3.setText((int) (pointinfoListBean.getRightRate() * 100.0 + 0.5) + " %");
            // The fourth column is always filled with "--" for data rows; the class average is not
            // read from the bean.
            holder.tv_item_activity_improve_detail_l4.setText("--");
            // The background color repeats every six data rows. Entry indexes 0, 2 and 4 get
            // green, red and purple, and odd indexes get white. For example, position 9 is entry
            // 8, and 8 % 6 = 2 gives red.
            switch ((position - 1) % 6) {
                case 0:
                    holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.item_scores_tasks_details_bg_green));
                    break;
                case 2:
                    holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.item_scores_tasks_details_bg_red));
                    break;
                case 4:
                    holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.item_scores_tasks_details_bg_purple));
                    break;
                default:
                    holder.ll_item_activity_improve_detail.setBackgroundColor(getResources().getColor(R.color.white));
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // A null point list counts as empty, so the table still shows its header row.
            int count = questionBean.getPointinfoList() == null ? 0 : questionBean.getPointinfoList()
                    .size();
            return count + 1;
        }

        class Holder extends BaseViewHolder {
            @Bind(R.id.ll_item_activity_improve_detail)LinearLayout ll_item_activity_improve_detail;
            @Bind(R.id.tv_item_activity_improve_detail_l1)TextView tv_item_activity_improve_detail_l1;
            @Bind(R.id.tv_item_activity_improve_detail_l2)TextView tv_item_activity_improve_detail_l2;
            @Bind(R.id.tv_item_activity_improve_detail_l3)TextView tv_item_activity_improve_detail_l3;
            @Bind(R.id.tv_item_activity_improve_detail_l4)TextView tv_item_activity_improve_detail_l4;

            public Holder(View view) {
                super(view);
            }

        }

    }

    /**
     * index is 0-based into the result list. Type 1 opens that question's analysis in the paper
     * ("paperhomeworkid" and its "questionid"); types 2 and 4 open the homework's answer record
     * ("homeWorkId"). Other types open nothing.
     */
    private void openRecord(int index) {
        Intent i = new Intent();
        // The same 0-based index is passed to both target screens under "position".
        i.putExtra("position", index);
        switch (homeworkType) {
            case 1:
                i.setClass(mActivity,
                        LearningTasksRecodeActivity.class);
                // Looks up the question id at the same index the position extra carries, then
                // passes the whole result list along with it.
                i.putExtra("questionid", detailBean.getResultlist().get(index).getQuestionid());
                i.putParcelableArrayListExtra("questionList", detailBean.getResultlist());
                i.putExtra("paperhomeworkid",homeworkId);
                break;
            case 2:
            case 4:
                i.setClass(mActivity,
                        LearningTasksSelfAdaptionHistoryActivity.class);
                // Types 2 and 4 send the id under "homeWorkId", while type 1 uses
                // "paperhomeworkid".
                i.putExtra("homeWorkId", homeworkId);
                i.putParcelableArrayListExtra("questionList", detailBean.getResultlist());
                break;
            default:
                return;
        }
        startActivity(i);
    }
}
