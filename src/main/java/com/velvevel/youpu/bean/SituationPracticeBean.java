/*
 * Response that carries the strengthening-practice questions as a list of StrongPracticeBean; the
 * setter lets a caller replace the whole list.
 */
package com.velvevel.youpu.bean;

import java.util.List;

/**
 * 强化练习的试题
 */
public class SituationPracticeBean extends BaseBean {

    private List<StrongPracticeBean> strongPractice;

    public List<StrongPracticeBean> getStrongPractice() {
        return strongPractice;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show through this
     * bean.
     */
    public void setStrongPractice(List<StrongPracticeBean> strongPractice) {
        this.strongPractice = strongPractice;
    }
}
