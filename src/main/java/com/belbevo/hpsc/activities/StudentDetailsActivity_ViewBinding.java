/*
 * Looks up every view StudentDetailsActivity needs in the source view and assigns each one to the
 * field of the same name. It also makes the More button call onMoreClick. The views are the detail
 * values with their labels, the layout containers, the photo, the tile list, and the family and
 * address blocks. Every lookup is required, so a layout that lacks any of these ids, or holds the
 * wrong view type, fails at binding time instead of later.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.utils.CircularImageView;

/**
 * Binds the student's detail views and the tile grid of StudentDetailsActivity, and its More
 * button to onMoreClick.
 */
public class StudentDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public StudentDetailsActivity_ViewBinding(final StudentDetailsActivity target, View source) {
    // The parent constructor binds the shared base views first.
    super(target, source);

    // The value views ending in Val come first; their label views are bound at the end.
    target.tv_rollNoVal = Utils.findRequiredViewAsType(source, R.id.tv_rollNoVal, "field 'tv_rollNoVal'", TextView.class);
    target.tv_bloodGrpVal = Utils.findRequiredViewAsType(source, R.id.tv_bloodGrpVal, "field 'tv_bloodGrpVal'", TextView.class);
    target.tv_doaVal = Utils.findRequiredViewAsType(source, R.id.tv_doaVal, "field 'tv_doaVal'", TextView.class);
    target.tv_dobVal = Utils.findRequiredViewAsType(source, R.id.tv_dobVal, "field 'tv_dobVal'", TextView.class);
    target.tv_houseVal = Utils.findRequiredViewAsType(source, R.id.tv_houseVal, "field 'tv_houseVal'", TextView.class);
    // The button is found once as a plain View, so the same instance is cast for the field and
    // also given the click listener. The message names both the field and the method for the error
    // case.
    View view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMoreClick'");
    // castView checks that the view is a Button and fails with the field's name otherwise.
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", Button.class);
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap does not run onMoreClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the listener can reach it; onMoreClick must not be private, since it
        // is called from here.
        target.onMoreClick();
      }
    });
    // The layout containers: llAddressAndButton, ll_main, llStudentInfo and, below, rlClass.
    target.llAddressAndButton = Utils.findRequiredViewAsType(source, R.id.llAddressAndButton, "field 'llAddressAndButton'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.llStudentInfo = Utils.findRequiredViewAsType(source, R.id.llStudentInfo, "field 'llStudentInfo'", LinearLayout.class);
    // The photo must be a CircularImageView, or a subclass of it, in the layout.
    target.iv_stuImgDetail = Utils.findRequiredViewAsType(source, R.id.iv_stuImgDetail, "field 'iv_stuImgDetail'", CircularImageView.class);
    // The no-data text and, two lines on, the RecyclerView for the tiles.
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rlClass, "field 'rlClass'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Admission number and mobile: each has a label view followed by a value view.
    target.tv_admsnNo = Utils.findRequiredViewAsType(source, R.id.tv_admsnNo, "field 'tv_admsnNo'", TextView.class);
    target.tv_admsnNoVal = Utils.findRequiredViewAsType(source, R.id.tv_admsnNoVal, "field 'tv_admsnNoVal'", TextView.class);
    target.tv_mobilNo = Utils.findRequiredViewAsType(source, R.id.tv_mobilNo, "field 'tv_mobilNo'", TextView.class);
    target.tv_mobilNoVal = Utils.findRequiredViewAsType(source, R.id.tv_mobilNoVal, "field 'tv_mobilNoVal'", TextView.class);
    // Class and address, each a label with its data view.
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_classData = Utils.findRequiredViewAsType(source, R.id.tv_classData, "field 'tv_classData'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_addressData = Utils.findRequiredViewAsType(source, R.id.tv_addressData, "field 'tv_addressData'", TextView.class);
    target.tv_nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_nameTextView, "field 'tv_nameTextView'", TextView.class);
    // The family block: the father's and mother's name, mobile and email views, plus their label
    // texts. The two email label fields differ in case, tv_motherEmailText and tv_FatherEmailText,
    // because they match their ids.
    target.tv_familyDetail = Utils.findRequiredViewAsType(source, R.id.tv_familyDetail, "field 'tv_familyDetail'", TextView.class);
    target.tv_fatherName = Utils.findRequiredViewAsType(source, R.id.tv_fatherName, "field 'tv_fatherName'", TextView.class);
    target.tv_fatherMob = Utils.findRequiredViewAsType(source, R.id.tv_fatherMob, "field 'tv_fatherMob'", TextView.class);
    target.tv_fatherEmail = Utils.findRequiredViewAsType(source, R.id.tv_fatherEmail, "field 'tv_fatherEmail'", TextView.class);
    target.tv_fatherTxt = Utils.findRequiredViewAsType(source, R.id.tv_fatherTxt, "field 'tv_fatherTxt'", TextView.class);
    target.tv_fatherMobTxt = Utils.findRequiredViewAsType(source, R.id.tv_fatherMobTxt, "field 'tv_fatherMobTxt'", TextView.class);
    target.tv_motherName = Utils.findRequiredViewAsType(source, R.id.tv_motherName, "field 'tv_motherName'", TextView.class);
    target.tv_motherMob = Utils.findRequiredViewAsType(source, R.id.tv_motherMob, "field 'tv_motherMob'", TextView.class);
    target.tv_motherEmail = Utils.findRequiredViewAsType(source, R.id.tv_motherEmail, "field 'tv_motherEmail'", TextView.class);
    target.tv_motherTxt = Utils.findRequiredViewAsType(source, R.id.tv_motherTxt, "field 'tv_motherTxt'", TextView.class);
    target.tv_motherMobTxt = Utils.findRequiredViewAsType(source, R.id.tv_motherMobTxt, "field 'tv_motherMobTxt'", TextView.class);
    // The tv_corrs_address label and its data view.
    target.tv_corrs_address = Utils.findRequiredViewAsType(source, R.id.tv_corrs_address, "field 'tv_corrs_address'", TextView.class);
    target.tv_corrs_addressData = Utils.findRequiredViewAsType(source, R.id.tv_corrs_addressData, "field 'tv_corrs_addressData'", TextView.class);
    target.tv_motherEmailText = Utils.findRequiredViewAsType(source, R.id.tv_motherEmailText, "field 'tv_motherEmailText'", TextView.class);
    target.tv_FatherEmailText = Utils.findRequiredViewAsType(source, R.id.tv_FatherEmailText, "field 'tv_FatherEmailText'", TextView.class);
    // Labels for the Val views bound at the top: roll number, blood group, dob, doa and house.
    target.tv_rollNo = Utils.findRequiredViewAsType(source, R.id.tv_rollNo, "field 'tv_rollNo'", TextView.class);
    target.tv_bloodGrp = Utils.findRequiredViewAsType(source, R.id.tv_bloodGrp, "field 'tv_bloodGrp'", TextView.class);
    target.tv_dob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tv_dob'", TextView.class);
    target.tv_doa = Utils.findRequiredViewAsType(source, R.id.tv_doa, "field 'tv_doa'", TextView.class);
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
  }
}
