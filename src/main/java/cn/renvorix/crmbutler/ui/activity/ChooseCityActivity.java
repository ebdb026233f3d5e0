/*
 * Lets the user pick a province and then a city, using two lists on one screen that are filled
 * from the server. Provinces load on create. Tapping one hides the province list, shows the city
 * list and requests that province's cities. Tapping a city does three things: it forwards both
 * picks to the activity named by the "requestClass" extra when one is given, posts a
 * CityProvinceInfo on EventBus, and closes. Back first returns from the city list to the province
 * list. selectedProvince is shared between the tap handler and the city request callback, so that
 * late replies can be recognised.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.event.CityProvinceInfo;
import cn.renvorix.crmbutler.entity.organization.QueryCity;
import cn.renvorix.crmbutler.entity.organization.QueryProvince;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.ui.BaseListAdapter;
import cn.renvorix.library.util.Logger2;
import com.android.volley.Request.Method;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.lv_choose_city_province)
    ListView lvChooseCityProvince;
    @BindView(R.id.lv_choose_city_city)
    ListView lvChooseCityCity;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    /**
     * Set by onProvinceClick. The city callback reads it to discard stale replies, and onCityClick
     * reads it to build the result.
     */
    private QueryProvince.Province selectedProvince;
    private QueryCity.City selectedCity;

    /**
     * Switches lists and clears the adapter before the request, so the previous province's cities
     * never show while the new ones are loading.
     */
    private void loadCities(final long provinceId) {
        lvChooseCityProvince.setVisibility(View.GONE);
        cityAdapter.clear();
        lvChooseCityCity.setVisibility(View.VISIBLE);

        sendRequestWithBaseUrl(Method.GET, "/mobile/organization/queryCity", ApiParams.buildProvinceCityParams(provinceId, null), QueryCity.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Drops a reply that no longer matches the current pick. For example, if the user
                // taps province 1, backs out and taps province 2, the reply for id 1 arrives with
                // provinceId 1 != 2 and is ignored.
                if (null == selectedProvince || selectedProvince.id != provinceId) {
                    return;
                }
                List<QueryCity.City> cities = ((QueryCity) data).data;
                if (null != cities && cities.size() > 0) {
                    cityAdapter.setData(cities);
                } else {
                    // On an empty list the city list stays cleared and only the toast appears.
                    Logger2.toast(context, "数据列表为空!");
                }
            }

            // A failed request leaves the city list empty and shows nothing to the user.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Bound to the on-screen back button too, so both behave the same. From the city list it only
     * swaps the lists back; the province adapter keeps its data, so nothing is reloaded.
     */
    @OnClick(R.id.ibt_back)
    @Override
    public void onBackPressed() {
        if (lvChooseCityCity.getVisibility() == View.VISIBLE) {
            lvChooseCityCity.setVisibility(View.GONE);
            lvChooseCityProvince.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.choose_city_activity);
        ButterKnife.bind(this);

        cityAdapter = new CityAdapter(context);
        lvChooseCityCity.setAdapter(cityAdapter);
        lvChooseCityCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCityClick(position);
            }
        });

        provinceAdapter = new ProvinceAdapter(context);
        lvChooseCityProvince.setAdapter(provinceAdapter);
        lvChooseCityProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onProvinceClick(position);
            }
        });

        // Called after both adapters exist, because the callback writes into provinceAdapter.
        loadProvinces();
    }

    private void onProvinceClick(int position) {
        selectedProvince = provinceAdapter.getItem(position);
        loadCities(selectedProvince.id);
    }

    private void onCityClick(int position) {
        // Reuses the launching intent, so any extras the caller put in are carried on to the
        // target; setClass only changes where it points.
        Intent intent = ((Activity) context).getIntent();
        @SuppressWarnings("unchecked")
        Class<Activity> clazz = (Class<Activity>) intent.getSerializableExtra("requestClass");

        selectedCity = cityAdapter.getItem(position);
        // Without a "requestClass" extra no activity is started, and the pick reaches others only
        // through the event below.
        if (null != clazz) {

            intent.putExtra("province", selectedProvince);
            intent.putExtra("city", selectedCity);
            intent.setClass(context, clazz);
            startActivity(intent);
        }

        // Posted whether or not an activity was started; subscribers get both ids and both names.
        CityProvinceInfo cityProvinceInfo = new CityProvinceInfo();
        cityProvinceInfo.setCityId(selectedCity.id);
        cityProvinceInfo.setCityName(selectedCity.name);
        cityProvinceInfo.setProvinceId(selectedProvince.id);
        cityProvinceInfo.setProvinceName(selectedProvince.name);
        EventBus.getDefault().post(cityProvinceInfo);
        finish();
    }


    private class ProvinceAdapter extends BaseListAdapter<QueryProvince.Province> {

        public ProvinceAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Recycled views are reused as they are, so only the name text is reset for each
                // row.
                view = inflater.inflate(R.layout.choose_city_item, null);
            }

            TextView nameView = (TextView) view.findViewById(R.id.tv_choose_city_item_name);
            nameView.setText(data.get(position).name);

            return view;
        }

    }

    private class CityAdapter extends BaseListAdapter<QueryCity.City> {

        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = inflater.inflate(R.layout.choose_city_item, null);
            }

            TextView nameView = (TextView) view.findViewById(R.id.tv_choose_city_item_name);
            nameView.setText(data.get(position).name);
            // Capital cities get a fixed accent colour. The colour is set on every bind because a
            // recycled view would otherwise keep the previous row's colour.
            nameView.setTextColor(data.get(position).isCapital ? 0xFF36B5F7 : Color.BLACK);

            return view;
        }

    }

    /**
     * Fetches the whole province list in one request, with no paging.
     */
    private void loadProvinces() {
        sendRequestWithBaseUrl(Method.GET, "/mobile/organization/queryProvince", ApiParams.buildProvinceParams(null), QueryProvince.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                QueryProvince queryProvince = (QueryProvince) data;
                List<QueryProvince.Province> provinces = queryProvince.data;
                if (null != provinces && provinces.size() > 0) {

                    provinceAdapter.setData(queryProvince.data);

                } else {
                    Logger2.toast(context, "数据列表为空!");
                }
            }

            // Failure is silent and the province list simply stays empty.
            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
