package com.gf.sdk.client.browser.widgets;

/**
 * description：webView 回调接口
 */

public interface OnBrowserCallback {
    //返回上一页
    void onBack();

    //返回下一页
    void onForward();

    //刷新页面
    void onRefresh();

    //退出浏览器
    void onClose();

    //浏览错误
    void onReceivedError(int errorCode, String description);

    //浏览网页接收标题
    void onReceiveTitle(String title);

    //刷新令牌获取
    void onRefetchAccessToken();
}
