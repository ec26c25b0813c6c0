package com.melrofen.util;

import com.walletconnect.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the coin tools that ship as native executables (programs written in Go), one per coin,
 * packed with the app's native libraries as lib&lt;coin&gt;.so. A run hands the tool its command and
 * arguments and returns its output lines, or its error lines when it fails. The tools themselves
 * are not part of this source; without one, a run reports that it is missing.
 */
public class GoBinaryUtil {
    private static GoBinaryUtil instance;

    /** The tool commands of the coin-address tool. */
    public enum GOCMD {
        Address2PubKey("address2pubkey"),
        PubKey2Address("pubkey2address");

        private final String command;

        GOCMD(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }
    }

    public interface Callback {
        void onSuccess(List<String> lines);

        void onError(List<String> lines);
    }

    public static synchronized GoBinaryUtil getInstance() {
        if (instance == null) {
            instance = new GoBinaryUtil();
        }
        return instance;
    }

    /**
     * The tool of the coin (for example lib&lt;coin&gt;.so in the native library directory).
     */
    public File binaryFor(String name) {
        return new File(AppContext.context.getApplicationInfo().nativeLibraryDir, "lib" + name.toLowerCase() + ".so");
    }

    public void execute(GOCMD cmd, String[] args, String coinCode, Callback callback) {
        List<String> arguments = new ArrayList<>();
        arguments.add(cmd.getCommand());
        arguments.addAll(Arrays.asList(args));
        run(binaryFor(coinCode), arguments, callback);
    }

    /**
     * Runs binary with arguments and waits for it. Exit code 0 gives its output lines to
     * onSuccess; anything else gives its error lines (or the failure) to onError.
     */
    public void run(File binary, List<String> arguments, Callback callback) {
        if (!binary.canExecute()) {
            callback.onError(new ArrayList<>(Arrays.asList("missing tool: " + binary.getName())));
            return;
        }
        List<String> command = new ArrayList<>();
        command.add(binary.getAbsolutePath());
        command.addAll(arguments);
        try {
            Process process = new ProcessBuilder(command).start();
            process.getOutputStream().close();
            List<String> output = readLines(process.getInputStream());
            List<String> errors = readLines(process.getErrorStream());
            int exit = process.waitFor();
            if (exit == 0) {
                callback.onSuccess(output);
            } else {
                callback.onError(errors);
            }
        } catch (IOException e) {
            callback.onError(new ArrayList<>(Arrays.asList(String.valueOf(e.getMessage()))));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            callback.onError(new ArrayList<>(Arrays.asList(String.valueOf(e.getMessage()))));
        }
    }

    public static List<String> readLines(InputStream stream) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName("UTF-8")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines;
    }
}
