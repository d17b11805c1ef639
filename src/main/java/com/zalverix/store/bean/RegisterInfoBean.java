/*
 * Carries registration form values, including third-party account data, between Android components
 * as a Parcelable. The private constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.zalverix.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterInfoBean implements Parcelable {
    public RegisterInfoBean() {
    }

    /**
     * Reads eight strings and then one int, mirroring writeToParcel. Reordering, adding or
     * removing a field on only one side shifts every later value into the wrong field.
     */
    private RegisterInfoBean(Parcel in) {
        this.code = in.readString();
        this.password = in.readString();
        this.username = in.readString();
        this.promoteBy = in.readString();
        this.headimgurl = in.readString();
        this.nickname = in.readString();
        this.openId = in.readString();
        this.thirdPartType = in.readString();
        this.thirdPartId = in.readInt();
    }

    /**
     * Android looks up this static CREATOR when unparcelling. createFromParcel delegates to the
     * private constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<RegisterInfoBean> CREATOR = new Creator<RegisterInfoBean>() {
        @Override
        public RegisterInfoBean createFromParcel(Parcel source) {
            return new RegisterInfoBean(source);
        }

        @Override
        public RegisterInfoBean[] newArray(int size) {
            return new RegisterInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.password);
        dest.writeString(this.username);
        dest.writeString(this.promoteBy);
        dest.writeString(this.headimgurl);
        dest.writeString(this.nickname);
        dest.writeString(this.openId);
        dest.writeString(this.thirdPartType);
        dest.writeInt(this.thirdPartId);
    }

    public String code = "";//验证码
    public String password = "";//密码
    public String username = "";
    public String promoteBy = "";//推广人
    public String headimgurl = "";//头像
    public String nickname = "";//昵称
    public String openId = "";
    public String thirdPartType = "";//第三方微信或qq
    /**
     * The only int field. It defaults to 0 and is written and read last in the parcel.
     */
    public int thirdPartId;

}
