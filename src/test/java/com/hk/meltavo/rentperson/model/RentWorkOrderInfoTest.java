package com.hk.meltavo.rentperson.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A worker's order goes to RentWorkOrderDetailActivity as a Parcelable extra (R4) and must come back as its own type. */
@RunWith(RobolectricTestRunner.class)
public class RentWorkOrderInfoTest {

    @Test
    public void workOrderSurvivesTheParcelAsAWorkOrder() {
        RentWorkOrderInfo info = new Gson().fromJson("{code:'0',data:[{indentid:4,indentState:2,indentType:1,"
                + "endSite:'旺角',createSite:'中环',cTime:'10:00',tip:'5'}],status:[{indent_state:2,number:1}]}",
                RentWorkOrderInfo.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("workOrder", info.getData().get(0));
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());

        Object order = read.getParcelable("workOrder");
        assertTrue(order instanceof RentWorkOrderInfo.DataBean);
        RentWorkOrderInfo.DataBean bean = (RentWorkOrderInfo.DataBean) order;
        assertEquals(4, bean.getIndentid());
        assertEquals(2, bean.getIndentState());
        assertEquals("旺角", bean.getEndSite());
        assertEquals("10:00", bean.getCTime());
    }
}
