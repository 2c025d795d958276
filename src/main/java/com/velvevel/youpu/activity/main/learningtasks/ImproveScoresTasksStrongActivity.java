/*
 * Keeps the whole practice list from the intent and records answers on its beans. showQuestion
 * rebuilds the radio options for the item at index, and each tap on the button stores the checked
 * option's tag on that bean before moving on. On the last item the updated list and the task id go
 * to the result activity, so that screen sees every answer given here.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean.AnswersBean;
import com.velvevel.youpu.bean.LearningTasks.ImproveScoresTasksBean.StrongPracticeListBean;
import com.velvevel.youpu.engine.AnswerDataFormatter;
import com.velvevel.youpu.util.ViewUtils;

import java.util.ArrayList;

/**
 * 提分任务的强化练习：一次一题，选择题选一个选项，主观题自评对错；做完一题进下一题，
 * 最后一题后打开强化练习结果页（按作答判分），并告诉上一页刷新（result 1）。
 */
public class ImproveScoresTasksStrongActivity extends GenericActivity {

    private TextView tv_question;
    private RadioGroup rg_options;
    private Button btn_next;
    private ArrayList<StrongPracticeListBean> strongPracticeList;
    private String taskId;
    /**
     * Position in strongPracticeList; it starts at 0 and grows by one for each answered question.
     */
    private int index;

    @Override
    protected void findViews() {
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        tv_question = new TextView(this);
        rg_options = new RadioGroup(this);
        btn_next = new Button(this);
        body.addView(tv_question);
        body.addView(rg_options);
        body.addView(btn_next);
        setBodyView(body);
    }

    @Override
    protected void init() {
        setTitle(0, "强化练习");
        taskId = getIntent().getStringExtra("taskid");
        strongPracticeList = getIntent().getParcelableArrayListExtra("StrongPracticeListBean");
        // A missing or empty list ends the screen before showQuestion, which would otherwise read
        // index 0 of nothing.
        if (strongPracticeList == null || strongPracticeList.isEmpty()) {
            finish();
            return;
        }
        showQuestion();
    }

    @Override
    protected void initView() {
        ViewUtils.setPadding(tv_question, 10, 10, 10, 10);
        ViewUtils.setTextSize(tv_question, 3);
    }

    @Override
    protected void setListeners() {
        btn_next.setOnClickListener(this);
    }

    private void showQuestion() {
        StrongPracticeListBean question = strongPracticeList.get(index);
        // Old buttons are removed and the group's checked id is reset, so the previous answer
        // cannot count for the new question.
        rg_options.removeAllViews();
        rg_options.clearCheck();
        // Types 3 and 4 get the two self-assessment options, whose tags "1" and "0" later become
        // the score; any other type lists its answers, each tagged with its answer id as text.
        boolean subjective = question.getQtype() == 3 || question.getQtype() == 4;
        tv_question.setText(Html.fromHtml(AnswerDataFormatter.formatQuestion(question.getText(), null)));
        if (subjective) {
            addOption("做对了", "1");
            addOption("做错了", "0");
        } else {
            for (AnswersBean answer : question.getAnswers()) {
                // fromHtml(...).toString() drops the markup, so the button shows plain text.
                addOption(Html.fromHtml(answer.getAnswertext()).toString(), answer.getId() + "");
            }
        }
        // With 3 questions, indexes 0 and 1 show 下一题 and index 2 shows 提交.
        btn_next.setText(index == strongPracticeList.size() - 1 ? "提交" : "下一题");
    }

    private void addOption(String text, String tag) {
        RadioButton button = new RadioButton(this);
        button.setText(text);
        button.setTag(tag);
        rg_options.addView(button);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v != btn_next) {
            return;
        }
        // With nothing checked the id is -1, findViewById returns null, and the tap only shows a
        // toast.
        View checked = rg_options.findViewById(rg_options.getCheckedRadioButtonId());
        if (checked == null) {
            showShortToast("请作答");
            return;
        }
        StrongPracticeListBean question = strongPracticeList.get(index);
        String answer = (String) checked.getTag();
        if (question.getQtype() == 3 || question.getQtype() == 4) {
            // Self-graded types store 1.0 for 做对了 and 0.0 for 做错了; choice types leave the score as
            // it was.
            question.setScore(Double.parseDouble(answer));
        }
        // Every type keeps the tag as tempAnswer: an answer id for choices, "1" or "0" otherwise.
        question.setTempAnswer(answer);
        if (index < strongPracticeList.size() - 1) {
            index++;
            showQuestion();
        } else {
            Intent intent = new Intent(mActivity, ImproveScoreTeaksStrongResultActivity.class);
            intent.putExtra("taskid", taskId);
            intent.putParcelableArrayListExtra("StrongPracticeListBean", strongPracticeList);
            startActivity(intent);
            // The result is set before finish, so the caller receives 1 while this screen closes
            // behind the result screen.
            setResult(1);
            finish();
        }
    }
}
