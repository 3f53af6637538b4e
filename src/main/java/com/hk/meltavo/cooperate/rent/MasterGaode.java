/*
 * Runs one map screen built on the AMap SDK: it tracks the device position, lets the user search
 * places by keyword, and shows people records from the server as typed markers around the map
 * centre. The location client feeds onLocationChanged, which places locationMarker. Panning keeps
 * that marker at the centre, and each stop records the centre into lat/lng and reverse-geocodes it
 * on a worker thread. It also starts run(), whose delayed message 274 makes the handler reload
 * markers through one of the query methods. A marker tap uses the marker's index title to fetch
 * one record into the static particulars, and showWXLogDialog shows it. Shared fields such as
 * time, skill, type_home, imageInfo and marker_list tie these paths together, so filters and query
 * results must be in place before the marker and dialog code reads them.
 */
package com.hk.meltavo.cooperate.rent;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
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
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.car.activity.truck.AMapUtil;
import com.hk.meltavo.cooperate.rent.entity.Particulars;
import com.hk.meltavo.cooperate.rent.entity.Querywhole;
import com.hk.meltavo.cooperate.rent.orders.AffirmMaster;
import com.hk.meltavo.cooperate.rent.orders.MasterHomeIndent;
import com.hk.meltavo.cooperate.rent.orders.PassersDyDeliveryInder;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.ToastUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.hk.meltavo.view.dialog.CustomProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself for search, location, geocode, POI, marker-click and text-change
 * callbacks. Its Runnable side is the 500 ms delay that each camera stop starts on a new thread.
 */
public class MasterGaode extends Activity implements Inputtips.InputtipsListener, AMapLocationListener,
		GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener, AMap.InfoWindowAdapter, View.OnClickListener, TextWatcher, Runnable, AMap.OnMarkerClickListener {
	/**
	 * Needs the Activity lifecycle calls forwarded to it (onCreate, onResume, onPause,
	 * onSaveInstanceState, onDestroy) for the map to render and release resources.
	 */
	MapView mMapView = null;
	/**
	 * Fetched once in setUpMap. onMarkerClick checks it for null before handling a tap.
	 */
	AMap aMap;
	private AMapLocationClient mlocationClient;
	/**
	 * Set by locationSource.activate and cleared by deactivate. onLocationChanged does nothing
	 * while it is null, so fixes are ignored until the map's location layer is enabled.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	/**
	 * Latest device fix, or the point the user picked from the search results; addMarker uses it
	 * as the position of locationMarker.
	 */
	private LatLng locationLatLng;
	// 定位显示
	private Marker locationMarker;
	ListView search_list;
	private AMapLocationClientOption mLocationOption;
	/**
	 * Rows of the place-search list. onPoiSearched stores the POI title in linkurl, the snippet in
	 * addtime, the latitude as a string in avatar and the longitude as a string in dingzhiid. The
	 * item click parses these back.
	 */
	List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();
    /**
     * Created on the main thread by handler message 273, after the first successful POI result.
     */
    InsBaseAdp_list searchAdapter;
	EditText input_edittext;
	
	/**
	 * Coordinates of the picked search result, written by the list click and by onGeocodeSearched
	 * and read by info().
	 */
	private double Latitude;
	private double Longitude;
	private GeocodeSearch geocodeSearch;
	MarkerOptions markerOptions;

	private ImageLoader loader;
	private DisplayImageOptions options;
	
	/**
	 * The next four arrays come from resources in onCreate. industry fills the first filter list;
	 * the other three fill the second list for first-list positions 1, 2 and 3.
	 */
	String[] Working_ability_list_2;//待遇情况
	String[] Working_ability_list;//工作能力
	String[] Work_skills_list;//工作技能
	String[] industry;
	
	TextView gongzhozhen;//在线中
	TextView wenping_text;//文明签约
	
	TextView xuanzhe_diqu_text;
	LinearLayout xuanzhe_diqu;
	TextView shenzhengdiqu;
	TextView xianggangdiqu;
	LinearLayout diqu_text;
	
	RelativeLayout xuanzhe_rencai;
	TextView quereng;
	TextView henxian_2;
	ListView listview_1;
	ListView listview_2;
	
	/**返回按钮**/
	LinearLayout fanhui;
	
	/**为了筛选位置**/
	TextView qureng_weiz;
	/**为了筛选位置**/
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// 273 is sent by onPoiSearched after rows were added, so the list gets a fresh adapter
			// over dingzhi_list.
			if(msg.what == 273){
				searchAdapter = new InsBaseAdp_list();
				search_list.setAdapter(searchAdapter);
			}
			// 274 arrives 500 ms after a camera stop. It sets duibi back to "1" so render shows
			// the address snippet again, and recomputes the day/night mark.
			if(msg.what == 274){
				duibi = "1";
			    shijian();
			    // replace starts as "3", so only the first 274 enters here: it seeds the baseline
			    // centre and loads every type via querywhole. It then sets "4". On that first pass
			    // the distance below is 0, so no second reload follows.
			    if(replace.equals("3")){
			    	locationLatLng_replace=locationLatLng_list;
					querywhole(time);
				}
			    replace = "4";
				// Straight-line metres between the last loaded centre and the current one. For
				// example, a pan of 150 m gives d = 150, so markers are cleared and reloaded; a
				// pan of 80 m leaves the current markers.
				float distance = AMapUtils.calculateLineDistance(locationLatLng_replace, locationLatLng_list);
				int d = (int) distance;
				if(d>100){
					// Takes every stored marker off the map before the fresh query adds new ones.
					for (int i = 0; i < marker_list.size(); i++) {
						Marker marker = marker_list.get(i);
						marker.remove();
					}
					Log.i("distance", d+"  "+locationLatLng_list);
					mMapView.invalidate();
					Log.i("MMddHHmmssss", time);
					/*主页数据加载*/
					if(type_home.equals("不限")){
						querywhole(time);
					}
					if(type_home.equals("师傅到家")){
						queryMasterarrives(time);
					}
					if(type_home.equals("兼职达人")){
						queryParttimetalent(time);
					}
					if(type_home.equals("路人送货")){
						querydelivery(time);
					}
					/*主页数据加载*/
					locationLatLng_replace=locationLatLng_list;
				}
			}
		};
	};
	private String keyWord = "";
	/**
	 * Kept so onPoiSearched can ignore results whose query object is not the current one.
	 */
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	/**
	 * Last accepted result page; nextButton reads its page count.
	 */
	private PoiResult poiResult; // poi返回的结果
	/**
	 * Overwritten by item clicks, geocode results and every row the search adapter binds, so it
	 * holds whichever of these ran last.
	 */
	String dingweidian_text;
	String newText;
	private EditText editCity;
	private AutoCompleteTextView searchText;
	private ProgressDialog progDialog = null;// 进度框
	
	/**
	 * Zero-based page index. doSearchQuery resets it and nextButton advances it.
	 */
	private int currentPage = 0;// 当前页面，从0开始计数
	/**
	 * Labels shown in the first filter list, refilled from industry each time the filter panel
	 * opens.
	 */
	List<String> dingzhi_lists = new ArrayList<String>();//工作类型
	//字段对比
	String duibi = "1";
	
	/**
	 * Formatted address from the latest reverse geocode, set only when that address has at least
	 * one POI.
	 */
	String address_text;
	//滑动屏幕的时间筛选
	@Override
	public void run() {
		// 延时500毫秒后通知刷新
		try {
			duibi = "2";
			Thread.sleep(500);
			handler.sendEmptyMessage(274);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master_gaode);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		
		/**图片加载**/
		loader = ImageLoader.getInstance();
		// The same placeholder image covers loading, empty URI and failure. A corner radius of
		// 1000 px rounds avatar-sized images fully, and RGB_565 takes 2 bytes per pixel instead of
		// 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.weidenglu) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.weidenglu) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.weidenglu)
				.displayer(new RoundedBitmapDisplayer(1000)) // 圆角显示
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.build();

		/**图片加载**/	
		xuanzhe_diqu_text = (TextView) findViewById(R.id.xuanzhe_diqu_text);
		shenzhengdiqu = (TextView) findViewById(R.id.shenzhengdiqu);
		xianggangdiqu = (TextView) findViewById(R.id.xianggangdiqu);
		diqu_text = (LinearLayout) findViewById(R.id.diqu_text);
		xuanzhe_diqu = (LinearLayout) findViewById(R.id.xuanzhe_diqu);
		xuanzhe_rencai = (RelativeLayout) findViewById(R.id.xuanzhe_rencai);
		Working_ability_list_2 = getResources().getStringArray(R.array.Working_ability_list_3);
		Working_ability_list = getResources().getStringArray(R.array.Working_ability_list_1);
		Work_skills_list = getResources().getStringArray(R.array.Work_skills_list_1);
		industry = getResources().getStringArray(R.array.Select_talents_list1);
		quereng = (TextView) findViewById(R.id.quereng);
		henxian_2 = (TextView) findViewById(R.id.henxian_2);
		listview_1 = (ListView) findViewById(R.id.listview_1);
		listview_2 = (ListView) findViewById(R.id.listview_2);
		fanhui = (LinearLayout) findViewById(R.id.fanhui);
		qureng_weiz = (TextView) findViewById(R.id.qureng_weiz);

		// Each view gets its own MyClickListener, but all of them act on the activity's shared
		// fields.
		fanhui.setOnClickListener(new MyClickListener());
		shenzhengdiqu.setOnClickListener(new MyClickListener());
		xianggangdiqu.setOnClickListener(new MyClickListener());
		qureng_weiz.setOnClickListener(new MyClickListener());
		quereng.setOnClickListener(new MyClickListener());
		xuanzhe_diqu.setOnClickListener(new MyClickListener());
		
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.map);
		// 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
		mMapView.onCreate(savedInstanceState);

		search_list = (ListView) findViewById(R.id.search_list);
		input_edittext = (EditText) findViewById(R.id.input_edittext);

		setUpMap();
		setUpMap_S();
		// Clearing the city field leaves the POI and input-tip queries with an empty city until a
		// region button fills it.
		editCity.setText(null);
		search_list
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// Parses the coordinates that onPoiSearched stored as strings in avatar and
				// dingzhiid.
				Latitude = Double.parseDouble(dingzhi_list.get(position).getAvatar());
				Longitude = Double.parseDouble(dingzhi_list.get(position).getDingzhiid());
				// Also starts an async geocode of the title. When it returns, onGeocodeSearched
				// recentres and replaces the marker again at the geocoded point, which can differ
				// from the POI's own coordinates.
				getLatLag(dingzhi_list.get(position).getLinkurl());
				locationLatLng = new LatLng(Latitude, Longitude);
				// Centres the camera on the pick. The camera stop that follows feeds the reload
				// path through cameraChangeListener.
				info();
				if (null != locationMarker) {
					locationMarker.remove();
				}
				addMarker(locationLatLng,dingzhi_list.get(position).getLinkurl());
				dingweidian_text = dingzhi_list.get(position).getLinkurl();
				search_list.setVisibility(View.GONE);
				// Clearing after hiding the list means the next search starts from an empty list.
				dingzhi_list.clear();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
			}
		});
	}
	SimpleDateFormat sdfTime;
	String time=null;
	//筛选时间段注意时间段
		public void shijian(){
			sdfTime = new SimpleDateFormat("HH");
			Date curDate = new Date(System.currentTimeMillis());// 当前时间
			String strs = sdfTime.format(curDate);
			if(Integer.parseInt(strs)>18 || Integer.parseInt(strs)<6){
				time="1";
			}else{
				time="0";
			}
		}
	
	/**
	 * Every record marker added by addMarkersToMap; onMarkerClick uses membership here to tell
	 * record markers from the location marker.
	 */
	List<Marker> marker_list = new ArrayList<Marker>();
	//清除标记点
	public void marke_shanchu(){
		for (int i = 0; i < marker_list.size(); i++) {
			Marker marker = marker_list.get(i);
			marker.remove();
		}
	}
	/**
	 * "3" until the handler's first 274 message, then "4". It makes the first camera stop do one
	 * full load.
	 */
	String replace = "3";
	//将查询到的数据添加为地图标记点
	private void addMarkersToMap() {
		
		Log.i("字段长度", imageInfo.getData().size()+"");
		for (int i = 0; i < imageInfo.getData().size(); i++) { 
			// Each marker is created through saMap, the same map object that aMap refers to.
			saMap = mMapView.getMap();
			if(time.equals("0")){
				latitude = imageInfo.getData().get(i).getDayLat();
				longitude = imageInfo.getData().get(i).getDayLog();
			}else{
				latitude = imageInfo.getData().get(i).getNightLat();
				longitude = imageInfo.getData().get(i).getNightLog();
			}
			if(imageInfo.getData().get(i).getType()==1){
			   marker = saMap
					.addMarker(new MarkerOptions()
							.position(new LatLng(latitude, longitude)).title(""+i)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.lurensonghuo_log))
							.draggable(true));
			}
			if(imageInfo.getData().get(i).getType()==2){
				marker = saMap
						.addMarker(new MarkerOptions()
								.position(new LatLng(latitude, longitude)).title(""+i)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.shifudaojia_log))
								.draggable(true));
			}
			if(imageInfo.getData().get(i).getType()==3){
				marker = saMap
						.addMarker(new MarkerOptions()
								.position(new LatLng(latitude, longitude)).title(""+i)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.jianzhidaren_log))
								.draggable(true));
			}
			marker_list.add(marker);
		}
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (aMap != null && marker_list.contains(marker)) {
			Log.i("对marker标注点点击响应事件", marker.getTitle()+"");
			// The title is an index into imageInfo's data, valid against the response that created
			// the marker. It is saved for the detail queries that build their id from it.
			order_id = Integer.parseInt(marker.getTitle());
			// Type 1, 2 or 3 picks the dialog label and which detail endpoint to call.
			type = imageInfo.getData().get(Integer.parseInt(marker.getTitle())).getType()+"";
			if(type.equals("1")){
				marker_text = "路人送货";
				querydelivery_One();
			}
			if(type.equals("2")){
				marker_text = "师傅到家";
				queryMasterarrives_One();
			}
			if(type.equals("3")){
				marker_text ="兼职达人";
				queryParttimetalent_One();
			}
		}
		return true;
	}
	
	int order_id;
	/**
	 * Scratch coordinates reused by addMarkersToMap for each record.
	 */
	double latitude;
	double longitude;
	String type;
	/**
	 * Second-level filter choice. An empty string blocks the confirm button, and the label "不限"
	 * drops the skill parameter from the list queries.
	 */
	String skill="";//技能
	/**
	 * Map-centre coordinates with six decimals, set on each camera stop and sent in every list
	 * query; empty before the first stop.
	 */
	String lat ="";
	String lng = "";
	/**
	 * Binds the search and next-page buttons to this activity's onClick, and the keyword field to
	 * its TextWatcher. The region buttons call it again after changing the city.
	 */
	private void setUpMap_S() {
		TextView searButton = (TextView) findViewById(R.id.searchButton);
		searButton.setOnClickListener(this);
		Button nextButton = (Button) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		searchText = (AutoCompleteTextView) findViewById(R.id.keyWord);
		searchText.addTextChangedListener(this);
		editCity = (EditText) findViewById(R.id.city);
	}
	
	/**
	 * Removes the temporary pick marker, empties and shows the result list, then searches. An
	 * empty keyword only notifies the adapter and shows a toast.
	 */
	public void searchButton() {
		if( marker != null){
			marker.remove();
		}
		dingzhi_list.clear();
		search_list.setVisibility(View.VISIBLE);
		keyWord = AMapUtil.checkEditText(searchText);
		if ("".equals(keyWord)) {
			if(dingzhi_list.size()>=1){
				searchAdapter.notifyDataSetChanged();
	    		dingzhi_list.clear();
	    	}
			ToastUtil.show(this, "请输入搜索关键字");
			return;
		} else {
			doSearchQuery();
		}
	}

	// 查询下一页
	public void nextButton() {
		if (query != null && poiSearch != null && poiResult != null) {
			if (poiResult.getPageCount() - 1 > currentPage) {
				currentPage++;
				query.setPageNum(currentPage);// 设置查后一页
				poiSearch.searchPOIAsyn();
			} else {
				ToastUtil.show(this,"没有");
			}
		}
	}

	/**
	 * 显示进度框
	 */
	private void showProgressDialog() {
		if (progDialog == null)
			progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(false);
		progDialog.setMessage("正在搜索:\n" + keyWord);
		progDialog.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * Always restarts at page 0 with up to 30 items per page, limited to the city typed in
	 * editCity. The result arrives in onPoiSearched.
	 */
	protected void doSearchQuery() {// 地图搜索
		currentPage = 0;
		query = new PoiSearch.Query(keyWord, "", editCity.getText().toString());
		// 设置每页最多返回多少条poiitem
		query.setPageSize(30);
		// 设置查第一页
		query.setPageNum(currentPage);

		query.setCityLimit(true);

		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		View view = getLayoutInflater().inflate(
				R.layout.poikeywordsearch_uri, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(marker.getTitle());
		TextView snippet = (TextView) view.findViewById(R.id.snippet);
		snippet.setText(marker.getSnippet());
		ImageButton button = (ImageButton) view
				.findViewById(R.id.start_amap_app);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		return view;
	}

	/**
	 * poi没有搜索到数据，返回一些推荐城市的信息
	 */
	private void showSuggestCity(List<SuggestionCity> cities) {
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

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String newStr = s.toString().trim();
		newText = s.toString().trim();
		if(dingzhi_list.size()>=1){
    		dingzhi_list.clear();
			searchAdapter.notifyDataSetChanged();
    	}
		if (newStr.length() >= 2) {
			 if (!AMapUtil.IsEmptyOrNullString(newStr)) {
			InputtipsQuery inputquery = new InputtipsQuery(newStr, editCity
					.getText().toString());
			Inputtips inputTips = new Inputtips(this, inputquery);
			inputTips.setInputtipsListener(this);
			inputquery.setCityLimit(true);
			inputTips.requestInputtipsAsyn();
			 }
		}
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();
					if (poiItems != null && poiItems.size() > 0) {
						Log.i("成功", poiItems.toString());
						// Rows are appended, so a next-page result adds to the earlier page's rows
						// rather than replacing them.
						for (int i = 0; i < poiItems.size(); i++) {
							dingzhi dingzh = new dingzhi();
							dingzh.setLinkurl(poiItems.get(i).getTitle());
							dingzh.setAddtime(poiItems.get(i).getSnippet());
							dingzh.setAvatar(poiItems.get(i).getLatLonPoint().getLatitude()+"");
							dingzh.setDingzhiid(poiItems.get(i).getLatLonPoint().getLongitude()+"");
							dingzhi_list.add(dingzh);
						}
						// Rebuilding the adapter is left to the handler and skipped when the
						// keyword, as last typed, is shorter than 2 characters.
						if(newText.length() >= 2){
							handler.sendEmptyMessage(273);
						}
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {
						showSuggestCity(suggestionCities);
					} else {
			    		// No POIs and no city suggestions: clear the rows and report that nothing
			    		// was found.
			    		if(dingzhi_list.size()>=1){
			    				dingzhi_list.clear();
	    		        }
						if (searchAdapter != null) {
							searchAdapter.notifyDataSetChanged();
						}
						ToastUtil.show(MasterGaode.this,"对不起，没有搜索到相关数据！");
					}
				}
			} else {
	    		if(dingzhi_list.size()>=1){
	    				dingzhi_list.clear();
    		        }
				if (searchAdapter != null) {
					searchAdapter.notifyDataSetChanged();
				}
				ToastUtil.show(MasterGaode.this,"对不起，没有搜索到相关数据！");
			}
		}

	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rCode) {

	}

	Marker marker;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			searchButton();
			break;
		case R.id.nextButton:
			nextButton();
			break;
		}

	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
			searchButton();
		}

	}

	/**
	 * Wires the location source, camera, info-window and marker-tap listeners to the map. It
	 * starts at zoom 19 and switches to 17 once the map has loaded.
	 */
	private void setUpMap() {
		if (aMap == null) {
			aMap = mMapView.getMap();
		}
		aMap.setLocationSource(locationSource);// 设置定位监听
		aMap.setOnCameraChangeListener(cameraChangeListener);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnMarkerClickListener(this);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
		// 自定义系统定位小蓝点
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.BLUE);// 设置圆形的边框颜色
		// A fill colour of 0 is fully transparent, so only the blue accuracy outline is drawn.
		myLocationStyle.radiusFillColor(0);
		myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
		aMap.showIndoorMap(true);
		aMap.setMyLocationStyle(myLocationStyle);
		
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				// Enabling the location layer calls locationSource.activate, so positioning starts
				// only after the map has loaded.
				aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
			}
		});
	}
	// 拖动地图获取可视区域的中心点坐标
	AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
	@Override
		public void onCameraChangeFinish(CameraPosition position) {
		if (locationMarker != null) {
			LatLng latLng = position.target;		
			latitudes = latLng.latitude+"";
			longitudes = latLng.longitude+"";
			locationLatLng_list = new LatLng(latLng.latitude, latLng.longitude);
		    // DecimalFormat rounds with HALF_EVEN by default. For example, 22.5431234 gives
		    // "22.543123"; these strings are what the list queries send.
		    lat = new DecimalFormat("#.000000").format(latLng.latitude);
		    lng = new DecimalFormat("#.000000").format(latLng.longitude);
		    // Starts the 500 ms delay that ends in handler message 274.
		    new Thread(MasterGaode.this).start();
	    Log.i("info纬度", "纬度" + new DecimalFormat("#.00").format(latLng.latitude) + "精度" + longitudes);
		// getFromLocation is a blocking network call, so it runs on its own thread. The search
		// uses a 1000 m radius and AMAP coordinates.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				GeocodeSearch geocodeSearch = new GeocodeSearch(MasterGaode.this);
				LatLonPoint point  = new LatLonPoint(latLng.latitude, latLng.longitude);
				RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP);
				RegeocodeAddress address = null;
				try {
					address = geocodeSearch.getFromLocation(regeocodeQuery);
				} catch (AMapException e) {
					e.printStackTrace();
				}
					   if (address == null) {
				            return;
				        }
				    	StringBuffer stringBuffer = new StringBuffer();
		                 String strProvince = address.getProvince();//得到省名
		                 String strCity = address.getCity();//得到市名
		                 String strStr  = address.getDistrict();//得到县名
		                String strTownship  = address.getTownship();//得到乡名
		                // The formatted address is stored only when the first POI's text is not
		                // empty.
		                if (address.getPois().size()>0 && address.getPois().get(0).toString().length()>0){
		                	Log.i("info_地方", ""+address.getFormatAddress());
		                	address_text = "" + address.getFormatAddress();
		                 }
		              //得到第一条道路的名称
		                String strRoad = null;
		                List<RegeocodeRoad> regeocodeRoads = address.getRoads();
		                if  (regeocodeRoads!= null && regeocodeRoads.size()>0) {
		                    RegeocodeRoad regeocodeRoad = regeocodeRoads.get(0);
		                    if (regeocodeRoad != null) {
		                        strRoad = regeocodeRoad.getName();
		                    }
		                }
		                //得到街道门牌号
		                String strDoorplate = null;
		                StreetNumber streetNumber= address.getStreetNumber();
		                if (streetNumber!=null){
		                    strDoorplate = streetNumber.getNumber();
		                }
		                String strBuilding= address.getBuilding();
		                if (strProvince!=null){
		                    stringBuffer.append(strProvince);
		                }
		                // The city is skipped when it repeats the province, so a region whose
		                // province and city names match appears once.
		                if (strCity!=null && !strProvince.equals(strCity)) {
		                    stringBuffer.append(strCity);
		                }
		                if (strStr!=null){
		                    stringBuffer.append(strStr);
		                }
		                if (strTownship!=null){
		                    stringBuffer.append(strTownship);
		                }
		                if (strRoad!=null){
		                    stringBuffer.append(strRoad);
		                }
		                if (strDoorplate!=null){
		                    stringBuffer.append(strDoorplate);
		                }
		                // The building, followed by "附近", is used only when neither a road nor a
		                // door number was found and the building name differs from the district.
		                if (strRoad==null && strDoorplate == null &&strBuilding!=null && !strStr.equals(strBuilding)){
		                    stringBuffer.append(strBuilding+"附近");
		                }
						final String snippetText = stringBuffer.toString();
				// The marker must be changed on the main thread, so the finished snippet is posted
				// through the handler.
				handler.post(new Runnable() {	
					@Override
					public void run() {
						locationMarker.setSnippet(snippetText);
					}
				});
				}
		    }).start();
			}
		}
            @Override
                public void onCameraChange(CameraPosition position) {
                    if (locationMarker != null) {
                        LatLng latLng = position.target;
                        locationMarker.setPosition(latLng);
                    }
            }
	};
	/**
	 * activate creates and starts a high-accuracy location client only if none exists, delivering
	 * fixes to onLocationChanged. deactivate stops and destroys it so the next activate builds a
	 * new one.
	 */
	LocationSource locationSource = new LocationSource() {		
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
		public void activate(LocationSource.OnLocationChangedListener listener) {
			mListener = listener;
			// 高德客户端定位方式
			if (mlocationClient == null) {
				//初始化定位
				mlocationClient = new AMapLocationClient(MasterGaode.this);
				//初始化定位参数
				mLocationOption = new AMapLocationClientOption();
				//设置定位回调监听
				mlocationClient.setLocationListener(MasterGaode.this);
				//设置为高精度定位模式
				mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				//设置定位参数
				mlocationClient.setLocationOption(mLocationOption);
				mlocationClient.startLocation();
			}
		}
	};
	
	String latitudes;
    String longitudes;
    private LatLng locationLatLng_list;
    LatLng locationLatLng_replace = null;	
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (mListener != null && aMapLocation != null) {
			mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
			Double geoLat = aMapLocation.getLatitude();
			Double geoLng = aMapLocation.getLongitude();
            locationLatLng = new LatLng(geoLat, geoLng);	
			String desc = "";
			Bundle locBundle = aMapLocation.getExtras();
			if (locBundle != null) {
				desc = locBundle.getString("desc");
			}
			if (null != markerOptions) {
				// notify requires holding the object's monitor, hence the synchronized block;
				// otherwise it throws IllegalMonitorStateException.
				synchronized (markerOptions) { markerOptions.notify(); }
			}
			if (null != locationMarker) {
				locationMarker.remove();
			}
			addMarker(locationLatLng, desc);
		}
	}
	
	
	/**
	 * Geocodes the text asynchronously with no city passed; onGeocodeSearched receives the result.
	 */
	private void getLatLag(String data){
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		// name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
		GeocodeQuery query = new GeocodeQuery(data.trim(), null);
		geocodeSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
	}


	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

	}


	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
		if (i == AMapException.CODE_AMAP_SUCCESS) {
			if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
				GeocodeAddress addressCode = geocodeResult.getGeocodeAddressList().get(0);
				Latitude = addressCode.getLatLonPoint().getLatitude();
				Longitude = addressCode.getLatLonPoint().getLongitude();
				String city = input_edittext.getText().toString();
				locationLatLng = new LatLng(Latitude, Longitude);
				info();
				if (null != locationMarker) {
					locationMarker.remove();
				}
				addMarker(locationLatLng,city);
				dingweidian_text = city;
				search_list.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Centres the camera on Latitude/Longitude at zoom 19. The helper marker is added, pinned to
	 * the screen centre and removed again within the call, and the camera move sets off the usual
	 * camera-change handling.
	 */
	public void info(){
		aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
		saMap = mMapView.getMap();
		marker = saMap
				.addMarker(new MarkerOptions()
						.position(new LatLng(Latitude, Longitude))
						.draggable(true));
		marker.setPositionByPixels(mMapView.getWidth() / 2,
				mMapView.getHeight() / 2);
		saMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Latitude,
				Longitude)));
		marker.remove();

	}
	AMap saMap;
	//--------------------------地图方法
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
	TextView snippetUi;
	//------------------------------方法
	private void addMarker(LatLng latLng,String desc) {
		markerOptions = new MarkerOptions();// 放点坐标，标题，图标
		markerOptions.position(latLng);
		markerOptions.title("我的位置");
		// 描述
		markerOptions.snippet(desc);
		markerOptions.icon(BitmapDescriptorFactory
				.defaultMarker());
		locationMarker = aMap.addMarker(markerOptions);
	}
	// 自定义 InfoWindow 效果
			AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
				@Override
				public View getInfoWindow(Marker marker) {
					return null;
				}
				@Override
				public View getInfoContents(Marker marker) {
					View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
					render(marker, infoContent);
					return infoContent;
				}
			};
	String snippet;
	
	String name_text;
	/**
	 * The snippet first shows the placeholder "搜寻中..." and is replaced by the marker's snippet
	 * only when duibi is "1", meaning no delay is pending. A null snippet shows empty. name_text
	 * keeps the last snippet shown.
	 */
	public void render(Marker marker, View view) {
		// 设置Marker覆盖物的标题
		snippetUi = ((TextView) view.findViewById(R.id.snippet));
		snippetUi.setText("搜寻中...");
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			titleUi.setText(title);
		} else {
			titleUi.setText("");
		}

		// 设置InfoWindow的Marker覆盖物的描述信息
		snippet = marker.getSnippet();
		if (snippet != null) {
			if(duibi.equals("1")){
				name_text = snippet;
				snippetUi.setText(snippet);
			}
		} else {
			snippetUi.setText("");
		}
	}
	@Override
	public void onMapLoaded() {
	}
	String marker_text;
	/**
	 * Needs particulars from a detail query and marker_text from onMarkerClick. "路人送货" and "师傅到家"
	 * share one layout, whose status badge shows when empState is "1"; "兼职达人" uses the other
	 * layout, whose badge follows dipState.
	 */
	private void showWXLogDialog() {
		View customDialog = null;
		if(marker_text.equals("路人送货")){
			customDialog = View.inflate(MasterGaode.this, R.layout.rent_dialog_er, null);
			gongzhozhen = (TextView) customDialog.findViewById(R.id.gongzhozhen);
			if(particulars.getEmpState().equals("1")){
				gongzhozhen.setVisibility(View.VISIBLE);
			}else{
				gongzhozhen.setVisibility(View.GONE);
			}
		}
		if(marker_text.equals("师傅到家")){
			customDialog = View.inflate(MasterGaode.this, R.layout.rent_dialog_er, null);
			gongzhozhen = (TextView) customDialog.findViewById(R.id.gongzhozhen);
			if(particulars.getEmpState().equals("1")){
				gongzhozhen.setVisibility(View.VISIBLE);
			}else{
				gongzhozhen.setVisibility(View.GONE);
			}
		}
		if(marker_text.equals("兼职达人")){
			customDialog = View.inflate(MasterGaode.this, R.layout.rent_dialog, null);
			wenping_text = (TextView) customDialog.findViewById(R.id.wenping_text);
		}
		TextView visitsTo = (TextView) customDialog.findViewById(R.id.visitsTo);
		TextView Day_time_text = (TextView) customDialog.findViewById(R.id.Day_time_text);
		TextView dizhi_text = (TextView) customDialog.findViewById(R.id.dizhi_text);
		TextView text_text = (TextView) customDialog.findViewById(R.id.text_text);
		TextView nickname_text = (TextView) customDialog.findViewById(R.id.nickname_text);
		TextView age_text = (TextView) customDialog.findViewById(R.id.age_text);
		ImageView imageView = (ImageView) customDialog.findViewById(R.id.imageView);
		TextView randk = (TextView) customDialog.findViewById(R.id.randk);
		TextView skill = (TextView) customDialog.findViewById(R.id.skill);
		TextView introduce = (TextView) customDialog.findViewById(R.id.introduce);
		TextView hao = (TextView) customDialog.findViewById(R.id.hao);
		TextView zhong = (TextView) customDialog.findViewById(R.id.zhong);
		TextView cha = (TextView) customDialog.findViewById(R.id.cha);
		loader.displayImage(particulars.getImageUrl()+particulars.getHeadImage(),imageView,options);
		if(marker_text.equals("路人送货")){
			TextView time_yi = (TextView) customDialog.findViewById(R.id.time_yi);
			// Night and day fares are shown per hour for this type and per visit for "师傅到家".
			time_yi.setText("￥"+particulars.getData().getNightFare()+"/小时");
			TextView time_er = (TextView) customDialog.findViewById(R.id.time_er);
			time_er.setText("￥"+particulars.getData().getDayFare()+"/小时");
			TextView Night_time_time = (TextView) customDialog.findViewById(R.id.Night_time_time);
			TextView Night_address_text = (TextView) customDialog.findViewById(R.id.Night_address_text);
			Night_time_time.setText(particulars.getData().getNightTime());
			Night_address_text.setText(""+particulars.getData().getNightSite());
			Day_time_text.setText(particulars.getData().getDaytimeFrame());
			dizhi_text.setText(""+particulars.getData().getDaytimeSite());
			visitsTo.setText(" "+particulars.getData().getVisitsTo()+" ");
			randk.setText(" "+particulars.getData().getPasserbyRank()+" ");
			skill.setText(" "+particulars.getData().getSkill()+" ");
		}
		if(marker_text.equals("师傅到家")){
			TextView Night_time_time = (TextView) customDialog.findViewById(R.id.Night_time_time);
			TextView Night_address_text = (TextView) customDialog.findViewById(R.id.Night_address_text);
			Night_address_text.setText(""+particulars.getData().getNightSite());
			Night_time_time.setText(particulars.getData().getNightTime());
			Day_time_text.setText(particulars.getData().getDaytimeFrame());
			TextView time_yi = (TextView) customDialog.findViewById(R.id.time_yi);
			time_yi.setText("￥"+particulars.getData().getNightFare()+"/次");
			TextView time_er = (TextView) customDialog.findViewById(R.id.time_er);
			time_er.setText("￥"+particulars.getData().getDayFare()+"/次");
			dizhi_text.setText(""+particulars.getData().getDaytimeSite());
			visitsTo.setVisibility(View.GONE);
			randk.setText(" "+particulars.getData().getOvermanRank()+" ");
			skill.setText(" "+particulars.getData().getSkill()+" ");
			// Only the first two comma-separated skills are shown. For example, "A,B,C" gives "A"
			// in skill and "B" in visitsTo, while a lone "A" leaves visitsTo hidden.
			String[] split = particulars.getData().getSkill().split(",");
			skill.setText(" "+split[0]+" ");
			if(split.length>1){
				visitsTo.setText(" "+split[1]+" ");
				visitsTo.setVisibility(View.VISIBLE);
			}
		}
		if(marker_text.equals("兼职达人")){
			TextView time_yi = (TextView) customDialog.findViewById(R.id.time_yi);
			time_yi.setText("￥"+particulars.getData().getDayFare()+"/小时");
			Day_time_text.setText(particulars.getData().getDaytimeFrame());
			dizhi_text.setText(""+particulars.getData().getDaytimeSite());
			visitsTo.setVisibility(View.GONE);
			String[] split = particulars.getData().getSkill().split(",");
			skill.setText(" "+split[0]+" ");
			if(split.length>1){
				visitsTo.setText(" "+split[1]+" ");
				visitsTo.setVisibility(View.VISIBLE);
			}
			randk.setText(" "+particulars.getData().getOvermanRank()+" ");
			if(particulars.getDipState().equals("1")){
				wenping_text.setVisibility(View.VISIBLE);
			}else{
				wenping_text.setVisibility(View.GONE);
			}
		}
		text_text.setText(marker_text);
		nickname_text.setText("昵称:"+particulars.getNickName());
		// The id is zero-padded to six digits, so "42" becomes "000042".
		age_text.setText(particulars.getAge()+"岁"+"  ID:"+String.format("%06d", Integer.valueOf(particulars.getData().getHirepeopleid())));
		introduce.setText("自我介绍:"+particulars.getData().getIntroduce());
		hao.setText("  好评"+particulars.getHao()+"  ");
		zhong.setText("  中评"+particulars.getZhong()+"  ");
		cha.setText("  差评"+particulars.getCha()+"  ");
		final Dialog dialog = new AlertDialog.Builder(this,R.style.NoBackGroundDialog)
		.create();
		// The dialog is shown before its window content is replaced, so the custom view takes the
		// place of the default alert layout installed during show.
		dialog.show();
		dialog.getWindow().setContentView(customDialog);
		dialog.setCanceledOnTouchOutside(false);  // 不能通过触屏关闭对话框
		customDialog.findViewById(R.id.nizai).setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
		// Opens the order screen that matches the tapped type, then closes the dialog.
		customDialog.findViewById(R.id.yaoqing).setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent =new Intent();
					if(marker_text.equals("路人送货")){
						intent.setClass(MasterGaode.this, PassersDyDeliveryInder.class);
					}
					if(marker_text.equals("师傅到家")){
						intent.setClass(MasterGaode.this, MasterHomeIndent.class);
					}
					if(marker_text.equals("兼职达人")){
						intent.setClass(MasterGaode.this, AffirmMaster.class);
					}
					startActivity(intent);
					dialog.dismiss();
				}
			});
}
	
	//------------------------------方法
	/**==================================筛选======================================*/
	//类型点击
	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fanhui:
				finish();
				break;
			case R.id.quereng:
               // Confirm needs a second-level choice. It then recomputes the day/night mark,
               // removes the current markers, reloads by type_home, and resets and hides the
               // filter panel.
               if(skill.equals("")){
            	   Toast.makeText(MasterGaode.this, "请选择", Toast.LENGTH_SHORT).show();
               }else{
            	   shijian();
            	   Log.i("MMddHHmmssss", time);
            	   marke_shanchu();
            	   /*主页数据加载*/
					if(type_home.equals("不限")){
						querywhole(time);
					}
					if(type_home.equals("师傅到家")){
						queryMasterarrives(time);
					}
					if(type_home.equals("兼职达人")){
						queryParttimetalent(time);
					}
					if(type_home.equals("路人送货")){
						querydelivery(time);
					}
				/*主页数据加载*/
            	   dingzhi_lists_2.clear();
            	   henxian_2.setVisibility(View.GONE);
            	   xuanzhe_rencai.setVisibility(View.GONE);
               }
				break;
			case R.id.qureng_weiz:
				/*选项*/
				if(dingzhi_lists.size()>0){
					 dingzhi_lists.clear();
				}
				for (int i = 0; i < industry.length; i++) {
					dingzhi_lists.add(""+industry[i]);
				}
				adp_list_4 = new InsBaseAdp_list_4(MasterGaode.this,dingzhi_lists);
		        listview_1.setAdapter(adp_list_4);
		        xuanzhe_rencai.setVisibility(View.VISIBLE);
				break;
				
			case R.id.shenzhengdiqu:
				xuanzhe_diqu_text.setText("深圳地区");
				editCity.setText("深圳");
				diqu_text.setVisibility(View.GONE);
				setUpMap_S();
				break;
				
			case R.id.xianggangdiqu:
				xuanzhe_diqu_text.setText("香港地区");
				editCity.setText("香港");
				diqu_text.setVisibility(View.GONE);
				setUpMap_S();
				break;
				
			case R.id.xuanzhe_diqu:
				
				diqu_text.setVisibility(View.VISIBLE);
				break;
				
			default:
				break;
			}
		}
        
	}
	/**==================================筛选======================================*/
	/**==================================快捷操作======================================*/
	
	class InsBaseAdp_list_4 extends BaseAdapter {
		Context context;
        List<String> dingzhi_lists = new ArrayList<String>();
        int mSelectsss = 100;
		public InsBaseAdp_list_4(Context context, List<String> list) {
          super();
			this.context = context;
			// The adapter keeps the caller's list itself, so it reads whatever the activity's
			// dingzhi_lists holds.
			dingzhi_lists = list;
			Log.i("info", "list有没有数据" + list.size());
		}
		
		public void changeSelected(int positon) { // 刷新方法
			if (positon != mSelectsss) {
				mSelectsss = positon;
				notifyDataSetChanged();
			}
		}
		public int getCount() {
			return dingzhi_lists.size();
		}
		public Object getItem(int position) {
			return dingzhi_lists.get(position);
		}
		public long getItemId(int position) {
			return position;
		}

		@RequiresApi(api = Build.VERSION_CODES.M)
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.layout_zonelist, null);
				viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(dingzhi_lists.get(position));
			
			if(mSelectsss == position){
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.lanshe));
			}else{
				viewHolder.title.setTextColor(getResources().getColor(R.color.huishe));
			}
			
			// Each bound row sets the list's click handler again, and the handler reads this
			// adapter's label list.
			listview_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,
						View view, int position, long id) {
					adp_list_4.changeSelected(position);
					// Position 0 only sets the label and type_home; positions 1, 2 and 3 fill the
					// second list from their resource arrays and show it. skill is not changed
					// here, so a previous second-level choice stays in effect.
					type_home = dingzhi_lists.get(position);
					if(dingzhi_lists_2.size()>0){
						dingzhi_lists_2.clear();
					}
					if(position==0){
						henxian_2.setVisibility(View.GONE);
					}
					if(position==1){
						for (int i = 0; i < Working_ability_list_2.length; i++) {
							dingzhi_lists_2.add(""+Working_ability_list_2[i]);
						}
					}
					if(position==2){
						for (int i = 0; i < Working_ability_list.length; i++) {
							dingzhi_lists_2.add(""+Working_ability_list[i]);
						}
					}
					if(position==3){
						for (int i = 0; i < Work_skills_list.length; i++) {
							dingzhi_lists_2.add(""+Work_skills_list[i]);
						}
					}
					if(position==0){
						qureng_weiz.setText(type_home);
					}else{
						adp_list_5 = new InsBaseAdp_list_5();
				        listview_2.setAdapter(adp_list_5);
						xuanzhe_rencai.setVisibility(View.VISIBLE);
						henxian_2.setVisibility(View.VISIBLE);
					}
				}
			});
			return convertView;
		}
		class ViewHolder {
			public TextView title;
		}
	}
	
	/**
	 * Shows dingzhi_lists_2 with the same highlight rule as the first list. A click sets skill and
	 * writes "type : choice>" into the filter button.
	 */
	class InsBaseAdp_list_5 extends BaseAdapter {
		Context context;
        int mSelectsss = 100;
		@Override
		public int getCount() {
			return dingzhi_lists_2.size();
		}
		@Override
		public Object getItem(int position) {
			return dingzhi_lists_2.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public void changeSelected(int positon) { // 刷新方法
			if (positon != mSelectsss) {
				mSelectsss = positon;
				notifyDataSetChanged();
			}
		}
		@RequiresApi(api = Build.VERSION_CODES.M)
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.layout_zonelist, null);
				viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(dingzhi_lists_2.get(position));
			if(mSelectsss == position){
				viewHolder.title.setTextColor(getResources().getColor(R.color.lanshe));
			}else{
				viewHolder.title.setTextColor(getResources().getColor(R.color.huishe));
			}
			listview_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							adp_list_5.changeSelected(position);
							skill = dingzhi_lists_2.get(position);
							qureng_weiz.setText(type_home+" : "+dingzhi_lists_2.get(position)+">");
						}
			});
			return convertView;
		}
		class ViewHolder {
			public TextView title;
		}
	 }
	
	/**==================================快捷操作======================================*/
	/**==============================筛选内容==============================*/
	List<String> dingzhi_lists_2 = new ArrayList<String>();//工作类型2
	InsBaseAdp_list_5 adp_list_5;
	InsBaseAdp_list_4 adp_list_4;
	/**
	 * "不限" makes the first reload and the confirm button use querywhole for all types.
	 */
	String type_home = "不限";//筛选数据
	/**
	 * Binds title and snippet rows over dingzhi_list. Each bind also overwrites dingweidian_text
	 * with that row's snippet.
	 */
	class InsBaseAdp_list extends BaseAdapter {
		public int getCount() {
			return dingzhi_list.size();
		}

		public Object getItem(int position) {
			return dingzhi_list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gaodeditu_sosou_ad,
						null);
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.search_item_title);
				viewHolder.tit = (TextView) convertView
						.findViewById(R.id.search_item_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(dingzhi_list.get(position).getLinkurl());
			viewHolder.tit.setText(dingzhi_list.get(position).getAddtime());
			dingzhi_list.get(position).getLinkurl();
			dingweidian_text = dingzhi_list.get(position).getAddtime();
			return convertView;
		}

		class ViewHolder {
			public TextView title;
			public TextView tit;
		}
	}
	
	/**
	 * POSTs with no body, sending mark, lat and lng in the URL. The reply replaces imageInfo, and
	 * markers are added only when its data list is not empty. Unlike the other list queries it
	 * shows no progress dialog.
	 */
	public void querywhole(String time) {
		String regpath = "";
		regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleInfo?"+"mark="+time+"&lat="+lat+"&lng="+lng;
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "MasterGaode_querywhole", null,
				new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						Log.i("jsonObj返回值----", jsonObj.toString());
						Gson gson = new Gson();
						imageInfo = gson.fromJson(jsonObj.toString(),
								Querywhole.class);
						if(imageInfo.getData().size()>0){
							addMarkersToMap();
						}
					}

					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
					}
				});
	}
	
	
	public void querydelivery(String time) {
		mCustomProgressDialog = new CustomProgressDialog(this);
		mCustomProgressDialog.show();
		mCustomProgressDialog.setContent("提交中..");
		String regpath = "";
		// With the skill "不限" the skill parameter is left out; otherwise the text is added to the
		// URL as it is.
		if(skill.equals("不限")){
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleAsserby?"+"&lat="+lat+"&lng="+lng+"&mark="+time;
		}else{
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleAsserby?skill="+skill+"&lat="+lat+"&lng="+lng+"&mark="+time;	
		}
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "querydelivery", null,
				new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						mCustomProgressDialog.dismiss();
						Log.i("查询路人送货jsonObj返回值----", jsonObj.toString());
						Gson gson = new Gson();
						imageInfo = gson.fromJson(jsonObj.toString(),
								Querywhole.class);
						if(imageInfo.getData().size()>0){
							addMarkersToMap();
						}
					}

					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
						mCustomProgressDialog.dismiss();
					}
				});
	}
	/**
	 * Same flow as querydelivery, against the endpoint for the "师傅到家" type.
	 */
	public void queryMasterarrives(String time) {
		mCustomProgressDialog = new CustomProgressDialog(this);
		mCustomProgressDialog.show();
		mCustomProgressDialog.setContent("提交中..");
		String regpath = "";
		if(skill.equals("不限")){
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleOvreman?"+"lat="+lat+"&lng="+lng+ "&mark="+time;
		}else{
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleOvreman?skill="+skill+"&lat="+lat+"&lng="+lng+ "&mark="+time;
		}
		
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "queryMasterarrives", null,
				new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						mCustomProgressDialog.dismiss();
						Log.i("查询师傅到家jsonObj返回值----", jsonObj.toString());
						Gson gson = new Gson();
						imageInfo = gson.fromJson(jsonObj.toString(),
								Querywhole.class);
						if(imageInfo.getData().size()>0){
							addMarkersToMap();
						}
					}

					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
						mCustomProgressDialog.dismiss();
					}
				});
	}
	
	/**
	 * Same flow as querydelivery, against the endpoint for the "兼职达人" type.
	 */
	public void queryParttimetalent(String time) {
		mCustomProgressDialog = new CustomProgressDialog(this);
		mCustomProgressDialog.show();
		mCustomProgressDialog.setContent("提交中..");
		String regpath = "";
		if(skill.equals("不限")){
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleExpert?"+"lat="+lat+"&lng="+lng
					+ "&mark="+time;
		}else{
			regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleExpert?skill="+skill+"&lat="+lat+"&lng="+lng
					+ "&mark="+time;
		}
		
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "MasterGaode_queryParttimetalent", null,
				new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						mCustomProgressDialog.dismiss();
						Log.i("查询兼职达人jsonObj返回值----", jsonObj.toString());
						Gson gson = new Gson();
						imageInfo = gson.fromJson(jsonObj.toString(),
								Querywhole.class);
						if(imageInfo.getData().size()>0){
							addMarkersToMap();
						}
					}

					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
						mCustomProgressDialog.dismiss();
					}
				});
	}
	CustomProgressDialog mCustomProgressDialog;
	Querywhole imageInfo;
	/**
	 * Static, so the value from the last detail query stays reachable through the class rather
	 * than through this activity instance.
	 */
	public static Particulars particulars ;
	
	/**
	 * Looks up the tapped record's id by order_id in imageInfo. Code "0" opens the detail dialog,
	 * and any other code shows the server's "message". getString throws JSONException when that
	 * key is missing, which the catch absorbs.
	 */
	public void querydelivery_One() {
		mCustomProgressDialog = new CustomProgressDialog(this);
		mCustomProgressDialog.show();
		mCustomProgressDialog.setContent("提交中..");
		String regpath = "";
		regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleAsserbyOne?passerbydeliveryid="+imageInfo.getData().get(order_id).getId();		
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "querydelivery_One", null,
				new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						try {
							mCustomProgressDialog.dismiss();
							Log.i("查询路人送货(详细（通过id）----", jsonObj.toString());
							Gson gson = new Gson();
							particulars = gson.fromJson(jsonObj.toString(),
							Particulars.class);
							if(particulars.getCode().equals("0")){
								showWXLogDialog();
							}else{
								ToastUtil.show(MasterGaode.this, jsonObj.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}				
					}
					
					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
						mCustomProgressDialog.dismiss();
					}
				});
	}
	
	/**
	 * Same flow as querydelivery_One, for type 2 records.
	 */
	public void queryMasterarrives_One() {
				mCustomProgressDialog = new CustomProgressDialog(this);
				mCustomProgressDialog.show();
				mCustomProgressDialog.setContent("提交中..");
				String regpath = "";
				regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleOvremanOne?id="+imageInfo.getData().get(order_id).getId();
				Log.i("返回值----", regpath);
				HttpUtil.doPostConsignJson(regpath, "MasterGaode_queryMasterarrives_One", null,
						new VolleyUnInterfaceJson(this,
								VolleyUnInterfaceJson.mListener,
								VolleyUnInterfaceJson.mErrorListener) {
							@Override
							public void onSuccess(JSONObject jsonObj) {
								try {
									mCustomProgressDialog.dismiss();
									Log.i("查询师傅到家(详细（通过id）----", jsonObj.toString());
									Gson gson = new Gson();
									particulars = gson.fromJson(jsonObj.toString(),
									Particulars.class);
									if(particulars.getCode().equals("0")){
										showWXLogDialog();
									}else{
										ToastUtil.show(MasterGaode.this, jsonObj.getString("message"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}			
							}
							
							@Override
							public void onError(VolleyError error) {
								LogUtil.i(error.toString());
								mCustomProgressDialog.dismiss();
							}
						});
	}

	/**
	 * Same flow as querydelivery_One, for type 3 records.
	 */
	public void queryParttimetalent_One() {
		mCustomProgressDialog = new CustomProgressDialog(this);
		mCustomProgressDialog.show();
		mCustomProgressDialog.setContent("提交中..");
		String regpath = "";
		regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectHirepeopleExpertOne?id="+imageInfo.getData().get(order_id).getId();
		Log.i("返回值----", regpath);
		HttpUtil.doPostConsignJson(regpath, "MasterGaode_queryParttimetalent_One", null,
				new VolleyUnInterfaceJson(this,
						VolleyUnInterfaceJson.mListener,
						VolleyUnInterfaceJson.mErrorListener) {
					@Override
					public void onSuccess(JSONObject jsonObj) {
						try {
							mCustomProgressDialog.dismiss();
							Log.i("查询兼职达人(详细（通过id）----", jsonObj.toString());
							Gson gson = new Gson();
							particulars = gson.fromJson(jsonObj.toString(),
							Particulars.class);
							if(particulars.getCode().equals("0")){
								showWXLogDialog();
							}else{
								ToastUtil.show(MasterGaode.this, jsonObj.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}			
					}
					
					@Override
					public void onError(VolleyError error) {
						LogUtil.i(error.toString());
						mCustomProgressDialog.dismiss();
					}
				});
	}
}
