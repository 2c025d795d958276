/*
 * Shows a task box screen: a sign-in card with the running sign-in total, and a list of reward
 * tasks. All of it is filled from one getassignmentlist request made in init. The reply is kept in
 * assignmentListBean and split by type into newbieTasks and dailyTasks, which AssignmentAdapter
 * shows in one ListView under two header rows. Tapping the sign-in button, or a task button whose
 * status is 2, posts getassignmentaward through receiveAward, which updates the labels and the
 * shared coin value. A status 1 task closes this screen, and some kinds of task then open another
 * one.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.setting.accountcenter.AccountManagementActivity;
import com.velvevel.youpu.bean.AssignmentBean;
import com.velvevel.youpu.bean.GetAssignmentAwardBean;
import com.velvevel.youpu.bean.GetAssignmentListBean;
import com.velvevel.youpu.bean.SignminListBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.SpanHelper;
import com.velvevel.youpu.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务盒子界面
 */

public class TaskBoxActivity extends BaseActivity{
    private LinearLayout llEntirety;//全部内容
    private LinearLayout llSignInDesc;//签到相关的描述
    private RelativeLayout rlIcon;//日历图标
    private RelativeLayout rlSignIn;//签到相关的
    private ImageView ivCalendarIcon;//日期
    private TextView tvSignInTotalDay;//累计签到天数
    private TextView tvSignInTotalNumber;//累计签到次数天数
    private TextView tvAccumulatedDays;//累计天数
    private TextView tvContents;//内容
    private Button btnSignInNow;//立刻签到
    private ListView lvEverydayTask;//每日任务
    /**
     * Parsed reply of the last getassignmentlist call; onClick reads its signminlist, so the
     * sign-in button does nothing until a reply has arrived.
     */
    private GetAssignmentListBean assignmentListBean;//解析获取任务列表的实体类
    /**
     * Holds the assignmentlist entries with type 2; the adapter reads it, so it must be filled
     * before the adapter is created in loadAssignmentList.
     */
    private List<AssignmentBean> dailyTasks;//每日任务集合
    /**
     * Holds the assignmentlist entries with type 3; the adapter's row positions are all measured
     * from its size.
     */
    private List<AssignmentBean> newbieTasks;//新手任务集合
    /**
     * Created only after a successful list load; handleTaskClick calls getTaskAt on it.
     */
    private AssignmentAdapter adapter;
    /**
     * Scratch task shared by getTaskAt and bindView, which both overwrite it for whichever row
     * they handle last.
     */
    private AssignmentBean assignmentBean;
    /**
     * Total from signminlist entry 0 at load time; receiveAward adds one to it for display but
     * never stores the sum back.
     */
    private int totalSignDays;//累计签到天数

    private GetAssignmentAwardBean awardBean;//领取奖励
    @Override
    protected void findViews() {
        // Every view lookup below depends on this layout being set first.
        setContentView(R.layout.setting_task_boxs);
        llEntirety = (LinearLayout) findViewById(R.id.ll_entirety);
        llSignInDesc = (LinearLayout) findViewById(R.id.ll_sign_in_desc);
        rlIcon = (RelativeLayout) findViewById(R.id.rl_icon);
        rlSignIn = (RelativeLayout) findViewById(R.id.rl_sign_in);
        ivCalendarIcon = (ImageView) findViewById(R.id.iv_calendar_icon);
        tvSignInTotalDay = (TextView) findViewById(R.id.tv_sign_in_totalday);
        tvSignInTotalNumber = (TextView) findViewById(R.id.tv_sign_in_total_number);
        tvAccumulatedDays = (TextView) findViewById(R.id.tv_leijitianshu);
        tvContents = (TextView) findViewById(R.id.tv_contents);
        btnSignInNow = (Button) findViewById(R.id.btn_sign_in_now);
        lvEverydayTask = (ListView) findViewById(R.id.lv_everyday_task);
    }

    @Override
    protected void initView() {
        // Stretches the whole content to fill its parent; the paddings below are all scaled by
        // AppGlobals.screenScale so the layout keeps its proportions across screens.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        llEntirety.setLayoutParams(layoutParams);
        llEntirety.setPadding((int)(66 * AppGlobals.screenScale), 0, (int)(40 * AppGlobals.screenScale), 0);
        llSignInDesc.setPadding((int)(15 * AppGlobals.screenScale), 0, 0, 0);
        //日期图标
        rlIcon.setMinimumHeight((int)(154 * AppGlobals.screenScale));
        rlSignIn.setPadding(0, (int)(40 * AppGlobals.screenScale), 0, (int)(36 * AppGlobals.screenScale));
        ivCalendarIcon.setAdjustViewBounds(true);
        ivCalendarIcon.setMaxHeight((int)(154 * AppGlobals.screenScale));
        //累计签到
        tvSignInTotalDay.setTextSize(0, 66 * AppGlobals.screenScale);
        tvSignInTotalDay.setPadding(0, (int)(60 * AppGlobals.screenScale), 0, 0);
        tvSignInTotalNumber.setTextSize(0, 48 * AppGlobals.screenScale);
        tvAccumulatedDays.setTextSize(0, 38 * AppGlobals.screenScale);
        tvContents.setTextSize(0, 38 * AppGlobals.screenScale);

        // Takes the button's existing RelativeLayout params so its other layout rules stay in
        // place, and changes only the side margins.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnSignInNow.getLayoutParams();
        lp.setMargins((int)(30 * AppGlobals.screenScale),0,(int)(30 * AppGlobals.screenScale),0);
        int textSize = (int)(48 * AppGlobals.screenScale);
        btnSignInNow.setTextSize(0,textSize);
        // The padding is half the text size on every side, e.g. screenScale 1.0 gives 48 px text
        // with 24 px padding.
        btnSignInNow.setPadding(textSize/2, textSize/2, textSize/2, textSize/2);
        btnSignInNow.setLayoutParams(lp);
    }

    @Override
    protected void init() {
        // Sets up the title bar with a back action and no right-hand action, then starts the task
        // list request.
        setLeft(0, "返回");
        setTitle(0, "任务盒子");
        setRight(0, null);
        loadAssignmentList();
    }

    @Override
    protected void setListeners() {
        // The activity itself handles clicks, and onClick only reacts to the sign-in button id.
        btnSignInNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sign_in_now:
                // Does nothing until the list has loaded. It reads signminlist entries 0 and 1, so
                // the reply must hold at least two.
                if (assignmentListBean != null && assignmentListBean.getSignminlist() != null){
                    Integer assignmentid;
                    Integer coin;
                    // Chooses which sign-in entry to claim: if entry 1's title contains the 28-day
                    // text, entry 0 is claimed, otherwise entry 1.
                    if (assignmentListBean.getSignminlist().get(1).getTitle().contains("累计签到28天")){
                        assignmentid = assignmentListBean.getSignminlist().get(0).getAssignmentid();
                        coin = assignmentListBean.getSignminlist().get(0).getCoin();
                    }else{
                        assignmentid = assignmentListBean.getSignminlist().get(1).getAssignmentid();
                        coin = assignmentListBean.getSignminlist().get(1).getCoin();
                    }
                    // The -5 passed as line tells receiveAward that this claim came from the
                    // sign-in button, so it greys that button and updates the day count.
                    receiveAward(assignmentid,coin,-5);
                }

                break;
        }
    }

    @Override
    public void leftRespond() {
        // Closes the screen with the back transition; the hardware back key goes through here as
        // well.
        finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }

    /**
     * 加载所有任务
     */
    private void loadAssignmentList(){
        // Posts the common request params to getassignmentlist. The callback fills the sign-in
        // card and builds the adapter, or shows the server's error message.
        RequestParams requestParams = ContentRequestParamsOne();
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/v3/getassignmentlist" + AppGlobals.queryStringSuffix, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body without "recode" is not parsed and gives the generic server error. Either
                // way the loading indicator is dismissed at the end.
                if (responseInfo.result.contains("recode")){
                    assignmentListBean = JsonUtils.fromJson(responseInfo.result.trim(), GetAssignmentListBean.class);
                    AssignmentBean infoBean = null;
                    // Looks for the task titled for the first supervision link so it can be
                    // dropped from the list; if several match, only the last is removed.
                    if (assignmentListBean.getRecode() == 0) { // an error reply has no list
                    for (AssignmentBean assignmentBean : assignmentListBean.getAssignmentlist()) {
                        if (assignmentBean.getTitle().equals("首次添加监管关系")){
                            infoBean = assignmentBean;
                        }
                    }
                    }
                    if (infoBean != null){
                        assignmentListBean.getAssignmentlist().remove(infoBean);
                    }
                    if (assignmentListBean.getRecode() == 0) {
                        // If either sign-in entry has status 3, the button shows as already signed
                        // in, greyed and not clickable; otherwise it is only made visible.
                        if (assignmentListBean.getSignminlist().get(0).getStatus() == 3 || assignmentListBean.getSignminlist().get(1).getStatus() == 3) {
                            btnSignInNow.setVisibility(View.VISIBLE);
                            btnSignInNow.setText("已签到");
                            btnSignInNow.setClickable(false);
                            btnSignInNow.setBackgroundResource(R.drawable.gray_btn_normal);
                        }else {
                            btnSignInNow.setVisibility(View.VISIBLE);
                        }
                        // The sign-in total comes from entry 0 only.
                        totalSignDays = assignmentListBean.getSignminlist().get(0).getTotal();
                        // Pads single digits to two characters: total 7 shows "07", and 12 shows
                        // "12". This keeps the highlighted 5 to 7 range on the count after the
                        // five-character prefix.
                        if (totalSignDays <= 9){
                            String str = "累计签到 "+ "0" + totalSignDays + " 天";
                            tvSignInTotalDay.setText("0" + totalSignDays);
                            tvSignInTotalNumber.setText(SpanHelper.highlight(str,5,7,getResources().getColor(R.color.yellow)));
                        }else {
                            String str = "累计签到 "+totalSignDays+" 天";
                            tvSignInTotalDay.setText(totalSignDays + "");
                            tvSignInTotalNumber.setText(SpanHelper.highlight(str,5,7,getResources().getColor(R.color.yellow)));
                        }
                        // Fixed rule text in HTML, with the count and coin amount in their own
                        // colours.
                        tvContents.setText(Html.fromHtml("每月签到累计<font color='#47c3cb'>28次</font>，奖励<font color='#f2a51f'>200金币</font>"));
                        dailyTasks = new ArrayList<>();
                        newbieTasks = new ArrayList<>();
                        // Sorts tasks by type: 2 goes to dailyTasks and 3 to newbieTasks. Any
                        // other type is left out of the list.
                        for (int i = 0; i < assignmentListBean.getAssignmentlist().size();i++){
                            if (assignmentListBean.getAssignmentlist().get(i).getType() == 2){
                                dailyTasks.add(assignmentListBean.getAssignmentlist().get(i));
                            }else if (assignmentListBean.getAssignmentlist().get(i).getType() == 3){
                                newbieTasks.add(assignmentListBean.getAssignmentlist().get(i));
                            }
                        }
                        // A new adapter on each successful load, reading the freshly built lists.
                        adapter = new AssignmentAdapter(TaskBoxActivity.this);
                        lvEverydayTask.setAdapter(adapter);
                    }else{
                        showLongToast(assignmentListBean.getErrmsg());
                    }
                }else {
                    showLongToast(R.string.server_error);
                }
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failure: shows a message chosen from the exception code and hides the
                // loading indicator.
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }
        });
    }

    /**
     * 领取奖励
     * @param assignmentID
     */
    private void receiveAward(Integer assignmentID, final int money, final int line){
        // Claims the reward for one assignment id. money is only used in the success toast, and
        // line tells whether the sign-in button started the claim (-5) or a list row did (its
        // position).
        RequestParams requestParams = ContentRequestParamsOne();
        requestParams.addQueryStringParameter("assignmentid",assignmentID+"");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/v3/getassignmentaward" + AppGlobals.queryStringSuffix, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Same reply handling as the list load: a body without "recode" counts as a server
                // error, and a non-zero recode shows errmsg.
                if (responseInfo.result.contains("recode")){
                    awardBean = JsonUtils.fromJson(responseInfo.result.trim(),GetAssignmentAwardBean.class);
                    if (awardBean.getRecode() == 0){
                        // Counts today's sign-in locally. For example, a loaded total of 27 gives
                        // 28 days, which shows the fixed 200-coin toast instead of money.
                        int days = totalSignDays + 1;
                        if (days == 28){
                            ToastUtils.showToast(TaskBoxActivity.this,"恭喜你，领取了200金币");
                        }else{
                            ToastUtils.showToast(TaskBoxActivity.this,"恭喜你，领取了"+money + "金币");
                        }
                        // Only a sign-in claim changes the sign-in card; task-row claims are
                        // greyed by showReceived in handleTaskClick instead.
                        if (line == -5){
                            btnSignInNow.setText("已签到");
                            btnSignInNow.setClickable(false);
                            btnSignInNow.setBackgroundResource(R.drawable.gray_btn_normal);
                            // Pads by the old total, so 8 becomes "09" while 9 becomes "10",
                            // keeping the highlighted range on two digits.
                            if (totalSignDays < 9){
                                String str = "累计签到 "+ "0" + days + " 天";
                                tvSignInTotalDay.setText("0" + days);
                                tvSignInTotalNumber.setText(SpanHelper.highlight(str,5,7,getResources().getColor(R.color.yellow)));
                            }else{
                                String str = "累计签到 "+ days + " 天";
                                tvSignInTotalDay.setText(days + "");
                                tvSignInTotalNumber.setText(SpanHelper.highlight(str,5,7,getResources().getColor(R.color.yellow)));
                            }
                        }
                        // Stores the coin balance from the reply into AppGlobals.lastLongId, then
                        // copies it into the backup login user's account when that chain of
                        // objects exists.
                        AppGlobals.lastLongId = awardBean.getAccount().getCoin();
                        if (AppGlobals.backupLoginUser != null && AppGlobals.backupLoginUser.getUserinfo() != null && AppGlobals.backupLoginUser.getUserinfo().getAccount() != null){
                            AppGlobals.backupLoginUser.getUserinfo().getAccount().setCoin(AppGlobals.lastLongId);
                        }
                    }else{
                        showLongToast(awardBean.getErrmsg());
                    }
                }else{
                    showLongToast(R.string.server_error);
                }
                // The loading indicator is dismissed on every path of the callback.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }
        });
    }
    /**
     * Lays out both task lists as one flat list. Position 0 is a header, then come the newbieTasks
     * rows, then a second header, then the dailyTasks rows.
     */
    class AssignmentAdapter extends BaseAdapter {
        private int index = 0;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            // Header positions return null, so callers must check for it.
            return getTaskAt(position);
        }

        public AssignmentAdapter(Context context){
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public int getCount() {
            // Two header rows are added to the two lists: for example, 2 newbie and 3 daily tasks
            // give 7 rows.
            return dailyTasks.size() + 1 + newbieTasks.size() + 1;
        }

        /**
         * Turns a list position into a task. With 2 newbie tasks, positions 1 and 2 map to
         * newbieTasks 0 and 1, and positions 4 to 6 map to dailyTasks 0 to 2 through position - 2
         * - 2.
         */
        public AssignmentBean getTaskAt(int position){
            AssignmentBean currentAssignmentBean = null;
            //第0项和新手任务后的一项是分组标题
            if (position == 0 || position  == newbieTasks.size() + 1){
                return null;
            }else {
                // Positions from 1 up to newbieTasks.size() are newbie rows; the rest are daily
                // rows, shifted past both headers.
                if (position <= newbieTasks.size()){
                    assignmentBean = newbieTasks.get(position - 1);
                }else{
                    assignmentBean = dailyTasks.get(position - newbieTasks.size() - 2);
                }
                currentAssignmentBean = assignmentBean;
                return currentAssignmentBean;

            }
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 布局中会回收convertView控件,造成listView中的接口回调的混乱.这里使用ViewHolder把控件绑定在ConvertView
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Header rows are built as new TextViews each time. A recycled view is reused
            // unchanged only if its holder has the same position and is not flagged for rebinding;
            // otherwise it is inflated again.
            View view = convertView;
            if (view == null){
                if (position == 0){
                    TextView textView = new TextView(TaskBoxActivity.this);
                    textView.setText("每日任务");
                    textView.setTextColor(getResources().getColor(R.color.blue));
                    textView.setTextSize(0, 48 * AppGlobals.screenScale);
                    textView.setPadding(0, (int)(38 * AppGlobals.screenScale),0,0);
                    ViewHolder viewHolder = new ViewHolder();
                    // Header holders have no actionButton, so the click wiring at the end never
                    // reaches them.
                    viewHolder.needsRebind = false;
                    viewHolder.position = position;
                    textView.setTag(viewHolder);
                    return textView;
                }else if (position == newbieTasks.size() + 1){
                    {
                        TextView textView = new TextView(TaskBoxActivity.this);
                        textView.setText("新手任务");
                        textView.setTextColor(getResources().getColor(R.color.blue));
                        textView.setTextSize(0, 48 * AppGlobals.screenScale);
                        textView.setPadding(0, (int) (38 * AppGlobals.screenScale), 0, 0);
                        ViewHolder viewHolder = new ViewHolder();
                        viewHolder.needsRebind = false;
                        viewHolder.position = position;
                        textView.setTag(viewHolder);
                        return textView;
                    }
                }else {
                    //添加assignment布局
                    view = inflater.inflate(R.layout.listview_item_task_box, parent, false);
                    // bindView both fills the row and stores its ViewHolder as the tag, so the
                    // tag-based check above works for recycled rows.
                    bindView(view,position);
                }
            }else {
                // Each view is tied to one position through its holder; a view recycled from
                // another position is thrown away and rebuilt, not rebound.
                if (((ViewHolder)view.getTag()).needsRebind || ((ViewHolder)view.getTag()).position != position){
                    if (position == 0){
                        TextView textView = new TextView(TaskBoxActivity.this);
                        textView.setText("每日任务");
                        textView.setTextColor(getResources().getColor(R.color.blue));
                        textView.setTextSize(0, 48 * AppGlobals.screenScale);
                        textView.setPadding(0, (int)(38 * AppGlobals.screenScale),0,0);
                        ViewHolder viewHolder = new ViewHolder();
                        // Recycled-path headers mark state 2, while other holders keep the default
                        // of 1.
                        viewHolder.state = 2;
                        viewHolder.needsRebind = false;
                        viewHolder.position = position;
                        textView.setTag(viewHolder);
                        return textView;
                    }else if (position == newbieTasks.size() + 1){
                        {
                            TextView textView = new TextView(TaskBoxActivity.this);
                            textView.setText("新手任务");
                            textView.setTextColor(getResources().getColor(R.color.blue));
                            textView.setTextSize(0, 48 * AppGlobals.screenScale);
                            textView.setPadding(0, (int) (38 * AppGlobals.screenScale), 0, 0);
                            ViewHolder viewHolder = new ViewHolder();
                            viewHolder.state = 2;
                            viewHolder.needsRebind = false;
                            viewHolder.position = position;
                            textView.setTag(viewHolder);
                            return textView;
                        }
                    }else {
                        //添加assignment布局
                        view = inflater.inflate(R.layout.listview_item_task_box, parent, false);
                        bindView(view,position);
                    }
                }
            }
            //领取奖励和去完善点击事件
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            // The click listener is set again on every call, so it always holds the current
            // position and view, even when a view is reused.
            if (viewHolder != null){
                if (viewHolder.actionButton != null){
                    final View finalView = view;
                    viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row view is passed so handleTaskClick can read its ViewHolder
                            // and grey the button.
                            handleTaskClick(finalView,position);
                        }
                    });
                }
            }
            return view;
        }
        private void bindView(View view,int position){
            // Uses the same position mapping as getTaskAt, so it must only be called for
            // non-header positions.
            if (position <= newbieTasks.size()){
                assignmentBean = newbieTasks.get(position - 1);
            }else{
                assignmentBean = dailyTasks.get(position - newbieTasks.size() - 2);
            }
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.awardIcon = (ImageView) view.findViewById(R.id.iv_task_award_icon);
            viewHolder.description = (TextView) view.findViewById(R.id.tv_task_description);
            viewHolder.receiveAwardText = (TextView) view.findViewById(R.id.tv_receive_award);
            viewHolder.actionButton = (Button) view.findViewById(R.id.btn_completed_immediately);
            viewHolder.descContent = (LinearLayout) view.findViewById(R.id.ll_desc_content);
            // Gives each task row a fixed scaled height of 160 px at scale 1.0, replacing the
            // wrap_content height.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
            params.height = (int)(160 * AppGlobals.screenScale);
            view.setLayoutParams(params);
            viewHolder.awardIcon.setAdjustViewBounds(true);
            viewHolder.awardIcon.setMaxHeight((int)(66 * AppGlobals.screenScale));
            viewHolder.description.setTextSize(0, 43 * AppGlobals.screenScale);
            viewHolder.receiveAwardText.setTextSize(0, 38 * AppGlobals.screenScale);
            viewHolder.actionButton.setTextSize(0, 43 * AppGlobals.screenScale);
            // Takes the button's existing RelativeLayout params to keep its layout rules and
            // changes only the scaled side margins.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.actionButton.getLayoutParams();
            lp.setMargins((int)(30 * AppGlobals.screenScale),0,(int)(30 * AppGlobals.screenScale),0);
            int textSize = (int)(38 * AppGlobals.screenScale);
            viewHolder.actionButton.setTextSize(0,textSize);
            viewHolder.actionButton.setPadding(textSize/2, textSize/2, textSize/2, textSize/2);
            viewHolder.actionButton.setLayoutParams(lp);
            // Status 3 shows a finished, unclickable grey button and status 2 a blue claim button.
            // Any other status keeps the text and background from the inflated layout.
            if (assignmentBean.getStatus() == 3){
                viewHolder.actionButton.setText("已经完成");
                viewHolder.actionButton.setClickable(false);
                viewHolder.actionButton.setBackgroundResource(R.drawable.gray_btn_normal);
            }else if (assignmentBean.getStatus() == 2){
                viewHolder.actionButton.setText("领取奖励");
                viewHolder.actionButton.setClickable(true);
                viewHolder.actionButton.setBackgroundResource(R.drawable.blue_btn);
            }
            //赋值
            viewHolder.description.setText(assignmentBean.getTitle());
            viewHolder.receiveAwardText.setText("奖励"+assignmentBean.getCoin() + "金币");
            // Set last, before the holder is attached, so a later call with the same position
            // reuses this view as it is.
            viewHolder.needsRebind = false;
            //布局绑定控件
            view.setTag(viewHolder);
        }

        /**
         * 作用：绑定布局控件，提高效率(避免不同种类的Item加载会发生错乱造成的空指针异常)
         */
        class ViewHolder{
            ImageView awardIcon;
            TextView description;
            TextView receiveAwardText;
            Button actionButton;
            LinearLayout descContent;
            /**
             * Position this view was built for, -1 until set; getView compares it to decide on
             * reuse.
             */
            int position = -1;
            /**
             * Default is 1; only recycled header views set it to 2.
             */
            int state = 1;
            /**
             * When true, getView rebuilds the view even at the same position.
             */
            boolean needsRebind = false;
        }
    }

    /**
     * 点击了单个任务
     * @param source
     * @param position
     */
    private void handleTaskClick(View source, int position) {
        // The holder belongs to the tapped row and is used to grey its button right away.
        AssignmentAdapter.ViewHolder holder = (AssignmentAdapter.ViewHolder) source.getTag();
        // Looked up through the adapter's own position mapping; handleTaskClick is only wired to
        // task rows, so this is not null.
        AssignmentBean task = adapter.getTaskAt(position);
        // True only for positions past the second header, so this branch handles daily rows and
        // the else branches handle newbie rows.
        if (position - 1 > newbieTasks.size()) {
            // For status 1 the desc code chooses where to go: 2 opens student info, 3 account
            // management, 4 relationships, 5 learning style, and 1 just closes. Each of these
            // first finishes this screen.
            if (task.getStatus() == 1) {
                if (task.getDesc() == 2) {
                    finish();
                    startActivity(new Intent(this, StudentInfoActivity.class));
                } else if (task.getDesc() == 3) {
                    finish();
                    startActivity(new Intent(this, AccountManagementActivity.class));
                }else if (task.getDesc() == 1) {
                    finish();
                }else if (task.getDesc() == 4) {
                    finish();
                    Intent intent = new Intent(this, RelationshipActivity.class);
                    startActivity(intent);
                }else if (task.getDesc() == 5) {
                    finish();
                    startActivity(new Intent(this, LearningStyleActivity.class));
                }
            } else if (task.getStatus() == 2) {
                //领取奖励
                receiveAward(task.getAssignmentid(),task.getCoin(),position);
                // The button is greyed at once and the local status is set to 3 before the server
                // replies, so a rebuilt row shows it as finished.
                showReceived(holder);
                dailyTasks.get(position - newbieTasks.size() - 2).setStatus(3);
            }
        }
        else if (task.getStatus() == 1) {
            //关闭当前页面
            finish();
        } else if (task.getStatus() == 2) {
            //领取奖励
            receiveAward(task.getAssignmentid(),task.getCoin(),position);
            showReceived(holder);
            // Newbie rows map back to newbieTasks index position - 1, e.g. position 1 is index 0.
            newbieTasks.get(position - 1).setStatus(3);
        }
    }

    /**
     * 显示领取后的界面
     */
    private void showReceived(AssignmentAdapter.ViewHolder holder) {
        // setEnabled, unlike setClickable in bindView, also blocks taps on the same view.
        holder.actionButton.setText("已经领取");
        holder.actionButton.setEnabled(false);
        holder.actionButton.setBackgroundResource(R.drawable.gray_btn_normal);
    }
}
