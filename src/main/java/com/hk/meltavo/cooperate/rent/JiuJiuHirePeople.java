/*
 * Screen for adding a new hire release. It lists the hire kinds from cars_hire_kinds and opens the
 * release page for the tapped row, after marking the shared Home.position as "null".
 */
package com.hk.meltavo.cooperate.rent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hk.meltavo.R;
import com.hk.meltavo.activity.Home;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.cooperate.rent.release.Masterhome;
import com.hk.meltavo.cooperate.rent.release.PartTimeTalent;
import com.hk.meltavo.cooperate.rent.release.PasserbyDelivery;

/**
 * 添加发布: 选择发布路人送货, 师傅到家或兼职达人 (Home.position 为 "null" 时各页面为新发布)
 */
public class JiuJiuHirePeople extends BaseHeadActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_jiujiu_hire_people, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void findById() {
        // Set up in findById together with its click handler; the rows follow the cars_hire_kinds
        // resource order.
        ListView lv_hire_kind = (ListView) findViewById(R.id.lv_hire_kind);
        lv_hire_kind.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.cars_hire_kinds)));
        lv_hire_kind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Written before every launch, because the value is static and may still hold a
                // position left by an earlier edit.
                Home.position = "null";
                // Position indexes this array directly. Row 0 opens PasserbyDelivery, row 1
                // Masterhome and row 2 PartTimeTalent, so the string array must have no more than
                // three entries, or startActivity's array read throws.
                Class<?>[] pages = {PasserbyDelivery.class, Masterhome.class, PartTimeTalent.class};
                startActivity(new Intent(JiuJiuHirePeople.this, pages[position]));
            }
        });
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle(getString(R.string.lay_add_release));
    }
}
