/*
 * Declares a selectable data source with per-phase default area and subject strings, which reports
 * LoginUserBean results as refused, loaded or error.
 */
package com.velvevel.youpu.engine;

import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.LoginUserBean;

/**
 * 分级数据源，加载结果通过 DataListener 回调
 */
public interface PointDataSource {

    void select(int i);

    void setListener(DataListener<LoginUserBean> listener);

    String getDefaultArea(int phase);

    String getDefaultSubject(int phase);

    interface DataListener<T extends BaseBean> {

        void onRefused();

        void onLoaded(T data);

        void onError();
    }
}
