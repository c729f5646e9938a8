package org.cocos2dx.javascript;

/**
 * The app's settings for WeChat, the task wall and its platform.
 */
public class Constants {
    /**
     * The WeChat app id, used when registering with WeChat.
     */
    public static final String WXAPPID = "wx0000000000000000";
    /**
     * The task wall's app id and secret.
     */
    public static final String DuoyouAppId = "dy_00000000";
    public static final String DuoyouAppSecret = "00000000000000000000000000000000";
    public static final String platXW = "platXW";
}
