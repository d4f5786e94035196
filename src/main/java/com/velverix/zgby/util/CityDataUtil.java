/*
 * Loads a province → city → district tree from an XML asset with a SAX handler and answers
 * id-to-name lookups from it. processCitys also drives three WheelViews as a cascading picker.
 * mProvinceList is the state shared by the lookups, the wheel updates and the current* helpers.
 * Wheel indices are resolved against that list, so a wheel change must be followed by rebuilding
 * the wheels below it, always province first, then city, then district. Until initProvinceDatas
 * has run successfully, the list is empty, lookups return "", and the wheels show no entries.
 */
package com.velverix.zgby.util;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverix.zgby.beans.CityEntity;
import com.velverix.zgby.beans.DistrictEntity;
import com.velverix.zgby.beans.ProvinceEntity;
import com.velverix.zgby.util.popwindow.CityCloseListener;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.views.wheelview.OnWheelChangedListener;
import com.velverix.zgby.views.wheelview.WheelView;
import com.velverix.zgby.views.wheelview.adapter.WheelViewAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 省市区数据（assets/province_data.xml）与三级联动选择
 */
public class CityDataUtil {

    /**
     * Asset name, opened through AssetManager, so it is resolved relative to the assets folder.
     */
    private static final String DATA_FILE = "province_data.xml";
    /**
     * Number of rows each of the three wheels shows at once.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Starts as an empty list so that lookups and wheel builds before a successful parse iterate
     * nothing instead of failing.
     */
    private List<ProvinceEntity> mProvinceList = new ArrayList<>();

    /**
     * 解析省市区数据
     */
    public void initProvinceDatas(Context context) {
        InputStream input = null;
        try {
            input = context.getAssets().open(DATA_FILE);
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            // The list is replaced only after the parse completes; if opening or parsing throws,
            // the previous list is kept, which is the empty initial list on a first failure.
            mProvinceList = handler.getDataList();
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
    }

    /**
     * Linear scan of the top level. Returns "" when the id is not found or the data has not been
     * loaded. The same convention applies to the city and district lookups.
     */
    public String getProvinceNameById(String id) {
        for (ProvinceEntity province : mProvinceList) {
            if (TextUtils.equals(province.getId(), id)) {
                return province.getName();
            }
        }
        return "";
    }

    /**
     * Searches every province's cities, so city ids are assumed unique across provinces; the first
     * match in list order wins.
     */
    public String getCityNameById(String id) {
        for (ProvinceEntity province : mProvinceList) {
            for (CityEntity city : province.getCityList()) {
                if (TextUtils.equals(city.getId(), id)) {
                    return city.getName();
                }
            }
        }
        return "";
    }

    /**
     * Walks all three levels, so the cost grows with the total number of districts.
     */
    public String getDistrictNameById(String id) {
        for (ProvinceEntity province : mProvinceList) {
            for (CityEntity city : province.getCityList()) {
                for (DistrictEntity district : city.getDistrictList()) {
                    if (TextUtils.equals(district.getId(), id)) {
                        return district.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 三个滚轮联动；完成时回调 [省名, 市名, 区名, 省id, 市id, 区id]，关闭与完成都会调用 closeListener
     */
    public void processCitys(Context context, final WheelView wvProvince, final WheelView wvCity,
                             final WheelView wvDistrict, String provinceId, String cityId, String districtId,
                             TextView tvClose, TextView tvFinish,
                             final IDialogResultListener<List<String>> resultListener,
                             final CityCloseListener closeListener) {
        // The asset is parsed again on every call, so mProvinceList always reflects the file
        // before the wheels are built.
        initProvinceDatas(context);
        // A final copy is needed because the anonymous listeners below capture it.
        final Context ctx = context;

        List<String> provinceNames = new ArrayList<>();
        int provinceIndex = 0;
        for (int i = 0; i < mProvinceList.size(); i++) {
            provinceNames.add(mProvinceList.get(i).getName());
            // The loop does not break, so if several provinces share the id, the last one is
            // selected. With no match, provinceIndex stays 0 and the first province shows.
            if (TextUtils.equals(mProvinceList.get(i).getId(), provinceId)) {
                provinceIndex = i;
            }
        }
        wvProvince.setVisibleItems(VISIBLE_ITEMS);
        wvCity.setVisibleItems(VISIBLE_ITEMS);
        wvDistrict.setVisibleItems(VISIBLE_ITEMS);
        wvProvince.setViewAdapter(new TextWheelAdapter(ctx, provinceNames));
        wvProvince.setCurrentItem(provinceIndex);
        // Order matters: updateCities reads the province wheel's current item, and updateDistricts
        // reads both upper wheels, so each wheel must be positioned before the one below it is
        // built.
        updateCities(ctx, wvProvince, wvCity, cityId);
        updateDistricts(ctx, wvProvince, wvCity, wvDistrict, districtId);

        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A new province makes the old city and district indices meaningless, so both
                // lower wheels are rebuilt. null matches no non-null id, so each falls back to its
                // first entry.
                updateCities(ctx, wvProvince, wvCity, null);
                updateDistricts(ctx, wvProvince, wvCity, wvDistrict, null);
            }
        });
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the district wheel depends on the city, so the province wheel is left
                // untouched.
                updateDistricts(ctx, wvProvince, wvCity, wvDistrict, null);
            }
        });

        // Close only dismisses; it never calls resultListener.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index order is fixed: 0–2 are the names and 3–5 the ids. A level with no valid
                // selection contributes "" at both of its positions, so the list always holds six
                // entries.
                List<String> result = new ArrayList<>();
                ProvinceEntity province = currentProvince(wvProvince);
                CityEntity city = currentCity(wvProvince, wvCity);
                DistrictEntity district = currentDistrict(wvProvince, wvCity, wvDistrict);
                result.add(province == null ? "" : province.getName());
                result.add(city == null ? "" : city.getName());
                result.add(district == null ? "" : district.getName());
                result.add(province == null ? "" : province.getId());
                result.add(city == null ? "" : city.getId());
                result.add(district == null ? "" : district.getId());
                if (resultListener != null) {
                    resultListener.onDataResult(result);
                }
                // Close runs after the result callback, so a listener receives the data before any
                // dismissal logic runs.
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
    }

    private void updateCities(Context context, WheelView wvProvince, WheelView wvCity, String cityId) {
        // Rebuilds the city wheel from whichever province is currently selected. A null or missing
        // province yields an empty wheel.
        ProvinceEntity province = currentProvince(wvProvince);
        List<String> names = new ArrayList<>();
        int index = 0;
        if (province != null) {
            List<CityEntity> cities = province.getCityList();
            for (int i = 0; i < cities.size(); i++) {
                names.add(cities.get(i).getName());
                // As with provinces, the last matching id wins, and with no match the first city
                // is selected.
                if (TextUtils.equals(cities.get(i).getId(), cityId)) {
                    index = i;
                }
            }
        }
        // A fresh adapter is set instead of mutating the old one; TextWheelAdapter never notifies
        // its observers, so replacement is how the wheel picks up new data.
        wvCity.setViewAdapter(new TextWheelAdapter(context, names));
        wvCity.setCurrentItem(index);
    }

    private void updateDistricts(Context context, WheelView wvProvince, WheelView wvCity, WheelView wvDistrict,
                                 String districtId) {
        // Depends on both upper wheels through currentCity, so it must run after updateCities
        // whenever the province changes.
        CityEntity city = currentCity(wvProvince, wvCity);
        List<String> names = new ArrayList<>();
        int index = 0;
        if (city != null) {
            List<DistrictEntity> districts = city.getDistrictList();
            for (int i = 0; i < districts.size(); i++) {
                names.add(districts.get(i).getName());
                if (TextUtils.equals(districts.get(i).getId(), districtId)) {
                    index = i;
                }
            }
        }
        wvDistrict.setViewAdapter(new TextWheelAdapter(context, names));
        wvDistrict.setCurrentItem(index);
    }

    private ProvinceEntity currentProvince(WheelView wvProvince) {
        // The index is bounds-checked because a wheel can report a position that is not valid for
        // the current list, for example when the list is empty. In that case null is returned.
        int index = wvProvince.getCurrentItem();
        return index >= 0 && index < mProvinceList.size() ? mProvinceList.get(index) : null;
    }

    private CityEntity currentCity(WheelView wvProvince, WheelView wvCity) {
        ProvinceEntity province = currentProvince(wvProvince);
        if (province == null) {
            return null;
        }
        int index = wvCity.getCurrentItem();
        // The city index is only meaningful relative to the currently selected province, so the
        // province is resolved first; a null at any level propagates down.
        return index >= 0 && index < province.getCityList().size() ? province.getCityList().get(index) : null;
    }

    private DistrictEntity currentDistrict(WheelView wvProvince, WheelView wvCity, WheelView wvDistrict) {
        CityEntity city = currentCity(wvProvince, wvCity);
        if (city == null) {
            return null;
        }
        int index = wvDistrict.getCurrentItem();
        // Example: with province 2, city 0 and district 5 selected, the result is city 0 of
        // province 2 only if that city has at least six districts; otherwise it is null.
        return index >= 0 && index < city.getDistrictList().size() ? city.getDistrictList().get(index) : null;
    }

    /**
     * 一行文字的滚轮适配器
     */
    private static class TextWheelAdapter implements WheelViewAdapter {

        /**
         * Used only to inflate new TextViews and to read display metrics for the padding.
         */
        private final Context mContext;
        /**
         * Held by reference and never modified here; each update builds a new list and a new
         * adapter.
         */
        private final List<String> mItems;
        /**
         * Stores observers the wheel registers, so register and unregister calls work, although no
         * change is ever announced.
         */
        private final DataSetObservable mObservable = new DataSetObservable();

        TextWheelAdapter(Context context, List<String> items) {
            mContext = context;
            mItems = items;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Reuses the recycled row when it is already a TextView and creates one otherwise. An
            // out-of-range index renders as blank text instead of throwing.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : newTextView();
            textView.setText(index >= 0 && index < mItems.size() ? mItems.get(index) : "");
            return textView;
        }

        @Override
        public int getItemsCount() {
            return mItems.size();
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // Filler rows above and below the list ends are blank TextViews with the same size, so
            // row heights stay uniform.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : newTextView();
            textView.setText("");
            return textView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mObservable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        private TextView newTextView() {
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setLines(1);
            // 8dp is converted to pixels for the current density; for example, at density 2.0 each
            // side gets 16 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    mContext.getResources().getDisplayMetrics());
            textView.setPadding(0, padding, 0, padding);
            return textView;
        }
    }
}
