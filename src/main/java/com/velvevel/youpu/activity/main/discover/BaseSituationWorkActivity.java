/*
 * Base screen with a two-option radio toggle above a list, where subclasses supply data loading,
 * the adapter and an empty-state message. initView styles the views, sets up the list and calls
 * loadData; subclasses then use refreshAdapter to build or reload the shared adapter. The radio
 * buttons flip the adapter's rightSelected flag and reload it, and a result for request code 101
 * triggers a delayed reload.
 */
package com.velvevel.youpu.activity.main.discover;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.widget.DividerDecoration;

public abstract class BaseSituationWorkActivity extends BaseActivity {

    @Bind(R.id.raido_situation_work_left)
    RadioButton    raido_situation_work_left;
    @Bind(R.id.raido_situation_work_right)
    RadioButton    raido_situation_work_right;
    @Bind(R.id.raido_group_situation_work)
    RadioGroup     raido_group_situation_work;
    @Bind(R.id.rv_situation_work)
    RecyclerView   rv_situation_work;

    /**
     * Created on the first refreshAdapter call and reused after that; while it is null, the radio
     * buttons only show the empty message.
     */
    protected SituationAdapter adapter;

    protected int situationType;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_situation_work);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        BaseActivity.imageResizer.setSize(raido_group_situation_work, 300, 35);
        BaseActivity.imageResizer.setMargins(raido_group_situation_work, 0, 15, 0, 15);

        BaseActivity.imageResizer.setTextSize(raido_situation_work_left, 3);
        BaseActivity.imageResizer.setTextSize(raido_situation_work_right, 3);

        rv_situation_work.setLayoutManager(new LinearLayoutManager(this));
        rv_situation_work.addItemDecoration(new DividerDecoration(this, 0, 1, getResources().getColor(R.color.light_grey)));

        // Runs after the layout manager and divider are set, so data loaded here can go straight
        // into the list.
        loadData();
    }

    protected abstract void loadData();

    protected abstract SituationAdapter createAdapter();

    protected abstract String getEmptyMessage();

    /**
     * Either path leaves fresh items: reload re-runs loadItems and notifies the list, while a new
     * adapter loads its items in its constructor. The adapter is set on the list again in both
     * cases.
     */
    protected void refreshAdapter() {
        if (adapter != null) {
            adapter.reload();
        } else {
            adapter = createAdapter();
        }
        rv_situation_work.setAdapter(adapter);
    }

    @OnClick({ R.id.raido_situation_work_left, R.id.raido_situation_work_right })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.raido_situation_work_left:
                if (adapter != null) {
                    adapter.rightSelected = false;
                    refreshAdapter();
                } else {
                    showShortToast(getEmptyMessage());
                }
                break;

            case R.id.raido_situation_work_right:
                if (adapter != null) {
                    adapter.rightSelected = true;
                    refreshAdapter();
                } else {
                    showShortToast(getEmptyMessage());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 101://刷新信息
                LoadingShow();
                // Shows the loading indicator now and reloads one second later; other request
                // codes pass straight to the superclass.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1000);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public abstract class SituationAdapter extends RecyclerView.Adapter {

        /**
         * Set by the radio buttons before reload so loadItems can choose between the two options;
         * false matches the left button.
         */
        public boolean rightSelected = false;

        protected SituationAdapter() {
            // Runs from the base constructor, so a subclass's loadItems executes before that
            // subclass's own field initializers.
            loadItems();
        }

        public void reload() {
            loadItems();
            notifyDataSetChanged();
        }

        public abstract void loadItems();

        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

            protected BaseViewHolder(View itemView) {
                super(itemView);
                // Binds the holder's annotated fields to views inside itemView rather than the
                // activity.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
