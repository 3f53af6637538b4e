/*
 * Lets the user pick a trip address on an AMap map and save it, either by panning the map or by
 * keyword search. While panning, onCameraChange keeps locationMarker at the map centre, and
 * onCameraChangeFinish reverse-geocodes that centre on a worker thread and puts the result in the
 * marker's snippet. Typing two or more characters sends an input-tips request, and a successful
 * reply runs a city-limited POI search; the results fill dingzhi_list, which InsBaseAdp_list
 * shows, and tapping a row moves the camera and re-places the markers. Each time the info window
 * is drawn, render() disables confirmation for one second through the shared duibi flag, a
 * background thread and the handler. The confirm button checks that the snippet lies in the region
 * chosen by Home.fenbie, saves it through one of four savers chosen by the intent's "key" extra,
 * and closes the activity.
 */
package com.hk.meltavo.car.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.car.activity.fastcar.Shenzhen_to;
import com.hk.meltavo.car.activity.truck.AMapUtil;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiam;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamd;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiamr;
import com.hk.meltavo.car.stroage.youkedzhanghaohemiams;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself receives input-tips, location, geocode, POI-search, click and text-change
 * callbacks, and it is the Runnable for the confirm delay. The map draws info windows through the
 * infoWindowAdapter field that setUpMap registers, not through this class's own
 * getInfoWindow/getInfoContents.
 */
public class Gaodeditu_sosou extends Activity implements Inputtips.InputtipsListener, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener,
        AMap.InfoWindowAdapter, View.OnClickListener, TextWatcher, Runnable {

    LinearLayout fanhui;

    MapView mMapView = null;
    AMap aMap;
    TextView qureng_weiz;
    /**
     * address_text gets the formatted reverse-geocode address. dingweidian_text is overwritten on
     * a row tap, on a geocode result and by every getView call.
     */
    String address_text, dingweidian_text;//地址
    /**
     * This is the titled marker that shows the info window. Both camera callbacks do nothing while
     * it is null, that is, until the first location fix or search result places it.
     */
    private Marker locationMarker;
    /**
     * The coordinate most recently used to place locationMarker: a location fix, a tapped row or a
     * geocode result.
     */
    private LatLng locationLatLng;
    /**
     * Points to the snippet TextView of the info window inflated most recently; render() reassigns
     * it, and message 0x112 writes into it.
     */
    TextView snippetUi;
    /**
     * Set by activate() and cleared by deactivate(). onLocationChanged does nothing while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * latitude and longitude hold the camera centre as strings, written only by
     * onCameraChangeFinish. They are what the confirm paths save, as opposed to the
     * Latitude/Longitude doubles that come from a search.
     */
    String longitude;
    String latitude;

    private GeocodeSearch geocodeSearch;
    /**
     * The second, draggable marker added by info() and addMarker(). A new search or a new location
     * fix removes it first.
     */
    Marker marker;
    AMap saMap;
    /*搜素弹框地址列表*/
    ListView search_list;
    /**
     * Created on the first 0x111 message and replaced by each later one, so it stays null until
     * results have been shown once.
     */
    InsBaseAdp_list ab;
    /**
     * Each row stores the POI title in linkurl, its snippet in addtime, latitude in avatar and
     * longitude in dingzhiid, the last two as decimal strings.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();

    /**
     * Created during field initialisation on the main thread, so its messages run there. 0x111
     * binds a fresh adapter to the current list, and 0x112 ends the one-second confirm delay
     * started by render().
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                ab = new InsBaseAdp_list();
                search_list.setAdapter(ab);
            }
            if (msg.what == 0x112) {
                duibi = "1";
                snippetUi.setText(snippet);
                qureng_weiz.setBackgroundColor(ContextCompat.getColor(Gaodeditu_sosou.this, R.color.lanshe));
            }
        }
    };
    /**
     * Taken from the intent's "key" extra. "1" to "4" pick which saver and which Shenzhen_to field
     * the confirmed address goes to.
     */
    String value;
    //定义全局变量
    String Prompt = "";//提示
    /**
     * pickupSaver, dropoffSaver, thirdSaver and fourthSaver are picked by value "1" to "4". Each
     * takes diyic(address, latitude, longitude, name).
     */
    youkedzhanghaohemiam pickupSaver = new youkedzhanghaohemiam(this);
    youkedzhanghaohemiams dropoffSaver = new youkedzhanghaohemiams(this);
    youkedzhanghaohemiamd thirdSaver = new youkedzhanghaohemiamd(this);
    youkedzhanghaohemiamr fourthSaver = new youkedzhanghaohemiamr(this);
    //输入提示
    private AutoCompleteTextView searchText;// 输入搜索关键字
    private EditText editCity;// 输入查询区域
                /*接收搜索框的值“”*/
    String newText;
    /*点击搜索框用过的变量*/
    EditText input_edittext;
    /*POI*/
    /*------------POI******************/
    private PoiResult poiResult; // poi返回的结果
    /**
     * onPoiSearched compares each result's query with this field, so a result from a query that a
     * newer doSearchQuery replaced is ignored.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String keyWord = "";// 要输入的poi搜索关键字
    private ProgressDialog progDialog = null;// 搜索时进度条
    /*----------POI--end---------*/
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Set from a tapped row or from a geocode result. info() and addMarker() place the draggable
     * marker from these fields, not from their arguments.
     */
    private double Latitude, Longitude;//纬度  经度

    @Override
    public void run() {
        // Runs on a background thread started from render(). render() sets duibi to "2" before
        // starting it, so further render() calls during the wait do not start more threads. After 1000 ms the main-thread
        // handler restores duibi to "1" and shows the text.
        try {
            duibi = "2";
            //等待的毫秒数
            Thread.sleep(1000);
            handler.sendEmptyMessage(0x112);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //定位源：激活时启动定位，停用时销毁定位客户端
    LocationSource locationSource = new LocationSource() {
        // Stops and destroys the location client and clears it, so the next activate() builds a
        // new client.
        @Override
        public void deactivate() {
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
        }

        @Override
        public void activate(OnLocationChangedListener listener) {
            mListener = listener;
            // The client is built only once per activation. A repeated activate() just swaps in
            // the new listener, and the running client keeps reporting to this activity.
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(Gaodeditu_sosou.this);
                mLocationOption = new AMapLocationClientOption();
                mlocationClient.setLocationListener(Gaodeditu_sosou.this);
                // High-accuracy mode with the option's other settings left at their defaults.
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }
        }
    };

    /**
     * 地图移动监听事件
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        // Runs when a camera move ends. It stores the new centre, then looks up its address off
        // the main thread, because getFromLocation blocks.
        public void onCameraChangeFinish(CameraPosition position) {
            if (locationMarker == null) {
                return;
            }
            LatLng latLng = position.target;//移动后中心点的坐标
            latitude = latLng.latitude + "";
            longitude = latLng.longitude + "";
            //开启线程，逆地址查询，获取到的地名信息
            new Thread(new Runnable() {
                //属于工作线程，处理完毕后发送到主线程
                /**
                 * When an object implementing interface <code>Runnable</code> is used
                 * to create a thread, starting the thread causes the object's
                 * <code>run</code> method to be called in that separately executing
                 * thread.
                 * <p/>
                 * The general contract of the method <code>run</code> is that it may
                 * take any action whatsoever.
                 *
                 * @see Thread#run()
                 */
                @Override
                public void run() {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(Gaodeditu_sosou.this);
                    // The query searches within 1000 metres of the centre and treats the point as
                    // AMap coordinates.
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000.0f, GeocodeSearch.AMAP);
                    RegeocodeAddress address = null;
                    try {
                        address = geocodeSearch.getFromLocation(query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    // If the lookup throws or returns nothing, the snippet keeps its previous text
                    // and no info window is re-shown.
                    if (address == null) {
                        return;
                    }
                    StringBuffer stringBuffer = new StringBuffer();
                    String area = address.getProvince();
                    String loc = address.getCity();
                    String subLoc = address.getDistrict();
                    String ts = address.getTownship();
                    // address_text changes only when the reply holds at least one POI whose text
                    // is not empty.
                    if (address.getPois().size() > 0) {
                        if (address.getPois().get(0).toString().length() > 0) {
                            Log.i("info_地方", address.getFormatAddress() + "");
                            address_text = address.getFormatAddress() + "";
                        }
                    }
                    String thf = null;
                    List<RegeocodeRoad> regeocodeRoads = address.getRoads();
                    if (regeocodeRoads != null && regeocodeRoads.size() > 0) {
                        RegeocodeRoad thfb = regeocodeRoads.get(0);
                        if (thfb != null) {
                            thf = thfb.getName();
                        }
                    }
                    String subthf = null;
                    StreetNumber streetNumber = address.getStreetNumber();
                    if (streetNumber != null) {
                        subthf = streetNumber.getNumber();
                    }
                    String fn = address.getBuilding();

                    // The address is assembled as province, city, district, township, first road
                    // and street number, skipping null parts. When city equals province it is not
                    // repeated: province "A", city "A", district "B" gives "AB".
                    if (area != null) {
                        stringBuffer.append(area);
                    }
                    if (loc != null && !area.equals(loc)) {
                        stringBuffer.append(loc);
                    }
                    if (subLoc != null) {

                        stringBuffer.append(subLoc);
                    }

                    if (ts != null) {
                        stringBuffer.append(ts);
                    }
                    if (thf != null) {

                        stringBuffer.append(thf);
                    }
                    if (subthf != null) {

                        stringBuffer.append(subthf);
                    }
                    // The building name, with a "附近" suffix, is added only when there is neither a
                    // road nor a street number and the building differs from the district.
                    if (thf == null && subthf == null && fn != null && !subLoc.equals(fn)) {

                        stringBuffer.append(fn + "附近");
                    }


                    // The snippet is set from the worker thread, but showInfoWindow is posted to
                    // the main thread. Showing the window calls getInfoContents, so render() picks
                    // up the new snippet.
                    locationMarker.setSnippet(stringBuffer.toString());
                    //更新UI
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            locationMarker.showInfoWindow();
                        }
                    });

                }
            }).start();

        }

        // Keeps locationMarker at the camera target during the drag, so it stays centred until
        // onCameraChangeFinish looks up the address.
        public void onCameraChange(CameraPosition position) {
            if (locationMarker == null) {
                return;
            }
            LatLng latLng = position.target;
            locationMarker.setPosition(latLng);
        }


    };
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        // Returning null from getInfoWindow makes the map keep its default window frame and fill
        // it from getInfoContents.
        public View getInfoWindow(Marker marker) {
            return null;
        }

        public View getInfoContents(Marker marker) {
            // Inflates a new view each time the window is shown; render() fills it and records it
            // as snippetUi.
            View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
            render(marker, infoContent);
            return infoContent;
        }

    };
    MarkerOptions markerOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gaodeditu_sosou);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        fanhui = (LinearLayout) findViewById(R.id.fanhui);
        qureng_weiz = (TextView) findViewById(R.id.qureng_weiz);
        fanhui.setOnClickListener(new MyClickListener());
        qureng_weiz.setOnClickListener(new MyClickListener());
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate before setUpMap() calls getMap() on it.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        Intent intent = getIntent();
        if (intent != null) {
            value = intent.getStringExtra("key");
            Prompt = intent.getStringExtra("tisi");
        }
        // Prompt is compared in three separate ifs; any value other than "1" to "3" leaves the
        // button text unchanged.
        if (Prompt.equals("1")) {
            qureng_weiz.setText("添加当前上车位置");
        }
        if (Prompt.equals("2")) {
            qureng_weiz.setText("添加当前中途点位置");
        }
        if (Prompt.equals("3")) {
            qureng_weiz.setText("添加当前下车位置");
        }
        search_list = (ListView) findViewById(R.id.search_list);
        input_edittext = (EditText) findViewById(R.id.input_edittext);
        // setUpMap_S() assigns editCity, so it has to run before the Home.fenbie checks below
        // write the city. Fenbie "3" clears the city field.
        setUpMap();
        setUpMap_S();
        if (Home.fenbie.equals("1")) {
            editCity.setText("香港");
        }
        if (Home.fenbie.equals("2")) {
            editCity.setText("深圳");
        }
        if (Home.fenbie.equals("3")) {
            editCity.setText(null);
        }

        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Rows store coordinates as strings, so they are parsed back to doubles before
                // use.
                Latitude = Double.parseDouble(dingzhi_list.get(arg2).getAvatar());
                Longitude = Double.parseDouble(dingzhi_list.get(arg2).getDingzhiid());
                //调用主界面传值
                Shenzhen_to.Latitude = Latitude;
                Shenzhen_to.Longitude = Longitude;
                // Also starts an asynchronous geocode of the row title. Its callback,
                // onGeocodeSearched, later re-centres the map and re-places the markers from the
                // geocoded point.
                getLatLag(dingzhi_list.get(arg2).getLinkurl());
                locationLatLng = new LatLng(Latitude, Longitude);
                info();
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                // The marker snippet is set to the row title, so the info window and render()
                // start from that text until the camera listener replaces it.
                addMarker(locationLatLng, dingzhi_list.get(arg2).getLinkurl());
                dingweidian_text = dingzhi_list.get(arg2).getLinkurl();
                search_list.setVisibility(View.GONE);
                dingzhi_list.clear();
                //去除软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(arg1.getWindowToken(), 0);

            }
        });

    }

    /**
     * 点击后弹出，是否添加该地址
     */
    private void WXLogDialog() {
        // Builds a confirm dialog whose question text depends on Prompt. Its accept button runs
        // the same region check and saver choice as the confirm button, but stores the unstripped
        // snippet and passes name_text as the fourth argument.
        View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        TextView dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        if (Prompt.equals("1")) {
            dialog_xians_jiage.setText("添加当前上车位置?");
        }
        if (Prompt.equals("2")) {
            dialog_xians_jiage.setText("添加当前中途点位置?");
        }
        if (Prompt.equals("3")) {
            dialog_xians_jiage.setText("添加当前下车位置?");
        }

        customDialog.findViewById(R.id.quxiao);
        final Dialog dialog = new AlertDialog.Builder(this).create();//创建对话框
        // The custom layout is set on the dialog window after show(), because the window's own
        // content is installed during show().
        dialog.show();//显示对话框
        dialog.getWindow().setContentView(customDialog);//在构建好的对话框中设置布局
        dialog.setCanceledOnTouchOutside(false);//不能取消
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.i("info", "纬度" + latitude + "精度" + longitude);
                // Fenbie "1" requires the snippet to contain the Hong Kong name; any other fenbie
                // requires the Guangdong-Shenzhen prefix text.
                if (Home.fenbie.equals("1")) {
                    if (snippet.contains("香港")) {
                        // Values "1" and "2" are exclusive. "3" and "4" are checked with separate
                        // ifs; any other value saves nothing, but the activity still finishes.
                        if (value.equals("1")) {
                            Shenzhen_to.chufdizhi = snippet;
                            pickupSaver.diyic(snippet, latitude, longitude, name_text);
                        } else if (value.equals("2")) {
                            Shenzhen_to.dizhi = snippet;
                            dropoffSaver.diyic(snippet, latitude, longitude, name_text);
                        }
                        if (value.equals("3")) {
                            thirdSaver.diyic(snippet, latitude, longitude, name_text);
                        }
                        if (value.equals("4")) {
                            fourthSaver.diyic(snippet, latitude, longitude, name_text);
                        }
                        finish();
                    } else {
                        Toast.makeText(Gaodeditu_sosou.this, "请选择香港地区", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (snippet.contains("广东省深圳市")) {
                        if (value.equals("1")) {
                            Shenzhen_to.chufdizhi = snippet;
                            pickupSaver.diyic(snippet, latitude, longitude, name_text);
                        } else if (value.equals("2")) {
                            Shenzhen_to.dizhi = snippet;
                            dropoffSaver.diyic(snippet, latitude, longitude, name_text);
                        }
                        if (value.equals("3")) {
                            thirdSaver.diyic(snippet, latitude, longitude, name_text);
                        }
                        if (value.equals("4")) {
                            fourthSaver.diyic(snippet, latitude, longitude, name_text);
                        }
                        finish();
                    } else {
                        Toast.makeText(Gaodeditu_sosou.this, "请选择深圳地区", Toast.LENGTH_SHORT).show();
                    }
                }
                dialog.dismiss();
            }
        });
        /**
         * 取消
         */
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置页面监听
     */
    private void setUpMap_S() {

        // The search button is a TextView labelled with the region name and is wired to onClick
        // below. Fenbie "3" leaves it blank.
        TextView searButton = (TextView) findViewById(R.id.searchButton);
        if (Home.fenbie.equals("1")) {
            searButton.setText("香港");
        }
        if (Home.fenbie.equals("2")) {
            searButton.setText("深圳");
        }
        if (Home.fenbie.equals("3")) {
            searButton.setText(null);
        }
        searButton.setOnClickListener(this);// 搜索
        Button nextButton = (Button) findViewById(R.id.nextButton);// 点击搜索下一页
        nextButton.setOnClickListener(this);
        searchText = (AutoCompleteTextView) findViewById(R.id.keyWord);
        // Registers the activity as the text watcher, so each edit reaches onTextChanged and may
        // start a tips request.
        searchText.addTextChangedListener(this);
        editCity = (EditText) findViewById(R.id.city);
    }

    /**
     * 点击搜索按钮开始搜索
     */
    public void searchButton() {
        // Removes the draggable marker and empties the result list before searching, so results
        // from an earlier search never mix with the new ones.
        if (marker != null) {
            marker.remove();
        }
        dingzhi_list.clear();
        search_list.setVisibility(View.VISIBLE);
        // Reads the keyword from the search field through AMapUtil.checkEditText. An empty keyword
        // shows a prompt instead of searching.
        keyWord = AMapUtil.checkEditText(searchText);
        if ("".equals(keyWord)) {
            if (dingzhi_list.size() >= 1) {
                ab.notifyDataSetChanged();
                dingzhi_list.clear();
            }
            ToastUtil.show(this, "请输入搜索关键字");
        } else {
            doSearchQuery();
        }

    }

    /**
     * 点击下一页poi搜索
     */
    public void nextButton() {
        // Needs an earlier search with a result. For example, with pageCount 3 the page moves 0 to
        // 1 to 2; at page 2, 3 - 1 > 2 is false, so a toast is shown.
        if (query != null && poiSearch != null && poiResult != null) {
            if (poiResult.getPageCount() - 1 > currentPage) {
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                // The next page comes back through onPoiSearched, which appends its rows to
                // dingzhi_list without clearing, so pages pile up until the next search.
                poiSearch.searchPOIAsyn();
            } else {
                ToastUtil.show(this,
                        "没有");
            }
        }
    }

    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        // A single ProgressDialog is reused; its message is rebuilt from the current keyWord each
        // time it is shown.
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索:\n" + keyWord);
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Each new search starts at page 0, asks for at most 30 items per page and is limited to
        // the city in editCity.
        currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", editCity.getText().toString());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        // Results return asynchronously to onPoiSearched on this activity.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        // Fills a layout with the marker's title and snippet; the button's click listener has an
        // empty body.
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri,
                null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());
        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());

        ImageButton button = (ImageButton) view.findViewById(R.id.start_amap_app);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    /**
     * 显示选择城市
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Adds one line per suggested city, with its name, city code and ad code, into a single
        // toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(this, infomation);

    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * 输入提示的回调
     * 判断输入框是否有值，有的话就执行搜索工作
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        newText = s.toString().trim();
        // Any previous suggestions are cleared before each keystroke's query. The adapter is
        // notified after the clear, so the list view stays in step with it.
        if (dingzhi_list.size() >= 1) {
            dingzhi_list.clear();
            ab.notifyDataSetChanged();
        }
        // At least two characters after trimming are needed: "a" sends nothing, while "ab" sends a
        // tips request for the current city.
        if (newText.length() >= 2 && !AMapUtil.IsEmptyOrNullString(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, editCity.getText().toString());
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            // The city limit is set on the query after the Inputtips object is built but before
            // the request is sent.
            inputquery.setCityLimit(true);
            inputTips.requestInputtipsAsyn();
        }
    }



    /**
     * POI信息查询回调方法
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Non-success codes are dropped with no message or list change.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = poiResult.getPois();
                    // A result whose toString() is empty is ignored.
                    if (poiResult.toString().equals("")) {

                    } else {
                        List<SuggestionCity> suggestionCities = poiResult
                                .getSearchSuggestionCitys();
                        if (poiItems != null && poiItems.size() > 0) {
                            Log.i("成功", poiItems.toString() + "");
                            // Each POI becomes one row: title, snippet, and latitude and longitude
                            // turned into strings.
                            for (int is = 0; is < poiItems.size(); is++) {
                                dingzhi dingzh = new dingzhi();
                                dingzh.setLinkurl(poiItems.get(is).getTitle());
                                dingzh.setAddtime(poiItems.get(is).getSnippet());
                                dingzh.setAvatar(poiItems.get(is).getLatLonPoint().getLatitude() + "");
                                dingzh.setDingzhiid(poiItems.get(is).getLatLonPoint().getLongitude() + "");
                                dingzhi_list.add(dingzh);
                            }
                            if (newText.length() >= 2) {
                                // The adapter is rebuilt on the main thread through message 0x111,
                                // and only while the last typed text is at least two characters
                                // long.
                                handler.sendEmptyMessage(0x111);
                            }
                        } else if (suggestionCities != null
                                && suggestionCities.size() > 0) {
                            // With no POIs but suggested cities, those cities are shown in a toast
                            // instead of a list.
                            showSuggestCity(suggestionCities);
                        } else {
                            // ab is still null if no results have ever been shown, so it is
                            // only notified when it exists.
                            if (ab != null) {
                                ab.notifyDataSetChanged();
                            }
                            if (dingzhi_list.size() >= 1) {
                                dingzhi_list.clear();
                            }
                            ToastUtil.show(this,
                                    "对不起，没有搜索到相关数据！");
                        }
                    }
                }
            } else {
                // Runs when the result or its query is null.
                ab.notifyDataSetChanged();
                if (dingzhi_list.size() >= 1) {
                    dingzhi_list.clear();
                }
                ToastUtil.show(this,
                        "对不起，没有搜索到相关数据！");
            }
        }
    }

    //poi返回的结果
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches the search and next-page buttons. Clicks from other views, such as those set
        // up with MyClickListener, go through their own listeners.
        switch (v.getId()) {

            case R.id.searchButton:
                searchButton();
                break;
            case R.id.nextButton:
                nextButton();
                break;
            default:
                break;
        }

    }

    /**
     * 输入提示结果的回调
     *
     * @param tipList
     * @param rCode
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // The tips in tipList are not read. On success this runs the full POI search, which takes
        // its keyword from searchText.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            searchButton();
        }

    }

    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        // The location source, camera listener and info-window adapter all go to the same AMap
        // instance, which info() and addMarker() later fetch again as saMap.
        aMap = mMapView.getMap();
        aMap.setLocationSource(locationSource);// 设置定位监听
        aMap.setOnCameraChangeListener(cameraChangeListener);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19f));//设置缩放级别

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_marker));//设置定位蓝点的图标
        myLocationStyle.strokeColor(Color.BLUE);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1f);// 设置圆形的边框粗细
        aMap.showIndoorMap(true);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Turning on the location layer only after the map has loaded is what makes the
                // map call locationSource.activate() and start the location client.
                aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                aMap.moveCamera(CameraUpdateFactory.zoomTo(19f));//设置缩放级别
            }
        });
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every location fix replaces the previous markers with new ones, and the
        // marker's snippet starts as the location "desc" extra. The camera listener then replaces
        // it with the reverse-geocoded address.
        if (mListener != null && aMapLocation != null) {
            // Passes the fix to the map first so its location dot moves, then rebuilds the
            // markers.
            mListener.onLocationChanged(aMapLocation);
            //初始化接收数据变量    纬度   经度
            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();
            locationLatLng = new LatLng(geoLat, geoLng);
            String desc = "";
            Bundle locBundle = aMapLocation.getExtras();
            if (locBundle != null) {
                desc = locBundle.getString("desc");
            }
            if (markerOptions != null) {
                // notify() needs the object's monitor, hence the synchronized block on
                // markerOptions.
                synchronized (markerOptions) {
                    markerOptions.notify();
                }
            }
            if (locationMarker != null) {
                locationMarker.remove();
            }
            if (marker != null) {
                marker.remove();
            }
            // addMarker also places the draggable marker from Latitude/Longitude, not from the
            // fix.
            addMarker(locationLatLng, desc);
            // Showing the window triggers render(), which starts the one-second confirm delay when
            // duibi is "1".
            locationMarker.showInfoWindow();

        }
    }

    //根据输入框抓取经纬度
    private void getLatLag(String data) {
        // Forward-geocodes the text with no city limit. The answer arrives asynchronously in
        // onGeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(data.trim(), null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocodeSearch.getFromLocationNameAsyn(query);// 异步地理编码请求

    }

    /**
     * 获取街道地址
     *
     * @param regeocodeResult
     * @param i
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }


    /**
     * 地理编码回调
     *
     * @param geocodeResult
     * @param i
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used.
                GeocodeAddress addressCode = geocodeResult.getGeocodeAddressList().get(0);
                Latitude = addressCode.getLatLonPoint().getLatitude();//返回纬度
                Longitude = addressCode.getLatLonPoint().getLongitude();//返回经度
                // The snippet for the new marker comes from input_edittext, not from the tapped
                // row or the search field.
                String city = input_edittext.getText().toString();
                locationLatLng = new LatLng(Latitude, Longitude);
                info();
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                addMarker(locationLatLng, city);
                dingweidian_text = city;
                search_list.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 获取到经度和纬度
     * 点击后显示
     */
    public void info() {
        //初始化 地理编码定位拿的位置  经度和纬度
        aMap.moveCamera(CameraUpdateFactory.zoomTo(19f));//设置缩放级别
        // Adds a draggable marker at Latitude/Longitude, places it at the map view's centre pixel
        // and moves the camera there at zoom 19.
        saMap = mMapView.getMap();
        marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Latitude, Longitude)).draggable(true));
        marker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
        saMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Latitude, Longitude)));
    }

    /**
     * Reads dingzhi_list directly on every call, so the list must only change on the main thread,
     * followed by notifyDataSetChanged or a new adapter.
     */
    class InsBaseAdp_list extends BaseAdapter {

        @Override
        public int getCount() {
            return dingzhi_list.size();
        }

        @Override
        public Object getItem(int position) {
            return dingzhi_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parang) {
            ViewHolder viewHolder;

            // Inflates a row only when no recycled view is available; a recycled row reuses the
            // views stored in its ViewHolder tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.gaodeditu_sosou_ad, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.search_item_title);
                viewHolder.tit = (TextView) convertView.findViewById(R.id.search_item_text);
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (ViewHolder) convertView.getTag();

            }
            viewHolder.title.setText(dingzhi_list.get(position).getLinkurl());
            viewHolder.tit.setText(dingzhi_list.get(position).getAddtime());

            dingzhi_list.get(position).getLinkurl();
            // Each bound row overwrites dingweidian_text with that row's snippet, so it ends up
            // holding the last row drawn.
            dingweidian_text = dingzhi_list.get(position).getAddtime();
            return convertView;
        }

        class ViewHolder {
            public TextView title;
            public TextView tit;
        }
    }

    /**
     * Builds locationMarker from latLng, with a Prompt-based title and desc as its snippet, then
     * adds the draggable marker from the Latitude/Longitude fields.
     */
    private void addMarker(LatLng latLng, String desc) {
        //初始化
        markerOptions = new MarkerOptions();
        //设置覆盖物位置
        markerOptions.position(latLng);
        if (Prompt.equals("1")) {
            markerOptions.title("[上车位置]");
        }
        if (Prompt.equals("2")) {
            markerOptions.title("[中途点位置]");
        }
        if (Prompt.equals("3")) {
            markerOptions.title("[下车位置]");
        }
        markerOptions.snippet(desc);
        //设置覆盖物图标
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        locationMarker = aMap.addMarker(markerOptions);
        saMap = mMapView.getMap();
        marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Latitude, Longitude)).draggable(true));
        marker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is told about each lifecycle step the activity goes through, so the map
        // pauses, resumes, saves its state and is torn down with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * "1" means confirmation is allowed and no delay thread is pending; "2" means a delay thread
     * started by render() is still waiting.
     */
    String duibi = "1";
    /**
     * snippet is the text of the last marker rendered and is what the confirm paths check and
     * save. name_text is the snippet captured when the delay thread was started.
     */
    String snippet;
    String name_text;

    /**
     * Example: a fix shows text S1; duibi goes "1" to "2" and a thread starts. If the camera stops
     * and the window is redrawn with S2 within that second, no new thread starts, but the button
     * turns grey again. When 0x112 arrives, S2 goes into the newest snippetUi and the button is
     * re-enabled, while name_text stays S1.
     */
    public void render(Marker marker, View view) {
        Log.i("duibi", duibi);
        snippetUi = ((TextView) view.findViewById(R.id.snippet));
        snippetUi.setText("搜寻中...");
        // The button turns grey while the address is pending; message 0x112 sets it back to the
        // other color.
        qureng_weiz.setBackgroundColor(ContextCompat.getColor(this, R.color.huishe));
        //获取标题内容
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
        //获取具体的位置内容
        snippet = marker.getSnippet();

        if (snippet != null) {
            if (duibi.equals("1")) {
                name_text = snippet;
                duibi = "2";
                new Thread(Gaodeditu_sosou.this).start();
            }
        } else {
            snippetUi.setText("");
        }
    }

    /**
     * 响应返回键，返回到选择界面
     */
    class MyClickListener implements View.OnClickListener {
        Intent intent = new Intent();

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.fanhui:
                    finish();
                    break;
                case R.id.qureng_weiz:
                    // Ignored during the one-second delay or while the snippet is empty, so only a
                    // finished address can be saved.
                    if (duibi.equals("1") && snippet != null && !snippet.equals("")) {
                        if (Home.fenbie.equals("1")) {
                            if (snippet.contains("香港")) {
                                if (value.equals("1")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^香港特别行政区", "");
                                    // Removes every space, then the region prefix when the
                                    // snippet starts with it, so the stored pickup, drop-off or
                                    // stop text starts after the region.
                                    Shenzhen_to.chufdizhi = snsnippet;
                                    // Unlike the dialog path, the stripped address is passed as
                                    // both the address and the name.
                                    pickupSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                } else if (value.equals("2")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^香港特别行政区", "");
                                    Shenzhen_to.dizhi = snsnippet;
                                    dropoffSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                }
                                if (value.equals("3")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^香港特别行政区", "");
                                    thirdSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                }
                                if (value.equals("4")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^香港特别行政区", "");
                                    fourthSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                }
                                // Runs for any value once the region check passes, even when no
                                // saver matched.
                                finish();
                            } else {
                                Toast.makeText(Gaodeditu_sosou.this, "请选择香港地区", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (snippet.contains("广东省深圳市")) {
                                if (value.equals("1")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^广东省深圳市", "");
                                    // The Shenzhen branch drops the "广东省深圳市" prefix in the
                                    // same way.
                                    Shenzhen_to.chufdizhi = snsnippet;
                                    pickupSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                } else if (value.equals("2")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^广东省深圳市", "");
                                    Shenzhen_to.dizhi = snsnippet;
                                    dropoffSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                }
                                if (value.equals("3")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^广东省深圳市", "");
                                    thirdSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                }
                                if (value.equals("4")) {
                                    String snsnippet = snippet.replace(" ", "").replaceFirst("^广东省深圳市", "");
                                    fourthSaver.diyic(snsnippet, latitude, longitude, snsnippet);
                                }
                                finish();
                            } else {
                                Toast.makeText(Gaodeditu_sosou.this, "请选择深圳地区", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
