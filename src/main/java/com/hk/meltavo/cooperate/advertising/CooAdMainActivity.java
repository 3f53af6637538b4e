/*
 * Entry screen for classified ads. It lists the ad kinds from the cars_ad_kinds array and opens
 * the matching editor for the tapped row. The last two rows open the same building editor and
 * differ only in the rentToBuy extra.
 */
package com.hk.meltavo.cooperate.advertising;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;

/**
 * 分类广告: 选择要发布的广告种类 (生意转让, 车辆买卖, 各类招聘, 楼宇出租, 楼宇出售)
 */
public class CooAdMainActivity extends BaseHeadActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_coo_ad_main, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
        // The list and its click handling are set up here rather than in initView. The rows follow
        // the cars_ad_kinds resource, so its order must match the switch below.
        ListView lv_ad_kind = (ListView) findViewById(R.id.lv_ad_kind);
        lv_ad_kind.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.cars_ad_kinds)));
        lv_ad_kind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions 0 to 2 each have their own screen, and every other position goes to
                // the building screen with rentToBuy = position - 2. Position 3 gives 1 and
                // position 4 gives 2, while any sixth entry would give 3.
                switch (position) {
                    case 0:
                        intent.setClass(CooAdMainActivity.this, CooAdStoreActivity.class);
                        break;
                    case 1:
                        intent.setClass(CooAdMainActivity.this, CooAdCarActivity.class);
                        break;
                    case 2:
                        intent.setClass(CooAdMainActivity.this, CooAdJobActivity.class);
                        break;
                    default:
                        intent.setClass(CooAdMainActivity.this, CooAdBuildingActivity.class);
                        intent.putExtra("rentToBuy", position - 2);//1 出租, 2 出售
                        break;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.lay_ads));
    }
}
