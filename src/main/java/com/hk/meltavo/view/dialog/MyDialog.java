/*
 * Builds the app's modal dialogs on one Dialog subclass: bottom sheets for picking one of two
 * options, a purchase confirmation, service, guarantee and parameter lists, and centred confirm,
 * reminder and price-entry boxes. Each init method inflates a layout, fills its views, installs it
 * with setContentView and then sizes, positions and animates the window, so calling a second init
 * method replaces the first one's content. The two-argument and three-argument constructors pick
 * an init method from an integer code, while the public init methods are called on an instance
 * made with the one-argument constructor. User choices leave through four callback interfaces,
 * each stored in its own field by the overloaded setOnSettingListener. The button handlers call
 * these listeners without null checks, so the matching listener must be registered before the user
 * can tap.
 */
package com.hk.meltavo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hk.meltavo.R;
import com.hk.meltavo.mall.adapter.GoodParameterAdapter;
import com.hk.meltavo.mall.adapter.GoodServerAdapter;
import com.hk.meltavo.mall.model.GoodDetailInfo;
import com.hk.meltavo.model.AddressInfo;
import com.hk.meltavo.util.DensityUtil;

import java.text.MessageFormat;
import java.util.List;

public class MyDialog extends Dialog {
    /**
     * Codes accepted by the two-argument constructor; they also decide which labels the two-option
     * bottom sheet shows.
     */
    public static final int PHOTO_DIALOG = 1;
    public static final int SEX_DIALOG = 2;
    public static final int LANGUAGE_DIALOG = 3;
    /**
     * Host activity used to inflate layouts, read the display size and resources, and show toasts;
     * every constructor sets it.
     */
    private Activity mActivity;
    private BottomListener mBottomListener;
    private CommonListener mCommonListener;
    private EditListener mEditListener;
    private SelectListener mSelectListener;


    /**
     * Creates a dialog with no content; one of the public init methods must be called before show,
     * otherwise no content view is ever set.
     */
    public MyDialog(Activity activity) {
        super(activity, R.style.myDialog);
        this.mActivity = activity;
    }


    /**
     * Any index other than PHOTO_DIALOG, SEX_DIALOG or LANGUAGE_DIALOG falls through the switch
     * and leaves the dialog without content.
     */
    public MyDialog(Activity activity, int index) {
        super(activity, R.style.myDialog);
        this.mActivity = activity;
        switch (index) {
            case PHOTO_DIALOG:
                initPhotoDialog(PHOTO_DIALOG);
                break;
            case SEX_DIALOG:
                initPhotoDialog(SEX_DIALOG);
                break;
            case LANGUAGE_DIALOG:
                initPhotoDialog(LANGUAGE_DIALOG);
                break;
        }
    }

    /**
     * Here the codes are literals rather than the constants: 1 and 2 build the confirm box, 3
     * builds the price-entry box with content as the reference price, and any other value leaves
     * the dialog empty.
     */
    public MyDialog(Activity activity, String content, int dialog) {
        super(activity, R.style.myDialog);
        this.mActivity = activity;
        switch (dialog) {
            case 1:
                initCommonDialog(content, dialog);
                break;
            case 2:
                initCommonDialog(content, dialog);
                break;
            case 3:
                initEditDialog(content, dialog);
                break;


        }

    }

    /**
     * 填写价格的对话框
     */
    private void initEditDialog(final String content, int dialog) {
        // With dialog 3 the label shows the reference price with a prefix and a currency suffix;
        // the same content string is parsed later as the upper bound, so it must be numeric text.
        final View v = View.inflate(mActivity, R.layout.dialog_bid_price, null);
        TextView btCancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView btOk = (TextView) v.findViewById(R.id.tv_confirm);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        final EditText etPrice = (EditText) v.findViewById(R.id.et_price);
        if (dialog == 3) {
            tvContent.setText("参考价格:" + content + "元");
        } else {
            tvContent.setText(content);
        }
        // The box has a fixed size from DensityUtil.dip2px of 300 by 145, independent of the
        // screen width, and is centred on screen.
        int width = DensityUtil.dip2px(mActivity, 300);
        int height = DensityUtil.dip2px(mActivity, 145);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);// 确定位置
        lp.height = height; // 高度
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Empty input is refused before parsing; whitespace-only text passes this check,
                // but Double.valueOf trims it to an empty string and the NumberFormatException
                // branch below rejects it.
                if (etPrice.getText().toString().equals("")) {
                    Toast.makeText(mActivity, "输入不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Double.valueOf throws NumberFormatException if content is not a number.
                    // Typed text that is not a number is caught below and reported to the user.
                    double dreMoney = Double.valueOf(content);
                    double money;
                    try {
                        money = Double.valueOf(etPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(mActivity, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Accepted prices lie between half the reference and the reference, both
                    // inclusive: with content "100", 100 and 50 pass, 100.01 fails this test and
                    // 49.99 fails the next one.
                    if (dreMoney < money) {
                        Toast.makeText(mActivity, "输入的价格不能高于预算价格", Toast.LENGTH_SHORT).show();
                        return;

                    }
                    if (dreMoney / 2 > money) {
                        Toast.makeText(mActivity, "输入的价格不能低于预算价格的一半", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The listener receives the typed text rather than the parsed double, so "080"
                    // arrives as "080"; the dialog stays open because this handler does not
                    // dismiss it.
                    mEditListener.onSetting(etPrice.getText().toString());
                }
            }
        });

    }

    /**
     * Shared two-option bottom sheet: for PHOTO_DIALOG the layout's own labels stay, while
     * SEX_DIALOG and LANGUAGE_DIALOG relabel the same two rows.
     */
    private void initPhotoDialog(int dialog) {
        View v = View.inflate(mActivity, R.layout.dialog_photo, null);
        TextView btCancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tvTakePhoto = (TextView) v.findViewById(R.id.tv_take_photo);
        TextView tvPickPhoto = (TextView) v.findViewById(R.id.tv_pick_photo);
        if (dialog == SEX_DIALOG) {
            tvTakePhoto.setText("男");
            tvPickPhoto.setText("女");
        } else if (dialog == LANGUAGE_DIALOG) {
            tvTakePhoto.setText("中文繁体");
            tvPickPhoto.setText("中文简体");

        }
        // Width is the full display width read from the default display, height a fixed
        // dip2px(205) value; the sheet is pinned to the bottom and uses the slide-in window style.
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = DensityUtil.dip2px(mActivity, 205);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);// 确定位置
        lp.height = height;
        lp.width = width;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.storeImageChooseStyle);
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //拍照，男，中文繁体监听
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first row always reports 1 and the second row 2 whatever the labels say, so
                // the listener must know which dialog code it opened; neither row dismisses the
                // dialog.
                mBottomListener.onSetting(1);
            }
        });
        //选图，女，中文简体监听
        tvPickPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBottomListener.onSetting(2);
            }
        });
    }

    //确认购买弹出框
    public void initConBuyDialog(String imagePath, String price, AddressInfo addressInfo) {
        // Bottom sheet with the goods thumbnail, price and delivery address; a null addressInfo
        // shows placeholder prompts instead of the consignee's name, phone and location.
        final View v = View.inflate(mActivity, R.layout.dialog_con_goods_address, null);
        RelativeLayout rlAddress = (RelativeLayout) v.findViewById(R.id.rl_address);
        TextView tvNametel = (TextView) v.findViewById(R.id.tv_nameTel);
        TextView tvAddress = (TextView) v.findViewById(R.id.tv_address);
        TextView tvPrice = (TextView) v.findViewById(R.id.tv_price);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ImageView ivSmallImage = (ImageView) v.findViewById(R.id.iv_small_image);
        /**
         * 设置收货地址栏，如果没有设置则传过来是空，有就将收货人信息填充
         */
        if (addressInfo != null) {
            tvNametel.setText(addressInfo.getConsignee() + " " + addressInfo.getPhone());
            tvAddress.setText(addressInfo.getLocation() + addressInfo.getAddress());
        } else {
            tvNametel.setText("配送地址");
            tvAddress.setText("添加送货地址");
        }
        // price is a String, so MessageFormat inserts it unchanged with no number formatting:
        // "1999.00" becomes "¥ 1999.00".
        tvPrice.setText(MessageFormat.format("¥ {0}", price));
        //初始化小图片
        Glide.with(mActivity).load(imagePath).into(ivSmallImage);

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address row hands the clicked view to SelectListener.onSetting, and the
                // confirm button below calls onFinish; both need a SelectListener set beforehand,
                // and neither closes the sheet.
                mSelectListener.onSetting(v);

            }
        });
        //模态框的关闭按钮监听
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定按钮
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectListener.onFinish();
            }
        });
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        // Unlike the other bottom sheets, this one matches the parent width and wraps its content
        // height instead of using the measured display size.
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.storeImageChooseStyle);
    }

    //易货 提醒设置
    public void initConWakeDialog() {
        // Centred 300 by 150 reminder box; confirm reports 1 when rb_true is checked and 2
        // otherwise, so an unchecked button counts as the second choice.
        final View v = View.inflate(mActivity, R.layout.dialog_wake, null);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
        final RadioButton rbTrue = (RadioButton) v.findViewById(R.id.rb_true);
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rbTrue.isChecked()) {
                    mBottomListener.onSetting(1);
                } else {
                    mBottomListener.onSetting(2);
                }
            }
        });
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        lp.height = DensityUtil.dip2px(mActivity, 150);
        lp.width = DensityUtil.dip2px(mActivity, 300);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    //设置商品服务
    public void initGoodsServerDialog(List<GoodDetailInfo.PromiseslistBean> promises) {
        // Splits promises into two parallel arrays, name and store word at the same index, for
        // GoodServerAdapter; promises must not be null, and an empty list gives zero-length arrays
        // and an empty list view.
        View v = View.inflate(mActivity, R.layout.dialog_goods_server, null);
        RecyclerView rvGoodsServer = (RecyclerView) v.findViewById(R.id.rv_goods_server);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mActivity);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        int length = promises.size();
        String[] strings1 = new String[length];
        String[] strings2 = new String[length];
        for (int i= 0;i<length;i++){
            GoodDetailInfo.PromiseslistBean promiseslistBean = promises.get(i);
            strings1[i] = promiseslistBean.getPromisesName();
            strings2[i] = promiseslistBean.getStoreWord();
        }
        GoodServerAdapter goodServerAdapter = new GoodServerAdapter(mActivity, strings1, strings2);
        rvGoodsServer.setLayoutManager(linearLayout);
        rvGoodsServer.setAdapter(goodServerAdapter);
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        // Full display width and a fixed dip2px(250) height, with the same bottom placement and
        // animation as the other list sheets.
        int height = DensityUtil.dip2px(mActivity, 250);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);// 确定位置
        lp.height = height;
        lp.width = width;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.storeImageChooseStyle);
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyDialog.this.dismiss();
            }
        });
    }

    //设置确定购买退货保证
    public void initConGoodGuaranteeDialog() {
        // Reuses the service-list layout with its title replaced and rows read from two
        // string-array resources, paired by index as title and detail just like the service
        // dialog.
        View v = View.inflate(mActivity, R.layout.dialog_goods_server, null);
        RecyclerView rv_goods_server = (RecyclerView) v.findViewById(R.id.rv_goods_server);
        TextView tv_text_title = (TextView) v.findViewById(R.id.tv_text_title);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        tv_text_title.setText("退货保证");
        String[] titleArray = mActivity.getResources().getStringArray(R.array.money_back_guarantee_list);
        String[] detailArray = mActivity.getResources().getStringArray(R.array.guarantee_detail);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mActivity);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        GoodServerAdapter goodServerAdapter = new GoodServerAdapter(mActivity, titleArray, detailArray);
        rv_goods_server.setLayoutManager(linearLayout);
        rv_goods_server.setAdapter(goodServerAdapter);

        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = DensityUtil.dip2px(mActivity, 250);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);// 确定位置
        lp.height = height;
        lp.width = width;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.storeImageChooseStyle);
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyDialog.this.dismiss();
            }
        });
    }
    
    //设置商品参数
    public void initGoodsParameterDialog(List<GoodDetailInfo.StoreparamlistBean> goodsParameter) {
        // Same bottom-sheet shape as the service dialog, but the adapter takes the parameter list
        // itself rather than parallel string arrays; attaching the close listener before sizing
        // the window makes no difference because clicks only arrive after show.
        View v = View.inflate(mActivity, R.layout.dialog_goods_parameter, null);
        RecyclerView rvGoodsParameter = (RecyclerView) v.findViewById(R.id.rv_goods_parameter);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mActivity);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        GoodParameterAdapter goodServerAdapter = new GoodParameterAdapter(mActivity, goodsParameter);
        rvGoodsParameter.setLayoutManager(linearLayout);
        rvGoodsParameter.setAdapter(goodServerAdapter);
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyDialog.this.dismiss();
            }
        });
        int width = size.x;
        int height = DensityUtil.dip2px(mActivity, 250);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);// 确定位置
        lp.height = height;
        lp.width = width;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.storeImageChooseStyle);
    }

    /**
     * Confirm box built for constructor codes 1 and 2: code 2 relabels the confirm button, code 1
     * keeps the layout's label; it is a centred 300 by 124 box.
     */
    private void initCommonDialog(String content, int dialog) {
        View v = View.inflate(mActivity, R.layout.dialog_common, null);
        TextView btCancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView btConfirm = (TextView) v.findViewById(R.id.tv_confirm);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        if (dialog == 2) {
            btConfirm.setText("继续");
        } else if (dialog == 3) {
            btConfirm.setText("删除");
        }
        tvContent.setText(content);

        int width = DensityUtil.dip2px(mActivity, 300);
        int height = DensityUtil.dip2px(mActivity, 124);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);// 确定位置
        lp.height = height; // 高度
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel dismisses, but confirm only notifies CommonListener and leaves closing
                // the dialog to the caller.
                mCommonListener.onConfirm();
            }
        });

    }

    /**
     * The four overloads are chosen by the listener's static type; each replaces the single stored
     * listener of its kind, so a second registration of the same kind wins.
     */
    public void setOnSettingListener(EditListener listener) {
        mEditListener = listener;
    }


    public void setOnSettingListener(CommonListener listener) {
        mCommonListener = listener;
    }

    public void setOnSettingListener(BottomListener listener) {
        mBottomListener = listener;
    }

    public void setOnSettingListener(SelectListener listener) {
        mSelectListener = listener;

    }

    /**
     * Callbacks of the purchase sheet: onSetting gets the tapped address row, onFinish the confirm
     * tap.
     */
    public interface SelectListener {
        void onSetting(View v);

        void onFinish();
    }

    /**
     * Called by the confirm box's confirm button.
     */
    public interface CommonListener {
        void onConfirm();
    }

    /**
     * Used by both the two-option sheet and the reminder box, with 1 for the first option and 2
     * for the second.
     */
    public interface BottomListener {
        void onSetting(int index);
    }

    /**
     * Receives the price text only after it passed the empty, numeric and range checks.
     */
    public interface EditListener {
        void onSetting(String price);
    }
}
