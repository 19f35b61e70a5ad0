// Stand-in for ShareSDK's WeChat message (the real one is filled from WeChat's request): holds the media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    /** The kinds of content a WeChat message carries. */
    public interface IMediaObject {
    }
}
