/*
 * Connects each annotated view field of VersionInformationNewActivity to the view with the
 * matching id, and clears the fields again. bind looks up every id with findRequiredView, which
 * fails with the quoted field description when the view is absent. castView then casts the view to
 * the field's declared type. unbind sets all eight fields back to null, so the target keeps no
 * view references afterwards.
 */
package com.velvevel.youpu.activity.setting.accountcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvevel.youpu.R;

/**
 * The bound on T lets the same binder serve the activity and any subclass of it.
 */
public class VersionInformationNewActivity$$ViewBinder<T extends VersionInformationNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The "field '…'" string only appears in the error raised when the view is missing or has
        // the wrong type.
        target.iv_youpu_icon_version = finder.castView((View) finder.findRequiredView(source, R.id.iv_youpu_icon_version, "field 'iv_youpu_icon_version'"), R.id.iv_youpu_icon_version, "field 'iv_youpu_icon_version'");
        target.tv_youpu_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_youpu_version, "field 'tv_youpu_version'"), R.id.tv_youpu_version, "field 'tv_youpu_version'");
        target.tv_version_number_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_version_number_version, "field 'tv_version_number_version'"), R.id.tv_version_number_version, "field 'tv_version_number_version'");
        target.ll_center_content_version = finder.castView((View) finder.findRequiredView(source, R.id.ll_center_content_version, "field 'll_center_content_version'"), R.id.ll_center_content_version, "field 'll_center_content_version'");
        target.tv_support_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_support_version, "field 'tv_support_version'"), R.id.tv_support_version, "field 'tv_support_version'");
        target.tv_copyright_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_copyright_version, "field 'tv_copyright_version'"), R.id.tv_copyright_version, "field 'tv_copyright_version'");
        target.ll_support_copyright_version = finder.castView((View) finder.findRequiredView(source, R.id.ll_support_copyright_version, "field 'll_support_copyright_version'"), R.id.ll_support_copyright_version, "field 'll_support_copyright_version'");
        target.tv_agreement_version = finder.castView((View) finder.findRequiredView(source, R.id.tv_agreement_version, "field 'tv_agreement_version'"), R.id.tv_agreement_version, "field 'tv_agreement_version'");
    }

    @Override public void unbind(T target) {
        // After this runs, any access to these fields sees null until bind is called again.
        target.iv_youpu_icon_version = null;
        target.tv_youpu_version = null;
        target.tv_version_number_version = null;
        target.ll_center_content_version = null;
        target.tv_support_version = null;
        target.tv_copyright_version = null;
        target.ll_support_copyright_version = null;
        target.tv_agreement_version = null;
    }
}
