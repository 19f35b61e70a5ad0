// Stand-in for ShareSDK's WeChat app-extend message content: the extra info an app sent through WeChat.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
