/*
 * Binds the inventory report screen's views, fills the process spinner from master data with a
 * blank first entry, and sends the views' click, editor-action, touch and item-selected events to
 * InventoryReportActivity. The activity reads entered values back through the text getters and
 * switches fields with the enable, disable and visibility methods. Once a process is chosen,
 * setMarkUpDownNo looks up its code in a master list to fill and unlock markUpDownNo, or to clear
 * and lock it.
 */
package com.zalnetor.eoseob.ui.inventoryreport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.InputFilter;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.PriceCheckFilter;
import com.zalnetor.eoseob.db.dao.MasterDataDao;
import com.zalnetor.eoseob.ui.BaseActivity;
import com.zalnetor.eoseob.ui.BaseViewHolder;
import com.zalnetor.eoseob.ui.common.IViewHolder;
import com.zalnetor.eoseob.ui.common.KeyValueArrayAdapter;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class InventoryReportViewHolder extends BaseViewHolder implements IViewHolder {
    private final String DIFFERENCE_LABEL_NAME;
    private final String USUALPRICE_LABEL_NAME;

    public EditText processDate;
    public Spinner processSpinner;
    public EditText markUpDownNo;
    public EditText code;
    public EditText productCount;
    public TextView originalProductCount;
    public TextView cost;
    public TextView usualPriceDifferenceLabel;
    public TextView usualPrice;
    public EditText difference;
    public Button correctionButton;
    public DatePickerDialog processDatePicker;
    private ScrollView baseScrollView;

    private static final int DEFAULT_PROCESS_RANKING = 2;

    /**
     * The activity's layout must already be set, since every view is looked up by id here; the
     * four header views go to BaseViewHolder.
     */
    public InventoryReportViewHolder(InventoryReportActivity act) {
        super(
                (TextView)act.findViewById(R.id.inventory_report_result_product_code),
                (TextView)act.findViewById(R.id.inventory_report_result_janpos_code),
                (TextView)act.findViewById(R.id.inventory_report_product_name),
                (TextView)act.findViewById(R.id.inventory_report_standard)

        );

        DIFFERENCE_LABEL_NAME = act.getString(R.string.difference);
        USUALPRICE_LABEL_NAME = act.getString(R.string.usual_price_en);

        processDate = (EditText)act.findViewById(R.id.inventory_report_date);
        processSpinner = (Spinner)act.findViewById(R.id.inventory_report_process_spinner);
        markUpDownNo = (EditText)act.findViewById(R.id.inventory_report_markup_down_no);
        code = (EditText)act.findViewById(R.id.inventory_report_code);
        productCount = (EditText)act.findViewById(R.id.inventory_report_product_count);
        originalProductCount = (TextView)act.findViewById(R.id.inventory_report_original_product_count);
        cost = (TextView)act.findViewById(R.id.inventory_report_cost);
        usualPriceDifferenceLabel = (TextView)act.findViewById(R.id.inventory_report_usualprice_difference_label);
        usualPrice = (TextView)act.findViewById(R.id.inventory_report_usual_price);
        difference = (EditText)act.findViewById(R.id.inventory_report_difference);
        correctionButton = (Button)act.findViewById(R.id.inventory_report_correction_button);
        baseScrollView = (ScrollView)act.findViewById(R.id.inventory_report_base_scrollview);

        // setFilters replaces the whole filter list, so these checks are the only input filters
        // left on productCount and difference.
        productCount.setFilters(new InputFilter[]{new CountCheckFilter(true,false,false,true)});
        difference.setFilters(new InputFilter[]{new PriceCheckFilter(true,true)});

        setSpinner(act);
        setListener(act);
    }

    @Override
    public void setSpinner(Activity activity){
        MasterDataDao dao = new MasterDataDao(activity.getApplicationContext());
        KeyValueArrayAdapter<Pair<String, String>> adapter =
                KeyValueArrayAdapter.createKeyValueArrayAdapterAddKeyIdValue1(
                        activity, dao.getAllInventoryReportProcessList());

        // 先頭に空白を設定
        adapter.insert(new Pair<String, String>("", ""),0);

        // Because a blank pair sits at position 0, the spinner starts on an entry whose key is the
        // empty string, so getSelectedProcessCode returns "" until a real process is picked.
        processSpinner.setAdapter(adapter);
        processSpinner.setPrompt(activity.getString(R.string.inventoryreportprocess_prompt));
    }

    @Override
    public void setListener(BaseActivity activity) {
        // The cast ties this holder to InventoryReportActivity; any other BaseActivity throws
        // ClassCastException. The activity is the single handler for all six registrations.
        InventoryReportActivity act = (InventoryReportActivity)activity;
        processDate.setOnClickListener(act);
        productCount.setOnEditorActionListener(act);
        baseScrollView.setOnTouchListener(act);
        code.setOnEditorActionListener(act);
        processSpinner.setOnItemSelectedListener(act);
        difference.setOnEditorActionListener(act);
    }

    public String getProcessDateText(){
        return this.processDate.getText().toString();
    }

    public String getMarkUpDownNoText() { return this.markUpDownNo.getText().toString(); }

    public String getCodeText(){
        return this.code.getText().toString();
    }

    public String getProductCountText(){
        return this.productCount.getText().toString();
    }

    public String getDifferenceText(){
        return this.difference.getText().toString();
    }

    public boolean isBlankCode(){
        return StringUtils.isBlank(getCodeText());
    }

    /**
     * A lone minus sign counts as no number yet: "" and "-" give false, "-3" and "12" give true,
     * and whitespace-only text gives false through isBlank.
     */
    public boolean isInputNumProductCount(){
        return StringUtils.isNotBlank( getProductCountText() ) && !"-".equals( getProductCountText());
    }

    public void setEnabledProductCount(){
        super.setEnabledEditText(this.productCount);
    }

    public void setDisabledProductCount(){
        super.setDisabledEditText(this.productCount);
    }

    public void setEnabledDifference(){
        super.setEnabledEditText(this.difference);
    }

    public void setDisabledDifference(){
        super.setDisabledEditText(this.difference);
    }

    public String getSelectedProcessCode(){
        @SuppressWarnings("unchecked")
        Pair<String,String> item = (Pair<String,String>)processSpinner.getSelectedItem();

        return item.first;
    }

    /**
     * Switches the price area to difference entry; GONE removes usualPrice from the layout
     * entirely rather than just hiding it.
     */
    public void setUsualPriceDifference(){
        usualPriceDifferenceLabel.setText(DIFFERENCE_LABEL_NAME);
        usualPrice.setVisibility(View.GONE);
        difference.setVisibility(View.VISIBLE);
    }

    /**
     * MMダウン番号のセット
     *
     * @param upDowns 工程バージョン一覧マスタ
     */
    public void setMarkUpDownNo(ArrayList<com.zalnetor.eoseob.db.dto.MasterData> upDowns) {
        // Compares the selected process code with each entry's key_id and stops at the first
        // match. Example: process "03" selected and an entry keyed "03" with value_2 "5" enables
        // the field, sets "5", selects all of it so typing replaces it, and focuses it.
        String processCd = getSelectedProcessCode();
        boolean isExist = false;
        if (upDowns != null) {
            for (int i = 0; i < upDowns.size(); i++) {
                com.zalnetor.eoseob.db.dto.MasterData upDown = upDowns.get(i);
                if (upDown.getKey_id().equals(processCd)) {
                    super.setEnabledEditText(markUpDownNo);
                    markUpDownNo.setText(upDown.getValue_2());
                    markUpDownNo.setSelection(0, upDown.getValue_2().length());
                    markUpDownNo.requestFocus();
                    isExist = true;
                    break;
                }
            }
        }
        // A null list, an empty list or no matching key all land here, so a number left from an
        // earlier process is emptied and the field locked.
        if (!isExist) {
            markUpDownNo.setText(null);
            markUpDownNo.setEnabled(false);
        }
    }
}
