/*
 * Hosts the subject map screen: a SpaceView map of unit and point nodes, a title bar with a
 * subject menu, scanner and search buttons, and a bottom tab bar. The current subject id comes
 * from AppGlobals.subjectId or, in init, from the "index" extra and AppGlobals.phase. It drives
 * the title label and the map, and selectSubject writes it back to AppGlobals. When the map
 * reports a selected node, onPlanetSelected and showTest turn its code into a UnitBean or
 * PointBean, looking up ancestors in SkyState.nodesByKey, and hand it to PointTestLauncher for the
 * begin-test dialog. popupWindow holds the subject menu opened here, and every dismiss in this
 * class also nulls it, so null means no menu is open.
 */
package com.velvevel.youpu.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.spaceview.SpaceView;
import com.velvevel.spaceview.SpaceView.SpaceViewListener;
import com.velvevel.spaceview.SkyState;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.UnitBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.engine.PointTestLauncher;
import com.velvevel.youpu.widget.BeginTestDialog;
import com.velvevel.youpu.widget.SubjectPopup;

/**
 * Acts as the touch listener whose onTouch drags a view around the screen, and as the SpaceView
 * listener that receives load and node-selection callbacks from the map.
 */
public class SpaceActivity extends BaseActivity implements View.OnTouchListener, SpaceViewListener {

    /**
     * Map view, bound again each time the layout is inflated in findViews or onResume, with this
     * activity as its event listener.
     */
    private SpaceView spaceView;

    // 右上角工具Layout
    private RelativeLayout scannerHead;
    protected RelativeLayout searchHead;
    // 工具栏图标
    private ImageView scannerIcon, searchIcon;
    protected ImageView leftMenuIcon;
    // 模式选择三角形
    public ImageView iv_space_activity_triangle;
    // 同步、复习、学科文字
    protected TextView modeText, subjectText;
    // 标题栏
    public RelativeLayout rl_space_activity_title;
    // 标题栏同步复习按钮
    private LinearLayout syncReviewLayout;
    // 弹出视图
    private PopupWindow popupWindow;

    // 开始测试
    private BeginTestDialog beginTestDialog;

    /**
     * Current subject id; the title label knows ids 1 to 11. It stays 0 until init, onResume or
     * selectSubject assigns it.
     */
    private int subjectId;

    /**
     * Built once in init and reused by showTest for unit and point dialogs.
     */
    private PointTestLauncher testEngine;

    // 点击位置和显示位置
    private int downX, downY, left, top, right, bottom, deltaX, deltaY, pressX, pressY;

    @Override
    protected void onResume() {
        // Everything below runs on each resume, so the layout is inflated again and the header is
        // rebuilt with the latest AppGlobals.subjectId.
        super.onResume();

        if (AppGlobals.subjectId != null
                && AppGlobals.subjectId.length() > 0) {
            // The stored value must be numeric or parseInt throws; an empty or null value keeps
            // whatever init chose.
            subjectId = Integer.parseInt(AppGlobals.subjectId);
        }

        setContentView(R.layout.activity_space_map);
        spaceView = (SpaceView) findViewById(R.id.spaceview_space_activity);
        spaceView.setSpaceViewEventListener(this);
        spaceView.setSubject(subjectId);
        // initHeader must run before setListeners, because setListeners uses searchHead, which
        // initHeader looks up.
        initHeader();
        back();
        setListeners();

        View st = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (st != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                // setFitsSystemWindows needs API 14, so older devices skip it and the root keeps
                // its default insets.
                st.setFitsSystemWindows(true);
            }
        }
        iv_atlas_bottom_buttons.setSelected(true);

        searchHead.setVisibility(View.VISIBLE);
        modeText.setText(getResources().getString(R.string.review));

        if (subjectText != null) {
            // Several ids share a label: 1, 4 and 5 all show math, 2 and 6 physics, 3 and 7
            // chemistry. An id outside 1 to 11, such as the default 0, leaves the label as the
            // layout set it.
            if (subjectId == 1 || subjectId == 4 || subjectId == 5) {
                subjectText.setText("数学");
            } else if (subjectId == 2 || subjectId == 6) {
                subjectText.setText("物理");
            } else if (subjectId == 3 || subjectId == 7) {
                subjectText.setText("化学");
            } else if (subjectId == 8) {
                subjectText.setText("文科数学");
            } else if (subjectId == 9) {
                subjectText.setText("理科数学");
            } else if (subjectId == 10) {
                subjectText.setText("化学（新）");
            } else if (subjectId == 11) {
                subjectText.setText("英语");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (spaceView != null) {
            // Pauses the map while the screen is hidden; nothing here resumes it, because onResume
            // builds a new map from a fresh layout.
            spaceView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SkyState.isDragging is static state shared with the map library, so it is cleared here
        // to keep a later map from starting mid-drag.
        SkyState.isDragging = false;
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front and given a target class only by the branches that need
        // one.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Each subject button passes its menu id to selectSubject. For example, the chemistry
            // button passes 10 and the English button passes 11.
            case R.id.btn_subject_math:
                selectSubject(1);
                break;
            case R.id.btn_subject_math_science:
                selectSubject(9);
                break;
            case R.id.btn_subject_math_liberalarts:
                selectSubject(8);
                break;
            case R.id.btn_subject_phy:
                selectSubject(2);
                break;
            case R.id.btn_subject_chm:
                selectSubject(10);
                break;
            case R.id.btn_subject_english:
                selectSubject(11);
                break;
            case R.id.btn_subject_tongbu:
                intent.setClass(this, MainActivity.class);
                // AppGlobals.resultCode itself is passed back as the result code.
                this.setResult(AppGlobals.resultCode);
                this.finish();
                break;
            case R.id.rl_me_bottom_buttons:
                intent.setClass(this, MyInformationActivity.class);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_discover_bottom_buttons:
                intent.setClass(this, DiscoverActivity.class);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_space_activity_search_head:
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_space_activity_scanner_head:
                // The menu is closed before leaving, so it is not still open on return.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                intent.setClass(this, ScannerActivity.class);
                // Request code 110. onActivityResult acts on a result code of 110 and reads a
                // "pointBean" extra.
                startActivityForResult(intent, 110);
                break;
            case R.id.ll_space_activity_tongbu_fuxi:
                // The title button toggles the menu: the first tap opens it, the next closes it,
                // which works because every dismiss resets popupWindow to null.
                if (popupWindow == null) {
                    showSyncMenu();
                } else {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            case R.id.ll_tongbu_fuxi_dialog:
            case R.id.fl_frans_bg_subject:
            case R.id.fl_white_bg_subject:
                // Taps on the menu's own layout and backgrounds close it only if it is still
                // showing.
                if ((popupWindow != null) && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            case R.id.tv_title_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickBackKey() {
        // Back closes an open menu first; only when none is showing does the base class handle the
        // key.
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            super.onClickBackKey();
        }
    }

    @Override
    public void leftRespond() {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    protected void findViews() {
        // Inflates the layout and binds the map with this activity as its listener; onResume
        // repeats these steps.
        setContentView(R.layout.activity_space_map);
        spaceView = (SpaceView) findViewById(R.id.spaceview_space_activity);
        spaceView.setSpaceViewEventListener(this);
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void init() {
        // Marks this screen's bottom tab as selected.
        iv_evaluate_bottom_buttons.setSelected(true);

        // -1 means no "index" extra. Then the stored AppGlobals.subjectId wins if it is non-empty;
        // it must be numeric, or parseInt throws.
        int where = getIntent().getIntExtra("index", -1);
        if (where == -1 && AppGlobals.subjectId != null
                && AppGlobals.subjectId.length() > 0) {
            subjectId = Integer.parseInt(AppGlobals.subjectId);
        } else {
            // AppGlobals.phase must be non-null when index is 0 to 2. Codes "1"-"2", "3"-"5"
            // and "6"-"7" pick the subject for each tab. For example, index 1 with code "4" gives
            // 6. Any other code or index leaves subjectId unchanged.
            String code = AppGlobals.phase;
            switch (where) {
                case 0:
                    if (code.equals("1")
                            || code.equals("2")) {
                        subjectId = 1;
                    } else if (code.equals("3")
                            || code.equals("4") || code.equals("5")) {
                        subjectId = 4;
                    } else if (code.equals("6")
                            || code.equals("7")) {
                        subjectId = 5;
                    }
                    break;
                case 1:
                    if (code.equals("1")
                            || code.equals("2")) {
                        subjectId = 2;
                    } else if (code.equals("3")
                            || code.equals("4") || code.equals("5")) {
                        subjectId = 6;
                    } else if (code.equals("6")
                            || code.equals("7")) {
                        subjectId = 5;
                    }
                    break;
                case 2:
                    if (code.equals("1")
                            || code.equals("2")) {
                        subjectId = 3;
                    } else if (code.equals("3")
                            || code.equals("4") || code.equals("5")) {
                        subjectId = 7;
                    } else if (code.equals("6")
                            || code.equals("7")) {
                        subjectId = 5;
                    }
                    break;
                default:
                    break;
            }
        }

        // Needs this activity as its context and shows the dialogs over it.
        testEngine = new PointTestLauncher(this);
    }

    @Override
    protected void setListeners() {
        searchHead.setOnClickListener(this);
    }

    @Override
    public void rightRespond() {
        // Starts MainActivity with request code 101 and finishes right away, so this screen never
        // receives that result.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivityForResult(intent, 101);
        finish();
    }

    @Override
    public void initHeader() {
        rl_space_activity_title = (RelativeLayout) findViewById(R.id.rl_space_activity_title);
        if (rl_space_activity_title != null) {
            ViewGroup.LayoutParams lp = rl_space_activity_title.getLayoutParams();
            // The title height scales with AppGlobals.screenScale. With a scale of 0.5 it is 82
            // px. The same 164 * screenScale offset limits the drag area in onTouch.
            lp.height = (int) (164 * AppGlobals.screenScale);
            rl_space_activity_title.setLayoutParams(lp);
        }

        rl_head_right_image = (RelativeLayout) findViewById(R.id.rl_head_right_image);
        if (rl_head_right_image != null) {
            // Taps on the right header image go to onClickRightImage.
            rl_head_right_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickRightImage();
                }
            });
        }

        iv_head_right_image = (ImageView) findViewById(R.id.iv_head_right_image);
        if (iv_head_right_image != null) {
            iv_head_right_image.setAdjustViewBounds(true);
            BaseActivity.ImageResizer.resize(iv_head_right_image, 21);
        }

        // 标题栏左侧同步复习图标
        leftMenuIcon = (ImageView) findViewById(R.id.iv_space_activity_left_menu);
        if (leftMenuIcon != null) {
            leftMenuIcon.setAdjustViewBounds(true);
            // With a scale of 1.5, the icon is at most 96 px high and has 45 px padding on each
            // side.
            leftMenuIcon.setMaxHeight((int) (AppGlobals.screenScale * 64));
            leftMenuIcon.setPadding((int) (30 * AppGlobals.screenScale), 0,
                    (int) (30 * AppGlobals.screenScale), 0);
        }

        // 标题栏左侧同步复习按钮
        syncReviewLayout = (LinearLayout) findViewById(R.id.ll_space_activity_tongbu_fuxi);
        if (syncReviewLayout != null) {
            syncReviewLayout.setOnClickListener(this);
        }

        // 标题栏同步复习文字
        modeText = (TextView) findViewById(R.id.tv_space_activity_mod);
        if (modeText != null) {
            // COMPLEX_UNIT_PX means AppConfig.titleTextSize is used as raw pixels, with no density
            // scaling by the TextView.
            modeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppConfig.titleTextSize);
        }

        // 标题栏学科文字
        subjectText = (TextView) findViewById(R.id.tv_space_activity_subject);
        if (subjectText != null) {
            subjectText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    AppConfig.titleTextSize);
        }

        iv_space_activity_triangle = (ImageView) findViewById(R.id.iv_space_activity_triangle);
        if (iv_space_activity_triangle != null) {
            iv_space_activity_triangle.setAdjustViewBounds(true);
            // The triangle sits just right of the subject label; SubjectPopup.show receives this
            // view along with the title bar.
            iv_space_activity_triangle.setMaxHeight(setdp(13));
            iv_space_activity_triangle.setPadding(setdp(5), 0, 0, 0);
        }

        // 标题栏右侧扫描图标
        scannerHead = (RelativeLayout) findViewById(R.id.rl_space_activity_scanner_head);
        if (scannerHead != null) {
            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) scannerHead
                    .getLayoutParams();
            lps.setMargins(0, 0, setdp(10), 0);
            scannerHead.setLayoutParams(lps);
            scannerHead.setPadding(setdp(10), 0, setdp(10), 0);
            // Scanner taps reach onClick, which closes the menu and starts the scanner.
            scannerHead.setOnClickListener(this);
        }

        scannerIcon = (ImageView) findViewById(R.id.iv_space_activity_scanner);
        if (scannerIcon != null) {
            scannerIcon.setAdjustViewBounds(true);
            scannerIcon.setMaxHeight(setdp(25));
        }

        // 标题栏右侧搜索图标
        searchHead = (RelativeLayout) findViewById(R.id.rl_space_activity_search_head);
        if (searchHead != null) {
            // Only padding is set here; setListeners attaches the click listener to searchHead.
            searchHead.setPadding(setdp(10), 0, setdp(10), 0);
        }

        searchIcon = (ImageView) findViewById(R.id.iv_space_activity_search_head);
        if (searchIcon != null) {
            searchIcon.setMaxHeight(setdp(25));
        }

        il_bottom_buttons = (LinearLayout) findViewById(R.id.il_bottom_buttons);
        // Each bottom-bar lookup is null-checked, so a layout without one of these views just
        // skips that step.
        if (il_bottom_buttons != null) {
            ViewGroup.LayoutParams lp = il_bottom_buttons.getLayoutParams();
            lp.height = setdp(50);
            il_bottom_buttons.setLayoutParams(lp);
        }

        iv_evaluate_bottom_buttons = (ImageView) findViewById(R.id.iv_evaluate_bottom_buttons);
        if (iv_evaluate_bottom_buttons != null) {
            iv_evaluate_bottom_buttons.setMaxHeight(setdp(20));
        }

        tv_evaluate_bottom_buttons = (TextView) findViewById(R.id.tv_evaluate_bottom_buttons);
        if (tv_evaluate_bottom_buttons != null) {
            setTextSize(tv_evaluate_bottom_buttons, 32);
        }

        rl_community_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_community_bottom_buttons);
        if (rl_community_bottom_buttons != null) {
            // The community, discover and me tabs report to this activity's onClick, which
            // switches on the view id.
            rl_community_bottom_buttons.setOnClickListener(this);
        }

        iv_community_bottom_buttons = (ImageView) findViewById(R.id.iv_community_bottom_buttons);
        if (iv_community_bottom_buttons != null) {
            iv_community_bottom_buttons.setMaxHeight(setdp(20));
        }

        rl_discover_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_discover_bottom_buttons);
        if (rl_discover_bottom_buttons != null) {
            rl_discover_bottom_buttons.setOnClickListener(this);
        }

        tv_discover_bottom_buttons = (TextView) findViewById(R.id.tv_discover_bottom_buttons);
        if (tv_discover_bottom_buttons != null) {
            setTextSize(tv_discover_bottom_buttons, 32);
        }

        rl_me_bottom_buttons = (RelativeLayout) findViewById(R.id.rl_me_bottom_buttons);
        if (rl_me_bottom_buttons != null) {
            rl_me_bottom_buttons.setOnClickListener(this);
        }

        tv_me_bottom_buttons = (TextView) findViewById(R.id.tv_me_bottom_buttons);
        if (tv_me_bottom_buttons != null) {
            setTextSize(tv_me_bottom_buttons, 32);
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

    @Override
    public void beforeLoading() {

    }

    @Override
    public void afterLoading() {

    }

    // 任务选择后的回调
    @Override
    public void onPlanetSelected(NodeData data) {

        // Only nodes with status above 1 get a dialog. A node with status 2 and grade 0 offers
        // "开始测试"; any nonzero grade offers "重新测试".
        if (data.getStatus() > 1) {// 不可做时不显示按钮
            if (data.getGrade() == 0) {
                showTest(data, "开始测试");
            } else {
                showTest(data, "重新测试");
            }
        }
    }

    public void showTest(NodeData node, String action) {
        // The node code's first letter selects the kind: "u" for a unit, "p" for a point. The rest
        // must be digits, since substring(1) is parsed as an int.
        String pid = node.getCode();

        int type = getNodeType(pid);

        // Codes that are null or have another prefix open nothing.
        if (type == 0) {
            return;
        }

        if (type == 1) {
            if (node.getStatus() != 1) {
                // 测试单元（整个单元的测试）
                UnitBean bean = new UnitBean();
                // For example, a code of "u12" gives unit id 12.
                bean.setId(Integer.parseInt(pid.substring(1)));
                bean.setName(node.getName());
                bean.setGrade(node.getGrade());
                bean.setStar(node.getStar());
                bean.setVideo(node.getVideo());
                bean.setLevel(1);
                bean.setFrequency(node.getFrequency());
                bean.setDifficulty(node.getDifficulty());
                bean.setAveragestar(node.getAverageStar());
                bean.setSiteadv((int) node.getSiteAdv());
                bean.setAreaadv(node.getAreaAdv());

                // A new dialog is made only when none is showing, so repeated taps on nodes don't
                // stack dialogs.
                if(beginTestDialog == null || !beginTestDialog.isShowing()) {
                    beginTestDialog = testEngine.showUnitDialog(bean);
                }
            }
        } else if (type == 2) {
            // 测试知识点
            PointBean bean = new PointBean();
            bean.setId(Integer.parseInt(pid.substring(1)));
            bean.setName(node.getName());
            bean.setGrade(node.getGrade());
            bean.setIsbuy(node.getIsBuy());
            bean.setStar(node.getStar());
            bean.setVideo(node.getVideo());

            // 逐级查找小节id和单元id
            String subunit = getParentId(pid);
            bean.setSubunitid(Integer.parseInt(subunit.substring(1)));

            String unit = getParentId(subunit);
            bean.setUnitid(Integer.parseInt(unit.substring(1)));
            bean.setFrequency(node.getFrequency());
            bean.setDifficulty(node.getDifficulty());
            bean.setAveragestar(node.getAverageStar());
            bean.setSiteadv((int) node.getSiteAdv());
            bean.setAreaadv(node.getAreaAdv());

            // Same guard as for units: an open begin-test dialog blocks a second one.
            if(beginTestDialog == null || !beginTestDialog.isShowing()) {
                beginTestDialog = testEngine.showPointDialogDefault(bean);
            }
        }
    }

    // 根据id查找父节点id
    private String getParentId(String id) {
        String res = null;
        // Looks up the node by its full code, prefix included; an absent key returns null.
        NodeData data = SkyState.nodesByKey.get(id);
        if (data != null) {
            res = data.getParentId();
        }
        return res;
    }

    // 获取任务点类型：1单元，2知识点，0其他
    private int getNodeType(String pid) {
        int res = 0;
        if (pid != null) {
            // The prefix check is case-sensitive, so "U12" counts as type 0.
            if (pid.startsWith("u")) {
                res = 1;
            } else if (pid.startsWith("p")) {
                res = 2;
            }
        }
        return res;
    }

    /**
     * 点击标题栏同步复习时显示下拉框
     */
    private void showSyncMenu() {
        // The returned window is stored so the title button, back key and close buttons can
        // dismiss it later.
        popupWindow = SubjectPopup.show(SpaceActivity.this, 2,
                (RelativeLayout) findViewById(R.id.rl_space_activity_title),
                iv_space_activity_triangle);
    }

    /**
     * 菜单选择学科
     */
    private void selectSubject(int i) {
        // The menu id is mapped to a subject code by SubjectUtils.toSubjectCode; that code must be
        // numeric, because parseInt throws on anything else.
        int res = Integer.parseInt(SubjectUtils.toSubjectCode("" + i));

        if (res == 1 || res == 4
                || res == 5) {
            subjectText.setText("数学");
        } else if (res == 2 || res == 6) {
            subjectText.setText("物理");
        } else if (res == 3 || res == 7) {
            subjectText.setText("化学");
        } else if (res == 8) {
            subjectText.setText("文科数学");
        } else if (res == 9) {
            subjectText.setText("理科数学");
        } else if (res == 10) {
            subjectText.setText("化学（新）");
        } else if (res == 11) {
            subjectText.setText("英语");
        }

        if (spaceView != null) {
            // The subject is saved in AppGlobals.subjectId so onResume restores it. It is only
            // saved when the map exists.
            AppGlobals.subjectId = "" + res;
            subjectId = res;
            // The map switches to the new subject, and resultCode 104 is what the sync button
            // later passes to setResult.
            spaceView.switchSubject(res);
            AppGlobals.resultCode=104;
        }

        // popupWindow must be non-null here. It is cleared, so the next tap on the title opens the menu.
        popupWindow.dismiss();
        popupWindow = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Set only on ACTION_UP. It becomes true when the finger moved more than 5 px on either
        // axis from the press point, so a drag consumes the release; DOWN and MOVE return false.
        boolean onClick = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                // pressX and pressY stay fixed for the whole gesture, while downX and downY are
                // the anchor that each MOVE replaces.
                pressX = downX;
                pressY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not the press. With an anchor at
                // x 100 and a move to 130, deltaX is 30, and a view whose left edge is 50 moves to
                // 80.
                deltaX = (int) event.getRawX() - downX;
                deltaY = (int) event.getRawY() - downY;

                left = v.getLeft() + deltaX;
                bottom = v.getBottom() + deltaY;
                right = v.getRight() + deltaX;
                top = v.getTop() + deltaY;

                // The left and top edges are clamped at 0, and the opposite edge is recomputed to
                // keep the view's size.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                // The right edge is clamped to AppGlobals.screenWidth and the left edge is shifted
                // to keep the view's width.
                if (right > AppGlobals.screenWidth) {
                    right = AppGlobals.screenWidth;
                    left = right - v.getWidth();
                }

                // The bottom limit is AppGlobals.retryCount minus the title height (164 *
                // screenScale), and the top edge follows to keep the view's height.
                if (bottom > AppGlobals.retryCount - (int) (164 * AppGlobals.screenScale)) {
                    bottom = AppGlobals.retryCount - (int) (164 * AppGlobals.screenScale);
                    top = bottom - v.getHeight();
                }

                // The view is laid out at the clamped edges directly, so any later layout pass can
                // put it back.
                v.layout(left, top, right, bottom);

                // The anchor moves to the current point so the next delta is incremental.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                v.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                onClick = Math.abs((int) (event.getRawX() - pressX)) > 5 || Math.abs((int) (event.getRawY() - pressY)) > 5;
                // Snaps to the nearer side, using the last anchor x. With screenWidth 1080, an x of
                // 600 (over 540) snaps the right edge to 1080. top and bottom keep the values from
                // the last MOVE.
                if (downX > AppGlobals.screenWidth / 2) {
                    right = AppGlobals.screenWidth;
                    left = AppGlobals.screenWidth - v.getWidth();
                } else {
                    left = 0;
                    right = v.getWidth();
                }
                // Uses top and bottom from the last MOVE; a gesture without a MOVE reuses the
                // values from an earlier drag, which are 0 before any drag.
                v.layout(left, top, right, bottom);
                v.postInvalidate();

                break;
        }
        return onClick;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 110:
                // Result code 110 requires a non-null Intent that carries a parcelable
                // "pointBean"; the point dialog is shown for it with a freshly built launcher.
                PointBean pointBean = (PointBean) data.getParcelableExtra("pointBean");

                PointTestLauncher testEngine = new PointTestLauncher(SpaceActivity.this);
                testEngine.showPointDialogDefault(pointBean);

                break;
        }
        // The base class is called after the point dialog is shown, for every result code,
        // including 110.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
