/*
 * A response with a messages list and a classes list; either one is null if absent from the reply.
 */
package com.velvevel.youpu.bean;

import java.util.List;

public class GetClassesListBean extends BaseBean {

    private List<MessageBean> messages;
    private List<ClassBean> classes;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public List<ClassBean> getClasses() {
        return classes;
    }
}
