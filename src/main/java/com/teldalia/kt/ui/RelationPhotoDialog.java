/*
 * A dialog for choosing a family member's photo from a RelationSelector: a single grid shows nine
 * photo slots, each labelled with the name at the same position. The selection is kept as an index
 * and as a SparseIntArray of per-position backgrounds that the adapter reads in getView; a click
 * rewrites that map, updates the index and redraws the grid. Because a click sets both photoIndex
 * and selectedIndex, confirming after a click reports the same position as photo and name index.
 * Cancel and confirm dismiss the dialog before notifying the listener.
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalia.kt.beens.RelationSelector;
import com.teldalia.kt.beens.ResourceIds;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class RelationPhotoDialog extends Dialog implements View.OnClickListener {
  private static String TAG = "RelationDialog";
  ImageView[] photoViews;

  String selectedName = "";
  /**
   * Starts at the member's name index and becomes the clicked photo's position once a photo is
   * chosen.
   */
  int selectedIndex;
  OnRelationPhotoSelectListener listener = null;
  /**
   * Inflates a new cell each call; the label comes from names[position] for nine positions, so
   * names needs at least nine entries.
   */
  BaseAdapter photoAdapter = new BaseAdapter() {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_diao_photo2, null);
      ImageView ivBg = (ImageView) view.findViewById(R.id.iv_diao_photo_bg);
      ImageView ivRelation = (ImageView) view.findViewById(R.id.iv_diao_photo_relation);
      TextView tvName = (TextView) view.findViewById(R.id.tv_diao_photo_name);
      ivBg.setBackgroundResource(photoBackgrounds.get(position));
      ivRelation.setBackgroundResource(ResourceIds.RESOURCE_IDS[position]);
      tvName.setText(names[position]);
      return view;
    }

    @Override
    public Object getItem(int position) {
      return photoBackgrounds.get(position);
    }

    @Override
    public int getCount() {
      return photoBackgrounds.size();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
  };

  Context context;

  GridView photoGrid;
  String[] names;

  SparseIntArray nameBackgrounds;
  SparseIntArray photoBackgrounds;
  int photoIndex;
  RelationSelector member;

  public RelationPhotoDialog(Context context, final RelationSelector member) {
    super(context, R.style.CustomProgressDialog);
    this.setCancelable(true);
    this.setContentView(R.layout.diao_show_family_member_photo2);
    AppUtils.setDialogSize(this.getWindow().getAttributes(), context, 0.8, 0.8);
    this.context = context;

    this.member = member;
    names = member.getNames();
    selectedIndex = member.getNameIndex();
    this.selectedName = member.getName();
    photoIndex = member.getPhotoIndex();
    Log.i(TAG, "photoIndex>>>>" + photoIndex);

    //处理名称背景
    nameBackgrounds = new SparseIntArray();
    for (int i = 0; i < names.length; i++) {
      if (i != selectedIndex)
        nameBackgrounds.append(i, R.drawable.add_child_bg_translation);
      else
        nameBackgrounds.append(i, R.drawable.btn_create_group_normal);
    }

    //处理图片背景
    photoBackgrounds = new SparseIntArray();
    // Nine slots are filled; a resource of 0 leaves an unselected slot with no background.
    for (int i = 0; i < 9; i++) {
      if (photoIndex == i)
        photoBackgrounds.append(i, R.drawable.bg_red);
      else
        photoBackgrounds.append(i, 0);
    }

    //点击图片
    photoGrid = (GridView) findViewById(R.id.gv_diao_show_family_member_img);
    photoGrid.setAdapter(photoAdapter);
    photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On an existing key, append replaces the value, so this moves the highlight among all
        // nine photo slots.
        for (int i = 0; i < photoBackgrounds.size(); i++) {
          if (position == i)
            photoBackgrounds.append(i, R.drawable.bg_red);
          else
            photoBackgrounds.append(i, 0);
        }
        photoIndex = position;
        // Name and photo share one position, as each cell pairs a photo with the name at the same
        // index.
        selectedIndex = position;
        Log.i(TAG, "photoIndex>>" + photoIndex);
        photoAdapter.notifyDataSetChanged();
      }
    });

    findViewById(R.id.btn_diao_show_fam_cancel).setOnClickListener(this);
    findViewById(R.id.btn_diao_show_fam_yes).setOnClickListener(this);
  }

  public void setOnSelectListener(OnRelationPhotoSelectListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_diao_show_fam_cancel: {
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
      }
      break;

      case R.id.btn_diao_show_fam_yes: {
        dismiss();
        if (listener != null) {
          // Without any click, the member's original photo and name indices are reported
          // unchanged.
          listener.onConfirm(photoIndex, selectedIndex);
        }
      }
      break;
    }
  }

  public static interface OnRelationPhotoSelectListener {
    void onCancel();

    void onConfirm(int photoIndex, int nameIndex);
  }

}
