/*
 * Checks how SDKCore.pay reports bad input and an unpaid purchase. A null listener makes pay throw
 * an SDKError. Every other bad input must reach the listener as exactly one error and no success.
 * Answers records the callbacks, and codeOf pulls the code out of that single error. The second
 * test first loads the dispatchers from the shipped entry XML, then expects a full purchase to end
 * with BillingDispatcher.NOT_PAID.
 */
package com.brivovia.payment.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.brivovia.payment.sdk.dex.DexLoader;
import com.brivovia.payment.stub.BillingDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKCorePayTest {

    /** Keeps every answer pay gives. */
    static class Answers implements SDKCallbackListener {
        /**
         * Responses passed to onSuccessful, in call order; the code argument is dropped.
         */
        final List<Response> successes = new ArrayList<Response>();
        final List<SDKError> errors = new ArrayList<SDKError>();

        @Override
        public void onSuccessful(int code, Response response) {
            successes.add(response);
        }

        @Override
        public void onErrorResponse(SDKError error) {
            errors.add(error);
        }
    }

    /**
     * Fails the test unless pay gave exactly one error and no success, then returns that error's
     * code.
     */
    private static int codeOf(Activity activity, Intent intent) throws Exception {
        Answers answers = new Answers();
        SDKCore.pay(activity, intent, answers);
        assertEquals(1, answers.errors.size());
        assertTrue(answers.successes.isEmpty());
        return answers.errors.get(0).getCode();
    }

    @Test
    public void eachMissingInputHasItsCode() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        try {
            // With no listener there is nowhere to report to, so pay throws its SDKError to the
            // caller instead.
            SDKCore.pay(activity, new Intent().putExtra("app_name", "game"), null);
            fail("no listener accepted");
        } catch (SDKError e) {
            assertEquals(4100, e.getCode());
        }
        assertEquals(4101, codeOf(null, new Intent().putExtra("app_name", "game")));
        assertEquals(4102, codeOf(activity, null));
        assertEquals(4103, codeOf(activity, new Intent()));
        // An intent with product_id but no app_name gets 4096, and so does an empty app_name on
        // the next line. An empty name therefore counts the same as a missing one.
        assertEquals(4096, codeOf(activity, new Intent().putExtra("product_id", "Coins_50")));
        assertEquals(4096, codeOf(activity, new Intent().putExtra("app_name", "")));
    }

    @Test
    public void purchaseThroughTheShippedEntryXmlEndsUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Set first, because the files directory registered on the next line comes from this
        // context.
        SharedVars.context = activity.getApplicationContext();
        // Registers 1000 blocks of total, free and available space for the files directory's
        // filesystem with Robolectric's StatFs.
        ShadowStatFs.registerStats(SharedVars.context.getFilesDir(), 1000, 1000, 1000);
        // What initSDK's thread does once the key is accepted.
        assertNotNull(DexLoader.getInstance2().loadDispatchers());

        Answers answers = new Answers();
        // Activity, listener, app_name and product_id are all present, so none of the input errors
        // checked above apply.
        SDKCore.pay(activity, new Intent().putExtra("app_name", "game").putExtra("product_id", "Coins_50"), answers);

        assertTrue(answers.successes.isEmpty());
        assertEquals(1, answers.errors.size());
        assertEquals(BillingDispatcher.NOT_PAID, answers.errors.get(0).getCode());
    }
}
