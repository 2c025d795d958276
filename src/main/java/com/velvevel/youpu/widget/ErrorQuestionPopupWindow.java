/*
 * Shows a full-screen popup in which the user ticks one or more of seven error categories for a
 * question, adds an optional remark and submits a report to the server. The constructor inflates
 * and binds the layout, sets up the window and collects the seven checkboxes in a fixed order,
 * then sizes the views. show stores the question type and id used by the next submit. submit
 * refuses to send until a box is ticked, starts the POST and closes the popup without waiting for
 * the reply.
 */
package com.velvevel.youpu.widget;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.engine.HttpCallbacks;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.engine.impl.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionPopupWindow extends PopupWindow {

    /**
     * Used to inflate the layout and as the context for toasts, including the one shown when a
     * report succeeds after the popup is gone.
     */
    private final BaseActivity activity;
    private final View anchorView;
    /**
     * List order sets the category numbers: the first checkbox is reported as 1 and the seventh as
     * 7.
     */
    private List<CheckBox> checkBoxes;

    @Bind(R.id.tv_popup_error_question_title)
    TextView tv_popup_error_question_title;
    @Bind(R.id.gl_popup_error_question)
    GridLayout gl_popup_error_question;
    @Bind(R.id.cb_popup_error_question_item1)
    CheckBox cb_popup_error_question_item1;
    @Bind(R.id.cb_popup_error_question_item2)
    CheckBox cb_popup_error_question_item2;
    @Bind(R.id.cb_popup_error_question_item3)
    CheckBox cb_popup_error_question_item3;
    @Bind(R.id.cb_popup_error_question_item4)
    CheckBox cb_popup_error_question_item4;
    @Bind(R.id.cb_popup_error_question_item5)
    CheckBox cb_popup_error_question_item5;
    @Bind(R.id.cb_popup_error_question_item6)
    CheckBox cb_popup_error_question_item6;
    @Bind(R.id.cb_popup_error_question_item7)
    CheckBox cb_popup_error_question_item7;
    @Bind(R.id.tv_popup_error_question_grid_space1)
    TextView tv_popup_error_question_grid_space1;
    @Bind(R.id.tv_popup_error_question_detail)
    TextView tv_popup_error_question_detail;
    @Bind(R.id.tv_popup_error_question_space2)
    TextView tv_popup_error_question_space2;
    @Bind(R.id.et_popup_error_question)
    EditText et_popup_error_question;
    @Bind(R.id.btn_popup_error_question_submit)
    Button btn_popup_error_question_submit;

    public ErrorQuestionPopupWindow(BaseActivity activity, View anchorView) {
        super();
        this.activity = activity;
        this.anchorView = anchorView;
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_window_error_question, null);
        // Binding has to come before initCheckBoxes, which reads the bound checkbox fields into
        // the list, and before layoutViews.
        ButterKnife.bind(this, layout);

        setContentView(layout);
        initCheckBoxes();
        layoutViews();
    }

    private void initCheckBoxes() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets the remark EditText receive keyboard input while the popup is showing.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        checkBoxes = new ArrayList<>();
        checkBoxes.add(cb_popup_error_question_item1);
        checkBoxes.add(cb_popup_error_question_item2);
        checkBoxes.add(cb_popup_error_question_item3);
        checkBoxes.add(cb_popup_error_question_item4);
        checkBoxes.add(cb_popup_error_question_item5);
        checkBoxes.add(cb_popup_error_question_item6);
        checkBoxes.add(cb_popup_error_question_item7);
    }

    private void layoutViews() {
        ViewUtils.setTextSize(tv_popup_error_question_title, 2);
        ViewUtils.setBottomMargin(tv_popup_error_question_title, 5);
        ViewUtils.setMargins(gl_popup_error_question, 0, 20, 0, 30);
        for (CheckBox cb: checkBoxes) {
            styleCheckBox(cb);
        }
        ViewUtils.setTextSize(tv_popup_error_question_detail,3);
        ViewUtils.setTextSize(et_popup_error_question,3);
        ViewUtils.setSize(et_popup_error_question,-1,130);
        ViewUtils.setPadding(et_popup_error_question,5,5,5,5);
        ViewUtils.setSize(btn_popup_error_question_submit,-1,50);
    }

    private void styleCheckBox(CheckBox cb) {
        ViewUtils.setTextSize(cb, 3);
        ViewUtils.setSize(cb, 100, 40);
    }

    /**
     * Set by show and sent as qtype and questionId with each report.
     */
    private String questionType;
    private String questionId;

    public void show(String questionType, String questionId) {
        // The popup opens below anchorView; the ids are stored right after, before any click on
        // the submit button can be handled.
        showAsDropDown(anchorView);

        this.questionType = questionType;
        this.questionId = questionId;
    }

    @OnClick(value = R.id.btn_popup_error_question_submit)
    public void submit() {
        // One entry per checkbox in list order, so an index in checkresults is the category number
        // minus one.
        List<Boolean> checkresults = new ArrayList<>();

        boolean checked = false;
        for (CheckBox cb: checkBoxes) {
            checkresults.add(cb.isChecked());
            // Once any box is ticked, checked stays true for the rest of the loop.
            checked = cb.isChecked() ? true : checked;
        }

        if (checked) {
            submitReport(checkresults);
            // Dismissal happens right after the request is started; the reply arrives later in the
            // callback.
            this.dismiss();
        } else {
            // Nothing is sent when no box is ticked; a toast asks the user to choose an error
            // type.
            ToastUtils.show(activity, "请选择一个错误类型");
        }
    }

    private void submitReport(List<Boolean> checkresults) {
        // Trimmed remark text; it may be empty, and an empty string is still sent as remark.
        String message = et_popup_error_question.getText().toString().trim();

        // Collects the 1-based numbers of ticked boxes, each followed by a colon; for boxes two
        // and five it holds 2:5: before the trailing colon is removed.
        StringBuffer errorTypeBuffer = new StringBuffer();
        for (int i = 0; i < checkresults.size(); i++) {
            if (checkresults.get(i)) {
                errorTypeBuffer.append(i + 1);
                errorTypeBuffer.append(":");
            }
        }

        // Strips the trailing colon, so 2:5: becomes 2:5 and a single pick 3: becomes 3; submit
        // guarantees at least one pick, so the buffer has at least two characters here.
        if (errorTypeBuffer.length() > 1)
            errorTypeBuffer.deleteCharAt(errorTypeBuffer.length() - 1);

        // Sends the joined categories, question type, question id and remark as parameters of one
        // POST.
        RetrofitBuilder.build()
                .addParam("errorType", errorTypeBuffer.toString())
                .addParam("qtype", questionType)
                .addParam("questionId", questionId)
                .addParam("remark", message)
                .post("/detector/api/submit/v4/reportErrorquestion", new HttpCallbacks.ResultCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean obj) {
                        ToastUtils.show(activity, "提交成功");
                    }

                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

}
