package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melrofen.pin.PinCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A signing action gated behind the PIN: it runs only after the unlock screen accepts the stored
 * PIN, and a wrong PIN keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultHelperTest {

    @Test
    public void actionRunsOnlyAfterTheRightPin() {
        AppContext.context = RuntimeEnvironment.getApplication();
        PinStore.save("135790");
        // with the app lock off, so that the only PIN screen is the helper's
        new AppPreferences_(AppContext.context).edit().lockEnabled().put(false).apply();
        Activity owner = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] ran = {false};
        ActivityResultHelper helper = new ActivityResultHelper(owner);
        helper.verify(() -> ran[0] = true);

        ShadowActivity.IntentForResult started = shadowOf(owner).getNextStartedActivityForResult();
        assertEquals(PinCodeActivity.class.getName(), started.intent.getComponent().getClassName());

        PinCodeActivity pin = Robolectric.buildActivity(PinCodeActivity.class, started.intent).setup().get();
        pin.onPinEntered("111111");
        assertFalse(pin.isFinishing());
        pin.onPinEntered("135790");
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());

        helper.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }
}
