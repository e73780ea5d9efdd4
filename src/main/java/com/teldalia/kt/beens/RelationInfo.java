/*
 * Holds one relative's contact details together with two indexes. One points into a relation-name
 * array loaded from resources, the other into the shared photo resource id array. getRelationName
 * and getPhotoResId look their values up through those indexes, so both indexes must stay within
 * the array lengths.
 */
package com.teldalia.kt.beens;

import android.content.Context;

import com.teldalia.viva.kt.R;

/**
 * 对亲人信息的封装
 */
public class RelationInfo {

    private String name;// 姓名
    private String phone;// 电话号码
    private String address;// 地址
    private String remark;
    private String birthDate;
    private boolean enabled;// 是否启用
    private String note;   // 备注
    public String[] relationNames;
    /**
     * Refers to the same ResourceIds.RESOURCE_IDS array, not a copy, so changing its elements
     * affects every holder.
     */
    public int[] photoIds = ResourceIds.RESOURCE_IDS;

    private int relationIndex; // 关系
    private int photoIndex; // 头像

    public RelationInfo(Context context) {
        // Only the names are loaded; all other fields keep their defaults, so both indexes start
        // at 0.
        relationNames = context.getResources().getStringArray(R.array.relations_array);
    }

    public RelationInfo(Context context, String name, String phone, String address, String remark, String birthDate, boolean enabled, String note, int relationIndex, int photoIndex) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.remark = remark;
        this.birthDate = birthDate;
        this.enabled = enabled;
        this.note = note;
        this.relationIndex = relationIndex;
        this.photoIndex = photoIndex;

        relationNames = context.getResources().getStringArray(R.array.relations_array);
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {return remark;}

    public void setRemark(String remark) {this.remark = remark;}

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getFormattedBirthDate() {
        // Expects at least 8 characters and joins characters 0-3, 4-5 and 6-7 with hyphens. A
        // shorter value throws StringIndexOutOfBoundsException, and null throws
        // NullPointerException.
        return birthDate.substring(0, 4) + "-"
                + birthDate.substring(4, 6) + "-"
                + birthDate.substring(6, 8);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public int getRelationIndex() {
        return relationIndex;
    }

    public void setRelationIndex(int relationIndex) {
        this.relationIndex = relationIndex;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public void setPhotoIndex(int photoIndex) {
        this.photoIndex = photoIndex;
    }

    public String getRelationName() {
        // Unlike RelationSelector, no setter checks the index, so an out-of-range value only fails
        // here, with ArrayIndexOutOfBoundsException.
        return relationNames[relationIndex];
    }

    public int getPhotoResId() {
        // The same holds for photoIndex against photoIds.
        return photoIds[photoIndex];
    }

}
