/*
 * A horizontal, non-cancelable progress dialog. init() applies the title, style and cancel flag,
 * and must run before show(), because ProgressDialog reads its style when it is first shown.
 */
package com.velvevel.youpu.widget;

import android.content.Context;

/**
 * 下载进度对话框（水平进度条），init() 后再 show()。
 */
public class DownloadProgressDialog extends android.app.ProgressDialog {

    private final String title;

    public DownloadProgressDialog(Context context, String title, int progress) {
        super(context);
        this.title = title;
        setProgress(progress);
    }

    public void init() {
        setTitle(title);
        setProgressStyle(STYLE_HORIZONTAL);
        setCancelable(false);
    }
}
