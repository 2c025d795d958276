/*
 * Builds and shows a full-screen popup for picking a subject and a view mode, then returns it.
 * show() inflates the layout, sizes its parts through the activity's setdp and setTextSize
 * helpers, and sends the clicks of every tappable view to the activity. The current tab selects
 * the mode button, AppGlobals.phase decides which subject cells stay in the grid, and
 * AppGlobals.subjectId decides which subject button starts selected. The caller's arrow image
 * shows triangle_up while the popup is open and triangle_down once it is dismissed.
 */
package com.velvevel.youpu.widget;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.config.AppConfig;

public class SubjectPopup {

    /**
     * tabIndex picks the mode button and the outside-touch behaviour. view is the anchor the popup
     * drops from, and imageView is the caller's arrow, which is flipped while the popup is open.
     */
    public static PopupWindow show(BaseActivity activity, int tabIndex, View view, final ImageView imageView) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        View popupView = layoutInflater.inflate(R.layout.dialog_choice_subject_new, null);
        final PopupWindow mPopWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only tab 3 gets a background drawable and outside touch. Older PopupWindow versions
        // dismiss on outside taps only when a background is set.
        if (tabIndex == 3) {
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setOutsideTouchable(true);
        } else {
            mPopWindow.setOutsideTouchable(false);
        }

        RelativeLayout rlTitle = (RelativeLayout) popupView.findViewById(R.id.rl_title);
        TextView tvSubject = (TextView) popupView.findViewById(R.id.tv_activity_head_subject);
        TextView tvDivide = (TextView) popupView.findViewById(R.id.tv_divide);
        TextView tvMode = (TextView) popupView.findViewById(R.id.tv_activity_head_mod);
        ImageView ivTriangle = (ImageView) popupView.findViewById(R.id.iv_activity_head_triangle);
        LinearLayout tongBuFuxi = (LinearLayout) popupView.findViewById(R.id.ll_tongbu_fuxi_dialog);
        TextView tvClose = (TextView) popupView.findViewById(R.id.tv_title_close);
        FrameLayout flFransBg = (FrameLayout) popupView.findViewById(R.id.fl_frans_bg_subject);
        FrameLayout flWhiteBg = (FrameLayout) popupView.findViewById(R.id.fl_white_bg_subject);
        LinearLayout llPopRow1 = (LinearLayout) popupView.findViewById(R.id.ll_pop_row1);
        LinearLayout llPopRow2 = (LinearLayout) popupView.findViewById(R.id.ll_pop_row2);
        TextView tvViewMode = (TextView) popupView.findViewById(R.id.tv_subject_mode);
        TextView tvSubjectSubject = (TextView) popupView.findViewById(R.id.tv_subject_subject);
        LinearLayout llViewButtons = (LinearLayout) popupView.findViewById(R.id.ll_view_buttons);
        Button tongbuView = (Button) popupView.findViewById(R.id.btn_subject_tongbu);
        Button reviewView = (Button) popupView.findViewById(R.id.btn_subject_review);
        Button frequencyView = (Button) popupView.findViewById(R.id.btn_subject_frequency);
        GridLayout gridSubjects = (GridLayout) popupView.findViewById(R.id.grid_subject);
        RelativeLayout rlMath = (RelativeLayout) popupView.findViewById(R.id.rl_subject_math);
        RelativeLayout rlPhy = (RelativeLayout) popupView.findViewById(R.id.rl_subject_phy);
        RelativeLayout rlChm = (RelativeLayout) popupView.findViewById(R.id.rl_subject_chm);
        RelativeLayout rlMathLiberalArts = (RelativeLayout) popupView.findViewById(R.id.rl_subject_math_liberalarts);
        RelativeLayout rlMathScience = (RelativeLayout) popupView.findViewById(R.id.rl_subject_math_science);
        RelativeLayout rlEnglish = (RelativeLayout) popupView.findViewById(R.id.rl_subject_english);
        Button btnMath = (Button) popupView.findViewById(R.id.btn_subject_math);
        Button btnPhy = (Button) popupView.findViewById(R.id.btn_subject_phy);
        Button btnChm = (Button) popupView.findViewById(R.id.btn_subject_chm);
        Button btnMathLA = (Button) popupView.findViewById(R.id.btn_subject_math_liberalarts);
        Button btnMathSc = (Button) popupView.findViewById(R.id.btn_subject_math_science);
        Button btnEnglish = (Button) popupView.findViewById(R.id.btn_subject_english);
        final TextView textView = (TextView) popupView.findViewById(R.id.tv_tips_subject);
        ImageView ivFrequencyNew = (ImageView) popupView.findViewById(R.id.iv_new_subject);

        LinearLayout.LayoutParams params;
        params = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        // The title row height, 164 design pixels scaled by screenScale, is reused as the upward
        // offset when the popup is shown.
        params.height = (int) (AppGlobals.screenScale * 164);
        rlTitle.setLayoutParams(params);
        activity.setTextSize(tvSubject, 1);
        activity.setTextSize(tvDivide, 1);
        activity.setTextSize(tvMode, 1);
        activity.setTextSize(tvClose, 2);    // 关闭的textSize
        tvSubject.setText("学科");
        tvMode.setText("视图");
        ivTriangle.setAdjustViewBounds(true);
        ivTriangle.setMaxHeight(activity.setdp(13));
        ivTriangle.setPadding(activity.setdp(5), 0, 0, 0);
        ivTriangle.setImageResource(R.drawable.triangle_up);
        ivTriangle.setVisibility(View.GONE);

        llPopRow1.setPadding(activity.setdp(10), activity.setdp(23), activity.setdp(10), activity.setdp(23));
        llPopRow2.setPadding(activity.setdp(10), activity.setdp(23), activity.setdp(10), activity.setdp(23));
        tvViewMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.subtitleTextSize);
        params = (LinearLayout.LayoutParams) tvViewMode.getLayoutParams();
        params.bottomMargin = activity.setdp(20);
        tvViewMode.setLayoutParams(params);
        tvSubjectSubject.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.subtitleTextSize);
        params = (LinearLayout.LayoutParams) tvSubjectSubject.getLayoutParams();
        params.bottomMargin = activity.setdp(20);
        tvSubjectSubject.setLayoutParams(params);
        gridSubjects.setPadding(activity.setdp(10), 0, activity.setdp(10), 0);
        llViewButtons.setPadding(activity.setdp(10), 0, activity.setdp(10), 0);
        styleButton(activity, btnMath);
        styleButton(activity, btnMathSc);
        styleButton(activity, btnMathLA);
        styleButton(activity, btnPhy);
        styleButton(activity, btnChm);
        styleButton(activity, tongbuView);
        styleButton(activity, reviewView);
        styleButton(activity, frequencyView);
        styleButton(activity, btnEnglish);
        ivFrequencyNew.setAdjustViewBounds(true);
        ivFrequencyNew.setMaxHeight(activity.setdp(12));
        // The frequency button and its marker start invisible for every phase, yet they stay in
        // the layout and keep their click listener.
        frequencyView.setVisibility(View.INVISIBLE);
        ivFrequencyNew.setVisibility(View.INVISIBLE);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.captionTextSize);

        // Every listener is the activity itself, so the activity's onClick must handle these view
        // ids, including the two backgrounds and the close text.
        flFransBg.setOnClickListener(activity);
        flWhiteBg.setOnClickListener(activity);
        tongbuView.setOnClickListener(activity);
        reviewView.setOnClickListener(activity);
        frequencyView.setOnClickListener(activity);
        btnMath.setOnClickListener(activity);
        btnPhy.setOnClickListener(activity);
        btnChm.setOnClickListener(activity);
        btnMathLA.setOnClickListener(activity);
        btnMathSc.setOnClickListener(activity);
        btnEnglish.setOnClickListener(activity);
        tvClose.setOnClickListener(activity);
        tongBuFuxi.setOnClickListener(activity);
        // Tab 2 selects review and tab 3 frequency; any other value selects the first mode button.
        switch (tabIndex) {
            case 2:
                reviewView.setSelected(true);
                break;
            case 3:
                frequencyView.setSelected(true);
                break;
            default:
                tongbuView.setSelected(true);
        }
        // AppGlobals.phase must not be null, or equals throws.
        String token = AppGlobals.phase;
        // Phases "6" and "7" keep only the general math cell. Physics and chemistry turn
        // INVISIBLE, so their grid cells still take space. The two math variants and English are
        // removed, so no cell remains for them.
        if (token.equals("6") || token.equals("7")) {    // 只保留数学
            rlPhy.setVisibility(View.INVISIBLE);
            btnPhy.setVisibility(View.INVISIBLE);
            rlChm.setVisibility(View.INVISIBLE);
            btnChm.setVisibility(View.INVISIBLE);
            frequencyView.setVisibility(View.INVISIBLE);
            frequencyView.setVisibility(View.INVISIBLE);
            rlMathLiberalArts.setVisibility(View.GONE);
            rlMathScience.setVisibility(View.GONE);
            gridSubjects.removeView(rlMathLiberalArts);
            gridSubjects.removeView(rlMathScience);
            gridSubjects.removeView(rlEnglish);
            ivFrequencyNew.setVisibility(View.INVISIBLE);
        } else if (token.equals("3") || token.equals("4") || token.equals("5")) {    // 数学分文理科显示
            rlMath.setVisibility(View.GONE);
            gridSubjects.removeView(rlMath);
            gridSubjects.removeView(rlEnglish);
            GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) rlChm.getLayoutParams();
            gridParams.topMargin = activity.setdp(15);
            rlChm.setLayoutParams(gridParams);
        } else {
            rlMathLiberalArts.setVisibility(View.GONE);
            rlMathScience.setVisibility(View.GONE);
            gridSubjects.removeView(rlMathLiberalArts);
            gridSubjects.removeView(rlMathScience);
            GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) rlEnglish.getLayoutParams();
            gridParams.topMargin = activity.setdp(15);
            rlEnglish.setLayoutParams(gridParams);
        }
        String subjectBit = AppGlobals.subjectId;
        // AppGlobals.subjectId must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException. 2 and 6 select physics. 3, 7 and 10 select chemistry. 8 selects
        // liberal-arts math and 9 science math. 11 selects English; anything else selects math.
        switch (Integer.parseInt(subjectBit)) {
            case 2:
            case 6:
                btnPhy.setSelected(true);
                break;
            case 3:
            case 7:
                btnChm.setSelected(true);
                break;
            case 8:
                btnMathLA.setSelected(true);
                break;
            case 9:
                btnMathSc.setSelected(true);
                break;
            case 10:
                btnChm.setSelected(true);
                break;
            case 11:
                btnEnglish.setSelected(true);
                break;
            // The default also covers 1, 4, 5 and any other integer, including negatives.
            default:
                btnMath.setSelected(true);
        }


        // Flipped before showing. The dismiss listener below restores triangle_down, which is why
        // imageView is final.
        imageView.setImageResource(R.drawable.triangle_up);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imageView.setImageResource(R.drawable.triangle_down);
            }
        });
        // showAsDropDown places the popup below the anchor. The negative y offset lifts it by the
        // title row's height (82 px at screenScale 0.5), so the popup's title row covers that many
        // pixels above the anchor's bottom edge.
        mPopWindow.showAsDropDown(view, 0, -((int) (AppGlobals.screenScale * 164)));

        return mPopWindow;
    }

    /**
     * Each button's parent must be a RelativeLayout, or the cast throws ClassCastException. The
     * method fixes the size to setdp(100) wide by setdp(40) high and applies preset text level 4.
     */
    private static void styleButton(BaseActivity activity, Button button) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        layoutParams.height = activity.setdp(40);
        layoutParams.width = activity.setdp(100);
        button.setLayoutParams(layoutParams);
        activity.setTextSize(button, 4);
    }

}
