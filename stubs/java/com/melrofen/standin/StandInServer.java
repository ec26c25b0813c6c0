/*
 * Stand-in for the app's own REST server (the apiDomain setting that ApiClient2 reads), which is not rebuilt here:
 * a JDK HttpServer on 127.0.0.1 under /api/v1/. It does the account's work (login nonce, register, restore, the
 * user, the profile fields it writes and the closure check, the user's coins set and added with coin/mine and
 * coin/mine/add, the user's BTC addresses, one of each type from the account keys sent at register (the wallet key itself
 * the legacy one's), of which the one of the type picked becomes the user's, and the coin of each login with its address
 * in the coin's own form), lists the coins the app knows and those the user holds on a chain (each row's id its place among
 * the user's coins, since_id answering the rows after it; a token the user added by contract listed with its contract,
 * symbol and decimals),
 * quotes fees (Ethereum-family gas, BTC fee tiers and the range of rates), its currency, the multisig service's price, the
 * batch-send chains, the coins whose token fee is suspended (none) and its website's domains from its own settings, answers the balances put for addresses (one by one, with the user and the coins it holds and as the user's assets; the user's BTC over the user's BTC addresses),
 * keeps PieBank's balance of each user's coin (from the balance put for the coin's address; all together and one coin's
 * page), moved by withdrawals (of at least its minimum, quoted and paid, less its fee, to the user's own address of the coin,
 * kept as records of the type asked, in whole coins, answered 20 a page; one at or above its review amount waits for a review, its customer
 * service's contact answered) and transfers to the user of a UID (a user answered by UID), each kept as flows,
 * checks a withdrawal's BitID signature (by the key sent, over the last login nonce given for it), builds Ethereum-family transfers, of
 * the chain's coin or of a token the user added (a call of its contract's transfer), at the user's next nonce (spent once signed by the
 * paying address's key: the amount off its balance of the coin sent and onto the payee's, the fee off its balance of the chain's coin)
 * and BTC sends (from the user's
 * BTC addresses, the change to the one of the type in use; spent once each input's signature checks out for its type,
 * ECDSA or, for Taproot, BIP-340 Schnorr, then kept as records listed by address and read by hash) and batch sends at
 * the fee picked (a BTC batch with an output for each payee and an OP_RETURN one for the note sent; an Ethereum-family
 * batch as one call of its batch-send contract at the gas price sent, turned down, paying nobody, above the balance),
 * makes the multisig service's orders (each under its
 * order number and the service's name, listed and read back by number, failed as not paid until paid) and builds their
 * BTC payment from the balance put for the paying address (from the user's BTC addresses for the user's own), which the
 * user's signatures then spend, answers the
 * membership (its prices and the coin it is paid in from its own settings; never paid, so no end), builds its ETH
 * payment to the user's deposit address (the second receiving address of the ETH account key logged in with) as the
 * Ethereum-family transfers are, naming the place of the paying address's key in that account, and makes its orders, pending, as the server spends no transfer for them, keeps what each
 * user writes (POST/PUT/DELETE of a path or path/{id}; an order's comment in the form comments are read, an uploaded
 * file served under /files/) and lists it back on GET of the path, answers the Tron chain-nodes call with the Tron node stand-in's address, offers
 * no coin a DApp (null, as the coin's page reads none), and answers every
 * other path the app's Retrofit service interfaces declare with an empty answer of the declared result type, read from
 * their annotations; a path the app does not declare answers 404, a request it turns down 400 with its message.
 */
package com.melrofen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.model.AddressType;
import com.melrofen.model.User;
import com.melrofen.model.algorand.AlgorandTxReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.walletconnect.ApiClient2;
import com.walletconnect.AppContext;
import com.walletconnect.Base58;
import com.walletconnect.BchAddressCodec;
import com.walletconnect.HexCodec;
import com.walletconnect.CoinUtils;
import com.walletconnect.EosKeyFormatter;
import com.walletconnect.ExpandedKey;
import com.walletconnect.HdWallet;
import com.walletconnect.OasisWallet;
import com.walletconnect.Script;
import com.walletconnect.Transaction;
import com.walletconnect.TransactionInput;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class StandInServer {
    /** The service interfaces: com.melrofen's service packages and com.walletconnect's *Api / *Service. */
    private static final Pattern SERVICE_FILE = Pattern.compile(
            "com/melrofen/(.+/)?service/[^/$]+\\.class|com/walletconnect/[^/$]+(Api|Service)\\d*\\.class");
    private static final String BASE = "/api/v1/";
    /** The fees the server quotes: Ethereum-family gas prices (Gwei) and the gas of a transfer. */
    private static final int GAS_PRICE_GWEI = 20, MIN_GAS_PRICE_GWEI = 1, MAX_GAS_PRICE_GWEI = 100;
    private static final int TRANSFER_GAS = 21000, TOKEN_TRANSFER_GAS = 60000;
    /** The gas a batch-send contract call takes for each address it pays, above a transfer's. */
    private static final int BATCH_ADDRESS_GAS = 30000;
    /** What a Tron transfer uses: bandwidth (its bytes) and, for a TRC-20 token, energy. */
    private static final int TRX_TRANSFER_BANDWIDTH = 268, TRC20_TRANSFER_BANDWIDTH = 345, TRC20_TRANSFER_ENERGY = 64285;
    /** The multisig service's price (in its coin, which it is paid in), how many accounts it opens and their coins. */
    private static final String MULTISIG_PRICE = "0.001";
    private static final Coin MULTISIG_PRICE_COIN = Coin.BTC;
    private static final int MULTISIG_OPEN_COUNT = 5;
    /** Why an order whose payment never came reads as failed. */
    private static final String NOT_PAID = "The order has not been paid";
    private static final Coin[] MULTISIG_COINS = {Coin.BTC, Coin.ETH, Coin.EOSM, Coin.TRX};
    /**
     * The fee rate of the BTC transfers it builds (satoshis a virtual byte): its fast tier, and the others it quotes; the
     * highest rate it quotes for a picked fee.
     */
    private static final int BTC_FEE_RATE = 10, BTC_MAX_FEE_RATE = 50;
    private static final String[] BTC_FEE_TIERS = {"Fast", "Normal", "Slow"};
    private static final int[] BTC_FEE_TIER_RATES = {BTC_FEE_RATE, BTC_FEE_RATE / 2, BTC_FEE_RATE / 5};
    /**
     * Virtual bytes of a BTC transfer it builds: 11 of the transaction, 68 a P2WPKH input, 31 a P2WPKH output (an output
     * takes 9 and its script's bytes), and an input of each address type.
     */
    private static final int BTC_TX_BASE = 11, BTC_INPUT = 68, BTC_OUTPUT = 31;
    private static final Map<AddressType, Integer> BTC_INPUTS = Map.of(AddressType.Normal, 148, AddressType.P2SHP2WPKH, 91,
            AddressType.P2WPKH, BTC_INPUT, AddressType.P2TR, 58);
    /** The BTC address types as Address format names them. */
    private static final Map<AddressType, String> BTC_ADDRESS_FORMATS = Map.of(AddressType.Normal, "legacy",
            AddressType.P2SHP2WPKH, "SegWit", AddressType.P2WPKH, "Native SegWit", AddressType.P2TR, "Taproot (P2TR)");
    /** The currency the server prices in (its prices put are in CNY). */
    private static final String DEFAULT_CURRENCY = "CNY";
    /** The chains batch sending works on. */
    private static final Coin[] BATCH_TX_COINS = {Coin.BTC, Coin.ETH, Coin.TRX};
    /**
     * The membership's prices (US dollars a month and a year), the coins it is paid in and what a whole one of each is
     * worth in dollars, which the price is paid at.
     */
    private static final String MEMBERSHIP_MONTH_PRICE = "9.99", MEMBERSHIP_YEAR_PRICE = "99";
    private static final Coin[] MEMBERSHIP_PAY_COINS = {Coin.ETH};
    private static final String[] MEMBERSHIP_PAY_COIN_DOLLARS = {"2000"};
    /** How many receiving addresses of an account key it looks through for an address sent. */
    private static final int ACCOUNT_ADDRESSES = 100;
    /** The server's website domains (comma-separated; the first is the one its BitID messages name). */
    private static final String WEBSITE_DOMAINS = "wallet.example";
    /** Its website: the first of its domains. */
    private static final String WEBSITE = WEBSITE_DOMAINS.split(",")[0];
    /**
     * PieBank's withdrawals: the fee (smallest units of the coin), the amount from which one waits for a review instead of
     * being paid out, and the review's hours.
     */
    private static final BigInteger WITHDRAW_FEE = BigInteger.valueOf(10000), WITHDRAW_REVIEW_AMOUNT = BigInteger.valueOf(100000000);
    private static final int WITHDRAW_REVIEW_HOURS = 24;
    /** The least a PieBank withdrawal takes (smallest units of the coin). */
    private static final BigInteger WITHDRAW_MIN_AMOUNT = BigInteger.valueOf(100000);
    /** The customer service's contact (mail at its website), shown while a withdrawal waits for its review. */
    private static final String CUSTOMER_SERVICE_CONTACT = "support@" + WEBSITE;
    /** How many of PieBank's records or flows a page answers. */
    private static final int BANK_LIST_PAGE = 20;
    /** Where uploaded files are served. */
    private static final String FILES = "/files/";

    /** One declared call: its HTTP method, path template and result type. */
    private static class Route {
        final String method;
        final Pattern path;
        final int literal;
        final Type type;

        Route(String method, String template, Type type) {
            this.method = method;
            StringBuilder regex = new StringBuilder();
            int literal = 0;
            Matcher part = Pattern.compile("([^{]*)(\\{[^}]*\\})?").matcher(template);
            while (part.find() && part.end() > part.start()) {
                regex.append(Pattern.quote(part.group(1)));
                literal += part.group(1).length();
                if (part.group(2) != null) {
                    regex.append("(.*?)");
                }
            }
            this.path = Pattern.compile(regex.toString());
            this.literal = literal;
            this.type = raw(type) == retrofit2.Call.class ? ((ParameterizedType) type).getActualTypeArguments()[0] : type;
        }
    }

    private final HttpServer server;
    private final StandInTronNode tronNode;
    private final List<Route> routes = new ArrayList<>();
    /** What the app wrote, by path. */
    private final Map<String, List<JsonObject>> kept = new ConcurrentHashMap<>();
    /** The registered users by their wallet xpub, and the xpub of each token. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The address of each coin a user logged in with, by "userId:COIN". */
    private final Map<String, String> coinAddresses = new ConcurrentHashMap<>();
    /** The tokens each user added by contract (coin/mine/custom): code, contract, symbol and decimals, by "userId:CODE". */
    private final Map<String, JsonObject> customCoins = new ConcurrentHashMap<>();
    /** The account key each coin was logged in with, by "userId:COIN". */
    private final Map<String, String> coinKeys = new ConcurrentHashMap<>();
    /**
     * The user's BTC addresses, by "userId:addressType": the first receiving address of the account key of each type
     * register was sent.
     */
    private final Map<String, String> btcAddresses = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    /** The last login nonce given for each xpub: what a BitID signature with its key signs. */
    private final Map<String, String> nonces = new ConcurrentHashMap<>();
    /** PieBank's balances (smallest units), by "userId:COIN" (see bank). */
    public final Map<String, BigInteger> bankBalances = new ConcurrentHashMap<>();
    /** The balances put for addresses, by "COIN:address". */
    private final Map<String, BigInteger> balances = new ConcurrentHashMap<>();
    /** The prices put for coins (CNY a whole coin), by coin code. */
    private final Map<String, BigDecimal> prices = new ConcurrentHashMap<>();
    /** The public key and the type of each address register derived, by address. */
    private final Map<String, byte[]> publicKeys = new ConcurrentHashMap<>();
    private final Map<String, AddressType> addressTypes = new ConcurrentHashMap<>();
    /** The BTC transfers built and not yet signed, by their unsigned_tx_id: what the signatures sent are joined with. */
    private final Map<String, JsonObject> unsignedTxs = new ConcurrentHashMap<>();
    /** The Ethereum-family transfers and batches built and not yet signed, by their unsigned_tx_id. */
    private final Map<String, JsonObject> ethereumTxs = new ConcurrentHashMap<>();
    /** The batch-send contract its Ethereum-family batches call: the address of a key of the server's own. */
    private final String batchContract = Numeric.prependHexPrefix(Keys.getAddress(ECKeyPair.create(new BigInteger(256, new SecureRandom()))));
    /** The address the multisig service is paid to: a key of the server's own. */
    private final String multisigPayee = new ECKey().toP2wpkhAddress(Coin.BTC);
    /**
     * The BTC transfers it spent, oldest first: each one's id, hash, time, paying and receiving address, amount, fee and
     * note (data, hex).
     */
    public final List<JsonObject> btcTxs = new CopyOnWriteArrayList<>();
    /** The uploaded files (multipart file parts), by the name they are served under. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** "METHOD path" of every request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** Serves on 127.0.0.1:port (0: any free port); tronNode is the Tron node the chain-nodes call names. */
    public StandInServer(int port, StandInTronNode tronNode) throws IOException {
        this.tronNode = tronNode;
        readDeclaredRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Refused e) {
                JsonObject error = new JsonObject();
                error.addProperty("code", 400);
                error.addProperty("message", e.getMessage());
                send(exchange, 400, error.toString());
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "{}");
            }
        });
        server.start();
    }

    /** The address to set as apiDomain. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app wrote under path, in order (path "userId:path" for a signed-in user). */
    public List<JsonObject> kept(String path) {
        return kept.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
    }

    /** Holds a balance (smallest units) of a coin for an address: what the server answers for it from now on. */
    public void putBalance(String coinCode, String address, BigInteger balance) {
        balances.put(coinCode.toUpperCase() + ":" + address.toLowerCase(), balance);
    }

    /** Holds a coin's price in CNY (a whole coin): what the worth of its balances is counted at from now on. */
    public void putPrice(String coinCode, BigDecimal cny) {
        prices.put(coinCode.toUpperCase(), cny);
    }

    /** The user registered with a wallet xpub, or null. */
    public JsonObject user(String xpub) {
        return users.get(xpub);
    }

    private void readDeclaredRoutes() throws IOException {
        Path root;
        try {
            root = new File(ApiClient2.class.getResource("ApiClient2.class").toURI()).toPath().getParent().getParent().getParent();
        } catch (Exception e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '/');
                if (!SERVICE_FILE.matcher(name).matches()) {
                    continue;
                }
                Class<?> type;
                try {
                    type = Class.forName(name.replace('/', '.').replaceFirst("\\.class$", ""), false, getClass().getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
                if (!type.isInterface()) {
                    continue;
                }
                for (Method method : type.getDeclaredMethods()) {
                    for (Annotation annotation : method.getAnnotations()) {
                        String http = annotation.annotationType().getName();
                        if (!http.matches("retrofit2\\.http\\.(GET|POST|PUT|DELETE|PATCH|HEAD|OPTIONS|HTTP)")) {
                            continue;
                        }
                        try {
                            String verb = http.substring("retrofit2.http.".length());
                            Class<? extends Annotation> kind = annotation.annotationType();
                            String template = (String) kind.getMethod(verb.equals("HTTP") ? "path" : "value").invoke(annotation);
                            if (verb.equals("HTTP")) {
                                verb = (String) kind.getMethod("method").invoke(annotation);
                            }
                            template = template.replaceFirst("\\?.*", "").replaceFirst("^/", "");
                            if (!template.isEmpty() && !template.startsWith("http")) {
                                routes.add(new Route(verb, template, method.getGenericReturnType()));
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }

    private Route route(String method, String path) {
        Route found = null;
        for (Route route : routes) {
            if (route.method.equals(method) && route.path.matcher(path).matches() && (found == null || route.literal > found.literal)) {
                found = route;
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (method.equals("GET") && path.startsWith(FILES) && files.containsKey(path.substring(FILES.length()))) {
            send(exchange, 200, "application/octet-stream", files.get(path.substring(FILES.length())));
            return;
        }
        path = path.startsWith(BASE) ? path.substring(BASE.length()) : path.substring(1);
        requests.add(method + " " + path);
        JsonObject sent = new JsonObject();
        readForm(exchange.getRequestURI().getRawQuery(), sent);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            readForm(body, sent);
        } else if (contentType.startsWith("multipart/form-data")) {
            readParts(new String(raw, StandardCharsets.ISO_8859_1), contentType.replaceFirst(".*boundary=", ""), sent);
        } else if (contentType.startsWith("application/json") && body.trim().startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> sent.add(e.getKey(), e.getValue()));
        }
        Route route = route(method, path);
        if (route == null) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"Not found\"}");
            return;
        }
        JsonObject user = users.get(tokens.getOrDefault(String.valueOf(exchange.getRequestHeaders().getFirst("Token")), ""));
        JsonElement answer = account(method, path, sent, user);
        if (answer == null) {
            answer = keep(method, (user == null ? "" : user.get("user_id").getAsString() + ":") + path, sent, route.type);
        }
        // an answer declared as String is read as the body's text
        send(exchange, 200, answer.isJsonPrimitive() && answer.getAsJsonPrimitive().isString() ? answer.getAsString() : answer.toString());
    }

    /** The account's calls, or null for another path. */
    private JsonElement account(String method, String path, JsonObject sent, JsonObject user) throws IOException {
        if (path.endsWith("auth/login/nonce")) {
            JsonObject nonce = new JsonObject();
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            nonce.addProperty("nonce", new java.math.BigInteger(1, random).toString(16));
            nonces.put(text(sent, "xpub"), nonce.get("nonce").getAsString());
            return nonce;
        }
        if (path.equals("auth/register")) {
            return register(text(sent, "n"), text(sent, "t"), text(sent, "v"), text(sent, "r"));
        }
        if (path.equals("auth/restore")) {
            JsonObject known = users.get(text(sent, "j"));
            return known == null ? new JsonObject() : login(known);
        }
        if (path.equals("user/import/existed")) {
            JsonObject existed = new JsonObject();
            existed.addProperty("result", users.containsKey(text(sent, "xpub")));
            return existed;
        }
        if (path.matches("[\\w-]+/chain/nodes") && path.toLowerCase().startsWith(Coin.TRX.getCode().toLowerCase() + "/")) {
            JsonObject nodes = new JsonObject();
            for (String list : new String[]{"normal", "grpc", "wrapper_eth"}) {
                JsonArray one = new JsonArray();
                one.add(tronNode.address());
                nodes.add(list, one);
            }
            return nodes;
        }
        if (path.equalsIgnoreCase(Coin.TRX.getCode() + "/chain/tx/broadcast")) {
            tronNode.broadcast(HexCodec.decode(text(sent, "transaction")));
        }
        // the coin a "{coin}/..." path names
        String pathCode = path.replaceFirst("/.*", "");
        Coin pathCoin = Coin.fromValue(pathCode);
        if (path.equals("coins/list")) {
            // the chains the app knows: its coins that are no token and not retired
            JsonArray known = new JsonArray();
            for (Coin coin : Coin.values()) {
                if (!coin.isToken() && !coin.invalidCoin()) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("coin_code", coin.getCode());
                    detail.addProperty("coin_key", coin.getCode());
                    detail.addProperty("coin_symbol", coin.getSymbol());
                    detail.addProperty("name", coin.getCode());
                    detail.addProperty("decimal", coin.getPrecision());
                    known.add(detail);
                }
            }
            // and the tokens the user added
            for (Map.Entry<String, JsonObject> custom : customCoins.entrySet()) {
                if (user != null && custom.getKey().startsWith(user.get("user_id").getAsString() + ":")) {
                    known.add(custom.getValue().deepCopy());
                }
            }
            return known;
        }
        if (method.equals("GET") && path.matches("[\\w-]+/tx/miner_fee/coin") && pathCoin.isEthereumOrForkChain()) {
            // a token's own quote, or its chain's asked for its tokens, is a token transfer's
            return gasFee(pathCoin.isToken() || sent.has("is_token") && sent.get("is_token").getAsBoolean());
        }
        if (method.equals("GET") && path.matches("[\\w-]+/user/multiple/balance")) {
            JsonObject held = new JsonObject();
            held.addProperty("balance", balance(pathCode, text(sent, "eth_address")).toString());
            held.addProperty("decimal", decimals(user, pathCode));
            return held;
        }
        if (method.equals("GET") && path.matches("[\\w-]+/tx/fee/estimate") && pathCoin.isTrxChain()) {
            // what one transfer uses: bandwidth for its bytes, and energy for a TRC-20 token's contract call
            boolean token = pathCoin.isToken();
            JsonObject estimate = new JsonObject();
            estimate.addProperty("bandwidth", token ? TRC20_TRANSFER_BANDWIDTH : TRX_TRANSFER_BANDWIDTH);
            estimate.addProperty("energy", token ? TRC20_TRANSFER_ENERGY : 0);
            estimate.addProperty("bandwidth_cost", String.valueOf(token ? TRC20_TRANSFER_BANDWIDTH : TRX_TRANSFER_BANDWIDTH));
            estimate.addProperty("energy_cost", String.valueOf(token ? TRC20_TRANSFER_ENERGY : 0));
            return estimate;
        }
        if (method.equals("GET") && path.equals("fiat_trade/fast/order/ongoing")) {
            // it holds no fast-trade orders, so none is in progress
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (method.equals("GET") && path.matches("[\\w-]+/dapp")) {
            // it offers no DApp for any coin, so a coin's page shows none
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (method.equals("GET") && path.equals("system/config/multisig_fee")) {
            return multisigFee();
        }
        if (method.equals("GET") && path.equals("system/config/batch_tx_coins")) {
            return batchTxCoins();
        }
        if (method.equals("GET") && path.equals("system/config/token_fee_suspended")) {
            // the coins whose fee in a token is suspended (its value is the JSON text): none
            JsonObject suspended = new JsonObject();
            suspended.add("coin_codes", new JsonArray());
            JsonObject config = new JsonObject();
            config.addProperty("value", suspended.toString());
            return config;
        }
        if (method.equals("GET") && path.equals("system/config/api_domains")) {
            JsonObject domains = new JsonObject();
            domains.addProperty("value", WEBSITE_DOMAINS);
            return domains;
        }
        if (method.equals("POST") && path.equals("ex/asset/signature/verify")) {
            // a BitID signature (a Bitcoin signed message) by the key of the xpub sent, of the withdrawal's sign message
            // naming the server's website, with the challenge sent and the last nonce given for that xpub (used once)
            String nonce = nonces.remove(text(sent, "public_key"));
            String signed = "bitid://" + WEBSITE + "/password/" + text(sent, "challenge") + "/nonce/" + nonce + "/message/"
                    + AppContext.context.getString(R.string.piebank_withdrawal_sign_message, WEBSITE);
            boolean valid;
            try {
                valid = nonce != null && text(sent, "challenge").matches("[0-9a-fA-F]{64}") && Arrays.equals(
                        ECKey.signedMessageToKey(signed, text(sent, "signature")).getPubKey(),
                        DeterministicKey.fromXpub(text(sent, "public_key")).getPubKey());
            } catch (IllegalArgumentException e) {
                valid = false;
            }
            JsonObject verified = new JsonObject();
            verified.addProperty("result", valid);
            return verified;
        }
        if (method.equals("GET") && path.equals("currency/default")) {
            JsonObject currency = new JsonObject();
            currency.addProperty("currency_default", DEFAULT_CURRENCY);
            return currency;
        }
        if (method.equals("GET") && path.matches("[\\w-]+/tx/miner_fee") && pathCoin == Coin.BTC) {
            return btcFee();
        }
        Matcher name = Pattern.compile("user/name/(.+)/availability").matcher(path);
        if (method.equals("GET") && name.matches()) {
            JsonObject available = new JsonObject();
            available.addProperty("result", users.values().stream().noneMatch(other -> other != user
                    && other.get("name").getAsString().equals(name.group(1))));
            return available;
        }
        if (user == null) {
            return null;
        }
        if (method.equals("GET") && path.matches("[\\w-]+/tx/unsigned/utxo") && pathCoin.isEthereumOrForkChain()) {
            // an Ethereum-family batch ("address:amount,...", in wei): one call of the server's batch-send contract, at the
            // gas price sent as fee_rate (wei), else the server's
            return ethereumBatch(pathCoin, payees(text(sent, "to_amount")), text(sent, "fee_rate"), user);
        }
        if (method.equals("POST") && path.matches("[\\w-]+/tx/send") && ethereumTxs.containsKey(text(sent, "unsigned_tx_id"))) {
            JsonObject built = ethereumTxs.remove(text(sent, "unsigned_tx_id"));
            JsonObject tx = new JsonObject();
            tx.addProperty("tx_hash", spendEthereum(built, text(sent, "signed_tx")));
            tx.add("time", ApiClient2.gson.toJsonTree(new Date()));
            // kept with the user's sends, which give the next nonce: its hash, addresses, amounts and fee
            for (String key : new String[]{"from", "payees", "fee", "value_str"}) {
                sent.add(key, built.get(key));
            }
            sent.add("tx_hash", tx.get("tx_hash"));
            kept(user.get("user_id").getAsString() + ":" + text(built, "coin_code") + "/tx/send").add(sent);
            return tx;
        }
        if (method.equals("GET") && path.matches("[\\w-]+/tx/unsigned") && pathCoin.isEthereumOrForkChain()) {
            // a transfer of the chain's own coin, or of a token the user added: a call of its contract's transfer(to, amount)
            // carrying none of the chain's coin, at the gas sent, else a token transfer's; spent once signed by the key of its
            // paying address
            Coin chain = pathCoin.isToken() ? pathCoin.getParentCoin() : pathCoin;
            JsonObject call = sent.deepCopy();
            if (pathCoin.isToken()) {
                JsonObject token = customCoins.get(user.get("user_id").getAsString() + ":" + pathCode.toUpperCase());
                if (token == null) {
                    throw new Refused("No token " + pathCode);
                }
                call.add("to", token.get("contract_address"));
                call.addProperty("amount", "0");
                call.addProperty("data", FunctionEncoder.encode(new Function("transfer", List.of(new org.web3j.abi.datatypes.Address(
                        text(sent, "to")), new Uint256(new BigInteger(text(sent, "amount")))), List.of())));
                call.addProperty("gas_limit", text(sent, "gas_limit").isEmpty() ? String.valueOf(TOKEN_TRANSFER_GAS) : text(sent, "gas_limit"));
            }
            JsonObject info = ethereumTransfer(chain, call, user);
            info.add("value_str", sent.get("amount"));
            JsonObject transfer = info.deepCopy();
            transfer.addProperty("coin_code", chain.getCode());
            transfer.addProperty("token_code", pathCode.toUpperCase());
            transfer.addProperty("from", text(sent, "from"));
            JsonObject payee = new JsonObject();
            payee.addProperty("to", text(sent, "to"));
            payee.addProperty("amount", text(sent, "amount"));
            JsonArray payees = new JsonArray();
            payees.add(payee);
            transfer.add("payees", payees);
            ethereumTxs.put(info.get("unsigned_tx_id").getAsString(), transfer);
            return info;
        }
        if (method.equals("GET") && path.equals("tx/unsigned/send")) {
            // a BTC send ("address,amount") from the user's address, at the fee rate sent (else the server's)
            String[] to = text(sent, "to").split(",");
            return bitcoinTransfer(user, text(user, "address"), to[0], Long.parseLong(to[to.length - 1]),
                    text(sent, "fee_rate").isEmpty() ? BTC_FEE_RATE : Integer.parseInt(text(sent, "fee_rate")));
        }
        if (method.equals("GET") && path.matches("(?i)(btc/)?tx/unsigned/utxo")) {
            // a BTC batch ("address:amount,...", in satoshis) from the user's address, an output for each address and one
            // for the note sent as data (hex), at the fee rate sent (else the server's)
            Map<String, Long> payees = new LinkedHashMap<>();
            payees(text(sent, "to_amount")).forEach((to, amount) -> payees.put(to, amount.longValueExact()));
            if (!text(sent, "data").matches("([0-9a-fA-F]{2})*")) {
                throw new Refused("Invalid data");
            }
            return bitcoinTransfer(spending(user, text(user, "address")), text(user, "address"), payees,
                    text(sent, "fee_rate").isEmpty() ? BTC_FEE_RATE : Integer.parseInt(text(sent, "fee_rate")), text(sent, "data"));
        }
        if (method.equals("POST") && path.equals("tx/send") && unsignedTxs.containsKey(text(sent, "unsigned_tx_id"))) {
            JsonObject tx = new JsonObject();
            tx.addProperty("tx_hash", spend(text(sent, "unsigned_tx_id"), text(sent, "signed_tx")));
            tx.add("time", ApiClient2.gson.toJsonTree(new Date()));
            return tx;
        }
        if (method.equals("POST") && path.equals("user")) {
            if (sent.has("user_name")) {
                user.add("name", sent.get("user_name"));
            }
            // the other fields sent, under the keys the user is read from: the gender by its name, the avatar's address
            for (String field : new String[]{"real_name", "avatar"}) {
                if (sent.has(field)) {
                    user.add(field, sent.get(field));
                }
            }
            for (User.Gender gender : User.Gender.values()) {
                if (text(sent, "gender").equals(String.valueOf(gender.value()))) {
                    user.addProperty("gender", gender.name());
                }
            }
            return user;
        }
        if (method.equals("POST") && path.equals("user/address/type/default")) {
            // the user's address becomes the first receiving address of the type picked, of the account key of that type
            // register was sent
            AddressType type = AddressType.fromValue(Integer.parseInt(text(sent, "default_address_type")));
            if (!btcAddresses.containsKey(user.get("user_id").getAsString() + ":" + type.name())) {
                throw new Refused("No account key of the " + BTC_ADDRESS_FORMATS.getOrDefault(type, type.name()) + " address format was sent");
            }
            useBtcAddress(user, type);
            JsonObject saved = new JsonObject();
            saved.addProperty("result", true);
            return saved;
        }
        if (method.equals("GET") && path.equals("user/assets/current")) {
            return assets(user, text(sent, "display_zero").equals("0"));
        }
        if (method.equals("GET") && path.equals("ex/asset")) {
            // the user's coins with PieBank's balance of each and the balance put for the coin's address
            JsonArray held = assets(user, false);
            for (JsonElement row : held) {
                JsonObject coin = row.getAsJsonObject();
                int decimals = Coin.fromValue(coin.get("coin_code").getAsString()).getPrecision();
                coin.addProperty("balance", new BigDecimal(bank(user, coin.get("coin_code").getAsString())).movePointLeft(decimals)
                        .stripTrailingZeros().toPlainString());
                coin.addProperty("wallet_balance", coin.get("balance").getAsBigDecimal().stripTrailingZeros().toPlainString());
                coin.addProperty("decimal", decimals);
            }
            return held;
        }
        Matcher bankCoin = Pattern.compile("ex/([\\w-]+)/asset").matcher(path);
        if (method.equals("GET") && bankCoin.matches()) {
            // one of PieBank's coins: PieBank's balance of it (smallest units), all of it available and spendable (none
            // frozen, staked, locked or on its way in or out), the balance put for the coin's address, its decimals, and
            // Transfer offered (the app shows it while "pending" is set)
            Coin coin = Coin.fromValue(bankCoin.group(1));
            if (coin == null) {
                throw new Refused("No coin " + bankCoin.group(1));
            }
            JsonElement address = ofCoin(user, coin.getCode()).get("address");
            String held = bank(user, coin.getCode()).toString();
            JsonObject asset = new JsonObject();
            asset.addProperty("coin_code", coin.getCode());
            asset.addProperty("decimals", coin.getPrecision());
            asset.addProperty("precision", coin.getPrecision());
            for (String amount : new String[]{"balance_amount", "available_amount", "spendable_amount", "total_amount", "bank_balance"}) {
                asset.addProperty(amount, held);
            }
            asset.addProperty("wallet_balance", (address == null ? BigInteger.ZERO : held(user, coin.getCode(), address.getAsString())).toString());
            for (String amount : new String[]{"deposit_amount", "withdraw_amount", "frozen_amount", "staked_amount"}) {
                asset.addProperty(amount, "0");
            }
            asset.addProperty("min_withdraw_amount", WITHDRAW_MIN_AMOUNT.toString());
            asset.addProperty("min_withdraw", WITHDRAW_MIN_AMOUNT.toString());
            asset.addProperty("pending", true);
            return asset;
        }
        Matcher bankMove = Pattern.compile("ex/([\\w-]+)/asset/(withdraw|transfer)").matcher(path);
        if (bankMove.matches() && Coin.fromValue(bankMove.group(1)) != null) {
            String code = Coin.fromValue(bankMove.group(1)).getCode();
            BigInteger amount = new BigInteger(text(sent, "amount").matches("\\d+") ? text(sent, "amount") : "0");
            BigInteger held = bank(user, code);
            // what it takes from PieBank's balance: the amount, and a withdrawal's fee once it is made
            BigInteger taken = bankMove.group(2).equals("withdraw") && method.equals("POST") ? amount.add(WITHDRAW_FEE) : amount;
            if (amount.signum() <= 0 || taken.compareTo(held) > 0) {
                throw new Refused("Insufficient balance");
            }
            if (bankMove.group(2).equals("withdraw") && amount.compareTo(WITHDRAW_MIN_AMOUNT) < 0) {
                throw new Refused("A withdrawal takes at least " + new BigDecimal(WITHDRAW_MIN_AMOUNT).movePointLeft(decimals(user, code))
                        .stripTrailingZeros().toPlainString() + " " + code);
            }
            JsonObject done = new JsonObject();
            if (bankMove.group(2).equals("transfer")) {
                // to another user by UID, from PieBank's balance to the other's
                JsonObject to = userOfUid(text(sent, "to_uid"));
                if (to == null || to == user) {
                    throw new Refused(to == null ? "No user has UID " + text(sent, "to_uid") : "A transfer goes to another user");
                }
                BigInteger toHeld = bank(to, code);
                bankBalances.put(user.get("user_id").getAsString() + ":" + code, held.subtract(taken));
                bankBalances.put(to.get("user_id").getAsString() + ":" + code, toHeld.add(amount));
                bankFlow(user, code, "Transfer to UID " + text(to, "uid"), amount.negate());
                bankFlow(to, code, "Transfer from UID " + text(user, "uid"), amount);
                done.addProperty("result", true);
                return done;
            }
            // a withdrawal goes to the user's address of the coin (BTC's: the one of the type in use), the first receiving
            // one, named by its place and type
            String address = text(ofCoin(user, code), "address");
            if (method.equals("GET")) {
                done.addProperty("address", address);
                done.addProperty("address_index", 0);
                done.addProperty("address_type", code.equals(Coin.BTC.getCode()) ? AddressType.valueOf(text(user, "address_type")).getValue() : 0);
                done.addProperty("fee", WITHDRAW_FEE.toString());
                done.addProperty("max_amount", WITHDRAW_REVIEW_AMOUNT.toString());
                done.addProperty("review_hours", WITHDRAW_REVIEW_HOURS);
                return done;
            }
            if (!text(sent, "address").equalsIgnoreCase(address)) {
                throw new Refused("Withdrawals go to the user's own " + code + " address");
            }
            // the amount and the fee leave PieBank; the amount is paid to the address unless it waits for a review
            bankBalances.put(user.get("user_id").getAsString() + ":" + code, held.subtract(taken));
            boolean review = amount.compareTo(WITHDRAW_REVIEW_AMOUNT) >= 0;
            if (!review) {
                putBalance(code, address, balance(code, address).add(amount));
            }
            // kept as an out record (amount and fee in whole coins, as records are read) and as flows
            JsonObject record = new JsonObject();
            record.addProperty("id", ids.incrementAndGet());
            record.addProperty("type", "out");
            record.addProperty("coin_code", code);
            record.addProperty("amount", new BigDecimal(amount).movePointLeft(decimals(user, code)).toPlainString());
            record.addProperty("fee", new BigDecimal(WITHDRAW_FEE).movePointLeft(decimals(user, code)).toPlainString());
            record.addProperty("address", address);
            record.add("created_at", ApiClient2.gson.toJsonTree(new Date()));
            kept(user.get("user_id").getAsString() + ":ex/" + code + "/asset/records").add(record);
            bankFlow(user, code, "Withdrawal", amount.negate());
            bankFlow(user, code, "Withdrawal fee", WITHDRAW_FEE.negate());
            done.addProperty("result", !review);
            done.addProperty("checking", review);
            return done;
        }
        Matcher bankList = Pattern.compile("ex/([\\w-]+)/asset/(records|flows)").matcher(path);
        if (method.equals("GET") && bankList.matches()) {
            // PieBank's records of the coin (of the type asked: "in" deposits, "out" withdrawals) or its flows, newest
            // first, a page of those before last_id
            List<JsonObject> kept = kept(user.get("user_id").getAsString() + ":ex/" + Coin.fromValue(bankList.group(1)).getCode()
                    + "/asset/" + bankList.group(2));
            JsonArray listed = new JsonArray();
            for (int i = kept.size() - 1; i >= 0 && listed.size() < BANK_LIST_PAGE; i--) {
                JsonObject entry = kept.get(i);
                if ((text(sent, "type").isEmpty() || text(sent, "type").equals(text(entry, "type")))
                        && (text(sent, "last_id").isEmpty() || entry.get("id").getAsLong() < Long.parseLong(text(sent, "last_id")))) {
                    listed.add(entry);
                }
            }
            return listed;
        }
        if (method.equals("GET") && path.equals("ex/otc/customers")) {
            // the customer service, from its own settings
            JsonObject service = new JsonObject();
            service.addProperty("name", "Customer service");
            service.addProperty("contact", CUSTOMER_SERVICE_CONTACT);
            service.addProperty("url", "https://" + WEBSITE);
            JsonObject customers = new JsonObject();
            customers.add("customer_service", service);
            return customers;
        }
        Matcher uid = Pattern.compile("user/(\\d+)").matcher(path);
        if (method.equals("GET") && uid.matches()) {
            // the user of a UID as a transfer names it
            JsonObject known = userOfUid(uid.group(1));
            if (known == null) {
                throw new Refused("No user has UID " + uid.group(1));
            }
            JsonObject named = new JsonObject();
            named.add("uid", known.get("uid"));
            named.add("name", known.get("name"));
            return named;
        }
        if (method.equals("GET") && path.matches("(btc/)?tx")) {
            // the BTC transfers spent from or to the address asked for (else the user's), newest first, those before
            // since_id, of the type asked for (1 received, 2 sent)
            String address = text(sent, "address").isEmpty() ? text(user, "address") : text(sent, "address");
            JsonArray listed = new JsonArray();
            for (int i = btcTxs.size() - 1; i >= 0; i--) {
                JsonObject tx = btcTx(btcTxs.get(i), address);
                String type = text(sent, "type");
                if (tx != null && (text(sent, "since_id").isEmpty() || tx.get("id").getAsLong() < Long.parseLong(text(sent, "since_id")))
                        && (type.isEmpty() || type.equals(tx.get("send").getAsBoolean() ? "2" : "1"))) {
                    listed.add(tx);
                }
            }
            return listed;
        }
        Matcher txHash = Pattern.compile("(?i)btc/tx/([0-9a-f]{64})").matcher(path);
        if (method.equals("GET") && txHash.matches()) {
            // a transfer it spent, as the user's address sees it
            for (JsonObject spent : btcTxs) {
                if (text(spent, "tx_hash").equalsIgnoreCase(txHash.group(1))) {
                    JsonObject tx = btcTx(spent, text(user, "address"));
                    return tx == null ? btcTx(spent, text(spent, "from")) : tx;
                }
            }
            throw new Refused("No transaction " + txHash.group(1));
        }
        if (method.equals("POST") && path.matches("ex/otc/order/\\d+/comments")) {
            // kept as the order's comments are read: its text and picture in comment_info, its sender and time
            JsonObject info = new JsonObject();
            if (sent.has("content")) {
                info.add("txt", sent.remove("content"));
            }
            if (sent.has("image_url")) {
                info.add("pic", sent.remove("image_url"));
            }
            sent.addProperty("comment_info", info.toString());
            sent.add("user_id", user.get("user_id"));
            sent.add("comment_at", ApiClient2.gson.toJsonTree(new Date()));
            return null;
        }
        if (method.equals("POST") && path.equals("multisig/fee/orders")) {
            // an unpaid order of the service's price, in the coin it is paid in, from the address sent (else the user's),
            // under its order number and the name of the service it buys
            if (!text(sent, "coin_code").equalsIgnoreCase(MULTISIG_PRICE_COIN.getCode())) {
                throw new Refused("The multisig service is paid in " + MULTISIG_PRICE_COIN.getCode());
            }
            if (text(sent, "address").isEmpty()) {
                sent.add("address", ofCoin(user, MULTISIG_PRICE_COIN.getCode()).get("address"));
            }
            sent.addProperty("coin_code", MULTISIG_PRICE_COIN.getCode());
            sent.addProperty("pay_amount", MULTISIG_PRICE);
            // not paid until its payment comes (Pending is a payment being confirmed)
            sent.addProperty("status", "Failure");
            sent.addProperty("failure_reason", NOT_PAID);
            sent.addProperty("id", ids.incrementAndGet());
            sent.addProperty("order_id", sent.get("id").getAsString());
            sent.addProperty("service_name", "Multisig service, " + MULTISIG_OPEN_COUNT + " accounts");
            return null;
        }
        Matcher feeOrder = Pattern.compile("multisig/fee/orders/(\\d+)/(tx|pay)").matcher(path);
        if (feeOrder.matches()) {
            JsonObject order = null;
            for (JsonObject kept : kept(user.get("user_id").getAsString() + ":multisig/fee/orders")) {
                order = kept.get("id").getAsString().equals(feeOrder.group(1)) ? kept : order;
            }
            if (order == null || text(order, "status").equals("Finish")) {
                throw new Refused("No unpaid order " + feeOrder.group(1));
            }
            if (feeOrder.group(2).equals("tx")) {
                // the order's payment to the service, from the address asked for (else the order's)
                return bitcoinTransfer(user, text(sent, "from").isEmpty() ? text(order, "address") : text(sent, "from"), multisigPayee,
                        new BigDecimal(MULTISIG_PRICE).movePointRight(MULTISIG_PRICE_COIN.getPrecision()).longValueExact(), BTC_FEE_RATE);
            }
            spend(text(sent, "unsigned_tx_id"), text(sent, "signatures"));
            order.addProperty("status", "Finish");
            order.remove("failure_reason");
            order.add("pay_at", ApiClient2.gson.toJsonTree(new Date()));
            return order;
        }
        if (method.equals("GET") && path.equals("membership/info")) {
            return membershipInfo(user);
        }
        Matcher membership = Pattern.compile("membership/([\\w-]+)/(tx|order/account)").matcher(path);
        if (membership.matches()) {
            Coin coin = Coin.fromValue(membership.group(1));
            String key = coinKeys.get(user.get("user_id").getAsString() + ":" + coin.getCode());
            if (!List.of(MEMBERSHIP_PAY_COINS).contains(coin) || key == null) {
                throw new Refused("The membership is not paid in " + membership.group(1));
            }
            // the price of the plan sent (0 a month, else a year), in the coin at what it is worth
            boolean monthly = text(sent, "months").equals("0");
            BigInteger amount = new BigDecimal(monthly ? MEMBERSHIP_MONTH_PRICE : MEMBERSHIP_YEAR_PRICE)
                    .divide(new BigDecimal(MEMBERSHIP_PAY_COIN_DOLLARS[List.of(MEMBERSHIP_PAY_COINS).indexOf(coin)]), 8, RoundingMode.UP)
                    .movePointRight(coin.getPrecision()).toBigInteger();
            // the user's deposit address: the second receiving address of the account key logged in with
            String deposit = DeterministicKey.fromXpub(key).toAltKey(coin).derive(HDSeed.Path.External.value()).derive(1).toAddress();
            if (membership.group(2).equals("tx")) {
                return membershipPayment(coin, key, text(sent, "address"), deposit, amount, user);
            }
            // an order of the plan, paid by the transfer of its price from the address at the nonce sent, which the server
            // has not spent: it stays pending
            JsonObject order = new JsonObject();
            order.addProperty("id", ids.incrementAndGet());
            order.add("membership_fee_id", order.get("id"));
            order.addProperty("coin_code", coin.getCode());
            order.addProperty("months", monthly ? 1 : 12);
            order.addProperty("type", monthly ? 0 : 1);
            order.addProperty("fee", amount);
            order.add("address", sent.get("address"));
            order.add("nonce", sent.get("nonce"));
            order.addProperty("to", deposit);
            order.addProperty("status", "0");
            order.add("create_at", ApiClient2.gson.toJsonTree(new Date()));
            kept(user.get("user_id").getAsString() + ":membership/order").add(order);
            kept(user.get("user_id").getAsString() + ":membership/orders").add(order);
            return order;
        }
        if (method.equals("GET") && path.equals("user/close")) {
            // the server holds nothing of the user's that would keep the account open
            JsonObject closable = new JsonObject();
            closable.addProperty("result", true);
            return closable;
        }
        if (method.equals("GET") && path.matches("([\\w-]+/)?user")) {
            return ofCoin(user, path.replaceFirst("/?user$", ""));
        }
        if (method.equals("POST") && path.matches("[\\w-]+/auth/login")) {
            // the coin's address is the first receiving address of the account key sent, in the coin's own form
            String coin = path.substring(0, path.indexOf('/')).toUpperCase();
            String address = coinAddress(Coin.fromValue(coin), text(sent, "xpub"));
            if (address == null) {
                throw new Refused("No " + coin + " address in the account key sent");
            }
            coinAddresses.put(user.get("user_id").getAsString() + ":" + coin, address);
            coinKeys.put(user.get("user_id").getAsString() + ":" + coin, text(sent, "xpub"));
            // the coin logged in with is one of the user's coins, as register's is
            boolean held = false;
            for (JsonElement mine : user.getAsJsonArray("coins")) {
                held |= mine.getAsJsonObject().get("coin_code").getAsString().equalsIgnoreCase(coin);
            }
            if (!held) {
                coins(user.getAsJsonArray("coins"), coin);
            }
            return ofCoin(login(user), coin);
        }
        if ((path.equals("coin/mine") || path.equals("coin/mine/add")) && method.equals("POST")) {
            user.add("coins", coins(path.equals("coin/mine") ? new JsonArray() : user.getAsJsonArray("coins"), text(sent, "coin_codes")));
            JsonObject saved = new JsonObject();
            saved.addProperty("result", true);
            return saved;
        }
        if (method.equals("POST") && path.equals("coin/mine/custom")) {
            // a token of Ethereum (whose contract addresses the app checks it by), "ETH-{symbol}", joins the user's coins
            String code = Coin.ETH.getCode() + "-" + text(sent, "symbol").toUpperCase();
            JsonObject token = new JsonObject();
            token.addProperty("coin_code", code);
            token.add("contract_address", sent.get("contract_address"));
            token.add("symbol", sent.get("symbol"));
            token.add("coin_symbol", sent.get("symbol"));
            token.addProperty("name", text(sent, "symbol"));
            token.addProperty("decimal", Integer.parseInt(text(sent, "decimal")));
            token.addProperty("token", true);
            customCoins.put(user.get("user_id").getAsString() + ":" + code, token);
            boolean held = false;
            for (JsonElement mine : user.getAsJsonArray("coins")) {
                held |= mine.getAsJsonObject().get("coin_code").getAsString().equalsIgnoreCase(code);
            }
            if (!held) {
                coins(user.getAsJsonArray("coins"), code);
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("result", true);
            return saved;
        }
        if (path.equals("coin/mine") || path.equals("coin/mine/list")) {
            return user.get("coins");
        }
        if (method.equals("GET") && path.matches("[\\w-]+/(coins|asset)")) {
            // the coins held on a chain: the user's coins of that chain, its own and its tokens ("ETH-…"), each with its
            // place among the user's coins as its id (those after since_id) and the balance put for the chain's address;
            // {coin}/asset answers their worth
            String chain = path.substring(0, path.indexOf('/')).toUpperCase();
            JsonElement address = ofCoin(user, chain).get("address");
            JsonArray held = new JsonArray();
            JsonArray mine = user.getAsJsonArray("coins");
            for (int id = text(sent, "since_id").isEmpty() ? 1 : Integer.parseInt(text(sent, "since_id")) + 1; id <= mine.size(); id++) {
                String code = mine.get(id - 1).getAsJsonObject().get("coin_code").getAsString().toUpperCase();
                if (code.equals(chain) || code.startsWith(chain.split("-")[0] + "-")) {
                    JsonObject row = mine.get(id - 1).getAsJsonObject().deepCopy();
                    // a token the user added, with its contract, symbol and decimals
                    JsonObject custom = customCoins.get(user.get("user_id").getAsString() + ":" + code);
                    if (custom != null) {
                        custom.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    }
                    row.addProperty("id", id);
                    row.addProperty("balance", address == null ? "0" : held(user, code, address.getAsString()).toString());
                    Coin known = Coin.fromValue(code);
                    if (custom == null && known.getCode().equalsIgnoreCase(code)) {
                        row.addProperty("decimal", known.getPrecision());
                    }
                    held.add(row);
                }
            }
            return path.endsWith("/asset") ? worth(held) : held;
        }
        return null;
    }

    /**
     * The worth in CNY of the coins held (`{coin}/asset`): each balance at the price put for its coin; no worth (an
     * empty answer) while no coin held has a price.
     */
    private JsonObject worth(JsonArray held) {
        BigDecimal worth = null;
        for (JsonElement row : held) {
            JsonObject coin = row.getAsJsonObject();
            BigDecimal price = prices.get(coin.get("coin_code").getAsString().toUpperCase());
            if (price != null && coin.has("decimal")) {
                BigDecimal value = new BigDecimal(coin.get("balance").getAsString()).movePointLeft(coin.get("decimal").getAsInt()).multiply(price);
                worth = worth == null ? value : worth.add(value);
            }
        }
        JsonObject asset = new JsonObject();
        if (worth != null) {
            asset.addProperty("assets", worth.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        return asset;
    }

    /**
     * The user's coins with the balance put for the coin's address (in whole coins; a BTC balance is also its value in
     * BTC), those with a zero balance left out when withoutZero.
     */
    private JsonArray assets(JsonObject user, boolean withoutZero) {
        JsonArray assets = new JsonArray();
        for (JsonElement mine : user.getAsJsonArray("coins")) {
            String code = mine.getAsJsonObject().get("coin_code").getAsString();
            JsonElement address = ofCoin(user, code).get("address");
            BigInteger held = address == null ? BigInteger.ZERO : held(user, code, address.getAsString());
            if (withoutZero && held.signum() == 0) {
                continue;
            }
            BigDecimal balance = new BigDecimal(held).movePointLeft(decimals(user, code));
            JsonObject asset = new JsonObject();
            asset.addProperty("coin_code", code);
            asset.addProperty("balance", balance);
            if (code.equalsIgnoreCase(Coin.BTC.getCode())) {
                asset.addProperty("btc_value", balance);
            }
            assets.add(asset);
        }
        return assets;
    }

    /**
     * The multisig service's price as the system config holds it (its value is the JSON text): the amount in its coin,
     * the accounts it opens, the coins they can be of, and the coin it is paid in.
     */
    private static JsonObject multisigFee() {
        List<String> coins = new ArrayList<>();
        for (Coin coin : MULTISIG_COINS) {
            coins.add(coin.getSymbol());
        }
        JsonObject payCoin = new JsonObject();
        payCoin.addProperty("coin_code", MULTISIG_PRICE_COIN.getCode());
        payCoin.addProperty("symbol", MULTISIG_PRICE_COIN.getSymbol());
        payCoin.addProperty("decimal", MULTISIG_PRICE_COIN.getPrecision());
        JsonArray payCoins = new JsonArray();
        payCoins.add(payCoin);
        JsonObject fee = new JsonObject();
        fee.addProperty("open_count", MULTISIG_OPEN_COUNT);
        fee.addProperty("support_coins", String.join(", ", coins));
        fee.addProperty("amount", MULTISIG_PRICE);
        fee.addProperty("coin_code", MULTISIG_PRICE_COIN.getCode());
        fee.add("pay_coins", payCoins);
        JsonObject config = new JsonObject();
        config.addProperty("value", fee.toString());
        return config;
    }

    /**
     * The membership as the user holds it (never paid: no end) with its prices and the coins it is paid in, from the
     * server's settings.
     */
    private static JsonObject membershipInfo(JsonObject user) {
        JsonArray payCoins = new JsonArray();
        for (Coin coin : MEMBERSHIP_PAY_COINS) {
            JsonObject payCoin = new JsonObject();
            payCoin.addProperty("coin_code", coin.getCode());
            payCoin.addProperty("display_code", coin.getSymbol());
            payCoin.addProperty("unit_decimal", coin.getPrecision());
            payCoins.add(payCoin);
        }
        JsonObject fee = new JsonObject();
        fee.addProperty("month_price", MEMBERSHIP_MONTH_PRICE);
        fee.addProperty("year_price", MEMBERSHIP_YEAR_PRICE);
        fee.addProperty("year_discount", new BigDecimal(MEMBERSHIP_YEAR_PRICE).multiply(BigDecimal.TEN)
                .divide(new BigDecimal(MEMBERSHIP_MONTH_PRICE).multiply(BigDecimal.valueOf(12)), 1, RoundingMode.HALF_UP).toPlainString());
        fee.add("pay_coins", payCoins);
        JsonObject info = new JsonObject();
        info.add("fee_detail", fee);
        info.add("user_id", user.get("user_id"));
        info.addProperty("opened", false);
        return info;
    }

    /**
     * The membership's payment: a transfer of amount from the address to the user's deposit address (the platform
     * address, named by its place in the wallet), built as the Ethereum-family transfers are, with the paying key's
     * place (the address's index among the first receiving addresses of the account key logged in with), its nonce,
     * the membership's fee (the amount) and the transfer's own.
     */
    private JsonObject membershipPayment(Coin coin, String accountKey, String from, String deposit, BigInteger amount, JsonObject user) {
        AltDeterministicKey external = DeterministicKey.fromXpub(accountKey).toAltKey(coin).derive(HDSeed.Path.External.value());
        int index = 0;
        while (index < ACCOUNT_ADDRESSES && !external.derive(index).toAddress().equalsIgnoreCase(from)) {
            index++;
        }
        if (index == ACCOUNT_ADDRESSES) {
            throw new Refused("The address " + from + " is not one of the user's " + coin.getCode() + " addresses");
        }
        JsonObject transfer = new JsonObject();
        transfer.addProperty("from", from);
        transfer.addProperty("to", deposit);
        transfer.addProperty("amount", amount.toString());
        JsonObject info = ethereumTransfer(coin, transfer, user);
        JsonObject platform = new JsonObject();
        platform.addProperty("user_id", 0);
        platform.addProperty("path", HDSeed.Path.External.value());
        platform.addProperty("index", 1);
        platform.addProperty("address", deposit);
        info.getAsJsonObject("unsigned_tx").add("platform_address", platform);
        JsonObject keyInfo = new JsonObject();
        keyInfo.addProperty("address", from);
        keyInfo.addProperty("account_index", 0);
        keyInfo.addProperty("path", HDSeed.Path.External.value());
        keyInfo.addProperty("address_index", index);
        info.add("key_info", keyInfo);
        info.addProperty("nonce", kept(user.get("user_id").getAsString() + ":" + coin.getCode() + "/tx/send").size());
        // the membership's fee (the amount paid) and the transfer's own, as the app reads them
        info.addProperty("eth_fee", amount);
        info.add("pay_amount", info.get("fee"));
        JsonObject fees = new JsonObject();
        fees.add(coin.getCode(), info.get("fee"));
        JsonArray tokens = new JsonArray();
        tokens.add(coin.getCode());
        JsonObject resources = new JsonObject();
        resources.add("fees", fees);
        resources.add("tokens", tokens);
        info.add("resource_info", resources);
        return info;
    }

    /**
     * PieBank's balance of the user's coin (smallest units): from its first use the balance put for the coin's address
     * (held), then moved by withdrawals and transfers.
     */
    private BigInteger bank(JsonObject user, String coinCode) {
        return bankBalances.computeIfAbsent(user.get("user_id").getAsString() + ":" + coinCode.toUpperCase(), key -> {
            JsonElement address = ofCoin(user, coinCode).get("address");
            return address == null ? BigInteger.ZERO : held(user, coinCode, address.getAsString());
        });
    }

    /** The decimals of a coin of the user's: a token the user added has its own, else the coin's. */
    private int decimals(JsonObject user, String coinCode) {
        JsonObject custom = user == null ? null : customCoins.get(user.get("user_id").getAsString() + ":" + coinCode.toUpperCase());
        return custom == null ? Coin.fromValue(coinCode).getPrecision() : custom.get("decimal").getAsInt();
    }

    /** Keeps a movement of PieBank's balance of the user's coin as one of its flows: its title and signed amount (smallest units). */
    private void bankFlow(JsonObject user, String code, String title, BigInteger amount) {
        JsonObject flow = new JsonObject();
        flow.addProperty("id", ids.incrementAndGet());
        flow.addProperty("title", title);
        flow.addProperty("amount", amount);
        flow.add("created_at", ApiClient2.gson.toJsonTree(new Date()));
        kept(user.get("user_id").getAsString() + ":ex/" + code + "/asset/flows").add(flow);
    }

    /** The user whose UID is uid, or null. */
    private JsonObject userOfUid(String uid) {
        return users.values().stream().filter(known -> text(known, "uid").equals(uid)).findFirst().orElse(null);
    }

    /** The balance held for the address of the coin (smallest units), zero for one nobody put. */
    public BigInteger balance(String coinCode, String address) {
        return balances.getOrDefault(coinCode.toUpperCase() + ":" + address.toLowerCase(), BigInteger.ZERO);
    }

    /** What the user holds of the coin at the address: at the user's BTC address, over all the user's BTC addresses. */
    private BigInteger held(JsonObject user, String coinCode, String address) {
        BigInteger held = BigInteger.ZERO;
        for (String one : coinCode.equalsIgnoreCase(Coin.BTC.getCode()) ? spending(user, address) : List.of(address)) {
            held = held.add(balance(coinCode, one));
        }
        return held;
    }

    /**
     * The BTC addresses a transfer from the address spends, in turn: from the user's address, it and then the user's
     * addresses of the other types; from another address, that one.
     */
    private List<String> spending(JsonObject user, String from) {
        List<String> addresses = new ArrayList<>(List.of(from));
        for (AddressType type : from.equals(text(user, "address")) ? AddressType.values() : new AddressType[0]) {
            String address = btcAddresses.get(user.get("user_id").getAsString() + ":" + type.name());
            if (address != null && !address.equals(from)) {
                addresses.add(address);
            }
        }
        return addresses;
    }

    /**
     * The unsigned transfer of an Ethereum-family coin (from, to, amount in wei; the gas price and limit sent, else
     * the server's): its EIP-155 signing form, the user's next nonce (the transfers it sent before) and the fee.
     */
    private JsonObject ethereumTransfer(Coin coin, JsonObject sent, JsonObject user) {
        String from = text(sent, "from");
        BigInteger gasPrice = text(sent, "gas_price").isEmpty() ? BigInteger.valueOf(GAS_PRICE_GWEI).multiply(BigInteger.TEN.pow(9))
                : new java.math.BigDecimal(text(sent, "gas_price")).toBigInteger();
        BigInteger gasLimit = BigInteger.valueOf(text(sent, "gas_limit").isEmpty() ? TRANSFER_GAS : Long.parseLong(text(sent, "gas_limit")));
        long nonce = kept(user.get("user_id").getAsString() + ":" + coin.getCode() + "/tx/send").size();
        RawTransaction transfer = RawTransaction.createTransaction(BigInteger.valueOf(nonce), gasPrice, gasLimit, text(sent, "to"),
                new BigInteger(text(sent, "amount")), text(sent, "data"));
        JsonObject address = new JsonObject();
        address.addProperty("path", 0);
        address.addProperty("index", 0);
        address.addProperty("address", from);
        JsonArray signing = new JsonArray();
        signing.add(address);
        JsonObject unsigned = new JsonObject();
        unsigned.addProperty("raw_unsigned_tx", Numeric.toHexStringNoPrefix(TransactionEncoder.encode(transfer, coin.getChainId())));
        unsigned.add("signing_addresses", signing);
        unsigned.addProperty("fee", gasPrice.multiply(gasLimit));
        JsonObject info = new JsonObject();
        info.addProperty("unsigned_tx_id", ids.incrementAndGet());
        info.addProperty("fee", gasPrice.multiply(gasLimit));
        info.addProperty("value_str", text(sent, "amount"));
        info.add("unsigned_tx", unsigned);
        return info;
    }

    /** The payees of a batch ("address:amount,...", smallest units), an address named twice paid the sum. */
    private static Map<String, BigInteger> payees(String toAmount) {
        Map<String, BigInteger> payees = new LinkedHashMap<>();
        for (String payee : toAmount.split(",")) {
            payees.merge(payee.replaceFirst(":[^:]*$", ""), new BigInteger(payee.replaceFirst(".*:", "")), BigInteger::add);
        }
        return payees;
    }

    /**
     * An Ethereum-family batch from the address the user logged in with: a call of the batch-send contract,
     * batchTransfer(address[],uint256[]) with the payees and their amounts, carrying their sum, built as the transfers
     * are (the user's next nonce; the gas price sent, in wei, else the server's) with a transfer's gas and
     * BATCH_ADDRESS_GAS for each payee. A sum and fee above the address's balance is turned down.
     */
    private JsonObject ethereumBatch(Coin coin, Map<String, BigInteger> payees, String gasPrice, JsonObject user) {
        String from = coinAddresses.get(user.get("user_id").getAsString() + ":" + coin.getCode());
        if (from == null) {
            throw new Refused("No " + coin.getCode() + " account");
        }
        List<org.web3j.abi.datatypes.Address> to = new ArrayList<>();
        List<Uint256> amounts = new ArrayList<>();
        JsonArray paid = new JsonArray();
        BigInteger total = BigInteger.ZERO;
        for (Map.Entry<String, BigInteger> payee : payees.entrySet()) {
            to.add(new org.web3j.abi.datatypes.Address(payee.getKey()));
            amounts.add(new Uint256(payee.getValue()));
            total = total.add(payee.getValue());
            JsonObject output = new JsonObject();
            output.addProperty("to", payee.getKey());
            output.addProperty("amount", payee.getValue().toString());
            paid.add(output);
        }
        JsonObject call = new JsonObject();
        call.addProperty("from", from);
        call.addProperty("to", batchContract);
        call.addProperty("amount", total.toString());
        call.addProperty("gas_limit", String.valueOf(TRANSFER_GAS + payees.size() * BATCH_ADDRESS_GAS));
        call.addProperty("gas_price", gasPrice);
        call.addProperty("data", FunctionEncoder.encode(new Function("batchTransfer", List.of(
                new DynamicArray<>(org.web3j.abi.datatypes.Address.class, to), new DynamicArray<>(Uint256.class, amounts)), List.of())));
        JsonObject info = ethereumTransfer(coin, call, user);
        if (total.add(info.get("fee").getAsBigInteger()).compareTo(balance(coin.getCode(), from)) > 0) {
            throw new Refused("Insufficient balance");
        }
        JsonObject batch = info.deepCopy();
        batch.addProperty("coin_code", coin.getCode());
        batch.addProperty("from", from);
        batch.add("payees", paid);
        ethereumTxs.put(info.get("unsigned_tx_id").getAsString(), batch);
        return info;
    }

    /**
     * Spends an Ethereum-family transfer or batch with the signature sent for it (DER hex), checked to be by the key of
     * the paying address over its EIP-155 hash: the paying address pays the amount (a batch's sum) in the token sent
     * (token_code), else in the chain's coin, and the fee (gas price and limit) in the chain's coin, each payee gets its
     * amount; more than the paying address's balance of either is turned down, paying nobody. Returns the transaction's
     * hash.
     */
    private String spendEthereum(JsonObject built, String signature) {
        Coin coin = Coin.fromValue(text(built, "coin_code"));
        String from = text(built, "from");
        byte[] raw = CoinUtils.hexToBytes(text(built.getAsJsonObject("unsigned_tx"), "raw_unsigned_tx"));
        boolean byPayer = false;
        if (signature.matches("([0-9a-fA-F]{2})+")) {
            try {
                ECKey.Signature der = ECKey.Signature.decodeFromDER(CoinUtils.hexToBytes(signature));
                for (int recId = 0; recId < 2; recId++) {
                    BigInteger key = Sign.recoverFromSignature(recId, new ECDSASignature(der.r, der.s), Hash.sha3(raw));
                    byPayer |= key != null && Numeric.prependHexPrefix(Keys.getAddress(key)).equalsIgnoreCase(from);
                }
            } catch (RuntimeException e) {
                byPayer = false;
            }
        }
        if (!byPayer) {
            throw new Refused("Invalid signature");
        }
        String code = built.has("token_code") ? text(built, "token_code") : coin.getCode();
        BigInteger amount = new BigInteger(text(built, "value_str")), fee = new BigInteger(text(built, "fee"));
        if (amount.add(code.equals(coin.getCode()) ? fee : BigInteger.ZERO).compareTo(balance(code, from)) > 0
                || fee.compareTo(balance(coin.getCode(), from)) > 0) {
            throw new Refused("Insufficient balance");
        }
        for (JsonElement paid : built.getAsJsonArray("payees")) {
            String to = text(paid.getAsJsonObject(), "to");
            putBalance(code, to, balance(code, to).add(new BigInteger(text(paid.getAsJsonObject(), "amount"))));
        }
        putBalance(code, from, balance(code, from).subtract(amount));
        putBalance(coin.getCode(), from, balance(coin.getCode(), from).subtract(fee));
        return Numeric.toHexString(Hash.sha3((Numeric.toHexStringNoPrefix(raw) + signature).getBytes(StandardCharsets.UTF_8)));
    }

    /** The unsigned BTC transfer of amount (satoshis) from an address register derived (see spending) to another. */
    private JsonObject bitcoinTransfer(JsonObject user, String from, String to, long amount, int feeRate) {
        Map<String, Long> payees = new LinkedHashMap<>();
        payees.put(to, amount);
        return bitcoinTransfer(spending(user, from), from, payees, feeRate, "");
    }

    /**
     * The unsigned BTC transfer paying each of payees its amount (satoshis) in an output of its own, from addresses
     * register derived, taken in turn until they cover the payees and the fee: each spends the one unspent output holding
     * the balance put for it (its outpoint named by the hash of the address and balance), signed for its address type.
     * A note (data, hex; empty for none) goes in an output of no value, OP_RETURN and a push of its bytes, after the
     * payees'. The fee pays for the inputs of their types, the outputs and the change at feeRate (satoshis a virtual
     * byte); the change goes to the change address (its change_address).
     */
    private JsonObject bitcoinTransfer(List<String> from, String changeTo, Map<String, Long> payees, int feeRate, String data) {
        long amount = payees.values().stream().mapToLong(Long::longValue).sum();
        Transaction tx = new Transaction();
        tx.setCoin(Coin.BTC);
        JsonArray signing = new JsonArray();
        JsonArray values = new JsonArray();
        long held = 0;
        long size = BTC_TX_BASE + Script.createOutputScript(changeTo, Coin.BTC).length + 9;
        for (String payee : payees.keySet()) {
            size += Script.createOutputScript(payee, Coin.BTC).length + 9;
        }
        byte[] note = null;
        if (!data.isEmpty()) {
            byte[] push = Script.push(CoinUtils.hexToBytes(data));
            note = new byte[push.length + 1];
            note[0] = Script.OP_RETURN;
            System.arraycopy(push, 0, note, 1, push.length);
            size += note.length + 9;
        }
        for (String address : from) {
            long balance = balance(Coin.BTC.getCode(), address).longValueExact();
            if (signing.size() > 0 && held >= amount + feeRate * size || balance == 0 || !addressTypes.containsKey(address)) {
                continue;
            }
            RawOut spent = new RawOut(tx, balance, Script.createOutputScript(address, Coin.BTC));
            TransactionInput input = tx.addInputFromOutput(spent);
            input.prevHash = CoinUtils.doubleSha256((address + ":" + balance).getBytes(StandardCharsets.UTF_8));
            // unsigned, the input holds the script of the output it spends
            input.setScriptSig(spent.getScriptBytes());
            size += BTC_INPUTS.get(addressTypes.get(address));
            held += balance;
            signing.add(btcAddress(address));
            values.add(balance);
        }
        long fee = feeRate * size;
        long change = held - amount - fee;
        if (signing.size() == 0 || change < 0) {
            throw new Refused("Insufficient balance");
        }
        JsonArray paid = new JsonArray();
        for (Map.Entry<String, Long> payee : payees.entrySet()) {
            tx.addOutputBytes(payee.getValue(), payee.getKey());
            JsonObject output = new JsonObject();
            output.addProperty("to", payee.getKey());
            output.addProperty("amount", String.valueOf(payee.getValue()));
            paid.add(output);
        }
        if (note != null) {
            tx.addOutput(new RawOut(tx, 0, note));
        }
        tx.addOutputBytes(change, changeTo);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try {
            tx.serialize(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject unsigned = new JsonObject();
        unsigned.addProperty("raw_unsigned_tx", CoinUtils.toHexString(raw.toByteArray()));
        unsigned.add("signing_addresses", signing);
        unsigned.add("prev_out_values", values);
        // the wallet derives the change address again from its place and type to check it
        JsonObject changeAddress = btcAddress(changeTo);
        changeAddress.addProperty("path", HDSeed.Path.External.name());
        unsigned.add("change_address", changeAddress);
        unsigned.addProperty("fee", fee);
        JsonObject info = new JsonObject();
        info.addProperty("unsigned_tx_id", ids.incrementAndGet());
        info.addProperty("fee", fee);
        info.addProperty("value_str", String.valueOf(amount));
        info.add("unsigned_tx", unsigned);
        JsonObject payment = info.deepCopy();
        payment.add("payees", paid);
        payment.addProperty("change", change);
        payment.addProperty("change_to", changeTo);
        payment.addProperty("data", data);
        unsignedTxs.put(info.get("unsigned_tx_id").getAsString(), payment);
        return info;
    }

    /** An address register derived as a transfer names it: its place (the first receiving address), address and type. */
    private JsonObject btcAddress(String address) {
        JsonObject named = new JsonObject();
        named.addProperty("path", HDSeed.Path.External.value());
        named.addProperty("index", 0);
        named.addProperty("address", address);
        named.addProperty("address_type", addressTypes.get(address).name());
        named.addProperty("coin_code", Coin.BTC.getCode());
        return named;
    }

    /**
     * Spends a BTC transfer built here with the signatures sent for it (hex, comma separated, in input order), each
     * checked for its signing address's type: a legacy input's DER ECDSA signature against the address's key over the
     * legacy signature hash, a SegWit or native SegWit input's over its BIP-143 hash, a Taproot input's BIP-340 Schnorr
     * signature against the address's output key over its BIP-341 hash. The paying addresses are spent, the change
     * address gets the change and each receiving address its amount, kept as a record a receiving address (the fee on
     * the first). Returns the transaction's id (hex, as explorers show it).
     */
    private String spend(String unsignedTxId, String signatures) {
        JsonObject payment = unsignedTxs.get(unsignedTxId);
        if (payment == null) {
            throw new Refused("No unsigned transaction " + unsignedTxId);
        }
        JsonObject unsigned = payment.getAsJsonObject("unsigned_tx");
        Transaction tx = new Transaction(
                CoinUtils.hexToBytes(text(unsigned, "raw_unsigned_tx")), false, Coin.BTC);
        tx.prevOutValues = ApiClient2.gson.fromJson(unsigned.get("prev_out_values"), long[].class);
        String[] signed = signatures.split(",");
        if (signed.length != tx.getInputs().size()) {
            throw new Refused("Invalid signature");
        }
        for (int i = 0; i < tx.getInputs().size(); i++) {
            String from = text(unsigned.getAsJsonArray("signing_addresses").get(i).getAsJsonObject(), "address");
            byte[] publicKey = publicKeys.get(from);
            byte[] signature = signed[i].matches("([0-9a-fA-F]{2})+") ? CoinUtils.hexToBytes(signed[i]) : new byte[0];
            boolean valid;
            if (addressTypes.get(from) == AddressType.P2TR) {
                // the output key is the address's witness program
                valid = signature.length == 64 && ECKey.schnorrVerify(Arrays.copyOfRange(Script.createOutputScript(from, Coin.BTC), 2, 34),
                        tx.computeTaprootHash(i, List.of(), tx.prevOutValues[i]), signature);
            } else {
                byte[] hash = addressTypes.get(from) == AddressType.Normal ? tx.computeInputSigHash(i)
                        : tx.computeSigHashForCoin(i, Script.createP2pkhScript(CoinUtils.hash160(publicKey)), tx.prevOutValues[i], Coin.BTC);
                valid = signature.length > 0 && ECKey.verify(hash, ECKey.Signature.decodeFromDER(signature), publicKey);
            }
            if (!valid) {
                throw new Refused("Invalid signature");
            }
        }
        unsignedTxs.remove(unsignedTxId);
        for (JsonElement from : unsigned.getAsJsonArray("signing_addresses")) {
            putBalance(Coin.BTC.getCode(), text(from.getAsJsonObject(), "address"), BigInteger.ZERO);
        }
        String from = text(payment, "change_to");
        putBalance(Coin.BTC.getCode(), from, balance(Coin.BTC.getCode(), from).add(BigInteger.valueOf(payment.get("change").getAsLong())));
        for (JsonElement paid : payment.getAsJsonArray("payees")) {
            String to = text(paid.getAsJsonObject(), "to");
            putBalance(Coin.BTC.getCode(), to, balance(Coin.BTC.getCode(), to).add(new BigInteger(text(paid.getAsJsonObject(), "amount"))));
        }
        // the id hashes the transaction without its witness: the inputs' scripts empty
        for (TransactionInput input : tx.getInputs()) {
            input.setScriptSig(new byte[0]);
        }
        String hash = CoinUtils.toHexString(CoinUtils.reverseBytes(CoinUtils.doubleSha256(tx.serializeToBytes())));
        for (JsonElement paid : payment.getAsJsonArray("payees")) {
            JsonObject spent = new JsonObject();
            spent.addProperty("id", ids.incrementAndGet());
            spent.addProperty("tx_hash", hash);
            spent.add("time", ApiClient2.gson.toJsonTree(new Date()));
            spent.addProperty("from", from);
            spent.add("to", paid.getAsJsonObject().get("to"));
            spent.add("amount", paid.getAsJsonObject().get("amount"));
            spent.addProperty("fee", paid == payment.getAsJsonArray("payees").get(0) ? payment.get("fee").getAsLong() : 0);
            spent.add("change", payment.get("change"));
            spent.add("data", payment.get("data"));
            spent.addProperty("held", Arrays.stream(tx.prevOutValues).sum());
            btcTxs.add(spent);
        }
        return hash;
    }

    /**
     * A BTC transfer it spent as the address sees it (null for an address it neither paid from nor to): sent from it
     * or received, its amount, fee and sizes, its input (the paying address's balance) and outputs (the amount to
     * the receiving address, the change back to the paying one), each marked the address's own or not. Unconfirmed:
     * the server mines no blocks.
     */
    private static JsonObject btcTx(JsonObject spent, String address) {
        String from = text(spent, "from"), to = text(spent, "to");
        if (!from.equalsIgnoreCase(address) && !to.equalsIgnoreCase(address)) {
            return null;
        }
        boolean send = from.equalsIgnoreCase(address);
        JsonObject tx = new JsonObject();
        for (String key : new String[]{"id", "tx_hash", "time", "fee"}) {
            tx.add(key, spent.get(key));
        }
        tx.add("value", spent.get("amount"));
        tx.add("amount_big", spent.get("amount"));
        tx.addProperty("precision", Coin.BTC.getPrecision());
        tx.addProperty("send", send);
        tx.addProperty("from_address", from);
        tx.addProperty("owner_address", address);
        tx.addProperty("confirmations", 0);
        tx.addProperty("pending", true);
        int size = BTC_TX_BASE + BTC_INPUT + 2 * BTC_OUTPUT;
        tx.addProperty("virtual_size", size);
        JsonArray inputs = new JsonArray();
        inputs.add(btcTxEnd(from, spent.get("held"), send, false));
        JsonArray outputs = new JsonArray();
        outputs.add(btcTxEnd(to, spent.get("amount"), !send, false));
        outputs.add(btcTxEnd(from, spent.get("change"), send, true));
        tx.add("inputs", inputs);
        tx.add("outputs", outputs);
        return tx;
    }

    private static JsonObject btcTxEnd(String address, JsonElement value, boolean mine, boolean change) {
        JsonObject end = new JsonObject();
        end.addProperty("address", address);
        end.add("value", value);
        end.add("big_value", value);
        end.addProperty("mine", mine);
        end.addProperty("change", change);
        return end;
    }

    /**
     * The BTC fee tiers in the form the send screen reads: each tier's key, name and rate (satoshis a virtual byte),
     * the fast rate (the one a send takes when it names none), the lowest and the highest rate, and the virtual size of a transfer
     * of one input and the payment (the screen adds the change output).
     */
    private static JsonObject btcFee() {
        JsonArray tiers = new JsonArray();
        for (int i = 0; i < BTC_FEE_TIERS.length; i++) {
            JsonObject tier = new JsonObject();
            tier.addProperty("key", BTC_FEE_TIERS[i].toLowerCase());
            tier.addProperty("name", BTC_FEE_TIERS[i]);
            tier.addProperty("fee_rate", BTC_FEE_TIER_RATES[i]);
            tiers.add(tier);
        }
        JsonObject fee = new JsonObject();
        fee.add("utxo_miner_fees", tiers);
        fee.addProperty("fast_fee_rate", BTC_FEE_RATE);
        fee.addProperty("default_fee_rate", BTC_FEE_RATE);
        fee.addProperty("min_fee_rate", BTC_FEE_TIER_RATES[BTC_FEE_TIER_RATES.length - 1]);
        fee.addProperty("max_fee_rate", BTC_MAX_FEE_RATE);
        fee.addProperty("tx_size", BTC_TX_BASE + BTC_INPUT + BTC_OUTPUT);
        return fee;
    }

    /** The chains batch sending works on, as the system config holds them (its value is the JSON text). */
    private static JsonObject batchTxCoins() {
        JsonArray tabs = new JsonArray();
        for (Coin coin : BATCH_TX_COINS) {
            JsonObject tab = new JsonObject();
            tab.addProperty("coin_code", coin.getCode());
            tab.addProperty("name", coin.getSymbol());
            if (coin.isEthereumOrForkChain()) {
                tab.addProperty("chain_id", String.valueOf(coin.getChainId()));
            }
            tabs.add(tab);
        }
        JsonObject config = new JsonObject();
        config.addProperty("value", tabs.toString());
        return config;
    }

    /**
     * The Ethereum-family gas quote in the form the send screens read: each speed's gas price in Gwei, the slider's
     * lowest, highest and default price in steps of 10^7 wei, the gas of a transfer (of a token when isToken) and the gas
     * a batch adds for each address.
     */
    private static JsonObject gasFee(boolean isToken) {
        int gas = isToken ? TOKEN_TRANSFER_GAS : TRANSFER_GAS;
        JsonObject speeds = new JsonObject();
        int[] prices = {GAS_PRICE_GWEI * 2, GAS_PRICE_GWEI * 3 / 2, GAS_PRICE_GWEI, GAS_PRICE_GWEI / 2};
        String[] names = {"fastest", "fast", "general", "slow"};
        for (int i = 0; i < names.length; i++) {
            JsonObject speed = new JsonObject();
            speed.addProperty("gas_price", prices[i]);
            speeds.add(names[i], speed);
        }
        JsonObject fee = new JsonObject();
        fee.add("gas_price_infos", speeds);
        fee.addProperty("gas_limit", gas);
        fee.addProperty("gas", gas);
        fee.addProperty("gas_limit_per_address", BATCH_ADDRESS_GAS);
        fee.addProperty("unit_factor", gas);
        fee.addProperty("min_gas_price", MIN_GAS_PRICE_GWEI * 100);
        fee.addProperty("max_gas_price", MAX_GAS_PRICE_GWEI * 100);
        fee.addProperty("gas_price", GAS_PRICE_GWEI * 100);
        fee.addProperty("fee", String.valueOf(GAS_PRICE_GWEI * 100));
        fee.addProperty("min_value", String.valueOf(MIN_GAS_PRICE_GWEI * 100));
        return fee;
    }

    /**
     * The user as the coin's account answers it, with the balance put for its address: BTC's address is register's,
     * another coin's the one it logged in with, a token's its chain's.
     */
    private JsonObject ofCoin(JsonObject user, String coin) {
        JsonObject ofCoin = user.deepCopy();
        if (!coin.isEmpty() && !coin.equalsIgnoreCase(Coin.BTC.getCode())) {
            ofCoin.remove("address");
            String address = coinAddresses.get(user.get("user_id").getAsString() + ":" + coin.toUpperCase());
            if (address == null) {
                // a token ("ETH-…") is held at its chain's address
                address = coinAddresses.get(user.get("user_id").getAsString() + ":" + coin.toUpperCase().split("-")[0]);
            }
            if (address != null) {
                ofCoin.addProperty("address", address);
            }
        }
        if (ofCoin.has("address")) {
            ofCoin.addProperty("balance", held(user, coin.isEmpty() ? Coin.BTC.getCode() : coin, text(ofCoin, "address")).toString());
        }
        return ofCoin;
    }

    /**
     * A new user for the wallet xpub, the seed's account key (its BIP-44 Bitcoin account, which gives legacy addresses);
     * the first receiving address of it and of each of the native SegWit, nested SegWit and Taproot account keys sent
     * is one of the user's BTC addresses, the native SegWit one the user's address.
     */
    private JsonObject register(String xpub, String segwitXpub, String nestedSegwitXpub, String taprootXpub) {
        JsonObject user = new JsonObject();
        long id = ids.incrementAndGet();
        user.addProperty("id", id);
        user.addProperty("user_id", id);
        user.addProperty("uid", id);
        user.addProperty("receiving_index", 0);
        // the address's index in its account: the first receiving address
        user.addProperty("address_index", 0);
        // a name the user has not chosen, as the app tells such names
        user.addProperty("name", "noname-" + id);
        // the user starts with the coin of the address made here
        user.add("coins", coins(new JsonArray(), Coin.BTC.getCode()));
        user.add("addresses", new JsonArray());
        String[] accountKeys = {xpub, segwitXpub, nestedSegwitXpub, taprootXpub};
        AddressType[] types = {AddressType.Normal, AddressType.P2WPKH, AddressType.P2SHP2WPKH, AddressType.P2TR};
        for (int i = 0; i < types.length; i++) {
            if (!accountKeys[i].isEmpty()) {
                DeterministicKey account = DeterministicKey.fromXpub(accountKeys[i]);
                account.purposePathLevel = types[i].getPurposePathLevel();
                DeterministicKey key = account.toAltKey(Coin.BTC).derive(HDSeed.Path.External.value()).derive(0);
                btcAddresses.put(id + ":" + types[i].name(), key.toAddress());
                publicKeys.put(key.toAddress(), key.getPubKey());
                addressTypes.put(key.toAddress(), types[i]);
            }
        }
        if (!segwitXpub.isEmpty()) {
            useBtcAddress(user, AddressType.P2WPKH);
        }
        users.put(xpub, user);
        return login(user);
    }

    /**
     * Makes the user's BTC address of the type the user's address: the address, its type (which the app reads from the
     * user) and its entry among the user's addresses, in place of one of that type.
     */
    private void useBtcAddress(JsonObject user, AddressType type) {
        String address = btcAddresses.get(user.get("user_id").getAsString() + ":" + type.name());
        user.addProperty("address", address);
        user.addProperty("address_type", type.name());
        JsonObject entry = new JsonObject();
        entry.addProperty("address", address);
        entry.addProperty("address_type", type.name());
        entry.addProperty("index", 0);
        JsonArray addresses = new JsonArray();
        for (JsonElement other : user.getAsJsonArray("addresses")) {
            if (!text(other.getAsJsonObject(), "address_type").equals(type.name())) {
                addresses.add(other);
            }
        }
        addresses.add(entry);
        user.add("addresses", addresses);
    }

    /**
     * The coin's first receiving address (External, index 0) of an account key, in the coin's own form as the app writes
     * it: a Bitcoin-family, Ethereum-family or Tron address of the BIP-32 key (AltDeterministicKey); an EOS-family or
     * Graphene chain's public key (EosKeyFormatter, under the chain's prefix); CKB's default lock address (OpUtils); a
     * Cosmos address (bech32 of the key's hash160); a Conflux base32 address (CIP-37, of its Ethereum-style address);
     * a Bytom chain's address from the Ed25519 extended public key the app writes for it (HdWallet.getAddress), derived
     * as HdWallet.exportKey does; Solana's, Algorand's and Oasis's from the Ed25519 public key sent (base58): the key
     * itself, AlgorandTxReader.toAddress and the staking address as OasisWallet writes them. Null where the key sent
     * gives no address of the coin.
     */
    private static String coinAddress(Coin coin, String xpub) {
        if (coin.isBytomChain()) {
            byte[] extended = Base58.decode(xpub);
            if (extended.length != 82 || extended[77] != 0 || extended[45] == 2 || extended[45] == 3) {
                // a BIP-32 key (its compressed point where the Ed25519 form has its point and a zero)
                return null;
            }
            // HdWallet.getAddress: the point and chain code where a BIP-32 key has its chain code and key
            byte[] keyBytes = new byte[64];
            System.arraycopy(extended, 45, keyBytes, 0, 32);
            System.arraycopy(extended, 13, keyBytes, 32, 32);
            return HdWallet.exportKey(HdWallet.getPublicKey(new ExpandedKey(keyBytes), HDSeed.Path.External, 0),
                    coin.getCode());
        }
        if (coin == Coin.SOLANA || coin.isAlgoChain() || coin.isOasis()) {
            // the Ed25519 public key of the first external account (base58), which a BIP-32 account key doesn't give
            byte[] publicKey = Base58.decode(xpub);
            if (publicKey.length != 32) {
                return null;
            }
            if (coin.isAlgoChain()) {
                return AlgorandTxReader.toAddress(publicKey);
            }
            return coin.isOasis() ? OasisWallet.toAddress(publicKey) : xpub;
        }
        AltDeterministicKey key = DeterministicKey.fromXpub(xpub).toAltKey(coin)
                .derive(HDSeed.Path.External.value()).derive(0);
        if (coin.isEosOrForkChain()) {
            return EosKeyFormatter.format(key.getPubKey());
        }
        if (coin.isGXChain() || coin.isCocos()) {
            return coin.getSymbol() + EosKeyFormatter.format(key.getPubKey())
                    .substring(EosKeyFormatter.PREFIX.length());
        }
        if (coin.isCKB()) {
            return OpUtils.getInstance().createAddress(key.getPublicKeyHex(), coin.getCode(),
                    OpUtils.CKBAddressType.NORMAL);
        }
        if (coin.isCosmosChain()) {
            return Bech32Util.getInstance().encode(coin.getHrp(),
                    Bech32Util.convertBits(key.getPubKeyHash(), 8, 5, true), false);
        }
        if (coin.isCFXChain()) {
            return confluxAddress(coin.getHrp(), key.ethereumAddressBytes());
        }
        return key.toAddress();
    }

    /**
     * CIP-37: hrp, ':' and base32 of the version byte and the address (its type nibble 1, a user's), with the CashAddr
     * checksum (BchAddressCodec.polymod) in Conflux's alphabet.
     */
    private static String confluxAddress(String hrp, byte[] ethereumAddress) {
        String alphabet = "abcdefghjkmnprstuvwxyz0123456789";
        byte[] payload = new byte[21];
        System.arraycopy(ethereumAddress, 0, payload, 1, 20);
        payload[1] = (byte) (payload[1] & 0x0f | 0x10);
        byte[] data = Bech32Util.convertBits(payload, 8, 5, true);
        long c = BchAddressCodec.polymod(hrp, data, new byte[8]);
        StringBuilder address = new StringBuilder(hrp).append(':');
        for (byte b : data) {
            address.append(alphabet.charAt(b));
        }
        for (int i = 7; i >= 0; i--) {
            address.append(alphabet.charAt((int) (c >>> (5 * i) & 0x1f)));
        }
        return address.toString();
    }

    /** The coins listed (comma-separated codes) added to coins. */
    private static JsonArray coins(JsonArray coins, String codes) {
        for (String code : codes.split(",")) {
            if (!code.isEmpty()) {
                JsonObject coin = new JsonObject();
                coin.addProperty("coin_code", code);
                coins.add(coin);
            }
        }
        return coins;
    }

    /** A new token for the user. */
    private JsonObject login(JsonObject user) {
        // the app sends a token only when it is all hex
        String token = UUID.randomUUID().toString().replace("-", "");
        for (Map.Entry<String, JsonObject> known : users.entrySet()) {
            if (known.getValue() == user) {
                tokens.put(token, known.getKey());
            }
        }
        user.addProperty("token", token);
        return user;
    }

    /** Keeps a write (POST/PUT/DELETE of path or path/{id}) and answers a GET with what is kept. */
    private JsonElement keep(String method, String path, JsonObject sent, Type type) {
        String id = path.replaceFirst(".*/", "");
        boolean byId = id.matches("\\d+");
        String collection = byId ? path.substring(0, path.lastIndexOf('/')) : path;
        if (!byId && !method.equals("GET")) {
            // a write naming an entry's id in its body (under the key its type reads the id from) is of that entry
            id = text(sent, idKey(raw(type)));
            byId = id.matches("\\d+");
        }
        List<JsonObject> entries = kept.computeIfAbsent(collection, c -> new CopyOnWriteArrayList<>());
        if (method.equals("GET")) {
            if (byId) {
                for (JsonObject entry : entries) {
                    if (entry.get("id").getAsString().equals(id)) {
                        return answer(type, List.of(entry), false);
                    }
                }
            }
            List<JsonObject> listed = new ArrayList<>();
            for (JsonObject entry : entries) {
                boolean matches = true;
                for (Map.Entry<String, JsonElement> query : sent.entrySet()) {
                    String value = query.getValue().getAsString();
                    if (query.getKey().equals("since_id") || query.getKey().equals("last_id")) {
                        matches &= entry.get("id").getAsLong() > Long.parseLong(value);
                    } else {
                        matches &= !entry.has(query.getKey()) || value.isEmpty() || entry.get(query.getKey()).getAsString().equals(value);
                    }
                }
                if (matches) {
                    listed.add(entry);
                }
            }
            return answer(type, listed, false);
        }
        JsonObject entry = sent;
        for (JsonObject old : entries) {
            if (byId && old.get("id").getAsString().equals(id)) {
                entries.remove(old);
                entry = old;
                sent.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
            }
        }
        if (!method.equals("DELETE")) {
            if (!entry.has("id")) {
                entry.addProperty("id", byId ? Long.parseLong(id) : ids.incrementAndGet());
            }
            entries.add(entry);
        }
        return answer(type, List.of(entry), true);
    }

    /**
     * An answer of the declared type: a list of the entries, or an object whose list fields hold them where their
     * elements are objects (the one entry for a single result, its "result" flag set when written); an empty string,
     * zero or false for plain values. Each entry has its id also under the key its type reads the id from.
     */
    private static JsonElement answer(Type type, List<JsonObject> entries, boolean written) {
        Class<?> raw = raw(type);
        if (raw.isArray() || Collection.class.isAssignableFrom(raw) || raw == JsonArray.class) {
            Class<?> element = raw.isArray() ? raw.getComponentType()
                    : raw(type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class);
            JsonArray list = new JsonArray();
            if (readsObject(element)) {
                entries.forEach(entry -> list.add(withId(entry, element)));
            }
            return list;
        }
        if (raw == String.class) {
            return new com.google.gson.JsonPrimitive("");
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return new com.google.gson.JsonPrimitive(written);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return new com.google.gson.JsonPrimitive(0);
        }
        JsonObject object = entries.size() == 1 && !isListHolder(raw) ? withId(entries.get(0), raw) : new JsonObject();
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = name(field);
                if (field.getType().isArray() || Collection.class.isAssignableFrom(field.getType())) {
                    object.add(name, answer(field.getGenericType(), entries, written));
                } else if (written && field.getType() == boolean.class && (name.equals("result") || name.equals("success"))) {
                    object.addProperty(name, true);
                }
            }
        }
        return object;
    }

    /** Whether a JSON object (a written entry) reads as the type: not a plain value, array or collection. */
    private static boolean readsObject(Class<?> type) {
        return !(type.isPrimitive() || type.isEnum() || type.isArray() || type == String.class || type == Boolean.class
                || type == Character.class || Number.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type));
    }

    /** The entry with its id also under the key the type reads the id from. */
    private static JsonObject withId(JsonObject entry, Class<?> type) {
        JsonObject copy = entry.deepCopy();
        if (entry.has("id")) {
            copy.add(idKey(type), entry.get("id"));
        }
        return copy;
    }

    /**
     * The key a type reads its id from: its field named after the type (BankCard's bankCardId), else its id field's
     * (OrderComment's comment_id), else "id".
     */
    private static String idKey(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equalsIgnoreCase(type.getSimpleName() + "Id")) {
                return name(field);
            }
        }
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals("id")) {
                return name(field);
            }
        }
        return "id";
    }

    private static String name(Field field) {
        return field.getAnnotation(SerializedName.class) != null ? field.getAnnotation(SerializedName.class).value()
                : ApiClient2.gson.fieldNamingStrategy().translateName(field);
    }

    private static boolean isListHolder(Class<?> raw) {
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())
                        && (field.getType().isArray() || Collection.class.isAssignableFrom(field.getType()))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Class<?> raw(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    private static void readForm(String form, JsonObject into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * The parts of a multipart body (read byte for byte as ISO-8859-1): a text part as its UTF-8 text, a file part kept
     * and named by the address it is served at.
     */
    private void readParts(String body, String boundary, JsonObject into) {
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int blank = part.indexOf("\r\n\r\n");
            String head = blank < 0 ? "" : part.substring(0, blank);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            String content = part.substring(blank + 4);
            byte[] value = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content)
                    .getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(head);
            if (file.find()) {
                String kept = ids.incrementAndGet() + (file.group(1) == null ? "" : file.group(1));
                files.put(kept, value);
                into.addProperty(name.group(1), url() + FILES + kept);
            } else {
                into.addProperty(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** A request the server turns down: answered 400 with its message, as the app reads errors. */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private static String text(JsonObject sent, String key) {
        return sent.has(key) ? sent.get(key).getAsString() : "";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
