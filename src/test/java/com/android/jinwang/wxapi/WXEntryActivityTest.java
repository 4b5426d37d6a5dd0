/*
 * Tests WeChat's callback activities. pay starts a payment through WxPay from the main activity
 * and collects the result codes it receives in a list; the payment's answer then comes back as a
 * started WXPayEntryActivity intent. The tests check that both callbacks finish at once, that a
 * code reaches the payer a single time even when the same answer arrives twice, and that an intent
 * without an answer delivers nothing.
 */
package com.android.jinwang.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.jinwang.AppTest;
import com.android.jinwang.pay.wxpay.WxPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J152: WeChat's callback activities (sign-in/share: WXEntryActivity; pay: WXPayEntryActivity). */
public class WXEntryActivityTest extends AppTest {

    @Test
    public void theSignInAndShareCallbackClosesAtOnce() {
        // setup takes the activity through create, start and resume, after which it must already
        // be finishing.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void weChatsPayAnswerReachesThePayerOnce() {
        // No result is preset here, and the payer is expected to receive -2.
        List<Integer> codes = pay();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        // Delivering the same answer a second time must not reach the payer again, so the list
        // keeps a single code.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals(Collections.singletonList(-2), codes);
    }

    @Test
    public void anIntentWithoutWeChatsAnswerIsNoAnswer() {
        List<Integer> codes = pay();
        // An empty intent also finishes the activity but passes no code on.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertTrue(entry.isFinishing());
        assertTrue(codes.isEmpty());
    }

    /** A payment as the recharge screen asks for it; the codes WeChat answers with. */
    private List<Integer> pay() {
        List<Integer> codes = new ArrayList<>();
        // codes::add is the callback that receives each result code.
        WxPay.getWxPay().pay(openMain(), "P1", "钱包充值", "1.00", codes::add);
        return codes;
    }
}
