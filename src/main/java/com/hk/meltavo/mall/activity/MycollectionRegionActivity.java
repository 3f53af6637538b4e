/*
 * Lets the user pick one parent goods category from a grid and hands the choice back through
 * static fields of MallMainActivity. onCreate sets up the views and calls thttp, which POSTs for
 * the category list. onSuccess parses the JSON array into dingzhi_list and sends message 0x111;
 * the handler then builds InsBaseAdp_list and attaches it to the grid. The adapter reads
 * dingzhi_list directly and tracks the highlighted cell. Tapping a cell stores its name and id,
 * and the confirm text simply closes the screen.
 */
package com.hk.meltavo.mall.activity;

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

public class MycollectionRegionActivity extends Activity {


    TextView etTest;
    TextView quereng;
    GridView gridview;
    InsBaseAdp_list regionAdapter;


    /**
     * Shared by the network callback, which appends to it, and the adapter, which reads it. Each
     * parsed entry stores parentId in userid and parent_name in linkurl, so those getters return
     * the id and the name.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();

    private ImageLoader loader;
    private DisplayImageOptions options;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection);
        etTest = (TextView) findViewById(R.id.etTest);
        etTest.setText("请选择分类");
        quereng = (TextView) findViewById(R.id.quereng);
        // The confirm text only finishes the activity. The chosen category has already been
        // written to MallMainActivity's static fields by the grid click, and no result intent is
        // set.
        quereng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MycollectionRegionActivity.this.finish();
            }
        });

        SysApplication.getInstance().addActivity(this);//加入销毁类

        StatusBarUtil.setTransparentForImageViewInFragment(MycollectionRegionActivity.this, null);

        gridview = (GridView) findViewById(R.id.dingzhi);
        loader = ImageLoader.getInstance();
        // RoundedBitmapDisplayer with radius 0 leaves the corners square. RGB_565 stores 2 bytes
        // per pixel instead of the 4 of ARGB_8888, which halves bitmap memory but drops alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.common_image_loading) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.common_image_loading) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new RoundedBitmapDisplayer(0)) // 设置成圆角图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Starts the single category request; the grid has no adapter until its reply has been
        // parsed.
        thttp();


    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper. Routing
     * message 0x111 through it means the adapter is built and attached on the UI thread, whatever
     * thread delivers onSuccess. Other message codes are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0x111) {
                regionAdapter = new MycollectionRegionActivity.InsBaseAdp_list();
                gridview.setAdapter(regionAdapter);
            }
        }
    };

    /**
     * Has the public void (View) shape that an android:onClick attribute in a layout needs.
     */
    public void fanhui(View view) {
        finish();
    }

    /**
     * Uses OR to set and AND-NOT to clear just the translucent-status bit, so other window flags
     * keep their values. The change takes effect only once the attributes are written back with
     * setAttributes.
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

    public void thttp() {


        final String path = com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryParentTypes.do";

        String ref = "MALL_GOODS_QUERY";

        // Errors are only logged, so after a failed request the grid stays without an adapter.
        HttpUtil.doPostCon(path, ref, null, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                LogUtil.i(error.toString());
            }

            @Override
            public void onSuccess(String result) {

                Log.i("json返回值", result.toString());
                // An empty body skips parsing and never sends 0x111.
                if (!result.equals("")) {

                    try {
                        JSONArray jsonarray = new JSONArray(result);
                        JSONObject jsonObject;

                        // Entries are appended, never replacing earlier ones. getString throws on
                        // a missing key such as parent_name, so a JSONException part-way leaves
                        // the entries added so far in the list but skips the 0x111 message.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            jsonObject = jsonarray.getJSONObject(i);

                            dingzhi dz = new dingzhi();

                            dz.setUserid(jsonObject.getString("parentId"));
                            dz.setLinkurl(jsonObject.getString("parent_name"));
                            dingzhi_list.add(dz);
                        }
                        handler.sendEmptyMessage(0x111);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStateError() {

            }
        });
    }

    /**
     * Adapter over dingzhi_list that renders each category as a labeled cell and highlights the
     * one at mSelectsss.
     */
    class InsBaseAdp_list extends BaseAdapter {
        /**
         * Index of the highlighted cell. Starting at 100 means no cell is highlighted before a
         * click, unless the list reaches 101 entries.
         */
        int mSelectsss = 100;

        @Override
        public int getCount() {
            return dingzhi_list.size();
        }

        /**
         * Ignores a click on the already highlighted cell. Otherwise it records the new index and
         * calls notifyDataSetChanged, so every visible cell is rebound and the old highlight
         * cleared.
         */
        public void changeSelected(int positon) { //刷新方法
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
            // The position itself serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final InsBaseAdp_list.ViewHolder viewHolder;
            // Holder reuse: a fresh cell is inflated and its views cached in the tag only when the
            // grid offers no recycled view. Recycled cells reuse the cached lookups.
            if (convertView == null) {
                viewHolder = new InsBaseAdp_list.ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.xianshi_dinzhi, null);
                viewHolder.title = (TextView) convertView
                        .findViewById(R.id.dingzhi_biaotis);
                viewHolder.relative = (RelativeLayout) convertView
                        .findViewById(R.id.relative);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (InsBaseAdp_list.ViewHolder) convertView.getTag();
            }
            // Both branches set background and text color, because a recycled cell may still carry
            // the previous cell's highlight.
            if (mSelectsss == position) {
                viewHolder.relative.setBackgroundResource(R.drawable.yuanjiatoxian_lan);
                viewHolder.title.setTextColor(getResources().getColor(
                        R.color.baishe));
            } else {
                viewHolder.relative.setBackgroundResource(R.drawable.yuanjiatoxian_hui);
                viewHolder.title.setTextColor(getResources().getColor(
                        R.color.huishe));
            }

            // linkurl holds the parent_name from the response, so this shows the category name.
            viewHolder.title.setText(dingzhi_list.get(position).getLinkurl());

            // Assigned again on every getView call. Each call replaces the grid's single
            // item-click listener with an equivalent one, so clicks work once any cell has been
            // drawn.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The listener's own position parameter is the clicked cell. Highlighting goes
                    // through regionAdapter, the instance the handler attached.
                    regionAdapter.changeSelected(position);

                    // Static fields carry the pick to MallMainActivity: classify gets the name and
                    // parentId gets the id. Each click overwrites the previous choice.
                    MallMainActivity.classify = dingzhi_list.get(position).getLinkurl();
                    MallMainActivity.parentId = dingzhi_list.get(position).getUserid();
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
