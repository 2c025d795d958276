/*
 * A response with messages and parents lists; each is null if absent from the reply.
 */
package com.velvevel.youpu.bean;

import java.util.List;

public class GetParentListBean extends BaseBean {

    private List<MessageBean> messages;
    private List<ParentBean> parents;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public List<ParentBean> getParents() {
        return parents;
    }
}
