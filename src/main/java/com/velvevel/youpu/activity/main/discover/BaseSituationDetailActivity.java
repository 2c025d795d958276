/*
 * Shows the result of one work: a summary header, a colour legend, two five-column grids of answer
 * cells and a pair of buttons. The data comes from subclasses through abstract hooks. init reads
 * the work id and name from the intent and calls loadData. initAdapters builds one ChoiceAdapter
 * per grid, and each adapter reads getItemCount, getStatus and getAnswerText once to keep only its
 * own status group, so it is only useful once that data is ready. Each cell shows getAnswerNumber
 * of its text and is coloured from getScore. Cell taps, and the two buttons with a null answer,
 * all end in submitAnswer, which the subclass implements.
 */
package com.velvevel.youpu.activity.main.discover;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Learning situation work-detail Activity. This is the base class.
 */
public abstract class BaseSituationDetailActivity extends BaseActivity {

    /******************************* Data ************************************/
    /**
     * The id of the work.
     */
    protected long workId;
    /**
     * Set from the "name" intent extra in init and used as the title. It is null when that extra
     * is absent.
     */
    protected String workName;


    /****************************** Widgets **********************************/
    /**
     * 正确数
     */
    @Bind(R.id.tv_situation_work_detail_right)
    TextView tv_situation_work_detail_right;
    /**
     * 数字
     */
    @Bind(R.id.tv_situation_work_detail_number)
    protected TextView tv_situation_work_detail_number;
    /**
     * 总数
     */
    @Bind(R.id.tv_situation_work_detail_total)
    protected TextView tv_situation_work_detail_total;
    /**
     * 详情
     */
    @Bind(R.id.tv_situation_work_detail_detail)
    protected TextView tv_situation_work_detail_detail;
    /**
     * 答题卡
     */
    @Bind(R.id.tv_situation_work_detail_card)
    protected TextView tv_situation_work_detail_card;
    /**
     * 正确
     */
    @Bind(R.id.tv_situation_work_detail_card_right)
    TextView tv_situation_work_detail_card_right;
    /**
     * 错误
     */
    @Bind(R.id.tv_situation_work_detail_card_wrong)
    TextView tv_situation_work_detail_card_wrong;
    /**
     * 半对
     */
    @Bind(R.id.tv_situation_work_detail_card_half)
    TextView tv_situation_work_detail_card_half;
    /**
     * 顶部
     */
    @Bind(R.id.ll_situation_work_detail_top)
    LinearLayout ll_situation_work_detail_top;
    /**
     * 选择题
     */
    @Bind(R.id.tv_situation_work_detail_choice)
    TextView tv_situation_work_detail_choice;
    /**
     * 选择题列表
     */
    @Bind(R.id.rv_situation_work_detail_choice)
    protected RecyclerView rv_situation_work_detail_choice;
    /**
     * 非选择
     */
    @Bind(R.id.tv_situation_work_detail_answer)
    TextView tv_situation_work_detail_answer;
    /**
     * 非选择列表
     */
    @Bind(R.id.rv_situation_work_detail_answer)
    protected RecyclerView rv_situation_work_detail_answer;
    /**
     * 左侧按钮
     */
    @Bind(R.id.tv_situation_work_detail_button_left)
    TextView tv_situation_work_detail_button_left;
    /**
     * 中间视图
     */
    @Bind(R.id.view_situation_work_detail_button_middle)
    View view_situation_work_detail_button_middle;
    /**
     * 右侧按钮
     */
    @Bind(R.id.tv_situation_work_detail_button_right)
    TextView tv_situation_work_detail_button_right;
    /**
     * 内容
     */
    @Bind(R.id.ll_situation_work_detail_content)
    LinearLayout ll_situation_work_detail_content;

    // 分割线1
    @Bind(R.id.iv_situation_work_detail_line1)
    ImageView iv_situation_work_detail_line1;
    // 分割线2
    @Bind(R.id.iv_situation_work_detail_line2)
    ImageView iv_situation_work_detail_line2;

    // 按钮布局
    @Bind(R.id.ll_situation_work_detail_buttons)
    protected LinearLayout ll_situation_work_detail_buttons;

    /****************************** Implementations **********************************/
    @Override
    protected void findViews() {
        // Only installs the layout. The @Bind fields are filled by the binder, and initView uses
        // them directly, so they must be bound before initView runs.
        setContentView(R.layout.activity_situation_work_detail);
    }

    @Override
    protected void setListeners() {
    }

    /**
     * Styles every bound widget through ImageResizer with fixed numbers, so nothing here depends
     * on the loaded data.
     */
    @Override
    protected void initView() {
        ImageResizer.setPadding(ll_situation_work_detail_content, 15, 15, 15, 15);

        ImageResizer.setPadding(ll_situation_work_detail_top, 15, 15, 15, 15);

        // The number alone gets text size level 1, while the labels around it get 3, which sets
        // the number apart.
        ImageResizer.setTextSize(tv_situation_work_detail_right, 3);

        ImageResizer.setTextSize(tv_situation_work_detail_number, 1);

        ImageResizer.setTextSize(tv_situation_work_detail_total, 3);

        ImageResizer.setTextSize(tv_situation_work_detail_detail, 3);

        // This vertical margin separates the detail line from what sits above and below it.
        ImageResizer.setMargins(tv_situation_work_detail_detail, 0, 10, 0, 20);

        // The legend swatches are ColorDrawables, which have no size of their own. setBounds must
        // therefore come before setCompoundDrawables, or the swatch is drawn at zero size.
        ColorDrawable blueDrawable = new ColorDrawable(getResources().getColor(R.color.blue));
        blueDrawable.setBounds(0, 0, ImageResizer.scale(10), ImageResizer.scale(10));
        ImageResizer.setTextSize(tv_situation_work_detail_card, 3);
        ImageResizer.setTextSize(tv_situation_work_detail_card_right, 3);
        // Blue here matches rightDrawable in ChoiceAdapter, so this legend item explains the cells
        // scored "1" or "1.0".
        tv_situation_work_detail_card_right.setCompoundDrawables(blueDrawable, null, null, null);
        tv_situation_work_detail_card_right.setCompoundDrawablePadding(ImageResizer.scale(5));

        ColorDrawable redDrawable = new ColorDrawable(getResources().getColor(R.color.red));
        redDrawable.setBounds(0, 0, ImageResizer.scale(10), ImageResizer.scale(10));
        ImageResizer.setTextSize(tv_situation_work_detail_card_wrong, 3);
        // The left margin spaces this legend item from the previous one; the first legend item has
        // none.
        ImageResizer.setMarginLeft(tv_situation_work_detail_card_wrong, 15);
        // Red matches wrongDrawable, which is used for cells scored "0" or "0.0".
        tv_situation_work_detail_card_wrong.setCompoundDrawables(redDrawable, null, null, null);
        tv_situation_work_detail_card_wrong.setCompoundDrawablePadding(ImageResizer.scale(5));

        ColorDrawable yellowDrawable = new ColorDrawable(getResources().getColor(R.color.yellow));
        yellowDrawable.setBounds(0, 0, ImageResizer.scale(10), ImageResizer.scale(10));
        ImageResizer.setTextSize(tv_situation_work_detail_card_half, 3);
        ImageResizer.setMarginLeft(tv_situation_work_detail_card_half, 15);
        // Yellow matches halfDrawable, the fallback for any other score string.
        tv_situation_work_detail_card_half.setCompoundDrawables(yellowDrawable, null, null, null);
        tv_situation_work_detail_card_half.setCompoundDrawablePadding(ImageResizer.scale(5));

        // Both section headers get the same size and margins, so the choice and answer blocks look
        // alike.
        ImageResizer.setTextSize(tv_situation_work_detail_choice, 2);
        ImageResizer.setMarginTop(tv_situation_work_detail_choice, 15);
        ImageResizer.setMarginBottom(tv_situation_work_detail_choice, 5);

        ImageResizer.setTextSize(tv_situation_work_detail_answer, 2);
        ImageResizer.setMarginTop(tv_situation_work_detail_answer, 15);
        ImageResizer.setMarginBottom(tv_situation_work_detail_answer, 5);

        /******************* Lines. *******************/
        ImageResizer.setMarginTop(iv_situation_work_detail_line1, 30);
        // Both divider lines get the same top margin.
        ImageResizer.setMarginTop(iv_situation_work_detail_line2, 30);

        /******************* Buttons. *******************/
        ImageResizer.setTextSize(tv_situation_work_detail_button_left, 3);
        // The left and right buttons get identical text size and dimensions. The middle view, with
        // a width argument of 20, spaces them apart.
        ImageResizer.setSize(tv_situation_work_detail_button_left, -1, 40);
        ImageResizer.setSize(view_situation_work_detail_button_middle, 20, -1);
        ImageResizer.setTextSize(tv_situation_work_detail_button_right, 3);
        ImageResizer.setSize(tv_situation_work_detail_button_right, -1, 40);
        // Only the answer grid gets bottom padding.
        ImageResizer.setPaddingBottom(rv_situation_work_detail_answer, 20);
        // These grid heights are only initial values. Each ChoiceAdapter constructor resets its
        // grid's height from the item count, and both grids then get five-column
        // GridLayoutManagers, the same five the adapter's height formula divides by.
        ImageResizer.setSize(rv_situation_work_detail_choice, -1, 50);
        ImageResizer.setSize(rv_situation_work_detail_answer, -1, 50);
        /******************* Choice list. *******************/
        rv_situation_work_detail_choice.setLayoutManager(new GridLayoutManager(this, 5));
        /******************* Answer list. *******************/
        rv_situation_work_detail_answer.setLayoutManager(new GridLayoutManager(this, 5));
    }

    /**
     * If the "workId" extra is missing, workId falls back to 0.
     */
    @Override
    protected void init() {
        // Get data from intent.
        workId = getIntent().getLongExtra("workId", 0);
        // getStringExtra returns null when the extra is absent, and that null then goes to
        // setTitle.
        workName = getIntent().getStringExtra("name");
        setTitle(0, workName);
        // The grids stay without adapters after this call until initAdapters runs.
        loadData();
    }

    /**
     * Initialize the adapters.
     */
    protected void initAdapters() {
        /******************* Choice. *******************/
        rv_situation_work_detail_choice.setAdapter(new ChoiceAdapter(rv_situation_work_detail_choice, false));

        /******************* Answer. *******************/
        rv_situation_work_detail_answer.setAdapter(new ChoiceAdapter(rv_situation_work_detail_answer, true));
    }

    /**
     * Load data.
     */
    protected abstract void loadData();

    /**
     * Refresh the content.
     */
    protected abstract void refreshContent();

    /**
     * Get the item count.
     *
     * @return Item count.
     */
    protected abstract int getItemCount();

    /**
     * Get status of the <code>index</code>-th item.
     *
     * @param index Index.
     * @return The status of the <code>index</code>-th item.
     */
    protected abstract int getStatus(int index);

    /**
     * Get the answer of the <code>index</code>-th item.
     *
     * @param index Index.
     * @return Answer of the <code>index</code>-th item.
     */
    protected abstract String getAnswerText(int index);

    /**
     * Get the question serial number of <code>answerText</code>.
     *
     * @param answerText Answer text.
     * @return The question serial number of <code>answerText</code>.
     */
    protected abstract int getAnswerNumber(String answerText);

    /**
     * Get the score of <code>answerText</code>.
     *
     * @param answerText Answer text.
     * @return The score of <code>answerText</code>
     */
    protected abstract String getScore(String answerText);


    /**
     * Handle an answer, or a button click when <code>answer</code> is null.
     *
     * @param answer  The answer.
     * @param correct Flag passed by the caller.
     */
    protected abstract void submitAnswer(String answer, Boolean correct);
    /****************************** Click-listeners *******************************************/

    @OnClick({R.id.tv_situation_work_detail_button_left, R.id.tv_situation_work_detail_button_right})
    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Any id other than the two buttons does nothing.
        switch (v.getId()) {
            case R.id.tv_situation_work_detail_button_left: {
                // A null answer marks a button press. false identifies the left button, and the
                // right button passes true.
                submitAnswer(null, false);
                break;
            }
            case R.id.tv_situation_work_detail_button_right: {
                submitAnswer(null, true);
                break;
            }
        }
    }
    /******************************** Convenient **********************************/

    @Override
    public void onClickBackKey() {
        // The back key takes the same path as the base class's leftRespond.
        leftRespond();
    }

    /**
     * Convert a ratio text to percentage form.
     *
     * @param text Ratio text.
     * @return Percentage form.
     */
    protected String toPercent(String text) {
        // This default is returned whenever parsing fails, including for null or non-numeric text.
        String result = "0%";
        try {
            // Scales the ratio to percent and adds 0.5 before the int cast truncates, so positive
            // values round half up. For example, "0.756" gives 75.6 + 0.5 = 76.1, which becomes
            // "76%", and "1" gives "100%". For "-0.2" the result is -19.5, which truncates toward
            // zero to "-19%".
            result = Integer.toString((int) (Double.parseDouble(text) * 100 + .5)) + '%';
        } catch (Exception e) {
        }
        // The result is never null.
        return result;
    }
    /******************************** Adapters ******************************************/

    /**
     * Choice Adapter.
     * If the parameter answer is true, this lists the items whose status is 3 or 4;
     * if answer is false, this lists the items whose status is 1 or 2.
     */
    class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.CellHolder> {

        /**
         * Each cell is a LinearLayout that holds one TextView created here. onCreateViewHolder
         * must therefore pass a LinearLayout, or the cast fails.
         */
        class CellHolder extends RecyclerView.ViewHolder {

            LinearLayout container;
            TextView label;

            public CellHolder(View container) {
                super(container);
                this.container = (LinearLayout) container;
                // mActivity supplies the context for the label.
                label = new TextView(BaseSituationDetailActivity.this.mActivity);
                this.container.addView(label);
            }
        }

        /**
         * Holds the raw answer text rather than the displayed number, so submitAnswer receives
         * exactly what getAnswerText returned.
         */
        class AnswerClickListener implements View.OnClickListener {

            String answer;

            /**
             * Constructor.
             *
             * @param answer The answer.
             */
            AnswerClickListener(String answer) {
                this.answer = answer;
            }

            @Override
            public void onClick(View v) {
                // Cell taps always pass true, whereas the buttons pass false or true depending on
                // side.
                submitAnswer(answer, true);
            }
        }

        // Items.
        private List<String> items;

        /**
         * Three oval backgrounds, one per score class, shared by every cell of this adapter.
         * wrongDrawable is created here and the other two in the constructor, all before any cell
         * binds.
         */
        private final GradientDrawable wrongDrawable = new GradientDrawable();
        private final GradientDrawable rightDrawable;
        private final GradientDrawable halfDrawable;

        /**
         * Constructor.
         *
         * @param v      View to bind the adapter.
         * @param answer When true, the adapter is binded to answers;
         *               when false, the adapter is binded to choices.
         */
        ChoiceAdapter(RecyclerView v, boolean answer) {
            // The colours match the legend swatches set up in initView.
            wrongDrawable.setColor(getResources().getColor(R.color.red));
            wrongDrawable.setShape(GradientDrawable.OVAL);
            rightDrawable = new GradientDrawable();
            rightDrawable.setColor(getResources().getColor(R.color.blue));
            rightDrawable.setShape(GradientDrawable.OVAL);
            halfDrawable = new GradientDrawable();
            halfDrawable.setColor(getResources().getColor(R.color.yellow));
            halfDrawable.setShape(GradientDrawable.OVAL);
            // items is filled only here, so it is a snapshot. Data that changes later shows up
            // only through a new adapter.
            items = new ArrayList<>();
            // Scans every index once. getItemCount here is the activity's method, not the
            // adapter's own.
            for (int i = 0; i < BaseSituationDetailActivity.this.getItemCount(); i++) {
                // Status 1 or 2 goes to the choice grid and 3 or 4 to the answer grid; any other
                // status goes to neither, and index order is kept. For example, statuses [1, 3, 2,
                // 5] put items 0 and 2 in the choice grid and item 1 in the answer grid, and item
                // 3 appears in neither.
                int status = getStatus(i);
                if (answer) {
                    if ((status == 3 || status == 4) && answer) {
                        items.add(getAnswerText(i));
                    }
                } else {
                    if ((status == 1 || status == 2) && !answer) {
                        items.add(getAnswerText(i));
                    }
                }
            }
            // Height is rows of 55, counted as (items - 1) / 5 + 1. For example, 7 items give 6 / 5 + 1
            // = 2 rows, which is 110. An empty list still keeps one row.
            ImageResizer.setSize(v, -1, ((items.size() - 1) / 5 + 1) * 55);
        }

        @Override
        public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is not used. Each holder builds its own container, and the label becomes
            // a 45 by 45 cell with centred white text over a coloured oval.
            CellHolder holder = new CellHolder(new LinearLayout(mActivity));
            ImageResizer.setSize(holder.label, 45, 45);
            ImageResizer.setTextSize(holder.label, 3);
            ImageResizer.setMarginTop(holder.label, 10);
            holder.label.setTextColor(getResources().getColor(R.color.white));
            holder.label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            holder.container.setGravity(Gravity.CENTER_HORIZONTAL);
            return holder;
        }

        @Override
        public void onBindViewHolder(CellHolder holder, int index) {
            // Shows the question number derived from the answer text, converted to a string.
            holder.label.setText(getAnswerNumber(items.get(index)) + "");

            // getScore must not return null, because equals is called on its result.
            String item = getScore(items.get(index));

            // Matching is by exact string only. "0" and "0.0" give red, "1" and "1.0" give blue,
            // and anything else, such as "0.5" or "1.00", falls through to yellow.
            if (item.equals("0") || item.equals("0.0")) {
                holder.label.setBackgroundDrawable(wrongDrawable);
            } else if (item.equals("1") || item.equals("1.0")) {
                holder.label.setBackgroundDrawable(rightDrawable);
            } else {
                holder.label.setBackgroundDrawable(halfDrawable);
            }
            // A new listener is set on every bind, replacing the one a recycled cell carried for
            // its earlier item.
            holder.label.setOnClickListener(new AnswerClickListener(items.get(index)));
        }

        @Override
        public int getItemCount() {
            // Returns the size of the snapshot taken in the constructor, so later changes to the
            // activity's data do not change it.
            return items.size();
        }
    }
}
