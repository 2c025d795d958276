/*
 * Runs a two-choice questionnaire one question at a time, tallies the answers per learning style,
 * posts them to the server and opens the result screen on success. Field n is shared by
 * showQuestion, recordAnswer and onClick: it always sits one past the question on screen, so the
 * answer to question k is recorded while n is k + 1. Each tap stores an answer in both answers
 * (for the tally) and map1 (for the JSON). It then shows the next question or, once n reaches the
 * question count plus one, builds the payload and calls updateStudyStyle.
 */
package com.velvevel.youpu.activity.setting;

import android.content.Intent;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.LearnType;
import com.velvevel.youpu.bean.LearnTypeAnser;
import com.velvevel.youpu.bean.LearnTypeQuestion;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.QuestionRepository;
import com.velvevel.youpu.util.SpanHelper;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 你的学习风格测试
 */
public class LearningStyleTestActivity extends BaseActivity {
	private TextView question;//问题
	private Button optionA;//选项A
	private Button optionB;//选项B
	private TextView typeNum;//当前进度
	private Intent i;
	/**
	 * 1-based number of the next question to show; showQuestion advances it, so after question 1
	 * is on screen it holds 2.
	 */
	private int n = 1;//当前进度
	private List<LearnTypeQuestion> questions;//问题
	private List<LearnTypeAnser> answers;//答案

	private RelativeLayout rootLayout;
	// 记录所有问答：题号 -> A/B
	Map<String, String> map1 = new HashMap<String, String>();

	/**
	 * 测试结果conclusion
	 */
	private int style1_A = 0, style1_B = 0;
	private int style2_A = 0, style2_B = 0;
	private int style3_A = 0, style3_B = 0;
	private int style4_A = 0, style4_B = 0;

	@Override
	protected void findViews() {
		setContentView(R.layout.your_learning_style);
		question = (TextView) findViewById(R.id.tv_stye_test);
		optionA = (Button) findViewById(R.id.btn_stye_test_a);
		optionB = (Button) findViewById(R.id.btn_stye_test_b);
		typeNum = (TextView) findViewById(R.id.tv_stype_num);
		rootLayout = (RelativeLayout) findViewById(R.id.com_fgtest_first);
	}
	
	@Override
	protected void init() {
		setTitle(0, "你的学习风格");
		//赋值问题
		questions = QuestionRepository.loadQuestions();
		// Needs the views from findViews; shows question 1 and leaves n at 2.
		showQuestion(n);
		//初始化答案
		answers = new ArrayList<LearnTypeAnser>();

	}

	@Override
	public void leftRespond() {
		// Back asks for confirmation instead of leaving at once, since the answers held so far are
		// lost on exit.
		showAnserdialog();
	}

	private void showQuestion(int n) {
		// Parameter n shadows the field; it is the 1-based question number, hence index n - 1.
		LearnTypeQuestion lq = questions.get(n - 1);
		String content = lq.getContent() + "\n" + "A. " + lq.getSelect_a() + "\n" + "B. " + lq.getSelect_b();

		question.setText(content);


		String text_N = Integer.toString(n);
		String num =n + "/" +questions.size();
		// With n = 12 of 40 the label is "12/40" and the range 0 to 2 covers just "12", passed
		// with factor 1.5 and the yellow colour.
		SpannableString msp = SpanHelper.buildSpan(num, 0, text_N.length(), 1.5F, getResources().getColor(R.color.yellow));
		typeNum.setText(msp);
		// Advances the field, not the parameter, so the next tap records this question and then
		// shows the following one.
		this.n++;
	}

	private void recordAnswer(int n, int id) {
		// 根据按钮来存储测试记录的答案
		LearnTypeQuestion lq = questions.get(n - 2);
		LearnTypeAnser la = new LearnTypeAnser();
		la.setId(lq.getId());
		la.setSelect(id);
		la.setStyle_learn(lq.getStyle_learn());
		// id 1 is stored as A and any other id as B, while computeStyleResults counts only selects
		// 1 and 2.
		map1.put((n - 1) + "", id == 1 ? "A" : "B");
		answers.add(la);
	}
	
	
	/**
	 * Tallies A (select 1) and B (select 2) for styles 1 to 4. Any other style or select value is
	 * ignored. Always returns four entries in style order 1, 2, 3, 4. The counts start from zero
	 * on each call, so a retried submit counts the answers once.
	 */
	private List<LearnType> computeStyleResults(List<LearnTypeAnser> answers2) {
		// The counters are fields, so they are cleared here before each tally.
		style1_A = style1_B = style2_A = style2_B = style3_A = style3_B = style4_A = style4_B = 0;
		// 处理结果
		for (int i = 0; i < answers2.size(); i++) {
			LearnTypeAnser lt = answers2.get(i);
			switch (lt.getStyle_learn()) {
			case 1:
				if (lt.getSelect().intValue() == 1) {
					style1_A++;
				} else if(lt.getSelect().intValue() == 2){
					style1_B++;
				}
				break;
			case 2:
				if (lt.getSelect().intValue() == 1) {
					style2_A++;
				} else if(lt.getSelect().intValue() == 2){
					style2_B++;
				}
				break;
			case 3:
				if (lt.getSelect().intValue() == 1) {
					style3_A++;
				} else if(lt.getSelect().intValue() == 2){
					style3_B++;
				}
				break;
			case 4:
				if (lt.getSelect().intValue() == 1) {
					style4_A++;
				} else if(lt.getSelect().intValue() == 2){
					style4_B++;
				}
				break;

			default:
				break;
			}
		}
		List<LearnType> results = new ArrayList<LearnType>();
		LearnType lt1 = new LearnType();
		lt1.setA(style1_A);
		lt1.setB(style1_B);
		lt1.setStyle(1);
		results.add(lt1);
		LearnType lt2 = new LearnType();
		lt2.setA(style2_A);
		lt2.setB(style2_B);
		lt2.setStyle(2);
		results.add(lt2);
		LearnType lt3 = new LearnType();
		lt3.setA(style3_A);
		lt3.setB(style3_B);
		lt3.setStyle(3);
		results.add(lt3);
		LearnType lt4 = new LearnType();
		lt4.setA(style4_A);
		lt4.setB(style4_B);
		lt4.setStyle(4);
		results.add(lt4);

		return results;
	}

	@Override
	protected void setListeners() {
		optionA.setOnClickListener(this);
		optionB.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Once answers holds one entry per question, the button id is replaced by 0, so no extra
		// answer is recorded and n stays at count plus one; a tap after a failed submit then
		// resends the same payload.
		switch (answers.size() < questions.size() ? v.getId() : 0) { // after the last answer a tap only submits again
		case R.id.btn_stye_test_a:
			recordAnswer(n, 1);
			break;
		case R.id.btn_stye_test_b:
			recordAnswer(n, 2);
			break;
		default:
			break;
		}
		// Checked after recording: n up to the count means more questions remain.
		if (n <= questions.size()) {
			showQuestion(n);
		} else if (n == questions.size() + 1) {
			//计算并提交结果
			List<LearnType> results = computeStyleResults(answers);
			Map<String, String> m = new HashMap<String, String>();
			for (int i = 0; i < results.size(); i++) {
				LearnType lt = results.get(i);
				// Each style's conclusion is the margin plus the leading side: A = 7, B = 4 gives
				// "3a"; a tie such as 3 and 3 gives "0b" because only a strict A lead picks a.
				int c = Math.abs(lt.getA() - lt.getB());
				String d = (lt.getA() > lt.getB()) ? "a" : "b";
				String anser = c + d;
				// Keys are the style numbers "1" to "4".
				m.put(lt.getStyle()+"", anser);
			}
			//组合json map
			Gson gson = new Gson();
			Map<String, Object> m2 = new HashMap<String, Object>();
			m2.put("answer", map1);
			m2.put("conclusion",m);
			// Produces {"answer": {question number: A or B}, "conclusion": {style: margin and
			// side}}.
			final String json = gson.toJson(m2);
			// Every branch of the request callback dismisses this loading state.
			LoadingShow();
			updateStudyStyle(json, results);
		}
	}

	public void updateStudyStyle(final String studyStyle, final List<LearnType> results) {
		RequestParams params = ContentRequestParamsOne();
		// The whole JSON goes as a single query string parameter even though the method is POST.
		params.addQueryStringParameter("studystyle", studyStyle);
		getData(HttpRequest.HttpMethod.POST, AppConfig.baseUrl + "/detector/api/submit/s/v3/updatestudystyle" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
			private BaseBean baseBean;

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// A body without "recode" is treated as a server error and not parsed.
				if (arg0.result.contains("recode")) {
					baseBean = JsonUtils.fromJson(arg0.result.trim(), BaseBean.class);
					if (baseBean.getRecode() == 0) {
						LoadingDismiss();
						i = new Intent();
						i.setClass(LearningStyleTestActivity.this, LearningResultActivity.class);
						// Success passes the per-style tallies, not the conclusion strings, to the
						// result screen and finishes this one so Back does not return to the
						// completed test.
						i.putParcelableArrayListExtra("learnTypeResult", new ArrayList<LearnType>(results));
						startActivity(i);
						finish();
						// 添加切换动画效果
						overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
					} else {
						LoadingDismiss();
						showShortToast(baseBean.getErrmsg());
					}
				} else {
					LoadingDismiss();
					showShortToast(R.string.server_error);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDismiss();
				showErrorByCode(arg0.getExceptionCode());
			}
		});
	}

	@Override
	protected void initView() {
		//根据分辨率进行界面适配
		rootLayout.setPadding((int) (36 * AppGlobals.screenScale), (int) (64 * AppGlobals.screenScale), (int) (36 * AppGlobals.screenScale), (int) (64 * AppGlobals.screenScale));
		typeNum.setPadding(0,0,(int) (36 * AppGlobals.screenScale),0);
		setTextSize(typeNum,3);
		question.setTop((int) (10 * AppGlobals.screenScale));
		setTextSize(question, 2);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) optionA.getLayoutParams();
		// Button text is 66 design units scaled to the screen, in pixels; the padding is half of
		// that on every side.
		int textSize = (int) (33 * 2 * AppGlobals.screenScale);
		optionA.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		optionA.setPadding(textSize / 2, textSize / 2, textSize / 2, textSize / 2);
		optionA.setLayoutParams(layoutParams);

		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) optionB.getLayoutParams();
		layoutParams1.topMargin = (int) (24 * AppGlobals.screenScale);
		optionB.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		optionB.setPadding(textSize / 2, textSize / 2, textSize / 2, textSize / 2);
		optionB.setLayoutParams(layoutParams1);
	}

	public void showAnserdialog() {
		CommonNewDialog.create(mActivity).setTitle("友情提示")
				.setContent("您尚未完成本次测试,现在退出不会保存你的答题状态!是否退出?")
				.setButtonLabels("我要退出", "继续答题").setListener(new CommonNewDialog.ButtonListener() {
					@Override
					public void onClickLeftButton() {
						// Leaving discards the answers; continuing needs no action, so the
						// right-button handler is empty.
						finish();
					}

					@Override
					public void onClickRightButton() {

					}
				}).show();
	}

}
