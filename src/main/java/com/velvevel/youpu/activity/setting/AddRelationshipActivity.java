/*
 * Lets the user look up a guardian by account or a class by class code in two swipeable tabs, and
 * shows a match in a result pane. Four fragments from the layout are fetched once: two search
 * forms and two result panes. Selecting a tab swaps which search form is shown, while a successful
 * search slides a result pane over it. The keyboard search key and the right title button both go
 * through submitSearch, which validates the visible form's text and posts the lookup; the response
 * callback then shows either a result or a toast. isTabVisible is shared state: showing a result
 * pane clears it so flings stop switching tabs, and hiding the pane sets it again.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Context;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BanJiBean;
import com.velvevel.youpu.bean.ParentBean;
import com.velvevel.youpu.bean.SearchClassBean;
import com.velvevel.youpu.bean.SearchParentBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.fragment.ClassSearchFragment;
import com.velvevel.youpu.fragment.ParentSearchFragment;
import com.velvevel.youpu.fragment.SearchResultClassFragment;
import com.velvevel.youpu.fragment.SearchResultParentFragment;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Validator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class AddRelationshipActivity extends BaseActivity{

    /**
     * Values read from the "tab" intent extra in init. Any other value, including a missing extra
     * (default 1), takes the guardian path.
     */
    public static final int SHOW_ADD_GUARDIAN_TAB = 1;
    public static final int SHOW_ADD_CLASS_TAB = 2;

    private ImageView selectorIcon;
    private Animation slideToGuardianAnim;
    private Animation slideToClassAnim;
    private LinearLayout tabLayout;
    private LinearLayout selectorLayout;
    private TextView guardianTab;
    private TextView classTab;
    private int blueColor;
    private int grayColor;
    /**
     * Holds the view id of the selected tab label, so the select methods can skip the work when
     * that tab is already current.
     */
    private int currentTabId;
    private ParentSearchFragment parentSearchFragment;
    private ClassSearchFragment classSearchFragment;
    private GestureDetector gestureDetector;
    /**
     * Cleared while a result pane is shown and set again when it is hidden; onFling only switches
     * tabs while it is true.
     */
    private boolean isTabVisible = true;
    private SearchResultParentFragment searchResultParentFragment;
    private SearchResultClassFragment searchResultClassFragment;

    /**
     * Must run after setContentView, because the fragments are looked up in the inflated layout.
     * The transaction hides all four fragments and then shows the parent search form, so guardian
     * search is the only one visible at start.
     */
    public void setfragment(){
        parentSearchFragment = (ParentSearchFragment) getFragmentManager().findFragmentById(R.id.fragment1);
        classSearchFragment = (ClassSearchFragment) getFragmentManager().findFragmentById(R.id.fragment2);
        searchResultParentFragment = (SearchResultParentFragment) getFragmentManager().findFragmentById(R.id.fr_result_parent);
        searchResultClassFragment = (SearchResultClassFragment) getFragmentManager().findFragmentById(R.id.fr_result_class);
        getFragmentManager().beginTransaction().hide(searchResultParentFragment).hide(searchResultClassFragment).hide(parentSearchFragment).hide(classSearchFragment).show(parentSearchFragment).commit();
        parentSearchFragment.searchInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent key) {
                        // Only the keyboard's search action starts a search. Returning false
                        // leaves the event to the default handling as well.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            submitSearch();
                        }
                        return false;
                    }
                });
        classSearchFragment.searchInput
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent key) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            submitSearch();
                        }
                        return false;
                    }
                });
    }
    @Override
    protected void findViews() {
        setContentView(R.layout.setting_add_relation);
        tabLayout = (LinearLayout)this.findViewById(R.id.ll_relation_tab);
        selectorLayout = (LinearLayout)this.findViewById(R.id.ll_relation_selector);
        guardianTab = (TextView)this.findViewById(R.id.tv_my_guardian);
        classTab = (TextView)this.findViewById(R.id.tv_my_class);
        selectorIcon = (ImageView)this.findViewById(R.id.iv_relation_selector);
        // Moves the selector right by one of its own widths. The icon is half the screen wide, so
        // this puts it under the class tab. setFillAfter keeps it there after the 300 ms run.
        slideToClassAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideToClassAnim.setDuration(300);
        slideToClassAnim.setFillAfter(true);
        // The reverse path, from one width to the right back to zero, which returns the selector
        // under the guardian tab.
        slideToGuardianAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        slideToGuardianAnim.setDuration(300);
        slideToGuardianAnim.setFillAfter(true);
        // Label colors for the selected tab (blue) and the unselected tab (gray).
        blueColor = getBaseContext().getResources().getColor(R.color.blue);
        grayColor = getBaseContext().getResources().getColor(R.color.gray);
        setfragment();
    }

    @Override
    protected void init() {
        // Because this starts at the guardian id, selectGuardianTab finds nothing to change, and
        // the guardian case leaves the layout as inflated. Only the class case animates the
        // selector and swaps the labels and fragments.
        currentTabId = R.id.tv_my_guardian;
        switch (getIntent().getIntExtra("tab", 1)) {
            case SHOW_ADD_CLASS_TAB:
                selectClassTab();
                break;
            default:
                selectGuardianTab();
                break;
        }
    }

    @Override
    protected void setListeners() {
        // The detector only sees events passed to it in onTouchEvent below, which receives touches
        // that no child view consumed.
        gestureDetector = new GestureDetector(this,new GestureListener());
    }

    @Override
    protected void initView() {
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        // Sizes are multiplied by AppGlobals.screenScale. For example, a scale of 1.5 makes the
        // tab bar 210 px high, the selector strip 18 px and the label text 81 px.
        params.height = (int) (AppGlobals.screenScale * 140);
        tabLayout.setLayoutParams(params);
        params = selectorLayout.getLayoutParams();
        params.height = (int) (AppGlobals.screenScale * 12);
        selectorLayout.setLayoutParams(params);
        guardianTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 54);
        classTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 54);
        params = selectorIcon.getLayoutParams();
        // Half of AppGlobals.screenWidth gives one tab's width, for example 1080 gives 540. The
        // slide animations depend on this value.
        params.width = (AppGlobals.screenWidth)/2;
        selectorIcon.setLayoutParams(params);
        setTitle(0, "我的关系");
        setRight(0, "查找");
    }

    @Override
    public void onClick(View v) {

    }

    public void TabOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_guardian:
                selectGuardianTab();
                break;
            case R.id.tv_my_class:
                selectClassTab();
                break;
        }
    }

    private void selectGuardianTab() {
        // The guard stops the slide from replaying when the tab is already current, which would
        // restart the selector from the other tab's position.
        if (currentTabId != R.id.tv_my_guardian) {
            selectorIcon.startAnimation(slideToGuardianAnim);
            guardianTab.setTextColor(blueColor);
            classTab.setTextColor(grayColor);
            // Hiding both forms before showing the chosen one leaves exactly one search form
            // visible, whatever the previous state.
            getFragmentManager().beginTransaction().hide(parentSearchFragment).hide(classSearchFragment).show(parentSearchFragment).commit();
            currentTabId = R.id.tv_my_guardian;
        }
    }

    private void selectClassTab() {
        if (currentTabId != R.id.tv_my_class) {
            selectorIcon.startAnimation(slideToClassAnim);
            guardianTab.setTextColor(grayColor);
            classTab.setTextColor(blueColor);
            getFragmentManager().beginTransaction().hide(parentSearchFragment).hide(classSearchFragment).show(classSearchFragment).commit();
            currentTabId = R.id.tv_my_class;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches the activity goes to the detector, and its result tells the
        // framework whether a fling was handled.
        return gestureDetector.onTouchEvent(event);
    }

    // Horizontal flings switch tabs while no search result is shown.
    private class GestureListener implements GestureDetector.OnGestureListener {
        /**
         * Minimum horizontal travel, in pixels, between the down and up events of a fling.
         */
        private final int minSwipeDistance = 20;

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float
                distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float
                velocityX, float velocityY) {
            // A fling needs more than 20 px of horizontal travel and must be mostly horizontal.
            // For example, a move from x=100 to x=130 with velocityX 800 and velocityY 200 passes.
            // A positive velocityX (rightward) selects the guardian tab, and a leftward fling
            // selects the class tab.
            if (isTabVisible
                    && Math.abs((int) (e2.getX() - e1.getX())) > minSwipeDistance
                    && Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0)
                    selectGuardianTab();
                else
                    selectClassTab();
                return true;
            } else
                return false;
        }
    }

    @Override
    public void rightRespond() {
        submitSearch();
    }

    @Override
    public void leftRespond() {
        // The left title button first closes whichever result pane is visible, which returns the
        // user to the search form. Only when no pane is visible does it fall through to the base
        // behavior.
        if (searchResultParentFragment!=null&&searchResultParentFragment.isVisible()){
            hideParentResult();
        }else if(searchResultClassFragment!=null&&searchResultClassFragment.isVisible()){
            hideClassResult();
        }else{
            super.leftRespond();
        }
    }
    /**
     * Called from the search callback. A null parent means no match, which is reported with a
     * toast instead of the pane.
     */
    private void showParentResult(ParentBean parent) {
        if (searchResultParentFragment != null && parent != null) {
            // peekDecorView returns null while the window has no decor yet, so the keyboard is
            // hidden only when there is a window token to hide it from.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            searchResultParentFragment.showParent(parent);
            setTitle(0, "搜索结果");
            // The search label is emptied while the result is on screen; hideParentResult puts it
            // back.
            setRight(0, "");
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_in,R.anim.fragment_slide_right_out)
                    .show(searchResultParentFragment)
                    .commit();
            // Stops flings from switching tabs behind the result pane.
            isTabVisible = false;
        } else
            showLongToast("未找到符合要求的监护人！");
    }

    private void hideParentResult() {
        setTitle(0, "我的关系");
        setRight(0, "查找");
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_in,R.anim.fragment_slide_right_out)
                .hide(searchResultParentFragment)
                .commit();
        isTabVisible = true;
    }

    /**
     * Picks the form by visibility and checks the parent form first. Each branch trims the text,
     * rejects empty input and checks its format with Validator, then clears focus and starts the
     * request. Every rejection ends in a toast and sends no request.
     */
    private void submitSearch(){
        if(parentSearchFragment!=null&&parentSearchFragment.isVisible()){
            // The field is looked up by id in the fragment's view. If the field is missing, the
            // user sees the same toast as for an empty account.
            EditText editText = (EditText)parentSearchFragment.getView().findViewById(R.id.et_parent_search);
            if(editText!=null){
                String searchKey = editText.getText().toString().trim();
                if(searchKey.length()>0){
                    if(Validator.isValidAccount(searchKey)){
                        editText.clearFocus();
                        searchParent(searchKey);
                    }else{
                        showLongToast("输入的账号格式不正确！");
                    }
                }else{
                    showLongToast("有谱账号不能为空！");
                }
            }else{
                showLongToast("有谱账号不能为空！");
            }
        }else if(classSearchFragment!=null&&classSearchFragment.isVisible()){
            EditText editText = (EditText)classSearchFragment.getView().findViewById(R.id.et_class_search);
            if(editText!=null){
                String searchKey = editText.getText().toString().trim();
                if(searchKey.length()>0){
                    if(Validator.isValidClassCode(searchKey)){
                        editText.clearFocus();
                        searchClass(searchKey);
                    }else{
                        showLongToast("输入的班级编号格式不正确！");
                    }
                }else{
                    showLongToast("班级编号不能为空！");
                }
            }else{
                showLongToast("班级编号不能为空！");
            }
        }

    }
    /**
     * Posts the key as a query parameter to the parent search endpoint, on top of the base
     * parameters from ContentRequestParamsOne.
     */
    private void searchParent(final String searchKey){
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("key", searchKey);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl+"/detector/api/view/s/searchparents" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body without a recode field counts as a server error and is not parsed. A
                // recode of 0 hands the returned parent to showParentResult; any other code shows
                // the server's errmsg.
                if (responseInfo.result.contains("recode")) {
                    SearchParentBean resp = JsonUtils.fromJson(responseInfo.result.trim(), SearchParentBean.class);
                    if (resp.getRecode() == 0)
                        showParentResult(resp.getParent());
                    else
                        showShortToast(resp.getErrmsg());
                } else
                    showShortToast(R.string.server_error);
                // LoadingDismiss runs on every outcome, whether the request succeeds or fails.
                LoadingDismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failures are reported through the exception's code.
                showErrorByCode(e.getExceptionCode());
                LoadingDismiss();
            }
        });
    }
    /**
     * Same flow as searchParent, but against the class search endpoint, ending in showClassResult.
     */
    private void searchClass(final String searchKey){
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("key", searchKey);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl+"/detector/api/view/s/searchclass" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result.contains("recode")) {
                    SearchClassBean resp = JsonUtils.fromJson(responseInfo.result.trim(), SearchClassBean.class);
                    if (resp.getRecode() == 0)
                        showClassResult(resp.getBanJi());
                    else
                        showShortToast(resp.getErrmsg());
                } else
                    showShortToast(R.string.server_error);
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
     * Forwards to the result pane's apply action, but only while that pane is visible.
     */
    public void btnParentApply_Click(View view){
        if (searchResultParentFragment!=null&&searchResultParentFragment.isVisible()) {
            searchResultParentFragment.submitApply();
        }
    }

    /**
     * Mirrors showParentResult for a class match; a null class shows the not-found toast instead.
     */
    private void showClassResult(BanJiBean banji) {
        if (searchResultClassFragment != null && banji != null) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            searchResultClassFragment.showBanJi(banji);
            setTitle(0, "搜索结果");
            setRight(0, "");
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_in,R.anim.fragment_slide_right_out)
                    .show(searchResultClassFragment)
                    .commit();
            isTabVisible = false;
        } else
            showLongToast("未找到符合要求的班级！");
    }

    /**
     * Mirrors hideParentResult: restores the title and search label and re-enables tab flings.
     */
    private void hideClassResult() {
        setTitle(0, "我的关系");
        setRight(0, "查找");
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_in,R.anim.fragment_slide_right_out)
                .hide(searchResultClassFragment)
                .commit();
        isTabVisible = true;
    }

    public void btnClassApply_Click(View view){
        if (searchResultClassFragment!=null&&searchResultClassFragment.isVisible()) {
            searchResultClassFragment.submitApply();
        }
    }
}
