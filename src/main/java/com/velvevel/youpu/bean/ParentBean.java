/*
 * Represents a guardian and moves the record between screens through a Parcel that is written
 * field by field. Eight strings go first and two ints last, and CREATOR reads them back in exactly
 * that order. Only the comment field can be changed after the object is built.
 */
package com.velvevel.youpu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 监护人：监护人列表、搜索结果、监护人资料页（intent extra parent）共用
 */
public class ParentBean implements Parcelable {

    private String id;
    private String headurl;
    /**
     * The only field with a setter, so a remark can be edited on an existing object before it is
     * parcelled again.
     */
    private String comment;
    private String nickname;
    private String youpuid;
    private String mobile;
    private String email;
    private String birthday;
    private int education;
    private int occupation;

    public String getId() {
        return id;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getYoupuid() {
        return youpuid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getEducation() {
        return education;
    }

    public int getOccupation() {
        return occupation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, headurl, comment, nickname, youpuid, mobile, email, birthday, education and
        // occupation in that order. A new field must be added at the same position here and in
        // createFromParcel, or every later value is read into the wrong field.
        dest.writeString(id);
        dest.writeString(headurl);
        dest.writeString(comment);
        dest.writeString(nickname);
        dest.writeString(youpuid);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeInt(education);
        dest.writeInt(occupation);
    }

    public static final Creator<ParentBean> CREATOR = new Creator<ParentBean>() {
        @Override
        public ParentBean createFromParcel(Parcel in) {
            // The class declares no constructor, so the implicit one creates an empty bean, which
            // is filled straight from the Parcel in write order.
            ParentBean bean = new ParentBean();
            bean.id = in.readString();
            bean.headurl = in.readString();
            bean.comment = in.readString();
            bean.nickname = in.readString();
            bean.youpuid = in.readString();
            bean.mobile = in.readString();
            bean.email = in.readString();
            bean.birthday = in.readString();
            bean.education = in.readInt();
            bean.occupation = in.readInt();
            return bean;
        }

        @Override
        public ParentBean[] newArray(int size) {
            return new ParentBean[size];
        }
    };
}
