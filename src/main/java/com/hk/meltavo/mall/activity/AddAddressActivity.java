/*
 * Lets the user add a delivery address or edit an existing one, then sends it to the server as a
 * GET request. initData reads the user id, the edit flag and the state, then posts MSG_LOAD_DATA
 * so the handler starts one worker thread. That thread parses the province.json asset into three
 * parallel picker lists, which are swapped in on the main thread through mHandler.post. Tapping
 * the address row opens a three-level picker over those lists. The finish button checks the four
 * fields, builds the query URL and closes the screen with RESULT_OK once the server answers
 * successfully.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.model.JsonBean;
import com.hk.meltavo.util.GetJsonDataUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyInterface;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONArray;

public class AddAddressActivity extends BaseHeadActivity implements View.OnClickListener {
    private EditText etName;
    private EditText etTel;
    private EditText etAddressDetail;
    private TextView tvAddress;
    private LinearLayout llAddress;
    private Button btFinish;
    private Long userId;
    /**
     * When true, mAddressInfo comes from the intent and its address_id is sent, so the server
     * edits that record instead of creating a new one.
     */
    private boolean isUpdate;
    private AddressInfo mAddressInfo;
    /**
     * Sent unchanged as the state query parameter; it defaults to 1 when the launching intent
     * carries no "state" extra.
     */
    private int state;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Three parallel lists for the picker: index i in options1Items is a province,
     * options2Items.get(i) holds its city names, and options3Items.get(i).get(c) holds the areas
     * of city c. They start empty and are replaced as a whole once parsing finishes.
     */
    private  ArrayList<JsonBean> options1Items = new ArrayList<>();
    private  ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private  ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private Thread thread;
    /**
     * Built in a field initializer, so the handler is bound to the looper of the thread that
     * creates the activity (the main thread). Runnables posted from the parsing thread therefore
     * run on the UI thread. Only MSG_LOAD_DATA has a case here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check keeps a second MSG_LOAD_DATA from starting a second parse of
                    // the same asset.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_adress, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // Falls back to 0L when no user id has been stored; that value is still sent as userId.
        userId = (Long) SpUtil.get(this, "userId", 0L);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            // Only read in edit mode; initView and saveData dereference mAddressInfo only when
            // isUpdate is true, so add mode never touches the null field.
            mAddressInfo = getIntent().getParcelableExtra("AddressInfo");
        }
        state = getIntent().getIntExtra("state",1);
        // Parsing starts here, before the views exist. If the user opens the picker before it
        // finishes, the picker gets the empty initial lists.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void findById() {
        etName = (EditText) findViewById(R.id.et_name);
        etTel = (EditText) findViewById(R.id.et_tel);
        etAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        btFinish = (Button) findViewById(R.id.bt_finish);
    }

    @Override
    protected void initView() {
        showGreen();
        tvAddress.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        btFinish.setOnClickListener(this);
        // Relies on initData having already set isUpdate and mAddressInfo; otherwise the edit
        // fields stay blank and the add title is shown.
        if (isUpdate) {
            etTel.setText(mAddressInfo.getPhone());
            etAddressDetail.setText(mAddressInfo.getAddress());
            etName.setText(mAddressInfo.getConsignee());
            tvAddress.setText(mAddressInfo.getLocation());
            setTitle("修改地址");
        } else {
            setTitle("添加地址");
        }
    }

    private void ShowPickerView() {// 弹出选择器
        // The status bar goes transparent while the picker is up, and the dismiss listener below
        // sets it back to the lanshe color.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.transparent));
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                tvAddress.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setDividerColor(ContextCompat.getColor(this, R.color.lanshe))
                .setCancelColor(ContextCompat.getColor(this, R.color.lanshe))
                .setSubmitColor(ContextCompat.getColor(this, R.color.lanshe))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.lanshe))
                .build();
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                StatusBarUtil.setColor(AddAddressActivity.this, ContextCompat.getColor(AddAddressActivity.this, R.color.lanshe));
            }
        });

        // The picker reads all three lists at the moment it is shown, so it sees whatever the main
        // thread has assigned so far.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * Runs on the worker thread started by the handler. It builds new local lists rather than
     * filling the fields directly, so the UI thread never reads half-built lists.
     */
    private void initJsonData() {//解析数据

        //  获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");
        final ArrayList<JsonBean> jsonBean = parseData(JsonData);//用GSON 转成实体
        final ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> areaItems = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份

            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃

                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                }else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityItems.add(CityList);

            /**
             * 添加地区数据
             */
            areaItems.add(Province_AreaList);
        }

        // The assignment is posted so the three fields change on the main thread, where
        // ShowPickerView reads them.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //   添加省要选择项数据
                options1Items = jsonBean;
                options2Items = cityItems;
                options3Items = areaItems;
            }
        });
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    public  ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element of the JSON array is turned back into a string and mapped to
                // JsonBean on its own.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_address) {
            ShowPickerView();
        } else if (v.getId() == R.id.ll_address) {
            ShowPickerView();
        } else if (v.getId() == R.id.bt_finish) {
            saveData();
        }
    }

    private void saveData() {
        String consignee = etName.getText().toString();
        String phone = etTel.getText().toString();
        String location = tvAddress.getText().toString();
        String address = etAddressDetail.getText().toString();

        // Only exact empty strings are rejected, so text made only of spaces passes. If any field
        // is empty, no request is sent and a toast reports missing information.
        if (!"".equals(consignee)
                && !"".equals(phone)
                && !"".equals(location)
                && !"".equals(address)){
            showDialog();
            StringBuilder sb  = new StringBuilder();
            String path;
            if (isUpdate){
                // {0} is the endpoint ending in '?', so the query begins "?&userId=". The edit
                // form adds address_id as {7}.
                sb.append("{0}")
                        .append("&userId={1}")
                        .append("&consignee={2}")
                        .append("&phone={3}")
                        .append("&location={4}")
                        .append("&address={5}")
                        .append("&state={6}")
                        .append("&address_id={7}");
                // userId and address_id go through String.valueOf first, because MessageFormat
                // would otherwise format numbers with grouping, turning 12345 into "12,345". state
                // is passed as an int, so a value such as 1000 would become "1,000".
                path = MessageFormat.format(sb.toString(), com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/address/upAddrress.do?",
                        String.valueOf(userId), consignee, phone, location, address,state,String.valueOf(mAddressInfo.getAddress_id()));
            }else {
                sb.append("{0}")
                        .append("&userId={1}")
                        .append("&consignee={2}")
                        .append("&phone={3}")
                        .append("&location={4}")
                        .append("&address={5}")
                        .append("&state={6}");
                path = MessageFormat.format(sb.toString(), com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/address/addByAddress.do?",
                        String.valueOf(userId), consignee, phone, location, address,state);
            }
            LogUtil.i("汉字---" + path);
            // The URL is logged before and after UrlUtil.encode, so both the raw Chinese text and
            // the encoded form show up in the log.
            path = UrlUtil.encode(path, "UTF-8");
            LogUtil.i(path);
            HttpUtil.doGet(path,"add_address", null,
                    new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.i(result.toString());
                            dismissDialog();
                            if (isUpdate){
                                showShortToastByString("修改成功");
                            }else {
                                showShortToastByString("添加成功");
                            }
                            // RESULT_OK tells the launching screen that an address was saved. It
                            // is set only on success, so the failure paths leave the form open
                            // with the input kept.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            LogUtil.i(error.toString());
                            dismissDialog();
                        }

                        @Override
                        public void onStateError() {
                            dismissDialog();
                        }
                    });
        }else {
            showShortToastByString("信息不完整");
        }
    }

}
