/*
 * Shows a student's profile and lets the user edit it. initView sizes every row from
 * AppGlobals.screenScale, the presenter fills the rows from AppGlobals.backupLoginUser, and
 * tapping a row opens a child screen for it. onActivityResult sends photo requests through the
 * popup and then the upload screen. Other requests either reset the area and school rows or go to
 * the presenter. AppGlobals holds the shared state: init sets resultCode and areaMark, the
 * presenter and child screens change them, and leftRespond returns resultCode to the caller before
 * the presenter closes the page. initView and setListeners use the views that findViews looks up,
 * so findViews has to run first.
 */
package com.velvevel.youpu.mvp.userinfo.studentinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.activity.main.UpLoadPictureActivity;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceAreaActivity;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceGenderActivity;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceSchoolActivity;
import com.velvevel.youpu.activity.setting.studentinfo.MyGradeActivity;
import com.velvevel.youpu.activity.setting.studentinfo.MyPhaseActivity;
import com.velvevel.youpu.activity.setting.studentinfo.SetNickNameActivity;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.velvevel.youpu.widget.SelectPhotoPopupWindowNew;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;

/**
 * 学生信息页
 */

public class StudentInfoActivity extends BaseActivity implements StudentInfoContract.StudentInfoView {

    private RelativeLayout headerLayout;//头像布局
    private RelativeLayout nicknameLayout;//昵称布局
    private RelativeLayout youpuAccountLayout;//有谱账号布局
    private RelativeLayout phaseLayout;//我的学段布局
    private RelativeLayout gradeLayout;//我的年级布局
    private RelativeLayout genderLayout;//性别布局
    private RelativeLayout areaLayout;//地区布局
    private RelativeLayout schoolLayout;//学校布局
    private RelativeLayout materialVersionLayout;//教材版本布局

    private LinearLayout pageTotalLayout;//页面总布局
    private LinearLayout nullAllLayout;//空布局
    private LinearLayout basicInfoLayout;//整个基本信息布局
    /**
     * Scratch params that initView replaces several times. Each new instance stays with the views
     * it was given, so replacing it does not change views set up earlier.
     */
    private LinearLayout.LayoutParams layoutParams;

    //头像
    private TextView headPortraitLabel;//头像标签
    private ImageView headerImage;//头像图标

    //昵称
    private TextView nicknameLabel;//昵称标签
    private ImageView nicknameArrow;//昵称箭头
    private TextView nicknameValue;//昵称值

    //有谱账号
    private TextView youpuAccountLabel;//有谱账号标签
    private TextView accountValue;//账号值

    //我的学段
    //我的年级
    private TextView phaseLabel;//学段标签
    private ImageView phaseArrow;//学段箭头
    private ImageView gradeArrow;
    private TextView phaseValue;//学段值
    private TextView gradeLabel;
    private TextView gradeValue;

    //性别
    private TextView genderLabel;//性别标签
    private ImageView genderArrow;//性别箭头
    private TextView genderValue;//性别值

    //地区
    private TextView areaLabel;
    private ImageView areaArrow;//地区箭头
    private TextView areaValue;//地区值

    //学校
    private TextView schoolLabel;//学校标签
    private ImageView schoolArrow;//学校箭头
    private TextView schoolName;//学校名称

    //教材版本
    private TextView materialVersionLabel;//教材版本标签
    private ImageView materialVersionArrow;//教材版本箭头
    private TextView materialVersionName;//教材版本名称


    /**
     * Held as the concrete type so the activity can call loadData, refreshUserInfo and
     * handleActivityResult, which the contract interface does not declare.
     */
    private StudentInfoPresenterImpl presenter;
    /**
     * Created once in init and reused both to show the picker and to turn a returned intent into a
     * file path.
     */
    private SelectPhotoPopupWindowNew popupWindow;

    /**
     * The gallery code below and this one are passed back to the popup in onActivityResult, so
     * they must match the codes the popup uses to start the camera and gallery.
     */
    private final int REQUEST_CAMERA = 101;

    private final int REQUEST_GALLERY = 102;

    /**
     * The upload screen's result is read from a cache file, not from the returned intent.
     */
    private final int REQUEST_UPLOAD = 3;

    /**
     * The last chosen photo, or null when the popup returned an empty path.
     */
    private Uri photoUri;

    /**
     * Looks up every field used later. A missing id gives null, which fails in initView or
     * setListeners.
     */
    @Override
    protected void findViews() {
        setContentView(R.layout.setting_student_information);

        pageTotalLayout = (LinearLayout) findViewById(R.id.ll_page_total);
        nullAllLayout = (LinearLayout) findViewById(R.id.ll_null_all);
        basicInfoLayout = (LinearLayout) findViewById(R.id.ll_basic_info);

        headerLayout = (RelativeLayout) findViewById(R.id.rl_student_information_header);//头像布局
        headPortraitLabel = (TextView) findViewById(R.id.tv_head_portrait);//头像
        headerImage = (ImageView) findViewById(R.id.iv_student_information_header);//头像Image

        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname);//昵称布局
        nicknameLabel = (TextView) findViewById(R.id.tv_nick);//昵称标签
        nicknameValue = (TextView) findViewById(R.id.tv_nickname);//昵称值
        nicknameArrow = (ImageView) findViewById(R.id.iv_arrow_1);//昵称箭头

        youpuAccountLayout = (RelativeLayout) findViewById(R.id.rl_youpu_account);//有谱账号布局
        youpuAccountLabel = (TextView) findViewById(R.id.tv_youpu_account);//有谱账号标签
        accountValue = (TextView) findViewById(R.id.tv_account);//有谱账号值

        phaseLayout = (RelativeLayout) findViewById(R.id.rl_my_phase);//我的学段布局
        phaseLabel = (TextView) findViewById(R.id.tv_phase);//学段标签
        phaseValue = (TextView) findViewById(R.id.tv_phase_studying);//学段值
        phaseArrow = (ImageView) findViewById(R.id.iv_phase_arrow);//学段箭头

        gradeLayout = (RelativeLayout) findViewById(R.id.rl_my_grade);//我的年级布局
        gradeLabel = (TextView) findViewById(R.id.tv_my_grade);//年级标签
        gradeValue = (TextView) findViewById(R.id.tv_my_grade_number);//年级值
        gradeArrow = (ImageView) findViewById(R.id.iv_grade_arrow);//年级箭头

        genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);//性别布局
        genderLabel = (TextView) findViewById(R.id.tv_gender_1);//性别标签
        genderValue = (TextView) findViewById(R.id.tv_gender);//性别标签值
        genderArrow = (ImageView) findViewById(R.id.iv_sex_arrow);//性别箭头

        areaLayout = (RelativeLayout) findViewById(R.id.rl_area);//地区布局
        areaLabel = (TextView) findViewById(R.id.tv_area);//地区标签
        areaValue = (TextView) findViewById(R.id.tv_counties_name);//地区值
        areaArrow = (ImageView) findViewById(R.id.iv_area_arrow);//地区箭头

        schoolLayout = (RelativeLayout) findViewById(R.id.rl_school);//学校布局
        schoolLabel = (TextView) findViewById(R.id.tv_school);//学校标签
        schoolName = (TextView) findViewById(R.id.tv_school_name);//学校名称
        schoolArrow = (ImageView) findViewById(R.id.iv_school_arrow);//学校箭头

        materialVersionLayout = (RelativeLayout) findViewById(R.id.rl_teaching_material_version);//教材版本布局
        materialVersionLabel = (TextView) findViewById(R.id.tv_teaching_material_version);//教材版本标签
        materialVersionName = (TextView) findViewById(R.id.tv_teaching_material_version_name);//教材版本名称
        materialVersionArrow = (ImageView) findViewById(R.id.iv_material_version_arrow);//教材版本箭头

    }

    @Override
    protected void initView() {
        // Sizes are design pixels multiplied by screenScale and truncated by the int cast. For
        // example, with screenScale 0.75 the top margin 40 becomes 30 px and the padding 52
        // becomes 39 px.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) (40f * AppGlobals.screenScale);
        pageTotalLayout.setLayoutParams(layoutParams);
        pageTotalLayout.setPadding((int) (52f * AppGlobals.screenScale), 0, 0, 0);

        basicInfoLayout.setPadding((int) (52f * AppGlobals.screenScale), 0, 0, 0);//基本信息布局设置布局 padding

        // The height set on the next line replaces MATCH_PARENT, so only the width still matches
        // the parent.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = (int) (52f * AppGlobals.screenScale);//头像上方空栏
        nullAllLayout.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (274f * AppGlobals.screenScale);//头像布局
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//头像布局设置布局 padding

        // COMPLEX_UNIT_PX sets raw pixels, so the system font scale is not applied. Every text
        // size on this page scales only with screenScale.
        headPortraitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//设置头像标签字体大小

        // Edits the params the layout XML gave headerImage, so its RelativeLayout rules are kept.
        // The cast needs the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams headIvLayoutParams = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();//头像 layoutParams
        headIvLayoutParams.height = (int) (216f * AppGlobals.screenScale);
        headIvLayoutParams.width = (int) (216f * AppGlobals.screenScale);
        headIvLayoutParams.setMargins(0, 0, (int) (52f * AppGlobals.screenScale), 0);//头像 margin
        headerImage.setLayoutParams(headIvLayoutParams);
        // setMaxHeight only limits the image when adjustViewBounds is true, so this call has to
        // stay with it.
        headerImage.setAdjustViewBounds(true);
        headerImage.setMaxHeight((int) (216f * AppGlobals.screenScale));

        // One params object is shared by all eight detail rows. Changing its fields later would
        // resize every row at once.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) (148f * AppGlobals.screenScale);//详细信息项布局
        nicknameLayout.setLayoutParams(layoutParams);
        youpuAccountLayout.setLayoutParams(layoutParams);
        phaseLayout.setLayoutParams(layoutParams);
        gradeLayout.setLayoutParams(layoutParams);
        genderLayout.setLayoutParams(layoutParams);
        areaLayout.setLayoutParams(layoutParams);
        schoolLayout.setLayoutParams(layoutParams);
        materialVersionLayout.setLayoutParams(layoutParams);

            // Rows that have an arrow pad their value text by 40 on the right to leave room for
            // the arrow.
            nicknameLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置昵称项布局的 padding

            nicknameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//昵称标签字体大小
            nicknameValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//昵称值字体大小
            nicknameValue.setPadding(0, 0, (int) (40f * AppGlobals.screenScale), 0);//设置昵称值 padding
            nicknameArrow.setAdjustViewBounds(true);
            nicknameArrow.setMaxHeight((int) (26f * AppGlobals.screenScale));
        // The account row has no arrow and no value padding, and it never gets a click listener,
        // so it is read-only in every mode.
        youpuAccountLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置有谱账号项布局 padding

        youpuAccountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//有谱账号标签字体大小
        accountValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//有谱账号字体大小

            phaseLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置学段项布局 padding

            phaseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//学段标签字体大小
            phaseValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//学段值字体大小
            phaseValue.setPadding(0, 0, (int) (40f * AppGlobals.screenScale), 0);//设置学段值的 padding
            phaseArrow.setAdjustViewBounds(true);
            phaseArrow.setMaxHeight((int) (26f * AppGlobals.screenScale));

            gradeLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置年级项布局 padding

            gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//年级标签值字体大小
            gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//年级值字体大小
            gradeValue.setPadding(0, 0, (int) (40f * AppGlobals.screenScale), 0);//设置年级值的 padding
            gradeArrow.setAdjustViewBounds(true);
            gradeArrow.setMaxHeight((int) (26f * AppGlobals.screenScale));

            genderLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置性别项布局 padding

            genderLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//性别标签值字体大小
            genderValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//性别值字体大小
            genderValue.setPadding(0, 0, (int) (40f * AppGlobals.screenScale), 0);//设置性别值的 padding
            genderArrow.setAdjustViewBounds(true);
            genderArrow.setMaxHeight((int) (26f * AppGlobals.screenScale));


            areaLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置地区项布局 padding

            areaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//地区标签值字体大小
            areaValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//地区值字体大小
            areaValue.setPadding(0, 0, (int) (40f * AppGlobals.screenScale), 0);//设置地区值的 padding
            areaArrow.setAdjustViewBounds(true);
            areaArrow.setMaxHeight((int) (26f * AppGlobals.screenScale));

            schoolLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置学校项布局 padding

            schoolLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//学校标签字体大小
            schoolName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//学校值字体大小
            schoolName.setPadding(0, 0, (int) (40f * AppGlobals.screenScale), 0);//设置学校值的 padding
            schoolArrow.setAdjustViewBounds(true);
            schoolArrow.setMaxHeight((int) (26f * AppGlobals.screenScale));

        // The material version row keeps its arrow and click listener in every mode.
        materialVersionLayout.setPadding(0, 0, (int) (52f * AppGlobals.screenScale), 0);//设置教材版本项布局 padding

        materialVersionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48f * AppGlobals.screenScale);//教材版本标签字体大小
        materialVersionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38f * AppGlobals.screenScale);//教材版本值字体大小
        materialVersionName.setPadding(0, 0, (int) (40f * AppGlobals.screenScale), 0);//设置教材版本 padding
        materialVersionArrow.setAdjustViewBounds(true);
        materialVersionArrow.setMaxHeight((int) (26f * AppGlobals.screenScale));

        // INVISIBLE keeps each arrow's space, so the values stay aligned with the material version
        // row. setListeners also skips these rows' click listeners under the same flag.
        if (AppConfig.analyticsEnabled) {//隐藏除教材版本外各项的箭头
            nicknameArrow.setVisibility(View.INVISIBLE);
            phaseArrow.setVisibility(View.INVISIBLE);
            gradeArrow.setVisibility(View.INVISIBLE);
            genderArrow.setVisibility(View.INVISIBLE);
            areaArrow.setVisibility(View.INVISIBLE);
            schoolArrow.setVisibility(View.INVISIBLE);
        }

        // This placeholder stays until the presenter's school lookup calls setSchoolName. The
        // material version row always shows the prompt text.
        schoolName.setText("未设置");
        materialVersionName.setText("点击修改");
    }

    @Override
    protected void init() {
        // Created before loadData below and before any click, since both use it.
        presenter = new StudentInfoPresenterImpl(this);
        popupWindow = new SelectPhotoPopupWindowNew(mActivity);//头像选择弹出框
        setLeft(0, "返回");
        setTitle(0, "学生信息");
        setRight(0, null);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "main_refresh" extra gives 0. That value is returned to the caller unless
            // the presenter later raises it to 102 or 105.
            AppGlobals.resultCode = intent.getIntExtra("main_refresh", 0);
        } else {
            AppGlobals.resultCode = 0;
        }
        AppGlobals.areaMark = 0;

        // Fills the rows from the cached user. The school name follows later through the lookup
        // callback.
        presenter.loadData();
    }

    @Override
    public void leftRespond() {
        // AppGlobals.resultCode goes back to the caller as the result code. The page is not closed here:
        // refreshUserInfo finishes it from every one of its callbacks.
        setResult(AppGlobals.resultCode);
        presenter.refreshUserInfo();
    }

    /**
     * The activity itself is the listener for every row, and onClick dispatches by view id.
     */
    @Override
    protected void setListeners() {
        headerLayout.setOnClickListener(this);//头像布局监听
        materialVersionLayout.setOnClickListener(this);
        // With analytics enabled, only the header and material version rows react to taps.
        if(!AppConfig.analyticsEnabled) {
            gradeLayout.setOnClickListener(this);
            nicknameLayout.setOnClickListener(this);
            genderLayout.setOnClickListener(this);
            phaseLayout.setOnClickListener(this);
            areaLayout.setOnClickListener(this);
            schoolLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_student_information_header:
                popupWindow.showAtBottom();
                break;
            // backupLoginUser and its userinfo must not be null here. The current nickname is
            // passed so the editor starts with it.
            case R.id.rl_nickname:
                Intent intent = new Intent();
                intent.putExtra("nickname", AppGlobals.backupLoginUser.getUserinfo().getNickname());
                intent.setClass(this, SetNickNameActivity.class);
                // The request code is not checked on return. onActivityResult sends it to the
                // default branch, and the presenter picks the update by result code, where 136
                // sets the nickname.
                startActivityForResult(intent, 123);
                break;
            case R.id.rl_my_phase:
                Intent phaseIntent = new Intent(this, MyPhaseActivity.class);
                startActivityForResult(phaseIntent, 130);
                // A slide animation for the child screen. viewFinish plays the mirror pair when
                // this page closes.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_my_grade:
                Intent gradeIntent = new Intent(this, MyGradeActivity.class);
                startActivityForResult(gradeIntent, 132);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_gender:
                Intent sexIntent = new Intent(this, ChoiceGenderActivity.class);
                startActivityForResult(sexIntent, 133);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_area:
                Intent areaIntent = new Intent(this, ChoiceAreaActivity.class);
                startActivityForResult(areaIntent, 134);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.rl_school:
                // The dialog appears only when the user has no county and AppGlobals.county is
                // empty. The presenter fills AppGlobals.county from the county, so once an area is
                // known, the school list opens.
                if (AppGlobals.backupLoginUser.getUserinfo().getCounty() == null &&
                        AppGlobals.backupLoginUser.getUserinfo().getCounty() == null &&
                        AppGlobals.county.equals("")) {
                    // The left label is null and both callbacks are empty, so the dialog only
                    // informs the user and starts nothing.
                    CommonNewDialog.create(mActivity)
                            .setTitle("系统提示")
                            .setContent("请选择地区，后再选择学校")
                            .setButtonLabels(null, "确定")
                            .setListener(new CommonNewDialog.ButtonListener() {
                                @Override
                                public void onClickLeftButton() {

                                }

                                @Override
                                public void onClickRightButton() {

                                }
                            })
                            .show();
                } else {
                    Intent schoolIntent = new Intent(this, ChoiceSchoolActivity.class);
                    startActivityForResult(schoolIntent, 135);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                }
                break;
            case R.id.rl_teaching_material_version:
                // A result code of 135 from here makes the presenter set AppGlobals.resultCode to
                // 102.
                startActivityForResult(new Intent(this, ChoiceMaterialSujectAcitvity.class), 135);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
        }
    }

    /**
     * Only the photo and upload codes are matched here. Every other request code falls to the
     * default branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Both sources share one upload step: the popup gives the gallery's choice or its own
            // capture target, or "" when nothing was taken.
            case REQUEST_GALLERY:
            case REQUEST_CAMERA:
                String resultPath = popupWindow.getResultPath(requestCode, data);
                // An empty path gives a null Uri, so the check below skips the upload.
                photoUri = resultPath.length() > 0 ? Uri.parse(resultPath) : null;

                // File.length returns 0 both for a missing file and for an empty one, so a
                // cancelled camera shot does not open the upload screen.
                if (photoUri != null && new File(FileUtils.getPathFromUri(this, photoUri)).length() > 0) {
                    Intent intent = new Intent(this, UpLoadPictureActivity.class);
                    intent.setData(photoUri);
                    intent.putExtra("from", 2);//  2= 为从学生信息页面点击进入的
                    // When the upload screen returns, the REQUEST_UPLOAD case below runs.
                    startActivityForResult(intent, REQUEST_UPLOAD);
                }
                break;
            case REQUEST_UPLOAD:
                // Reads the file named headicom in the external cache directory. If it is absent,
                // the header keeps its current picture.
                File outputFile = new File(getExternalCacheDir(), "headicom");
                if (outputFile.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(outputFile.toString());
                    headerImage.setImageBitmap(bitmap);
                    // Deleted after it is shown, so a later return with no new file does not show
                    // this image again.
                    outputFile.delete();
                }
                break;
            default:
                // init() resets areaMark to 0, so this branch runs only after another screen
                // has set 106. Every other request, and any resultCode 134, is passed to the
                // presenter.
                if (AppGlobals.areaMark == 106 && resultCode != 134) {//标记为 106 且不是从学校返回时，重置地区和学校显示
                    areaValue.setText(AppGlobals.areaName);
                    schoolName.setText("未设置");
                } else {
                    presenter.handleActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * The hardware back key takes the same path as the title-bar back button, so the result code
     * is always set and the page closes only through the presenter.
     */
    @Override
    public void onClickBackKey() {
        leftRespond();
    }


    /**
     * Left empty because init creates the presenter and stores it in the field.
     */
    @Override
    public void setPresenter(StudentInfoContract.StudentInfoPresenter presenter) {
    }

    /**
     * xUtils BitmapUtils loads headUrl into headerImage. The school name is not part of this call
     * and arrives through setSchoolName.
     */
    @Override
    public void setStrudentInfo(String headUrl, String nickname, String account, String phase, String grade, String area, String gender) {
        new BitmapUtils(this).display(headerImage, headUrl);
        nicknameValue.setText(nickname);
        accountValue.setText(account);
        phaseValue.setText(phase);
        gradeValue.setText(grade);
        genderValue.setText(gender);
        areaValue.setText(area);
    }

    /**
     * This setter and the next three are called by the presenter after a child screen returns a
     * value.
     */
    @Override
    public void setPhase(String phase) {
        phaseValue.setText(phase);
    }

    @Override
    public void setGrade(String grade) {
        gradeValue.setText(grade);
    }

    @Override
    public void setGender(String gender) {
        genderValue.setText(gender);
    }

    @Override
    public void setNickname(String nickname) {
        nicknameValue.setText(nickname);
    }

    /**
     * Forwards to BaseActivity's loading indicator. The presenter shows it during refreshUserInfo
     * and dismisses it from every callback.
     */
    @Override
    public void loadingShow() {
        super.LoadingShow();
    }

    @Override
    public void loadingDismiss() {
        super.LoadingDismiss();
    }

    @Override
    public void showToast(String msg) {
        showShortToastOne(msg);
    }

    /**
     * Both toast overloads use the same short-toast helper. The presenter uses this resource-id
     * form for server errors.
     */
    @Override
    public void showToast(int msgId) {
        showShortToastOne(msgId);
    }

    @Override
    public void setSchoolName(String schoolName) {
        // The parameter hides the TextView field of the same name, so this. is needed to reach the
        // view.
        this.schoolName.setText(schoolName);
    }

    /**
     * Called from every refreshUserInfo callback. It plays the reverse of the slide used when
     * child screens open.
     */
    @Override
    public void viewFinish() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }
}
