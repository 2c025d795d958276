/*
 * Adds a typed item list to the click-aware adapter base. A list set from outside takes priority;
 * otherwise a subclass can supply one through getDataList and then getItems. Both the item count
 * and binding read getList, so a missing list shows zero rows. Binding passes through bindItem,
 * bindHolder and the three-argument onBindViewHolder in that order, so a subclass can override
 * whichever level it needs.
 */
package com.velvevel.youpu.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 按数据列表显示条目的适配器。列表由 setList/setData/setDataList 给出，或由子类的
 * getDataList/getItems/initData 提供；条目由 bindItem/bindHolder/onBindViewHolder(holder, item, position) 绑定。
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter2.BaseViewHolder> extends BaseRecyclerAdapter2 {

    private List<T> list;

    public BaseRecyclerAdapter() {
        // initData runs inside the superclass constructor, before subclass field initialisers run,
        // so an override must not rely on subclass fields.
        list = initData();
    }

    protected List<T> initData() {
        return null;
    }

    protected List<T> getDataList() {
        return null;
    }

    protected List<T> getItems() {
        return null;
    }

    public void setList(List<T> list) {
        this.list = list;
        // Every replacement redraws all rows, and setting null makes getList fall back to the
        // subclass-supplied lists.
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setList(list);
    }

    public void setDataList(List<T> list) {
        setList(list);
    }

    public List<T> getList() {
        if (list != null) {
            return list;
        }
        List<T> l = getDataList();
        // getItems is asked only when getDataList returns null as well.
        return l != null ? l : getItems();
    }

    @Override
    public int getItemCount() {
        List<T> l = getList();
        return l == null ? 0 : l.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VH) holder, getList().get(position), position);
    }

    protected void bindItem(VH holder, T item, int position) {
        bindHolder(holder, item, position);
    }

    protected void bindHolder(VH holder, T item, int position) {
        onBindViewHolder(holder, item, position);
    }

    protected void onBindViewHolder(VH holder, T item, int position) {
    }
}
