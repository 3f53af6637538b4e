/*
 * Saves four strings into the private preferences file "users" with diyic and reads them back with
 * jies, so jies returns what the last diyic stored.
 */
package com.hk.meltavo.car.stroage;

import android.content.Context;
import android.content.SharedPreferences;

public class youkedzhanghaohemiam {

    Context context;
    public youkedzhanghaohemiam(Context context){
        this.context=context;
    }

    /**
     * commit() writes synchronously on the calling thread; a null argument removes its key, which
     * jies then reads as "".
     */
    public void diyic(String on_the_train,String latitude,String longitude,String name_text){
        SharedPreferences spf=context.getSharedPreferences("users",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=spf.edit();
        ed.putString("On_the_train",on_the_train);
        ed.putString("Latitude",latitude);
        ed.putString("longitude",longitude);
        ed.putString("name_text",name_text);
        ed.commit();
    }

    public String[] jies(){
        SharedPreferences spf=context.getSharedPreferences("users",Context.MODE_PRIVATE);
        String On_the_train=spf.getString("On_the_train","");
        String latitude=spf.getString("Latitude","");
        String longitude=spf.getString("longitude","");
        String name_text=spf.getString("name_text","");
        // Fixed order: index 0 On_the_train, 1 Latitude, 2 longitude, 3 name_text; keys never
        // saved come back as "".
        String userNameAndPwd[]={On_the_train,latitude,longitude,name_text};
        return userNameAndPwd;

    }
}
