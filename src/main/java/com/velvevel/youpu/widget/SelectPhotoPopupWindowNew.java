/*
 * Offers a bottom sheet to take a photo with the camera or pick one from the gallery, and turns
 * the returned result into a uri string. The constructor inflates and binds the layout, then sets
 * up the window, the item sizes and the click listeners. onClick launches the chosen activity for
 * result on the owning BaseActivity with request code 101 or 102, and the host must pass its
 * result back to getResultPath with the same code. photoUri is shared between the camera launch
 * and getResultPath, so one instance must handle both.
 */
package com.velvevel.youpu.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ViewUtils;

import java.io.File;

public class SelectPhotoPopupWindowNew extends PopupWindow implements View.OnClickListener {

    private View contentView;

    @Bind(R.id.ll_popup_select_photo)
    LinearLayout ll_popup_select_photo;
    @Bind(R.id.ll_popup_select_photo_camera)
    LinearLayout ll_popup_select_photo_camera;
    @Bind(R.id.bt_popup_select_photo_camera_item)
    Button bt_popup_select_photo_camera_item;
    @Bind(R.id.ll_popup_select_photo_photo)
    LinearLayout ll_popup_select_photo_photo;
    @Bind(R.id.bt_popup_select_photo_item)
    Button bt_popup_select_photo_item;
    @Bind(R.id.bt_popup_select_photo_cancel_item)
    Button bt_popup_select_photo_cancel_item;

    /**
     * The host's onActivityResult must forward these request codes unchanged to getResultPath,
     * which switches on them.
     */
    private final int cameraRequestCode = 101;
    private final int pickRequestCode = 102;
    private Uri photoUri;
    BaseActivity activity;
    public SelectPhotoPopupWindowNew(BaseActivity activity){
        super(activity);

        this.activity = activity;
        contentView = activity.getLayoutInflater().inflate(R.layout.popup_answer_select_photo_from, null);
        // Binding must come before styleItems and bindClicks, which both use the bound views.
        ButterKnife.bind(this, contentView);
        initWindow();
        styleItems();
        bindClicks();
    }

    private void initWindow() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
    }

    /**
     * 初始化子View
     */
    private void styleItems() {
        ViewUtils.setSize(ll_popup_select_photo_camera, LinearLayout.LayoutParams.MATCH_PARENT, 55);
        ViewUtils.setSize(bt_popup_select_photo_camera_item, LinearLayout.LayoutParams.MATCH_PARENT, 55);
        ViewUtils.setTextSize(bt_popup_select_photo_camera_item, 2);

        ViewUtils.setSize(ll_popup_select_photo_photo, LinearLayout.LayoutParams.MATCH_PARENT, 55);
        ViewUtils.setSize(bt_popup_select_photo_item, LinearLayout.LayoutParams.MATCH_PARENT, 55);
        ViewUtils.setTextSize(bt_popup_select_photo_item, 2);
        ViewUtils.setSize(bt_popup_select_photo_cancel_item, LinearLayout.LayoutParams.MATCH_PARENT, 55);
        ViewUtils.setTextSize(bt_popup_select_photo_cancel_item, 2);
    }

    private void bindClicks() {
        bt_popup_select_photo_camera_item.setOnClickListener(this);
        bt_popup_select_photo_item.setOnClickListener(this);
        bt_popup_select_photo_cancel_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_popup_select_photo_camera_item:
                // 打开相机获取图片
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);
                // 生成文件名
                String fileName = String.valueOf(System.currentTimeMillis());
                // The file name is the current time in milliseconds, written under the external
                // cache dir. photoUri is kept in this instance because getResultPath reads it
                // after the camera returns; the camera itself gets the file as a content:// uri.
                File photo = new File(activity.getExternalCacheDir(), fileName);
                photoUri = Uri.fromFile(photo);
                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared for this app or getUriForFile fails.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo));
                activity.startActivityForResult(intent, cameraRequestCode);
                dismiss();
                break;

            case R.id.bt_popup_select_photo_item:
                // The gallery branch dismisses before launching the picker, while the camera
                // branch launches first; dismiss only starts an animation, so either order closes
                // the window.
                dismiss();

                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, pickRequestCode);
                break;

            case R.id.bt_popup_select_photo_cancel_item:
                dismiss();
                break;
        }
    }

    /**
     * The slide-in animation starts on the inner layout just before the window is placed at the
     * bottom of the screen.
     */
    public void showAtBottom() {
        ll_popup_select_photo.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closing is deferred until the slide-out animation ends, so the window stays on screen until
     * the animation finishes.
     */
    @Override
    public void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.activity_translate_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SelectPhotoPopupWindowNew.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_popup_select_photo.startAnimation(animation);

    }

    /**
     * 获取最终结果
     */
    public String getResultPath(int requestCode, Intent data) {
        // After a camera capture the target file is checked through getPathFromUri, and a missing
        // or empty file, as after a cancelled capture, gives "" because File.length is 0 in both
        // cases. After a pick, the gallery's uri replaces photoUri. Other request codes fall
        // through and return whatever photoUri holds.
        switch (requestCode) {
            case cameraRequestCode:
                if (photoUri == null || new File(getPathFromUri(activity, photoUri)).length() == 0) {
                    return "";
                }
                break;

            case pickRequestCode:
                if (data != null) {
                    photoUri = data.getData();
                } else {
                    return "";
                }
                break;
        }

        return photoUri != null ? photoUri.toString() : "";
    }

    /**
     * 获取文件路径
     */
    public String getPathFromUri(Context context, Uri uri) {
        String result = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                result = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                result = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                String[] MEDIA_SCHEMES = {
                        MediaStore.Images.Media.DATA
                };
                Cursor cursor = context.getContentResolver().query(uri, MEDIA_SCHEMES, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(
                                MediaStore.Images.Media.DATA);
                        if (index > -1) {
                            result = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whenever the query returned one, whether or not it had
                    // a row.
                    cursor.close();
                }
            }

            Logger.info("Uri " + uri.toString() + " to " + result);
        }

        return result;
    }
}
