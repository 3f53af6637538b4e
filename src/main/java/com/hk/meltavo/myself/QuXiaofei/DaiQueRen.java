package com.hk.meltavo.myself.QuXiaofei;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.DENGLI_I;
import com.hk.meltavo.base.Tuisong.ExampleApplication;
import com.hk.meltavo.model.Xiadan;
import com.hk.meltavo.myself.Mywo.MyDeDindan_xiangxi;
import com.hk.meltavo.myself.Mywo.Pingfen;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.VolleyUnInterfaceJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaiQueRen extends Activity {
    String regpath;
    LinearLayout quxiao_sd;
    List<Xiadan> dingzhi_list = new ArrayList<Xiadan>();
    ListView listView;
    TextView etTest_xiaofei;

    TextView textee;
    /**
     * 快车
     */
    public static String kuaiche_id;
    /**
     * 货车
     */
    public static String huoche_id;
    /**
     * 司机
     */
    public static String drivereId;

    InsBaseAdp_list listAdapter;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                listAdapter = new InsBaseAdp_list(DaiQueRen.this, dingzhi_list);
                listView.setAdapter(listAdapter);
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daiquer_dingdan);
        listView = (ListView) findViewById(R.id.list);
        quxiao_sd = (LinearLayout) findViewById(R.id.quxiao_sd);
        textee = (TextView) findViewById(R.id.textee);
        etTest_xiaofei = (TextView) findViewById(R.id.etTest_xiaofei);
        qingqiu();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        if (Home.ZHUANGTAI.equals("10")) {
            etTest_xiaofei.setText("待接单");
        }
        if (Home.ZHUANGTAI.equals("1")) {
            if (Home.ZHUANGTAI_dingdan.equals("2")) {
                etTest_xiaofei.setText("待确认");
            } else {
                etTest_xiaofei.setText("待接单");
            }
        }
        if (Home.ZHUANGTAI.equals("2")) {
            etTest_xiaofei.setText("已确认");
        }
        if (Home.ZHUANGTAI.equals("3")) {
            if (Home.ZHUANGTAI_dingdan.equals("2")) {
                etTest_xiaofei.setText("待评价");
            } else {
                etTest_xiaofei.setText("去评价");
            }
        }
        if (Home.ZHUANGTAI.equals("4")) {
            etTest_xiaofei.setText("已完成");
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * OnItemClick监听，这里是点击每个ListView的方法
             * arg2:item出现的位置
             */
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                android.util.Log.i("jsonObj返回值----", arg2 + "");
                if (dingzhi_list.get(arg2).getExpressId().equals("null")) {
                    kuaiche_id = "";
                } else {

                    kuaiche_id = dingzhi_list.get(arg2).getExpressId();
                }
                if (dingzhi_list.get(arg2).getLorryId().equals("null")) {
                    huoche_id = "";
                } else {
                    huoche_id = dingzhi_list.get(arg2).getLorryId();
                }
                android.util.Log.i("数值", "kuaiche_id" + kuaiche_id + "huoche_id" + huoche_id);
                if (Home.ZHUANGTAI_dingdan.equals("2")) {
                    if (Home.ZHUANGTAI.equals("2")) {
                        Home.ZHUANTAI = "3";
                    } else {
                        Home.ZHUANTAI = "";
                    }
                    Intent intent = new Intent();
                    intent.setClass(DaiQueRen.this, MyDeDindan_xiangxi.class);
                    startActivity(intent);
                } else {
                    if (Home.ZHUANGTAI.equals("10")) {
                        Intent intent = new Intent();
                        intent.setClass(DaiQueRen.this, ChaKanXiangXi.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(DaiQueRen.this, XiangQing_xing.class);
                        startActivity(intent);
                    }

                }

            }
        });
    }

    private void call(String dianhuahao) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dianhuahao));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void qingqiu() {
        DENGLI_I denglu_cu = new DENGLI_I(DaiQueRen.this);
        String[] yoas_s = denglu_cu.jies();
        //  indent_state  1.待接单 2.已接单 3.去评价 4.完成
        if (Home.ZHUANGTAI_dingdan.equals("2")) {
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getDriverIndentAll.do?driverId=" + yoas_s[4] + "&indent_state=" + Home.ZHUANGTAI;//我的订单
        } else {
            regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/getDriverIndentAll.do?userId=" + yoas_s[1] + "&indent_state=" + Home.ZHUANGTAI + "&vehicle_model=" + Home.vehicle_model;//我的订单
        }

        android.util.Log.i("返回值----", regpath);
        HttpUtil.doPostConsignJson(regpath, "DaiQueRen_qingqu", null, new VolleyUnInterfaceJson(DaiQueRen.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    android.util.Log.i("jsonObj返回值----", jsonObj.toString());
                    String code = jsonObj.getString("code");
                    if (code.equals("0")) {
                        quxiao_sd.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObj.getJSONArray("datalist");
                        for (int index = 0;
                             index < jsonArray.length(); index++) {
                            JSONObject json = jsonArray.getJSONObject(index);
                            Xiadan xiadan_msg = new Xiadan();
                            xiadan_msg.setWay(json.getString("way"));
                            quxiao_sd.setVisibility(View.GONE);
                            xiadan_msg.setOrderNo(json.getString("orderNo"));
                            xiadan_msg.setIndent_time(json.getString("create_time"));
                            xiadan_msg.setCar_fare(json.getString("fare"));
                            xiadan_msg.setStarting_station_one(json.getString("starting_station_one"));
                            xiadan_msg.setEnd_point_one(json.getString("end_point_one"));
                            xiadan_msg.setEnd_point(json.getString("end_point"));
                            xiadan_msg.setStarting_station(json.getString("starting_station"));
                            xiadan_msg.setState(json.getString("state"));
                            xiadan_msg.setImage(json.getString("head_image"));
                            xiadan_msg.setName(json.getString("nick_name"));
                            xiadan_msg.setLorryId(json.getString("lorryId"));
                            xiadan_msg.setExpressId(json.getString("expressId"));
                            xiadan_msg.setDistance(json.getString("drivereId"));
                            xiadan_msg.setVehicle_model_classify(json.getString("vehicle_model_classify"));
                            dingzhi_list.add(xiadan_msg);
                        }
                        handler.sendEmptyMessage(0x111);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }
        });

    }

    public void fanhui(View v) {
        finish();
    }

    public class InsBaseAdp_list extends BaseAdapter {
        List<Xiadan> list;
        Context context;

        private ImageLoader loader;
        private DisplayImageOptions options;

        public InsBaseAdp_list(Context context, List<Xiadan> list) {
            this.context = context;
            this.list = list;
            android.util.Log.i("info", "list有没有数据" + list.size());
            this.loader = ImageLoader.getInstance();
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.common_image_loading) // 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.common_image_loading) // 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.common_image_loading) // 设置图片加载/解码过程中错误时候显示的图片
                    .displayer(new RoundedBitmapDisplayer(1000))
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                    .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                    .build();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);

        }

        @Override
        public long getItemId(int position) {
            return

                    position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.daiqueren_ab, null);
                viewHolder.shangche = (TextView) convertView.findViewById(R.id.qidian_xiaofei);
                viewHolder.xiache = (TextView) convertView.findViewById(R.id.xiache_xiaofei);
                viewHolder.jiages = (TextView) convertView.findViewById(R.id.jiage_xiaofei);
                viewHolder.diqu = (TextView) convertView.findViewById(R.id.diqu_text_xiaofei);
                viewHolder.shijian_xiaofei = (TextView) convertView.findViewById(R.id.shijian_xiaofei);

                viewHolder.quxiaodingdan = (TextView) convertView.findViewById(R.id.quxiaodingdan);
                viewHolder.jiedan_zhuangtai = (TextView) convertView.findViewById(R.id.jiedan_zhuangtai);
                viewHolder.yiquer = (LinearLayout) convertView.findViewById(R.id.yiquer);
                viewHolder.shijian_xianshi = (LinearLayout) convertView.findViewById(R.id.shijian_xianshi);
                viewHolder.image_toxiang = (ImageView) convertView.findViewById(R.id.image_toxiang);
                viewHolder.shiji_name = (TextView) convertView.findViewById(R.id.shiji_name);
                viewHolder.jiedan_w = (TextView) convertView.findViewById(R.id.jiedan_w);
                viewHolder.xianshi_chetu = (ImageView) convertView.findViewById(R.id.xianshi_chetu);
                viewHolder.shadumeiyou = (RelativeLayout) convertView.findViewById(R.id.shadumeiyou);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (!dingzhi_list.get(position).getExpressId().equals("null")) {
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("1")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.haohua_meiyouwenzhi);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("2")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.putong_meiyouwenzhi);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("3")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("4")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
                }

                if (dingzhi_list.get(position).getVehicle_model_classify().equals("5")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("6")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.qirenshangwutw_meiyouwenzhi);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("10")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.haohua_meiyouwenzhi);
                }
            } else {
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("1")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.qingbianxing_meiyouwenz);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("2")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.xiaoxing_meiyowenz);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("3")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.zhongxing_meiyiouwenz);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("4")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.zhongxinghuoche_meiyouwenz);
                }

                if (dingzhi_list.get(position).getVehicle_model_classify().equals("5")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.huoguiche_meiyouwenz);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("6")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.huoguiche_meiyouwenz);
                }
                if (dingzhi_list.get(position).getVehicle_model_classify().equals("10")) {
                    viewHolder.xianshi_chetu.setImageResource(R.drawable.huoguiche_meiyouwenz);
                }
            }


            if (Home.ZHUANGTAI.equals("3")) {
                if (Home.ZHUANGTAI_dingdan.equals("2")) {
                    //司机订单显示
                    viewHolder.jiedan_zhuangtai.setText("用户尚未评价");
                    viewHolder.quxiaodingdan.setText("查看详情");
                    viewHolder.shadumeiyou.setVisibility(View.GONE);
                } else {
                    viewHolder.quxiaodingdan.setText("去评价");
                    viewHolder.jiedan_zhuangtai.setText("您还未评价");
                }
                viewHolder.yiquer.setVisibility(View.VISIBLE);
                viewHolder.shijian_xianshi.setVisibility(View.GONE);
                loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);
                viewHolder.shiji_name.setText(list.get(position).getName());
            }
            //1.待接单 2.已接单 3.去评价 4.完成
            if (Home.ZHUANGTAI.equals("1")) {
                if (Home.ZHUANGTAI_dingdan.equals("2")) {//订单类型  1:我的订单 2:接单列表
                    viewHolder.yiquer.setVisibility(View.VISIBLE);
                    loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);
                    viewHolder.shiji_name.setText(list.get(position).getName());
                    viewHolder.shijian_xianshi.setVisibility(View.GONE);
                    viewHolder.jiedan_zhuangtai.setText("您还未接单");
                    viewHolder.jiedan_w.setVisibility(View.VISIBLE);
                    viewHolder.jiedan_w.setText("   接单   ");
                    viewHolder.quxiaodingdan.setText("   拒单   ");
                } else {
                    viewHolder.jiedan_zhuangtai.setText("等待司机接单");
                }

            }
            if (Home.ZHUANGTAI.equals("2")) {
                if (Home.ZHUANGTAI_dingdan.equals("1")) {
                    loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);
                    viewHolder.jiedan_zhuangtai.setText("司机已接单");
                    viewHolder.yiquer.setVisibility(View.VISIBLE);
                    viewHolder.shijian_xianshi.setVisibility(View.GONE);
                    viewHolder.shiji_name.setText(list.get(position).getName());
                } else {
                    loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);
                    viewHolder.jiedan_zhuangtai.setText("您已接单");
                    viewHolder.yiquer.setVisibility(View.VISIBLE);
                    viewHolder.shijian_xianshi.setVisibility(View.GONE);
                    viewHolder.shiji_name.setText(list.get(position).getName());
                }

            }
            if (Home.ZHUANGTAI.equals("4")) {
                if (Home.ZHUANGTAI_dingdan.equals("2")) {
                    viewHolder.quxiaodingdan.setText("查看详情");
                } else {

                    viewHolder.quxiaodingdan.setText("查看详情");
                }
                loader.displayImage(dingzhi_list.get(position).getImage(), viewHolder.image_toxiang, options);

                viewHolder.jiedan_zhuangtai.setText("订单已完成");
                viewHolder.shadumeiyou.setVisibility(View.GONE);
                viewHolder.yiquer.setVisibility(View.VISIBLE);
                viewHolder.shijian_xianshi.setVisibility(View.GONE);
                viewHolder.shiji_name.setText(list.get(position).getName());
            }

            viewHolder.shijian_xiaofei.setText("订单编号：" + list.get(position).getOrderNo());
            viewHolder.shangche.setText(list.get(position).getStarting_station_one());
            viewHolder.xiache.setText(list.get(position).getEnd_point_one());
            viewHolder.jiages.setText("￥" + list.get(position).getCar_fare());
            drivereId = list.get(position).getDistance();

            if (list.get(position).getState().equals("1")) {
                viewHolder.diqu.setText(list.get(position).getIndent_time());
            }
            if (list.get(position).getState().equals("2")) {
                viewHolder.diqu.setText(list.get(position).getIndent_time());
            }
            if (list.get(position).getState().equals("3")) {
                viewHolder.diqu.setText(list.get(position).getIndent_time());
            }
            if (list.get(position).getState().equals("4")) {
                viewHolder.diqu.setText(list.get(position).getIndent_time());
            }
            if (list.get(position).getState().equals("5")) {
                viewHolder.diqu.setText(list.get(position).getIndent_time());
                if (dingzhi_list.get(position).getWay().equals("1")) {
                    viewHolder.shangche.setText("A线-香港国际机场");
                    viewHolder.xiache.setText("深圳湾口岸");
                }
                if (dingzhi_list.get(position).getWay().equals("2")) {
                    viewHolder.shangche.setText("B线-香港国际机场");
                    viewHolder.xiache.setText("福田口岸");
                }
                if (dingzhi_list.get(position).getWay().equals("3")) {
                    viewHolder.shangche.setText("c线-福田口岸");
                    viewHolder.xiache.setText("香港国际机场");
                }
                if (dingzhi_list.get(position).getWay().equals("4")) {
                    viewHolder.shangche.setText("D线-深圳湾口岸");
                    viewHolder.xiache.setText("香港国际机场");
                }
            }
            if (list.get(position).getState().equals("6")) {
                viewHolder.diqu.setText(list.get(position).getIndent_time());
                viewHolder.shangche.setText(list.get(position).getStarting_station());
                viewHolder.xiache.setText(list.get(position).getEnd_point());
            }
            if (list.get(position).getState().equals("7")) {
                viewHolder.diqu.setText("日租自驾");
                viewHolder.shangche.setText(list.get(position).getStarting_station());
                viewHolder.xiache.setText(list.get(position).getEnd_point());
            }

            viewHolder.jiedan_w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (dingzhi_list.get(position).getExpressId().equals("null")) {
                        kuaiche_id = "";
                    } else {
                        kuaiche_id = dingzhi_list.get(position).getExpressId();
                    }
                    if (dingzhi_list.get(position).getLorryId().equals("null")) {
                        huoche_id = "";
                    } else {
                        huoche_id = dingzhi_list.get(position).getLorryId();
                    }
                    if (Home.ZHUANGTAI_dingdan.equals("2")) {
                        if (Home.ZHUANGTAI.equals("1")) {
                            showWXLogDialog("您是否要接单？");//接单
                        }
                        if (Home.ZHUANGTAI.equals("2")) {
                        }
                        if (Home.ZHUANGTAI.equals("3")) {
                        }
                        if (Home.ZHUANGTAI.equals("4")) {
                        }
                    }
                }
            });

            viewHolder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (dingzhi_list.get(position).getExpressId().equals("null")) {
                        kuaiche_id = "";
                    } else {
                        kuaiche_id = dingzhi_list.get(position).getExpressId();
                    }
                    if (dingzhi_list.get(position).getLorryId().equals("null")) {
                        huoche_id = "";
                    } else {
                        huoche_id = dingzhi_list.get(position).getLorryId();
                    }
                    if (Home.ZHUANGTAI_dingdan.equals("2")) {
                        if (Home.ZHUANGTAI.equals("1")) {
                            showWXLogDialog("是否退单？");//退单
                        }
                        if (Home.ZHUANGTAI.equals("2")) {
                            call("12345678");//拨打电话
                        }
                        if (Home.ZHUANGTAI.equals("3")) {
                        }
                        if (Home.ZHUANGTAI.equals("4")) {
                        }

                    } else {
                        if (Home.ZHUANGTAI.equals("10")) {
                            qingqiu_quxiao();//删除
                        }
                        if (Home.ZHUANGTAI.equals("1")) {
                        }
                        if (Home.ZHUANGTAI.equals("2")) {
                            showWXLogDialog("是否确认取消订单？");//取消订单
                        }
                        if (Home.ZHUANGTAI.equals("3")) {
                            Intent intent = new Intent();
                            intent.setClass(DaiQueRen.this, Pingfen.class);
                            startActivity(intent);

                        }
                        if (Home.ZHUANGTAI.equals("4")) {
                        }
                    }
                }
            });
            return convertView;
        }

        public void jiedan_s() {
            //接单
            if (kuaiche_id.length() > 0) {
                DENGLI_I denglu_cu = new DENGLI_I(DaiQueRen.this);
                String[] yoas_s = denglu_cu.jies();
                String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/setConfirmIndent.do?expressId=" + kuaiche_id + "&driverId=" + yoas_s[4];
                android.util.Log.i("返回值----", regpath);
                HttpUtil.doPostConsignJson(regpath, "DaiQueRen_kuaiche", null, new VolleyUnInterfaceJson(DaiQueRen.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        android.util.Log.i("接单成功返回值----", jsonObj.toString());
                        try {
                            if (jsonObj.getString("code").equals("0")) {
                                Intent intent = new Intent();
                                intent.setClass(DaiQueRen.this, MyDeDindan_xiangxi.class);
                                Home.ZHUANTAI = "2";
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                    }
                });


            } else {
                DENGLI_I denglu_cu = new DENGLI_I(DaiQueRen.this);
                String[] yoas_s = denglu_cu.jies();
                String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/setConfirmIndent.do?lorryId=" + huoche_id + "&driverId=" + yoas_s[4];
                android.util.Log.i("返回值----", regpath);
                HttpUtil.doPostConsignJson(regpath, "DaiQueRen_diedan_huoce", null, new VolleyUnInterfaceJson(DaiQueRen.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                    @Override
                    public void onSuccess(JSONObject jsonObj) {
                        android.util.Log.i("接单成功返回值----", jsonObj.toString());
                        try {
                            if (jsonObj.getString("code").equals("0")) {
                                Intent intent = new Intent();
                                intent.setClass(DaiQueRen.this, MyDeDindan_xiangxi.class);
                                Home.ZHUANTAI = "3";
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                    }
                });
            }
        }

        public void tuichu() {
            //退单
            if (kuaiche_id.equals("")) {
                String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/lorry/retreatIndent.do?lorryId=" + huoche_id;
                android.util.Log.i("返回值----", regpath);
                RequestQueue mQueue = ExampleApplication.getHttpQueues();
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, regpath, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObj) {
                                android.util.Log.i("jsonObj返回值----", jsonObj.toString());
                                dingzhi_list.clear();
                                listAdapter.notifyDataSetChanged();
                                qingqiu();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {

                    }
                });

                mQueue.add(jsonRequest);

            } else {
                String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/retreatIndent.do?expressId=" + kuaiche_id;
                android.util.Log.i("返回值----", regpath);
                RequestQueue mQueue = ExampleApplication.getHttpQueues();
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, regpath, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObj) {
                                android.util.Log.i("jsonObj返回值----", jsonObj.toString());
                                dingzhi_list.clear();
                                listAdapter.notifyDataSetChanged();
                                qingqiu();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {

                    }
                });

                mQueue.add(jsonRequest);
            }

        }

        public void qingqiu_quxiao() {
            //删除
            DENGLI_I denglu_cu = new DENGLI_I(DaiQueRen.this);
            String[] yoas_s = denglu_cu.jies();
            String regpath = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/express/deleteIntent.do?userId=" + yoas_s[1] + "&expressId=" + kuaiche_id + "&lorryId=" + huoche_id;
            android.util.Log.i("返回值----", regpath);
            HttpUtil.doPostConsignJson(regpath, "DaiQueRen_quxiao", null, new VolleyUnInterfaceJson(DaiQueRen.this, VolleyUnInterfaceJson.mListener, VolleyUnInterfaceJson.mErrorListener) {
                @Override
                public void onSuccess(JSONObject jsonObj) {
                    try {
                        android.util.Log.i("jsonObj返回值----", jsonObj.toString());
                        String code = jsonObj.getString("code");
                        if (code.equals("0")) {
                            dingzhi_list.clear();
                            listAdapter.notifyDataSetChanged();
                            qingqiu();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    LogUtil.i(error.toString());
                }
            });

        }


        class ViewHolder {
            public TextView shangche;
            public TextView xiache;
            public TextView jiages;
            public TextView shijian_xiaofei;
            public TextView diqu;
            public TextView quxiaodingdan;
            public TextView jiedan_zhuangtai;
            public TextView jiedan_w;
            public LinearLayout yiquer;
            public ImageView image_toxiang;
            public ImageView xianshi_chetu;
            public TextView shiji_name;
            public LinearLayout shijian_xianshi;
            public RelativeLayout shadumeiyou;
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        dingzhi_list.clear();
        // the adapter only exists once the first list request has succeeded
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        qingqiu();
    }

    private void showWXLogDialog(final String message) {
        View customDialog = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        final TextView dialog_xians_jiage = (TextView) customDialog.findViewById(R.id.dialog_xians_jiage);
        dialog_xians_jiage.setText(message);
        final Dialog dialog = new AlertDialog.Builder(DaiQueRen.this).create();
        dialog.show();
        dialog.getWindow().setContentView(customDialog);
        dialog.setCanceledOnTouchOutside(false);
        customDialog.findViewById(R.id.quereng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (message.contains("接单")) {
                    listAdapter.jiedan_s();
                } else if (message.contains("取消订单")) {
                    listAdapter.qingqiu_quxiao();
                } else {
                    listAdapter.tuichu();//退单
                }

                dialog.dismiss();


            }
        });
        customDialog.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });


    }
}
