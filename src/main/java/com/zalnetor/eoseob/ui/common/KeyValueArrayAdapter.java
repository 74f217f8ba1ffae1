package com.zalnetor.eoseob.ui.common;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.db.dao.EmergencyMasterDatas;
import com.zalnetor.eoseob.db.dto.MasterData;

import java.util.ArrayList;
import java.util.List;

/**
 * スピナー用のコード・名称アダプタ.
 * Each item is a Pair of (code, label). The spinner shows the label (second), and callers read the
 * code back with ((Pair) spinner.getSelectedItem()).first.
 *
 * @param <T> 項目の型
 */
public class KeyValueArrayAdapter<T extends Pair<String, String>> extends ArrayAdapter<T> {

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト
     */
    private KeyValueArrayAdapter(Context context) {
        super(context, R.layout.spinner_item);
        setDropDownViewResource(R.layout.spinner_dropdown_item);
    }

    /**
     * 空のアダプタを生成する.
     *
     * @param context コンテキスト
     * @return 項目なしのアダプタ
     */
    public static <T extends Pair<String, String>> KeyValueArrayAdapter<T> createKeyValueArrayAdapter(Context context) {
        return new KeyValueArrayAdapter<T>(context);
    }

    /**
     * マスタデータのキーID・値1を項目にしたアダプタを生成する.
     *
     * @param context コンテキスト
     * @param list マスタデータ（nullの場合は項目なし）
     * @return (key_id, value_1) を項目にしたアダプタ
     */
    public static KeyValueArrayAdapter<Pair<String, String>> createKeyValueArrayAdapterAddKeyIdValue1(
            Context context, ArrayList<MasterData> list) {
        KeyValueArrayAdapter<Pair<String, String>> adapter = new KeyValueArrayAdapter<Pair<String, String>>(context);
        if (list != null) {
            // Items keep the master order, so a list position is the same as the row's index.
            for (MasterData md : list) {
                adapter.add(new Pair<String, String>(md.getKey_id(), md.getValue_1()));
            }
        }
        return adapter;
    }

    /**
     * 緊急用マスタデータのキーID・値01を項目にしたアダプタを生成する.
     *
     * @param context コンテキスト
     * @param list 緊急用マスタデータ（nullの場合は項目なし）
     * @return (keyId, value01) を項目にしたアダプタ
     */
    public static KeyValueArrayAdapter<Pair<String, String>> createKeyValueArrayAdapterAddKeyIdValue1(
            Context context, List<EmergencyMasterDatas> list) {
        KeyValueArrayAdapter<Pair<String, String>> adapter = new KeyValueArrayAdapter<Pair<String, String>>(context);
        if (list != null) {
            for (EmergencyMasterDatas datas : list) {
                adapter.add(new Pair<String, String>(datas.getKeyId(), datas.getValue01()));
            }
        }
        return adapter;
    }

    /**
     * 選択中の項目の名称を表示する.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setLabel(super.getView(position, convertView, parent), position);
    }

    /**
     * ドロップダウンの項目の名称を表示する.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setLabel(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * ArrayAdapter fills the TextView with the item's toString(), so the label replaces it here.
     *
     * @param view spinner_item / spinner_dropdown_item のTextView
     * @param position 項目の位置
     * @return view
     */
    private View setLabel(View view, int position) {
        ((TextView) view).setText(getItem(position).second);
        return view;
    }
}
