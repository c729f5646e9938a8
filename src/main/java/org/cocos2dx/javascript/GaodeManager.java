/*
 * Gets the device's address through the AMap location client and keeps province, city and district
 * in static fields. init creates the client on the application context, registers this object as
 * the listener, asks for address data, disallows mock locations and starts locating. Successful
 * results overwrite the statics, and failures are only logged. onDestroy needs init to have run
 * first, because the client is created there.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class GaodeManager implements AMapLocationListener {
    public static String province ="";
    public static String city ="";
    public static String district ="";
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public static GaodeManager gaodeManager;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static GaodeManager getInstance() {
        if (gaodeManager == null) {
            gaodeManager = new GaodeManager();
        }
        return gaodeManager;
    }

    public void init(final Activity act)
    {
        // Uses the application context, so the client does not keep a reference to the activity.
        mLocationClient = new AMapLocationClient(act.getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);//返回地址信息
        mLocationOption.setMockEnable(false);//禁止模拟定位
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
        mLocationClient.startLocation();//启动定位
    }

    public void onDestroy() {
       // Throws a NullPointerException if init never ran, because mLocationClient would still be
       // null.
       mLocationClient.onDestroy();//销毁定位客户端,同时销毁本地定位服务。
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored, and the statics keep their last values.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析aMapLocation获取相应内容
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                district = aMapLocation.getDistrict();
            } else {
                //定位失败, 获取错误信息
                String error = "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo();
                Log.e("==AmapError", error);
            }
        }
    }
}
