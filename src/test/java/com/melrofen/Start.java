package com.melrofen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.standin.StandInRelay;
import com.melrofen.standin.StandInServer;
import com.melrofen.standin.StandInTronNode;
import com.walletconnect.web3.wallet.client.Web3Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the program under Robolectric: the application the manifest names, then the launcher activity; prints the
 * view tree of the screen it reaches and writes a screenshot to target/screenshot.png. The app's server, the Tron
 * node and the WalletConnect relay are the stand-ins in stubs/java/com/melrofen/standin, on this machine (ports:
 * -DapiPort, -DtronNodePort, -DrelayPort; any free port by default).
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static StandInTronNode node;
    public static StandInServer server;
    public static StandInRelay relay;

    /**
     * Starts the stand-ins (once) and points the app's server setting at the server (the node comes in its answer) and
     * the WalletConnect client's relay setting at the relay.
     */
    public static StandInServer standIns() throws Exception {
        LocalServer.freshBackgroundThreads();
        if (server == null) {
            node = new StandInTronNode(Integer.getInteger("tronNodePort", 0));
            server = new StandInServer(Integer.getInteger("apiPort", 0), node);
            relay = new StandInRelay(Integer.getInteger("relayPort", 0));
        }
        LocalServer.pointAppAt(server.url());
        Web3Wallet.relayUrl = relay.url();
        return server;
    }

    /** Launches the activity the launcher would start and returns the screen it reaches. */
    public static Activity launch() throws Exception {
        // a new process holds no signed-in user in memory: it is read again from the settings
        com.melrofen.model.User.setCurrent(null);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, main).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = org.robolectric.Shadows.shadowOf(first).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return first;
        }
        Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(nextClass, next).setup().get();
        ShadowLooper.idleMainLooper();
        return reached;
    }

    @Test
    public void start() throws Exception {
        standIns();
        Activity screen = launch();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        print(root, "");
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException notAResource) {
            // an id made at run time
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
