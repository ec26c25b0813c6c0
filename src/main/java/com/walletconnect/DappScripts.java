/*
 * Builds JavaScript source strings to be injected into dapp web pages. Library scripts are read
 * whole from a cached file or a bundled asset, and init scripts are assembled from wallet, node
 * and RPC state held in app singletons. Every loader copies its stream through a 1024-byte buffer
 * into a ByteArrayOutputStream and decodes it with the platform default charset. An IOException is
 * printed and leaves that result empty. The Tron init script uses window.Tron and window.Ethers,
 * and the provider script uses a provider constructor and window.Web3, so the matching library
 * script must run in the page first. injectProvider chooses the address, chain id and RPC URL,
 * then passes buildProviderScript's output to a callback.
 */
package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.util.Utils;
import com.melrofen.util.defi.CacheJsUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class DappScripts {

    /**
     * injectProvider calls this synchronously, before it returns, with an empty string when there
     * is no script to inject.
     */
    public interface ScriptCallback {
        void onResult(String result);
    }

    /**
     * getDeclaredMethods lists the methods EthereumDappBridge declares itself, private ones
     * included but inherited ones not, and any overload with that name counts. getWeb3Script uses
     * the answer to choose between its two script pairs.
     */
    public static boolean hasCallRequestMethod() {
        Method[] methods = EthereumDappBridge.class.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals("callRequest")) {
                return true;
            }
        }
        return false;
    }

    public static String getTronWebScript() {
        String jsTronWeb = "";
        try {
            InputStream is;
            // A file present in the JS cache takes precedence over the bundled asset of the same
            // script.
            if (CacheJsUtils.getInstance().isCached(CacheJsUtils.JSFileName.TRX)) {
                is = new FileInputStream(CacheJsUtils.getInstance().getJsFile(CacheJsUtils.JSFileName.TRX));
            } else {
                is = AppContext.context.getAssets().open("tron.312e302e300a.js");
            }

            int size;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop, so only positive counts are
            // copied.
            while ((size = is.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
            }
            // The result is assigned only after the whole stream has been read, so a failure part
            // way through still returns just the trailing newline.
            jsTronWeb = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The newline keeps this script apart from whatever is concatenated after it.
        return jsTronWeb + "\n";
    }


    public static String getWeb3Script() {
        String web3 = "";
        try {
            InputStream is;

            // Picks the WEB3OK cache entry or asset when EthereumDappBridge declares callRequest,
            // and the WEB3 pair otherwise; either way a cached file wins over its asset.
            if (hasCallRequestMethod()) {
                if (CacheJsUtils.getInstance().isCached(CacheJsUtils.JSFileName.WEB3OK)) {
                    is = new FileInputStream(CacheJsUtils.getInstance().getJsFile(CacheJsUtils.JSFileName.WEB3OK));
                } else {
                    is = AppContext.context.getAssets().open("web3ok.302e302e31.js");
                }
            } else {
                if (CacheJsUtils.getInstance().isCached(CacheJsUtils.JSFileName.WEB3)) {
                    is = new FileInputStream(CacheJsUtils.getInstance().getJsFile(CacheJsUtils.JSFileName.WEB3));
                } else {
                    is = AppContext.context.getAssets().open("web3.312e302e300a.js");
                }
            }
            int size;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((size = is.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
            }
            // Appending to the empty initial string gives the same result as a plain assignment.
            web3 += baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return web3 + "\n";
    }

    /**
     * Read only from the bundled assets, with no cache lookup and no trailing newline.
     */
    public static String getChangeValueScript() {
        String js = "";
        try {
            InputStream is;
            is = AppContext.context.getAssets().open("change_value.js");

            int size;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((size = is.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
            }
            js = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return js;
    }

    /**
     * Asset-only like getChangeValueScript; the empty string is returned on failure.
     */
    public static String getScatterScript() {
        String scatter = "";
        try {
            InputStream is;

            is = AppContext.context.getAssets().open("scatter.min.js");
            int size;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((size = is.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
            }
            scatter = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scatter;
    }

    /**
     * Same asset-only read as getScatterScript, for solana.min.js.
     */
    public static String getSolanaScript() {
        String solanaScript = "";
        try {
            InputStream is;

            is = AppContext.context.getAssets().open("solana.min.js");
            int size;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((size = is.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
            }
            solanaScript = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return solanaScript;
    }


    /**
     * Unlike getTronWebScript this never consults the JS cache, and it reads tron.js rather than
     * the other Tron asset.
     */
    public static String getTronScript() {
        String jsTronWeb = "";
        try {
            InputStream is;

            is = AppContext.context.getAssets().open("tron.js");

            int size;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((size = is.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
            }
            jsTronWeb = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsTronWeb + "\n";
    }

    // Falls back to a default node when no Tron node is selected or its URL is empty.
    public static String getTronInitScript() {
        String host;
        // host is assigned inside the condition; when getNodeInfo() returns null the ||
        // short-circuits, so the default is used without reading a URL.
        if (NodeManager.getInstance().getNodeInfo() == null
                || Utils.isNullOrEmpty(host = NodeManager.getInstance().getNodeInfo().getUrl())) {
            host = "https://rpc.tron-node.example/tron/";
        }
        // The same host serves as full node, solidity node and event server. The original sign and
        // setAddress are kept bound as window._sign and window._setAddress before
        // tronWeb.setAddress is replaced by a stub that only logs a warning. The host is spliced
        // in between single quotes as it stands.
        return "(function(){\n  const host = '" + host
                + "'\n  window.tronWeb = new window.Tron({\n    fullNode: host,\n    solidityNode: host,\n    eventServer: host,\n  })\n  tronWeb.ready = false\n  tronWeb.isTronPay = true\n  window.AbiCoder = window.Ethers.utils.AbiCoder\n  window._sign = tronWeb.trx.sign.bind(tronWeb)\n  window._setAddress = tronWeb.setAddress.bind(tronWeb)\n  tronWeb.setAddress = () => console.warn(\"Setting address disabled in TronPay\")\n  tronWeb.on(\"addressChanged\", () => {\n    console.info(\"tronPay current account: \", tronWeb.defaultAddress.base58)\n  })\n})();\n";
    }


    /**
     * Runs synchronously on the caller's thread. isCustomRpc and isSupportMelrofen are boxed, so
     * isCustomRpc is unboxed in the test below.
     */
    public static void injectProvider(String defaultRpcUrl, String chainName, final Boolean isCustomRpc, Boolean isSupportMelrofen, long chainId, final ScriptCallback callback) {
        // Accounts that are neither custom nor the current account of the kind WalletManager
        // checks get an empty script.
        if (!WalletManager.getInstance().isCustomAccount() && !WalletManager.getInstance().isMelrofenCurrent()) {
            callback.onResult("");
            return;
        }
        // On a custom network the chain id and RPC come from RpcManager, and
        // defaultRpcUrl is ignored.
        if (isCustomRpc && RpcManager.getInstance().isCustomRpcEnabled()) {
            callback.onResult(buildProviderScript(AccountManager.getInstance().getAddress(), RpcManager.getInstance().getChainId(), RpcManager.getInstance().getRpcUrl(), isSupportMelrofen));
        } else {
            String selectedAddress = "";
            String rpcUrl = "";
            // ETH matches only when chainId also equals ETH's own chain id. ETH with any other id
            // falls through to the last branch, keeping the caller's chainId and defaultRpcUrl.
            if (chainName.equals(Coin.ETH.code) && chainId == Coin.ETH.getChainId()) {
                selectedAddress = AccountManager.getInstance().getAddress();
                chainId = 1;
            } else if (chainName.equals(Coin.HT.code)) {
                selectedAddress = CoinAddressStore.getInstance().getAddress();
                chainId = 128;
            } else if (chainName.equals(Coin.BNB.code)) {
                selectedAddress = BnbAddressStore.getInstance().getAddress();
                chainId = 56;
            } else if (chainName.equals(Coin.HOO.code)) {
                selectedAddress = HooAddressStore.getInstance().getAddress();
                rpcUrl = "https://http-mainnet.hoosmartchain.com";
                chainId = 70;
            } else if (chainName.equals(Coin.OKT.code)) {
                selectedAddress = OktAddressStore.getInstance().getAddress();
                chainId = 66;
            } else if (chainName.toLowerCase().equals(CoinHelper.maticCode)) {
                selectedAddress = AccountManager.getInstance().getAddress();
                rpcUrl = "https://rpc-mainnet.matic.network";
                chainId = 137;
            } else {
                selectedAddress = AccountManager.getInstance().getAddress();
                rpcUrl = defaultRpcUrl;
            }

            // A given RPC URL takes precedence over the chain's built-in one.
            if (!Utils.isNullOrEmpty(defaultRpcUrl)) {
                rpcUrl = defaultRpcUrl;
            }
            // Example: HT with an empty defaultRpcUrl leaves rpcUrl empty, so the URL comes from
            // ChainRegistry for chain 128; HOO keeps its built-in URL unless a defaultRpcUrl is
            // given.
            if (Utils.isNullOrEmpty(rpcUrl)) {
                rpcUrl = ChainRegistry.getRpcUrl(chainId);
            }
            callback.onResult(buildProviderScript(selectedAddress, chainId, rpcUrl, isSupportMelrofen));
        }
    }

    /**
     * An empty or null address yields an empty string, so no provider is installed. The values are
     * concatenated as they stand: chainId as a bare number, and the Boolean as true, false or
     * null.
     */
    public static String buildProviderScript(String selectedAddress, long chainId, String rpcUrl, Boolean isSupportMelrofen) {
        String providerJs = "";
        if (!Utils.isNullOrEmpty(selectedAddress)) {
            providerJs = "\n" +
                    "(function() { var config = { "
                    + "address:\"" + selectedAddress + "\", "
                    + "selectedAddress: \"" + selectedAddress + "\", "
                    + "chainId: " + chainId + ", "
                    + "rpcUrl: \"" + rpcUrl + "\", "
                    + "isSupportMelrofen: " + isSupportMelrofen + "};"
                    + "const provider = new window.Melrofen(config);"
                    + "window.ethereum = provider;"
                    + "window.web3 = new window.Web3();"
                    + "window.web3.setProvider(provider);"
                    + "window.web3.eth.defaultAccount = config.address;"
                    + "window.chrome = {webstore: {}};"
                    + "})();";
        }
        return providerJs;
    }

    /**
     * Asset-only read of web3.js; the trailing newline separates it from the next script.
     */
    public static String getWeb3LibScript() {
        String js = "";
        try {
            InputStream is;

            is = AppContext.context.getAssets().open("web3.js");

            int size = 0;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((size = is.read(buffer)) > 0) {
                baos.write(buffer, 0, size);
            }
            js = baos.toString();
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return js + "\n";
    }

    /**
     * Polls every 50 ms until the document has a head and a body, then adds a loader script whose
     * cb parameter names googleTranslateElementInit. It also adds an inline script defining that
     * function, limited to en and zh-CN, and a hidden div whose id matches the element id passed
     * to that function.
     */
    public static String buildTranslateScript() {

        StringBuilder scriptBigString = new StringBuilder()
                .append("\n(function () {\n")
                .append("    timeout();\n")
                .append("    function timeout() {\n")
                .append("        setTimeout(() => {\n")
                .append("            if (document && document.getElementsByTagName('head') && document.getElementsByTagName('head').length > 0 && document.body) {\n")
                .append("                initTranslate();\n")
                .append("            } else {\n")
                .append("                timeout();\n")
                .append("            }\n")
                .append("        }, 50);\n")
                .append("    }\n")
                .append("    function initTranslate() {\n")
                .append("        var head = document.getElementsByTagName('head')[0];\n")
                .append("        let script = document.createElement(\"script\");\n")
                .append("        script.type = \"text/javascript\";\n")
                .append("        script.src = \"melrofen/android_asset/translateelement.js?cb=googleTranslateElementInit\";\n")
                .append("        head.appendChild(script);\n")
                .append("\n")
                .append("        let script1 = document.createElement(\"script\");\n")
                .append("        script1.type = \"text/javascript\";\n")
                .append("        script1.text = \"function googleTranslateElementInit(){window.melrofenTranslate = new google.translate.TranslateElement({includedLanguages: 'en,zh-CN',layout: google.translate.TranslateElement.InlineLayout.SIMPLE,autoDisplay: true,disableAutoTranslation: true}, 'google_translate_element');}\";\n")
                .append("        document.body.appendChild(script1);\n")
                .append("\n")
                .append("        var div = document.createElement(\"div\");\n")
                .append("        div.id = \"google_translate_element\";\n")
                .append("        div.style.display = \"none\";\n")
                .append("        document.body.appendChild(div);\n")
                .append("    }\n")
                .append("})();");

        return scriptBigString.toString();
    }
}
