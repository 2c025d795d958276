/*
 * Lists situation homework for one subject on two tabs, filled by a POST request keyed by the
 * selected subject id. Picking a subject in the header popup stores its type, updates the header
 * text and calls loadData. A successful reply is parsed into workBean before refreshAdapter is
 * called. The inner adapter takes one of two result lists from workBean, depending on
 * rightSelected, and binds either an answer button or a correct rate per row. Screens opened from
 * a row are started with request code 101, and returning from them reloads the same subject after
 * a short delay.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity.ImageResizer;
import com.velvevel.youpu.bean.SituationWorkBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.widget.DividerDecoration;
import com.velvevel.youpu.widget.SelectSubjectPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * Fills in the hooks of BaseSituationWorkActivity (setup, adapter, empty message and loading) and
 * also acts as the listener that the subject popup reports to.
 */
public class SituationWorkActivity extends BaseSituationWorkActivity implements SelectSubjectPopupWindow.OnSubjectSelectedListener {

    /**
     * Created in init, so rightRespond and onClickBackKey depend on init having run first.
     */
    private SelectSubjectPopupWindow subjectPopup;
    /**
     * Holds the last parsed reply. It stays null until the first reply with recode arrives, and
     * loadItems reads it directly.
     */
    private SituationWorkBean workBean;

    @Override
    protected void init() {
        setTitle(0,"学情作业");
        // setCompoundDrawables uses the drawable's own bounds, so the triangle is given explicit
        // bounds of 15 scaled units square before it is attached to the right side of the header
        // text.
        Drawable drawable = getResources().getDrawable(R.drawable.triangle_down);
        drawable.setBounds(0,0,ImageResizer.scale(15),ImageResizer.scale(15));
        tv_head_right.setCompoundDrawables(null,null,drawable,null);
        tv_head_right.setCompoundDrawablePadding(ImageResizer.scale(5));
        // The popup is anchored to the header bar and reports choices back through
        // onSubjectChanged on this activity.
        subjectPopup = new SelectSubjectPopupWindow(this, rl_head, this);
    }

    @Override
    protected void initView() {
        // Scales the tab group and its two buttons, then gives the list a vertical linear layout
        // and a light grey divider decoration.
        ImageResizer.setSize(raido_group_situation_work,300,35);
        ImageResizer.setMargins(raido_group_situation_work,0,15,0,15);
        ImageResizer.setTextSize(raido_situation_work_left,3);
        ImageResizer.setTextSize(raido_situation_work_right,3);
        rv_situation_work.setLayoutManager(new LinearLayoutManager(this));
        rv_situation_work.addItemDecoration(new DividerDecoration(this,
                0, 1,
                getResources().getColor(R.color.light_grey)));
    }

    @Override
    protected SituationAdapter createAdapter() {
        return new SituationWorkAdapter();
    }

    @Override
    protected String getEmptyMessage() {
        return "当前学科暂无学情作业";
    }

    @Override
    public void rightRespond() {
        subjectPopup.show();
    }

    @Override
    public void onClickBackKey() {
        // Back first closes an open subject popup. Only when no popup is showing does it act like
        // the left header button.
        if (subjectPopup.isShowing()) {
            subjectPopup.dismiss();
        }
        else {
            leftRespond();
        }
    }

    @Override
    public void onSubjectChanged(int situationType,String subjectName) {
        // situationType is the value loadData sends as subjectid, so it must be assigned before
        // the reload below.
        this.situationType = situationType;
        setRight(0, subjectName);
        loadData();
    }

    @Override
    protected void loadData() {
        // Parameters are rebuilt for every request, so a subjectid from an earlier subject is not
        // carried over.
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("subjectid",situationType + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl+"/detector/api/view/s/appgetpaperhomework"+ AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.log("获取的学情作业信息 ："+responseInfo.result);
                // A body without recode is treated as a server error and closes the screen. A
                // nonzero recode also closes it after showing errmsg, and so does a network
                // failure in onFailure.
                if(responseInfo.result.contains("recode")){
                    workBean = JsonUtils.fromJson(responseInfo.result,SituationWorkBean.class);
                    if (workBean.getRecode() == 0) {
                        // The adapter is refreshed whether or not either list has items. Only the
                        // branch with at least one item in either list calls LoadingDismiss, while
                        // the other branch shows the same message that getEmptyMessage returns.
                        if ((workBean.getResultlist0() != null && workBean.getResultlist0().size() > 0) || (workBean.getResultlist1() != null && workBean.getResultlist1().size() > 0)) {
                            refreshAdapter();
                            LoadingDismiss();
                        } else {
                            refreshAdapter();
                            showShortToast("当前学科暂无学情作业");
                        }
                    } else {
                        showShortToast(workBean.getErrmsg());
                        finish();
                    }

                }else {
                    showShortToast(R.string.server_error);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showErrorByCode(error.getExceptionCode());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the detail screen and the answer screen are started with code 101, and any result
        // code from them is handled the same way.
        switch (requestCode) {
            case 101:
                // Reload the list shortly after returning from the answer or detail screen
                LoadingShow();
               // The Handler is created here on the main thread, so loadData runs there one second
               // later while the loading indicator is already showing.
               Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                },1000);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the rows for whichever tab is selected. items only changes in loadItems, so that
     * method must run after workBean is set and again whenever rightSelected changes.
     */
    class SituationWorkAdapter extends SituationAdapter {

        private List<SituationWorkBean.ResultlistBean> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        /**
         * The row is inflated without attaching to parent, because RecyclerView attaches rows
         * itself. The scaled sizes and margins set here last for the holder's whole life, so
         * onBindViewHolder does not repeat them.
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            SituationWorkViewHolder holder = new SituationWorkViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_situation_work, parent, false));
            ImageResizer.setPadding(holder.rl_item_situation_work, 15, 15, 15, 15);
            ImageResizer.setTextSize(holder.tv_item_situation_work_new,3);
            ImageResizer.setLeftMargin(holder.tv_item_situation_work_title,5);
            ImageResizer.setTextSize(holder.tv_item_situation_work_title,3);
            ImageResizer.setRightMargin(holder.tv_item_situation_work_title,80);
            ImageResizer.setTextSize(holder.tv_item_situation_work_answer,3);
            ImageResizer.setSize(holder.tv_item_situation_work_answer,70,30);
            ImageResizer.setTopMargin(holder.tv_item_situation_work_from, 10);
            ImageResizer.setTextSize(holder.tv_item_situation_work_from, 4);
            ImageResizer.setTextSize(holder.tv_item_situation_work_time, 4);
            ImageResizer.setTextSize(holder.tv_item_situation_work_right,3);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SituationWorkViewHolder holder = (SituationWorkViewHolder) viewHolder;
            final SituationWorkBean.ResultlistBean item = items.get(position);
            holder.tv_item_situation_work_title.setText(item.getName());
            holder.tv_item_situation_work_from.setText("来自:"+item.getTeachername()+"/共"+item.getAllnum()+"道题");
            holder.tv_item_situation_work_time.setText("完成:"+item.getComplantime());
            // These teacher-label sizes are applied on every bind, unlike the one-time sizing in
            // createHolder.
            ImageResizer.setTextSize(holder.tv_item_situation_teacher,4);
            ImageResizer.setPadding(holder.tv_item_situation_teacher,1,1,1,1);
            ImageResizer.setLeftMargin(holder.tv_item_situation_teacher,10);
            // When rightSelected is true, items come from resultlist1 (see loadItems), and the row
            // shows a correct rate and due time in place of the answer button and time line.
            if(rightSelected){
                holder.tv_item_situation_work_answer.setVisibility(View.GONE);
                holder.tv_item_situation_work_time.setVisibility(View.GONE);
                holder.tv_item_situation_work_right.setVisibility(View.VISIBLE);
                holder.tv_item_situation_work_from.setText(item.getComplantime()+" /共"+item.getAllnum()+"道题 ");
                // Rounds half up to a whole percent. A rate of 0.876 gives 87.6 + 0.5 = 88.1,
                // which the int cast truncates to 88.
                holder.tv_item_situation_work_right.setText((int)(item.getCorrectrate()*100+0.5)+"%\n正确率");
               // A set isXin widens the badge to fit its text. Otherwise a width of 0 and no
               // padding leave it in the layout but with no visible width.
               if(item.isXin()){
                   ViewGroup.LayoutParams params=holder.tv_item_situation_work_new.getLayoutParams();
                   params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                   holder.tv_item_situation_work_new.setLayoutParams(params);
                   ImageResizer.setPadding(holder.tv_item_situation_work_new,3,3,3,3);
               }else {
                   ImageResizer.setSize(holder.tv_item_situation_work_new,0, ViewGroup.LayoutParams.MATCH_PARENT);
                   ImageResizer.setPadding(holder.tv_item_situation_work_new,0,0,0,0);
               }
                // Only piyue value 2 shows the teacher label and makes the whole row open the
                // detail screen. Values 0 and 1 leave the row unclickable.
                if(item.getPiyue().equals("0")){
                    holder.tv_item_situation_teacher.setVisibility(View.INVISIBLE);
                    holder.rl_item_situation_work.setClickable(false);
                }else if(item.getPiyue().equals("1")){
                    holder.tv_item_situation_teacher.setVisibility(View.INVISIBLE);
                    holder.rl_item_situation_work.setClickable(false);
                }else if(item.getPiyue().equals("2")){
                    holder.tv_item_situation_teacher.setVisibility(View.VISIBLE);
                    holder.rl_item_situation_work.setClickable(true);
                    holder.rl_item_situation_work.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes workId and name as extras. Code 101 makes onActivityResult
                            // reload the list when this screen returns.
                            Intent intent = new Intent(mActivity, SituationWorkDetailActivity.class);
                            intent.putExtra("workId",item.getId());
                            intent.putExtra("name",item.getName());
                            startActivityForResult(intent, 101);
                        }
                    });
                }
            }else{
                holder.rl_item_situation_work.setOnClickListener(null);// 行点击只属于已完成页
                holder.tv_item_situation_work_answer.setVisibility(View.VISIBLE);
                holder.tv_item_situation_teacher.setVisibility(View.INVISIBLE);
                holder.tv_item_situation_work_time.setVisibility(View.VISIBLE);
                holder.tv_item_situation_work_right.setVisibility(View.GONE);
                holder.tv_item_situation_work_from.setText("来自:"+item.getTeachername()+" / 共"+item.getAllnum()+"道题");
                // Same badge sizing as on the other tab, repeated because this holder may last
                // have been bound there.
                if(item.isXin()){
                    ViewGroup.LayoutParams params=holder.tv_item_situation_work_new.getLayoutParams();
                    params.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.tv_item_situation_work_new.setLayoutParams(params);
                    ImageResizer.setPadding(holder.tv_item_situation_work_new,3,3,3,3);
                }else {
                    ImageResizer.setSize(holder.tv_item_situation_work_new,0, ViewGroup.LayoutParams.MATCH_PARENT);
                    ImageResizer.setPadding(holder.tv_item_situation_work_new,0,0,0,0);
                }
                // piyue 0 turns the button into an answer action that also passes the due time.
                // Values 1 and 2 only label the button, as submitted or reviewed, and disable
                // clicks on it.
                if(item.getPiyue().equals("0")){
                    holder.tv_item_situation_work_answer.setText("答题");
                    holder.tv_item_situation_work_answer.setClickable(true);
                    holder.tv_item_situation_work_answer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mActivity, SituationWorkAnswerAcitivty.class);
                            intent.putExtra("workId",item.getId());
                            intent.putExtra("name",item.getName());
                            intent.putExtra("complantime",item.getComplantime());
                            startActivityForResult(intent, 101);
                        }
                    });
                }else if (item.getPiyue().equals("1")){
                    holder.tv_item_situation_work_answer.setText("已提交");
                    holder.tv_item_situation_work_answer.setClickable(false);
                }else if(item.getPiyue().equals("2")){
                    holder.tv_item_situation_work_answer.setText("已批阅");
                    holder.tv_item_situation_work_answer.setClickable(false);
                }
            }
        }

        @Override
        public void loadItems() {
            // Picks resultlist1 for the right tab and resultlist0 otherwise. items is null when
            // the reply lacks the chosen list.
            items = rightSelected ? workBean.getResultlist1() : workBean.getResultlist0();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows show before the first load or when the
            // chosen list is absent.
            return items != null ? items.size() : 0;
        }

        class SituationWorkViewHolder extends BaseViewHolder {

            @Bind(R.id.tv_item_situation_work_new)
            TextView tv_item_situation_work_new;
            @Bind(R.id.tv_item_situation_work_title)
            TextView tv_item_situation_work_title;
            @Bind(R.id.tv_item_situation_work_answer)
            TextView tv_item_situation_work_answer;
            @Bind(R.id.tv_item_situation_work_from)
            TextView tv_item_situation_work_from;
            @Bind(R.id.tv_item_situation_work_time)
            TextView tv_item_situation_work_time;
            @Bind(R.id.tv_item_situation_work_right)
            TextView tv_item_situation_work_right;
            @Bind(R.id.rl_item_situation_work)
            RelativeLayout rl_item_situation_work;
            @Bind(R.id.tv_item_situation_teacher)
            TextView tv_item_situation_teacher;

            SituationWorkViewHolder(View view) {
                super(view);
            }
        }
    }
}
