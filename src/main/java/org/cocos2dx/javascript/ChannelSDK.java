package org.cocos2dx.javascript;

/**
 * The distribution channel, read at start from the manifest's CHANNEL meta-data.
 */
public class ChannelSDK {
    /**
     * Holds "" only until AppActivity.onCreate reads the manifest value.
     */
    public static String channel = "";
}
