/*
 * Shows a drop-down of subject radio buttons below an anchor view and reports the chosen subject
 * to a listener. The constructor binds the layout, sizes each button and hides the subjects not
 * offered for the current subject group from SubjectUtils. selectSubject only moves the check mark
 * to match a subject id. onClick handles a tap: it stores the chosen id, notifies
 * SubjectSelectListener with the id and its Chinese label, and closes the window. selectedSubject
 * is shared by all three, and show uses its -1 start value to fall back to the all option.
 */
package com.velvevel.youpu.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.util.SubjectUtils;
import com.velvevel.youpu.util.ViewUtils;

public class SelectSubjectNewPopupWindow extends PopupWindow implements View.OnClickListener {

    @Bind(R.id.ll_popup_select_bg)
    LinearLayout ll_popup_select_bg;

    @Bind(R.id.radio_group_popup_select)
    RadioGroup radio_group_popup_select;
    @Bind(R.id.radio_popup_select_subject_all)
    RadioButton radio_popup_select_subject_all;
    @Bind(R.id.view_popup_select_subject_all)
    View view_popup_select_subject_all;
    @Bind(R.id.radio_popup_select_subject_math)
    RadioButton radio_popup_select_subject_math;
    @Bind(R.id.view_popup_select_subject_math)
    View view_popup_select_subject_math;
    @Bind(R.id.radio_popup_select_subject_math_liberalarts)
    RadioButton radio_popup_select_subject_math_liberalarts;
    @Bind(R.id.view_popup_select_subject_math_liberalarts)
    View view_popup_select_subject_math_liberalarts;
    @Bind(R.id.radio_popup_select_subject_math_science)
    RadioButton radio_popup_select_subject_math_science;
    @Bind(R.id.view_popup_select_subject_math_science)
    View view_popup_select_subject_math_science;
    @Bind(R.id.radio_popup_select_subject_phy)
    RadioButton radio_popup_select_subject_phy;
    @Bind(R.id.view_popup_select_subject_phy)
    View view_popup_select_subject_phy;
    @Bind(R.id.radio_popup_select_subject_chm)
    RadioButton radio_popup_select_subject_chm;
    @Bind(R.id.view_popup_select_subject_chm)
    View view_popup_select_subject_chm;
    @Bind(R.id.radio_popup_select_subject_english)
    RadioButton radio_popup_select_subject_english;
    @Bind(R.id.view_popup_select_subject_english)
    View view_popup_select_subject_english;

    private BaseActivity activity;
    private View anchorView;
    /**
     * -1 until a subject is chosen or set, 0 for all subjects, and otherwise a subject id from
     * SubjectUtils.toSubjectId.
     */
    private int selectedSubject;
    /**
     * Set to true in the constructor and read only by selectSubject, where it lets subject 0 check
     * the all button.
     */
    private boolean showAllByDefault;
    private TranslateAnimation enterAnimation, exitAnimation;
    private SubjectSelectListener listener;

    public SelectSubjectNewPopupWindow(BaseActivity activity, View anchorView, SubjectSelectListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.listener = listener;
        selectedSubject = -1;
        showAllByDefault = true;

        View contentView = View.inflate(this.activity, R.layout.popup_select_subject, null);
        setContentView(contentView);
        // The window is laid out to fill the screen in both directions.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());

        ButterKnife.bind(this, contentView);

        // All seven buttons get the same text size and size through ViewUtils, including those
        // hidden below.
        ViewUtils.setTextSize(radio_popup_select_subject_all, 3);
        ViewUtils.setSize(radio_popup_select_subject_all, 90, 40);
        ViewUtils.setTextSize(radio_popup_select_subject_math, 3);
        ViewUtils.setSize(radio_popup_select_subject_math, 90, 40);
        ViewUtils.setTextSize(radio_popup_select_subject_phy, 3);
        ViewUtils.setSize(radio_popup_select_subject_phy, 90, 40);
        ViewUtils.setTextSize(radio_popup_select_subject_chm, 3);
        ViewUtils.setSize(radio_popup_select_subject_chm, 90, 40);
        ViewUtils.setTextSize(radio_popup_select_subject_math_liberalarts, 3);
        ViewUtils.setSize(radio_popup_select_subject_math_liberalarts, 90, 40);
        ViewUtils.setTextSize(radio_popup_select_subject_math_science, 3);
        ViewUtils.setSize(radio_popup_select_subject_math_science, 90, 40);
        ViewUtils.setTextSize(radio_popup_select_subject_english, 3);
        ViewUtils.setSize(radio_popup_select_subject_english, 90, 40);

        // 隐藏、显示相应的学科
        switch (SubjectUtils.getSubjectGroup()) {
            case 2:
                radio_popup_select_subject_math.setVisibility(View.GONE);
                radio_popup_select_subject_english.setVisibility(View.GONE);
                view_popup_select_subject_math.setVisibility(View.GONE);
                view_popup_select_subject_english.setVisibility(View.GONE);
                break;
            case 3:
                radio_popup_select_subject_phy.setVisibility(View.GONE);
                radio_popup_select_subject_chm.setVisibility(View.GONE);
                radio_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                radio_popup_select_subject_math_science.setVisibility(View.GONE);
                radio_popup_select_subject_english.setVisibility(View.GONE);
                view_popup_select_subject_phy.setVisibility(View.GONE);
                view_popup_select_subject_chm.setVisibility(View.GONE);
                view_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                view_popup_select_subject_math_science.setVisibility(View.GONE);
                view_popup_select_subject_english.setVisibility(View.GONE);
                break;
            default:
                radio_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                radio_popup_select_subject_math_science.setVisibility(View.GONE);
                view_popup_select_subject_math_liberalarts.setVisibility(View.GONE);
                view_popup_select_subject_math_science.setVisibility(View.GONE);
                break;
        }

        // 动画
        enterAnimation = new TranslateAnimation(0, 0, -200, 0);
        enterAnimation.setDuration(200);

        exitAnimation = new TranslateAnimation(0, 0, 0, -200);
        exitAnimation.setDuration(200);
        // This window-level animation style applies in addition to the radio group's own translate
        // animations.
        setAnimationStyle(R.style.popup_select_subject);
    }

    /**
     * Only selectedSubject and the checked button change; the listener is not called. Ids are
     * mapped through SubjectUtils.toSubjectCode, where codes 1, 2, 3, 8, 9 and 11 check math,
     * physics, chemistry, liberal arts math, science math and English, and any other code leaves
     * the current check as it is. Subject 0 goes to the all button only while showAllByDefault is
     * true.
     */
    public void selectSubject(int subject) {
        selectedSubject = subject;
        if (subject == 0 && showAllByDefault) {
            radio_popup_select_subject_all.setChecked(true);
        } else {
            switch (SubjectUtils.toSubjectCode(subject)) {
                case 1:
                    radio_popup_select_subject_math.setChecked(true);
                    break;
                case 2:
                    radio_popup_select_subject_phy.setChecked(true);
                    break;
                case 3:
                    radio_popup_select_subject_chm.setChecked(true);
                    break;
                case 8:
                    radio_popup_select_subject_math_liberalarts.setChecked(true);
                    break;
                case 9:
                    radio_popup_select_subject_math_science.setChecked(true);
                    break;
                case 11:
                    radio_popup_select_subject_english.setChecked(true);
                    break;
            }
        }
    }

    public void show() {
        // On first show nothing has been selected yet, so the all button is checked before the
        // window appears.
        if (selectedSubject == -1) selectSubject(0);
        radio_group_popup_select.startAnimation(enterAnimation);
        showAsDropDown(anchorView);
    }

    public void toggle() {
        if (isShowing()) dismiss();
        else show();
    }

    /**
     * The exit animation starts on the radio group, and then the window closes straight away
     * through PopupWindow.dismiss.
     */
    @Override
    public void dismiss() {
        radio_group_popup_select.startAnimation(exitAnimation);
        super.dismiss();
    }

    /**
     * Each button's code goes through SubjectUtils.toSubjectId and Integer.valueOf to get the
     * stored id, except all, which stores 0. The listener hears the choice before the button is
     * checked and the window closes, and a view id outside the switch only closes the window.
     * Example: tapping physics stores the int form of toSubjectId(2) and reports it with 物理.
     */
    @Override
    @OnClick({2131494359, 2131494371, 2131494365, 2131494363, 2131494357, 2131494361, 2131494367, 2131494369})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_popup_select_subject_all:
                selectedSubject = 0;
                listener.onSubjectSelected(selectedSubject, "全部");
                radio_popup_select_subject_all.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math:
                selectedSubject = Integer.valueOf(SubjectUtils.toSubjectId(1));
                listener.onSubjectSelected(selectedSubject, "数学");
                radio_popup_select_subject_math.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math_liberalarts:
                selectedSubject = Integer.valueOf(SubjectUtils.toSubjectId(8));
                listener.onSubjectSelected(selectedSubject, "文科数学");
                radio_popup_select_subject_math_liberalarts.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_math_science:
                selectedSubject = Integer.valueOf(SubjectUtils.toSubjectId(9));
                listener.onSubjectSelected(selectedSubject, "理科数学");
                radio_popup_select_subject_math_science.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_phy:
                selectedSubject = Integer.valueOf(SubjectUtils.toSubjectId(2));
                listener.onSubjectSelected(selectedSubject, "物理");
                radio_popup_select_subject_phy.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_chm:
                selectedSubject = Integer.valueOf(SubjectUtils.toSubjectId(10));
                listener.onSubjectSelected(selectedSubject, "化学");
                radio_popup_select_subject_chm.setChecked(true);
                break;
            case R.id.radio_popup_select_subject_english:
                selectedSubject = Integer.valueOf(SubjectUtils.toSubjectId(11));
                listener.onSubjectSelected(selectedSubject,"英语");
                radio_popup_select_subject_english.setChecked(true);
                break;
        }
        dismiss();
    }

    /**
     * Receives the stored subject id, which is 0 for all, and the label shown for that subject.
     */
    public interface SubjectSelectListener {
        void onSubjectSelected(int subjectId, String subjectName);
    }
}
