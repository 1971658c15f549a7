// Page side of the in-app browser's bridge (native side: BridgeWebView). The page calls native
// handlers with WebViewJavascriptBridge.callHandler(name, data, callback) and registers its own
// with registerHandler(name, function (data, respond) {...}). Messages wait in a queue; a
// hwy:// navigation tells native to fetch it, and the queue comes back as
// hwy://return/_fetchQueue/<JSON>.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var queue = [];
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function send(message, callback) {
        if (callback) {
            var id = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[id] = callback;
            message.callbackId = id;
        }
        queue.push(message);
        frame.src = 'hwy://__QUEUE_MESSAGE__/';
    }

    function fetchQueue() {
        var json = JSON.stringify(queue);
        queue = [];
        frame.src = 'hwy://return/_fetchQueue/' + encodeURIComponent(json);
    }

    function handleMessageFromNative(json) {
        var message = JSON.parse(json);
        setTimeout(function () {
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) {
                    callback(message.responseData);
                }
                return;
            }
            var handler = handlers[message.handlerName];
            if (handler) {
                handler(message.data, function (data) {
                    if (message.callbackId) {
                        send({responseId: message.callbackId, responseData: data});
                    }
                });
            }
        }, 0);
    }

    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, callback) {
            send({handlerName: name, data: data}, callback);
        },
        _fetchQueue: fetchQueue,
        _handleMessageFromNative: handleMessageFromNative
    };
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(ready);
})();
