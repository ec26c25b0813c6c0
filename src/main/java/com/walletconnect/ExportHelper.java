/*
 * Writes export files under the app's cache: an address CSV, an exception log text file and a
 * keystore JSON file. It also copies a file into the internal files directory and reads a file
 * back as UTF-8 text. getCsvDirectory and getTxtDirectory pick the external cache when present,
 * fall back to the internal cache, and create a subfolder. The two text exports return null on an
 * IOException, while the copy, read and keystore methods pass their exceptions to the caller.
 */
package com.walletconnect;

import android.content.Context;

import com.melrofen.MelrofenApplication_;
import org.web3j.crypto.CipherException;
import com.melrofen.ethereum.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.bytom.BytomKeystore;
import com.melrofen.util.Utils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.web3j.crypto.Credentials;

public class ExportHelper {
    public static File exportAddressesCsv(List<CoinAddressInfo> list, String coinName, String coinCode, int decimals) {
        ArrayList headers = new ArrayList();
        headers.add("Number");
        headers.add("Address");
        headers.add("Memo");
        headers.add("Index");
        headers.add("Balance");
        headers.add("Type");
        // The timestamp has minute resolution, so two exports of the same coin within one minute
        // reuse the same file name, and the second replaces the first.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        String path = getCsvDirectory() + File.separator + ("Nimbus_" + coinCode + "_addresses_" + timestamp + ".csv");
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            int size = headers.size();
            // The FileWriter opens with append false, so any earlier content of the file is
            // truncated.
            try (FileWriter fileWriter = new FileWriter(file, false);
                 BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                // A comma follows every header except the last, which gives the line
                // Number,Address,Memo,Index,Balance,Type.
                for (int column = 0; column < size; column++) {
                    if (column == size - 1) {
                        bufferedWriter.write((String) headers.get(column));
                    } else {
                        bufferedWriter.write(((String) headers.get(column)) + ",");
                    }
                }
                bufferedWriter.newLine();
                for (int row = 0; row < list.size(); row++) {
                    CoinAddressInfo coinAddressInfo = list.get(row);
                    bufferedWriter.write((row + 1) + ",");
                    bufferedWriter.write(coinAddressInfo.getAddress() + ",");
                    if (!Utils.isNullOrEmpty(coinAddressInfo.getMemo())) {
                        // A memo is wrapped in quotes with inner quotes doubled, so a"b becomes
                        // "a""b" and its commas stay within one CSV cell.
                        bufferedWriter.write("\"" + coinAddressInfo.getMemo().replace("\"", "\"\"") + "\",");
                    } else {
                        bufferedWriter.write("-,");
                    }
                    // The index is written only for a non-imported address with an index of 0 or
                    // more; any other case gets "-".
                    if (!coinAddressInfo.isImported() && coinAddressInfo.getIndex() >= 0) {
                        bufferedWriter.write(coinAddressInfo.getIndex() + ",");
                    } else {
                        bufferedWriter.write("-,");
                    }
                    // balance shifted down by the coin's decimals
                    if (coinAddressInfo.getBalance() != null && coinAddressInfo.getBalance().compareTo(BigInteger.ZERO) > 0) {
                        // With a balance of 1500000000000000000 and 18 decimals, the result is
                        // 1.5. With 10 and 0 decimals, stripTrailingZeros gives 1E+1 and
                        // toPlainString prints it back as 10, so no scientific notation reaches
                        // the file.
                        bufferedWriter.write(new BigDecimal(coinAddressInfo.getBalance().toString()).divide(BigDecimal.TEN.pow(decimals), decimals, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + ",");
                    } else {
                        bufferedWriter.write("0,");
                    }
                    // Type is the last column, so no comma follows it.
                    if (coinAddressInfo.isImported()) {
                        bufferedWriter.write("import");
                    } else {
                        bufferedWriter.write("-");
                    }
                    bufferedWriter.newLine();
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File exportExceptionLog() {
        ArrayList<String> exceptions = new ExceptionLogger().getExceptions();
        // A null or empty exception list returns null without creating any file.
        if (exceptions != null && exceptions.size() != 0) {
            ArrayList headers = new ArrayList();
            headers.add("Id");
            headers.add("Exception");
            // The file name is fixed, so each export overwrites the previous log.
            String path = getTxtDirectory() + File.separator + "nimbus_exception_log.txt";
            File file = new File(path);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                int size = headers.size();
                try (FileWriter fileWriter = new FileWriter(file, false);
                     BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                    for (int column = 0; column < size; column++) {
                        if (column == size - 1) {
                            bufferedWriter.write((String) headers.get(column));
                        } else {
                            bufferedWriter.write(((String) headers.get(column)) + ",");
                        }
                    }
                    bufferedWriter.newLine();
                    for (int row = 0; row < exceptions.size(); row++) {
                        String exception = exceptions.get(row);
                        // Each row is the 1-based row number, then the exception text exactly as
                        // ExceptionLogger returned it.
                        bufferedWriter.write((row + 1) + ",");
                        bufferedWriter.write(exception);
                        bufferedWriter.newLine();
                    }
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Copies the file's bytes into context.getFilesDir() under a new name and returns the byte
     * count, or null when file is null.
     */
    public static Integer copyFileToAppDir(Context context, File file, String suffix) throws IOException {
        if (file == null) {
            return null;
        }
        // The last "/"-separated segment of the path serves as the file name.
        String[] parts = file.getPath().split("/");
        if (parts != null && parts.length != 0) {
            String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                }
                byteArrayOutputStream.close();
                File directory = new File(filesDir);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String fileName = parts[parts.length - 1];
                // With suffix bak, prefs.xml becomes prefs_bak.xml and data.db becomes bakdata.db.
                String targetName = fileName.endsWith(".xml")
                        ? String.format("%s_%s%s", fileName.split(".xml")[0], suffix, ".xml")
                        : suffix + fileName;
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                try (FileOutputStream fileOutputStream = new FileOutputStream(filesDir + targetName)) {
                    fileOutputStream.write(byteArray);
                }
                // The returned value is the number of bytes written to the copy.
                return Integer.valueOf(byteArray.length);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception is printed, then rethrown unchanged, so the caller still sees the
                // failure.
                throw e;
            }
        }
        return null;
    }

    /**
     * Turns the HdWallet master key into a web3j key pair and builds a WalletFile from it with the
     * password. It wraps that file in a BytomKeystore, writes it as JSON to a timestamped .dat
     * file in the csv folder and returns the file. CipherException and IOException reach the
     * caller.
     */
    public static File exportKeystore(String password) throws CipherException, IOException {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        String path = getCsvDirectory() + File.separator + ("Nimbus_BTM_keystore_" + timestamp + ".dat");
        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        }
        Ed25519Key masterKey = HdWallet.getInstance().getMasterKey();
        // The private and public key bytes go in as hex strings. Credentials.create(private,
        // public) builds the EC key pair that Wallet.create takes with the password.
        WalletFile walletFile = Wallet.create(password, Credentials.create(CoinUtils.toHexString(masterKey.getKeyBytes()), CoinUtils.toHexString(masterKey.toPublicKey().getBytes())).getEcKeyPair());
        // Every exported keystore carries the same id, whatever id Wallet.create assigned.
        walletFile.setId("nimbus-keystore");
        BytomKeystore keystore = new BytomKeystore(walletFile);
        // Serialization goes through the shared ApiClient2.gson instance, so that instance's
        // settings decide the JSON layout.
        String json = ApiClient2.gson.toJson(keystore);
        try (FileWriter fileWriter = new FileWriter(file, false);
             BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
            bufferedWriter.write(json);
        }
        return file;
    }

    public static final String getCsvDirectory() {
        String absolutePath;
        // Android returns null from getExternalCacheDir when shared storage is unavailable, so the
        // internal cache serves instead.
        if (MelrofenApplication_.getInstance().getExternalCacheDir() != null) {
            absolutePath = MelrofenApplication_.getInstance().getExternalCacheDir().getAbsolutePath();
        } else {
            absolutePath = MelrofenApplication_.getInstance().getCacheDir().getAbsolutePath();
        }
        String path = absolutePath + File.separator + "csv";
        File file = new File(path);
        // The folder is created on demand, and the result of mkdirs is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Reads the whole file into memory in 2048-byte chunks and decodes it as UTF-8. A null file
     * returns null, and read errors are printed and rethrown.
     */
    public static String readFileAsString(Context context, File file) throws IOException {
        if (file == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            }
            byteArrayOutputStream.close();
            return new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static final String getTxtDirectory() {
        String absolutePath;
        if (MelrofenApplication_.getInstance().getExternalCacheDir() != null) {
            absolutePath = MelrofenApplication_.getInstance().getExternalCacheDir().getAbsolutePath();
        } else {
            absolutePath = MelrofenApplication_.getInstance().getCacheDir().getAbsolutePath();
        }
        // Works like getCsvDirectory but uses a txt subfolder, which exportExceptionLog writes
        // into.
        String path = absolutePath + File.separator + "txt";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
