/* 页面与 Java 之间的消息桥（txent:// 协议）。由 BridgeUtil 以 javascript: 地址注入，各行以空格拼接：每条语句以分号结束，只用块注释。 */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var SCHEME = 'txent://';
    var QUEUE_HAS_MESSAGE = '__QUEUE_MESSAGE__/';
    var messagingIframe = document.createElement('iframe');
    messagingIframe.style.display = 'none';
    document.documentElement.appendChild(messagingIframe);

    var sendMessageQueue = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;
    var defaultHandler = null;

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendMessageQueue.push(message);
        messagingIframe.src = SCHEME + QUEUE_HAS_MESSAGE;
    }

    function init(handler) {
        defaultHandler = handler;
    }

    function send(data, responseCallback) {
        doSend({ data: data }, responseCallback);
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        doSend({ handlerName: handlerName, data: data }, responseCallback);
    }

    /* Java 调用：把队列交回 Java */
    function _fetchQueue() {
        var messageQueueString = JSON.stringify(sendMessageQueue);
        sendMessageQueue = [];
        messagingIframe.src = SCHEME + 'return/_fetchQueue/' + encodeURIComponent(messageQueueString);
    }

    /* Java 调用：处理 Java 发来的调用或回应 */
    function _handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        var responseCallback;
        if (message.responseId) {
            responseCallback = responseCallbacks[message.responseId];
            if (responseCallback) {
                delete responseCallbacks[message.responseId];
                responseCallback(message.responseData);
            }
            return;
        }
        if (message.callbackId) {
            var callbackResponseId = message.callbackId;
            responseCallback = function (responseData) {
                doSend({ responseId: callbackResponseId, responseData: responseData });
            };
        }
        var handler = message.handlerName ? messageHandlers[message.handlerName] : defaultHandler;
        if (handler) {
            handler(message.data, responseCallback);
        }
    }

    window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: _fetchQueue,
        _handleMessageFromNative: _handleMessageFromNative
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
