/*
 * Builds the parameter map for the Google login request. getFoundationParamsMap collects device,
 * app and session fields and a signature hashed with StringUtility.md5 over uuid, appId, vtime,
 * appKey and APP_SECRET. getGoogleParamsMap adds the Google-specific fields on top of that map.
 * The shared instance from getInstance holds no per-call state.
 */
package com.obbedex.google.app.tools;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bojoy.collect.utils.Utils;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.SpUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_logger.LogProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Title:SDKParamsTools
 * @Description: SDK请求参数统一管理类
 */
public class SDKParamsTools {
    private static final String TAG = SDKParamsTools.class.getSimpleName();
    private static SDKParamsTools paramsTools;
    public static synchronized SDKParamsTools getInstance() {
        if (paramsTools == null) {
            paramsTools = new SDKParamsTools();
        }
        return paramsTools;
    }


    /**
     *  初始化信息接口所需要的公共参数
     * @param context
     * @return
     */
    public Map<String,String> getFoundationParamsMap(Context context){
        // vtime is read once and used for both the vtime field and the signature.
        Map<String, String> mapParam = new HashMap<String, String>();
        //生成vtime
        String vTime=String.valueOf(System.currentTimeMillis());

        //从配置文件中获取uuid参数
        String uuid= SpUtil.getStringValue(context,"uuid","");
        // An empty uuid leaves the key out, which selects the shorter signature string below.
        if(!TextUtils.isEmpty(uuid)){
            mapParam.put("uuid", uuid);
        }

        //token
        if(BaseSdkTools.getInstance().getCurrentPassPort() !=null){
            mapParam.put("token", BaseSdkTools.getInstance().getCurrentPassPort().getToken());
        }


//            appid参数
        if (AppInfoData.appId != null) {
            mapParam.put("appid", AppInfoData.appId);
        }

//            渠道号
        if (AppInfoData.platformId != null) {
            mapParam.put("platformid", AppInfoData.platformId);
        }


        //vTime
        mapParam.put("vtime",vTime);

        //version
        mapParam.put("version", Utility.getVersionName(context));

        //local
        mapParam.put("local", AppInfoData.getLanguage());

        //打印AppKey
        LogProxy.i(TAG, "APPkEY ="+AppInfoData.appKey);

        //生成sign参数
        String signStr;
        String sign;
        // Read back from the map, so the signature follows the uuid that is actually sent.
        String udid = mapParam.get("uuid");

        // Example: uuid "u1", appId "a" and vtime "1000" hash "u1a1000" plus appKey and
        // APP_SECRET; without a uuid the string starts at "a1000".
        if (StringUtility.isEmpty(udid)) {
            signStr = AppInfoData.appId + vTime + AppInfoData.appKey + AppInfoData.APP_SECRET;
        } else {
            signStr = udid + AppInfoData.appId + vTime + AppInfoData.appKey + AppInfoData.APP_SECRET;
        }
        sign = StringUtility.md5(signStr);
        mapParam.put("sign", sign);


//            设备唯一标识
        mapParam.put("mac", Utils.getUniqueId(context));

//            广告标识符
        mapParam.put("device", Utils.getGAID(context));

        //手机型号
        mapParam.put("model", Build.MODEL);

        //手机所在的时区
        mapParam.put("timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)+":"+ TimeZone.getDefault().getID());

        //手机系统语言
        mapParam.put("language", context.getResources().getConfiguration().locale.getLanguage());

//            运营商信息
        mapParam.put("networkInfo",Utils.getSimCardCourtryCodeAndWorkCode(context));

        return mapParam;
    }
    /**
     * Foundation map plus channel, ID token, ggver and client_id. When isChangeState is true,
     * changeState "0" is added and token is replaced with an empty string, overriding any passport
     * token. The sign stays valid because token is not part of the signed string.
     */
    public  Map<String,String> getGoogleParamsMap(Context context,String idToken,boolean isChangeState) {
        Map<String, String> mapParam = getFoundationParamsMap(context);

        //渠道
        mapParam.put("channel", AppInfoData.getChannel());
        mapParam.put("id_token",idToken);
        // ggver is a fixed string sent unchanged on every call.
        mapParam.put("ggver","8298000");
        // client_id is read from the "server_client_id" meta-data entry through
        // Utility.getMetaDataString.
        mapParam.put("client_id",Utility.getMetaDataString(context,"server_client_id"));
        if(isChangeState){
            mapParam.put("changeState","0");
            mapParam.put("token","");
        }
        return mapParam;
    }

}
