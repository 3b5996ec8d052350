/*
 * Shared values for the chat login request path and the chat-info intent extra key.
 */
package com.zenvoria.frame.openim;

public class Constants {
    public final static int TUIKitAppId = 0;
    public final static String TUIKitLoginUrl = "/elinb/openimmgmt/openimmgmt.action?frameControlSubmitFunction=loadLoginInfo";
    public final static String CHAT_INFO = "chatInfo";
}
