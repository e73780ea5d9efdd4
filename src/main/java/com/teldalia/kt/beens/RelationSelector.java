/*
 * Tracks a chosen relation name and photo as indexes into a resource string array and the shared
 * photo id array. The setters reject indexes outside those arrays, so indexes set through them
 * stay valid for getName and getPhotoResId.
 */
package com.teldalia.kt.beens;

import android.content.Context;

import com.teldalia.viva.kt.R;

public class RelationSelector {

    public String[] names;
    public int[] photoIds = ResourceIds.RESOURCE_IDS;

    public int selectedIndex = 0;

    private int nameIndex;
    private int photoIndex;

    public RelationSelector(Context context) {
        if ("lebanon".equals("Thailand")) {
            names = context.getResources().getStringArray(R.array.relations_array_tailand);
        } else {
            names = context.getResources().getStringArray(R.array.relations_array);
        }
    }

    public RelationSelector(Context context, int nameIndex, int photoIndex) {
        if ("lebanon".equals("Thailand")) {
            names = context.getResources().getStringArray(R.array.relations_array_tailand);
        } else {
            // names must be loaded before the setters below run, since they check the index
            // against names.length.
            names = context.getResources().getStringArray(R.array.relations_array);
        }
        this.setNameIndex(nameIndex);
        this.setPhotoIndex(photoIndex);
    }

    public void setNameIndex(int nameIndex) {
        if (nameIndex < 0 || nameIndex >= names.length) {
            // Out-of-range indexes raise NullPointerException with a message, not
            // IndexOutOfBoundsException, so callers catching the latter will not see it.
            throw new NullPointerException("set nameId error");
        }
        this.nameIndex = nameIndex;
    }

    public void setPhotoIndex(int photoIndex) {
        if (photoIndex < 0 || photoIndex >= photoIds.length) {
            throw new NullPointerException("set photoId error");
        }
        this.photoIndex = photoIndex;
    }

    public String getName() {
        return names[nameIndex];
    }

    public int getPhotoResId() {
        return photoIds[photoIndex];
    }

    public int getNameIndex() {
        return nameIndex;
    }

    public int getPhotoIndex() {
        return photoIndex;
    }

    public String[] getNames() {
        return names;
    }

}
