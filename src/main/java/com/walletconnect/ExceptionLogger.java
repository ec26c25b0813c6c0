package com.walletconnect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Keeps failure texts worth a later look (such as unusual connection errors) in a file of the
 * app, one entry a line, for the exception log export.
 */
public class ExceptionLogger {
    private static final Object lock = new Object();

    private File file() {
        return new File(AppContext.context.getFilesDir(), "exceptions.log");
    }

    public void log(String message) {
        synchronized (lock) {
            try (Writer writer = new FileWriter(file(), true)) {
                writer.write(String.valueOf(message).replace('\n', ' ') + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The logged entries, oldest first; empty when nothing was logged. */
    public ArrayList<String> getExceptions() {
        ArrayList<String> entries = new ArrayList<>();
        synchronized (lock) {
            File file = file();
            if (!file.exists()) {
                return entries;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    entries.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return entries;
    }
}
