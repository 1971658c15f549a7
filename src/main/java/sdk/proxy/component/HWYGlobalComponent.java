/*
 * Connects the game's proxy layer to the BJMGFSdk global SDK and to GooglePaySdk, covering account
 * identity, startup, login and binding, payment, shop queries, sharing and activity lifecycle.
 * Calls from the game arrive as Params or ZhifuInfo and are passed to SDK singletons. Results that
 * arrive later through callbacks are wrapped as JSON events and pushed back to the game through
 * callUnity and, for shop items, through onProxyToGame as well. The language field is shared
 * state: setLanguage writes it and loginRequestParams reads it.
 */
package sdk.proxy.component;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.bojoy.collect.tools.AcquisitionTools;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.config.NetWorkEnvConstants;
import com.jalvivel.foundation.event.AccountBindListCallback;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.utils.SpUtil;
import com.obbedex.component.billing.event.GoogleShopInfoCallback;
import com.obbedex.component.billing.sdk.GooglePaySdk;
import com.obbedex.google.utils.GoogleUtils;
import com.obbedex.sdk.global.app.BJMGFSdk;
import com.dratetor.router.component.ExtendChannelComponent;
import com.dratetor.router.helper.CollectionHelper;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.protocol.function.HwyProtocol;
import com.dratetor.router.protocol.function.ObbProtocol;
import com.dratetor.router.utils.Params;
import com.twitter.sdk.ShareCallBackListener;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Most members are one-line calls to BJMGFSdk.getInstance(). The async query helpers reply through
 * the gameProxyToolComponent field, while the two share listeners reply through
 * ToolHelper.gameProxyTool().
 */
public class HWYGlobalComponent extends ExtendChannelComponent implements HwyProtocol {
	public static final String TAG = "HWYGlobalComponent";
	/**
	 * Static, so every instance sees the same value. queryLoginType reports it exactly as stored,
	 * and it is an empty string until something assigns it.
	 */
	public static  String mLoginType = "";
	GameProxyToolComponent gameProxyToolComponent;
	private ObbProtocol obbProtocol;//Obb
	/**
	 * Stays "" until setLanguage runs, so a login request built before that call carries an empty
	 * "local" value.
	 */
	private String language = "";//游戏支持的语言

	/** The platform account: the SDK's stored uuid, the project's app id, the passport's token and uid. */
	@Override
	public String uuid() {
		// Falls back to "" when the SDK has no stored "uuid" entry.
		return SpUtil.getStringValue(getContext(), "uuid", "");
	}

	@Override
	public String appid() {
		return projectInfo().getAppId();
	}

	@Override
	public String token() {
		// There is no passport before login, so token() and uid() return "" rather than null.
		PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
		return passport == null ? "" : passport.getToken();
	}

	@Override
	public String uid() {
		PassPort passport = BaseSdkTools.getInstance().getCurrentPassPort();
		return passport == null ? "" : passport.getUid();
	}

	@Override
	public void initApplication(Params params) {
		CollectionHelper.doGAIDTask();
		GoogleUtils.doGAIDTaskForGooglePlayServices(getContext());
		AppInfoData.setSdkVersion(projectInfo().getSdkVersion());
		Debugger.d("gameArea:" + projectInfo().getArea() + ",previewenv:");
		//初始化获取公钥
		obbProtocol.setPublicKey(params.getString("p7").split("`")[1]);

		//初始化参数
		BaseSdkTools.getInstance().initParams(params.getMaps());

	}

	@Override
	public void init(Params params) {
		 String gameId = params.getString("p1");
		 String serverId = params.getString("p2");
		 String channel = projectInfo().getChannel();
		 String appId = projectInfo().getAppId();
		//CS客服邮箱客户端参数获取
		String customEmail = params.getString("customer_email");
		Debugger.info(TAG,"customEmail = "+ customEmail);
		// Turns a missing value into "" so that setCustomEmail never receives null.
		customEmail = customEmail == null ? "" : customEmail;
		 AppInfoData.setCustomEmail(customEmail);
		 String isUseHttps = params.getString("is_use_https");
		 // Only the exact string "1" selects HTTPS; any other value, such as "0" or "true",
		 // selects HTTP. If the key is missing and getString returns null, equals throws a
		 // NullPointerException.
		 BaseSdkTools.setNetWorkProxyEnv(isUseHttps.equals("1") ? NetWorkEnvConstants.HTTPS : NetWorkEnvConstants.HTTP);
		 // isPortrait is the negation of screenOrientation(), so a true result from that tool is
		 // passed to initSdk as 0 and a false result as 1.
		 boolean isPortrait = !ToolHelper.screenTool().screenOrientation();
		 // The three callback objects given here are where the SDK reports general events, Google
		 // payment results and login results. No method in this class receives those results
		 // directly.
		 BJMGFSdk.getInstance().initSdk(getActivity(), appId, gameId, serverId, "gl", channel,isPortrait?1:0,0,1,
				 new  HWYSdkCallback(getContext()), new HWYGoogleZhifuCallback(), new HWYLoginCallback());
	}


	@Override
	public void login() {
		BJMGFSdk.getInstance().login(getActivity());
	}

	@Override
	public void logout() {
		// Logout is carried out as the SDK's account switch, not as a separate sign-out call.
		BJMGFSdk.getInstance().switchAccount(getActivity());
	}

	@Override
	public void zhifu(ZhifuInfo orderInfo) {
		// Both strings are parsed before any channel check, so a malformed order fails even on
		// channels that would not pay.
		float gameCash = Float.valueOf(orderInfo.getGameCash());
		int yuanBao = Integer.valueOf(orderInfo.getGameYuanbao());
		BigDecimal money = new BigDecimal(gameCash);
		// The BigDecimal is built from a float, so it
		// carries the float's binary error: 0.99f becomes 0.9900000095367431640625, and rounding
		// to 2 places gives 0.99. A non-numeric game cash or yuanbao string throws
		// NumberFormatException.
		BigDecimal roundMoney = money.setScale(2, BigDecimal.ROUND_HALF_UP);
		// Payment happens only when the channel name contains "googleplay". On any other channel
		// the method returns without paying and without reporting anything. The same rounded
		// amount is passed as both of the first two arguments.
		if(projectInfo().getChannel().contains("googleplay")){
			BJMGFSdk.getInstance().googlePay(roundMoney,roundMoney,yuanBao,orderInfo.getRoleId(),orderInfo.getServerId(),"",projectInfo().getChannel(),orderInfo.getGameProductId(),orderInfo.getGameProductName(),orderInfo.getGameOrderNo());
		}
	}

	@Override
	public void enterGame(Params params) {
		// Copies each role field from roleInfo() into the AppGameInfo singleton. Nothing is sent
		// to the SDK here; the final line only logs the role as JSON.
		AppGameInfo.getInstance().setRoleId(roleInfo().getId());
		AppGameInfo.getInstance().setRoleName(roleInfo().getName());
		AppGameInfo.getInstance().setRoleLevel(roleInfo().getLevel());
		AppGameInfo.getInstance().setServerId(roleInfo().getServerId());
		AppGameInfo.getInstance().setServerName(roleInfo().getServerName());
		AppGameInfo.getInstance().setProfessionId(roleInfo().getProfession());
		AppGameInfo.getInstance().setUnionId(roleInfo().getPartyId());
		AppGameInfo.getInstance().setUnionName(roleInfo().getParty());
		Debugger.i("game info:" + JSON.toJSONString(roleInfo()));
	}

	@Override
	public void exitGame() {
		BJMGFSdk.getInstance().sdkExit(getActivity());
	}

	@Override
	public void loginRequestParams(Map<String, String> map) {
		// Adds the stored language under the key "local" to the caller's map, changing that map in
		// place.
		map.put("local", this.language);
	}

	@Override
	public void onStart() {
		BJMGFSdk.getInstance().onStart(getActivity());
	}

	@Override
	public void onPause() {
		BJMGFSdk.getInstance().onPause(getActivity());
	}

	@Override
	public void onResume() {
		BJMGFSdk.getInstance().onResume(getActivity());
	}
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		BJMGFSdk.getInstance().onConfigurationChanged(newConfig);
    }

	@Override
	public void onStop() {
		BJMGFSdk.getInstance().onStop(getActivity());
	}

	@Override
	public void onDestroy() {
		BJMGFSdk.getInstance().onDestroy(getActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parent handler runs first, then the SDK receives the same result data.
		super.onActivityResult(requestCode, resultCode, data);
		Debugger.i("onActivityResult,requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
		BJMGFSdk.getInstance().onActivityResult(requestCode, resultCode, data);
	}


	/*****
	 * 设置游戏客户端语言
	 * @param params
	 */
	public void setLanguage(Params params) {
		// Both this class and the SDK keep the same string. Calling this before login is what
		// makes loginRequestParams carry a non-empty language.
		language = params.getString("language");
		Debugger.i("language:" + language);
		BJMGFSdk.getInstance().setLanguage(getContext(),language);
	}

	public void accountLogin() {
		// The same SDK entry points serve both login and binding, and only the tag string tells
		// them apart. For example, "wish_account_login" here is matched by "wish_account_bind" in
		// bindAccount.
		BJMGFSdk.getInstance().bindAndLoginWishAccount(getActivity(),"wish_account_login");
	}

	public void googleLoginLogin() {
		BJMGFSdk.getInstance().GoogleLoginAndBind(getActivity(),"google_login");
	}

	public void facebookLogin() {
		BJMGFSdk.getInstance().FacebookLoginAndBind(getActivity(),"facebook_login");
	}

	public void tryLogin() {
		BJMGFSdk.getInstance().tryLogin(getActivity());
	}

	public void bindAccount(Params params) {
		Debugger.i("bindAccount,params" + params);
		String type = params.getString("type");
		// Type codes are "1" for Facebook, "3" for Google and "0" for the wish account. Any other
		// value does nothing, and a null type throws a NullPointerException.
		if(type.equals("1")) {
			BJMGFSdk.getInstance().FacebookLoginAndBind(getActivity(),"facebook_bind");
		}else if(type.equals("3")) {
			BJMGFSdk.getInstance().GoogleLoginAndBind(getActivity(),"google_bind");
		}else  if(type.equals("0")){
			BJMGFSdk.getInstance().bindAndLoginWishAccount(getActivity(),"wish_account_bind");
		}
	}

	public void queryBindList() {
		Debugger.i("doQueryLoginType start");
		BJMGFSdk.getInstance().getAccountBindingList(getActivity(),new AccountBindListCallback() {
			@Override
			public void onSuccess(String result) {
				Debugger.i("queryBindList,result = "+result);
				JSONObject obj = new JSONObject();
				// The SDK result must be a JSON array string, because it is wrapped under
				// "bindList". For example, "[1,3]" becomes {"bindList":[1,3]}.
				obj.put("bindList",JSON.parseArray(result));
				gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithSuccess("doQueryBindList", obj, "").toString());
				Debugger.i("doQueryLoginType onSuccess|end|obj|"+obj.toString());
			}

			@Override
			public void onError(String errorCode, String msg) {
				// Only msg reaches the game; errorCode is only logged.
				gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithFail("doQueryBindList",msg).toString());
				Debugger.i("doQueryLoginType onError|end|errorCode|"+errorCode);
			}
		});
	}

	public void queryLoginType() {
		Debugger.i("doQueryLoginType mLoginType = "+mLoginType);
		JSONObject obj = new JSONObject();
		// Answers at once, with no SDK call, as {"loginType": mLoginType}.
		obj.put("loginType",mLoginType);
		Debugger.i("doQueryLoginType obj = "+ obj.toString());
		gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithSuccess("doQueryLoginType",obj,"" ).toString());
		Debugger.i("doQueryLoginType end");
	}

	public void getCountryCodeWithShopID(Params params) {
		String productIds = params.getString("shopID");
		Debugger.i("getCountryCodeWithShopID,shopID = "+ productIds);
		// Product ids are separated by "|" (escaped because split takes a regex). For example,
		// "a|b" becomes ["a","b"], and the ids are queried as in-app products. On success the
		// SDK's result string is parsed and sent as the event payload.
		String[] productIdArray = productIds.split("\\|");
		GooglePaySdk.getInstance().queryGoogleShopInfoBySkuList(productIdArray, "inapp",new GoogleShopInfoCallback() {
			@Override
			public void onSuccess(String result) {
				Debugger.i("getCountryCodeWithShopID,result = "+result);
				gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithSuccess("doGetCountryCodeWithShopID",JSON.parse(result),"" ).toString());
			}
			@Override
			public void onError(String errorCode, String msg) {
				gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithFail("doGetCountryCodeWithShopID",msg).toString());
			}
		});
	}

	public void getIntentData() {
		// Reads the deep-link URI of the launching intent. If the intent has no data URI, no event
		// is sent to the game at all.
		Uri uri = getActivity().getIntent().getData();
		Debugger.i("uri:" + uri);
		if (uri != null) {
			String path_origin = uri.getPath();
			Debugger.i("path_origin = "+path_origin);
			String path = path_origin;
			// Drops the first character whenever the path contains a slash anywhere. For example,
			// "/guild" becomes "guild".
			if(path_origin.contains("/")){
				path = path.substring(1,path.length());
			}
			//解析自定义跳转参数
			String guildId = uri.getQueryParameter("guildId");
			JSONObject obj = new JSONObject();
			obj.put("path",path);
			// When the URI has no guildId query parameter, the key is set to null.
			obj.put("guildId", guildId);
			Debugger.i("path = "+path+", guildId = "+ guildId + ", obj = " + obj);
			gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithSuccess("doGetIntentData",obj,"").toString());
		}
	}

	public void getAllShopItemsParams(Params params) {
		String productIds = params.getString("shopItems");
		Debugger.i("getAllShopItemsParams,shopItems = "+ productIds);
		getShopItems(productIds);
	}

	private void getShopItems(String productIds) {
		Debugger.i("getAllShopItemsParams,shopItems = "+ productIds);
		Debugger.i("getAllShopItemsParams,AppInfoData.isConnectGoogle|"+AppInfoData.isConnectGoogle());
		// Without a Google connection, no query is made and a failure with a fixed message is sent
		// instead. Each outcome is reported twice, once as a callUnity string and once as an
		// onProxyToGame event: "event_get_allShopItems_success" or
		// "event_get_allShopItems_failed".
		if(AppInfoData.isConnectGoogle()) {
			String[] productIdArray = productIds.split("\\|");
			GooglePaySdk.getInstance().queryGoogleShopInfoBySkuList(productIdArray, "inapp", new GoogleShopInfoCallback() {
				@Override
				public void onSuccess(String result) {
					Debugger.i("getAllShopItemsParams,onSuccess|result" + result);
					gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithSuccess("doGetAllShopItemsParams", JSON.parse(result), "").toString());
					// Parses the result a second time, so each of the two channels gets its own
					// event object.
					gameProxyToolComponent.onProxyToGame("event_get_allShopItems_success", gameProxyToolComponent.createEventWithSuccess("doGetAllShopItemsParams", JSON.parse(result), ""));
					Debugger.i("getAllShopItemsParams,onSuccess|resultend" );
				}

				@Override
				public void onError(String errorCode, String msg) {
					Debugger.i("getAllShopItemsParams,onError|errorCode|" + errorCode + ",msg|" + msg);
					gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithFail("doGetAllShopItemsParams", msg).toString());
					gameProxyToolComponent.onProxyToGame("event_get_allShopItems_failed", gameProxyToolComponent.createEventWithFail("doGetAllShopItemsParams", msg));
					Debugger.i("getAllShopItemsParams,onError|resultend");
				}
			});
		}else{
			Debugger.i("getAllShopItemsParams,didn't ConnectGoogle|resultstart");
			gameProxyToolComponent.callUnity(gameProxyToolComponent.createEventWithFail("doGetAllShopItemsParams","current devices is not connect google").toString());
			gameProxyToolComponent.onProxyToGame("event_get_allShopItems_failed", gameProxyToolComponent.createEventWithFail("doGetAllShopItemsParams", "current devices is not connect google"));
			Debugger.i("getAllShopItemsParams,didn't ConnectGoogle|resultend");
		}
	}

	//facebook 分享
	public void gameFBShare(Params params) {
		// Records collection event "1" before sharing. Any exception from the collection call is
		// caught, so the share still runs.
		try {
			AcquisitionTools.getInstance().collectEvent(getContext(), "1", "", "Facebook", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		BJMGFSdk.getInstance().share(params.getString("contentUrl"),facebookCallback);
	}
	// twitter 分享
	public void gameTwitterShare(Params params) {
		try {
			AcquisitionTools.getInstance().collectEvent(getContext(), "1", "", "Twitter", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String shareURL = null;
		// Prefers "sharePath" and falls back to "url" when sharePath is null or empty.
		if (!TextUtils.isEmpty(params.getString("sharePath"))) {
			shareURL = params.getString("sharePath");
		} else {
			shareURL = params.getString("url");
		}
		BJMGFSdk.getInstance().twitterShare(shareURL, shareCallBackListener);
	}

	/**
	 * Replies to the game under the event name "doShare" with code "100" on success and "101" on
	 * both error and cancel. In every case obj is an empty object and msg is empty. Only success
	 * also records collection event "4".
	 */
	ShareCallBackListener shareCallBackListener = new ShareCallBackListener() {

		@Override
		public void shareSuccess() {
			Debugger.i("twitter share success");
			JSONObject returnObj = new JSONObject();
			returnObj.put("code", "100");
			returnObj.put("obj", new JSONObject());
			returnObj.put("msg", "");
			try {
				AcquisitionTools.getInstance().collectEvent(ProxyPool.getInstance().getContext(), "4", "", "Twitter", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject obj = ToolHelper.gameProxyTool().createEvent("doShare", returnObj);
			ToolHelper.gameProxyTool().callUnity(obj.toString());
		}

		@Override
		public void shareError() {
			Debugger.i("twitter share success");
			JSONObject returnObj = new JSONObject();
			returnObj.put("code", "101");
			returnObj.put("obj", new JSONObject());
			returnObj.put("msg", "");

			JSONObject obj = ToolHelper.gameProxyTool().createEvent("doShare", returnObj);
			ToolHelper.gameProxyTool().callUnity(obj.toString());
		}

		@Override
		public void shareCancel() {
			Debugger.i("twitter share cancel");
			JSONObject returnObj = new JSONObject();
			returnObj.put("code", "101");
			returnObj.put("obj", new JSONObject());
			returnObj.put("msg", "");

			JSONObject obj = ToolHelper.gameProxyTool().createEvent("doShare", returnObj);
			ToolHelper.gameProxyTool().callUnity(obj.toString());
		}

	};

	/**
	 * Follows the same reply scheme as the Twitter listener, but under the event name
	 * "faceBookShare". In onError the exception's message is not forwarded, so the game sees only
	 * code "101".
	 */
	FacebookCallback facebookCallback = new FacebookCallback() {
		@Override
		public void onSuccess(Object o) {
			Debugger.i("onFBShareSuccess");
			JSONObject returnObj = new JSONObject();
			returnObj.put("code", "100");
			returnObj.put("obj", new JSONObject());
			returnObj.put("msg", "");
			try {
				AcquisitionTools.getInstance().collectEvent(ProxyPool.getInstance().getContext(), "4", "", "Facebook", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject obj = ToolHelper.gameProxyTool().createEvent("faceBookShare", returnObj);
			ToolHelper.gameProxyTool().callUnity(obj.toString());
		}

		@Override
		public void onCancel() {
			Debugger.i("onFBSharecancel");
			JSONObject returnObj = new JSONObject();
			returnObj.put("code", "101");
			returnObj.put("obj", new JSONObject());
			returnObj.put("msg", "");

			JSONObject obj = ToolHelper.gameProxyTool().createEvent("faceBookShare", returnObj);
			ToolHelper.gameProxyTool().callUnity(obj.toString());
		}

		@Override
		public void onError(FacebookException e) {
			Debugger.i("onFBShareFailed");
			JSONObject returnObj = new JSONObject();
			returnObj.put("code", "101");
			returnObj.put("obj", new JSONObject());
			returnObj.put("msg", "");

			JSONObject obj = ToolHelper.gameProxyTool().createEvent("faceBookShare", returnObj);
			ToolHelper.gameProxyTool().callUnity(obj.toString());
		}
	};

}
