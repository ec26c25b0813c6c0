package com.melrofen;

import static com.melrofen.LocalServer.nextStarted;
import static com.melrofen.LocalServer.open;
import static com.melrofen.LocalServer.waitUntil;
import static com.melrofen.OrderDetailsTest.assertReachable;
import static com.melrofen.OrderDetailsTest.layOut;
import static com.melrofen.OrderDetailsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melrofen.activity.coin.CoinSystemActivity_;
import com.melrofen.activity.coin.CreateWalletCoinsActivity;
import com.melrofen.activity.coin.CreateWalletCoinsActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinSystemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A new wallet's coins at a phone's size: the picker with a long list keeps Select all and OK on the screen, a tap on
 * OK saves the picked coins and opens the coin list, and a pull on that list asks the server for the coins again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewWalletCoinsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // 24 coins the app knows, each as the server lists it
        List<String> coins = new ArrayList<>();
        for (Coin coin : Coin.values()) {
            if (coins.size() < 24 && !coin.isToken()) {
                coins.add("{\"coin_code\":\"" + coin.getCode() + "\",\"name\":\"" + coin.name() + "\",\"decimal\":8}");
            }
        }
        String list = "[" + String.join(",", coins) + "]";
        // the coins the app offers (coins/list, CoinApi.getCoins), which the picker and the coin list after it read
        server = new LocalServer().answer("coins/list", list)
                .answer("POST coin/mine", "{\"result\":true}");
        User.setCurrent(ApiClient2.gson.fromJson("{\"id\":3,\"user_id\":3,\"token\":\"t1\"}", User.class));
        // the window draws its frames, and views' animations run as they are drawn (a refresher's spinner tells its
        // listener when its animation ends)
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        User.setCurrent(null);
        ShadowView.setUseRealDrawTraversals(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Drags a finger from the top quarter of {@code view} down through its laid-out window, as a pull to refresh. */
    static void pullDown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 4f;
        long start = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE, x, y + step * 80, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, y + 800, 0));
        ShadowLooper.idleMainLooper();
    }

    private int asked(String path) {
        return (int) server.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void withTwentyFourCoinsThePickersOkIsOnScreenATapGoesOnAndAPullOnTheCoinListAsksAgain() throws Exception {
        CreateWalletCoinsActivity picker = open(CreateWalletCoinsActivity_.createIntentBuilder(app).get());
        waitUntil(() -> picker.allCoins.size() == 24 && !picker.refresher.isRefreshing());
        layOut(picker);
        assertTrue(picker.recyclerView.getChildCount() > 5);
        assertReachable(picker, picker.allButton);
        View ok = picker.findViewById(R.id.btn_ok);
        assertReachable(picker, ok);
        tap(ok);
        // the coins picked for the user from the start are saved, and the coin list follows
        String saved = URLDecoder.decode(server.await("coin/mine").body, StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains(Coin.DOGE.getCode()));
        Intent next = nextStarted(picker);
        assertEquals(CoinSystemActivity_.class.getName(), next.getComponent().getClassName());

        int picked = asked("coins/list");
        CoinSystemActivity coinList = open(next);
        // the list loads 200 ms after the screen opens
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitUntil(() -> asked("coins/list") > picked && !coinList.refreshLayout.isRefreshing());
        layOut(coinList);
        int before = asked("coins/list");
        View list = coinList.findViewById(R.id.v_container);
        pullDown(list);
        waitUntil(() -> asked("coins/list") > before);
    }
}
