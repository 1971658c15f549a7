/*
 * Runs the native side of the JS bridge. Native calls go through callHandler; each message waits
 * in the startup list while that list is non-null, and is otherwise sent at once as a quoted JSON
 * string. Page calls come the other way: flushMessageQueue asks the page for its queue, and
 * handlerReturnData delivers that queue to the _fetchQueue callback. That callback settles answers
 * to native calls and runs the registered handlers. Dispatching and flushing do nothing off the
 * main thread.
 */
package com.gf.sdk.client.browser.bridge;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with the native side of the JS bridge: handlers the page calls by name, calls into the
 * page's handlers, and the answers both ways. Messages sent before the page has finished loading
 * wait in the startup list, which the page's WebViewClient dispatches and clears.
 */
public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private List<Message> startupMessage = new ArrayList<Message>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name; the page's answer goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        m.handlerName = handlerName;
        m.data = data;
        if (responseCallback != null) {
            // Example: the third call with a callback in this view gets the id JAVA_CB_3_<millis>.
            // The id maps to its callback until the page's answer carrying that responseId removes
            // it.
            m.callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(m.callbackId, responseCallback);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    public void dispatchMessage(Message m) {
        // Off the main thread the message is dropped without notice; it is not posted for later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluateJavascript(String.format(BridgeUtil.JS_HANDLE_MESSAGE, JSONObject.quote(m.toJson())), null);
        }
    }

    /** The page signalled queued messages: asks for them; they come back through handlerReturnData. */
    public void flushMessageQueue() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        // The fetch callback sits under the fixed _fetchQueue key, so a second flush before the
        // answer arrives replaces the first. handlerReturnData removes it once the queue arrives.
        responseCallbacks.put(BridgeUtil.FETCH_QUEUE, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (data == null) {
                    return;
                }
                for (final Message m : Message.toArrayList(data)) {
                    // A message with a responseId answers an earlier callHandler; its callback is
                    // removed so that it runs only once.
                    if (m.responseId != null) {
                        CallBackFunction function = responseCallbacks.remove(m.responseId);
                        if (function != null) {
                            function.onCallBack(m.responseData);
                        }
                        continue;
                    }
                    CallBackFunction answer = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            // Only a page call that carried a callbackId gets a reply, and that
                            // reply is queued like any other native message.
                            if (m.callbackId != null) {
                                Message response = new Message();
                                response.responseId = m.callbackId;
                                response.responseData = data;
                                queueMessage(response);
                            }
                        }
                    };
                    // A call to an unregistered handler name is ignored and never answered.
                    BridgeHandler handler = messageHandlers.get(m.handlerName);
                    if (handler != null) {
                        handler.handler(m.data, answer);
                    }
                }
            }
        });
        evaluateJavascript(BridgeUtil.JS_FETCH_QUEUE, null);
    }

    /** hwy://return/&lt;function&gt;/&lt;data&gt;, already decoded: hands data to the function's callback. */
    public void handlerReturnData(String url) {
        String function = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.remove(function);
        if (f != null) {
            f.onCallBack(BridgeUtil.getDataFromReturnUrl(url));
        }
    }
}
