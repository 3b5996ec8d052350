/*
 * Stand-in for the payment SDK's callback base (billing, not rebuilt here): it always reports the
 * payment as not made, with RESULT_CANCELED, and finishes. It has no paid answer.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
