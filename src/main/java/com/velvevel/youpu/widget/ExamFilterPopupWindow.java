/*
 * Keeps four exam-list filter values, status, subject id, year option and area code, and updates
 * them from clicks on the filter's radio buttons and buttons. onClick chooses the field to change
 * from the clicked view's id. The clear-all button re-checks the all option of each group and then
 * zeroes every field, and a tap on the bottom background view closes the popup. The handler runs
 * only for views on which this object is set as the click listener, and the bound view fields must
 * be filled before clear-all is clicked.
 */
package com.velvevel.youpu.widget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velvevel.youpu.R;
import com.velvevel.youpu.util.SubjectUtils;

public class ExamFilterPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Filled only when ButterKnife binds this object to an inflated layout; the clear-all branch
     * of onClick calls setChecked on four of them.
     */
    @Bind(R.id.ll_examfilter_content)LinearLayout ll_examfilter_content;
    @Bind(R.id.ll_examfilter_subject)LinearLayout ll_examfilter_subject;
    @Bind(R.id.radiobutton_examfilter_all)RadioButton radiobutton_examfilter_all;
    @Bind(R.id.radiobutton_examfilter_hand_in)RadioButton radiobutton_examfilter_hand_in;
    @Bind(R.id.radiobutton_examfilter_registered)RadioButton radiobutton_examfilter_registered;
    @Bind(R.id.radiobutton_examfilter_subject_all)RadioButton radiobutton_examfilter_subject_all;
    @Bind(R.id.radiobutton_examfilter_math)RadioButton radiobutton_examfilter_math;
    @Bind(R.id.radiobutton_examfilter_phy)RadioButton radiobutton_examfilter_phy;
    @Bind(R.id.radiobutton_examfilter_chm)RadioButton radiobutton_examfilter_chm;
    @Bind(R.id.ll_examfilter_area)LinearLayout ll_examfilter_area;
    @Bind(R.id.radiobutton_examfilter_area_all)RadioButton radiobutton_examfilter_area_all;
    @Bind(R.id.radiobutton_examfilter_area_beijing)RadioButton radiobutton_examfilter_area_beijing;
    @Bind(R.id.radiobutton_examfilter_area_shenyang)RadioButton radiobutton_examfilter_area_shenyang;
    @Bind(R.id.radiobutton_examfilter_area_tianjing)RadioButton radiobutton_examfilter_area_tianjing;
    @Bind(R.id.radiobutton_examfilter_area_hebei)RadioButton radiobutton_examfilter_area_hebei;
    /**
     * onClick has no case for this option, so clicking it leaves areaCode unchanged.
     */
    @Bind(R.id.radiobutton_examfilter_area_more)RadioButton radiobutton_examfilter_area_more;
    @Bind(R.id.ll_examfilter_bottom_buttons)LinearLayout ll_examfilter_bottom_buttons;
    @Bind(R.id.btn_examfilter_cleanall)Button btn_examfilter_cleanall;
    @Bind(R.id.btn_examfilter_finish)Button btn_examfilter_finish;
    @Bind(R.id.view_examfilter_bottom_bg)View view_examfilter_bottom_bg;
    @Bind(R.id.radiogroup_examfilter_years)RadioGroup radiogroup_examfilter_years;
    @Bind(R.id.radiobutton_examfilter_years_all)RadioButton radiobutton_examfilter_years_all;
    @Bind(R.id.radiobutton_examfilter_years_2016)RadioButton radiobutton_examfilter_years_2016;
    @Bind(R.id.radiobutton_examfilter_years_2015)RadioButton radiobutton_examfilter_years_2015;
    @Bind(R.id.radiogroup_examfilter_area1)RadioGroup radiogroup_examfilter_area1;
    @Bind(R.id.radiogroup_examfilter_area2)RadioGroup radiogroup_examfilter_area2;
    @Bind(R.id.radiogroup_examfilter_row1)RadioGroup radiogroup_examfilter_row1;
    @Bind(R.id.radiogroup_examfilter_subject1)RadioGroup radiogroup_examfilter_subject1;
    @Bind(R.id.radiogroup_examfilter_subject2)RadioGroup radiogroup_examfilter_subject2;
    @Bind(R.id.tv_eaxmfilter_test_state) TextView tv_eaxmfilter_test_state;
    @Bind(R.id.tv_examfilter_area) TextView tv_examfilter_area;
    @Bind(R.id.tv_examfilter_subject) TextView tv_examfilter_subject;
    @Bind(R.id.tv_examfilter_years) TextView tv_examfilter_years;

    //0 全部 1 已交卷 2 已报名
    private int status;
    //0 全部，数学、物理、化学取对应的学科编号
    private int subjectId;
    //0 全部 1 2016 2 2015
    private int year;
    //地区编码 110000 北京 210000 沈阳 120000 天津  130000 河北 0 全部
    private int areaCode;


    /**
     * Zero means no restriction for each field, so this returns every filter to all; it does not
     * touch the radio buttons, which the clear-all branch updates itself.
     */
    public void resetFilters() {
        status      = 0;
        subjectId   = 0;
        year        = 0;
        areaCode    = 0;

    }

    @Override
    public void onClick(View view) {
        // Ids without a case, such as the finish button or the more-areas option, fall through the
        // switch and change nothing.
        switch (view.getId()) {
            case R.id.radiobutton_examfilter_all: {
                status = 0;
                break;
            }
            case R.id.radiobutton_examfilter_hand_in: {
                status = 1;
                break;
            }
            case R.id.radiobutton_examfilter_registered: {
                status = 2;
                break;
            }
            case R.id.radiobutton_examfilter_subject_all: {
                subjectId = 0;
                break;
            }
            case R.id.radiobutton_examfilter_math: {
                // SubjectUtils maps the given key to a subject id string, which is parsed to int;
                // parseInt throws NumberFormatException if that string is not a plain integer.
                subjectId = Integer.parseInt(SubjectUtils.getSubjectId("1"));
                break;
            }
            case R.id.radiobutton_examfilter_phy: {
                subjectId = Integer.parseInt(SubjectUtils.getSubjectId("2"));
                break;
            }
            case R.id.radiobutton_examfilter_chm: {
                subjectId = Integer.parseInt(SubjectUtils.getSubjectId("3"));
                break;
            }
            case R.id.radiobutton_examfilter_years_all: {
                year = 0;
                break;
            }
            case R.id.radiobutton_examfilter_years_2016: {
                // Stores option index 1, not a year number, so any reader of year must map it back
                // through the same scheme.
                year = 1;
                break;
            }
            case R.id.radiobutton_examfilter_years_2015: {
                year = 2;
                break;
            }
            case R.id.radiobutton_examfilter_area_all: {
                areaCode = 0;
                break;
            }
            case R.id.radiobutton_examfilter_area_beijing: {
                areaCode = 110000;
                break;
            }
            case R.id.radiobutton_examfilter_area_shenyang: {
                areaCode = 210000;
                break;
            }
            case R.id.radiobutton_examfilter_area_tianjing: {
                areaCode = 120000;
                break;
            }
            case R.id.radiobutton_examfilter_area_hebei: {
                areaCode = 130000;
                break;
            }
            case R.id.btn_examfilter_cleanall: {
                // Checking a radio button unchecks the others in its RadioGroup, so each group
                // shows its all option selected again.
                radiobutton_examfilter_all.setChecked(true);
                radiobutton_examfilter_subject_all.setChecked(true);
                radiobutton_examfilter_years_all.setChecked(true);
                radiobutton_examfilter_area_all.setChecked(true);
                // setChecked does not produce a click, so none of the zeroing cases above run for
                // these buttons; the fields are reset directly instead.
                this.resetFilters();
                break;
            }
            case R.id.view_examfilter_bottom_bg: {
                // The bottom background view acts as a tap target that closes the popup.
                dismiss();
                break;
            }
        }
    }
}
