/*
 * Builds a grid of order details in which each DetailOrder in the list becomes one column and each
 * row index from 2 to 15 becomes a TableRow of cells. createOrderTable must be called after
 * construction. It sizes the per-row view arrays, then addOrderTableRow fills one row at a time.
 * For each row index it chooses whether a cell is a plain TextView, an editable count field, a
 * sale-colored label, a weather image or HTML text. Building row 2 also records state that the
 * getters expose afterward: whether any editable count field exists, the id of the first one, and
 * the order-limit-date check. The two constructor flags affect only row 2: one picks the input
 * filter, and the other turns all its cells into plain text.
 */
package com.zalnetor.eoseob.ui.detailorder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.common.CountCheckFilter;
import com.zalnetor.eoseob.common.Weather;
import com.zalnetor.eoseob.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * Rows are added as children in index order, and rows 0 and 1 are never created, so the child at
 * position 0 is row 2.
 */
public class OrderTable extends TableLayout {
    /**
     * Assigned by a field initializer, which Java runs right after the superclass constructor
     * returns, so both constructors can already read dimensions from it.
     */
    private Resources res = getResources();
    /**
     * Pixel sizes resolved once from dimension resources: dp_1 and dp_2 serve as cell margins and
     * padding, dp_45 and dp_55 as cell heights, and dp_130 as the width of row-2 cells.
     */
    private final int dp_1;
    private final int dp_2;
    private final int dp_45;
    private final int dp_55;
    private final int dp_130;
    /**
     * Indexed by row number 0 to 15; slots 0 and 1 stay null because addOrderTableRow returns
     * before creating them.
     */
    private TableRow[] tableRowArray;
    /**
     * Indexed [row][column]. For a given slot at most one of the three arrays gets a view,
     * depending on the kind of cell that row uses, and the others stay null.
     */
    private TextView[][] textTable;
    private EditText[][] editTable;
    private ImageView[][] imageTable;
    private Context mContext;
    /**
     * Set to true when any row-2 cell becomes an EditText; nothing in this class sets it back to
     * false.
     */
    private boolean isExistOrderEditText;
    /**
     * Zero means no editable count field has been built yet; otherwise it holds the yyyyMMdd id of
     * the first one.
     */
    private int firstOrderCountEditTextId;
    /**
     * Reset for every editable column, so after createOrderTable it holds the result for the last
     * editable column only.
     */
    private boolean isOverOrderLimitDate;
    private boolean isFiveDigit = false;
    private boolean isDeleteFlg = false;

    /**
     * This constructor sets mContext and keeps the default flags. The views built in
     * createOrderTable are all created with mContext.
     */
    public OrderTable(Context context) {
        super(context);
        mContext = context;
        // The dimensions are converted to pixels here once, and every cell built later reuses
        // these values.
        dp_1 = res.getDimensionPixelSize(R.dimen.dp_1);
        dp_2 = res.getDimensionPixelSize(R.dimen.dp_2);
        dp_45 = res.getDimensionPixelSize(R.dimen.dp_45);
        dp_55 = res.getDimensionPixelSize(R.dimen.dp_55);
        dp_130 = res.getDimensionPixelSize(R.dimen.dp_130);
    }

    /**
     * Same setup as the single-argument constructor, but it also sets the filter choice and delete
     * mode used when row 2 is built.
     */
    public OrderTable(Context context, boolean isFiveDigit, String isDeleteFlg) {
        super(context);
        mContext = context;
        this.isFiveDigit = isFiveDigit;
        // Only the exact string "9" turns on delete mode; null or any other value leaves it off,
        // because equals is called on the literal.
        this.isDeleteFlg = "9".equals(isDeleteFlg);
        dp_1 = res.getDimensionPixelSize(R.dimen.dp_1);
        dp_2 = res.getDimensionPixelSize(R.dimen.dp_2);
        dp_45 = res.getDimensionPixelSize(R.dimen.dp_45);
        dp_55 = res.getDimensionPixelSize(R.dimen.dp_55);
        dp_130 = res.getDimensionPixelSize(R.dimen.dp_130);
    }

    /**
     * Allocates arrays for 16 rows and one column per list entry, then builds each row in order.
     * An empty list still yields 14 empty rows. A second call replaces the arrays but appends
     * another set of rows, since existing children are not removed.
     */
    public void createOrderTable(ArrayList<DetailOrder> detailOrderList) {
        int rowLimit = 16;
        int colLimit = detailOrderList.size();

        tableRowArray = new TableRow[rowLimit];
        textTable = new TextView[rowLimit][colLimit];
        editTable = new EditText[rowLimit][colLimit];
        imageTable = new ImageView[rowLimit][colLimit];

        for (int i = 0; i < rowLimit; ++i) {
            addOrderTableRow(i, colLimit, detailOrderList);
        }

    }

    /**
     * Builds one TableRow for the given index and appends it to this layout. The cells of the row
     * share param; some rows instead replace it for each column with one carrying different
     * margins.
     */
    private void addOrderTableRow(int row, int colLimit, ArrayList<DetailOrder>  detailOrderList) {
        // Rows 0 and 1 are skipped entirely: no TableRow is created and nothing is added.
        if (row == 0 || row == 1) {
            return;
        }

        tableRowArray[row] = new TableRow(mContext);
        // The black row background shows through the margins around each white cell, so it draws
        // the grid lines.
        tableRowArray[row].setBackgroundColor(Color.BLACK);
        TableRow.LayoutParams param = new TableRow.LayoutParams();
        param.setMargins(dp_1, dp_1, dp_1, dp_1);


        for (int col = 0; col < colLimit; ++col) {

            // The column index maps directly to the list position, so list order sets the
            // left-to-right order.
            DetailOrder detailOrder = detailOrderList.get(col);

            switch (row) {
                case 2:
                    // In delete mode every row-2 cell is built as plain text, even when the entry
                    // asks for an editable count.
                    if (!isDeleteFlg && detailOrder.isOrderCountEditText()) {
                        isExistOrderEditText = true;
                        isOverOrderLimitDate = false;

                        // 注文可能日の判定
                        String _date = DateUtils.dateToRequestDate(detailOrder.getDate());
                        // Both values are yyyyMMdd strings, so comparing them as integers matches
                        // calendar order. The flag is raised only when the limit date is
                        // non-empty, the entry's date falls after it, and classification1 is "03".
                        if(StringUtils.isNotEmpty(detailOrder.getOrderLimitDate())
                                && Integer.parseInt(_date) > Integer.parseInt(detailOrder.getOrderLimitDate())
                                && "03".equals(detailOrder.getClassification1())
                                ) {
                            isOverOrderLimitDate = true;
                        }

                        editTable[row][col] = new EditText(mContext);
                        // trim strips surrounding whitespace from the prefilled count before it is
                        // shown.
                        editTable[row][col].setText(StringUtils.trim(detailOrder.getCol(row)));
                        // Red text marks entries that report a buyer order count; other entries
                        // use black.
                        if (detailOrder.isExistBuyerOrderCount()) {
                            editTable[row][col].setTextColor(Color.RED);
                        } else {
                            editTable[row][col].setTextColor(Color.BLACK);
                        }

                        editTable[row][col].setLayoutParams(param);
                        editTable[row][col].setWidth(dp_130);
                        editTable[row][col].setHeight(dp_55);
                        editTable[row][col].setMinimumHeight(dp_55);

                        editTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        // Opens a number keyboard that allows a decimal point; CountCheckFilter
                        // then limits what is actually accepted.
                        editTable[row][col].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        // isFiveDigit picks the four-argument CountCheckFilter variant instead of
                        // the two-argument one. setFilters replaces any filters the field already
                        // had.
                        if (isFiveDigit) {
                            editTable[row][col].setFilters(new InputFilter[]{
                                    new CountCheckFilter(
                                            false,
                                            false, true, false)
                            });
                        } else {
                            editTable[row][col].setFilters(new InputFilter[]{
                                    new CountCheckFilter(
                                            false,
                                            false)
                            });
                        }

                        // 日付(yyyyMMdd)をIDとし、次の日の入力欄へフォーカスを移す
                        String idDate = DateUtils.dateToRequestDate(detailOrder.getDate());
                        // The eight-digit yyyyMMdd number fits in an int and becomes the view id,
                        // so editable days get distinct ids as long as no two columns share a
                        // date.
                        int _id = Integer.parseInt(idDate);
                        editTable[row][col].setId(_id);
                        // Only the first editable column in list order sets this, because later
                        // columns see a non-zero value.
                        if (firstOrderCountEditTextId == 0) {
                            firstOrderCountEditTextId = _id;
                        }
                        // The last column has no following field, so it gets no focus link.
                        if(col < colLimit-1) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(detailOrder.getDate());
                            // Adding one day through Calendar rolls over month and year ends, so
                            // on the last day of a month the next id is the first of the following
                            // month, not day 32.
                            cal.add(Calendar.DATE, 1);
                            String nextIdDate = DateUtils.dateToRequestDate(cal.getTime());
                            // The link reaches a field only if the next day's column was also
                            // built here as an EditText carrying that id.
                            editTable[row][col].setNextFocusDownId(Integer.parseInt(nextIdDate));
                        }

                        tableRowArray[row].addView(editTable[row][col]);
                    } else {
                        textTable[row][col] = new TextView(mContext);
                        if (detailOrder.isExistBuyerOrderCount()) {
                            textTable[row][col].setTextColor(Color.RED);
                        } else {
                            textTable[row][col].setTextColor(Color.BLACK);
                        }
                        // ロックフラグありの場合、背景色をグレーに
                        if (StringUtils.isNotEmpty(detailOrder.getOrderLockFlag())) {
                            textTable[row][col].setBackgroundColor(Color.GRAY);
                        } else {
                            textTable[row][col].setBackgroundColor(Color.WHITE);
                        }

                        textTable[row][col].setWidth(dp_130);
                        textTable[row][col].setHeight(dp_55);
                        textTable[row][col].setLayoutParams(param);
                        // Unlike the editable branch, this text is shown without trimming.
                        textTable[row][col].setText(detailOrder.getCol(row));
                        textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                        textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                        tableRowArray[row].addView(textTable[row][col]);
                    }
                    break;
                // Rows 3 and 4 use the row's default margins and a dp_45 height with no fixed
                // width, so their column widths follow the wider row-2 cells.
                case 3:
                case 4:
                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setBackgroundColor(Color.WHITE);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 5:
                    // A fresh LayoutParams with dp_2 top and bottom margins is made for each
                    // column. It does not carry over to other rows, because param is local to each
                    // call of this method.
                    param = new TableRow.LayoutParams();
                    param.setMargins(dp_1, dp_2, dp_1, dp_2);

                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setBackgroundColor(Color.WHITE);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);

                    break;
                case 6:
                case 7:
                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setBackgroundColor(Color.WHITE);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 8:
                    param = new TableRow.LayoutParams();
                    // Row 8 gets a wider top margin, and its text is 20sp instead of the 26sp used
                    // by every other text row.
                    param.setMargins(dp_1, dp_2, dp_1, dp_1);

                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);

                    // background color by sale info
                    if (detailOrder.getSaleInfo().equals("1")) {
                        textTable[row][col].setBackgroundColor(Color.parseColor(mContext.getString(R.color.sale_color)));
                    } else if (detailOrder.getSaleInfo().equals("2")) {
                        textTable[row][col].setBackgroundColor(Color.parseColor(mContext.getString(R.color.inpro_color)));
                    } else {
                        textTable[row][col].setBackgroundColor(Color.WHITE);
                    }

                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 9:
                    param = new TableRow.LayoutParams();
                    param.setMargins(dp_1, dp_1, dp_1, dp_1);

                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);

                    // background color by sale info
                    if (detailOrder.getSaleInfo().equals("1")) {
                        textTable[row][col].setBackgroundColor(Color.parseColor(mContext.getString(R.color.sale_color)));
                    } else if (detailOrder.getSaleInfo().equals("2")) {
                        textTable[row][col].setBackgroundColor(Color.parseColor(mContext.getString(R.color.inpro_color)));
                    } else {
                        textTable[row][col].setBackgroundColor(Color.WHITE);
                    }

                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 10:
                    param = new TableRow.LayoutParams();
                    param.setMargins(dp_1, dp_1, dp_1, dp_1);

                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);

                    // background color by sale info
                    if (detailOrder.getSaleInfo().equals("1")) {
                        textTable[row][col].setBackgroundColor(Color.parseColor(mContext.getString(R.color.sale_color)));
                    } else if (detailOrder.getSaleInfo().equals("2")) {
                        textTable[row][col].setBackgroundColor(Color.parseColor(mContext.getString(R.color.inpro_color)));
                    } else {
                        textTable[row][col].setBackgroundColor(Color.WHITE);
                    }
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 11:
                    param = new TableRow.LayoutParams();
                    // Rows 11 and 13 widen the top margin (row 13 the bottom as well), which sets
                    // them apart from the rows above.
                    param.setMargins(dp_1, dp_2, dp_1, dp_1);

                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setBackgroundColor(Color.WHITE);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 12:
                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setBackgroundColor(Color.WHITE);
                    textTable[row][col].setHeight(dp_45);
                    // Row 12 keeps the all-dp_1 margins that the row's default param received at
                    // the top of this method.
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 13:
                    param = new TableRow.LayoutParams();
                    param.setMargins(dp_1, dp_2, dp_1, dp_2);

                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setBackgroundColor(Color.WHITE);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    textTable[row][col].setText(detailOrder.getCol(row));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                case 14:
                    imageTable[row][col] = new ImageView(mContext);

                    // A new Weather is built for each cell from the cell's text, and it supplies
                    // the bitmap shown.
                    Weather weather = new Weather(mContext);
                    weather.setWeatherInfo(detailOrder.getCol(row));
                    Bitmap bmp = weather.getWeatherIcon();
                    imageTable[row][col].setImageBitmap(bmp);

                    imageTable[row][col].setBackgroundColor(Color.WHITE);
                    // Image cells get no explicit height, so the row's height follows the image
                    // size.
                    imageTable[row][col].setLayoutParams(param);

                    tableRowArray[row].addView(imageTable[row][col]);
                    break;
                case 15:
                    textTable[row][col] = new TextView(mContext);
                    textTable[row][col].setBackgroundColor(Color.WHITE);
                    textTable[row][col].setHeight(dp_45);
                    textTable[row][col].setLayoutParams(param);
                    // The cell value is parsed as HTML, so markup in it is rendered as styled text
                    // rather than shown literally.
                    textTable[row][col].setText(Html.fromHtml(detailOrder.getCol(row)));
                    textTable[row][col].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textTable[row][col].setPadding(0, dp_2, 0, dp_2);
                    textTable[row][col].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    tableRowArray[row].addView(textTable[row][col]);
                    break;
                // Row indexes here run only from 0 to 15, and 0 and 1 return early, so every built
                // row matches a case and this branch is not reached.
                default:
                    break;
            }
        }
        // The row is added even when colLimit is zero, in which case it has no cells.
        this.addView(tableRowArray[row]);
    }

    /**
     * The id can be passed to findViewById to reach the first editable count field; 0 means none
     * was built.
     */
    public int getFirstOrderCountEditTextId() {
        return firstOrderCountEditTextId;
    }

    /**
     * Stays true after any build that produced an editable cell, even if a later createOrderTable
     * call produces none.
     */
    public boolean isExistOrderEditText() {
        return isExistOrderEditText;
    }

    /**
     * Stays false when no build has produced an editable column, since the field starts false.
     */
    public boolean isOverOrderLimitDate() {
        return isOverOrderLimitDate;
    }
}
