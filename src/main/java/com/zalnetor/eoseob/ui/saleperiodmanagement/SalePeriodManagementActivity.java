/*
 * Drives a screen where a product is looked up by its JAN/POS code and then given a sale deadline
 * plus a shelf, column and stage before it is registered with the server. A search runs on an
 * AsyncTask through ProductCommunication. It fills the view holder from the first result, unlocks
 * the date and shelf fields and opens the date picker. A confirmed save posts a
 * ProductRegistrationBean as JSON through ServletAccess. The search type taken from a successful
 * search is kept in resultProductSearchType and sent with the registration; clearing resets it and
 * locks the inputs again.
 */
package com.zalnetor.eoseob.ui.saleperiodmanagement;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.bean.request.ExecutionBean;
import com.zalnetor.eoseob.bean.request.IRequestBean;
import com.zalnetor.eoseob.bean.request.ProductRegistrationBean;
import com.zalnetor.eoseob.bean.request.RequestBean;
import com.zalnetor.eoseob.bean.response.ProductResponseBean;
import com.zalnetor.eoseob.bean.response.ResultBean;
import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.common.view.CustomAlertDialog;
import com.zalnetor.eoseob.network.JsonConv;
import com.zalnetor.eoseob.network.ServletAccess;
import com.zalnetor.eoseob.network.communication.ProductCommunication;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

public class SalePeriodManagementActivity
  extends BaseActivity
  implements TextView.OnEditorActionListener
{
  private SalePeriodManagementViewHolder viewHolder;
  /**
   * Set to "1" after a search that found data and to null by searchAfterClear; register sends it
   * as the product search type, so it must match the product currently shown.
   */
  private String resultProductSearchType = null;
  
  public void onCreate(Bundle savedInstanceState)
  {
    // 7-inch displays are locked to portrait
    if (getDisplaySize() == 7) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setLayoutXmlId(R.layout.sale_period_management);
    
    // The view holder is built only after super.onCreate and after the layout id above is set,
    // because it looks up its views by id.
    super.onCreate(savedInstanceState);
    
    this.viewHolder = new SalePeriodManagementViewHolder(this);
    
    // The register date starts as today's date text from DateUtils and is later converted with
    // stringToRequestStringDate for both the search and the registration.
    this.viewHolder.registerDate.setText(DateUtils.getTodayStringZeroTrim());
  }
  
  public void onClick(View view)
  {
    super.onClick(view);
    // Only the sale period field has its own handling here; every click still gets the base
    // handling above.
    switch (view.getId())
    {
    case R.id.sale_period_management_sale_period: 
      setSalePeriod();
      break;
    }
  }
  
  private void setSalePeriod()
  {
	  String[] _salePeriod;
    // Default to seven days ahead when no period has been entered yet
    if (StringUtils.isEmpty(this.viewHolder.getSalePeriodText())) {
      _salePeriod = DateUtils.getCalculationDate(7).split("/");
    } else {
      // The text is split on "/" into year, month and day parts; fewer than three parts or a
      // non-numeric part makes the parsing below throw.
      _salePeriod = this.viewHolder.getSalePeriodText().split("/");
    }
    // DatePickerDialog counts months from zero, so the middle part is lowered by one: a month part
    // of 3 opens the picker on index 2.
    this.viewHolder.salePeriodDatePicker = new DatePickerDialog(this, 
      createDateSetListener(this.viewHolder.salePeriod), 
      Integer.valueOf(_salePeriod[0]).intValue(), 
      Integer.valueOf(_salePeriod[1]).intValue() - 1, 
      Integer.valueOf(_salePeriod[2]).intValue());
    this.viewHolder.salePeriodDatePicker.setTitle(getString(R.string.saleperiod_datepicker_title));
    this.viewHolder.salePeriodDatePicker.show();
    // Focus moves to the shelf number so entry continues there once the dialog is closed.
    this.viewHolder.shelfNo.requestFocus();
  }
  
  public void onClickListButton(View view)
  {
    Intent intent = new Intent(this, InfoListPrintActivity.class);
    intent.putExtra("from", SalePeriodManagementActivity.class.getName());
    startActivity(intent);
  }
  
  public void onClickSearchButton(View view)
  {
    search();
  }
  
  private void search()
  {
	  // The date and code are read on the main thread before the task starts, and are final so the
	  // anonymous task can use them.
	  final String _processDate;
	  final String _janPos;
    if (!validation())
    {
      // Validation has already shown its message; focus simply returns to the code field.
      this.viewHolder.janPos.requestFocus();
    }
    else
    {
      _processDate = DateUtils.stringToRequestStringDate(this.viewHolder.getRegisterDateText());
      _janPos = this.viewHolder.getJanPosText();
      new AsyncTask<Object, Object, ResultBean>()
      {
        protected void onPreExecute()
        {
          // Dialog id 0 stays up for the whole request and is removed first in onPostExecute.
          SalePeriodManagementActivity.this.showDialog(0);
        }
        
        protected ResultBean doInBackground(Object... params)
        {
          ProductCommunication pc = new ProductCommunication(SalePeriodManagementActivity.this.getApplicationContext());
          ResultBean result = pc.getProductDataFromSalePeriodManagement(_processDate, _janPos, (MyApplication)SalePeriodManagementActivity.this.getApplication());
          
          return result;
        }
        
        protected void onPostExecute(ResultBean resultBean)
        {
          SalePeriodManagementActivity.this.removeDialog(0);
          // A null result means the request failed; the previous product is cleared and the save
          // button locked, so a save cannot use stale data.
          if (resultBean == null)
          {
            SalePeriodManagementActivity.this.searchAfterClear();
            SalePeriodManagementActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
          }
          else if (SalePeriodManagementActivity.this.sessionCheck(resultBean))
          {
            // A result flag of false is a business error shown from the bean; the fields keep
            // their current values.
            if (!resultBean.getResponse().isResult())
            {
              SalePeriodManagementActivity.this.showBusinessErrorAlertDialog(resultBean);
            }
            else if (resultBean.getResponse().getData().length == 0)
            {
              SalePeriodManagementActivity.this.searchAfterClear();
              SalePeriodManagementActivity.this.showErrorMessageDialog(SalePeriodManagementActivity.this.getMessage(SalePeriodManagementActivity.this.getString(R.string.not_found_data)));
            }
            else
            {
              // Only the first entry of the data array is used, cast to ProductResponseBean and
              // copied into the holder.
              SalePeriodManagementActivity.this.resultProductSearchType = "1";
              ProductResponseBean resultProduct = (ProductResponseBean)resultBean.getResponse().getData()[0];
              // The typed code is emptied once the product is shown, ready for the next entry.
              SalePeriodManagementActivity.this.viewHolder.janPos.setText(null);
              SalePeriodManagementActivity.this.viewHolder.setProductResponseBeanValue(resultProduct);
              SalePeriodManagementActivity.this.viewHolder.salePeriod.setEnabled(true);
              SalePeriodManagementActivity.this.viewHolder.setEnabledShelfNo();
              SalePeriodManagementActivity.this.viewHolder.setEnabledColumn();
              SalePeriodManagementActivity.this.viewHolder.setEnabledStage();
              SalePeriodManagementActivity.this.viewHolder.saveButton.setEnabled(true);
              // The date picker opens straight away, so the deadline is chosen next.
              SalePeriodManagementActivity.this.setSalePeriod();
            }
          }
        }

		
      }
      .execute(new Object[0]);
    }
  }
  
  /**
   * Returns true only when the code is not blank and isJanPosAllZero rejects it; each failing case
   * shows its own message and returns false.
   */
  private boolean validation()
  {
	  boolean valid = false;
    if (this.viewHolder.isBlankJanPos()) {
      showErrorMessageDialog(getMessage(getString(R.string.no_janpos_check)));
    } else if (isJanPosAllZero(this.viewHolder.getJanPosText())) {
      showErrorMessageDialog(getMessage(getString(R.string.not_found_data)));
    } else {
      valid = true;
    }
    return valid;
  }
  
  public void onClickClearButton(View view)
  {
    init();
  }
  
  /**
   * Returns the screen to its state before any search: no search type, product text emptied, all
   * four inputs and the save button locked.
   */
  private void searchAfterClear()
  {
    this.resultProductSearchType = null;
    this.viewHolder.setProductBaseInfoAllTextNull();
    this.viewHolder.setDisabledSalePeriod();
    this.viewHolder.setDisabledShelfNo();
    this.viewHolder.setDisabledColumn();
    this.viewHolder.setDisabledStage();
    this.viewHolder.saveButton.setEnabled(false);
  }
  
  /**
   * Also empties the typed code; used by the clear button and after a successful save.
   */
  private void init()
  {
    this.viewHolder.janPos.setText(null);
    searchAfterClear();
  }
  
  public void onClickSaveButton(View view)
  {
    // The period is checked first, then shelf, column and stage together; only when all are filled
    // does the yes/no dialog appear.
    if (this.viewHolder.isBlankSalePeriod()) {
      showErrorMessageDialog(getMessage(getString(R.string.sale_period_management_period_check)));
    } else if ((this.viewHolder.isBlankShelfNo()) || (this.viewHolder.isBlankColumn()) || (this.viewHolder.isBlankStage())) {
      showErrorMessageDialog(getMessage(getString(R.string.sale_period_management_shelf_check)));
    } else {
      final CustomAlertDialog customAlertDialog = 
        createYesNoCustomAlertDialog(
        getString(R.string.entry_check_title), 
        getMessage(getString(R.string.entry_check)));
      customAlertDialog.getBtn1().setOnClickListener(
        new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // register only starts the task, so the dialog is dismissed without waiting for the
            // server.
            SalePeriodManagementActivity.this.register();
            customAlertDialog.dismiss();
          }
        });
      customAlertDialog.setBtn2OnClickCancel();
      customAlertDialog.show();
    }
  }
  
  private void register()
  {
    new AsyncTask<Object, Object, String>()
    {
      protected void onPreExecute()
      {
        SalePeriodManagementActivity.this.showDialog(0);
      }
      
      protected String doInBackground(Object... params)
      {
    	ExecutionBean eb = SalePeriodManagementActivity.this.createExecutionBean("FA1502", "FA1502");
        
        // Both dates go through the same DateUtils conversion from screen text to request format.
        String processDate = DateUtils.stringToRequestStringDate(SalePeriodManagementActivity.this.viewHolder.getRegisterDateText());
        String saleDeadLine = DateUtils.stringToRequestStringDate(SalePeriodManagementActivity.this.viewHolder.getSalePeriodText());
        
        ProductRegistrationBean prb = new ProductRegistrationBean();
        prb.setProcessDate(processDate);
        prb.setSaleDeadLine(saleDeadLine);
        prb.setProductSearchType(SalePeriodManagementActivity.this.resultProductSearchType);
        prb.setJanPosCd(SalePeriodManagementActivity.this.viewHolder.getResultJanPosCodeText());
        prb.setShelfNo(SalePeriodManagementActivity.this.viewHolder.getShelfNoText());
        prb.setSequence(SalePeriodManagementActivity.this.viewHolder.getColumnText());
        prb.setStage(SalePeriodManagementActivity.this.viewHolder.getStageText());
        // The request carries exactly one ProductRegistrationBean, named by its class name in the
        // RequestBean.
        IRequestBean[] requestArray = { prb };
        RequestBean rb = new RequestBean();
        rb.setClassName(ProductRegistrationBean.class.getName());
        rb.setData(requestArray);
        eb.setRequest(rb);
        
        // The bean is serialised with JsonConv and posted; the raw JSON string is returned and
        // parsed in onPostExecute.
        return ServletAccess.postJsonData(SalePeriodManagementActivity.this.getApplicationContext(), 
          JsonConv.beanConv(eb));
      }


	  
      protected void onPostExecute(String jsonResponse)
      {
        SalePeriodManagementActivity.this.removeDialog(0);
        // An empty or null response and a null parse result are both shown as communication
        // failures.
        if (StringUtils.isEmpty(jsonResponse))
        {
          SalePeriodManagementActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
        }
        else
        {
          ResultBean result = JsonConv.jsonConv(jsonResponse);
          if (result == null)
          {
            SalePeriodManagementActivity.this.showFailureServerCommunicationNonGotoLoginAlertDialog();
          }
          else if (SalePeriodManagementActivity.this.sessionCheck(result))
          {
            if (!result.getResponse().isResult())
            {
              SalePeriodManagementActivity.this.showBusinessErrorAlertDialog(result);
            }
            else
            {
              SalePeriodManagementActivity.this.showCustomToast(SalePeriodManagementActivity.this.getMessage(SalePeriodManagementActivity.this.getString(R.string.sale_period_management_finish)));
              SalePeriodManagementActivity.this.viewHolder.janPos.requestFocus();
              // init clears the code and locks the inputs for the next product after the
              // confirmation toast.
              SalePeriodManagementActivity.this.init();
            }
          }
        }
      }

      
    }
    .execute(new Object[0]);
  }
  
  public boolean onEditorAction(TextView textview, int actionId, KeyEvent event)
  {
    // 66 is the Enter key
    if ((event != null) && (event.getKeyCode() == 66)) {
      switch (textview.getId())
      {
      case R.id.sale_period_management_jan_pos: 
        search();
        break;
      // Enter in the stage field, the last input, acts like the save button.
      case R.id.sale_period_management_stage: 
        onClickSaveButton(textview);
      }
    }
    // Returning false leaves the event unconsumed, so the default editor action still runs after
    // the handling above.
    return false;
  }
}
