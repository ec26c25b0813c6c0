/*
 * Turns a named chain entry, whose object list holds loosely typed JSON maps, into usable chain
 * data. Each query method re-serializes the first list element with the shared ApiClient2 Gson and
 * reads it back as a Chain. Entries after the first are ignored, and nothing is cached between
 * calls. From that Chain the methods derive a numeric chain id, one RPC URL or a complete RPC
 * record. Chain's getters fall back between alternative JSON keys.
 */
package com.melrofen.model.dapp.eth;

import com.google.gson.annotations.SerializedName;

import com.melrofen.model.customrpc.RPC;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ChainInfo implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private long id;

    @SerializedName("object")
    private List<Object> object;

    public ChainInfo(String name, long id, List<Object> object){
        this.name = name;
        this.object = object;
        this.id = id;
    }

    /**
     * Returns -1 when the list is null or empty, or when the first entry has no chainId. With a
     * name, "56" parses as decimal 56; without one, both "0x38" and "38" parse as hex 56. A
     * chainId that BigInteger cannot parse throws NumberFormatException.
     */
    public long resolveChainId() {
        if (getObject() != null && getObject().size() > 0) {
            Chain chain = ApiClient2.gson.fromJson(ApiClient2.gson.toJson(getObject().get(0)), Chain.class);
            if (chain != null && chain.getChainId() != null) {
                // Entries that carry a name use a decimal chain id, the others a hex one
                if (chain.getName() != null) {
                    return new BigInteger(chain.getChainId()).longValue();
                } else {
                    return (chain.getChainId().startsWith("0x") ? new BigInteger(chain.getChainId().substring(2), 16) : new BigInteger(chain.getChainId(), 16)).longValue();
                }
            }
        }

        return -1;
    }

    public String findRpcUrl() {
        String rpcUrl = null;
        if (getObject() != null && getObject().size() > 0) {
            Chain chain = ApiClient2.gson.fromJson(ApiClient2.gson.toJson(getObject().get(0)), Chain.class);
            if (chain != null) {
                if (chain.getRpcUrls() != null && chain.getRpcUrls().size() > 0) {
                    // Skip URLs that still contain a ${...} placeholder
                    for (String rpc: chain.getRpcUrls()) {
                        if (!Pattern.matches("(.)+(\\$\\{[\\s\\S]*\\})(.)*", rpc)) {
                            rpcUrl = rpc;
                        }
                    }
                }
            }
        }
        return rpcUrl;

    }

    /**
     * Unlike findRpcUrl, this takes the first URL that starts with http and has no placeholder. It
     * returns an RPC only when the name, that URL and the coin code are non-empty and the chain id
     * is at least 0, and null otherwise. The coin code falls back to "ETH" when nativeCurrency or
     * its symbol is empty, and the explorer is the first listed URL or null.
     */
    public RPC buildRpc() {
        if (getObject() != null && getObject().size() > 0) {
            Chain chain = ApiClient2.gson.fromJson(ApiClient2.gson.toJson(getObject().get(0)), Chain.class);
            if (chain != null) {
                String name = chain.getChainName();
                String rpc = null;
                String blockExplorer = null;
                long chainId = -1;
                String coinCode = "ETH";
                if (chain.getRpcUrls() != null && chain.getRpcUrls().size() > 0) {
                    for (String r: chain.getRpcUrls()) {
                        if (!Pattern.matches("^(http)(.)+(\\$\\{[\\s\\S]*\\})(.)*", r)) {
                            if (r.startsWith("http")) {
                                rpc = r;
                                break;
                            }
                        }
                    }
                }
                if (chain.getBlockExplorerUrls() != null && chain.getBlockExplorerUrls().size() > 0) {
                    blockExplorer = chain.getBlockExplorerUrls().get(0);
                }
                if (!Utils.isEmpty(chain.getChainId())) {
                    // Same decimal-or-hex rule as resolveChainId; an absent chainId leaves -1,
                    // which makes the final check return null.
                    chainId = (chain.getName() != null ? new BigInteger(chain.getChainId()) : chain.getChainId().startsWith("0x") ? new BigInteger(chain.getChainId().substring(2), 16) : new BigInteger(chain.getChainId(), 16)).longValue();
                }
                ChainCurrency chainCurrency = chain.getNativeCurrency();
                if (chainCurrency != null && !Utils.isEmpty(chainCurrency.getSymbol())) {
                    coinCode = chainCurrency.getSymbol();
                }

                if (!Utils.isEmpty(name) && !Utils.isEmpty(rpc) && !Utils.isEmpty(coinCode) && chainId >= 0) {
                    return new RPC(name, rpc, chainId, coinCode, blockExplorer);
                }
            }
        }
        return null;
    }

    public long getId() {
        return id;
    }

    public List<Object> getObject() {
        return object;
    }

    public String getName() {
        return name;
    }

    /**
     * Target of the Gson round trip; both the chainName/name and the rpcUrls/rpc key pairs are
     * read, so entries in either shape deserialize.
     */
    public class Chain implements Serializable {
        @SerializedName("chainId")
        private String chainId;

        @SerializedName("chainIdLong")
        private long chainIdLong;

        @SerializedName("chainName")
        private String chainName;

        @SerializedName("name")
        private String name;

        @SerializedName("rpcUrls")
        private List<String> rpcUrls;

        @SerializedName("rpc")
        private List<String> rpc;

        @SerializedName("blockExplorerUrls")
        private List<String> blockExplorerUrls;

        @SerializedName("nativeCurrency")
        private ChainCurrency nativeCurrency;

        public List<String> getBlockExplorerUrls() {
            return blockExplorerUrls;
        }

        public String getChainId() {
            return chainId;
        }

        public long parseChainId() {
            return new BigInteger(chainId).longValue();
        }

        /**
         * Prefers chainName, then name; returns null only when both are absent.
         */
        public String getChainName() {
            if (chainName != null) {
                return chainName;
            } else if (name != null) {
                return name;
            } else {
                return chainName;
            }
        }

        public ChainCurrency getNativeCurrency() {
            return nativeCurrency;
        }

        /**
         * An empty rpcUrls list yields to a non-empty rpc list. If neither has elements, rpcUrls
         * is returned as is and may be null or empty, so callers check both.
         */
        public List<String> getRpcUrls() {
            if (rpcUrls != null && rpcUrls.size() > 0) {
                return rpcUrls;
            } else if (rpc != null && rpc.size() > 0) {
                return rpc;
            } else {
                return rpcUrls;
            }
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Its fields carry no SerializedName, so Gson maps them by their field names.
     */
    public class ChainCurrency implements Serializable {
        private int decimals;

        private String name;

        private String symbol;

        public String getSymbol() {
            return symbol;
        }
    }
}
