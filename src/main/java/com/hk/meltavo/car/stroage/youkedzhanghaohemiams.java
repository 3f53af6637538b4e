/*
 * Stores and reads the same four keys as the other classes in this package but in the private
 * preferences file "userss", keeping its values separate from theirs.
 */
package com.hk.meltavo.car.stroage;

import android.content.Context;
import android.content.SharedPreferences;

public class youkedzhanghaohemiams {

    Context context;
    public youkedzhanghaohemiams(Context context){
        this.context=context;
    }

    /**
     * commit() writes synchronously before returning; passing null for any argument removes that
     * key instead of saving it.
     */
    public void diyic(String on_the_train,String latitude,String longitude,String name_text){
        SharedPreferences spf=context.getSharedPreferences("userss",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=spf.edit();
        ed.putString("On_the_train",on_the_train);
        ed.putString("Latitude",latitude);
        ed.putString("longitude",longitude);
        ed.putString("name_text",name_text);
        ed.commit();
    }

    public String[] jies(){
        SharedPreferences spf=context.getSharedPreferences("userss",Context.MODE_PRIVATE);
        String On_the_train=spf.getString("On_the_train","");
        String latitude=spf.getString("Latitude","");
        String longitude=spf.getString("longitude","");
        String name_text=spf.getString("name_text","");
        // Index order matches the puts in diyic: On_the_train, Latitude, longitude, name_text;
        // missing keys yield "".
        String userNameAndPwd[]={On_the_train,latitude,longitude,name_text};
        return userNameAndPwd;

    }
}
