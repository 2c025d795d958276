/*
 * Shows the image chosen by the caller at reduced resolution, re-encodes it to one cache file and
 * posts it as the head picture. init resolves the intent's data Uri and decodes it into picture,
 * initView displays it, and onClick refuses to upload while picture is null. upload writes the
 * file and sends it. On success it returns RESULT_OK to the caller; on a rejected reply or a
 * transport error it deletes the file.
 */
package com.velvevel.youpu.activity.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.util.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传头像：显示选好的图片（intent data），"上传头像" 把缩小后的图片写到 externalCache/headicom 并上传；
 * 成功后返回，学生信息页（from=2）从 headicom 显示新头像，失败则删去它。
 */
public class UpLoadPictureActivity extends BaseActivity {

    private ImageView iv_upload_picture;
    private Button btn_upload_picture;
    /**
     * Null when the Uri has no file path or the file cannot be decoded.
     */
    private Bitmap picture;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_upload_picture);
        iv_upload_picture = (ImageView) findViewById(R.id.iv_upload_picture);
        btn_upload_picture = (Button) findViewById(R.id.btn_upload_picture);
    }

    @Override
    protected void init() {
        setLeft(0, "返回");
        setTitle(0, "头像");
        // A null path skips decoding and leaves picture null.
        String path = FileUtils.getPathFromUri(this, getIntent().getData());
        // inSampleSize 4 keeps every fourth pixel in each direction, so a 4000x3000 photo decodes
        // as 1000x750, about one sixteenth of the memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4; // 头像不需要原图大小
        picture = path == null ? null : BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void initView() {
        // A null picture leaves the view empty instead of failing.
        iv_upload_picture.setImageBitmap(picture);
    }

    @Override
    protected void setListeners() {
        btn_upload_picture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_upload_picture) {
            if (picture == null) {
                showShortToast("图片无法读取，请重新选择");
                return;
            }
            upload();
        }
    }

    private void upload() {
        // The fixed name means each upload overwrites the file left by the previous one.
        final File headFile = new File(getExternalCacheDir(), "headicom");
        try {
            FileOutputStream out = new FileOutputStream(headFile);
            // The image is written as JPEG at quality 80 from the already down-sampled bitmap.
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            showShortToast("图片保存失败");
            return;
        }
        // The request goes through its own HttpUtils instance, and this method shows the loading
        // indicator itself before sending.
        RequestParams params = ContentRequestParamsOne();
        // The file is sent as a multipart body part named file.
        params.addBodyParameter("file", headFile);
        LoadingShow();
        new HttpUtils().send(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/submit/s/uploadheadpic" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDismiss();
                // Only a body that contains recode is parsed; any other reply counts as
                // unparseable and shows the server-error text.
                BaseBean bean = responseInfo.result.contains("recode") ? JsonUtils.fromJson(responseInfo.result.trim(), BaseBean.class) : null;
                if (bean != null && bean.getRecode() == 0) {
                    // RESULT_OK tells the caller that the upload went through; this is the only
                    // branch that keeps the cache file.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    headFile.delete();
                    showShortToast(bean == null ? getString(R.string.server_error) : bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDismiss();
                // Transport failures also delete the cache file, as the rejected-reply branch
                // does.
                headFile.delete();
                showErrorByCode(e.getExceptionCode());
            }
        });
    }
}
