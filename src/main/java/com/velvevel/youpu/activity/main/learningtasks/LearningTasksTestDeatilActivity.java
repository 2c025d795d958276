/*
 * Lists the per-knowledge-point results of one test homework in a RecyclerView built in code. init
 * reads homeWorkId, closing the activity when it is 0, then sets up the list and calls
 * loadTestInfo. On success, loadTestInfo stores the response in testBean and attaches a new
 * adapter. The adapter takes its rows from testBean's point list. Each row shows the point name,
 * exam-score ratio, difficulty, question count and rounded right rate, with padding and sizes set
 * through ImageResizer. Request errors leave the list without an adapter.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter;
import com.velvevel.youpu.adapter.RecyclerViewAdapter;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksTestDetaiBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.text.DecimalFormat;
import java.util.List;

public class LearningTasksTestDeatilActivity extends GenericActivity {

    private long homeWorkId;
    private LearningTasksTestDetaiBean testBean;
    private RecyclerView recyclerView;

    @Override
    protected void findViews() {
        // init and initView both dereference recyclerView, so it has to be created here first.
        recyclerView = new RecyclerView(this);
        setBodyView(recyclerView);
    }

    @Override
    protected void init() {
        homeWorkId = getIntent().getLongExtra("homeWorkId", 0);
        if (homeWorkId == 0) {
            finish();
            // Returning skips the list setup and the request, so no lookup runs with an id of 0.
            return;
        }
        setTitle(0, "测试详情");


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.light_grey));
        loadTestInfo();
    }

    private void loadTestInfo() {
        RequestParams p = ContentRequestParamsOne();
        p.addQueryStringParameter("homework", "" + homeWorkId);
        request("/detector/api/view/v4/gettestinfo", p, LearningTasksTestDetaiBean.class, new RequestCallback<LearningTasksTestDetaiBean>() {
            @Override
            public void onSuccess(LearningTasksTestDetaiBean response) {
                testBean = response;
                // The adapter is built only after testBean is set, because its getItems
                // dereferences testBean.
                LearningTasksTestDeatilActivity.LearningTasksTestDeatilAdapter adapter = new LearningTasksTestDeatilActivity.LearningTasksTestDeatilAdapter();
                recyclerView.setAdapter(adapter);
            }

            // Errors and failures do nothing, so the screen stays an empty grey list.
            @Override
            public void onError(String response) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    @Override
    protected void initView() {
        // Widens the list to match its parent while keeping its existing height setting.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(params);
    }

    class LearningTasksTestDeatilAdapter extends BaseRecyclerAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent,viewType);
        }

        @Override
        protected void onBindViewHolder(RecyclerViewAdapter.BaseViewHolder holder, Object item, int position) {
            // Both casts assume each item is a PointListBean and each holder came from
            // createItemViewHolder.
            bindPointItem((ViewHolder)holder, (LearningTasksTestDetaiBean.PointListBean) item, position);
        }

        @Override
        protected List<LearningTasksTestDetaiBean.PointListBean> getItems() {
            return testBean.getPointList();
        }

        protected void bindPointItem(ViewHolder holder, LearningTasksTestDetaiBean.PointListBean item, int position){
            holder.tv_item_learning_detail_name.setText(item.getPoint());
            String re;
            // Zero is special-cased because "#.00" would render it as ".00"; other values keep two
            // decimals, e.g. 1.234 becomes "1.23".
            if(item.getFrequency()==0){
                re = "0";
            }else{
                DecimalFormat df = new DecimalFormat("#.00");
                re = df.format(item.getFrequency())+"";
            }
            holder.tv_item_learning_detail_frequency.setText("中考考分比值："+re);

            String dif = "";
            // Only 1, 2 and 3 map to easy, medium and hard; any other value leaves the label after
            // the colon empty.
            switch (item.getDifficult()){
                case 1:
                    dif = "易";
                    break;
                case 2:
                    dif = "中";
                    break;
                case 3:
                    dif = "难";
                    break;
                default:
                    break;
            }
            holder.tv_item_learning_detail_difficult.setText("难易度："+dif);
            holder.tv_item_learning_detail_number.setText("测试题数："+item.getQuestionNum());
            // Converts the fraction to a percent, rounding half up by adding 0.5 before
            // truncating, e.g. 0.836 gives 83.6 + 0.5 = 84.1, which becomes 84.
            holder.tv_item_learning_detail_right.setText("正确率："+(int)(item.getRightRate()*100+0.5)+"%");
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(mActivity).inflate(R.layout.item_activity_learning_tasks_test_detail, parent, false);
            ViewHolder holder = new ViewHolder(root);

            // The padding and size levels scale the freshly inflated row once, so rows reused by
            // the list keep their sizes.
            BaseActivity.ImageResizer.setPadding(holder.rl_item_learning_detail_content, 15, 15, 15, 15);

            BaseActivity.ImageResizer.setSizeLevel(holder.tv_item_learning_detail_name, 2);
            BaseActivity.ImageResizer.setSizeLevel(holder.rl_item_learning_detail_row1, 10);
            BaseActivity.ImageResizer.setSizeLevel(holder.tv_item_learning_detail_frequency, 3);
            BaseActivity.ImageResizer.setSizeLevel(holder.tv_item_learning_detail_number, 3);
            BaseActivity.ImageResizer.setSizeLevel(holder.tv_item_learning_detail_difficult, 3);
            BaseActivity.ImageResizer.setSizeLevel(holder.tv_item_learning_detail_right, 3);
            BaseActivity.ImageResizer.setSizeLevel(holder.rl_item_learning_detail_row2, 5);

            return holder;
        }
        /**
         * The matching ViewBinder fills these fields from the row view passed to the constructor.
         */
        class ViewHolder extends RecyclerViewAdapter.BaseViewHolder {
            @Bind(R.id.tv_item_learning_detail_name) TextView tv_item_learning_detail_name;
            @Bind(R.id.tv_item_learning_detail_frequency) TextView tv_item_learning_detail_frequency;
            @Bind(R.id.tv_item_learning_detail_difficult) TextView tv_item_learning_detail_difficult;
            @Bind(R.id.rl_item_learning_detail_row1) LinearLayout rl_item_learning_detail_row1;
            @Bind(R.id.tv_item_learning_detail_number) TextView tv_item_learning_detail_number;
            @Bind(R.id.tv_item_learning_detail_right) TextView tv_item_learning_detail_right;
            @Bind(R.id.rl_item_learning_detail_row2) LinearLayout rl_item_learning_detail_row2;
            @Bind(R.id.rl_item_learning_detail_content) LinearLayout rl_item_learning_detail_content;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }



}
