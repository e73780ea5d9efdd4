/*
 * A dialog for choosing a family member's name and photo from a RelationSelector: one grid lists
 * the selector's names and another shows nine photo slots. Each grid's selection is kept both as
 * an index and as a SparseIntArray mapping every position to a background resource, which the
 * adapters read in getView. A click rewrites that map for all positions, stores the new index and
 * calls notifyDataSetChanged so the grid redraws. The confirm button passes photoIndex and
 * nameIndex to the listener and the cancel button calls onCancel; both dismiss the dialog first.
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

public class RelationDialog extends Dialog implements View.OnClickListener {
  private static String TAG = "RelationDialog";
  ImageView[] photoViews;

  String selectedName = "";
  OnRelationSelectListener listener = null;
  /**
   * Inflates a new cell on every call instead of reusing convertView; the background comes from
   * nameBackgrounds, so the highlight follows that map.
   */
  BaseAdapter nameAdapter = new BaseAdapter() {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_grid_dialog, null);
      TextView tv = (TextView) view.findViewById(R.id.tv_gridview_dialog);
      tv.setText(names[position]);
      tv.setBackgroundResource(nameBackgrounds.get(position));
      return view;
    }

    @Override
    public Object getItem(int position) {
      return names[position];
    }

    @Override
    public int getCount() {
      return names.length;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
  };

  /**
   * Shows as many cells as photoBackgrounds holds, nine, so ResourceIds.RESOURCE_IDS needs at
   * least nine entries for getView to succeed.
   */
  BaseAdapter photoAdapter = new BaseAdapter() {
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_diao_photo, null);
      ImageView ivBg = (ImageView) view.findViewById(R.id.iv_diao_photo_bg);
      ImageView ivRelation = (ImageView) view.findViewById(R.id.iv_diao_photo_relation);
      ivBg.setBackgroundResource(photoBackgrounds.get(position));
      ivRelation.setBackgroundResource(ResourceIds.RESOURCE_IDS[position]);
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

  GridView nameGrid;
  GridView photoGrid;
  String[] names;

  /**
   * Both maps hold a background resource for each grid position, rewritten on every click so only
   * the selected position is highlighted.
   */
  SparseIntArray nameBackgrounds;
  SparseIntArray photoBackgrounds;

  /**
   * 选择的头像
   */
  int photoIndex;
  /**
   * 选择的名称
   */
  int nameIndex;
  RelationSelector member;

  public RelationDialog(Context context, final RelationSelector member) {
    super(context, R.style.CustomProgressDialog);
    this.setCancelable(true);
    this.setContentView(R.layout.diao_show_family_member_photo);
    AppUtils.setDialogSize(this.getWindow().getAttributes(), context, 0.8, 0.8);
    this.context = context;

    this.member = member;
    names = member.getNames();
    nameIndex = member.getNameIndex();
    this.selectedName = member.getName();
    photoIndex = member.getPhotoIndex();
    Log.i(TAG, "photoIndex>>>>" + photoIndex);

    //处理名称背景
    nameBackgrounds = new SparseIntArray();
    // If nameIndex lies outside the names array, no name starts highlighted.
    for (int i = 0; i < names.length; i++) {
      if (i != nameIndex)
        nameBackgrounds.append(i, R.drawable.add_child_bg_translation);
      else
        nameBackgrounds.append(i, R.drawable.btn_create_group_normal);
    }

    //处理图片背景
    photoBackgrounds = new SparseIntArray();
    // A resource of 0 leaves a slot with no background, so only the selected photo is marked red.
    for (int i = 0; i < 9; i++) {
      if (photoIndex == i)
        photoBackgrounds.append(i, R.drawable.bg_red);
      else
        photoBackgrounds.append(i, 0);
    }

    nameGrid = (GridView) findViewById(R.id.gv_diao_show_family_member);
    nameGrid.setAdapter(nameAdapter);
    nameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On an existing key, append replaces the value, so this rewrites the highlight for each
        // name in the grid.
        for (int i = 0; i < names.length; i++) {
          if (position == i)
            nameBackgrounds.append(i, R.drawable.btn_create_group_normal);
          else
            nameBackgrounds.append(i, R.drawable.add_child_bg_translation);
        }
        // The name is read from the clicked cell's text and kept with the index, while onConfirm
        // reports only the indices.
        selectedName = "" + ((TextView) view).getText();
        nameIndex = position;
        nameAdapter.notifyDataSetChanged();
      }
    });

    //点击图片
    photoGrid = (GridView) findViewById(R.id.gv_diao_show_family_member_img);
    photoGrid.setAdapter(photoAdapter);
    photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // append on an existing key replaces its value, so this moves the red mark among all nine
        // slots.
        for (int i = 0; i < photoBackgrounds.size(); i++) {
          if (position == i)
            photoBackgrounds.append(i, R.drawable.bg_red);
          else
            photoBackgrounds.append(i, 0);
        }
        photoIndex = position;

        Log.i(TAG, "photoIndex>>" + photoIndex);
        photoAdapter.notifyDataSetChanged();
      }
    });

    findViewById(R.id.btn_diao_show_fam_cancel).setOnClickListener(this);
    findViewById(R.id.btn_diao_show_fam_yes).setOnClickListener(this);
  }

  public void setOnSelectListener(OnRelationSelectListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_diao_show_fam_cancel: {
        // Dismissed before the callback, so the listener runs after the dialog is closed.
        dismiss();
        if (listener != null) {
          listener.onCancel();
        }
      }
      break;

      case R.id.btn_diao_show_fam_yes: {
        dismiss();
        if (listener != null) {
          // Reports the latest clicked indices, or the member's own indices when nothing was
          // clicked.
          listener.onConfirm(photoIndex, nameIndex);
        }
      }
      break;
    }
  }

  public static interface OnRelationSelectListener {
    void onCancel();

    void onConfirm(int photoIndex, int nameIndex);
  }

}
