/*
 * Builds the string maps sent as request parameters by the billing component.
 * getFoundationParamsMap gathers device, app and session fields plus a signature from static
 * AppInfoData and the current passport. Both getPaymentParams overloads start from that map and
 * add order or pay-data fields. The first overload reads whatever order detail SDKTools holds at
 * call time, so the order must be stored there before that call.
 */
package com.obbedex.component.billing.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bojoy.collect.utils.Utils;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.bean.RechargeOrderDetail;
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
    /**
     * Lazily created by the synchronized getInstance, so all callers share one instance and its
     * cached fields.
     */
    private static SDKParamsTools paramsTools;
    private SDKTools payTools=null;
    /**
     * Overwritten on every call to the first getPaymentParams and holds the order last used to
     * build parameters.
     */
    private RechargeOrderDetail rechargeOrderDetail;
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
        // vTime is read once, so the same millisecond value goes into both the vtime field and the
        // signature string.
        Map<String, String> mapParam = new HashMap<String, String>();
        //生成vtime
        String vTime=String.valueOf(System.currentTimeMillis());

        //从配置文件中获取uuid参数
        String uuid= SpUtil.getStringValue(context,"uuid","");
        // An empty stored uuid leaves the key out, and that absence selects the shorter signature
        // form below.
        if(!TextUtils.isEmpty(uuid)){
            mapParam.put("uuid", uuid);
        }

        //token
        if(BaseSdkTools.getInstance().getCurrentPassPort() !=null){
            // Token is added only while a passport exists; otherwise the key is absent from the
            // map.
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
        // Read back from the map rather than from the local uuid, so the signature covers exactly
        // the uuid that is sent.
        String udid = mapParam.get("uuid");

        // Example: with uuid "u1", appId "a" and vtime "1000", the string hashed is "u1a1000"
        // followed by appKey and APP_SECRET; with no uuid it starts at "a1000".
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

        // The timezone entry joins the short display name and the zone ID with a colon, e.g.
        // "GMT+08:00:Asia/Shanghai".
        return mapParam;
    }

    /**
     * 生成支付参数
     * @param context
     * @return
     */
    public Map<String, String> getPaymentParams(Context context) {
        // The SDKTools instance is fetched on the first payment call and then reused from the
        // field.
        if (payTools==null){
            payTools=SDKTools.getInstance();
        }
        // There is no null check on the returned detail, so the caller must ensure an order detail
        // has been stored in SDKTools first.
        rechargeOrderDetail=payTools.getRechargeOrderDetail();
        Map<String, String> mapParam = getFoundationParamsMap(context);

        mapParam.put("apporderno", rechargeOrderDetail.getAppOrderNumber());

        String cashStr = String.valueOf(rechargeOrderDetail.getCash());
        String moneyStr = String.valueOf(rechargeOrderDetail.getMoney());
        // String.valueOf on a null boxed value gives "null", so the null check substitutes "0" and
        // the string computed above is discarded in that case.
        String cash = rechargeOrderDetail.getCash() == null ? "0" : cashStr;
        String money = rechargeOrderDetail.getMoney() == null ? "0" : moneyStr;
        mapParam.put("cash", cash);
        mapParam.put("money", money);
        mapParam.put("amount", String.valueOf(rechargeOrderDetail.getAmount()));
        mapParam.put("userid", rechargeOrderDetail.getUserID());
        mapParam.put("ext", rechargeOrderDetail.getExt());
        mapParam.put("sendurl", rechargeOrderDetail.getSendUrl());
        mapParam.put("channel", AppInfoData.getChannel());

        mapParam.put("appsid", rechargeOrderDetail.getAppServerID());
        mapParam.put("extend", rechargeOrderDetail.getExtend());
        mapParam.put("ordertype", rechargeOrderDetail.getOrderType());
        mapParam.put("extend2", rechargeOrderDetail.getOtherExtend());
        mapParam.put("payid", rechargeOrderDetail.getPayID());
        // Starts empty, so a missing passport or an empty pp value leaves the passport key out.
        String passId = "";
        if(BaseSdkTools.getInstance().getCurrentPassPort() !=null){
            passId = BaseSdkTools.getInstance().getCurrentPassPort().getPp();
        }
        if (!TextUtils.isEmpty(passId)) {
            mapParam.put("passport", passId);
        }
        // payuserid repeats the userid value but is added only when the user ID is non-empty.
        if (!TextUtils.isEmpty(rechargeOrderDetail.getUserID())) {
            mapParam.put("payuserid", rechargeOrderDetail.getUserID());
        }

        return mapParam;
    }

    //带支付数据的参数
    public Map<String, String> getPaymentParams(Context context, String payData) {
        // Foundation fields plus the raw payData string and the passport uid; uid is empty when no
        // passport exists, and the stored order detail is not touched.
        Map<String, String> mapParam = getFoundationParamsMap(context);
        mapParam.put("payData", payData);
        PassPort passPort = BaseSdkTools.getInstance().getCurrentPassPort();
        String uid = passPort == null ? "" : passPort.getUid();
        mapParam.put("uid", uid);
        return mapParam;
    }

}
