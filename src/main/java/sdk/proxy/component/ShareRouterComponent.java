/*
 * Lets the game open a share chooser, routes the chosen target to one of several injected share
 * components, and reports click, success and failure back to the game and to event collection. The
 * list of offered targets (shareList) is built by setLanguage, init or the u3dBefore* methods,
 * using only the component fields that are non-null. The entry points coco2dShare, u3dDoShare and
 * u3dDoSystemShare all go through doShareEvent, which fills the shared shareInfo field. An image
 * share first asks for storage permissions and loads the image, while a link share goes straight
 * to the dialog. A click in the dialog dispatches to the matching component with this object as
 * ShareListener, and those callbacks become game events via shareCbToGame, while activity results
 * and new intents are fanned out to the components gathered in attachBaseContext.
 */
package sdk.proxy.component;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import com.dratetor.event.Flow;
import com.dratetor.event.function.Predicate;
import com.dratetor.event.function.consumer.Consumer;
import com.dratetor.proxy.utils.ReflectUtil;
import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.helper.CollectionHelper;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.CollectInfo;
import com.dratetor.router.model.ShareInfo;
import com.dratetor.router.protocol.function.ShareProtocol;
import com.dratetor.router.protocol.function.share.ShareFacebookProtocol;
import com.dratetor.router.protocol.function.share.ShareHWYProtocol;
import com.dratetor.router.protocol.function.share.ShareKaKaoProtocol;
import com.dratetor.router.protocol.function.share.ShareLineProtocol;
import com.dratetor.router.protocol.function.share.ShareListener;
import com.dratetor.router.protocol.function.share.SharePlatformType;
import com.dratetor.router.protocol.function.share.ShareQQProtocol;
import com.dratetor.router.protocol.function.share.ShareTwitterProtocol;
import com.dratetor.router.protocol.function.share.ShareType;
import com.dratetor.router.protocol.function.share.ShareWeiBoProtocol;
import com.dratetor.router.protocol.function.share.ShareWeiXinProtocol;
import com.dratetor.router.protocol.function.share.ShareWhatsAppProtocol;
import com.dratetor.router.utils.Params;
import com.dratetor.sdkpermission.EasyPermission;
import com.dratetor.sdkpermission.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.proxy.component.share.ShareDialog;
import sdk.proxy.component.share.ShareItem;
import sdk.proxy.component.share.ShareItemFactory;
import sdk.proxy.component.share.ShareUtils;

public class ShareRouterComponent extends ExtendServiceComponent implements ShareListener, ShareProtocol {
    /**
     * Each share component is either null or an instance that doOnItemClick casts to the matching
     * Share*Protocol; when a field is null, no list-building method here adds its target to
     * shareList.
     */
    private ServiceComponent wxShareProtocol;
    private ServiceComponent qqShareProtocol;
    private ServiceComponent wbShareProtocol;
    private ServiceComponent hwyShareProtocol;
    private ServiceComponent facebookProtocol;
    private ServiceComponent twitterProtocol;
    private ServiceComponent whatsAppProtocol;
    private ServiceComponent lineShareProtocol;
    private ServiceComponent kakaoShareProtocol;


    /**
     *里面添加需要回调onActivityResult和onNewIntent的插件
     */
    private List<ServiceComponent> serviceComponentList = new ArrayList<>();

    /**
     * Holds the most recent permission request so that onRequestPermissionsResult can hand the
     * result back to it; it is replaced on every image share.
     */
    private EasyPermission permission;
    /**
     * Item order here is the order passed to ShareDialog; every list-building method rebuilds it
     * with clear() followed by add calls.
     */
    private List<ShareItem> shareList = new ArrayList<>(); //分享到哪些平台
    /**
     * Set by showChooseDialog and set back to null as soon as an item is clicked.
     */
    private ShareDialog shareDialog;
    /**
     * Stays empty until setLanguage runs; init reads it to decide whether to keep the list that
     * setLanguage built.
     */
    private String language = "";
    /**
     * Overwritten by each doShareEvent and read later by the permission and image callbacks, so
     * those callbacks see whichever share was started last.
     */
    private ShareInfo shareInfo;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Clearing first keeps repeated calls from piling up duplicate entries. The list stores
        // whatever the fields point to at this moment, null entries included; onNewIntent and
        // onActivityResult filter those nulls out.
        serviceComponentList.clear();
        serviceComponentList.add(wxShareProtocol);
        serviceComponentList.add(qqShareProtocol);
        serviceComponentList.add(wbShareProtocol);
        serviceComponentList.add(hwyShareProtocol);
        serviceComponentList.add(facebookProtocol);
        serviceComponentList.add(twitterProtocol);
        serviceComponentList.add(whatsAppProtocol);
        serviceComponentList.add(lineShareProtocol);
        serviceComponentList.add(kakaoShareProtocol);
    }

    /**
     * 手动设置语言
     */
    public void setLanguage(Params params) {
        // Any value other than cn, tw, us or en reaches the default branch, so the list stays
        // empty after clear().
        language = params.getString("language");
        Debugger.i(String.format("doShare plugin current language is : %s ", language));
        if (shareList == null) {
            Debugger.i("shareList null!!!");
            return;
        }
        shareList.clear();
        // For "tw" with only facebookProtocol and wxShareProtocol set, shareList becomes
        // [facebook, wx]. Unlike cn, the tw branch adds wx but not wx_f.
        switch (language) {
            case "cn":
                if (hwyShareProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.hwy));
                }
                if (qqShareProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.qq));
                    shareList.add(ShareItemFactory.create(SharePlatformType.qq_f));
                }
                if (wbShareProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.wb));
                }
                if (wxShareProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.wx));
                    shareList.add(ShareItemFactory.create(SharePlatformType.wx_f));
                }
                break;
            case "tw":
                if (facebookProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.facebook));
                }
                if (twitterProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.twitter));
                }
                if (lineShareProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.line));
                }
                if (wxShareProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.wx));
                }
                break;
            case "us":
            case "en":
                if (facebookProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.facebook));
                }
                if (twitterProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.twitter));
                }
                //海外分享增了whatsapp分享
                if (whatsAppProtocol != null) {
                    shareList.add(ShareItemFactory.create(SharePlatformType.whatsapp));
                }
                break;
            default:
                Debugger.i("language|" + language + " not found!!!");
                break;
        }
        // Runs for every language, unrecognized ones included, so the qq, wx and wb components are
        // initialized even when the list is empty.
        initPlugins(params);
    }

    /**
     * 初始化分享的第三方
     */
    @Override
    public void init(Params params) {
        // Returns early only when setLanguage stored one of the four handled codes, so a later
        // init neither overwrites that list nor re-inits the plugins. An unhandled code such as
        // "jp" falls through, and the full list is rebuilt.
        if (!TextUtils.isEmpty(language) && ("us".equals(language) || "en".equals(language) || "tw".equals(language) || "cn".equals(language))) {
            Debugger.i("通过setLanguage手动设置过分享组件,直接跳过");
            return;
        }
        if (shareList == null) {
            Debugger.i("shareList null!!!");
            return;
        }
        // With no language set, every present target is offered; for example, if only qq and wx
        // are present the list is [qq, qq_f, wx, wx_f].
        shareList.clear();
        if (qqShareProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.qq));
            shareList.add(ShareItemFactory.create(SharePlatformType.qq_f));
        }
        if (wxShareProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.wx));
            shareList.add(ShareItemFactory.create(SharePlatformType.wx_f));
        }
        if (wbShareProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.wb));
        }
        if (hwyShareProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.hwy));
        }
        if (facebookProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.facebook));
        }
        if (twitterProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.twitter));
        }
        if (whatsAppProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.whatsapp));
        }
        if (lineShareProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.line));
        }
        if (kakaoShareProtocol != null) {
            shareList.add(ShareItemFactory.create(SharePlatformType.kakao));
        }
        initPlugins(params);
    }

    /**
     * 初始化分享的第三方插件
     */
    private void initPlugins(Params params) {
        // Only the qq, wx and wb components are initialized here. Each one writes its component
        // parameter into the same Params object before its init call, so components initialized
        // later also see the keys put for earlier ones.
        if (qqShareProtocol != null) {
            String qqParams = getComponentParams("p1");
            Debugger.i("initPlugins|p1|" + qqParams);
            params.put("p1", qqParams);
            qqShareProtocol.init(params);
        }
        if (wxShareProtocol != null) {
            String wxParams = getComponentParams("p2");
            Debugger.i("initPlugins|p2|" + wxParams);
            // The wx component gets two values, under p2 and p4.
            String mpkey = getComponentParams("p4");
            Debugger.i("initPlugins|p4|" + mpkey);
            params.put("p2", wxParams);
            params.put("p4", mpkey);
            wxShareProtocol.init(params);
        }
        if (wbShareProtocol != null) {
            String wbParams = getComponentParams("p6");
            Debugger.i("initPlugins|p6|" + wbParams);
            params.put("p6", wbParams);
            wbShareProtocol.init(params);
        }
    }

    /**
     * coco2D游戏调用的分享接口
     */
    public void coco2dShare(Params params) {
        Debugger.i("doShare|params|" + params);
        // The eventName put here becomes ShareInfo's event name, which shareCbToGame passes to
        // createEvent, so each entry point answers the game under its own name.
        params.put("eventName", "event_share");
        doShareEvent(params);
    }

    /**
     * appId为40时重新设置要分享的平台
     */
    public String u3dBeforeDoShare(String param) {
        // The list is replaced only for app id "40"; otherwise the list from init or setLanguage
        // stays as it is. The method returns an empty string in both cases.
        if ("40".equals(projectInfo().getAppId())) {
            shareList.clear();
            if (qqShareProtocol != null) {
                shareList.add(ShareItemFactory.create(SharePlatformType.qq));
                shareList.add(ShareItemFactory.create(SharePlatformType.qq_f));
            }
            if (wbShareProtocol != null) {
                shareList.add(ShareItemFactory.create(SharePlatformType.wb));
            }
            if (hwyShareProtocol != null) {
                shareList.add(ShareItemFactory.create(SharePlatformType.hwy));
            }
            if (wxShareProtocol != null) {
                shareList.add(ShareItemFactory.create(SharePlatformType.wx));
                shareList.add(ShareItemFactory.create(SharePlatformType.wx_f));
            }
        }
        return "";
    }

    public void u3dDoShare(Params params) {
        Debugger.i("doShare|params|" + params);
        params.put("eventName", "doShare");
        doShareEvent(params);
    }

    /**
     * 选择分享平台  whatsApp和Line分享
     */
    public String u3dBeforeDoSystemShare(String param) {
        // For app id "40" the chooser is narrowed to whatsapp and line, so a following
        // u3dDoSystemShare shows only those targets.
        if ("40".equals(projectInfo().getAppId())) {
            shareList.clear();
            if (whatsAppProtocol != null) {
                shareList.add(ShareItemFactory.create(SharePlatformType.whatsapp));
            }
            if (lineShareProtocol != null) {
                shareList.add(ShareItemFactory.create(SharePlatformType.line));
            }
        }
        return "";
    }

    /**
     * 调用系统分享  先调起选择分享平台的dialog
     */
    public void u3dDoSystemShare(Params params) {
        Debugger.i("doShare|params|" + params);
        params.put("eventName", "doSystemShare");
        doShareEvent(params);
    }

    private void doShareEvent(Params params) {
        // A fresh ShareInfo is created per call and stored in the field, because the asynchronous
        // permission and image callbacks below read the field rather than a local.
        shareInfo = new ShareInfo();
        // Each getString call lists alternative key names that a caller may use for the same
        // value.
        final String imagePath = params.getString(
                "share_image_path",
                "imgUrl",
                "imagePath", "imageURL");
        final String shareMsg = params.getString(
                "share_content",
                "msg"
        );
        final String shareName = params.getString(
                "share_name"
        );
        final String shareSecret = params.getString(
                "share_secret"
        );
        final String shareKey = params.getString(
                "share_key"
        );
        final String shareWxflag = params.getString(
                "share_wxflag"
        );
        final String eventName = params.getString("eventName");

        // Title and url are derived by ShareUtils from the app id and params, so they can differ
        // from the raw parameter values.
        final String title = ShareUtils.getInstance().handleShareTitle(projectInfo().getAppId(), params);
        final String url = ShareUtils.getInstance().handleShareUrl(projectInfo().getAppId(), params);
        shareInfo.setTitle(title);
        shareInfo.setUrl(url);
        shareInfo.setContent(shareMsg);
        shareInfo.setName(shareName);
        shareInfo.setSecret(shareSecret);
        shareInfo.setKey(shareKey);
        shareInfo.setWxFlag(shareWxflag);
        shareInfo.setEventName(eventName);

        // ShareUtils decides between an image share and a link share from the app id and params;
        // only the image path requests storage permissions.
        boolean isShareImage = ShareUtils.getInstance().isShareImage(projectInfo().getAppId(), params);
        if (isShareImage) {
            //分享图片
            shareInfo.setShareType(ShareType.Image);
            // Both failure callbacks call shareError with a null type, which is neither wx nor
            // hwy, so the game receives event_share_failed.
            permission = EasyPermission.with(getContext(), new PermissionResultCallBack() {
                @Override
                public void onBasicPermissionSuccess() {
                    Debugger.i("doShare|permission success");
                    doShareImage(imagePath);
                }

                @Override
                public void onBasicPermissionFailed() {
                    Debugger.i("doShare|permission failed");
                    shareError(shareInfo, null);
                }

                @Override
                public void onBasicPermissionFailedNeedRational() {
                    Debugger.i("doShare|permission failed never");
                    Toast.makeText(getContext(), "请去设置中开启存储权限", Toast.LENGTH_SHORT).show();
                    shareError(shareInfo, null);
                }
            });
            // The request code 23910 must match the one checked in onRequestPermissionsResult;
            // otherwise the result never reaches this EasyPermission instance and none of the
            // callbacks above fire.
            permission.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).code(23910).request();
        } else {
            //分享链接
            doShareLink();
        }
    }


    private void doShareLink() {
        // A link share needs no permission or file, so it marks the type as Http and opens the
        // chooser immediately.
        shareInfo.setShareType(ShareType.Http);
        showChooseDialog(shareInfo);
    }

    private void doShareImage(String imagePath) {
        // getImage resolves imagePath to a local file path, and the dialog is shown only on
        // success, with that path set on the shared shareInfo.
        ShareUtils.getInstance().getImage(getContext(), imagePath, new ShareUtils.GetImageCallback() {
            @Override
            public void onGetImageSuccess(String filePath) {
                shareInfo.setImagePath(filePath);
                showChooseDialog(shareInfo);
            }

            @Override
            public void onGetImageFail(String msg) {
                Debugger.i("doShare|onGetImageFail|" + msg);
                shareError(shareInfo, null);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are handled by the superclass alone.
        if (requestCode == 23910) {
            Debugger.i("doShare|处理权限申请回调结果");
            if (permission != null) {
                permission.handleResult(getActivity(), requestCode, permissions, grantResults);
            }
        }
    }

    private void showChooseDialog(final ShareInfo shareInfo) {
        Debugger.i("doShare|showChooseDialog|ShareInfo|" + shareInfo.toString());
        Debugger.i("shareList = " + Arrays.toString(shareList.toArray()));
        // A new dialog is built for each share from the current shareList; the click listener
        // captures the shareInfo parameter, not the field.
        shareDialog = new ShareDialog(getActivity(), shareList);
        shareDialog.show();
        Debugger.i("doShare|点击分享");
        shareDialog.setItemClickListener(new ShareDialog.ItemClickListener() {
            @Override
            public void onItemClick(final SharePlatformType type) {
                doOnItemClick(type, shareInfo);
            }
        });
    }

    private void doOnItemClick(final SharePlatformType type, final ShareInfo shareInfo) {
        // The dialog is closed and dropped before dispatching, so onConfigurationChanged no longer
        // touches it.
        if (shareDialog != null) {
            shareDialog.cancel();
            shareDialog = null;
        }
        Params params = new Params();
        params.put("isOnClickEvent", true);  //true表示点击分享事件,false表示分享成功事件
        params.put("sharePlatformType", type);
        // The first report is always the click collection (em 1), which sends no game callback. It
        // is made before any install check, so a click is collected even when the app is missing
        // and the method returns early.
        shareCbToGameWithCollect(params, shareInfo);
        switch (type) {
            case wx:
                if (!ShareUtils.getInstance().isApkInstalled(getContext(), "com.tencent.mm")) {
                    Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                // For wx, the success event is sent to the game and collected right here, before
                // shareFriends runs, by reusing the same params with isOnClickEvent switched to
                // false. shareSuccess and handleShareError ignore wx, so this is the only game
                // callback for it.
                params.put("code", "100");
                params.put("event_cb", "event_blog_result");
                params.put("eventParams", "PT_UM");
                params.put("isOnClickEvent", false);
                shareCbToGameWithCollect(params, shareInfo);
                ((ShareWeiXinProtocol) wxShareProtocol).shareFriends(shareInfo, this);
                break;
            case wx_f:
                // Unlike wx, wx_f gets no early success report, so its result reaches the game
                // through shareSuccess or shareError.
                if (!ShareUtils.getInstance().isApkInstalled(getContext(), "com.tencent.mm")) {
                    Toast.makeText(getContext(), "未安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShareWeiXinProtocol) wxShareProtocol).shareMoments(shareInfo, this);
                break;
            case qq:
                if (!ShareUtils.getInstance().isApkInstalled(getContext(), "com.tencent.mobileqq")) {
                    Toast.makeText(getContext(), "未安装QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShareQQProtocol) qqShareProtocol).shareFriends(shareInfo, this);
                break;
            case qq_f:
                if (!ShareUtils.getInstance().isApkInstalled(getContext(), "com.tencent.mobileqq")) {
                    Toast.makeText(getContext(), "未安装QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShareQQProtocol) qqShareProtocol).shareZone(shareInfo, this);
                break;
            case wb:
                if (!ShareUtils.getInstance().isApkInstalled(getContext(), "com.sina.weibo")) {
                    Toast.makeText(getContext(), "未安装微博", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShareWeiBoProtocol) wbShareProtocol).share(shareInfo, this);
                break;
            case hwy:
                // The hwy share is attempted whether or not this package is installed; only the
                // early success report depends on the check, and, as with wx, the later listener
                // callbacks for hwy are ignored.
                if (ShareUtils.getInstance().isApkInstalled(getContext(), "com.GF.platform")) {
                    //判断如果安装了平台
                    params.put("code", "100");
                    params.put("event_cb", "event_blog_result");
                    params.put("eventParams", "PT_UM");
                    params.put("isOnClickEvent", false);
                    shareCbToGameWithCollect(params, shareInfo);
                }
                ((ShareHWYProtocol) hwyShareProtocol).share(shareInfo, this);
                break;
            // facebook and twitter are dispatched without any install check.
            case facebook:
                ((ShareFacebookProtocol) facebookProtocol).share(shareInfo, this);
                break;
            case twitter:
                ((ShareTwitterProtocol) twitterProtocol).share(shareInfo, this);
                break;
            case whatsapp:
                if (!ShareUtils.getInstance().isApkInstalled(getContext(), "com.whatsapp")) {
                    // The message is looked up by a resource name made of the project's language
                    // name plus a fixed suffix, resolved through ReflectUtil.getStringId.
                    String resp = getContext().getString(ReflectUtil.getStringId(getContext(), projectInfo().getLanguageName() + "_share_whatsapp_install_error"));
                    Toast.makeText(getContext(), resp, Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShareWhatsAppProtocol) whatsAppProtocol).share(shareInfo, this);
                break;
            case line:
                if (!ShareUtils.getInstance().isApkInstalled(getContext(), "jp.naver.line.android")) {
                    String resp = getContext().getString(ReflectUtil.getStringId(getContext(), projectInfo().getLanguageName() + "_share_line_install_error"));
                    Toast.makeText(getContext(), resp, Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShareLineProtocol) lineShareProtocol).share(shareInfo, this);
                break;
            case kakao:
                // kakao is checked with isAvailableIntent instead of a package name, and its toast
                // uses the activity rather than the context.
                if (!ShareUtils.getInstance().isAvailableIntent(getContext())) {
                    String resp = getContext().getString(ReflectUtil.getStringId(getContext(), projectInfo().getLanguageName() + "_share_kakao_install_error"));
                    Toast.makeText(getActivity(), resp, Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShareKaKaoProtocol) kakaoShareProtocol).share(shareInfo, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a dialog that is still showing is told to redo its layout.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.onScreenChange();
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Debugger.i("doShare|onNewIntent");
        // The intent is passed to each component gathered in attachBaseContext; the filter drops
        // the null entries left by absent components.
        Flow.just(serviceComponentList)
                .filter(new Predicate<ServiceComponent>() {
                    @Override
                    public boolean apply(ServiceComponent serviceComponent) {
                        return (serviceComponent != null);
                    }
                }).subscribe(new Consumer<ServiceComponent>() {
            @Override
            public void accept(ServiceComponent serviceComponent) {
                serviceComponent.onNewIntent(intent);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debugger.i("doShare|onActivityResult");
        // Forwards the activity result to each non-null component, in the same way onNewIntent
        // forwards intents.
        Flow.just(serviceComponentList)
                .filter(new Predicate<ServiceComponent>() {
                    @Override
                    public boolean apply(ServiceComponent serviceComponent) {
                        return (serviceComponent != null);
                    }
                }).subscribe(new Consumer<ServiceComponent>() {
            @Override
            public void accept(ServiceComponent serviceComponent) {
                serviceComponent.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void shareSuccess(ShareInfo shareInfo, SharePlatformType type) {
        if (type == SharePlatformType.wx || type == SharePlatformType.hwy) {//微信和平台分享成功不要回调游戏的事件
            return;
        }
        // Sends code 100 with event_share_success to the game, then collects it as em 4 through
        // shareCbToGameWithCollect.
        Params params = new Params();
        params.put("code", "100");
        params.put("event_cb", "event_share_success");
        params.put("eventParams", "PT_UM");
        params.put("isOnClickEvent", false);
        params.put("sharePlatformType", type);
        shareCbToGameWithCollect(params, shareInfo);
    }

    @Override
    public void shareError(ShareInfo shareInfo, SharePlatformType type) {
        Debugger.i("doShare shareError: " + type);
        // Errors and cancels both go through handleShareError and produce identical events, so the
        // game cannot tell them apart.
        handleShareError(shareInfo, type);
    }

    @Override
    public void shareCancel(ShareInfo shareInfo, SharePlatformType type) {
        Debugger.i("doShare shareCancel: " + type);
        handleShareError(shareInfo, type);
    }

    private void handleShareError(ShareInfo shareInfo, SharePlatformType type) {
        if (type == SharePlatformType.wx || type == SharePlatformType.hwy) {//微信和平台分享失败不要回调游戏失败的事件
            return;
        }
        // Failures call shareCbToGame directly, so nothing is collected for them and a null type
        // is accepted here.
        Params params = new Params();
        params.put("code", "101");
        params.put("event_cb", "event_share_failed");
        params.put("eventParams", "");
        shareCbToGame(params, shareInfo);
    }

    private void shareCbToGame(Params params, ShareInfo shareInfo) {
        Debugger.i("doShare shareCbToGame:params| " + params);
        try {
            // The casts expect String values; any exception while building or sending, such as a
            // failed cast, is caught and printed, so the listener callbacks never see it.
            String code = (String) params.get("code");
            String event_cb = (String) params.get("event_cb");
            String eventParams = (String) params.get("eventParams");
            // For a failure the JSON is {"code":"101","obj":{},"msg":""}. createEvent wraps it
            // under the event name from doShareEvent, the result goes to callUnity, and event_cb
            // with eventParams goes to onProxyToGame.
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("obj", new JSONObject());
            json.put("msg", "");
            JSONObject newJson = gameProxyTool().createEvent(shareInfo.getEventName(), json);
            gameProxyTool().callUnity(newJson.toString());
            gameProxyTool().onProxyToGame(event_cb, eventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //1=点击分享 4=分享成功
    private void shareCbToGameWithCollect(Params params, ShareInfo shareInfo) {
        Debugger.i("shareCbToGameWithCollect|params| " + params);
        // Both keys must be set; doOnItemClick and shareSuccess each put them before calling. A
        // missing isOnClickEvent fails on unboxing, and a missing type fails at getValue().
        boolean isOnClickEvent = (Boolean) params.get("isOnClickEvent");
        SharePlatformType type = (SharePlatformType) params.get("sharePlatformType");
        CollectInfo collectInfo = new CollectInfo();
        // eb holds the value that SharePlatformType.getValue() returns for the chosen target.
        collectInfo.setEb(type.getValue());
        // A non-click report sends the game callback before collecting, so one call produces both
        // the game event and the em 4 collection.
        if (!isOnClickEvent) {
            shareCbToGame(params, shareInfo);  //cb到游戏
            collectInfo.setEm("4"); //设置分享成功的采集点
            Debugger.i("shareCbToGameWithCollect|分享成功采集|collectInfo| " + collectInfo.toString());
        } else {
            //点击分享采集
            collectInfo.setEm("1"); //设置点击分享的采集点
            Debugger.i("shareCbToGameWithCollect|点击分享采集|collectInfo| " + collectInfo.toString());
        }
        CollectionHelper.collectEvent(collectInfo);
    }
}
