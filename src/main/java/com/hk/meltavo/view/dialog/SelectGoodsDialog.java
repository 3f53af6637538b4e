/*
 * Shows a bottom-sheet dialog where the user picks one specification of a goods item, sets a
 * quantity and a delivery address, then adds the item to the cart or moves on to order
 * confirmation. Each specification click sends the attribute value id to the SKU query endpoint,
 * and only a successful reply stores the SKU, replaces the unit price and image, and sets
 * isFinishSpec. Both the buy path and the cart path refuse to run until isFinishSpec is true and
 * an address is present. Quantity, unit price and SKU are shared fields that the click handlers
 * and network callbacks overwrite, so the last response to arrive decides what is submitted.
 */
package com.hk.meltavo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.activity.HomeFrameActivity;
import com.hk.meltavo.mall.activity.MallOrderConfirmActivity;
import com.hk.meltavo.mall.activity.ManageAddressActivity;
import com.hk.meltavo.mall.adapter.SelectAd;
import com.hk.meltavo.mall.model.GoodDetailInfo;
import com.hk.meltavo.mall.model.GoodsSpecInfo;
import com.hk.meltavo.mall.model.ShopListInfo;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.model.dingzhi;
import com.hk.meltavo.util.DensityUtil;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.SpUtil;
import com.hk.meltavo.util.VolleyInterface;
import com.hk.meltavo.view.tag.FlowLayout;
import com.hk.meltavo.view.tag.TagAdapter;
import com.hk.meltavo.view.tag.TagFlowLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectGoodsDialog extends Dialog {
    private Activity mActivity;
    private GoodDetailInfo mGoodDetailInfo;
    private TextView tvPrice;
    private TextView tvAmount;
    /**
     * Unit price as a decimal string; starts as the goods discount fare and is replaced by the SKU
     * price once a SKU query succeeds.
     */
    private String price;
    /**
     * Set only in the SKU query success callback; buyGoods and addShoppingCar read its sku id only
     * after the isFinishSpec check has passed.
     */
    private GoodsSpecInfo goodsSpecInfo;
    private Long userId;
    /**
     * Quantity chosen by the user, never below 1: the subtract handler stops at 1 and the add
     * handler only increments.
     */
    private int selectAmount;
    /**
     * SKU image name from the last successful SKU query, passed to the order screen as the item
     * image.
     */
    String image;
    private ImageView iv_small_image;
    private List<GoodDetailInfo.AttrveluelistBean> attrveluelistBeans;
    private int storeJoinId;
    private ImageLoader loader;
    private DisplayImageOptions options;
    /**
     * Mode set through selectType(): 1 shows the buy and cart bar, 2 makes the OK button add to
     * the cart, 3 makes it buy.
     */
    private int selectType;
    private LinearLayout ll_buy;
    private TextView tv_ok;
    private TextView tvNameTel;
    private TextView tvAddress;
    private AddressInfo mAddressInfo;
    /**
     * True only after a non-empty SKU query reply; every new specification click resets it to
     * false so a stale SKU cannot be submitted.
     */
    private boolean isFinishSpec;

    private String[] results; // 记录选择的规格值
    private ArrayList<TagFlowLayout> mTagFlowLayouts; // TagFlowLayout集合
    /**
     * Static, so the last specification name picked is shared by every instance of this dialog and
     * survives after it is dismissed.
     */
    public static String guige;

    public SelectGoodsDialog(Context context, GoodDetailInfo mGoodDetailInfo) {
        this(context, R.style.myDialog, mGoodDetailInfo);
    }

    /**
     * The context is cast to Activity because the dialog later starts activities and reads window
     * metrics from it; any other Context type throws ClassCastException here.
     */
    public SelectGoodsDialog(Context context, int themeResId, GoodDetailInfo mGoodDetailInfo) {
        super(context, themeResId);
        this.mActivity = (Activity) context;
        this.mGoodDetailInfo = mGoodDetailInfo;
        attrveluelistBeans = mGoodDetailInfo.getAttrveluelist();
        storeJoinId = mGoodDetailInfo.getStore_join_id();
        loader = ImageLoader.getInstance();
        // Image options: a rounded displayer with radius 5, memory and disk caching, and RGB_565
        // bitmaps; the loading drawable is used for loading, empty and failed states.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_image_loading)
                .showImageForEmptyUri(R.drawable.common_image_loading)
                .showImageOnFail(R.drawable.common_image_loading)
                .displayer(new RoundedBitmapDisplayer(5)).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Field initializers such as dingzhi_list and handler run before this constructor body, so
        // both already exist when initDialog uses them.
        initDialog();
    }

    /**
     * One entry per attribute value, with the value id stored through setUserid and the display
     * name through setLinkurl; both the tag layout and the grid read from this list.
     */
    List<dingzhi> dingzhi_list = new ArrayList<dingzhi>();

    /**
     * Builds the whole view once: reads the stored user id and address, fills both specification
     * pickers, wires every click handler, and sizes the window.
     */
    private void initDialog() {
        mTagFlowLayouts = new ArrayList<>();
        selectAmount = 1;
        isFinishSpec = false;
        int length = attrveluelistBeans.size();
        results = new String[length];
        // The stored user id defaults to 0L when none is saved, and that value is still sent with
        // cart and order requests.
        userId = (Long) SpUtil.get(mActivity, "userId", 0l);
        price = mGoodDetailInfo.getGoods_discount_fare();
        // 读取保存的地址
        String addressMessage = (String) SpUtil.get(mActivity, "Address", "");
        // The saved address is a JSON string parsed with Gson; an empty preference leaves
        // mAddressInfo null, and the placeholder texts are shown below.
        if (!TextUtils.isEmpty(addressMessage)) {
            Gson gson = new Gson();
            mAddressInfo = gson.fromJson(addressMessage, AddressInfo.class);
        }

        View v = View.inflate(mActivity, R.layout.dialog_goods_spec, null);
        RelativeLayout rlAddress = ((RelativeLayout) v
                .findViewById(R.id.rl_address));
        gridview = (GridView) v.findViewById(R.id.dingzhi);
        tvAmount = (TextView) v.findViewById(R.id.tv_amount);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        iv_small_image = (ImageView) v.findViewById(R.id.iv_small_image);
        ll_buy = (LinearLayout) v.findViewById(R.id.ll_buy);
        tvNameTel = ((TextView) v.findViewById(R.id.tv_nameTel));
        tvAddress = ((TextView) v.findViewById(R.id.tv_address));
        LinearLayout llSelectTags = (LinearLayout) v.findViewById(R.id.ll_select_tags);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ImageView ivSubtract = (ImageView) v.findViewById(R.id.iv_subtract);
        ImageView ivAdd = (ImageView) v.findViewById(R.id.iv_add);
        TextView tvAddShoppingCar = (TextView) v.findViewById(R.id.tv_add_shopping_car);
        TextView tvBuy = (TextView) v.findViewById(R.id.tv_buy);


        if (mAddressInfo != null) {
            tvNameTel.setText(mAddressInfo.getConsignee() + " " + mAddressInfo.getPhone());
            tvAddress.setText(mAddressInfo.getLocation() + mAddressInfo.getAddress());
        } else {
            tvNameTel.setText("配送地址");
            tvAddress.setText("添加送货地址");
        }

        tvPrice.setText("¥ " + price);


        // Copies each attribute value into a dingzhi entry in the same order, so a position in the
        // tag layout or grid maps directly to the same index in attrveluelistBeans.
        for (int i = 0; i < attrveluelistBeans.size(); i++) {
            dingzhi dingzh = new dingzhi();
            dingzh.setUserid(attrveluelistBeans.get(i).getAttr_value_id());
            dingzh.setLinkurl(attrveluelistBeans.get(i).getAttr_value_name());
            dingzhi_list.add(dingzh);
        }
        // The grid adapter is created in the handler rather than here, so it is attached on a
        // later turn of the looper of the thread that built the dialog.
        handler.sendEmptyMessage(273);

        llSelectTags.removeAllViews();
        LinearLayout linearLayout = (LinearLayout) View.inflate(mActivity, R.layout.view_select_tag, null);
        TextView tvTitle = (TextView) linearLayout.findViewById(R.id.tv_title);
        TagFlowLayout tglSelect = (TagFlowLayout) linearLayout.findViewById(R.id.tgl_select);
        tvTitle.setText("规格");
        // The tag adapter ignores the item argument and reads the label from dingzhi_list by
        // position, which gives the same entry since the adapter wraps that list.
        tglSelect.setAdapter(new TagAdapter<dingzhi>(dingzhi_list) {
            @Override
            public View getView(FlowLayout parent, final int position, dingzhi s) {
                TextView tv = (TextView) View.inflate(mActivity, R.layout.item_goods_color, null);
                tv.setText(dingzhi_list.get(position).getLinkurl());
                return tv;
            }
        });
        // A tag with an empty name is ignored, but isFinishSpec is still cleared first, so such a
        // click leaves the dialog in the "choose a specification" state.
        tglSelect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                isFinishSpec = false;
                if (!TextUtils.isEmpty(dingzhi_list.get(position).getLinkurl())) {
                    guige = dingzhi_list.get(position).getLinkurl();
                    notifyDialog(dingzhi_list.get(position).getUserid());
                }
                // Returning false from the tag click listener does not consume the click.
                return false;
            }
        });
        mTagFlowLayouts.add(tglSelect);
        llSelectTags.addView(linearLayout);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                isFinishSpec = false;
                // Unlike the tag path, the grid path highlights the item and queries the SKU
                // without checking for an empty name.
                gridAdapter.changeSelected(position);
                guige = dingzhi_list.get(position).getLinkurl();
                notifyDialog(dingzhi_list.get(position).getUserid());
            }
        });
        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity,
                        ManageAddressActivity.class);
                // The address screen is started for a result with request code 50 on the owning
                // activity; the dialog does not receive that result itself, and notifyAddress is
                // its public way to take a new address.
                mActivity.startActivityForResult(intent, 50);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAmount.setText("" + (++selectAmount));
                // Until a SKU is confirmed, the total uses the base discount fare. For example, a
                // quantity of 2 with a fare of "19.9" shows ¥ 39.8.
                if (!isFinishSpec)
                    price = mGoodDetailInfo.getGoods_discount_fare();
                tvPrice.setText("¥ " + mul(Double.valueOf(selectAmount), Double.valueOf(price)));
            }
        });
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At quantity 1 the click does nothing, so the amount and price text stay
                // unchanged.
                if (selectAmount > 1) {
                    tvAmount.setText("" + (--selectAmount));
                    if (!isFinishSpec)
                        price = mGoodDetailInfo.getGoods_discount_fare();
                    tvPrice.setText("¥ " + mul(Double.valueOf(selectAmount), Double.valueOf(price)));
                }
            }
        });
        tvAddShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShoppingCar();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyGoods();
            }
        });
        // The OK button acts only for modes 2 and 3; in mode 1 it is hidden, and for any other
        // value a click does nothing.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectType == 2)
                    addShoppingCar();
                else if (selectType == 3) {
                    buyGoods();
                }
            }
        });

        // The dialog is as wide as the screen, 450 dp tall, and anchored to the bottom with a
        // custom enter and exit animation.
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = DensityUtil.dip2px(mActivity, 450.0F);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.height = height;
        lp.width = width;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.storeImageChooseStyle);
    }

    /**
     * Checks run in a fixed order (specification, then address, then region), and each failure
     * shows a toast and returns without dismissing.
     */
    private void buyGoods() {
        if (!isFinishSpec) {
            Toast.makeText(mActivity, "请选择规格",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (mAddressInfo == null) {
            Toast.makeText(mActivity, "请选择地址",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // When the shopping-site flag equals "3", the address location must contain the site text;
        // otherwise the order is refused with a toast naming that text.
        if(HomeFrameActivity.shopping_site_hotboom.equals("3")){
            if (!mAddressInfo.getLocation().contains(HomeFrameActivity.shopping_site_text)) {
                Toast.makeText(mActivity, "请选择" + HomeFrameActivity.shopping_site_text + "地址",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Intent intent = new Intent(mActivity, MallOrderConfirmActivity.class);
        ShopListInfo shopListInfo = new ShopListInfo();
        shopListInfo.setPurchasingId(Home.purchasingId);
        shopListInfo.setAddress(mAddressInfo.getAddress());
        shopListInfo.setAddress_id(mAddressInfo.getAddress_id());
        shopListInfo.setName(mAddressInfo.getConsignee() + mAddressInfo.getPhone());
        shopListInfo.setGobuya_number(selectAmount);
        shopListInfo.setStore_join_id(storeJoinId);
        // The single ShopListInfo carries the SKU, quantity, address, specification name, base
        // fare and the SKU price, and is sent as a one-element list.
        shopListInfo.setSku_id(goodsSpecInfo.getSku_id());
        shopListInfo.setImageUrl(mGoodDetailInfo.getImageUrl());
        shopListInfo.setFreight(mGoodDetailInfo.getFreight());
        shopListInfo.setImg(image);
        shopListInfo.setGoods_name(mGoodDetailInfo.getGoods_name());
        shopListInfo.setStore_name(mGoodDetailInfo.getStore_name());
        shopListInfo.setSku_attr(guige);
        shopListInfo.setGoods_discount_fare(mGoodDetailInfo.getGoods_discount_fare());
        shopListInfo.setParice(price);
        ArrayList<ShopListInfo> newShopListInfos = new ArrayList<>();
        newShopListInfos.add(shopListInfo);
        intent.putExtra("shopListInfo", newShopListInfos);
        // The total is quantity times unit price using exact decimal multiplication, plus freight
        // added as a double. For example, 2 × "19.9" = 39.8, plus freight "10" gives 49.8. A
        // non-numeric price or freight throws NumberFormatException here.
        intent.putExtra("allPrice", mul(Double.valueOf(selectAmount), Double.valueOf(price)) + Double.valueOf(mGoodDetailInfo.getFreight()));
        intent.putExtra("userId", userId);
        mActivity.startActivity(intent);
        dismiss();
    }

    /**
     * Runs the same specification and address checks as buyGoods but no region check, then posts
     * the cart item to the server.
     */
    private void addShoppingCar() {
        if (!isFinishSpec) {
            Toast.makeText(mActivity, "请选择规格",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (mAddressInfo == null) {
            Toast.makeText(mActivity, "请选择地址",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A JSONException from put is only printed, so the request is still sent with whatever
        // fields were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku_id", goodsSpecInfo.getSku_id());
            jsonObject.put("store_join_id", storeJoinId);
            jsonObject.put("userId", userId);
            jsonObject.put("gobuya_number", selectAmount);
            jsonObject.put("address_id", mAddressInfo.getAddress_id());
            jsonObject.put("purchasingId", Home.purchasingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        Log.i("url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/addShoppingCart.do");
        // On success the dialog shows a toast and closes; state and network errors are only
        // logged, so the dialog stays open and the user can retry.
        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/addShoppingCart.do",
                "MALL_SHOPPING_CAR_ADD", jsonObject, new VolleyInterface(mActivity, VolleyInterface.mListener, VolleyInterface.mErrorListener) {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i(result);
                        Toast.makeText(mActivity, "添加成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onStateError() {

                    }

                    @Override
                    public void onError(VolleyError error) {
                        LogUtil.i(error.toString());
                    }
                });
    }

    /**
     * Passing null restores the placeholder address texts, and later buy or cart attempts are
     * refused until a new address arrives.
     */
    public void notifyAddress(AddressInfo addressInfo) {
        mAddressInfo = addressInfo;
        if (mAddressInfo != null) {
            tvNameTel.setText(mAddressInfo.getConsignee() + " " + mAddressInfo.getPhone());
            tvAddress.setText(mAddressInfo.getLocation() + mAddressInfo.getAddress());
        } else {
            tvNameTel.setText("配送地址");
            tvAddress.setText("添加送货地址");
        }
    }

    /**
     * 提供精确的大数乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static Double mul(Double v1, Double v2) {
        // Each double goes through its decimal string form, so 3 × 19.9 gives 59.7 instead of the
        // binary result 59.699999999999996; a null argument throws NullPointerException.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Looks up the SKU for one attribute value id of the current goods, Home.goodsId, and on
     * success refreshes price, total and image in place.
     */
    private void notifyDialog(String sku_attr) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("sku_attr", sku_attr);
            jsonObject.put("goodsId", Home.goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i(jsonObject.toString());
        Log.i("url", com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsSku.do");

        HttpUtil.doPostCon(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/goods/queryGoodsSku.do", "MALL_GOODS_SKU_QUERY",
                jsonObject, new VolleyInterface(mActivity, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        // An empty reply changes nothing, so isFinishSpec stays false from the
                        // click that started this query.
                        if (!TextUtils.isEmpty(result)) {
                            isFinishSpec = true;
                            LogUtil.i(result);
                            Gson gson = new Gson();
                            goodsSpecInfo = gson.fromJson(result, GoodsSpecInfo.class);
                            // The SKU price replaces the base fare for every later quantity
                            // change, because the add and subtract handlers reset price only while
                            // isFinishSpec is false.
                            price = goodsSpecInfo.getParice();
                            tvPrice.setText("¥ " + mul(Double.valueOf(selectAmount), Double.valueOf(price)));
                            image = goodsSpecInfo.getImg();
                            // The image URL is built by joining the base URL and the image name
                            // from the reply.
                            loader.displayImage(goodsSpecInfo.getImagrUrl() + goodsSpecInfo.getImg(), iv_small_image, options);
                        }
                    }

                    @Override
                    public void onStateError() {
                        // Both failure callbacks clear isFinishSpec, so a failed query blocks
                        // buying even if an earlier query for another value succeeded.
                        isFinishSpec = false;
                    }

                    @Override
                    public void onError(VolleyError error) {
                        isFinishSpec = false;
                        LogUtil.i(error.toString());
                    }
                });
    }

    private String getSpec() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, l = results.length; i < l; i++) {
            int spec = l - 1;
            if (results[i] == null) {
                isFinishSpec = false;
                return null;
            }
            String[] index = results[i].split(":");
            if (i == spec) {
                sb.append(index[0]);

            } else {
                sb.append(index[0]).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Call after construction to choose the mode; it only swaps which buttons are visible and,
     * outside mode 1, shows Home.Mall_image as the thumbnail.
     */
    public void selectType(int selectType) {
        this.selectType = selectType;
        if (selectType == 1) {
            ll_buy.setVisibility(View.VISIBLE);
            tv_ok.setVisibility(View.GONE);
        } else {
            loader.displayImage(Home.Mall_image,iv_small_image,options);
            ll_buy.setVisibility(View.GONE);
            tv_ok.setVisibility(View.VISIBLE);
        }
    }

    //商品规格的adapter

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 273 is the only message code handled, and initDialog is its only sender in this
            // class; the adapter wraps the already filled dingzhi_list.
            if (msg.what == 273) {
                gridAdapter = new SelectAd(mActivity, dingzhi_list);
                gridview.setAdapter(gridAdapter);
            }
        }
    };

    /**
     * Created in the handler, so a grid click can only reach it after that message has been
     * handled.
     */
    SelectAd gridAdapter;
    GridView gridview;
}
