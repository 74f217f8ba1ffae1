/*
 * Builds a two-row table of date cells from a list of DetailOrder entries. createDateTable sizes
 * the row and cell arrays from the list and calls addDateRow for rows 0 and 1. The first row shows
 * each entry's date and weekday in colors chosen by the entry, and the second row holds a thin
 * white cell per entry. Cell sizes come from dimen resources, and the black row background shows
 * through the 1-dp cell margins as grid lines.
 */
package com.zalnetor.eoseob.ui.detailorder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalnetor.eoseob.R;

import java.util.ArrayList;

/**
 * 日にちを記入するテーブルクラスです。
 * <br>
 * ※日付部分のレイアウト幅はdimenリソースから取得しています。
 */
public class DateTable extends TableLayout {
    /** テーブル行の配列 */
    private TableRow[] tableRowArray;
    /** テキストテーブル */
    private TextView[][] textTable;
    /** リソース */
    private Resources res = this.getResources();
    /** コンテキスト */
    private Context context;

    /**
     * コンストラクタです。
     * @param context コンテキスト
     */
    public DateTable(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 日にちテーブルの作成を行います。
     * @param tableDateList 日付テーブルリスト
     */
    public void createDateTable(ArrayList<DetailOrder> tableDateList) {
        // 縦(行）
        final int ROW = 2;
        // 横(列）
        final int COL = tableDateList.size();

        // Calling this again replaces the arrays, while addView in addDateRow appends the new rows
        // after any rows already present.
        tableRowArray = new TableRow[ROW];
        // There is one column per list entry, so an empty list gives two rows with no cells.
        textTable = new TextView[ROW][COL];

        for (int _row = 0; _row < ROW; _row++) {
            addDateRow(_row, COL, tableDateList);
        }
    }

    /**
     * 日にちを追加するメソッドです。
     * @param _row 行
     * @param col 列
     * @param tableDateList 日にちを記入するテーブルリスト
     */
    private void addDateRow(int _row, int col, ArrayList<DetailOrder> tableDateList) {
        // Only rows 0 and 1 are built; any other index adds nothing.
        if(_row == 0 || _row == 1) {
            tableRowArray[_row] = new TableRow(context);
            tableRowArray[_row].setBackgroundColor(Color.BLACK);

            int dp_2 = res.getDimensionPixelSize(R.dimen.dp_2);
            int dp_1 = res.getDimensionPixelSize(R.dimen.dp_1);
            int height = res.getDimensionPixelSize(R.dimen.dp_35);
            int width = res.getDimensionPixelSize(R.dimen.dp_130);

            // 線の太さ
            TableRow.LayoutParams param = new TableRow.LayoutParams();
            // The 1-dp margin around each cell lets the black row background show as the grid
            // line; a single params object is shared by every cell in the row.
            param.setMargins(dp_1, dp_1, dp_1, dp_1);

            for (int column = 0; column < col; column++) {
                DetailOrder _detailOrder = tableDateList.get(column);

                switch (_row) {
                    case 0:
                        textTable[_row][column] = new TextView(context);
                        textTable[_row][column].setBackgroundColor(_detailOrder.getDateBackgroundColor());
                        textTable[_row][column].setTextColor(_detailOrder.getDateTextColor());
                        textTable[_row][column].setWidth(width);
                        textTable[_row][column].setHeight(height);
                        textTable[_row][column].setLayoutParams(param);
                        // getCol(0) returns the date with its weekday, or null when the entry has
                        // no date.
                        textTable[_row][column].setText(_detailOrder.getCol(_row));
                        textTable[_row][column].setGravity(Gravity.CENTER);
                        textTable[_row][column].setPadding(0, dp_2, 0, dp_2);
                        // Header text size is fixed at 26 sp, independent of the dimen resources.
                        textTable[_row][column].setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        tableRowArray[_row].addView(textTable[_row][column]);
                        break;
                    case 1:
                        textTable[_row][column] = new TextView(context);
                        textTable[_row][column].setBackgroundColor(Color.WHITE);
                        textTable[_row][column].setText(_detailOrder.getCol(_row));
                        // Row 1 cells show getCol(1), a single space, on white with a 1-dp height;
                        // they get no width or layout params.
                        textTable[_row][column].setHeight(dp_1);
                        textTable[_row][column].setPadding(0, dp_2, 0, dp_2);
                        tableRowArray[_row].addView(textTable[_row][column]);
                        break;
                }
            }
            // The row is attached only after all of its cells have been added.
            addView(tableRowArray[_row]);
        }
    }

}
