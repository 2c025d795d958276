package com.velvevel.youpu.adapter;

/**
 * BaseRecyclerAdapter2 的另一个名字（RecyclerViewAdapter.BaseViewHolder 即 BaseRecyclerAdapter2.BaseViewHolder）。
 */
public abstract class RecyclerViewAdapter extends BaseRecyclerAdapter2 {
}
