/*
 * Stand-in for the BITHD device's EOS signing screen: the device protocol built here has no EOS
 * messages, so no device signs. The screen answers as a device that declined: it posts the sticky
 * SignEosEvent without a signature and closes.
 */
package com.melrofen.bithd.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.melrofen.bithd.connection.model.EosTransactionCompact;
import com.melrofen.bithd.connection.model.event.SignEosEvent;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.greenrobot.eventbus.EventBus;

public class BithdSignEosTxActivity_ extends Activity {

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, BithdSignEosTxActivity_.class);
        }

        public IntentBuilder eosTransaction(EosTransactionCompact transaction) {
            return super.extra("eosTransaction", transaction);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().postSticky(new SignEosEvent(false, null));
        finish();
    }
}
