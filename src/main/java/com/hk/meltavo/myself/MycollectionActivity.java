/*
 * Loads a list of provinces from the server and shows them as a grid of selectable labels. Tapping
 * one highlights it and writes its name and id into the static fields MallMainActivity.region and
 * MallMainActivity.proId. onCreate sets up the window and then calls thttp(). Its success callback
 * fills dingzhi_list and sends message 0x111 to the handler, which only then builds the
 * InsBaseAdp_list adapter and attaches it. The quereng view and fanhui both just finish the
 * screen, so the choice survives only in those static fields.
 */
package com.hk.meltavo.myself;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.mall.activity.MallMainActivity;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.StatusBarUtil;
import com.hk.meltavo.util.SysApplication;
import com.hk.meltavo.util.VolleyInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MycollectionActivity extends Activity {
    /**
     * Filled only by the thttp() callback and read by the adapter. proId is stored through
     * setUserid and proName through setLinkurl, so getUserid and getLinkurl return those values.
     */
    List<dingzhi> dingzhi_list = new ArrayList<>();
    GridView gridview;
    private ImageLoader loader;
    private DisplayImageOptions options;
    TextView quereng;
    TextView etTest;
    InsBaseAdp_list ab;
    /**
     * Created during construction on the main thread, so the no-argument constructor ties it to
     * the main looper. The adapter is therefore built there, after the whole list is parsed, and
     * not inside the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                ab = new InsBaseAdp_list();
                gridview.setAdapter(ab);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection);
        SysApplication.getInstance().addActivity(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        etTest = (TextView) findViewById(R.id.etTest);
        etTest.setText("请选择地址");
        quereng = (TextView)findViewById(R.id.quereng);
        quereng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        gridview = (GridView) findViewById(R.id.dingzhi);
        loader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)//图片加载时显示
                .showImageForEmptyUri(R.drawable.common_image_loading)//uri为空
                .showImageOnFail(R.drawable.common_image_loading)//加载失败
                .displayer(new RoundedBitmapDisplayer(0))
                .cacheInMemory(true)//是否在内存中缓存
                .cacheOnDisk(true)//是否在磁盘中缓存
                .considerExifParams(true)//是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Called only from onCreate, so dingzhi_list is filled once per activity instance and is
        // never cleared first.
        thttp();

    }

    public void fanhui(View v) {
        finish();
    }

    /**
     * Sets or clears only the translucent-status bit. OR adds the bit, and AND with its complement
     * removes it, so other window flags are untouched; setAttributes then applies the change.
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Posts with no body. The success callback expects the reply to be a JSON array of objects,
     * each with proId and proName.
     */
    public void thttp() {
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/open/goods/queryProvinceList.do", "MALL_GOODS_QUERY", null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                Log.i("json返回值", result.toString());
                // An empty body skips parsing and no message is sent, so the grid never gets an
                // adapter.
                if (!result.equals("")) {
                    try {
                        JSONArray jsonarray = new JSONArray(result);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject bject = jsonarray.getJSONObject(i);
                            dingzhi dingzh = new dingzhi();
                            dingzh.setUserid(bject.getString("proId"));
                            dingzh.setLinkurl(bject.getString("proName"));
                            dingzhi_list.add(dingzh);
                        }
                        // Sent only after every element is parsed. A JSONException part-way leaves
                        // the earlier items in the list but skips this message, so nothing is
                        // shown.
                        handler.sendEmptyMessage(0x111);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }


            @Override
            public void onStateError() {

            }
        });
    }

    class InsBaseAdp_list extends BaseAdapter {
        /**
         * Position of the highlighted cell. It starts at 100, so cells at positions 0 to 99 are
         * not highlighted before the first tap.
         */
        int mSelectsss = 100;

        @Override
        public int getCount() {
            return dingzhi_list.size();
        }

        /**
         * Redraws only when the position actually changes, so tapping the highlighted cell again
         * does nothing.
         */
        public void changeSelected(int positon) { // 刷新方法
            if (positon != mSelectsss) {
                mSelectsss = positon;
                notifyDataSetChanged();
            }
        }

        @Override
        public Object getItem(int position) {
            return dingzhi_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled view already carries its ViewHolder as its tag, so the findViewById
            // lookups run only when a cell is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.xianshi_dinzhi, null);
                viewHolder.title = (TextView) convertView.findViewById(R.id.dingzhi_biaotis);
                viewHolder.relative = (RelativeLayout) convertView.findViewById(R.id.relative);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }
            // Every bind sets both background and text color, because a recycled cell may still
            // carry the other style.
            if (mSelectsss == position) {
                //这里自己设置 你想要的点中变化效果
                viewHolder.relative.setBackgroundResource(R.drawable.yuanjiatoxian_lan);
                viewHolder.title.setTextColor(getResources().getColor(R.color.baishe));
            } else {
                viewHolder.relative.setBackgroundResource(R.drawable.yuanjiatoxian_hui);
                viewHolder.title.setTextColor(getResources().getColor(R.color.huishe));
            }
            viewHolder.title.setText(dingzhi_list.get(position).getLinkurl());
            // The grid's item listener is set again on each bind, replacing the previous one. Each
            // copy does the same work: it highlights the tapped position and publishes that
            // province's name and id.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ab.changeSelected(position);
                    MallMainActivity.region = dingzhi_list.get(position).getLinkurl();
                    MallMainActivity.proId = dingzhi_list.get(position).getUserid();
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView title;
            public RelativeLayout relative;
        }
    }
}
