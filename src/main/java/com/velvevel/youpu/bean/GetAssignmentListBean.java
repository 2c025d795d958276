/*
 * A task-box response holding the task list and a list of SignminListBean entries; either one is
 * null if the reply leaves it out.
 */
package com.velvevel.youpu.bean;

import java.util.List;

public class GetAssignmentListBean extends BaseBean {

    private List<AssignmentBean> assignmentlist;
    private List<SignminListBean> signminlist;

    public List<AssignmentBean> getAssignmentlist() {
        return assignmentlist;
    }

    public List<SignminListBean> getSignminlist() {
        return signminlist;
    }
}
