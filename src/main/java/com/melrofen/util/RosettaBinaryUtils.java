package com.melrofen.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the Rosetta construction tool of a coin (a GoBinaryUtil tool named rosetta_&lt;coin&gt;): one
 * command with its request as JSON, the answer as JSON on the first output line.
 */
public class RosettaBinaryUtils {
    private static RosettaBinaryUtils instance;

    public enum Rosettacmd {
        Derive("derive"),
        PreProcess("preprocess"),
        PayLoads("payloads"),
        Parse("parse"),
        Combine("combine");

        private final String command;

        Rosettacmd(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }
    }

    public static synchronized RosettaBinaryUtils getInstance() {
        if (instance == null) {
            instance = new RosettaBinaryUtils();
        }
        return instance;
    }

    public void runCommand(Rosettacmd cmd, String coinCode, String json, GoBinaryUtil.Callback callback) {
        List<String> arguments = new ArrayList<>();
        arguments.add(cmd.getCommand());
        arguments.add(json);
        GoBinaryUtil.getInstance().run(GoBinaryUtil.getInstance().binaryFor("rosetta_" + coinCode), arguments, callback);
    }
}
