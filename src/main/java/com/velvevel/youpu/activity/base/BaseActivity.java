/*
 * Base screen for the app's activities: onCreate records screen metrics into AppGlobals, locks
 * portrait, runs the subclass findViews hook, binds views, then finds a shared header bar and
 * bottom navigation bar by fixed ids and scales them against a 1920-pixel-high baseline before the
 * init, initView and setListeners hooks run. Header left text, left image and the back key lead to
 * leftRespond, which finishes with a slide animation; the right side leads to rightRespond, empty
 * unless overridden. It also offers HTTP helpers that show a loading indicator, toast helpers that
 * dismiss it, and session query parameters read from AppGlobals.
 */
package com.velvevel.youpu.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.util.ActivityManager;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.widget.LoadingHelper;
import com.velvevel.youpu.widget.ProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tendcloud.tenddata.TCAgent;

/**
 * 基类Activity。
 * <p>
 * 1. 子类的onCreate必须调用本对象的onCreate()方法。
 */
@Deprecated
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected static final String TAG = "BaseActivity";
    /**
     * Holds the RequestParams built by the latest ContentRequestParams or ContentRequestParamsOne
     * call; each call replaces it with a new object.
     */
    public RequestParams params;
    /** 使用progressDialog时，需要调用 初始化，赋值 */
    private ProgressDialog progressDialog = null;
    public RelativeLayout rl_head;
    private RelativeLayout rl_head_left_image;
    public ImageView iv_head_right_image;
    private ImageView iv_head_left_image;
    protected RelativeLayout rl_head_right_image;
    private RelativeLayout rl_atlas_bottom_buttons, rl_evaluate_bottom_buttons;
    protected RelativeLayout rl_discover_bottom_buttons, rl_me_bottom_buttons, rl_community_bottom_buttons;

    protected LinearLayout il_bottom_buttons;
    // 开始时间, 用于双击两次退出
    private long exitTime = 0;
    public TextView tv_head_left, tv_head_right, tv_head_context;

    public RelativeLayout com_wrap_first;
    protected TextView tv_discover_bottom_buttons, tv_me_bottom_buttons, tv_atlas_bottom_buttons, tv_evaluate_bottom_buttons;

    private TextView  tv_community_bottom_buttons;


    protected ImageView iv_atlas_bottom_buttons, iv_evaluate_bottom_buttons, iv_community_bottom_buttons;
    private ImageView iv_me_bottom_buttons, iv_discover_bottom_buttons;



    protected BaseActivity mActivity;
    /**
     * Reset to -1 at the start of every onCreate, before any subclass hook runs, so subclasses
     * start from -1.
     */
    protected  int auto;
    protected  ImageView  iv_tongbu, iv_fuxi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        auto=-1;
        // Points at the most recently created activity; onDestroy clears it only if it still
        // points at this one.
        AppGlobals.appContext = this;
        ActivityManager.getInstance().addActivity(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        AppGlobals.screenWidth = dm.widthPixels;
        AppGlobals.screenHeight = dm.heightPixels;
        // Example: a 720x1280 screen gives screenScale 1280/1920 ≈ 0.667 and widthScale 720/1080 ≈
        // 0.667, while 1080x1920 gives 1.0 for both.
        AppGlobals.screenScale = (dm.heightPixels)/1920f; //当前分辨率下的高与1920的高的比例
        AppGlobals.widthScale = (dm.widthPixels/1080f); //会影响布局时横向切图比例大小
        AppGlobals.densityDpi = dm.densityDpi;
        AppGlobals.density = dm.density; //度量密度

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 锁定屏幕方向为竖向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // On API 19 and 20 the title bar is removed; requestWindowFeature must run before any
        // content view is set, so a subclass must not set content before calling super.onCreate.
        // On 21 and above the status bar is tinted instead.
        if (android.os.Build.VERSION.SDK_INT >= 19 && android.os.Build.VERSION.SDK_INT < 21) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else if (android.os.Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
        }
        // findViews runs before the content root is read, so child 0 of the content frame is
        // whatever layout has been set by then; with no layout set yet, parentView is null and
        // fitsSystemWindows is skipped.
        findViews();
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            parentView.setFitsSystemWindows(true);
        }
        //初始化view控件，使用了Butterknife框架
        ButterKnife.bind(this);

        // initHeader must come first because back and rightClick attach listeners to the fields it
        // fills; the three subclass hooks then run with the header and navigation bar already set
        // up.
        initHeader();
        back();
        init();
        initView();
        setListeners();
        rightClick();
        // Page tracking starts here and is closed by onPageEnd in onDestroy.
        TCAgent.onPageStart(this, "BaseActivity");
    }

    protected abstract void setListeners();

    protected abstract void initView();

    protected abstract void init();

    /**
     * 查询与当前活动相关的控件。
     */
    protected abstract void findViews();

    /**
     * 初始化头部布局
     */
    public void initHeader(){
        // Every lookup is null-checked, so layouts without a header or navigation bar are allowed.
        // Header height is 164 px at the 1920 baseline; on a 1280-high screen that is 109 px.
        rl_head = (RelativeLayout) findViewById(R.id.rl_activity_head_title);
        if (rl_head != null) {
            LayoutParams lp = rl_head.getLayoutParams();
            lp.height = (int) (164 * AppGlobals.screenScale);
            rl_head.setLayoutParams(lp);
        }
        tv_head_left = (TextView) findViewById(R.id.tv_head_left);
        if (tv_head_left != null) {
            // 66 px at the baseline, the same title size as AppConfig.titleTextSize.
            tv_head_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.screenScale);
            tv_head_left.setPadding((int) (30 * AppGlobals.screenScale),
                    0,(int) (30 * AppGlobals.screenScale),0);
        }
        tv_head_right = (TextView) findViewById(R.id.tv_head_right);
        if (tv_head_right != null) {
            tv_head_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.screenScale);
        }
        rl_head_left_image = (RelativeLayout) findViewById(R.id.rl_head_left_image);
        if (rl_head_left_image != null) {
            rl_head_left_image.setOnClickListener(new OnClickListener() {

                @Override
				public void onClick(View v) {
                    onClickLeftImage();
                }
            });
        }
        iv_head_left_image = (ImageView) findViewById(R.id.iv_head_left_image);
        if (iv_head_left_image != null) {
            iv_head_left_image.setAdjustViewBounds(true);
            iv_head_left_image.setMaxHeight((int) (64 * AppGlobals.screenScale));
        }
        rl_head_right_image = (RelativeLayout) findViewById(R.id.rl_head_right_image);
        if (rl_head_right_image != null) {
            rl_head_right_image.setOnClickListener(new OnClickListener() {
                @Override
				public void onClick(View v) {
                    onClickRightImage();
                }
            });
        }
        iv_head_right_image = (ImageView) findViewById(R.id.iv_head_right_image);
        if (iv_head_right_image != null) {
            iv_head_right_image.setAdjustViewBounds(true);
            // adjustHeight is called through ImageResizer, which declares nothing itself, so this
            // call resolves to the static method inherited from ViewUtils.
            ImageResizer.adjustHeight(iv_head_right_image, 21);
        }
        tv_head_context = (TextView) findViewById(R.id.tv_head_context);
        if (tv_head_context != null) {
            tv_head_context.setTextSize(TypedValue.COMPLEX_UNIT_PX, 66 * AppGlobals.screenScale);
        }

        //底下导航栏
        il_bottom_buttons = (LinearLayout) findViewById(R.id.il_bottom_buttons);
        if (il_bottom_buttons != null) {
            LayoutParams lp = il_bottom_buttons.getLayoutParams();
            // setdp(50) gives 150 px at scale 1.0 and 100 px on a 1280-high screen.
            lp.height = setdp(50);
            il_bottom_buttons.setLayoutParams(lp);
        }
        rl_evaluate_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_evaluate_bottom_buttons);
        if (rl_evaluate_bottom_buttons != null) {
            rl_evaluate_bottom_buttons.setOnClickListener(this);
        }
        iv_evaluate_bottom_buttons = (ImageView) findViewById(R.id.iv_evaluate_bottom_buttons);
        if (iv_evaluate_bottom_buttons != null) {
            iv_evaluate_bottom_buttons.setMaxHeight(setdp(20));
        }
        tv_evaluate_bottom_buttons = (TextView) findViewById(R.id.tv_evaluate_bottom_buttons);
        if (tv_evaluate_bottom_buttons != null) {
            // 32 is not one of the codes 1 to 4 in setTextSize, so it is used directly as 32 px
            // times screenScale.
            setTextSize(tv_evaluate_bottom_buttons, 32);
        }

        rl_community_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_community_bottom_buttons);
        if (rl_community_bottom_buttons != null) {
            rl_community_bottom_buttons.setOnClickListener(this);
        }
        iv_community_bottom_buttons = (ImageView) findViewById(R.id.iv_community_bottom_buttons);
        if (iv_community_bottom_buttons != null) {
            iv_community_bottom_buttons.setMaxHeight(setdp(20));
        }
        tv_community_bottom_buttons = (TextView) findViewById(R.id.tv_community_bottom_buttons);
        if (tv_community_bottom_buttons != null) {
            setTextSize(tv_community_bottom_buttons, 32);
        }
        rl_discover_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_discover_bottom_buttons);
        if (rl_discover_bottom_buttons != null) {
            rl_discover_bottom_buttons.setOnClickListener(this);
        }
        iv_discover_bottom_buttons = (ImageView) findViewById(R.id.iv_discover_bottom_buttons);
        if (iv_discover_bottom_buttons != null) {
            iv_discover_bottom_buttons.setMaxHeight(setdp(20));
        }
        tv_discover_bottom_buttons = (TextView) findViewById(R.id.tv_discover_bottom_buttons);
        if (tv_discover_bottom_buttons != null) {
            setTextSize(tv_discover_bottom_buttons, 32);
        }
        rl_me_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_me_bottom_buttons);
        if (rl_me_bottom_buttons != null) {
            rl_me_bottom_buttons.setOnClickListener(this);
        }
        iv_me_bottom_buttons = (ImageView) findViewById(R.id.iv_me_bottom_buttons);
        if (iv_me_bottom_buttons != null) {
            iv_me_bottom_buttons.setMaxHeight(setdp(20));
        }
        tv_me_bottom_buttons = (TextView) findViewById(R.id.tv_me_bottom_buttons);
        if (tv_me_bottom_buttons != null) {
            setTextSize(tv_me_bottom_buttons, 32);
        }
        rl_atlas_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_atlas_bottom_buttons);
        if (rl_atlas_bottom_buttons != null) {
            rl_atlas_bottom_buttons.setOnClickListener(this);
        }
        iv_atlas_bottom_buttons = (ImageView) findViewById(R.id.iv_atlas_bottom_buttons);
        if (iv_atlas_bottom_buttons != null) {
            iv_atlas_bottom_buttons.setMaxHeight(setdp(20));
        }
        tv_atlas_bottom_buttons = (TextView) findViewById(R.id.tv_atlas_bottom_buttons);
        if (tv_atlas_bottom_buttons != null) {
            setTextSize(tv_atlas_bottom_buttons, 32);
        }

    }
	/**
	 * 左边文字监听
	 */
	public void back() {
        // Clicking the left text does the same as the back key when no fragment listener takes it:
        // leftRespond.
        if (tv_head_left != null) {
            tv_head_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftRespond();
                }
            });
        }
	}
	/**
	 * 设置左边图标资源
	 *
	 * @param resource_id
	 */
	public void setLeftImage(int resource_id) {
		// Both views must have been found by initHeader; otherwise the call does nothing. Padding
		// is 30 px per side at the baseline.
		if (iv_head_left_image != null && rl_head_left_image != null) {
            iv_head_left_image.setVisibility(View.VISIBLE);
            rl_head_left_image.setVisibility(View.VISIBLE);
			iv_head_left_image.setImageResource(resource_id);
            rl_head_left_image.setPadding((int) (30 * AppGlobals.screenScale),0,(int) (30 * AppGlobals.screenScale),0);
		}
	}
    /***
     * 设置左边图标资源
     * @param resource_id
     */
    public void setLeftImage(int resource_id, int maxHeight) {
        if (iv_head_left_image != null && rl_head_left_image != null) {
            iv_head_left_image.setVisibility(View.VISIBLE);
            rl_head_left_image.setVisibility(View.VISIBLE);
            iv_head_left_image.setImageResource(resource_id);
            ImageResizer.adjustHeight(iv_head_left_image, maxHeight);
            // Same as the one-argument form but also limits the image height and uses a wider 40
            // px left padding.
            rl_head_left_image.setPadding((int) (40 * AppGlobals.screenScale),0,(int) (30 * AppGlobals.screenScale),0);
        }
    }

	/**
	 * 监听左边图标，便于设置监听
	 */
	public void onClickLeftImage() {
		leftRespond();
	}

	/**
	 * 监听右边图标
	 */
	public void onClickRightImage() {
		rightRespond();
	}

	/**
	 * 左边图标跟文字响应
	 */
	public void leftRespond() {
		// The slide animation must be set right after finish so that it applies to this activity's
		// exit transition.
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	/**
	 * 右边图标跟文字响应
	 */
	public void rightRespond() {
		
	}

	
	/**
	 * 右边图标跟文字监听
	 */
	public void rightClick() {
        if (tv_head_right != null){
            tv_head_right.setOnClickListener(new OnClickListener() {
                @Override
				public void onClick(View v) {
                    rightRespond();
                }
            });
        }
	}

	public void setTitle(int id, String str) {
        if (tv_head_context != null) {
            tv_head_context.setBackgroundResource(id);
            tv_head_context.setText(str);
        }
	}

	public void setLeft(int id, String str) {
        if (tv_head_left != null) {
            tv_head_left.setBackgroundResource(id);
            tv_head_left.setText(str);
            // Hides the left text only when both no background (id 0) and an empty string are
            // given; any other combination keeps it visible.
            if (id==0&&"".equals(str)) {
                tv_head_left.setVisibility(View.GONE);
            }
        }
	}

	public void setRight(int id, String str) {
        if (tv_head_right != null) {
            tv_head_right.setBackgroundResource(id);
            tv_head_right.setText(str);
        }
	}

    public void setRightColor(int id, SpannableString str) {
        if (tv_head_right != null) {
            tv_head_right.setBackgroundResource(id);
            tv_head_right.setText(str);
        }
    }

    /***
     * 设置右边图标资源
     * @param resource_id
     */
    public void setRightImg(int resource_id) {
        // Unlike the other header setters this has no null check: the layout must contain both
        // right-image views, or a NullPointerException is thrown.
        rl_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setImageResource(resource_id);
    }

    /***
     * 设置右边图标资源
     * @param resource_id
     */
    public void setRightImg(int resource_id, int maxHeight) {
        rl_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setVisibility(View.VISIBLE);
        iv_head_right_image.setImageResource(resource_id);
        ImageResizer.adjustHeight(iv_head_right_image, maxHeight);
    }

	/**
	 * 当前活动交互结束时调用
	 */
	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog does not outlive the window it belongs
		// to.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		TCAgent.onPageEnd(this, "BaseActivity");
		super.onDestroy();
		// Ends the registration made in onCreate, so ActivityManager.finishAll no longer reaches
		// this activity.
		ActivityManager.getInstance().removeActivity(this);
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		// Only cleared when still pointing here, so a newer activity set in its own onCreate keeps
		// its reference.
		if (AppGlobals.appContext == this) {
			AppGlobals.appContext = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	public void getData(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callback){
        // The loading indicator stays up until the callback calls LoadingDismiss, showErrorByCode
        // or one of the toast helpers, all of which dismiss it. A new HttpUtils is created for
        // every request.
        LoadingShow();
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(method, url, params, callback);
	}

    public void getDataNoLoad(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callback){
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(method, url, params, callback);
    }

    public void showErrorByCode(int code){
        // Only code 500 is reported as a server error; every other code, including success codes
        // passed by mistake, shows the network error.
        if (code == 500){
            showShortToast(R.string.server_error);
        } else {
            showShortToast(R.string.net_error);
        }
        LoadingDismiss();
    }

    public RequestParams ContentRequestParams(){
        // Values are read from AppGlobals at call time, so a login that changes the session is
        // picked up by the next call.
        params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid",AppGlobals.userId);
        params.addQueryStringParameter("area", AppGlobals.area);
        params.addQueryStringParameter("subjectid", AppGlobals.subjectId);
        return params;
    }

    public RequestParams ContentRequestParamsOne(){
        // Like ContentRequestParams but with only sid and uid, without area and subjectid.
        params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid",AppGlobals.userId);

        return params;
    }

    /**
     * 本Activity使用的回退键监听器。
     */
    BackKeyListener mFragmentBackKeyListener;

    /**
     * Fragment对回退键的处理接口。
     */
    public interface BackKeyListener {

        /**
         * 重写该方法实现每个Fragment对回退键的不同处理
         */
        boolean handleBackKey();
    }

    /**
     * 设置回退键监听器
     */
    protected void setFragmentBackKeyListener(BackKeyListener mFragmentBackKeyListener) {
        this.mFragmentBackKeyListener = mFragmentBackKeyListener;
    }

    /***
     * 点击返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Returning true for the back-key down event consumes it, so the framework's default
        // finish is not run; back handling goes through onClickBackKey instead. All other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClickBackKey();
            result = true;
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    /**
     * 回退键处理逻辑
     */
    public void onClickBackKey() {
        // The fragment listener gets the first chance; the activity closes through leftRespond
        // only when there is no listener or the listener returns false.
        if (mFragmentBackKeyListener == null || !mFragmentBackKeyListener.handleBackKey()) {
            leftRespond();
        }
    }

    /**
     * 程序退出
     */
	public void exitYoupu() {
		// Example: with exitTime 0 a press at 10000 ms shows the toast and stores 10000; a press
		// at 11500 (1500 apart) exits, one at 12500 (2500 apart) shows the toast again. A gap of
		// exactly 2000 ms exits.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出有谱",Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			// finishAll reaches only activities still registered with ActivityManager through
			// onCreate.
			ActivityManager.getInstance().finishAll();
		}
	}

    /**
	 * 展示短提示信息
	 * 
	 * @param resId
	 *            提示信息 字符串的索引
	 */
	public void showShortToast(int resId) {
        // Every toast helper dismisses the loading indicator first, so reporting a result also
        // ends the wait state.
        LoadingDismiss();
		Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 展示短提示信息
	 * 
	 * @param msg
	 *            提示信息
	 */
	public void showShortToast(String msg) {
        LoadingDismiss();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showLongToast(int resId) {
        LoadingDismiss();
		Toast.makeText(this, getString(resId), Toast.LENGTH_LONG).show();
	}

	protected void showLongToast(String msg) {
        LoadingDismiss();
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

    /**
     * 不被后者挤号，显示一个Toast
     * @param msg
     */
    public void showShortToastOne(int msg) {
        LoadingDismiss();
        // Delegates to ToastUtils, which per the Javadoc keeps a shown toast from being replaced
        // by later ones.
        ToastUtils.show(this, msg);
    }

    /**
     * 不被后者挤号，显示一个Toast
     * @param msg
     */
    public void showShortToastOne(String msg) {
        LoadingDismiss();
        ToastUtils.show(this, msg);
    }

    /**
     * Synchronized on this activity so show and dismiss calls from different threads do not
     * interleave; nothing is shown once the activity is finishing or destroyed.
     */
    public synchronized void LoadingShow(){
        if (isValidContext(this)){
            LoadingHelper.show(this);
        }
    }

    public synchronized void LoadingDismiss(){
        if (isValidContext(this)){
            LoadingHelper.dismiss();
        }
    }

    /**
     * 判断Activity中是否还可以显示Dialog
     *
     * @param activity
     * @return
     */
    @TargetApi(17)
    protected boolean isValidContext(Activity activity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can check only
        // isFinishing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return !activity.isFinishing();
        }
    }

    /** 设置边距 */
    @Deprecated
    public int setdp(int dp){
        // Multiplies by screenScale and by 3; setdp(20) gives 60 px on a 1920-high screen and 40
        // px on a 1280-high one. The cast truncates toward zero.
        int dx = (int) (dp* AppGlobals.screenScale *3);
        return  dx;
    }
    /** 设置字体大小 */
    @Deprecated
    public void setTextSize(TextView tv,int comTexxSize){
        int cSize = comTexxSize;
        // Codes 1 to 4 map to the four AppConfig sizes of 66, 54, 48 and 38 px; any other value is
        // taken as a pixel size. Either way it is scaled, so code 2 on a 1280-high screen gives 54
        // × 0.667 ≈ 36 px.
        switch (comTexxSize){
            case 1 : cSize = 66; break;
            case 2 : cSize = 54; break;
            case 3 : cSize = 48; break;
            case 4 : cSize = 38; break;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, cSize*AppGlobals.screenScale);
    }

    /** 设置字体大小 */
    @Deprecated
    public void setTextSizeSp(TextView tv,int comTexxSize){
        // Differs from setTextSize only in tripling values outside 1 to 4: 16 becomes 48 px before
        // scaling.
        int cSize = comTexxSize*3;
        switch (comTexxSize){
            case 1 : cSize = 66; break;
            case 2 : cSize = 54; break;
            case 3 : cSize = 48; break;
            case 4 : cSize = 38; break;
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,cSize*AppGlobals.screenScale);
    }

    /**
     * 设置layout约束
     */
    @Deprecated
    public  LinearLayout.LayoutParams setLLParam(View v, int height, int width){

        // The view's layout params must be LinearLayout.LayoutParams, or the cast throws
        // ClassCastException. A negative height or width leaves that dimension unchanged.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (height > -1){
            lp.height = setdp(height);
        }
        if (width > -1){
            lp.width = setdp(width);
        }
        v.setLayoutParams(lp);
        return lp;
    }

    /** 屏幕适配工具（ViewUtils）在子类中的两个名字 */
    public static final ViewUtils imageResizer = new ViewUtils(), screenAdapter = imageResizer;

    /** 同一工具的又一个名字 */
    public static final ViewUtils sizeHelper = imageResizer;

    /**
     * Declares no members of its own; it only gives ViewUtils's static methods the ImageResizer
     * name used in initHeader and the image setters.
     */
    public class ImageResizer extends ViewUtils {
            }
    

    /** 屏幕适配工具（ViewUtils）在学习任务页面中的名字 */
    public static final ViewUtils screenUtil = imageResizer;

    /** 同一屏幕适配工具在历史任务等页面中的名字 */
    public static final ViewUtils resizer = imageResizer, layoutHelper = imageResizer, viewStyler = imageResizer;
}
