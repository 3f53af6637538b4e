/*
 * Shows a map screen where the user picks a nearby place and hands its name back through the
 * static CooHomeStayActivity.traffic field on confirm. In one mode the places are metro or railway
 * stations; in the other they are a city centre, an airport, a scenic spot or a border crossing. A
 * location marker follows the camera centre. Each time the camera settles, its point is copied to
 * CooHomeStayActivity.locationLatLng_text, a worker thread reverse-geocodes it, and a message sent
 * 1.5 s later decides whether to rerun the POI search. searchButton runs a 1000 m keyword search
 * around the marker, and onPoiSearched fills dingzhi_list, which addMarkersToMap draws as icons
 * titled by list index so that onMarkerClick can look them up; typed text fetches input tips into
 * dingzhi_list_sosuo for a suggestion list whose items move the camera there.
 */
package com.hk.meltavo.cooperate.homestay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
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
import com.hk.meltavo.car.activity.truck.AMapUtil;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.ToastUtil;
import com.hk.meltavo.view.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/*
*
* 周边公交站点
* */
public class TrafficAddress extends Activity implements Inputtips.InputtipsListener,
        AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapLoadedListener,
        PoiSearch.OnPoiSearchListener,
        AMap.InfoWindowAdapter,
        TextWatcher,
        Runnable,
        AMap.OnMarkerClickListener {
    /**
     * Starts as "深圳" and is overwritten with the city from each reverse geocode; POI search, input
     * tips and geocoding all limit their results to this value.
     */
    String district ="深圳";
    MapView mMapView= null;
    AMap aMap;
    AMap saMap;
    String dingweidian_text;
    /**
     * Keyword used by the next searchButton call; onCreate and each tab method set it to a
     * non-empty word.
     */
    String searchText_diaji;
    TextView huochezhan_text,shizhongxing_text,feiji_text,jidian_text,koan_text;
    String address_text;
    CustomProgressDialog mCustomProgressDialog;
    InsBaseAdp_list searchAdapter;
    TextView snippetUi,name,text,name_particular;
    LinearLayout data,dite_text;
    RelativeLayout shangquan,gongjiao;
    String name_text,snippet;
    /**
     * Icon code read by addMarkersToMap when results arrive: "1" metro, "2" railway, "3" city
     * centre, "4" airport, "5" scenic spot, "6" border crossing; any other value draws nothing.
     */
    String tubiao;
    TextView quereng,qureng_weiz,quxiao;
    /**
     * Name of the last result marker clicked; it stays null until a result is clicked, and
     * confirming copies whatever it holds.
     */
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_address);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Clears results from an earlier visit: traffic is set again only on confirm, and
        // locationLatLng_text each time the camera settles.
        CooHomeStayActivity.traffic="";
        CooHomeStayActivity.locationLatLng_text=null;
        shangquan=(RelativeLayout)findViewById(R.id.shangquan);
        gongjiao=(RelativeLayout)findViewById(R.id.gongjiao);
        shizhongxing_text=(TextView)findViewById(R.id.shizhongxing_text);//市中心
        feiji_text=(TextView)findViewById(R.id.feiji_text);//飞机
        jidian_text=(TextView)findViewById(R.id.jidian_text);//景点
        koan_text=(TextView)findViewById(R.id.koan_text);//岸口
        quereng=(TextView)findViewById(R.id.quereng);
        quxiao=(TextView)findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the detail panel; address keeps the value from the last marker
                // click.
                data.setVisibility(View.GONE);
            }
        });
        //确认
        quereng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The choice goes back through a static field, so the calling screen must read
                // CooHomeStayActivity.traffic after this activity finishes.
                CooHomeStayActivity.traffic=address;
                finish();
            }
        });
        huochezhan_text=(TextView)findViewById(R.id.huochezhan_text);
        name=(TextView)findViewById(R.id.name);
        text=(TextView)findViewById(R.id.text);
        name_particular=(TextView)findViewById(R.id.name_particular);
        dite_text=(LinearLayout)findViewById(R.id.dite_text);
        data=(LinearLayout)findViewById(R.id.data);
        fanhui=(LinearLayout)findViewById(R.id.fanhui);
        qureng_weiz=(TextView)findViewById(R.id.qureng_weiz);
       // panduan "2" selects the business-area tab set with the city-centre keyword and icon "3";
       // any other value selects the transit set with metro and icon "1". No search starts here,
       // because searchButton waits for locationMarker, which the first location fix creates.
       if (CooHomeStayActivity.panduan.equals("2")){
           shangquan.setVisibility(View.VISIBLE);
           gongjiao.setVisibility(View.GONE);
           searchText_diaji="市中心";
           tubiao="3";
           shizhongxing_text.setVisibility(View.VISIBLE);
       }else {
           shangquan.setVisibility(View.GONE);
           gongjiao.setVisibility(View.VISIBLE);
           text.setVisibility(View.VISIBLE);
           tubiao="1";
           searchText_diaji="地铁";
       }
        fanhui.setOnClickListener(new MyClickListener());
        mMapView=(MapView)findViewById(R.id.map);
        // The AMap MapView must receive onCreate with the saved state before getMap is called in
        // setUpMap; the lifecycle overrides at the end forward the remaining callbacks.
        mMapView.onCreate(savedInstanceState);
        search_list=(ListView)findViewById(R.id.search_list);
        input_edittext =(EditText)findViewById(R.id.input_edittext);
        // setUpMap_S must run before the next line, since it is what assigns editCity.
        setUpMap();
        setUpMap_S();
        editCity.setText(null);
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Avatar holds the latitude and dingzhiid the longitude, both as decimal strings,
               // as onGetInputtips stores them.
               Latitude = Double.parseDouble(dingzhi_list_sosuo.get(position).getAvatar());
                Longitude = Double.parseDouble(dingzhi_list_sosuo.get(position).getDingzhiid());
                // Runs asynchronously; when it answers, onGeocodeSearched moves the camera again
                // and replaces the marker with one at the geocoded point for the same name.
                getLatLag(dingzhi_list_sosuo.get(position).getLinkurl());
                locationLatLng=new LatLng(Latitude,Longitude);
                // Moving the camera fires cameraChangeListener, which keeps the location marker at
                // the centre and runs the settle logic for the new point.
                info();
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                addMarker(locationLatLng, dingzhi_list_sosuo.get(position).getLinkurl());
                dingweidian_text= dingzhi_list_sosuo.get(position).getLinkurl();
                search_list.setVisibility(View.GONE);
                // Cleared after the list is hidden, so the next keystroke begins with an empty
                // suggestion set.
                dingzhi_list_sosuo.clear();
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // 得到InputMethodManager的实例
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
            }
        });
    }
    private void addMarkersToMap() {
        // Draws one marker per dingzhi_list entry, choosing the icon from tubiao; each block
        // differs only in the drawable.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        Log.i("字段长度",""+dingzhi_list.size());
            if (tubiao.equals("1")){
                for (int a=0;a<dingzhi_list.size();a++){
                saMap=mMapView.getMap();
                // The title is the list index as text, for example "0", "1", "2", which
                // onMarkerClick parses back to find the entry; latitude comes from getAvatar and
                // longitude from getDingzhiid.
                marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(dingzhi_list.get(a).getAvatar()), Double.valueOf(dingzhi_list.get(a).getDingzhiid()))).title("" + a)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ditietwo))
                        .draggable(true));
                // Nothing clears marker_list, so each later removal loop also goes over markers
                // from earlier searches.
                marker_list.add(marker);
        }}
        if (tubiao.equals("2")){
            for (int a=0;a<dingzhi_list.size();a++){
                saMap=mMapView.getMap();
                marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(dingzhi_list.get(a).getAvatar()), Double.valueOf(dingzhi_list.get(a).getDingzhiid()))).title("" + a)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.huochezhantwo))
                        .draggable(true));
                marker_list.add(marker);

            }
        }
        if(tubiao.equals("3")){
            for (int a=0;a<dingzhi_list.size();a++){
                saMap=mMapView.getMap();
                marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(dingzhi_list.get(a).getAvatar()), Double.valueOf(dingzhi_list.get(a).getDingzhiid()))).title("" + a)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.shizhongxintwo))
                        .draggable(true));
                marker_list.add(marker);
            }
        }
        if (tubiao.equals("4")){
            for (int a=0;a<dingzhi_list.size();a++){
                saMap=mMapView.getMap();
                marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(dingzhi_list.get(a).getAvatar()), Double.valueOf(dingzhi_list.get(a).getDingzhiid()))).title("" + a)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.jichangtwo))
                        .draggable(true));
                marker_list.add(marker);
            }
        }
        if (tubiao.equals("5")){
            for (int a=0;a<dingzhi_list.size();a++){
                saMap=mMapView.getMap();
                marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(dingzhi_list.get(a).getAvatar()), Double.valueOf(dingzhi_list.get(a).getDingzhiid()))).title("" + a)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.jindiantwo))
                        .draggable(true));
                marker_list.add(marker);

            }
        }
        if (tubiao.equals("6")){
            for (int a=0;a<dingzhi_list.size();a++){
                saMap=mMapView.getMap();
                marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(dingzhi_list.get(a).getAvatar()), Double.valueOf(dingzhi_list.get(a).getDingzhiid()))).title("" + a)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.kouantwo))
                        .draggable(true));
                marker_list.add(marker);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the location marker to the map's default handling, which opens
        // the info window built by infoWindowAdapter.
        if (marker.equals(locationMarker)) {
            return false;
        }
        if (aMap != null) {
            Log.i("对marker标注点点击响应事件", "" + marker.getTitle());
            data.setVisibility(View.VISIBLE);
            // Example: a marker titled "4" shows dingzhi_list.get(4); this matches only while the
            // list is the one the markers were drawn from, which holds because searchButton
            // removes markers before clearing it.
            name.setText(dingzhi_list.get(Integer.parseInt(marker.getTitle())).getLinkurl());
            address=dingzhi_list.get(Integer.parseInt(marker.getTitle())).getLinkurl();
            name_particular.setText(dingzhi_list.get(Integer.parseInt(marker.getTitle())).getAddtime());
            // The zoom jumps to 18 at once, then animates to the marker with zoom 18, tilt 0 and
            // bearing 30. Because any camera move drags the location marker to the centre,
            // clicking a result also moves that marker onto it and records the point.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            changeCamera(
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), 18, 0, 30)),
                    null);
        }
        return true;
    }
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // The animation runs for 1000 ms; the callback may be null.
        aMap.animateCamera(update, 1000, callback);
    }
    private void setUpMap_S() {
        searchText = (AutoCompleteTextView) findViewById(R.id.keyWord);
        // Each edit of the keyword box reaches onTextChanged, which requests input tips.
        searchText.addTextChangedListener(this);
        editCity = (EditText) findViewById(R.id.city);
    }
    /**
     * Tab handler: sets the keyword and icon code and reruns the search. tubiao is assigned after
     * searchButton here, which is fine because the POI reply arrives asynchronously and
     * addMarkersToMap reads tubiao only then.
     */
    public void ditie_dianji(View v){
        huochezhan_text.setVisibility(View.GONE);
        searchText_diaji="地铁站";
        searchButton();
        tubiao="1";
        text.setVisibility(View.VISIBLE);
    }
    public void huichezhan_danji(View v){
        text.setVisibility(View.GONE);
        searchText_diaji="火车站";
        tubiao="2";
        searchButton();
        huochezhan_text.setVisibility(View.VISIBLE);
    }
    public void shizhongxing_on(View v){
        // Each business-area tab shows its own highlight text, hides the other three, and then
        // searches with its keyword and icon code.
        shizhongxing_text.setVisibility(View.VISIBLE);
      feiji_text.setVisibility(View.GONE);
        jidian_text.setVisibility(View.GONE);
        koan_text.setVisibility(View.GONE);
        searchText_diaji="市中心";
        tubiao="3";
        searchButton();
    }
    public void feiji_on(View v){
        shizhongxing_text.setVisibility(View.GONE);
        feiji_text.setVisibility(View.VISIBLE);
        jidian_text.setVisibility(View.GONE);
        koan_text.setVisibility(View.GONE);
        searchText_diaji="机场";
        tubiao="4";
        searchButton();
    }
    public void jidian_on(View v){
        shizhongxing_text.setVisibility(View.GONE);
        feiji_text.setVisibility(View.GONE);
        jidian_text.setVisibility(View.VISIBLE);
        koan_text.setVisibility(View.GONE);
        searchText_diaji="景点";
        tubiao="5";
        searchButton();
    }
    public void koan_on(View v){
        shizhongxing_text.setVisibility(View.GONE);
        feiji_text.setVisibility(View.GONE);
        jidian_text.setVisibility(View.GONE);
        koan_text.setVisibility(View.VISIBLE);
        searchText_diaji="出入境";
        tubiao="6";
        searchButton();
    }
    LinearLayout fanhui;
    /**
     * Keeps the location marker pinned to the screen centre and reacts when the camera settles.
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition position) {
            if (locationMarker != null) {
                LatLng target = position.target;
                locationMarker.setPosition(target);
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition position) {
            if (locationMarker != null) {
                LatLng target = position.target;
                // The target is stored as strings and parsed back, and locationLatLng_list becomes
                // the point that the distance check compares.
                latitude = ""+target.latitude;
                longitude = ""+target.longitude;
                Log.i("info", "纬度"+ latitude + "精度" + longitude);
                locationLatLng_list=new LatLng(Double.valueOf(latitude),Double.valueOf(longitude));
                CooHomeStayActivity.locationLatLng_text=locationLatLng_list;
               // While replace is still "3" (until the first 274 message is handled), every settle
               // searches at once; after that, only the distance check in the handler starts new
               // searches.
               if (replace.equals("3")){
                   searchButton();
               }
                // Runs this activity's run(), which sends message 274 after 1500 ms.
                new Thread(TrafficAddress.this).start();
                //上面是新线程
                new Thread(new Runnable() {
                    public void run() {
                        // 在子线程中创建GeocodeSearch，同步进行逆地理编码
                        GeocodeSearch geocoderSearch = new GeocodeSearch(TrafficAddress.this);
                        LatLonPoint latLonPoint = new LatLonPoint(target.latitude,target.longitude);
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000f, GeocodeSearch.AMAP);
                        RegeocodeAddress regeocodeAddress = null;
                        try {
                            regeocodeAddress = geocoderSearch.getFromLocation(query);
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                        if (regeocodeAddress == null) {
                            return;
                        }

                        StringBuffer sb = new StringBuffer();

                        String province = regeocodeAddress.getProvince();
                        String city = regeocodeAddress.getCity();
                        // This assigns the activity's district field, because the local district
                        // declared on the next line is not yet in scope; later searches are
                        // therefore limited to this city.
                        district = city;
                        String district = regeocodeAddress.getDistrict();
                        String township = regeocodeAddress.getTownship();

                        // address_text is updated only when the reverse geocode also returned at
                        // least one POI.
                        if(regeocodeAddress.getPois().size()>0 &&regeocodeAddress.getPois().get(0).toString().length() > 0){
                            Log.i("info_地方", "" +
                                    regeocodeAddress.getFormatAddress());
                            address_text=""+regeocodeAddress.getFormatAddress();
                        }
                        String roadName = null;

                        List<RegeocodeRoad> regeocodeRoads = regeocodeAddress.getRoads();
                        if (regeocodeRoads != null && regeocodeRoads.size() > 0) {
                            RegeocodeRoad regeocodeRoad = regeocodeRoads.get(0);
                            if (regeocodeRoad != null) {
                                roadName = regeocodeRoad.getName();
                            }

                        }

                        String streetNumberNumber = null;
                        StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                        if (streetNumber != null) {
                            streetNumberNumber = streetNumber.getNumber();
                        }
                        String poiName = regeocodeAddress.getBuilding();
                        // Example: province "广东省", city "深圳市", district "南山区", then township, road
                        // and number, joined with no separators; when the province equals the
                        // city, as for a municipality, the name is written once. The building plus
                        // "附近" is used only when there is neither a road nor a number.
                        if (province != null) {
                            sb.append(province);
                        }
                        if (city != null && !province.equals(city)) {
                            sb.append(city);
                        }
                        if (district != null) {
                            sb.append(district);
                        }
                        if (township != null) {
                            sb.append(township);
                        }
                        if (roadName != null) {
                            sb.append(roadName);
                        }
                        if (streetNumberNumber != null) {
                            sb.append(streetNumberNumber);
                        }
                        if (roadName == null
                                && streetNumberNumber == null
                                && poiName != null
                                && !district.equals(poiName)) {
                            sb.append(poiName + "附近");
                        }
                        // render reads this snippet only to decide whether to start the delayed
                        // check; its snippet view keeps the placeholder text.
                        locationMarker.setSnippet(sb.toString());

                        handler.post(new Runnable() {
                            public void run() {

                            }
                        });
                    }
                }).start();
            }
        }
    };
    public void searchButton() {
        // The search is centred on locationMarker, so nothing happens before the first location
        // fix creates it.
        if (locationMarker == null) {
            return;
        }
        data.setVisibility(View.GONE);
        for ( int i = 0; i <marker_list.size();i++) {
            Marker marker = marker_list.get(i);
            marker.remove();
        }

        // Only one progress dialog is kept; onPoiSearched dismisses it on every path except a
        // reply for an earlier query.
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismiss();
        }
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show();
        mCustomProgressDialog.setContent("提交中..");
        // marker holds the last one drawn by addMarkersToMap or info().
        if (marker!=null) {
            marker.remove();
        }
        dingzhi_list.clear();
        keyWord = searchText_diaji;
        // On an empty keyword the dialog is closed again and a toast asks for one.
        if ("".equals(keyWord)) {
            mCustomProgressDialog.dismiss();
            ToastUtil.show(TrafficAddress.this, "请输入搜索关键字");
            return;
        } else {
            doSearchQuery();
        }
    }
    protected void doSearchQuery() {
        currentPage = 0;
        // With city limit and the bound, results must be in district and within 1000 m of the
        // location marker; only page 0, with up to 30 items, is requested.
        query = new PoiSearch.Query(keyWord, "", district);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        query.setCityLimit(true);
        poiSearch = new PoiSearch(TrafficAddress.this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(locationMarker.getPosition().latitude, locationMarker.getPosition().longitude), 1000));//设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Inflates the poikeywordsearch_uri layout and fills its title and snippet from the marker.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri,
                null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        ImageButton button = (ImageButton) view
                .findViewById(R.id.start_amap_app);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    private void showSuggestCity(List<SuggestionCity> cities) {
        // Joins each suggested city's name, city code and adcode into one toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(TrafficAddress.this, infomation);

    }

    private void setUpMap() {
        aMap = mMapView.getMap();
        // The map pulls fixes from locationSource; info windows use the infoWindowAdapter field
        // rather than this activity's own adapter methods.
        aMap.setLocationSource(this.locationSource);
        aMap.setOnCameraChangeListener(this.cameraChangeListener);
        aMap.setInfoWindowAdapter(this.infoWindowAdapter);
        aMap.setOnMarkerClickListener(this);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.getUiSettings().setZoomControlsEnabled(false);

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));//设置连续定位模式下的定位标志图标
        myLocationStyle.strokeColor(Color.BLUE);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeWidth(1.0f);//设置定位蓝点精度圆圈的边框宽度的方法。
        aMap.showIndoorMap(true);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turning on my-location after the map has loaded makes the map call
        // locationSource.activate, which starts the location client; the zoom is applied again at
        // that point.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener(){
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            }
        });
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every fix hands the location to the map's blue dot and replaces the "[我的位置]" marker
        // with one at the fix; locationMarker always points to the newest.
        if (mListener != null && aMapLocation != null) {
            mListener.onLocationChanged(aMapLocation);
            Double geoLat = aMapLocation.getLatitude();
            Double geoLng = aMapLocation.getLongitude();
            String desc = "";
            locationLatLng = new LatLng(geoLat, geoLng);
            Bundle locBundle = aMapLocation.getExtras();
            if (locBundle != null) {
                // The extras' "desc" becomes the marker snippet; without extras it stays an empty
                // string.
                desc = locBundle.getString("desc");
            }
            if (markerOptions != null) {
                // Wakes any thread waiting on the MarkerOptions that the previous addMarker
                // created.
                synchronized (markerOptions) {
                    markerOptions.notify();
                }
            }
            if (locationMarker != null) {
                locationMarker.remove();
            }
            addMarker(locationLatLng, desc);
        }
    }
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }
        @Override
        public View getInfoContents(Marker marker) {
            View infoContent = getLayoutInflater().inflate(
                     R.layout.custom_info_contents, null);
            render(marker, infoContent);
            return infoContent;
        }
    };
    //赶回界面
    class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the back button closes the screen; nothing is handed back.
            if (v.getId()==R.id.fanhui){
                finish();
            }
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        newText = s.toString().trim();
        // Old suggestions are cleared at once, so the list does not show results for the previous
        // text while the new request is pending.
        if (dingzhi_list_sosuo.size() >= 1) {
            dingzhi_list_sosuo.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        }
        // A tips request is sent only when AMapUtil.IsEmptyOrNullString reports false for the
        // trimmed text.
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            Log.i("搜索",newText);
            InputtipsQuery inputquery = new InputtipsQuery(newText, district);
            Inputtips inputTips = new Inputtips(TrafficAddress.this, inputquery);
            inputTips.setInputtipsListener(this);
            inputquery.setCityLimit(true);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only a successful result for the current query object is used, so a late reply to an
        // earlier search is dropped and leaves the current search's progress dialog open; every
        // other outcome dismisses it.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        Log.i("成功",""+poiItems.toString());
                        mCustomProgressDialog.dismiss();
                        for (int is = 0; is < poiItems.size(); is++) {
                            // Each POI becomes a dingzhi whose linkurl holds the POI's toString
                            // text (shown as the name on click), addtime its snippet, and avatar
                            // and dingzhiid its latitude and longitude as strings.
                            dingzhi dingzh = new dingzhi();
                            Log.i("公交站",""+poiItems.get(is).toString());
                            dingzh.setLinkurl(poiItems.get(is).toString());
                            dingzh.setAddtime(poiItems.get(is).getSnippet());
                            dingzh.setAvatar(""+poiItems.get(is).getLatLonPoint().getLatitude());
                            dingzh.setDingzhiid(""+poiItems.get(is).getLatLonPoint().getLongitude());
                            dingzhi_list.add(dingzh);
                        }
                        // Runs only after the whole list is filled, so each marker title matches
                        // its entry's index.
                        addMarkersToMap();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        mCustomProgressDialog.dismiss();
                        showSuggestCity(suggestionCities);
                    } else {
                        if (dingzhi_list.size() >= 1) {
                            dingzhi_list.clear();
                        }
                        mCustomProgressDialog.dismiss();
                        ToastUtil.show(TrafficAddress.this,
                                "对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                if (dingzhi_list.size() >= 1) {
                    dingzhi_list.clear();
                }
                mCustomProgressDialog.dismiss();
                ToastUtil.show(TrafficAddress.this,
                        "对不起，没有搜索到相关数据！");
            }
        } else {
            mCustomProgressDialog.dismiss();
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is AMap's success code. Tips without a point cannot be placed on the map and are
        // skipped; the rest are appended, and message 273 rebuilds the suggestion list.
        if (rCode == 1000) {// 正确返回
            for (int is = 0; is < tipList.size(); is++) {
                if (tipList.get(is).getPoint() == null) {
                    continue;
                }
                dingzhi dingzh = new dingzhi();
                dingzh.setLinkurl(tipList.get(is).getName());
                dingzh.setAddtime(tipList.get(is).getAddress());
                dingzh.setAvatar(""+tipList.get(is).getPoint().getLatitude());
                dingzh.setDingzhiid(""+tipList.get(is).getPoint().getLongitude());
                dingzhi_list_sosuo.add(dingzh);
            }
            Log.i("，，，，","cv");
            handler.sendEmptyMessage(273);
        }
    }
    /**
     * "3" until the first 274 message is handled, then "4"; it decides whether settling triggers
     * an immediate search.
     */
    String replace="3";
    public void render(Marker marker, View view) {
        /*
          摘要
         */
        snippetUi = ((TextView) view.findViewById(R.id.snippet));
        // The snippet view keeps this placeholder unless the marker has no snippet.
        snippetUi.setText("搜寻中...");
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
        snippet = marker.getSnippet();
        if (snippet != null) {
            // duibi "1" means no delayed check is pending; only then does opening the info window
            // start run() for another one.
            if (duibi.equals("1")) {
                name_text = snippet;
                new Thread(this).start();
                }
        }else {
            snippetUi.setText("");
        }

    }
    @Override
    public void onMapLoaded() {

    }
    /**
     * Set to "2" by run() while it sleeps and back to "1" when message 274 is handled.
     */
    String duibi="1";
    @Override
    public void run() {
        // Sleeps 1.5 s off the main thread and then asks the handler for the distance check; if
        // interrupted, no message is sent and duibi stays "2".
        try{
            duibi="2";
            Thread.sleep(1500);
            handler.sendEmptyMessage(274);

        }catch(InterruptedException e){
            e.printStackTrace();
        }
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==273){

                // Message 273: shows the suggestion list with a fresh adapter over
                // dingzhi_list_sosuo.
                search_list.setVisibility(View.VISIBLE);
                searchAdapter=new InsBaseAdp_list();
                search_list.setAdapter(searchAdapter);
            }
            ////////////////判断距离
            if(msg.what==274){
                // Message 274: on the first run the current centre becomes the reference point and
                // markers are drawn; after that, a new search runs only when the centre has moved
                // more than 1000 m from the last search centre.
                duibi="1";
                if (replace.equals("3")){
                    locationLatLng_replace=locationLatLng_list;
                    addMarkersToMap();
                }
                replace="4";
                // Distance in metres, truncated to int. Example: 1,200 m gives d = 1200 > 1000, so
                // old markers are removed, a search runs and the reference moves; 800 m does
                // nothing.
                float distance=AMapUtils.calculateLineDistance(locationLatLng_replace, locationLatLng_list);
                int d=(int)distance;
                if (d>1000) {
                    for ( int i = 0; i <marker_list.size();i++) {
                        Marker marker = marker_list.get(i);
                        marker.remove();
                    }
                    Log.i("distance",d+"  "+locationLatLng_list);
                    mMapView.invalidate();//刷新地图
                    searchButton();
                    locationLatLng_replace=locationLatLng_list;
                }
            }
        }
    };
    /*
    * 输入框提示列表*/
    class InsBaseAdp_list extends BaseAdapter{

        @Override
        public int getCount() {
            // Backed directly by dingzhi_list_sosuo, so clearing that list and calling
            // notifyDataSetChanged empties the view.
            return dingzhi_list_sosuo.size();
        }

        @Override
        public Object getItem(int position) {
            return dingzhi_list_sosuo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and reused through the ViewHolder stored as the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = getLayoutInflater().inflate(
                        R.layout.gaodeditu_sosou_ad, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.search_item_title);
                viewHolder.tit=(TextView)convertView.findViewById(R.id.search_item_text);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.title.setText(dingzhi_list_sosuo.get(position).getLinkurl());
            viewHolder.tit.setText(dingzhi_list_sosuo.get(position).getAddtime());
            dingzhi_list_sosuo.get(position).getLinkurl();
            // Each bound row overwrites dingweidian_text, so it ends up holding the address of the
            // row bound last.
            dingweidian_text= dingzhi_list_sosuo.get(position).getAddtime();
            return convertView;
        }
        class ViewHolder {
            public TextView title;
            public TextView tit;
        }
    }
    //加入选址点
    private void addMarker(LatLng latlng,String desc) {
        // Creates the "[我的位置]" marker and stores it as locationMarker; callers remove the previous
        // one first. The options object stays in markerOptions, which onLocationChanged uses as a
        // monitor.
        markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        markerOptions.title("[我的位置]");
        markerOptions.snippet(desc);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        locationMarker = aMap.addMarker(markerOptions);
    }

    ListView search_list;
    //地址输入框
    EditText input_edittext;
    private void getLatLag(String name) {
        // Geocodes the name within district asynchronously; the answer arrives in
        // onGeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(name.trim(), district);
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }
    /**
     * Target for info(); set by a suggestion click and by a geocode result.
     */
    private double Latitude;
    private double Longitude;
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Takes the first geocode match and labels the marker with the name that was searched.
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                Latitude=address.getLatLonPoint().getLatitude();//地理编码结果纬度
                Longitude=address.getLatLonPoint().getLongitude();//地理编码结果经度
                String city =geocodeResult.getGeocodeQuery().getLocationName();
                // The same camera and marker steps as a suggestion click follow, but here the
                // marker is labelled with the searched name.
                locationLatLng =new LatLng(Latitude,Longitude);
                info();
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                addMarker(locationLatLng, city);
                dingweidian_text=city;
                search_list.setVisibility(View.GONE);
            }
        }
    }

    public void info(){
        // Centres the map on Latitude/Longitude: a temporary marker is pinned to the screen
        // centre, the camera moves to the point, and the marker is removed, so only the camera
        // move remains. The marker field ends up holding that removed marker.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        saMap=mMapView.getMap();
        marker = saMap.addMarker(new MarkerOptions().position(new LatLng(Latitude, Longitude))
                .draggable(true));
        marker.setPositionByPixels(mMapView.getWidth()/2,mMapView.getHeight()/2);
        saMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Latitude, Longitude)));
        marker.remove();
    }

    /**
     * POI results of the current search; a result marker's title is its index here.
     */
    List<dingzhi>dingzhi_list=new ArrayList<>();
    /**
     * Input tips backing the suggestion list.
     */
    List<dingzhi>dingzhi_list_sosuo=new ArrayList<>();
    /**
     * Centre of the last search, used by the distance check in the handler.
     */
    LatLng locationLatLng_replace = null;
    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs each activity lifecycle call forwarded to it.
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
     * Map centre at the last camera settle.
     */
    private LatLng locationLatLng_list;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    LocationSource locationSource = new LocationSource() {
        @Override
        public void activate(LocationSource.OnLocationChangedListener listener) {
            mListener = listener;
            // The client is built only once per activation; deactivate stops and destroys it and
            // clears the field, so the next activate builds a new one.
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(TrafficAddress.this);
                mLocationOption = new AMapLocationClientOption();
                mlocationClient.setLocationListener(TrafficAddress.this);
                // High-accuracy mode, started at once; each fix reaches onLocationChanged.
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }
        }

        @Override
        public void deactivate() {
            mListener = null;
            if (mlocationClient != null) {
                mlocationClient.stopLocation();
                mlocationClient.onDestroy();
            }
            mlocationClient = null;
        }
    };
    String newText;
    String latitude;
    String longitude;
    private GeocodeSearch geocodeSearch;
    Marker marker;
    MarkerOptions markerOptions;

    /**
     * The draggable "[我的位置]" marker at the camera centre; searches are centred on it.
     */
    private Marker locationMarker;
    private LatLng locationLatLng;
    private String keyWord = "";
    private PoiResult poiResult;
    private PoiSearch poiSearch;
    /**
     * Kept so onPoiSearched can ignore replies to earlier queries.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private ProgressDialog progDialog = null;// 搜索时进度条
    private AutoCompleteTextView searchText;// 输入搜索关键字
    private EditText editCity;// 输入搜索城市
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Every result marker drawn, so that searches can remove them.
     */
    List<Marker> marker_list = new ArrayList<>();
}
