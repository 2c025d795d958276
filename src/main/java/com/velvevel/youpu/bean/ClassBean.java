/*
 * A class record passed between screens as a Parcelable. It is filled by JSON parsing or by
 * CREATOR and has no setters. writeToParcel and createFromParcel must keep the same order, id then
 * name, banjiKey, creator and createdate, or values are read into the wrong fields.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级：班级列表、班级资料页（intent extra banji）
 */
public class ClassBean implements Parcelable {

    private int id;
    private String name;
    private String banjiKey;
    private String creator;
    private String createdate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanjiKey() {
        return banjiKey;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatedate() {
        return createdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(banjiKey);
        dest.writeString(creator);
        dest.writeString(createdate);
    }

    public static final Creator<ClassBean> CREATOR = new Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel in) {
            // Creates the bean with the no-argument constructor and fills each field directly,
            // reading them in the order writeToParcel wrote them.
            ClassBean bean = new ClassBean();
            bean.id = in.readInt();
            bean.name = in.readString();
            bean.banjiKey = in.readString();
            bean.creator = in.readString();
            bean.createdate = in.readString();
            return bean;
        }

        @Override
        public ClassBean[] newArray(int size) {
            return new ClassBean[size];
        }
    };
}
