/*
 * Shows the knowledge-point map of one chapter. loadChapterInfo posts the area and the "unitid"
 * extra; on success showChapter stores the map in AppGlobals.pointMap, titles the screen and fills
 * an always-expanded list through ChapterAdapter. Two footer buttons sit under the list: one
 * starts a whole-chapter test in AnswerNewActivity, and the other hands the loaded map to
 * PointTestLauncher for the chapter's answer records. The map is fetched again after any activity
 * result, and on resume when AppGlobals.reloadFlag is 1. Leaving returns AppGlobals.resultCode to
 * the caller as the result code.
 */
package com.velvevel.youpu.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.adapter.ChapterAdapter;
import com.velvevel.youpu.bean.PointMap;
import com.velvevel.youpu.bean.SubUnit;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.PointTestLauncher;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.SpanHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 章节信息
 */
@SuppressLint("ResourceAsColor")
public class ChapterSpecificActivity extends BaseActivity {
    private ExpandableListView chapterList;
    private LinearLayout titleRow;
    /**
     * Last successfully loaded map; it stays null until the first reply with recode 0 and is
     * passed as is to the record button's launcher.
     */
    private PointMap pointMap;
    private int unitId;
    /**
     * Sub-units of the current map, refreshed by each showChapter call.
     */
    private List<SubUnit> subUnits;
    /**
     * Carries AppGlobals.resultCode back to the caller as the result code.
     */
    public int update_parent = 0;
    /**
     * Created in init and used only from the record button.
     */
    private PointTestLauncher recordHelper;

    @Override
    protected void findViews() {
        setContentView(R.layout.chapter_specific_content);
        chapterList = (ExpandableListView) findViewById(R.id.lv_chapter_content);
        titleRow = (LinearLayout) findViewById(R.id.rl_chapter_row1);
        // The footer is added here, before showChapter sets the adapter; older Android releases
        // reject addFooterView once an adapter is set.
        addFooterButtons();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        // Padding scales with the screen: at scale 1.0 it is 36 px on the left and right, 14 px on
        // top and 34 px at the bottom.
        titleRow.setPadding((int) (36 * AppGlobals.screenScale), (int) (14 * AppGlobals.screenScale),
                (int) (36 * AppGlobals.screenScale), (int) (34 * AppGlobals.screenScale));
    }

    @Override
    protected void init() {
        unitId = getIntent().getIntExtra("unitid", 0);
        // Cleared on entry so that only a flag raised after this screen opened triggers the reload
        // in onResume.
        AppGlobals.reloadFlag = 0;// 回到页面时是否刷新数据
        loadChapterInfo();
        recordHelper = new PointTestLauncher(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果是 刷新状态
        if (AppGlobals.reloadFlag == 1) {
            loadChapterInfo();
            AppGlobals.reloadFlag = 0;
        }
    }

    @Override
    public void leftRespond() {
        // The result code is read from AppGlobals when the screen is left, so it carries whatever
        // value was stored there last.
        update_parent = AppGlobals.resultCode;
        setResult(update_parent);
        finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onClickBackKey() {
        // The hardware back key takes the same path, so it also reports the result code and plays
        // the back animation.
        leftRespond();
    }

    @Override
    public void onClick(View v) {

    }

    private void addFooterButtons() {
        LinearLayout footer = new LinearLayout(this);
        AbsListView.LayoutParams mainParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(mainParams);
        footer.setOrientation(LinearLayout.VERTICAL);
        // Both buttons share this one LayoutParams object, which gives each a bottom margin of 20
        // px times the screen scale.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, (int) (20 * AppGlobals.screenScale));
        Button b1 = new Button(this);
        b1.setLayoutParams(params);
        b1.setText("整章测试");
        b1.setFocusable(true);
        b1.setBackgroundResource(R.drawable.blue_btn);
        b1.setTextColor(getResources().getColor(R.color.white));
        b1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.titleTextSize);
        // Padding is half the title text size on every side; for example, a size of 40 px gives 20
        // px.
        b1.setPadding(AppConfig.titleTextSize / 2, AppConfig.titleTextSize / 2,
                AppConfig.titleTextSize / 2, AppConfig.titleTextSize / 2);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Whole-chapter test: type "1" with this unit's id, and "0" for sub-unit and
                // point. The unit id comes from AppGlobals.pointMap, which showChapter sets once a
                // load has succeeded. Request code 105 comes back through onActivityResult, which
                // reloads the map.
                intent.setClass(ChapterSpecificActivity.this, AnswerNewActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("unit", AppGlobals.pointMap.getUnit().getId() + "");
                intent.putExtra("subunit", "0");
                intent.putExtra("point", "0");
                startActivityForResult(intent, 105);
            }
        });
        footer.addView(b1);

        Button b2 = new Button(this);
        b2.setLayoutParams(params);
        b2.setText("本章答题记录");
        b2.setFocusable(true);
        b2.setBackgroundResource(R.drawable.blue_btn);
        b2.setTextColor(getResources().getColor(R.color.white));
        b2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.titleTextSize);
        b2.setPadding(AppConfig.titleTextSize / 2, AppConfig.titleTextSize / 2,
                AppConfig.titleTextSize / 2, AppConfig.titleTextSize / 2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current pointMap, which is null before the first successful load, to
                // PointTestLauncher.tryStartUnit.
                recordHelper.tryStartUnit(pointMap);
            }
        });
        footer.addView(b2);
        chapterList.addFooterView(footer);
    }

    /**
     * 读取本章的知识点信息
     */
    private void loadChapterInfo() {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("area", AppGlobals.area);
        params.addQueryStringParameter("unitid", unitId + "");
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/v3/getpointmap" + AppGlobals.queryStringSuffix, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.debug("获取章节信息：" + responseInfo.result);
                        // A body lacking "recode" is not parsed; a parsed map with a non-zero
                        // recode is reported with the same server-error toast.
                        if (responseInfo.result.contains("recode")) {
                            pointMap = JsonUtils.fromJson(responseInfo.result.trim(), PointMap.class);
                            if (pointMap.getRecode() == 0) {
                                showChapter(pointMap);
                            } else {
                                showShortToast(R.string.server_error);
                            }
                        } else {
                            showShortToast(R.string.server_error);
                        }
                        // The loading indicator is dismissed after any successful HTTP response,
                        // whatever its content.
                        LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Transport failures are reported by their exception code through
                        // showErrorByCode.
                        showErrorByCode(e.getExceptionCode());

                    }
                });

    }

    /**
     * 显示当前的课程
     */
    private void showChapter(PointMap pointMap) {
        // Stored globally so that the whole-chapter button can read the unit id from it.
        AppGlobals.pointMap = pointMap;
        subUnits = pointMap.getSubunits();
        setTitle(0, "第" + pointMap.getUnit().getChapter() + "章  - "
                + pointMap.getUnit().getName());
        // The right-hand text is "star/startotal" with the earned stars highlighted: for 3 of 12
        // the text is "3/12", and characters 0 to 1, the "3", turn yellow.
        setRightColor(
                0,
                SpanHelper.highlight(pointMap.getUnit().getStar() + "/"
                                + pointMap.getUnit().getStartotal(), 0,
                        (Integer.toString(pointMap.getUnit().getStar()))
                                .length(), ChapterSpecificActivity.this
                                .getResources().getColor(R.color.yellow)));

        ChapterAdapter adapter = new ChapterAdapter(this, pointMap, this);
        chapterList.setAdapter(adapter);
        // Every group is expanded after each load, and the listeners below return true to consume
        // group and child clicks, so groups cannot be collapsed and no default click handling
        // runs.
        int size = adapter.getGroupCount();
        for (int i = 0; i < size; i++) {
            chapterList.expandGroup(i);
        }
        chapterList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return true;
            }
        });

        chapterList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v, int groupPosition, long id) {
                return true;
            }
        });
        chapterList.setSelector(R.color.trans); // remove shadow color on press

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity, whatever its request or result code, triggers a reload before
        // the base handling runs.
        loadChapterInfo();
        super.onActivityResult(requestCode, resultCode, data);
    }


}
