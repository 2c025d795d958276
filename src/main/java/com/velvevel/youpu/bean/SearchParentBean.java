/*
 * Response wrapper that carries one searched parent record, read through getParent; it has no
 * setter.
 */
package com.velvevel.youpu.bean;

public class SearchParentBean extends BaseBean {

    private ParentBean parent;

    public ParentBean getParent() {
        return parent;
    }
}
