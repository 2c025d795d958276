package com.velvevel.youpu.bean.LearningTasks;

import com.velvevel.youpu.bean.BaseBean;

/**
 * gethomeworkpoints 的应答（重测只用到 recode）。
 */
public class LearningTasksSelfAdaptionRetestBean extends BaseBean {
}
