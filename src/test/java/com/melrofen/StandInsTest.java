package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.activity.addressbook.AddressBookActivity_;
import com.melrofen.activity.membership.MembershipOrdersActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.walletconnect.AddressBookActivity;
import com.walletconnect.AddressBookChooseCoinActivity;
import com.walletconnect.AddressBookDetailActivity;
import com.walletconnect.MembershipOrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The app against the stand-ins for its server and the Tron node (stubs/java/com/melrofen/standin), as Start runs
 * them: what the app writes is listed back, a path answered empty shows the screen's empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
    @Before
    public void pointAppAtStandIns() throws Exception {
        Start.standIns();
    }

    @Test
    public void anAddressBookEntryAddedInTheAppIsListedBack() throws Exception {
        AddressBookActivity book = open(AddressBookActivity_.intent(RuntimeEnvironment.getApplication()).get());
        book.findViewById(R.id.iv_add).performClick();
        Intent addIntent = nextStarted(book);
        AddressBookDetailActivity detail = open(addIntent);
        detail.findViewById(R.id.rl_coin).performClick();
        Intent chooser = nextStarted(detail);
        Shadows.shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AddressBookChooseCoinActivity.EXTRA_COIN, Coin.BTC));
        detail.addressEdit.setText("bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq");
        detail.notesEdit.setText("Alice");
        detail.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> Shadows.shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        Shadows.shadowOf(book).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitUntil(() -> book.addressBooks.size() == 1);
        assertEquals("Alice", book.addressBooks.get(0).getName());
        assertEquals(Coin.BTC.getCode(), book.addressBooks.get(0).getCoinCode());
    }

    @Test
    public void aScreenAnsweredEmptyShowsItsEmptyState() throws Exception {
        MembershipOrdersActivity orders = open(MembershipOrdersActivity_.intent(RuntimeEnvironment.getApplication()).get());
        String empty = orders.getString(R.string.dc_cash_tx_no_data);
        waitUntil(() -> {
            orders.recyclerView.measure(0, 0);
            orders.recyclerView.layout(0, 0, 1080, 1920);
            return texts(orders.recyclerView).contains(empty);
        });
        assertNotEquals(orders.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
