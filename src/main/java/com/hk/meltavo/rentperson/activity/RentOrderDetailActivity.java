/*
 * Shows the details of one hiring order. initData reads the hire id, order type and order state
 * from the launching Intent, initView posts the first two to the server, and the callback fills
 * the views. findById puts the error layout over the content area at once, and
 * mViewReplacer.restore() is called only when a response arrives. A code other than "0", or a
 * network error, puts the error layout back. The order type (1, 2 or 3) picks the type label, the
 * price unit, and which response fields fill the day row, night row and tags. The order state (2,
 * 3 or 4) picks the status text.
 */
package com.hk.meltavo.rentperson.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.rentperson.model.RentOrderDetailInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.LogUtil;
import com.hk.meltavo.util.UrlUtil;
import com.hk.meltavo.util.VolleyUnInterface;
import com.hk.meltavo.view.CircleImageView;
import com.hk.meltavo.view.ViewReplacer;

import java.util.HashMap;

public class RentOrderDetailActivity extends BaseHeadActivity{
    private ViewReplacer mViewReplacer;
    private RelativeLayout rl_morning;
    private RelativeLayout rl_night;
    private CircleImageView civ_head;
    private ImageView iv_sex;
    private TextView tv_sexId;
    private TextView tv_nickName;
    private TextView tv_identity;
    private TextView tv_work;
    private TextView tv_type;
    private TextView tv_morning_time;
    private TextView tv_morning_money;
    private TextView tv_morning_address;
    private TextView tv_night_time;
    private TextView tv_night_money;
    private TextView tv_night_address;
    private TextView tv_tab_1;
    private TextView tv_tab_2;
    private TextView tv_tab_3;
    private TextView tv_introduce;
    private TextView tv_bad;
    private TextView tv_medium;
    private TextView tv_good;
    private TextView tv_state;
    private TextView tv_authentication;
    private int hirePeopleId;
    private int indentType;
    private int indentState;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rent_order_detail,true);
    }

    @Override
    protected void initData(Bundle saveInstance) {
        // A missing extra gives 0; with type 0 none of the type branches run, and with state 0 no
        // status text is set.
        hirePeopleId = getIntent().getIntExtra("HirepeopleId",0);
        indentType = getIntent().getIntExtra("IndentType",0);
        indentState = getIntent().getIntExtra("IndentState",0);
    }

    @Override
    protected void findById() {
        civ_head = (CircleImageView)findViewById(R.id.civ_head);
        iv_sex = (ImageView)findViewById(R.id.iv_sex);
        tv_sexId = (TextView)findViewById(R.id.tv_sexId);
        tv_nickName = (TextView)findViewById(R.id.tv_nickName);
        tv_identity = (TextView)findViewById(R.id.tv_identity);
        tv_work = (TextView)findViewById(R.id.tv_work);
        tv_morning_time = (TextView)findViewById(R.id.tv_morning_time);
        tv_morning_money = (TextView)findViewById(R.id.tv_morning_money);
        tv_morning_address = (TextView)findViewById(R.id.tv_morning_address);
        tv_night_time = (TextView)findViewById(R.id.tv_night_time);
        tv_night_money = (TextView)findViewById(R.id.tv_night_money);
        tv_night_address = (TextView)findViewById(R.id.tv_night_address);
        tv_tab_1 = (TextView)findViewById(R.id.tv_tab_1);
        tv_tab_2 = (TextView)findViewById(R.id.tv_tab_2);
        tv_tab_3 = (TextView)findViewById(R.id.tv_tab_3);
        tv_introduce = (TextView)findViewById(R.id.tv_introduce);
        tv_bad = (TextView)findViewById(R.id.tv_bad);
        tv_medium = (TextView)findViewById(R.id.tv_medium);
        tv_good = (TextView)findViewById(R.id.tv_good);
        tv_state = (TextView)findViewById(R.id.tv_state);
        tv_type = (TextView)findViewById(R.id.tv_type);
        tv_authentication = (TextView)findViewById(R.id.tv_authentication);
        rl_morning = (RelativeLayout)findViewById(R.id.rl_morning);
        rl_night = (RelativeLayout)findViewById(R.id.rl_night);
        // The error layout is put in place before any data exists; only a successful callback
        // calls restore.
        mViewReplacer = new ViewReplacer(findViewById(R.id.ll_content));
        mViewReplacer.replace(R.layout.layout_view_error);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("租人信息");
        // The two query values are the ints turned into strings; for example, id 15 with type 2
        // sends "15" and "2", combined with the base path by UrlUtil.getPath.
        HashMap<String,String> hashMap = new HashMap<>(2);
        hashMap.put("hirepeopleId",hirePeopleId+"");
        hashMap.put("hirepeopleType",indentType+"");
        String path = UrlUtil.getPath(com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/selectSelfOrderIdHirepeoplenIndent?",hashMap);
        HttpUtil.doPostConsign(path, "rent_get_indent", null, new VolleyUnInterface(this, VolleyUnInterface.mListener, VolleyUnInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                // Restore runs before the code is checked; if the code is not "0", the else branch
                // puts the error layout back.
                mViewReplacer.restore();
                Gson gson = new Gson();
                RentOrderDetailInfo rentOrderDetailInfo = gson.fromJson(result,RentOrderDetailInfo.class);
                LogUtil.i(result);
                if("0".equals(rentOrderDetailInfo.getCode())){
                    RentOrderDetailInfo.DataBean dataBean = rentOrderDetailInfo.getData();
                    //性别判断
                    if("男".equals(rentOrderDetailInfo.getSex())){
                        // Only the exact string "男" selects the nan drawable; any other value,
                        // null included, falls through to nv_image.
                        iv_sex.setImageResource(R.drawable.nan);
                    }
                    else{
                        iv_sex.setImageResource(R.drawable.nv_image);
                    }
                    //标识区别
                    if(indentType == 1){
                        // Type 1 prices per hour, fills all three tags from rank, skill and the
                        // visits field, and shows passerbydeliveryid as the ID.
                        tv_type.setText("路人送货");
                        tv_morning_time.setText(dataBean.getDaytimeFrame());
                        tv_morning_address.setText(dataBean.getDaytimeSite());
                        tv_morning_money.setText("¥ "+dataBean.getDayFare()+"元/时");
                        tv_night_time.setText(dataBean.getNightTime());
                        tv_night_address.setText(dataBean.getNightSite());
                        tv_night_money.setText("¥ "+dataBean.getNightFare()+"元/时");
                        tv_tab_1.setText(dataBean.getPasserbyRank());
                        tv_tab_2.setText(dataBean.getSkill());
                        tv_tab_3.setText(dataBean.getVisitsTo());
                        tv_sexId.setText(rentOrderDetailInfo.getAge()+"岁  ID"+dataBean.getPasserbydeliveryid());
                    }
                    else if(indentType == 2){
                        // Type 2 uses a per-visit price unit and shows overmanid as the ID.
                        tv_type.setText("师傅到家");
                        tv_morning_time.setText(dataBean.getDaytimeFrame());
                        tv_morning_address.setText(dataBean.getDaytimeSite());
                        tv_morning_money.setText("¥ "+dataBean.getDayFare()+"元/次");
                        tv_night_time.setText(dataBean.getNightTime());
                        tv_night_address.setText(dataBean.getNightSite());
                        tv_night_money.setText("¥ "+dataBean.getNightFare()+"元/次");
                        tv_sexId.setText(rentOrderDetailInfo.getAge()+"岁  ID"+dataBean.getOvermanid());
                        // Skills are comma-separated: exactly two parts fill tabs 2 and 3; any
                        // other count shows only the first part in tab 2 and hides tab 3. For
                        // example, "a,b,c" shows only "a".
                        String[] skills = dataBean.getSkill().split(",");
                        tv_tab_1.setText(dataBean.getOvermanRank());
                        if(skills.length==2) {
                            tv_tab_2.setText(skills[0]);
                            tv_tab_3.setText(skills[1]);
                        }
                        else {
                            tv_tab_2.setText(skills[0]);
                            tv_tab_3.setVisibility(View.GONE);
                        }
                    }
                    else if(indentType == 3){
                        tv_type.setText("兼职达人");
                        // Type 3 hides the morning row and shows its daytime fields in the night
                        // row's views instead.
                        rl_morning.setVisibility(View.GONE);
                        tv_night_time.setText(dataBean.getDaytimeFrame());
                        tv_night_address.setText(dataBean.getDaytimeSite());
                        tv_night_money.setText("¥ "+dataBean.getDayFare()+"元/时");
                        tv_sexId.setText(rentOrderDetailInfo.getAge()+"岁   ID:"+dataBean.getExpertid());
                        String[] skills = dataBean.getSkill().split(",");
                        // Type 3 takes the first tag from getOvermanRank, as type 2 does, and
                        // splits skills the same way.
                        tv_tab_1.setText(dataBean.getOvermanRank());
                        if(skills.length==2) {
                            tv_tab_2.setText(skills[0]);
                            tv_tab_3.setText(skills[1]);
                        }
                        else {
                            tv_tab_2.setText(skills[0]);
                            tv_tab_3.setVisibility(View.GONE);
                        }
                    }
                    "是".equals(dataBean.getVisitsTo());
                    // An empState of "0" hides the identity badge; any other value, null included,
                    // shows it. dipState controls the work badge the same way below.
                    if("0".equals(rentOrderDetailInfo.getEmpState())){
                        tv_identity.setVisibility(View.GONE);
                    }
                    else{
                        tv_identity.setVisibility(View.VISIBLE);
                    }
                    if("0".equals(rentOrderDetailInfo.getDipState())){
                        tv_work.setVisibility(View.GONE);
                    }
                    else{
                        tv_work.setVisibility(View.VISIBLE);
                    }
                    //评价区
                    tv_good.setText("好评"+rentOrderDetailInfo.getHao());
                    tv_medium.setText("中评"+rentOrderDetailInfo.getZhong());
                    tv_bad.setText("差评"+rentOrderDetailInfo.getCha());
                    tv_nickName.setText("昵称: "+rentOrderDetailInfo.getNickName());
                    tv_introduce.setText("自我介绍: "+dataBean.getIntroduce());
                    // The avatar URL is imageUrl and headImage from the response joined directly,
                    // with nothing inserted between them.
                    Glide.with(RentOrderDetailActivity.this).load(rentOrderDetailInfo.getImageUrl()+rentOrderDetailInfo.getHeadImage()).into(civ_head);
                    //状态
                    if(indentState == 2){
                        // Only states 2, 3 and 4 set text; for any other state, tv_state keeps
                        // whatever the layout gave it.
                        tv_state.setText("对方已接单,请等待订单完成");
                    }
                    else if(indentState == 3){
                        tv_state.setText("对方正在等待您的评价哦！");
                    }
                    else if(indentState == 4){
                        tv_state.setText("订单已完成！");
                    }
                }
                else{
                    mViewReplacer.replace(R.layout.layout_view_error);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure puts the error layout back; the request is not retried here.
                mViewReplacer.replace(R.layout.layout_view_error);
                LogUtil.i(error.toString());
            }
        });
    }
}
