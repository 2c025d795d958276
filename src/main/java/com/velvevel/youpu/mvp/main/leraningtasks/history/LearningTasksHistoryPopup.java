/*
 * Shows a drop-down list of HistoryFilter options under an anchor view. toggle() is the only path
 * that opens it: it builds a fresh PopupAdapter with the current selection, matches the anchor's
 * width, shows the popup below the anchor and slides the list in. Choosing a row stores the index,
 * notifies the OnSelectListener, copies the option's name onto the anchor, which is cast to
 * TextView, and then dismisses. The dismiss listener slides the list out, unselects the anchor and
 * stamps lastToggleTime, which makes toggle ignore calls that come within 500 ms.
 */
package com.velvevel.youpu.mvp.main.leraningtasks.history;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;
import com.velvevel.youpu.adapter.BaseRecyclerAdapter2;
import com.velvevel.youpu.util.ViewUtils;
import com.velvevel.youpu.widget.DividerDecoration;

import java.util.ArrayList;

public class LearningTasksHistoryPopup extends PopupWindow {
    Activity activity;
    @Bind(R.id.rv_popup_learning_tasks_history)
    RecyclerView rv_popup_learning_tasks_history;
    private OnSelectListener selectListener;
    private View anchorView;
    /**
     * -1 means no row is highlighted; passing selectFirst highlights row 0 on the first open.
     */
    private int selectedIndex = -1;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private ArrayList<HistoryRemoteModel.HistoryFilter> items;
    /**
     * Time of the last toggle call or dismiss, in milliseconds; it starts at 0, so the first
     * toggle always passes the 500 ms check.
     */
    private long lastToggleTime = 0;

    public LearningTasksHistoryPopup(Activity activity, ArrayList<HistoryRemoteModel.HistoryFilter> items, OnSelectListener selectListener, View anchorView, boolean selectFirst) {
        this.selectListener = selectListener;
        this.activity = activity;
        this.anchorView = anchorView;
        if (selectFirst) selectedIndex = 0;
        View view = View.inflate(this.activity, R.layout.popup_learning_tasks_history, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup on
        // platform versions that need one.
        setBackgroundDrawable(new BitmapDrawable());
        rv_popup_learning_tasks_history.addItemDecoration(new DividerDecoration(this.activity, 0, 1, activity.getResources().getColor(R.color.gray)));
        rv_popup_learning_tasks_history.setLayoutManager(new LinearLayoutManager(this.activity));

        // These move the list vertically between -200 and 0 over 200 ms, in addition to the window
        // animation style set below.
        showAnimation = new TranslateAnimation(0, 0, -200, 0);
        showAnimation.setDuration(200);
        hideAnimation = new TranslateAnimation(0, 0, 0, -200);
        hideAnimation.setDuration(200);

        setAnimationStyle(R.style.popup_select_subject);
        this.items = items;
        // Every dismiss, whether from a row choice, an outside touch or toggle, runs this
        // listener, so the anchor's selected state and the debounce stamp stay in step with the
        // popup.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                rv_popup_learning_tasks_history.startAnimation(hideAnimation);
                LearningTasksHistoryPopup.this.anchorView.setSelected(false);
                lastToggleTime = System.currentTimeMillis();
            }
        });
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void toggle() {
        // Calls within 500 ms of the last toggle or dismiss are ignored. For example, with calls
        // at 1000 ms, 1300 ms and 1600 ms after a show, only the first one runs, because each call
        // restarts the window.
        if (System.currentTimeMillis() - lastToggleTime > 500) {
            if (isShowing()) {
                super.dismiss();
            } else {
                anchorView.setSelected(true);
                // A new adapter is built on each open, so the highlight reflects the latest
                // selectedIndex, including any value set through setSelectedIndex.
                PopupAdapter popupAdapter = new PopupAdapter(selectedIndex, anchorView.getHeight());
                popupAdapter.setOnItemClickListener(new PopupItemClickListener());
                rv_popup_learning_tasks_history.setAdapter(popupAdapter);

                setWidth(anchorView.getWidth());
                // The super call is required, because this class overrides showAsDropDown with an
                // empty body.
                super.showAsDropDown(anchorView);

                rv_popup_learning_tasks_history.startAnimation(showAnimation);
            }
        }
        // Stamped even when the call was ignored, so rapid repeated calls keep extending the
        // lockout.
        lastToggleTime = System.currentTimeMillis();
    }


    /**
     * Both show overrides are empty, so outside callers cannot open the popup directly; only
     * toggle, through super, shows it.
     */
    @Override
    public void showAsDropDown(View anchor) {
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
    }

    public interface OnSelectListener {
        void onSelect(HistoryRemoteModel.HistoryFilter filter);
    }

    class PopupItemClickListener implements BaseRecyclerAdapter2.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The index is stored before notifying, so the next open highlights the chosen row.
            LearningTasksHistoryPopup.this.selectedIndex = position;
            if (selectListener != null) {
                selectListener.onSelect(items.get(position));
                ((TextView) anchorView).setText(items.get(position).getName());
            }
            // This dismiss call runs the dismiss listener set in the constructor.
            dismiss();
        }
    }

    class PopupAdapter extends BaseRecyclerAdapter2 {
        private int selectedPosition;
        private int anchorHeight;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPopupHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((PopupHolder) holder, position);
        }

        PopupAdapter(int selectedPosition, int anchorHeight) {
            this.selectedPosition = selectedPosition;
            this.anchorHeight = anchorHeight;
        }

        public PopupHolder createPopupHolder(ViewGroup parent, int viewType) {
            PopupHolder holder = new PopupHolder(
                    LayoutInflater.from(activity).inflate(R.layout.item_history_tasks_popup, null, false)
            );
            ViewUtils.setPadding(holder.ll_item_history_tasks_popup, 5, 5, 5, 5);
            ViewUtils.setTextSize(holder.tv_item_history_tasks_popup, 3);
            ViewUtils.setSquareSize(holder.iv_item_history_tasks_popup, 18);
            return holder;
        }

        public void bindHolder(PopupHolder holder, int position) {
            holder.setPosition(position);
            // The chosen row gets blue text and a visible mark; the others get grey text and an
            // invisible mark that still takes up its space.
            if (position == selectedPosition) {
                holder.tv_item_history_tasks_popup.setTextColor(activity.getResources().getColor(R.color.blue));
                holder.iv_item_history_tasks_popup.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_history_tasks_popup.setTextColor(activity.getResources().getColor(R.color.gray));
                holder.iv_item_history_tasks_popup.setVisibility(View.INVISIBLE);
            }
            holder.tv_item_history_tasks_popup.setText(items.get(position).getName());
        }

        @Override
        public int getItemCount() {
            // A null items list shows an empty popup instead of throwing.
            return items == null ? 0 : items.size();
        }

        class PopupHolder extends BaseViewHolder {
            @Bind(R.id.ll_item_history_tasks_popup)
            LinearLayout ll_item_history_tasks_popup;
            @Bind(R.id.iv_item_history_tasks_popup)
            ImageView iv_item_history_tasks_popup;
            @Bind(R.id.tv_item_history_tasks_popup)
            TextView tv_item_history_tasks_popup;

            public PopupHolder(View view) {
                super(view);
            }
        }
    }
}
