/*
 * Holds the views of the sale period screen, found by id in the activity's layout. It gives that
 * activity text getters, blank checks and enable/disable helpers for the input fields. The
 * constructor passes the base class null and the three text views for the found product's code,
 * name and standard. It then sets the activity as listener on the views the activity reacts to.
 * Blank checks use StringUtils.isBlank, so text made only of spaces counts as blank.
 */
package com.zalnetor.eoseob.ui.saleperiodmanagement;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.BaseViewHolder;

import org.apache.commons.lang3.StringUtils;

public class SalePeriodManagementViewHolder
  extends BaseViewHolder
{
	//編集テキスト
  public TextView registerDate;
  public EditText janPos;
  public EditText salePeriod;
  public EditText shelfNo;
  public EditText column;
  public EditText stage;
  public Button saveButton;
  public LinearLayout baseLinearLayout;
  /**
   * The activity creates a new picker each time the sale period field is opened; this keeps only
   * the latest one.
   */
  public DatePickerDialog salePeriodDatePicker;
  
  public SalePeriodManagementViewHolder(SalePeriodManagementActivity activity)
  {
    super(null, 
      (TextView)activity.findViewById(R.id.sale_period_management_result_janpos), 
      (TextView)activity.findViewById(R.id.sale_period_management_productname), 
      (TextView)activity.findViewById(R.id.sale_period_management_standard));
    this.registerDate = ((TextView)activity.findViewById(R.id.sale_period_management_date));
    this.janPos = ((EditText)activity.findViewById(R.id.sale_period_management_jan_pos));
    this.salePeriod = ((EditText)activity.findViewById(R.id.sale_period_management_sale_period));
    this.shelfNo = ((EditText)activity.findViewById(R.id.sale_period_management_shelf_no));
    this.column = ((EditText)activity.findViewById(R.id.sale_period_management_column));
    this.stage = ((EditText)activity.findViewById(R.id.sale_period_management_stage));
    this.saveButton = ((Button)activity.findViewById(R.id.sale_period_management_save_button));
    this.baseLinearLayout = ((LinearLayout)activity.findViewById(R.id.sale_period_management_base_linearlayout));
    // Listeners are set last, after every field above has been looked up.
    setListener(activity);
  }


  public void setSpinner(Activity activity) {
	}


  
  public void setListener(BaseActivity activity)
  {
    // The cast throws ClassCastException for any other activity type; the click, editor and touch
    // listeners all go to that one activity.
    SalePeriodManagementActivity act = (SalePeriodManagementActivity)activity;
    this.salePeriod.setOnClickListener(act);
    // Only the code and stage fields get an editor listener, matching the two ids handled in
    // onEditorAction.
    this.janPos.setOnEditorActionListener(act);
    this.baseLinearLayout.setOnTouchListener(act);
    this.stage.setOnEditorActionListener(act);
  }
  
  public String getRegisterDateText()
  {
    return this.registerDate.getText().toString();
  }
  
  public String getJanPosText()
  {
    return this.janPos.getText().toString();
  }
  
  public String getSalePeriodText()
  {
    return this.salePeriod.getText().toString();
  }
  
  public String getShelfNoText()
  {
    return this.shelfNo.getText().toString();
  }
  
  public String getColumnText()
  {
    return this.column.getText().toString();
  }
  
  public String getStageText()
  {
    return this.stage.getText().toString();
  }
  
  public boolean isBlankJanPos()
  {
    return StringUtils.isBlank(getJanPosText());
  }
  
  public boolean isBlankSalePeriod()
  {
    return StringUtils.isBlank(getSalePeriodText());
  }
  
  public boolean isBlankShelfNo()
  {
    return StringUtils.isBlank(getShelfNoText());
  }
  
  public boolean isBlankColumn()
  {
    return StringUtils.isBlank(getColumnText());
  }
  
  public boolean isBlankStage()
  {
    return StringUtils.isBlank(getStageText());
  }
  
  /**
   * There is no matching enable method here; the activity turns the period field on with
   * setEnabled(true) after a search.
   */
  public void setDisabledSalePeriod()
  {
    super.setDisabledEditText(this.salePeriod);
  }
  
  public void setEnabledShelfNo()
  {
    super.setEnabledEditText(this.shelfNo);
  }
  
  public void setDisabledShelfNo()
  {
    super.setDisabledEditText(this.shelfNo);
  }
  
  public void setEnabledColumn()
  {
    super.setEnabledEditText(this.column);
  }
  
  public void setDisabledColumn()
  {
    super.setDisabledEditText(this.column);
  }
  
  public void setEnabledStage()
  {
    super.setEnabledEditText(this.stage);
  }
  
  public void setDisabledStage()
  {
    super.setDisabledEditText(this.stage);
  }
}
