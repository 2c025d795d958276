/*
 * Base for platform fragments: it builds the view from whatever initLayout supplies, binds it with
 * ButterKnife, sizes the shared header views from AppGlobals.screenScale, then hands off to
 * subclass hooks. onAttach stores the host as a BaseActivity, and the toast, loading and
 * setContentLayout helpers all go through it, so they need an attached fragment. onCreateView
 * fixes the call order initLayout, initHeadViews, initViews, initData. Deprecated helpers build
 * requests carrying the global session and user ids and send them through xUtils.
 */
package com.velvevel.youpu;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public abstract
class BaseFragment extends Fragment {
    protected BaseActivity baseActivity;
    private View rootView;
    private View contentView;
    private int layoutResId;

    protected RelativeLayout leftLayout;
    protected ImageView leftImage;
    protected TextView leftText;

    protected  TextView titleText;
    protected RelativeLayout titleLayout;

    protected RelativeLayout rightLayout;
    protected ImageView rightImage;
    protected TextView rightText;

    public
    void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) activity;
        super.onAttach(activity);
    }

    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Cleared before initLayout so that a subclass chooses afresh on each view creation by
        // calling setRootView, setLayoutResId or setContentLayout.
        rootView = null;
        layoutResId = 0;
        initLayout();
        // An explicitly set root view wins over a layout id. initLayout must supply one of them,
        // because initHeadViews below calls findViewById on rootView without a check.
        if (rootView == null && layoutResId != 0) {
            rootView = inflater.inflate(layoutResId, container, false);
        }

        if (contentView != null)
        {
            // contentView is set only through setContentView2, which also switches the layout id
            // to fragment_generic; that layout's ll_generic_fragment container receives the
            // subclass content here.
            LinearLayout llFragment = (LinearLayout) rootView.findViewById(R.id.ll_generic_fragment);
            if(contentView != null && llFragment != null ){
                llFragment.addView(contentView);
                // Forces the root to fill its parent in both directions, overriding the size the
                // inflated layout declared.
                ViewGroup.LayoutParams param = rootView.getLayoutParams();
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                rootView.setLayoutParams(param);
            }
            if (llFragment == null) { Logger.d("ll_generic_fragment is null !!");  }
        }

        if (rootView == null) { Logger.d("BaseFragment", "fargment's rootview is null"); }
        else { ButterKnife.bind(this, rootView); }

        // Header sizing runs after binding and before the subclass hooks, so initViews and
        // initData see the header fields already looked up and sized.
        initHeadViews();
        onPostInflate();
        initViews();
        initData();
        return rootView;
    }

    private void
    onPostInflate() {

    }

    public void
    initHeadViews() {
        // Each lookup returns null when the layout has no such header view, so every adjustment
        // below is guarded.
        titleText = (TextView) rootView.findViewById(R.id.tv_head_context);
        leftText = (TextView) rootView.findViewById(R.id.tv_head_left);
        leftImage = (ImageView) rootView.findViewById(R.id.iv_head_left_image);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.rl_head_left_image);
        rightImage = (ImageView) rootView.findViewById(R.id.iv_head_right_image);
        rightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_head_right_image);
        rightText = (TextView) rootView.findViewById(R.id.tv_head_right);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_activity_head_title);

        // 以下是调整视图尺寸
        if (titleLayout != null) {
            ViewHelper.setSize(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT, 50);
        }

        if (leftText != null) {
            // Sizes are raw pixels scaled by AppGlobals.screenScale; with screenScale 0.5 the text
            // becomes 33 px and the side padding 15 px.
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66.0F * AppGlobals.screenScale);
            leftText.setPadding((int) (30.0F * AppGlobals.screenScale), 0, (int) (30.0F * AppGlobals.screenScale), 0);
        }

        if (leftImage != null) {
            leftImage.setAdjustViewBounds(true);
            leftImage.setMaxHeight((int) (64.0F * AppGlobals.screenScale));
            // Unlike the lines above, these sizes go through ViewUtils rather than being
            // multiplied by screenScale here.
            ViewHelper.setSize(leftImage, 25, 25);
        }

        if (rightImage != null) {
            rightImage.setAdjustViewBounds(true);
            ViewHelper.setSize(rightImage, 21);
        }

        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66.0F * AppGlobals.screenScale);
        }
    }

    protected abstract void
    initLayout();

    protected abstract void
    initViews();

    protected abstract void
    initData();

    protected void
    setRootView(View view) { rootView = view; }

    protected void
    setLayoutResId(int id) { layoutResId = id; }

    /**
     * Inflates with the host activity as context, so it only works after onAttach, which holds
     * when it is called from initLayout.
     */
    protected void
    setContentLayout(int id) { setContentView2(View.inflate(baseActivity, id, null)); }

    protected void
    setContentView2(View view) { setLayoutResId(R.layout.fragment_generic); contentView = view; }

    public void
    onDestroyView() {   super.onDestroyView();  ButterKnife.unbind(this);}

    public View
    getRootView() {  return rootView; }

    // ########################## toast / loading ########################
    public void
    showToastRes(int resourceId) {
        hideLoading();
        ToastUtils.show(baseActivity, resourceId);
    }

    public void
    showToastMessage(String message) {
        hideLoading();
        ToastUtils.show(baseActivity, message);
    }

    public void loadingShow() {
        baseActivity.LoadingShow();
    }

    public void loadingDismiss() {
        baseActivity.LoadingDismiss();
    }

    public void showToast(String message) {
        showToastMessage(message);
    }

    private long lastClickTime;
    /**
     * Lets at most one click through per second. With lastClickTime 5000, a call at 5800 gives
     * 800, not over 1000, so it returns false and keeps 5000; a call at 6001 returns true and
     * records 6001. The first call returns true because lastClickTime starts at 0.
     */
    protected boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean result;
        if (currentTime - lastClickTime > 1000L) {
            lastClickTime = currentTime;
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public void showLoading() {
        baseActivity.LoadingShow();
    }

    public void hideLoading() {
        baseActivity.LoadingDismiss();
    }

    // ########################### http request ##################
    protected RequestParams requestParams;

    @Deprecated
    protected RequestParams
    createBaseParams() {
        // Each call replaces the shared requestParams field, so callers should use the returned
        // object before calling again.
        requestParams = new RequestParams();
        requestParams.addQueryStringParameter("sid", AppGlobals.sessionId);
        requestParams.addQueryStringParameter("uid", AppGlobals.userId);
        return requestParams;
    }

    @Deprecated
    protected void
    sendRequest(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(method, url, params, callBack);
    }

    // ########################## scaling #######################
    public class
    ViewHelper extends ViewUtils {

    }
}
