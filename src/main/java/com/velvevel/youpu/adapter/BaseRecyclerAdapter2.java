/*
 * Gives RecyclerView adapters one item-click listener that all holders of the adapter share. Each
 * holder binds its views with ButterKnife and forwards a click together with the position stored
 * at bind time.
 */
package com.velvevel.youpu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerView 适配器的基类：条目点击回调条目位置；条目 ViewHolder 由 ButterKnife 绑定视图。
 */
public abstract class BaseRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 绑定时由 setPosition 记下条目位置，点击条目时回调该位置。
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Stays 0 until setPosition is called, so a holder bound without that call reports
         * position 0.
         */
        private int position;

        public BaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while no listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }
}
