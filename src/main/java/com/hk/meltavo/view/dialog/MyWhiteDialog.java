/*
 * A popup menu dialog that is pinned to the top-right of the screen and reports taps by integer
 * id. The caller builds it with an Activity, registers an ItemListener, then calls one of the init
 * or Order methods to inflate a layout, size and place the window, and wire the taps. Each of
 * those methods replaces the content view, so whichever ran last decides what the dialog shows.
 * Every tap handler calls the same mItemListener with a fixed id, which the listener must map back
 * to the menu entry. The listener has to be set before any entry is tapped.
 */
package com.hk.meltavo.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.consignment.adapter.SelectAdapter;
import com.hk.meltavo.util.DensityUtil;

public class MyWhiteDialog extends Dialog {
    /**
     * The single receiver for every menu tap. It is null until setOnSettingListener runs, and any
     * entry tapped before then dereferences null.
     */
    private ItemListener mItemListener;
    /**
     * Used to inflate layouts, read the display size, and turn dp values into pixels through
     * DensityUtil.dip2px.
     */
    private Activity mActivity;


    /**
     * The dialog is themed with R.style.myDialog. Window placement is left to whichever init
     * method is called afterward.
     */
    public MyWhiteDialog(Activity activity) {
        super(activity, R.style.myDialog);
        this.mActivity = activity;
    }

    /**
     * Opens a fixed 100×82 dp, two-entry menu under the anchor view. Its right edge lines up with
     * the anchor's right edge. Taps report 1 for collect and 2 for report. Unlike the other menus,
     * a tap here does not dismiss the dialog.
     */
    public void initCollectDialog(final View view) {
        View v = View.inflate(mActivity, R.layout.dialog_collect, null);
        LinearLayout llReport = (LinearLayout) v.findViewById(R.id.ll_report);
        LinearLayout llCollect = (LinearLayout) v.findViewById(R.id.ll_collect);
        //获取屏幕尺寸
        Point size = new Point();
        // The display width is needed because, with RIGHT gravity, lp.x counts from the screen's
        // right edge rather than its left.
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        //Dialog要展示的矩形的尺寸
        int height = DensityUtil.dip2px(mActivity, 82);
        int width = DensityUtil.dip2px(mActivity, 100);

        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With RIGHT|TOP gravity, lp.x is the gap from the right edge and lp.y the gap from the
        // top.
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        lp.height = height;
        lp.width = width;
        // This converts the anchor's right edge into a right-side offset. For example, a 1080 px
        // wide screen and an anchor ending at 1040 give x = 40. getRight is measured in the
        // anchor's parent coordinates, so the alignment holds only when that parent starts at the
        // screen's left.
        lp.x = size.x - view.getRight();
        // The dialog's top is placed at the anchor's bottom, again in the parent's coordinates.
        lp.y = view.getBottom();
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.upToDownStyle);

        // The listener is looked up when the tap happens, so it may be set after this method but
        // must be set before the user taps.
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(1);
            }
        });
        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(2);
            }
        });
    }


    /**
     * Builds the six-entry seller menu. Type 2 selects a short three-entry variant, and any other
     * value shows all six entries. Every tap reports its id and then dismisses the dialog.
     */
    public void initSellerDialog(int type) {
        View v = View.inflate(mActivity, R.layout.dialog_con_seller, null);
        TextView tvConSellMyData = (TextView) v.findViewById(R.id.tv_conSell_my_data);
        TextView tvConSellMyOrder = (TextView) v.findViewById(R.id.tv_conSell_my_order);
        TextView tvConSellMyRelease = (TextView) v.findViewById(R.id.tv_conSell_my_release);
        TextView tvConSellAddRelease = (TextView) v.findViewById(R.id.tv_conSell_add_release);
        TextView tvConSellWithdraw = (TextView) v.findViewById(R.id.tv_conSell_withdraw);
        TextView tvConSellHibernateSettings = (TextView) v.findViewById(R.id.tv_conSell_hibernate_settings);

        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dip2px(mActivity, 100);
        lp.height = DensityUtil.dip2px(mActivity, 240);
        // Type 2 hides the entries for ids 3, 4 and 5. It also shrinks the height from 240 to 121
        // dp so no blank space is left, which leaves ids 1, 2 and 6 visible.
        if (type == 2) {
            tvConSellMyRelease.setVisibility(View.GONE);
            tvConSellAddRelease.setVisibility(View.GONE);
            tvConSellWithdraw.setVisibility(View.GONE);
            lp.height = DensityUtil.dip2px(mActivity, 121);
        }
        // A fixed offset of 10 dp from the right edge and 50 dp from the top, independent of any
        // anchor view.
        lp.x = DensityUtil.dip2px(mActivity, 10);
        lp.y = DensityUtil.dip2px(mActivity, 50);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.upToDownStyle);

        // Ids 1 to 6 follow the entries' order in the layout. The listener must use the same
        // numbering for this dialog and for Order_kuaiche_Dialog, which reuse it.
        tvConSellMyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(1);
                dismiss();
            }
        });
        tvConSellMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(2);
                dismiss();
            }
        });
        tvConSellMyRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(3);
                dismiss();
            }
        });
        tvConSellAddRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(4);
                dismiss();
            }
        });
        tvConSellWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(5);
                dismiss();
            }
        });
        tvConSellHibernateSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(6);
                dismiss();
            }
        });

    }

    /**
     * Shows a list of the given strings under the anchor view, 100 dp wide. No lp.x is set here,
     * so the horizontal offset is whatever the window attributes already hold.
     */
    public void initSelectDialog(final View view, String[] datas) {
        View v = View.inflate(mActivity, R.layout.dialog_con_select, null);
        ListView listView = (ListView) v.findViewById(R.id.lv_select);
        SelectAdapter selectAdapter = new SelectAdapter(mActivity, datas);
        listView.setAdapter(selectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //获取屏幕尺寸
        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);
        //Dialog要展示的矩形的尺寸
        int height = DensityUtil.dip2px(mActivity, 41) * datas.length;
        int width = DensityUtil.dip2px(mActivity, 100);

        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        lp.height = height;
        lp.width = width;
        // Only the vertical position follows the anchor. The top is placed at the anchor's bottom
        // in its parent's coordinates.
        lp.y = view.getBottom();
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.upToDownStyle);
    }


    /**
     * The listener is kept in a single field, so a later call replaces the earlier one for every
     * menu this dialog builds.
     */
    public void setOnSettingListener(ItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Receives the fixed id of the tapped entry. The same id can mean different entries depending
     * on which init or Order method built the dialog.
     */
    public interface ItemListener {
        void onSetting(int id);
    }


    /**
     * Builds the same six-entry menu as initSellerDialog from a different layout, with a fixed
     * height of 167 dp. It has no short variant. Ids 1 to 6 are reported and each tap dismisses
     * the dialog.
     */
    public void Order_kuaiche_Dialog() {

        View v = View.inflate(mActivity, R.layout.order_kuaiche_dialog, null);
        TextView tvConSellMyData = (TextView) v.findViewById(R.id.tv_conSell_my_data);
        TextView tvConSellMyOrder = (TextView) v.findViewById(R.id.tv_conSell_my_order);
        TextView tvConSellMyRelease = (TextView) v.findViewById(R.id.tv_conSell_my_release);
        TextView tvConSellAddRelease = (TextView) v.findViewById(R.id.tv_conSell_add_release);
        TextView tvConSellWithdraw = (TextView) v.findViewById(R.id.tv_conSell_withdraw);
        TextView tv_conSell_hibernate_settings = (TextView) v.findViewById(R.id.tv_conSell_hibernate_settings);

        setContentView(v);
        setCancelable(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dip2px(mActivity, 100);
        // A fixed 167 dp height. It has to match the layout's six rows, because nothing here
        // measures the content.
        lp.height = DensityUtil.dip2px(mActivity, 167);
        lp.x = DensityUtil.dip2px(mActivity, 10);
        lp.y = DensityUtil.dip2px(mActivity, 50);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.upToDownStyle);

        tvConSellMyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(1);
                dismiss();
            }
        });

        tvConSellMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(2);
                dismiss();
            }
        });

        tvConSellMyRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(3);
                dismiss();
            }
        });

        tvConSellAddRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(4);
                dismiss();
            }
        });

        tvConSellWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(5);
                dismiss();
            }
        });

        tv_conSell_hibernate_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(6);
                dismiss();
            }
        });
    }

    /**
     * Builds a larger menu from order_huoche_dialog, with a fixed height of 287 dp and the same 10
     * dp / 50 dp placement as the other fixed menus. Each tap reports its id and then dismisses
     * the dialog.
     */
    public void Order_huoche_Dialog() {
        View v = View.inflate(mActivity, R.layout.order_huoche_dialog, null);
        TextView tvConSellMyData = (TextView) v.findViewById(R.id.tv_conSell_my_data);
        TextView tvConSellMyOrder = (TextView) v.findViewById(R.id.tv_conSell_my_order);
        TextView tvConSellMyRelease = (TextView) v.findViewById(R.id.tv_conSell_my_release);
        TextView tvConSellAddRelease = (TextView) v.findViewById(R.id.tv_conSell_add_release);
        TextView tvConSellWithdraw = (TextView) v.findViewById(R.id.tv_conSell_withdraw);
        TextView tv_bid = (TextView) v.findViewById(R.id.tv_bid);
        TextView tvConSellHibernateSettings = (TextView) v.findViewById(R.id.tv_bid);
        setContentView(v);
        setCancelable(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dip2px(mActivity, 100);
        // A fixed 287 dp height, which must cover every row of the layout because the window is
        // not measured.
        lp.height = DensityUtil.dip2px(mActivity, 287);
        lp.x = DensityUtil.dip2px(mActivity, 10);
        lp.y = DensityUtil.dip2px(mActivity, 50);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.upToDownStyle);
        tvConSellMyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(1);
                dismiss();
            }
        });
        tvConSellMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(2);
                dismiss();
            }
        });
        tvConSellMyRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(3);
                dismiss();
            }
        });
        tvConSellAddRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(4);
                dismiss();
            }
        });
        tvConSellWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(5);
                dismiss();
            }
        });
        tvConSellHibernateSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(6);
                dismiss();
            }
        });
        // Id 7 belongs only to this menu. A listener shared across the dialog types has to handle
        // it for this case.
        tv_bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.onSetting(7);
                dismiss();
            }
        });
    }


}
