/*
 * Shows the learning tasks of the selected subject in a pull-to-refresh list, with a header
 * subject picker, a header button opening a book dialog, and a floating button that expands a
 * two-entry menu over a dimming mask. The presenter created in initViews loads tasks for subjectId
 * and calls back showTasks, which rebuilds the adapter, toggles the empty placeholder and ends the
 * loading animation. Reloads come from pull-to-refresh, subject selection, a sub-task screen
 * returning result code 1, and one delayed retry after an empty result. onPostInflate alone flips
 * floatMenuOpen, and every open or close of the menu goes through it.
 */
package com.velvevel.youpu.mvp.main.leraningtasks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksAllBean;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.mvp.main.leraningtasks.history.LearningTasksHistoryActivity;
import com.velvevel.youpu.mvp.main.leraningtasks.subtasks.SubTaskActivity;
import com.velvevel.youpu.widget.BuyBookDialog;
import com.velvevel.youpu.widget.DividerDecoration;
import com.velvevel.youpu.widget.SelectSubjectNewPopupWindow;

/**
 * 主页学习任务
 */
public class LearningTasksFragment extends BaseFragment implements LearningTasksContract.LearningTasksView, SelectSubjectNewPopupWindow.SubjectSelectListener {

    @Bind(R.id.rv_fragment_learing_tasks)
    RecyclerView rv_fragment_learing_tasks;// 任务列表
    private LearningTasksAdapter adapter;
    /**
     * Created in initViews; the refresh, retry, result and subject callbacks all call it, so it
     * must exist before any of them fire.
     */
    private LearningTasksPresenter presenter;// 学习任务的presenter

    @Bind(R.id.iv_fragment_learing_tasks_no_content)
    ImageView iv_fragment_learing_tasks_no_content;// 没有课程内容
    @Bind(R.id.tv_fragment_learing_tasks_no_content)
    TextView tv_fragment_learing_tasks_no_content;
    @Bind(R.id.ll_fragment_learing_tasks_no_content)
    LinearLayout ll_fragment_learing_tasks_no_content;

    @Bind(R.id.iv_fragment_learing_tasks_trans_bg)
    ImageView iv_fragment_learing_tasks_trans_bg;// 背景蒙板
    @Bind(R.id.iv_fragment_learing_tasks_float_button)
    ImageView iv_fragment_learing_tasks_float_button;// 开启
    /**
     * Flipped only at the end of onPostInflate; the mask click and onPause read it so they only
     * ever close an open menu.
     */
    private boolean floatMenuOpen = false;// 悬浮菜单是否开启

    @Bind(R.id.tv_fragment_learing_tasks_float_list_history)
    TextView tv_fragment_learing_tasks_float_list_history;// 历史课程
    @Bind(R.id.iv_fragment_learing_tasks_float_list_history)
    ImageView iv_fragment_learing_tasks_float_list_history;// 历史课程
    @Bind(R.id.ll_fragment_learing_tasks_float_list_history)
    LinearLayout ll_fragment_learing_tasks_float_list_history;

    @Bind(R.id.tv_fragment_learing_tasks_float_list_tasks)
    TextView tv_fragment_learing_tasks_float_list_tasks;// 我的任务
    @Bind(R.id.iv_fragment_learing_tasks_float_list_tasks)
    ImageView iv_fragment_learing_tasks_float_list_tasks;// 我的任务
    @Bind(R.id.ll_fragment_learing_tasks_float_list_tasks)
    LinearLayout ll_fragment_learing_tasks_float_list_tasks;

    private SelectSubjectNewPopupWindow subjectPopup;
    /**
     * Passed unchanged to every loadTasks call; onSubjectSelected replaces it.
     */
    private int subjectId = 0;// 默认为全部
    @Bind(R.id.swipe_learing_tasks)
    SwipeRefreshLayout swipe_learing_tasks;// 下拉刷新
    @Bind(R.id.ll_fragment_learing_tasks_float_list)
    LinearLayout ll_fragment_learing_tasks_float_list;
    /**
     * Cleared only inside showTasks when a result has no doing tasks, so the single delayed retry
     * happens on the first empty result, whether that is the first load or a later one.
     */
    private boolean initialLoad = true;// 初始加载

    @Override
    protected void initLayout() {
        setContentLayout(R.layout.fragment_learning_tasks_new_fragment);
    }

    @Override
    protected void initViews() {
        // The presenter receives this fragment as its view, and the first load uses subjectId 0.
        presenter = new LearningTasksPresenter(this);
        presenter.loadTasks(subjectId);
    }

    @Override
    protected void initData() {
        this.titleText.setText("学习任务");
        ViewHelper.setTextStyle(tv_fragment_learing_tasks_no_content, 2);
        ViewHelper.setCornerRadius(tv_fragment_learing_tasks_no_content, 10);
        // 悬浮按钮
        ViewHelper.setSize(iv_fragment_learing_tasks_float_button, 50, 50);
        ViewHelper.setPadding(iv_fragment_learing_tasks_float_button, 0, 0, 20, 20);
        ViewHelper.setPadding(ll_fragment_learing_tasks_float_list, 0, 0, 5, 5);
        // 历史课程
        ViewHelper.setSize(tv_fragment_learing_tasks_float_list_history, 70, 30);
        ViewHelper.setDrawablePadding(tv_fragment_learing_tasks_float_list_history, 5);
        ViewHelper.setTextStyle(tv_fragment_learing_tasks_float_list_history, 3);
        ViewHelper.setRotation(iv_fragment_learing_tasks_float_list_history, 45);
        // 我的任务
        ViewHelper.setSize(tv_fragment_learing_tasks_float_list_tasks, 70, 30);
        ViewHelper.setDrawablePadding(tv_fragment_learing_tasks_float_list_tasks, 5);
        ViewHelper.setTextStyle(tv_fragment_learing_tasks_float_list_tasks, 3);
        ViewHelper.setRotation(iv_fragment_learing_tasks_float_list_tasks, 45);

        rv_fragment_learing_tasks.addItemDecoration(new DividerDecoration(baseActivity, 0, ViewHelper.dpToPx(1), getResources().getColor(R.color.light_grey)));// 分割器
        rv_fragment_learing_tasks.setLayoutManager(new LinearLayoutManager(baseActivity));// 布局方式
        // 左标题按钮样式
        final Drawable drawable = getResources().getDrawable(R.drawable.triangle_down);
        // A drawable set with setCompoundDrawables needs bounds, so it is sized to 15 dp square
        // before being placed right of the left header text.
        drawable.setBounds(0, 0, BaseActivity.ImageResizer.dpToPx(15), BaseActivity.ImageResizer.dpToPx(15));
        leftText.setCompoundDrawables(null, null, drawable, null);
        leftText.setCompoundDrawablePadding(BaseActivity.ImageResizer.dpToPx(5));
        ViewHelper.setTextStyle(leftText, 3);
        leftText.setText("全部");

        // The popup reports choices back through onSubjectSelected, since this fragment is passed
        // as its listener.
        subjectPopup = new SelectSubjectNewPopupWindow(baseActivity, titleLayout, this);

        rightLayout.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.setting_scanner_icon_selector);
        ViewUtils.setMargin(rightImage, 25);
        // 下拉刷新
        swipe_learing_tasks.setColorSchemeColors(getResources().getColor(R.color.blue));
        // setOnScrollListener holds one listener while addOnScrollListener below adds another;
        // both receive each scroll.
        rv_fragment_learing_tasks.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 当滑动RecyclerView时更新SwipeRefresh的状态 当第一个条目的顶部在y轴的偏移为0的时候使能
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // E.g. a first attached child with top -40 px means the list is scrolled, so
                // refresh is disabled; an empty list counts as 0 and keeps refresh enabled.
                swipe_learing_tasks.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        swipe_learing_tasks.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped after a fixed 500 ms, independent of when the load
                // actually answers.
                presenter.loadTasks(subjectId);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_learing_tasks.setRefreshing(false);
                    }
                }, 500);
            }
        });

        // Slides the float button up from 500 px below its place over 500 ms when it reappears;
        // the values are pixels, not dp.
        final Animation animation = new TranslateAnimation(0, 0, 500, 0);
        animation.setDuration(500);
        rv_fragment_learing_tasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolls of 50 px or less in either direction change nothing, so small jitters do
                // not flicker the button; e.g. dy 80 hides it, while dy -80 shows and animates it
                // only if it was hidden, so repeated upward scrolls do not restart the animation.
                if (dy > 50) {
                    // 下滑
                    iv_fragment_learing_tasks_float_button.setVisibility(View.INVISIBLE);
                } else if (dy < -50 && iv_fragment_learing_tasks_float_button.getVisibility() != View.VISIBLE) {
                    // 上滑
                    iv_fragment_learing_tasks_float_button.setVisibility(View.VISIBLE);
                    iv_fragment_learing_tasks_float_button.startAnimation(animation);
                }
            }
        });
    }

    /**
     * 切换悬浮按钮
     */
    private void onPostInflate() {
        iv_fragment_learing_tasks_float_button.setTag(System.currentTimeMillis());// 切换的时间
        // The branch tests the state before this toggle; the flag is flipped only at the end of
        // the method.
        if (floatMenuOpen) {
            // 悬浮菜单已经展开
            // 展开的按钮
            ScaleAnimation buttonAnimation1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            buttonAnimation1.setDuration(200);
            iv_fragment_learing_tasks_float_list_history.startAnimation(buttonAnimation1);
            iv_fragment_learing_tasks_float_list_tasks.startAnimation(buttonAnimation1);

            // The labels slide right by half their own width in 150 ms and are made invisible when
            // that ends, so they do not snap back visible after the animation.
            TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation1.setDuration(150);
            tv_fragment_learing_tasks_float_list_history.startAnimation(translateAnimation1);
            tv_fragment_learing_tasks_float_list_tasks.startAnimation(translateAnimation1);
            translateAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_fragment_learing_tasks_float_list_tasks.setVisibility(View.INVISIBLE);
                    tv_fragment_learing_tasks_float_list_history.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation1.setDuration(200);
            iv_fragment_learing_tasks_trans_bg.startAnimation(alphaAnimation1);

            // The mask and list are hidden only after the 200 ms animations end; by then
            // floatMenuOpen is already false, so if it is true again the menu was reopened in
            // between and must stay shown, hence the early return.
            new android.os.Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (floatMenuOpen) {
                        return;
                    }
                    iv_fragment_learing_tasks_trans_bg.setVisibility(View.INVISIBLE);
                    ll_fragment_learing_tasks_float_list.setVisibility(View.INVISIBLE);

                }
            }, 200);
        } else {
            // 悬浮菜单未展开


            ScaleAnimation buttonAnimation1 = new ScaleAnimation(0.3f, 1.1f, 0.3f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Opening: icons grow from 30% to 110% of their size around their centre, then return
            // to normal size when the animation ends.
            buttonAnimation1.setDuration(200);
            iv_fragment_learing_tasks_float_list_history.startAnimation(buttonAnimation1);
            iv_fragment_learing_tasks_float_list_tasks.startAnimation(buttonAnimation1);

            // Labels slide in from 1.2 of their width to the right to 0.1 of it to the left of
            // their place.
            TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.2f, Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation1.setDuration(200);
            tv_fragment_learing_tasks_float_list_history.startAnimation(translateAnimation1);
            tv_fragment_learing_tasks_float_list_tasks.startAnimation(translateAnimation1);

            AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation1.setDuration(200);
            iv_fragment_learing_tasks_trans_bg.startAnimation(alphaAnimation1);

            // Everything is made visible at once so the opening animations play on shown views,
            // unlike closing, which waits for its animations.
            tv_fragment_learing_tasks_float_list_tasks.setVisibility(View.VISIBLE);
            tv_fragment_learing_tasks_float_list_history.setVisibility(View.VISIBLE);
            ll_fragment_learing_tasks_float_list.setVisibility(View.VISIBLE);
            iv_fragment_learing_tasks_trans_bg.setVisibility(View.VISIBLE);

        }
        floatMenuOpen = !floatMenuOpen;
        // The float button's selected state mirrors the new flag, so a state-based drawable on it
        // can reflect open or closed.
        iv_fragment_learing_tasks_float_button.setSelected(floatMenuOpen);
    }

    @OnClick({R.id.rl_head_right_image, R.id.tv_head_left, R.id.iv_fragment_learing_tasks_trans_bg, R.id.iv_fragment_learing_tasks_float_button, R.id.iv_fragment_learing_tasks_float_list_history, R.id.tv_fragment_learing_tasks_float_list_history, R.id.tv_fragment_learing_tasks_float_list_tasks, R.id.iv_fragment_learing_tasks_float_list_tasks})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_left:// 切换头部按钮
                subjectPopup.toggle();
                break;
            case R.id.rl_head_right_image:
                BuyBookDialog buybookDialog = new BuyBookDialog(baseActivity);
                buybookDialog.show();
                break;
            case R.id.iv_fragment_learing_tasks_trans_bg:// 背景遮罩
                // A tap on the mask during the 200 ms closing delay, while it is still visible,
                // finds floatMenuOpen false and does not reopen the menu.
                if (floatMenuOpen) {
                    onPostInflate();
                }
                break;
            case R.id.iv_fragment_learing_tasks_float_button:// 漂浮球
                onPostInflate();
                break;
            case R.id.tv_fragment_learing_tasks_float_list_history:
            case R.id.iv_fragment_learing_tasks_float_list_history:// 查看历史课程
                // The menu is not closed here; onPause closes it when the new activity covers this
                // fragment.
                startActivity(new Intent(baseActivity, LearningTasksHistoryActivity.class));
                break;
            case R.id.tv_fragment_learing_tasks_float_list_tasks:
            case R.id.iv_fragment_learing_tasks_float_list_tasks:// 我的任务
                // Closes the menu first, then opens the sub-task screen with request code 1;
                // onActivityResult keys on the result code, not this request code.
                onPostInflate();
                startActivityForResult(new Intent(baseActivity, SubTaskActivity.class), 1);
                break;
        }
    }


    @Override
    public void showTasks(LearningTasksAllBean allBean) {
        // A fresh adapter is built and set on each result; the item listener is handed the whole
        // bean, not only the doing list.
        adapter = new LearningTasksAdapter(baseActivity);
        adapter.setDataList(allBean.getDoingList());
        rv_fragment_learing_tasks.setAdapter(adapter);
        adapter.setOnItemClickListener(new LearningTasksItemClickListener(baseActivity, allBean));
        // 如果没有任务的话显示没有任务的图片和文字
        if (allBean.getDoingList() != null && allBean.getDoingList().size() > 0) {
            ll_fragment_learing_tasks_no_content.setVisibility(View.INVISIBLE);
        } else {
            // A null doing list is treated like an empty one, so both show the placeholder.
            ll_fragment_learing_tasks_no_content.setVisibility(View.VISIBLE);
            // 如果是第一次加载，如果没有练习，重新加载一次
            if (initialLoad) {
                // The first empty result schedules one reload after 2 s and returns before
                // loadingDismiss, so the loading animation keeps running until the retry's result
                // arrives; a second empty result skips this branch and dismisses it.
                initialLoad = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadTasks(subjectId);
                    }
                }, 2000);
                return;
            }
        }
        // 关闭加载动画
        loadingDismiss();
    }

    @Override
    public void onSubjectSelected(int subject, String subjectName) {
        // The header label, the stored subject and the reload change together, so later refreshes
        // and retries use the new subject.
        leftText.setText(subjectName);
        this.subjectId = subject;
        presenter.loadTasks(subjectId);
    }

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads, whatever the request code; the loading animation is shown at
        // once, the load starts 1 s later, and showTasks ends the animation.
        if (resultCode == 1) {
            loadingShow();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadTasks(subjectId);
                }
            }, 1000);

        }
    }

    @Override
    public void onPause() {
        // Closing an open menu before pausing means the fragment comes back with the menu
        // collapsed, including after the history screen was opened from it.
        if (floatMenuOpen) {
            onPostInflate();
        }
        super.onPause();
    }
}
