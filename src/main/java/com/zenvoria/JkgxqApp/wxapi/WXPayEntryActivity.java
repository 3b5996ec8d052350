/*
 * Receives payment results through the inherited callback-activity behaviour.
 */
package com.zenvoria.JkgxqApp.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
	
}
