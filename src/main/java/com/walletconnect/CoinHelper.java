/*
 * Static helpers that sort string coin codes into chains, tokens and feature sets, and convert
 * amounts between base units and decimal text. Most predicates upper-case the code and compare it
 * with a Coin enum code or with a chain prefix such as ethPrefix. A token is recognised by its
 * prefix and a main coin by an exact match, and the higher-level predicates are OR/AND chains of
 * these. Mappers such as getMainChainCoin, getChainCode and getTokenCoin test predicates in a
 * fixed order where the first match wins, so moving a branch changes results. A few methods also
 * read shared app state: RpcManager's custom-RPC flag, WalletManager's account kind, CoinThemes'
 * current coin and stored preferences.
 */
package com.walletconnect;

import android.content.Context;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinConfigure;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.systemconfigure.OpReturnCoinsConfigure;
import com.melrofen.util.NftScanChainUtils;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoinHelper {
    /**
     * Most checks compare these constants with code.toUpperCase(), so a constant used that way
     * only matches if it is upper case. Each prefix ends in '-', so a bare chain code never
     * matches a token prefix.
     */
    public static String vaporEthCode = "VAPOR-ETH";
    public static String vaporUsdtCode = "VAPOR-USDT";
    public static String bethEthCode = "BETHETH";
    public static String ethBethCode = "ETH-BETH";
    public static String ethPrefix = "ETH-";
    public static String eosPrefix = "EOS-";
    public static String telPrefix = "TEL-";
    public static String bosPrefix = "BOS-";
    public static String algoPrefix = "ALGO-";
    public static String gxcPrefix = "GXC-";
    public static String vnsPrefix = "VNS-";
    public static String ckbPrefix = "CKB-";
    public static String vaporPrefix = "VAPOR-";
    public static String qtumPrefix = "QTUM-";
    /**
     * Holds the same text as vaporEthCode. isVaporEth reads this field while getVaporAsset,
     * getVaporCode and getVaporCodes read the other, so the two must stay equal for the Vapor
     * helpers to agree.
     */
    public static String vaporEthCodeAlt = "VAPOR-ETH";
    public static String vaporBtcCode = "VAPOR-BTC";
    /**
     * Same text as vaporUsdtCode. isVaporUsdt reads this field and the asset, icon and list
     * helpers read the other, so both must hold equal values.
     */
    public static String vaporUsdtCodeAlt = "VAPOR-USDT";
    public static String cfxPrefix = "CFX-";
    public static String bnbPrefix = "BNB-";
    public static String htPrefix = "HT-";
    public static String oktPrefix = "OKT-";
    /**
     * Same text as oktPrefix. isOktToken reads this field while getTokenPrefix reads oktPrefix, so
     * changing only one splits token detection from prefix building.
     */
    public static String oktPrefixAlt = "OKT-";
    public static String hooPrefix = "HOO-";
    public static String solPrefix = "SOL-";
    public static String trxTrc20UsdtCode = "TRX-TRC20-USDT";
    public static String ckbPaxCode = "CKB-PAX";
    public static String ckbUsdtCode = "CKB-USDT";
    public static String ethEth2Code = "ETH-ETH2";
    public static String maticCode = "matic";
    /**
     * Same text as vaporBtcCode. isVaporBtc reads the other field while getVaporAsset,
     * getVaporCodes and getVaporCode read this one, so both must hold equal values.
     */
    public static String vaporBtcCodeAlt = "VAPOR-BTC";

    /**
     * Tests EOS first, then BOS, then Telos. Empty input and codes of none of the three chains
     * fall back to EOSM, so a caller cannot tell a miss from a real EOS code.
     */
    public static Coin getEosChainCoin(String code) {
        if (!Utils.isEmpty(code)) {
            if (isEosChain(code)) {
                return Coin.EOSM;
            }
            if (isBosChain(code)) {
                return Coin.BOS;
            }
            if (isTelosChain(code)) {
                return Coin.TELOS;
            }
        }
        return Coin.EOSM;
    }

    /**
     * Exact, case-insensitive match on the main Conflux code only; tokens with cfxPrefix are
     * handled by isCfxToken.
     */
    public static boolean isConflux(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.CONFLUX.getCode());
    }

    /**
     * Coins whose PieBank withdrawal the server builds with its fee inside (the operation chains
     * of OpTxUtil), so no on-chain fee flow runs on the phone.
     */
    public static boolean isPlatformFeeCoin(String code) {
        return isAlgoCkbCocosGxcCfxChain(code);
    }

    /**
     * Tokens that never take the full-withdrawal path: those of account-model chains (EOS family),
     * whose withdrawals carry the exact amount asked.
     */
    public static boolean isNoFullWithdrawCoin(String code) {
        return isEosFamilyChain(code);
    }

    /** Coins priced by an EIP-1559 quote (the Ethereum family), whose quote the batch screens keep. */
    public static boolean needsFeeUpdate(String code) {
        // isEthFamily upper-cases without a null guard, so the empty check must come first for
        // null to give false instead of throwing.
        return !Utils.isEmpty(code) && isEthFamily(code);
    }

    /**
     * Bare CKB and Cocos codes count here but CKB tokens do not, because isCkb matches only the
     * main code. Algorand, GXC and CFX are tested with their tokens included.
     */
    public static boolean isAlgoCkbCocosGxcCfxChain(String code) {
        return isAlgoChain(code)
                || isCkb(code)
                || isCocos(code)
                || isGxcChain(code)
                || isCfxChain(code);
    }

    /**
     * Adds the codes of getExtraChainCodes to the set above; isExtraChain matches only those bare
     * codes, so Solana tokens stay out. Empty and null input give false.
     */
    public static boolean isAltOrExtraChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isAlgoCkbCocosGxcCfxChain(code)
                || isExtraChain(code);
    }

    /**
     * Returns the EVM chain id for an ETH, BNB, HT or OKT code, with tokens included because the
     * chain checks accept prefixed codes; for example "BNB-USDT" gives 56. Every other code, HOO
     * and VNS codes among them, and empty input give null, so callers must handle null.
     */
    public static BigInteger getEvmChainId(String code) {
        if (Utils.isEmpty(code)) {
            return null;
        }
        if (isEthChain(code)) {
            return BigInteger.ONE;
        }
        if (isBnbChain(code)) {
            return BigInteger.valueOf(56);
        }
        if (isHtChain(code)) {
            return BigInteger.valueOf(128);
        }
        if (isOktChain(code)) {
            return BigInteger.valueOf(66);
        }
        return null;
    }

    /**
     * True for the bare Conflux code or any code that starts with cfxPrefix, both compared
     * case-insensitively.
     */
    public static boolean isCfxChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isConflux(code)
                || isCfxToken(code);
    }

    /**
     * Unlike isAlgoCkbCocosGxcCfxChain, this set takes CKB tokens through isCkbChain and the whole
     * Solana chain, and leaves Cocos out.
     */
    public static boolean isAlgoGxcCkbCfxSolChain(String code) {
        return isAlgoChain(code)
                || isGxcChain(code)
                || isCkbChain(code)
                || isCfxChain(code)
                || isSolanaChain(code);
    }

    /**
     * EVM chains minus the VNS chain and the Goerli and Sepolia codes. Because isEvmChain accepts
     * tokens, prefixed ETH, BNB, HT, OKT and HOO codes pass too.
     */
    public static boolean isEvmMainChainExceptVns(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEvmChain(code) && !isVnsChain(code) && !isEthGoerli(code) && !isEthSepolia(code);
    }

    /**
     * Maps a token code to the code of its hosting chain by testing prefixes in order, and the
     * first hit wins; "ETH-USDT", for example, gives Coin.ETH.code. Main TRX, QTUM, HOO and Solana
     * codes map to themselves through their chain checks, and any other code is returned as given.
     * A null code throws at isOmni, which calls startsWith directly.
     */
    public static String getTokenChainCode(String code) {
        if (isEthToken(code)) {
            return Coin.ETH.code;
        } else if (isOmni(code)) {
            return Coin.BTC.code;
        } else if (isVnsToken(code)) {
            return Coin.VNS.code;
        } else if (isCfxToken(code)) {
            return Coin.CONFLUX.code;
        } else if (isTrxChain(code)) {
            return Coin.TRX.code;
        } else if (isQtumChain(code)) {
            return Coin.QTUM.code;
        } else if (isBnbToken(code)) {
            return Coin.BNB.code;
        } else if (isHtToken(code)) {
            return Coin.HT.code;
        } else if (isOktToken(code)) {
            return Coin.OKT.code;
        } else if (isHooChain(code)) {
            return Coin.HOO.code;
        } else if (isSolanaChain(code)) {
            return Coin.SOLANA.code;
        } else {
            return code;
        }
    }

    public static boolean isCfxToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(cfxPrefix);
    }

    /**
     * Token codes of the four chains with algoPrefix, gxcPrefix, cfxPrefix and ckbPrefix; the main
     * coins of these chains do not match.
     */
    public static boolean isAltToken(String code) {
        return isAlgoToken(code)
                || isGxcToken(code)
                || isCfxToken(code)
                || isCkbToken(code);
    }

    /**
     * Every negated helper returns false on empty input, so null or an empty code makes this
     * method true.
     */
    public static boolean isNotEthEosTrxAlgoAtomEvmChain(String code) {
        return !isEthChain(code)
                && !isEosFamilyChain(code)
                && !isTrxChain(code)
                && !isAlgoChain(code)
                && !isAtom(code)
                && !isOtherEvmChain(code)
                && !isEthGoerli(code)
                && !isEthSepolia(code);
    }

    /**
     * Reduces the hosting chain's code with Coin.getSimpleCode. A null code throws inside
     * getTokenChainCode.
     */
    public static String getTokenChainSimpleCode(String code) {
        return Coin.getSimpleCode(getTokenChainCode(code));
    }

    public static boolean isCkb(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.CKB.getCode());
    }

    /**
     * Only the bare ETH code is affected; ETH tokens never count as being on a custom network
     * here, whatever RpcManager reports.
     */
    public static boolean isEthOnCustomNetwork(String code) {
        return isEthMainCoin(code) && RpcManager.getInstance().isCustomRpcEnabled();
    }

    public static boolean isVns(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.VNS.getCode());
    }

    /**
     * Keeps the text after gxcPrefix up to the next '-', upper-cased, so "GXC-abc-x" gives "ABC".
     * Non-GXC codes give an empty string. The prefix is cut by length, so lower-case input that
     * isGxcToken accepted works as well.
     */
    public static String getGxcTokenSymbol(String code) {
        if (!isGxcToken(code))
            return "";
        return code.substring(gxcPrefix.length())
                .split("-")[0].toUpperCase();
    }

    public static boolean isCkbChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isCkbToken(code) || isCkb(code);
    }

    /**
     * Token codes make getMainCoin return null, so only main coins reach the switch. Enum values
     * not listed, including every token enum, return false.
     */
    public static boolean isSupportedMainCoin(String code) {
        Coin coin = getMainCoin(code);
        if (coin == null)
            return false;
        switch (coin) {
            case DASH:
            case LTC:
            case BTC:
            case EOSM:
            case ETH:
            case BCC:
            case TRX:
            case TELOS:
            case BOS:
            case ZEC:
            case ALGORAND:
            case VNS:
            case BNB:
            case HT:
            case GXCHAIN:
            case VAPORBTM:
            case CONFLUX:
            case CKB:
            case QTUM:
            case OASIS:
            case OKT:
            case HOO:
            case SOLANA:
                return true;
            default:
                return false;
        }
    }

    public static boolean isVnsChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isVns(code) || isVnsToken(code);
    }

    /**
     * Returns the coin's icon-font glyph followed by a space, ready to precede a label. Tokens,
     * unknown codes and empty codes get an empty string because getMainCoin gives null for them.
     */
    public static String getIconfontPrefix(String code) {
        Coin coin = getMainCoin(code);
        if (coin == null) {
            return "";
        }
        return coin.getIconfont() + " ";
    }

    /**
     * Exact match of the upper-cased code against ckbPaxCode or ckbUsdtCode; other CKB tokens give
     * false.
     */
    public static boolean isCkbStableCoin(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(ckbPaxCode) || code.toUpperCase().equals(ckbUsdtCode);
    }

    public static boolean isQtum(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.QTUM.getCode());
    }

    public static boolean isVnsToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(vnsPrefix);
    }

    /**
     * Coin-based counterpart of getMainChainCoin that uses the enum's own chain flags. ETC is
     * tested before isEthChain so it keeps its own chain, and a coin matching none of the flags
     * falls through to CKB. A null coin passes the ETC comparison and then throws on isEthChain.
     */
    public static Coin getChainCoin(Coin coin) {
        if (coin == Coin.ETC) {
            return Coin.ETC;
        } else if (coin.isEthChain()) {
            return Coin.ETH;
        } else if (coin.isEoschain()) {
            return Coin.EOSM;
        } else if (coin.isBoschain()) {
            return Coin.BOS;
        } else if (coin.isTeloschain()) {
            return Coin.TELOS;
        } else if (coin.isTrxChain()) {
            return Coin.TRX;
        } else if (coin.isVNSChain()) {
            return Coin.VNS;
        } else if (coin.isVaporChain()) {
            return Coin.VAPORBTM;
        } else if (coin.isQtumChain()) {
            return Coin.QTUM;
        } else if (coin.isCFXChain()) {
            return Coin.CONFLUX;
        } else if (coin.isBNBChain()) {
            return Coin.BNB;
        } else if (coin.isHTChain()) {
            return Coin.HT;
        } else if (coin.isCosmosChain()) {
            return Coin.ATOM;
        } else if (coin.isOKExChain()) {
            return Coin.OKT;
        } else if (coin.isHooChain()) {
            return Coin.HOO;
        } else if (coin == Coin.ETHGOERLI) {
            return Coin.ETHGOERLI;
        } else if (coin == Coin.ETHSEPOLIA) {
            return Coin.ETHSEPOLIA;
        } else {
            return Coin.CKB;
        }
    }

    public static boolean isCkbToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(ckbPrefix);
    }

    public static boolean isQtumChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isQtum(code) || isQtumToken(code);
    }

    public static boolean isVaporBtc(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(vaporBtcCode);
    }

    /**
     * Ordered chain lookup where the first match wins: ETC before the ETH chain, then EOS before
     * BOS and Telos, ending with bare BTC. "ETH-USDT", for instance, fails isEtc and stops at
     * isEthChain, giving ETH. The Conflux branch tests only cfxPrefix tokens. Codes matching no
     * branch, such as Algorand, GXC or Cocos codes, and empty input give null.
     */
    public static Coin getMainChainCoin(String code) {
        if (!Utils.isEmpty(code)) {
            if (isEtc(code)) {
                return Coin.ETC;
            } else if (isEthChain(code)) {
                return Coin.ETH;
            } else if (isEosChain(code)) {
                return Coin.EOSM;
            } else if (isBosChain(code)) {
                return Coin.BOS;
            } else if (isTelosChain(code)) {
                return Coin.TELOS;
            } else if (isTrxChain(code)) {
                return Coin.TRX;
            } else if (isVnsChain(code)) {
                return Coin.VNS;
            } else if (isVaporChain(code)) {
                return Coin.VAPORBTM;
            } else if (isCkbChain(code)) {
                return Coin.CKB;
            } else if (isQtumChain(code)) {
                return Coin.QTUM;
            } else if (isCfxToken(code)) {
                return Coin.CONFLUX;
            } else if (isBnbChain(code)) {
                return Coin.BNB;
            } else if (isHtChain(code)) {
                return Coin.HT;
            } else if (isAtom(code)) {
                return Coin.ATOM;
            } else if (isOktChain(code)) {
                return Coin.OKT;
            } else if (isHooChain(code)) {
                return Coin.HOO;
            } else if (isEthGoerli(code)) {
                return Coin.ETHGOERLI;
            } else if (isEthSepolia(code)) {
                return Coin.ETHSEPOLIA;
            } else if (isSolanaChain(code)) {
                return Coin.SOLANA;
            } else if (isOasis(code)) {
                return Coin.OASIS;
            } else if (isBtc(code)) {
                return Coin.BTC;
            }
        }
        return null;
    }

    /**
     * Every helper tested returns false for null or empty input, so empty codes count as not
     * special. Bare ETH, BTC and the Bitcoin forks also pass, since none of the listed checks
     * covers them.
     */
    public static boolean isNotSpecialChain(String code) {
        return !isEosFamilyChain(code)
                && !isTrxChain(code)
                && !isBtm(code)
                && !isAlgoChain(code)
                && !isAtom(code)
                && !isCkb(code)
                && !isCocos(code)
                && !isGxcChain(code)
                && !isVaporChain(code)
                && !isCfxChain(code)
                && !isOasis(code)
                && !isOtherEvmChain(code)
                && !isSolanaChain(code);
    }

    public static boolean isQtumToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(qtumPrefix);
    }

    public static boolean isVaporBtm(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.VAPORBTM.getCode());
    }

    /**
     * Null whenever getMainChainCoin is null, so callers must handle null for empty and unmapped
     * codes.
     */
    public static String getMainChainCode(String code) {
        Coin coin = getMainChainCoin(code);
        if (coin != null) {
            return coin.getCode();
        }
        return null;
    }

    /**
     * Stricter than isNotSpecialChain. It also rejects the ETH family (ETC and the test networks
     * included), Omni USDT and QTUM tokens, but it does not test BTM. isEthFamily upper-cases the
     * code without a guard, so a null code throws.
     */
    public static boolean isNotSpecialOrEthChain(String code) {
        return !isEthFamily(code)
                && !isTrxChain(code)
                && !isUsdtOmni(code)
                && !isEosFamilyChain(code)
                && !isAlgoChain(code)
                && !isAtom(code)
                && !isCkb(code)
                && !isCocos(code)
                && !isGxcChain(code)
                && !isVaporChain(code)
                && !isQtumToken(code)
                && !isCfxChain(code)
                && !isOasis(code)
                && !isOtherEvmChain(code)
                && !isSolanaChain(code);
    }

    /**
     * ETC is added by exact code only; isEtcToken codes are not included here.
     */
    public static boolean isEthEvmOrEtcChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEthChain(code) || isOtherEvmChain(code) || isEtc(code);
    }

    public static boolean isVaporChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isVaporBtm(code) || isVaporToken(code);
    }

    /**
     * Picks a description string resource by chain, tokens included, and reads it through
     * AppContext.context, which must already be set. Codes outside the ETH, BNB, HT, OKT and HOO
     * chains, and empty codes, give an empty string.
     */
    public static String getEvmChainDescription(String code) {
        if (Utils.isEmpty(code)) {
            return "";
        }
        Context context;
        int resId;
        if (isEthChain(code)) {
            context = AppContext.context;
            resId = R.string.ethereum_coin_des;
        } else if (isBnbChain(code)) {
            context = AppContext.context;
            resId = R.string.bsc_coin_des;
        } else if (isHtChain(code)) {
            context = AppContext.context;
            resId = R.string.heco_coin_des;
        } else if (isOktChain(code)) {
            context = AppContext.context;
            resId = R.string.okex_coin_des;
        } else {
            if (!isHooChain(code)) {
                return "";
            }
            context = AppContext.context;
            resId = R.string.hsc_coin_des;
        }
        return context.getString(resId);
    }

    /**
     * Bare CKB only, while CFX counts with its tokens and the extra chains only by their bare
     * codes.
     */
    public static boolean isExtraCkbOrCfxChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isExtraChain(code)
                || isCkb(code)
                || isCfxChain(code);
    }

    /**
     * Case-insensitive scan of getExtraChainCodes. Only bare codes match, so Solana tokens are
     * false here even though isSolanaChain accepts them.
     */
    public static boolean isExtraChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        for (String scode : getExtraChainCodes()) {
            if (scode.toUpperCase().equals(code.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVaporEth(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(vaporEthCodeAlt);
    }

    /**
     * Builds a new mutable list on every call, so a caller may change it without affecting later
     * calls.
     */
    public static List<Coin> getAlgoCocosGxcCoins() {
        List<Coin> list = new ArrayList<>();
        list.add(Coin.ALGORAND);
        list.add(Coin.COCOS);
        list.add(Coin.GXCHAIN);
        return list;
    }

    public static boolean isCocos(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.COCOS.getCode());
    }

    public static boolean isOasisOrSolana(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isOasis(code) || isSolana(code);
    }

    /**
     * VAPORBTM is excluded before the prefix test, so the main Vapor coin is never a token even if
     * its code starts with vaporPrefix; a code such as vaporBtcCode is a token.
     */
    public static boolean isVaporToken(String code) {
        if (!Utils.isEmpty(code) && !isVaporBtm(code)) {
            return code.toUpperCase().startsWith(vaporPrefix);
        }
        return false;
    }

    public static String[] getAltChainCodes() {
        return new String[]{Coin.ALGORAND.getCode(), Coin.CKB.getCode(), Coin.COCOS.getCode(),
                Coin.GXCHAIN.getCode(), Coin.CONFLUX.getCode()};
    }

    /**
     * There is no empty guard here: a null code throws when it is upper-cased inside the loop.
     */
    public static boolean isAlgoCocosGxcCoin(String code) {
        for (Coin c : getAlgoCocosGxcCoins()) {
            if (c.getCode().toUpperCase().equals(code.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSolana(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.SOLANA.getCode());
    }

    public static boolean isVaporUsdt(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(vaporUsdtCodeAlt);
    }

    /**
     * Hands each alt token to its chain's symbol extractor, so "ALGO-USDT" gives "USDT-ALGO". Any
     * other code comes back upper-cased, so "btc" gives "BTC", and a null code throws at that
     * final upper-casing.
     */
    public static String getAltTokenSymbol(String code) {
        if (isAltToken(code)) {
            if (isAlgoToken(code)) {
                return getAlgoTokenSymbol(code);
            }
            if (isGxcToken(code)) {
                return getGxcTokenSymbol(code);
            }
            if (isCfxToken(code)) {
                return getCfxTokenSymbol(code);
            }
            if (isCkbToken(code)) {
                return getCkbTokenSymbol(code);
            }
        }
        return code.toUpperCase();
    }

    /**
     * ETH-family, EOS-family, TRX and other-EVM codes count with their main coins, while QTUM and
     * CFX count only through their prefixed tokens. A null code throws in isEthFamily.
     */
    public static boolean isTokenChainCode(String code) {
        return isEthFamily(code)
                || isEosFamilyChain(code)
                || isTrxChain(code)
                || isOtherEvmChain(code)
                || isQtumToken(code)
                || isCfxToken(code);
    }

    public static boolean isSolanaChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isSolana(code) || isSolanaToken(code);
    }

    /**
     * Base-chain codes that have a Vapor-side counterpart. getVaporCode and getVaporBaseCode
     * translate between these codes and those of getVaporCodes.
     */
    public static List<String> getVaporMappedCodes() {
        return Arrays.asList(new String[]{Coin.BTC.getCode(), Coin.ETH.getCode(), Coin.USDT.getCode()});
    }

    /**
     * Returns the main code of the chain hosting an ALGO, GXC, CFX or CKB token. Anything else,
     * main codes included, is returned unchanged.
     */
    public static String getAltTokenChainCode(String code) {
        if (isAltToken(code)) {
            if (isAlgoToken(code)) {
                return Coin.ALGORAND.getCode();
            } else if (isGxcToken(code)) {
                return Coin.GXCHAIN.getCode();
            } else if (isCfxToken(code)) {
                return Coin.CONFLUX.getCode();
            } else if (isCkbToken(code)) {
                return Coin.CKB.getCode();
            }
        }
        return code;
    }

    /** Whether a node of the coin is measured through BlockNumberFetcher (Cosmos REST) rather than the Ethereum RPC. */
    public static boolean usesBlockNumberFetcher(String code) {
        return isAtom(code);
    }

    public static boolean isAtom(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.ATOM.code);
    }

    public static boolean isSolanaToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(solPrefix);
    }

    /**
     * Vapor-side codes. isVaporCode(code, false) and getDecimals treat membership in this list as
     * meaning a Vapor asset.
     */
    public static List<String> getVaporCodes() {
        return Arrays.asList(new String[]{Coin.VAPORBTM.getCode(), vaporBtcCodeAlt, vaporEthCode, vaporUsdtCode});
    }

    /**
     * Reads the cached coin-detail JSON from preferences and parses it with the shared Gson. It
     * returns the detail's coin code only when the detail's owner id equals the stored owner id
     * and both ids are non-empty. Empty JSON, an owner mismatch, a missing code or a parse
     * exception all give null; the exception is printed and not rethrown.
     */
    public static String getStoredCoinCode() {
        AppPreferences_ prefs = new AppPreferences_(AppContext.context);
        String json = prefs.coinDetailJson().getOr("");
        if (!Utils.isEmpty(json)) {
            try {
                CoinDetail detail = ApiClient2.gson.fromJson(json, CoinDetail.class);
                String ownerId = prefs.ownerId().getOr("");
                if (detail != null && !Utils.isEmpty(detail.getOwnerId()) && !Utils.isEmpty(ownerId)
                        && ownerId.equals(detail.getOwnerId()) && !Utils.isEmpty(detail.getCoinCode())) {
                    return detail.getCoinCode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isDoge(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.DOGE.code.toUpperCase());
    }

    /**
     * Guards only null; an empty code is upper-cased and compared like any other.
     */
    public static boolean isCny(String code) {
        if (code == null)
            return false;
        return code.toUpperCase().equals(Coin.CNY.code);
    }

    public static boolean isCocosGxcCfxCkbChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isCocos(code)
                || isGxcChain(code)
                || isCfxChain(code)
                || isCkbChain(code);
    }

    public static String[] getExtraChainCodes() {
        return new String[] {
                Coin.OASIS.getCode(), Coin.SOLANA.getCode() };
    }

    public static boolean isEthEth2(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(ethEth2Code);
    }

    /**
     * Bare main codes only, since the isEth/isBnb/isHt/isOkt checks are exact matches and tokens
     * never pass them. ETH drops out while custom RPC is enabled, because isEthOnCustomNetwork is
     * then true for it; BNB, HT and OKT are not affected.
     */
    public static boolean isEvmMainCoin(String code) {
        return !Utils.isEmpty(code)
                && !isEthOnCustomNetwork(code)
                && (isEth(code)
                || isBnb(code)
                || isHt(code)
                || isOkt(code));
    }

    public static List<String> getPrimaryChainCodes() {
        return Arrays.asList(new String[]{Coin.ETH.getCode(), Coin.TRX.getCode(), Coin.BNB.getCode(),
                Coin.SOLANA.getCode(), Coin.HT.getCode(), Coin.OKT.getCode(), Coin.EOSM.getCode(), Coin.HOO.getCode(),
                Coin.ATOM.getCode()});
    }

    /**
     * Size of one whole coin in base units. For a token this is 10 to the power of
     * AddressFormatter.getTokenDecimals(), which is 10^18 if that returns 18. For any other coin
     * it is the satoshis count of the enum's Bitcoin unit. The enum from Coin.fromValue decides
     * which path is taken.
     */
    public static BigInteger getUnit(String coincode) {
        Coin coin = Coin.fromValue(coincode);
        if (coin.isToken()) {
            return BigInteger.valueOf(10L).pow(AddressFormatter.getTokenDecimals());
        } else {
            return BigInteger.valueOf(coin.getBitcoinUnit().satoshis);
        }
    }

    /**
     * True only for a custom account on the ETH chain with the default RPC. In that case the
     * stored ethFeatureEnabled preference decides, and it defaults to true when unset.
     */
    public static boolean isEthFeatureEnabled(String code) {
        if (WalletManager.getInstance().isCustomAccount() && isEthChain(code)
                && !RpcManager.getInstance().isCustomRpcEnabled()) {
            return new AppPreferences_(AppContext.context).ethFeatureEnabled().getOr(Boolean.TRUE);
        }
        return false;
    }

    public static boolean isGxcCocosCfxEosCkbChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isGxcChain(code)
                || isCocos(code)
                || isCfxChain(code)
                || isEosFamilyChain(code)
                || isCkbChain(code);
    }

    /**
     * ETH, BNB, HOO and OKT only. HT is absent, so isEvmChainCoin is false for HT.
     */
    public static List<Coin> getEvmChainCoins() {
        return Arrays.asList(new Coin[]{Coin.ETH, Coin.BNB, Coin.HOO, Coin.OKT});
    }

    /**
     * Maps an EVM token code to the token enum of its chain by prefix. Main coins and every other
     * code go through Coin.fromValue.
     */
    public static Coin getEvmTokenCoin(String coinCode) {
        if (isEthToken(coinCode)) {
            return Coin.TOKEN;
        } else if (isBnbToken(coinCode)) {
            return Coin.BNBTOKEN;
        } else if (isHtToken(coinCode)) {
            return Coin.HTTOKEN;
        } else if (isOktToken(coinCode)) {
            return Coin.OKTTOKEN;
        } else if (isHooToken(coinCode)) {
            return Coin.HOOTOKEN;
        }
        return Coin.fromValue(coinCode);
    }

    /**
     * Matches the generic EOSTOKEN code or any code starting with eosPrefix, case-insensitively.
     */
    public static boolean isEosChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        boolean isItokencode = code.toUpperCase().equals(Coin.EOSTOKEN.code);
        boolean isIsolencode = code.toUpperCase().startsWith(eosPrefix);
        return (isItokencode || isIsolencode);
    }

    /**
     * An ETH-family code is always known. Otherwise a code is known unless Coin.fromValue gives
     * BTC for a code other than BTC, which this method reads as unrecognised. A null code throws
     * in isEthFamily.
     */
    public static boolean isKnownCoin(String code) {
        if (isEthFamily(code)) {
            return true;
        }
        return Coin.fromValue(code) != Coin.BTC
                || code.toUpperCase().equals(Coin.BTC.code.toUpperCase());
    }

    public static String getSimpleCode(String code) {
        if (Utils.isEmpty(code))
            return "";
        return Coin.getSimpleCode(code);
    }

    public static boolean isTelosOrBosChain(String code) {
        return isTelosChain(code)
                || isBosChain(code);
    }

    /**
     * Always false while the current wallet is the cold one. OKT then needs a custom account,
     * while ETH, HT and BNB codes, tokens included, pass for any account.
     */
    public static boolean isEvmChainAvailable(String code) {
        if (!Utils.isEmpty(code) && !WalletManager.getInstance().isMelrofenColdCurrent()) {
            if (isOktChain(code)) {
                return WalletManager.getInstance().isCustomAccount();
            }
            if (isEthChain(code) || isHtChain(code) || isBnbChain(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive: "zec" gives [ZEC, YCASH] and "DASH" gives [DASH, SAFE]. Other codes and
     * empty codes give null rather than an empty list, which hasForkCoins checks for.
     */
    public static List<Coin> getForkCoins(String code) {
        if (Utils.isEmpty(code)) {
            return null;
        }
        if (code.toLowerCase().equals(Coin.ZEC.getCode().toLowerCase())) {
            return Arrays.asList(new Coin[]{Coin.ZEC, Coin.YCASH});
        }
        if (code.toLowerCase().equals(Coin.DASH.getCode().toLowerCase())) {
            return Arrays.asList(new Coin[]{Coin.DASH, Coin.SAFE});
        }
        return null;
    }

    public static boolean isEosm(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.EOSM.code);
    }

    /**
     * A custom account may use the ETH, TRX, HT, BNB and OKT chains and bare BTC. Other accounts
     * fall back to isEvmChainAvailable, where the OKT branch then gives false because the account
     * is not custom.
     */
    public static boolean isChainAvailable(String code) {
        if (Utils.isEmpty(code))
            return false;
        if (WalletManager.getInstance().isCustomAccount()) {
            return isEthChain(code)
                    || isTrxChain(code)
                    || isBtc(code)
                    || isHtChain(code)
                    || isBnbChain(code)
                    || isOktChain(code);
        }
        return isEvmChainAvailable(code);
    }

    /**
     * ETH, TRX and BTC always, with BNB and HT added for a custom account; a new list is built on
     * each call.
     */
    public static List<Coin> getAvailableChainCoins() {
        List<Coin> list = new ArrayList<>();
        list.add(Coin.ETH);
        list.add(Coin.TRX);
        list.add(Coin.BTC);

        if (WalletManager.getInstance().isCustomAccount()) {
            list.add(Coin.BNB);
            list.add(Coin.HT);
        }
        return list;
    }

    public static boolean isEosFamilyChain(String code) {
        return isEosChain(code)
                || isTelosChain(code)
                || isBosChain(code);
    }

    /**
     * && binds before ||. Bare ETH on the default network is supported, and so is any code the
     * NftScanChainUtils instance reports as supported, whatever the network.
     */
    public static boolean isNftSupported(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEth(code) && !isEthOnCustomNetwork(code) || NftScanChainUtils.getInstance().isSupported(code);
    }

    /**
     * These prefix tests are case-sensitive, unlike the chain checks: "EOS-ABC-x" gives "ABC",
     * while "eos-abc" gives null. The symbol keeps its case, and codes without an EOS-family
     * prefix give null.
     */
    public static String getEosTokenSymbol(String code) {
        if (!Utils.isEmpty(code)) {
            if (code.startsWith(eosPrefix)) {
                return code.substring(eosPrefix.length()).split("-")[0];
            }
            if (code.startsWith(telPrefix)) {
                return code.substring(telPrefix.length()).split("-")[0];
            }
            if (code.startsWith(bosPrefix)) {
                return code.substring(bosPrefix.length()).split("-")[0];
            }
        }
        return null;
    }

    /**
     * Case-insensitive exact match. There is no empty guard, so a null code throws.
     */
    public static boolean isEosPaxe(String code) {
        return code.toUpperCase().equals("EOS-PAXE");
    }

    /**
     * && binds tighter than ||, so the VNS exclusion applies only to isOtherEvmChain. ETH-chain
     * and ATOM codes pass unconditionally.
     */
    public static boolean isEthAtomOrEvmNonVnsChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEthChain(code) || isAtom(code) || isOtherEvmChain(code) && !isVnsChain(code);
    }

    /**
     * Maps a code to a chain code, defaulting to BTC for empty and unmatched codes. Branch order
     * matters. USDT is returned as given before any other test, and ETH and its tokens are caught
     * early. Several sibling codes fold into one chain: CDY gives BCC, SAFE gives DASH and LCH
     * gives LTC.
     */
    public static String getChainCode(String code) {
        String coincode = Coin.BTC.getCode();
        if (!Utils.isEmpty(code)) {
            if (code.toUpperCase().equals(Coin.USDT.code)) {
                return code;
            } else if (isEth(code) || isEthToken(code)) {
                coincode = Coin.ETH.getCode();
            } else if (isEthKovan(code)) {
                coincode = Coin.ETHKOVAN.getCode();
            } else if (isEosm(code) || isEosChain(code)) {
                coincode = Coin.EOSM.getCode();
            } else if (isBos(code) || isBosChain(code)) {
                coincode = Coin.BOS.getCode();
            } else if (isTelos(code) || isTelosChain(code)) {
                coincode = Coin.TELOS.getCode();
            } else if (isBtm(code) || isEthBtm(code)) {
                coincode = Coin.BTM.getCode();
            } else if (code.toUpperCase().equals(Coin.BCC.getCode()) || code.toUpperCase().equals(Coin.CDY.getCode())) {
                coincode = Coin.BCC.getCode();
            } else if (code.toUpperCase().equals(Coin.BCHSV.getCode())) {
                coincode = Coin.BCHSV.getCode();
            } else if (code.toUpperCase().equals(Coin.DASH.getCode()) || code.toUpperCase().equals(Coin.SAFE.getCode())) {
                coincode = Coin.DASH.getCode();
            } else if (code.toUpperCase().equals(Coin.DOGE.getCode())) {
                coincode = Coin.DOGE.getCode();
            } else if (code.toUpperCase().equals(Coin.ETC.getCode())) {
                coincode = Coin.ETC.getCode();
            } else if (code.toUpperCase().equals(Coin.HSR.getCode())) {
                coincode = Coin.HSR.getCode();
            } else if (code.toUpperCase().equals(Coin.HC.getCode())) {
                coincode = Coin.HC.getCode();
            } else if (code.toUpperCase().equals(Coin.LTC.getCode()) || code.toUpperCase().equals(Coin.LCH.getCode())) {
                coincode = Coin.LTC.getCode();
            } else if (code.toUpperCase().equals(Coin.USDTOMNI.getCode())) {
                coincode = Coin.USDTOMNI.getCode();
            } else if (code.toUpperCase().equals(Coin.QTUM.getCode())) {
                coincode = Coin.QTUM.getCode();
            } else if (code.toUpperCase().equals(Coin.TRX.getCode())) {
                coincode = Coin.TRX.getCode();
            } else if (code.toUpperCase().equals(Coin.ZEC.getCode())) {
                coincode = Coin.ZEC.getCode();
            } else if (code.toUpperCase().equals(Coin.ALGORAND.getCode())) {
                coincode = Coin.ALGORAND.getCode();
            } else if (code.toUpperCase().equals(Coin.ATOM.getCode())) {
                coincode = Coin.ATOM.getCode();
            } else if (code.toUpperCase().equals(Coin.BNB.getCode())) {
                coincode = Coin.BNB.getCode();
            } else if (code.toUpperCase().equals(trxTrc20UsdtCode)) {
                coincode = trxTrc20UsdtCode;
            } else if (code.toUpperCase().equals(Coin.CKB.getCode())) {
                coincode = Coin.CKB.getCode();
            } else if (code.toUpperCase().equals(Coin.COCOS.getCode())) {
                coincode = Coin.COCOS.getCode();
            } else if (isVns(code) || isVnsToken(code)) {
                coincode = Coin.VNS.getCode();
            } else if (isBnb(code) || isBnbToken(code)) {
                coincode = Coin.BNB.getCode();
            } else if (isHt(code) || isHtToken(code)) {
                coincode = Coin.HT.getCode();
            } else if (code.toUpperCase().equals(Coin.GXCHAIN.getCode())) {
                coincode = Coin.GXCHAIN.getCode();
            } else if (code.toUpperCase().equals(Coin.VAPORBTM.getCode())) {
                coincode = Coin.VAPORBTM.getCode();
            } else if (code.toUpperCase().equals(Coin.CONFLUX.getCode())) {
                coincode = Coin.CONFLUX.getCode();
            } else if (code.toUpperCase().equals(Coin.OASIS.getCode())) {
                coincode = Coin.OASIS.getCode();
            } else if (code.toUpperCase().equals(Coin.BCHA.getCode())) {
                coincode = Coin.BCHA.getCode();
            } else if (code.toUpperCase().equals(Coin.ZEN.getCode())) {
                coincode = Coin.ZEN.getCode();
            } else if (code.toUpperCase().equals(Coin.OKT.getCode())) {
                coincode = Coin.OKT.getCode();
            } else if (code.toUpperCase().equals(Coin.HOO.getCode())) {
                coincode = Coin.HOO.getCode();
            } else if (code.toUpperCase().equals(Coin.SOLANA.getCode())) {
                coincode = Coin.SOLANA.getCode();
            }
        }
        return coincode;
    }

    /**
     * Any EOS-chain code except bare EOSM, so both the generic EOSTOKEN code and eosPrefix codes
     * count.
     */
    public static boolean isEosToken(String code) {
        return isEosChain(code) && !isEosm(code);
    }

    /**
     * The chain checks accept prefixed codes, so ETH, BNB, HT and OKT tokens pass along with their
     * main coins. HOO and VNS are not included, and BTC counts only as the bare code.
     */
    public static boolean isBtcOrEvmMainChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEthChain(code)
                || isBtc(code)
                || isBnbChain(code)
                || isHtChain(code)
                || isOktChain(code);
    }

    /**
     * Names the token standard by prefix, tested in the order shown. Main coins, other chains and
     * empty codes give null; getChainTokenLabel, by contrast, labels main coins as well.
     */
    public static String getTokenStandard(String coinCode) {
        if (Utils.isEmpty(coinCode)) {
            return null;
        }
        if (isEthToken(coinCode)) {
            return "ERC20";
        } else if (isBnbToken(coinCode)) {
            return "BEP20";
        } else if (isHtToken(coinCode)) {
            return "HRC20";
        } else if (isOktToken(coinCode)) {
            return "KIP20";
        } else if (isHooToken(coinCode)) {
            return "HSC20";
        } else if (isTrc10(coinCode)) {
            return "TRC10";
        } else if (isTrc20(coinCode)) {
            return "TRC20";
        }
        return null;
    }

    public static boolean isEtc(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.ETC.code);
    }

    /**
     * && binds tighter than ||, so VNS is excluded only from the other-EVM set, while ETH-chain
     * codes always pass.
     */
    public static boolean isEthOrEvmNonVnsChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEthChain(code) || isOtherEvmChain(code) && !isVnsChain(code);
    }

    /** The coin type a cold-wallet QR names a coin by: its BIP-44 coin type. */
    public static int getQrCoinType(Coin coin) {
        return coin.getPathNumber();
    }

    /** The coin type the hardware wallet signs a code's transaction as: the token type for a token, else the coin itself. */
    public static Coin getHdCoinType(String coinCode) {
        // getTokenCoin gives null for non-token codes, and only then does Coin.fromValue resolve
        // the code itself.
        Coin token = getTokenCoin(coinCode);
        return token != null ? token : Coin.fromValue(coinCode);
    }

    /**
     * Checks run in order and the first hit wins. The bare ETC code returns Coin.ETC and QTUM
     * tokens return Coin.QTUM rather than a token enum. Anything unmatched gives null.
     */
    public static Coin getTokenCoin(String coinCode) {
        if (isEthToken(coinCode)) {
            return Coin.TOKEN;
        } else if (isEosToken(coinCode)) {
            return Coin.EOSTOKEN;
        } else if (isBosToken(coinCode)) {
            return Coin.BOSTOKEN;
        } else if (isTelosToken(coinCode)) {
            return Coin.TELOSTOKEN;
        } else if (isVnsToken(coinCode)) {
            return Coin.VNSTOKEN;
        } else if (isEtc(coinCode)) {
            return Coin.ETC;
        } else if (isQtumToken(coinCode)) {
            return Coin.QTUM;
        } else if (isBnbToken(coinCode)) {
            return Coin.BNBTOKEN;
        } else if (isHtToken(coinCode)) {
            return Coin.HTTOKEN;
        } else if (isTrc10(coinCode)) {
            return Coin.TRXTRC10;
        } else if (isTrc20(coinCode)) {
            return Coin.TRXTRC20;
        } else if (isOktToken(coinCode)) {
            return Coin.OKTTOKEN;
        } else if (isHooToken(coinCode)) {
            return Coin.HOOTOKEN;
        }
        return null;
    }

    public static boolean isEtcChain(String code) {
        return isEtc(code) || isEtcToken(code);
    }

    public static boolean isEthMainCoin(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEth(code);
    }

    /**
     * Labels the whole chain, main coin included, whereas getTokenStandard needs a token. The HT
     * chain gives "HECO" here but "HRC20" there, and the HOO chain gives "HSC". Other chains and
     * empty codes give an empty string.
     */
    public static String getChainTokenLabel(String code) {
        if (Utils.isEmpty(code)) {
            return "";
        }
        if (isEthChain(code)) {
            return "ERC20";
        } else if (isBnbChain(code)) {
            return "BEP20";
        } else if (isHtChain(code)) {
            return "HECO";
        } else if (isOktChain(code)) {
            return "KIP20";
        } else if (isHooChain(code)) {
            return "HSC";
        }
        return "";
    }

    /**
     * The prefix is the ETC code plus '-', matched against the upper-cased code.
     */
    public static boolean isEtcToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(Coin.ETC.code + "-");
    }

    /**
     * Matches the code against the coins CoinThemes enables, ignoring case. The EOS code also
     * counts as enabled when EOSM is in the list. An empty or null list gives false, and a null
     * code throws once the list is non-empty.
     */
    public static boolean isEnabledCoin(String code) {
        List<Coin> list = CoinThemes.getCoins();
        if (list != null && list.size() > 0) {
            for (Coin coin : list) {
                if (code.toUpperCase().equals(coin.getCode().toUpperCase())
                        || (coin.getCode().toUpperCase().equals(Coin.EOSM.getCode().toUpperCase())
                        && code.toUpperCase().equals(Coin.EOS.getCode().toUpperCase()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Divides base units by getUnit. BigDecimal.divide without a MathContext must produce an exact
     * quotient or it throws ArithmeticException. With a unit of 10^8, 150000000 gives 1.5. A null
     * balance reads as zero.
     */
    public static BigDecimal toCoinAmount(BigInteger balance, String code) {
        if (balance == null) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(balance).divide(new BigDecimal(getUnit(code)));
    }

    /**
     * For a non-token coin this is log10 of its satoshis unit, cut to an int, so 100000000 gives
     * 8. Tokens take the shared token decimals. A null coin throws.
     */
    public static int getCoinDecimals(Coin coin) {
        if (coin.isToken()) {
            return AddressFormatter.getTokenDecimals();
        } else {
            return (int) Math.log10(coin.getBitcoinUnit().satoshis);
        }
    }

    public static boolean isEth(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.ETH.code);
    }

    /**
     * Same logic as isEthOrEvmNonVnsChain; a change to the rule has to be made in both methods.
     */
    public static boolean isEvmNonVnsChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEthChain(code) || isOtherEvmChain(code) && !isVnsChain(code);
    }

    /**
     * The exact quotient keeps the smallest scale it needs: 1234500 with 6 decimals gives "1.2345"
     * and 2000000 gives "2". A null amount gives an empty string, and negative decimals make pow
     * throw.
     */
    public static String formatAmount(BigInteger amount, int decimals) {
        if (amount == null) {
            return "";
        }
        return new BigDecimal(amount).divide(BigDecimal.TEN.pow(decimals)).toPlainString();
    }

    /**
     * A configured value wins when CoinConfigManager has a non-negative one. Otherwise Vapor codes
     * take VAPORTOKEN's precision, tokens take the shared token decimals, and other coins take
     * log10 of their satoshis unit.
     */
    public static int getDecimals(String coinCode) {
        CoinConfigure configure = CoinConfigManager.getInstance().findByCode(coinCode);
        if (configure != null && configure.getDecimals() >= 0)
            return configure.getDecimals();

        Coin coin = Coin.fromValue(coinCode);
        // Tested before isToken so Vapor codes never take the generic token decimals. Passing
        // false checks the Vapor-side list, not the mapped base codes.
        if (isVaporCode(coinCode, false)) {
            return Coin.VAPORTOKEN.getPrecision();
        }
        if (coin.isToken()) {
            return AddressFormatter.getTokenDecimals();
        } else {
            return (int) Math.log10(coin.getBitcoinUnit().satoshis);
        }
    }

    public static boolean isEthChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        // Bare ETH or any isEthToken code; the Goerli, Sepolia and ETC codes are not part of this
        // chain.
        boolean ethChain = code.toUpperCase().equals(Coin.ETH.code) || isEthToken(code);
        return ethChain;
    }

    public static boolean isAvailableChainCoin(String code) {
        if (Utils.isEmpty(code))
            return false;
        for (Coin coin : getAvailableChainCoins()) {
            if (coin.getCode().toLowerCase().equals(code.toLowerCase()))
                return true;
        }
        return false;
    }

    /**
     * Same division as toCoinAmount, but rendered with toPlainString so no exponent appears. A
     * null amount gives an empty string instead of zero.
     */
    public static String formatCoinAmount(BigInteger amount, String code) {
        if (amount == null) {
            return "";
        }
        return new BigDecimal(amount).divide(new BigDecimal(getUnit(code))).toPlainString();
    }

    /**
     * The Vapor asset id (32 bytes, hex) of a mapped asset; VAPORBTM is BTM's all-ones id, and any
     * other code gives null. A null coinCode throws.
     */
    public static String getVaporAsset(String coinCode) {
        if (coinCode.toUpperCase().equals(vaporBtcCodeAlt)) {
            return "bda946b3110fa46fd94346ce3f05f0760f1b9de72e238835bc4d19f9d64f1742";
        } else if (coinCode.toUpperCase().equals(vaporEthCode)) {
            return "78de44ffa1bce37b757c9eae8925b5f199dc4621b412ef0f3f46168865284a93";
        } else if (coinCode.toUpperCase().equals(vaporUsdtCode)) {
            return "184e1cc4ee4845023888810a79eed7a42c02c544cf2c61ceac05e176d575bd46";
        } else if (coinCode.toUpperCase().equals(Coin.VAPORBTM.getCode())) {
            return "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";
        } else {
            return null;
        }
    }

    public static boolean isEthGoerli(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.ETHGOERLI.code);
    }

    public static boolean isTrxOrEvmNonVnsCoin(Coin coin) {
        if (coin == null)
            return false;
        return isTrxOrEvmNonVnsChain(coin.code);
    }

    /**
     * The ALGO-USDT code is special-cased to "USDT-ALGO". Other ALGO tokens give the upper-cased
     * text after the prefix up to the next '-', so "ALGO-abc-1" gives "ABC".
     */
    public static String getAlgoTokenSymbol(String code) {
        if (!isAlgoToken(code))
            return "";
        if (code.toUpperCase().equals("ALGO-USDT"))
            return "USDT-ALGO";
        return code.substring(algoPrefix.length())
                .split("-")[0].toUpperCase();
    }

    /**
     * Any code other than the three Vapor token codes, VAPORBTM and unrelated codes alike, gets
     * the VAPORBTM icon. A null code throws.
     */
    public static int getVaporIcon(String coinCode) {
        if (coinCode.toUpperCase().equals(vaporBtcCodeAlt)) {
            return R.drawable.icon_vapor_btc;
        } else if (coinCode.toUpperCase().equals(vaporEthCode)) {
            return R.drawable.icon_vapor_eth;
        } else if (coinCode.toUpperCase().equals(vaporUsdtCode)) {
            return R.drawable.icon_vapor_usdt;
        } else {
            return Coin.VAPORBTM.getCoinIcon();
        }
    }

    public static boolean isEthKovan(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.ETHKOVAN.code);
    }

    public static boolean isTrxOrEvmNonVnsChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        // && binds tighter than ||: every TRX-chain and ETH-chain code passes, and only the
        // other-EVM set drops VNS.
        return isTrxChain(code) || isEthChain(code) || isOtherEvmChain(code) && !isVnsChain(code);
    }

    /**
     * BigDecimal.divide without a MathContext needs a terminating quotient: 1 over 4 gives "0.25",
     * but 1 over 3 throws ArithmeticException, and so does a zero divisor.
     */
    public static String divideToString(long dividend, long divisor) {
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor)).toPlainString();
    }

    /**
     * Fixed precisions of 8, 9 and 6 for the three Vapor token codes, and VAPORBTM's enum
     * precision for every other code. A null code throws.
     */
    public static Integer getVaporPrecision(String coinCode) {
        if (coinCode.toUpperCase().equals(vaporBtcCodeAlt)) {
            return 8;
        } else if (coinCode.toUpperCase().equals(vaporEthCode)) {
            return 9;
        } else if (coinCode.toUpperCase().equals(vaporUsdtCode)) {
            return 6;
        } else {
            return Coin.VAPORBTM.getPrecision();
        }
    }

    public static boolean isEthSepolia(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.ETHSEPOLIA.code);
    }

    /**
     * Counts bare TRX and TRC20 tokens but not TRC10 tokens, plus every EVM chain code.
     */
    public static boolean isTrxTrc20OrEvmChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isTrx(code) || isTrc20(code) || isEvmChain(code);
    }

    /**
     * Null and zero both give "0.00". Otherwise trailing zeros are stripped, so 1500000 with 6
     * decimals gives "1.5".
     */
    public static String formatAmountStripped(int decimals, BigInteger amount) {
        if (amount != null && !amount.equals(BigInteger.ZERO)) {
            return new BigDecimal(amount).divide(new BigDecimal(Math.pow(10.0, decimals))).stripTrailingZeros()
                    .toPlainString();
        }
        return "0.00";
    }

    /**
     * Returns "eos", "bos" or "tel" by chain, and "eos" for empty input and codes outside the EOS
     * family.
     */
    public static String getEosChainName(String code) {
        String coinCode = "eos";

        if (!Utils.isEmpty(code)) {
            if (isEosChain(code)) {
                coinCode = "eos";
            } else if (isBosChain(code)) {
                coinCode = "bos";
            } else if (isTelosChain(code)) {
                coinCode = "tel";
            }
        }

        return coinCode;
    }

    public static boolean isEthToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        // Accepts the generic TOKEN code, or any code starting with the ETH code followed by '-'.
        boolean isTokenCode = code.toUpperCase().equals(Coin.TOKEN.code);
        boolean isPrefixCode = code.toUpperCase().startsWith(Coin.ETH.code + "-");
        return isTokenCode || isPrefixCode;
    }

    /**
     * mapped picks the base-chain list (BTC, ETH, USDT) instead of the Vapor-side list. Both
     * comparisons ignore case, and empty input gives false.
     */
    public static boolean isVaporCode(String code, boolean mapped) {
        if (!Utils.isEmpty(code)) {
            for (String scode : mapped ? getVaporMappedCodes() : getVaporCodes()) {
                if (scode.toUpperCase().equals(code.toUpperCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scales a decimal string to base units and drops what remains: "1.5" with 6 gives 1500000,
     * and "1.2345678" with 6 gives 1234567. Decimals of zero or less skip the scaling. An empty
     * string gives zero, null throws, and non-numeric text makes BigDecimal throw
     * NumberFormatException.
     */
    public static BigInteger toBaseUnits(String amount, int decimals) {
        if (amount.isEmpty()) {
            return BigInteger.ZERO;
        }
        BigDecimal decimal = new BigDecimal(amount);
        return (decimals > 0 ? decimal.multiply(BigDecimal.valueOf(10L).pow(decimals)) : decimal).toBigInteger();
    }

    public static boolean isNotSpecialOrOmniChain(String code) {
        return !isTokenChainCode(code)
                && !isTrxChain(code)
                && !isAlgoChain(code)
                && !isUsdtOmni(code)
                && !isAtom(code)
                && !isCkb(code)
                && !isCocos(code)
                && !isGxcChain(code)
                && !isVaporChain(code)
                && !isCfxChain(code)
                && !isOasis(code)
                && !isOtherEvmChain(code)
                && !isSolanaChain(code);
    }

    /**
     * There is no empty guard; the first statement upper-cases the code, so null throws, and every
     * caller that reaches this method without its own check inherits that. The family includes
     * ETC, ETH tokens and the Goerli and Sepolia codes.
     */
    public static boolean isEthFamily(String code) {
        boolean isEth = code.toUpperCase().equals(Coin.ETH.code);
        boolean isETC = isEtc(code);
        return isEth
                || isETC
                || isEthToken(code)
                || isEthGoerli(code)
                || isEthSepolia(code);
    }

    public static boolean isEthChainOnDefaultNetwork(String code) {
        return isEthChain(code) && !RpcManager.getInstance().isCustomRpcEnabled();
    }

    /**
     * A positive multiplier scales the amount before truncation, so "2.5" times 3 gives 7. A zero
     * or negative multiplier leaves the amount as it is, so "2.5" gives 2. An empty string gives
     * zero.
     */
    public static BigInteger multiplyToInteger(String amount, BigInteger multiplier) {
        if (amount.isEmpty()) {
            return BigInteger.ZERO;
        }
        BigDecimal decimal = new BigDecimal(amount);
        return (multiplier.compareTo(BigInteger.ZERO) > 0 ? decimal.multiply(new BigDecimal(multiplier)) : decimal)
                .toBigInteger();
    }

    /**
     * Differs from isTokenChainCode: QTUM counts as a whole chain here, main coin included, and
     * CFX tokens do not count.
     */
    public static boolean isTokenHostChain(String code) {
        return isEthFamily(code)
                || isEosFamilyChain(code)
                || isTrxChain(code)
                || isOtherEvmChain(code)
                || isQtumChain(code);
    }

    /**
     * Whether a multi-send's list of child transfers can't be offered for the coin: the list is
     * read from the contract's internal transfers, which only EVM chains have.
     */
    public static boolean isMultiSendChildListHidden(String code) {
        return !isEvmChain(code);
    }

    public static boolean isEvmChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        // ETH-chain codes plus isOtherEvmChain, so VNS, the test networks and every BNB, HT, OKT
        // and HOO code count, tokens included.
        return isEthChain(code) || isOtherEvmChain(code);
    }

    public static boolean isOpReturnCoin(String code) {
        if (Utils.isEmpty(code))
            return false;
        // Scans the configured list, skipping empty entries and ignoring case.
        for (String scode : OpReturnCoinsConfigure.getInstance().getCoins()) {
            if (!Utils.isEmpty(scode) && scode.toUpperCase().equals(code.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public static String getCfxTokenSymbol(String code) {
        if (!isCfxToken(code))
            return "";
        return code.substring(cfxPrefix.length())
                .split("-")[0].toUpperCase();
    }

    /**
     * The empty check comes first under &&, which keeps null away from isOmni. VNS is excluded
     * only from the other-EVM set.
     */
    public static boolean isBtcOmniOrEvmNonVnsChain(String code) {
        return !Utils.isEmpty(code)
                && (isBtc(code) || isOmni(code) || isEthChain(code) || isOtherEvmChain(code) && !isVnsChain(code));
    }

    public static boolean hasForkCoins(String code) {
        if (Utils.isEmpty(code))
            return false;
        List<Coin> coins = getForkCoins(code);
        return coins != null && coins.size() > 0;
    }

    public static boolean isEthOrPolygonChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        // ETH and its tokens pass on the default network. Because isEthOnCustomNetwork tests only
        // bare ETH, tokens also pass with custom RPC enabled.
        if (isEthChain(code) && !isEthOnCustomNetwork(code)) {
            return true;
        }
        // 137 is the Polygon chain id
        return isEthOnCustomNetwork(code) && RpcManager.getInstance().getChainId() == 137L;
    }

    public static String getCkbTokenSymbol(String code) {
        if (!isCkbToken(code))
            return "";
        return code.substring(ckbPrefix.length())
                .split("-")[0].toUpperCase();
    }

    /**
     * A null code throws in isEthFamily. Bare Omni USDT, QTUM tokens and the main CKB and Cocos
     * codes count, but QTUM's main coin and CKB tokens do not.
     */
    public static boolean isSupportedChainCode(String code) {
        return isEthFamily(code)
                || isTrxChain(code)
                || code.toUpperCase().equals(Coin.USDTOMNI.code)
                || isEosChain(code)
                || isTelosChain(code)
                || isAlgoChain(code)
                || isCkb(code)
                || isCocos(code)
                || isQtumToken(code)
                || isCfxChain(code)
                || isOtherEvmChain(code);
    }

    public static boolean isBtcForkCoin(String code) {
        return isBch(code)
                || isBsv(code)
                || isLtc(code)
                || isDoge(code);
    }

    /**
     * Needs a custom account. ETH, BNB, HT and OKT codes then pass with their tokens.
     */
    public static boolean isMultiChainEvm(String code) {
        return !Utils.isEmpty(code)
                && WalletManager.getInstance().isCustomAccount()
                && (isEthChain(code) || isBnbChain(code) || isHtChain(code) || isOktChain(code));
    }

    // Main coin of the code, or null when the code names a token or is empty
    public static Coin getMainCoin(String code) {
        Coin coin = Coin.fromValue(code);
        if (Utils.isEmpty(code)) {
            return null;
        }
        if (isEthFamily(code)
                && coin == Coin.TOKEN) {
            coin = null;
        } else if (isEosChain(code)
                && coin == Coin.EOSTOKEN) {
            coin = null;
        } else if (isTelosChain(code)
                && coin == Coin.TELOSTOKEN) {
            coin = null;
        } else if (isTrxChain(code)
                && (coin == Coin.TRXTRC10 || coin == Coin.TRXTRC20)) {
            coin = null;
        } else if (!code.toUpperCase().equals(Coin.BTC.code)
                && coin == Coin.BTC) {
            coin = null;
        } else if (coin == Coin.VNSTOKEN
                && isVnsToken(code)) {
            coin = null;
        } else if (coin == Coin.VAPORTOKEN && isVaporToken(code)) {
            coin = null;
        } else if (coin == Coin.QTUMTOKEN && isQtumToken(code)) {
            coin = null;
        } else if (coin == Coin.CONFLUXTOKEN && isCfxToken(code)) {
            coin = null;
        } else if (coin == Coin.BNBTOKEN && isBnbToken(code)) {
            coin = null;
        } else if (coin == Coin.HTTOKEN && isHtToken(code)) {
            coin = null;
        } else if (coin == Coin.OKTTOKEN && isOktToken(code)) {
            coin = null;
        } else if (coin == Coin.HOOTOKEN && isHooToken(code)) {
            coin = null;
        } else if (coin == Coin.SOLANATOKEN && isSolanaToken(code)) {
            coin = null;
        }
        return coin;
    }

    public static boolean isAlgoChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.ALGORAND.code) || isAlgoToken(code);
    }

    /**
     * Covers the Goerli and Sepolia codes and every VNS, BNB, HT, OKT and HOO code. Bare ETH and
     * ETH tokens are left to isEthChain.
     */
    public static boolean isOtherEvmChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isVnsChain(code)
                || isBnbChain(code)
                || isHtChain(code)
                || isOktChain(code)
                || isHooChain(code)
                || isEthGoerli(code)
                || isEthSepolia(code);
    }

    public static boolean isBtcForkEvmTrxEtcChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isBtc(code)
                || isBtcForkCoin(code)
                || isEvmChain(code)
                || isTrxChain(code)
                || isEtcChain(code);
    }

    /**
     * Inverse of getEvmChainKey. Keys are matched case-sensitively, so "ETH" gives null.
     */
    public static String getCodeByEvmChainKey(String key) {
        if (Utils.isEmpty(key)) {
            return null;
        }
        if (key.equals("eth")) {
            return Coin.ETH.getCode();
        } else if (key.equals("bsc")) {
            return Coin.BNB.getCode();
        } else if (key.equals("heco")) {
            return Coin.HT.getCode();
        } else if (key.equals("okt")) {
            return Coin.OKT.getCode();
        }
        return null;
    }

    public static boolean isAlgoToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(algoPrefix);
    }

    public static boolean isGxcToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(gxcPrefix);
    }

    /**
     * Case-sensitive equals on the enum code, unlike the upper-casing checks elsewhere. Tokens
     * never match.
     */
    public static boolean isEvmChainCoin(String code) {
        if (Utils.isEmpty(code))
            return false;
        for (Coin coin : getEvmChainCoins()) {
            if (coin.getCode().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static String getChainName(String code) {
        if (Utils.isEmpty(code)) {
            return "";
        }
        // TRX is tested first. A code of none of the listed chains, or an empty code, gives an
        // empty string.
        if (isTrxChain(code)) {
            return "TRON";
        } else if (isBnbChain(code)) {
            return "BSC";
        } else if (isHtChain(code)) {
            return "HECO";
        } else if (isEthChain(code)) {
            return "ETH";
        } else if (isOktChain(code)) {
            return "OKEx";
        } else if (isHooChain(code)) {
            return "HSC";
        } else if (isSolanaChain(code)) {
            return "SOL";
        } else if (isEosChain(code)) {
            return "EOS";
        } else if (isAtom(code)) {
            return "COSMOS";
        }
        return "";
    }

    public static boolean isBch(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.BCC.code.toUpperCase());
    }

    public static boolean isGxcChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        boolean isGxcTokenCode = code.toUpperCase().equals(Coin.GXCHAIN.code);
        return isGxcTokenCode || isGxcToken(code);
    }

    public static boolean isTelos(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.TELOS.code);
    }

    /**
     * Bare BTC gets no prefix; every other code is returned with "/" appended, so "LTC" gives
     * "LTC/". A null code throws.
     */
    public static String getCodePrefix(String code) {
        return code.toUpperCase().equals(Coin.BTC.code) ? "" : code + "/";
    }

    public static boolean isBnb(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.BNB.getCode());
    }

    public static boolean isHt(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.HT.getCode());
    }

    public static boolean isTelosChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        boolean isItokencode = code.toUpperCase().equals(Coin.TELOSTOKEN.code);
        boolean isIsolencode = code.toUpperCase().startsWith(telPrefix);
        return (isItokencode || isIsolencode);
    }

    /**
     * ETH-family codes, ETC and the test networks included, share ethPrefix. The other listed
     * chains get their own prefix, and any other code gives null. Null input throws in
     * isEthFamily.
     */
    public static String getTokenPrefix(String name) {
        if (isEthFamily(name)) {
            return ethPrefix;
        }
        if (isEosChain(name)) {
            return eosPrefix;
        }
        if (isBosChain(name)) {
            return bosPrefix;
        }
        if (isTelosChain(name)) {
            return telPrefix;
        }
        if (isVnsChain(name)) {
            return vnsPrefix;
        }
        if (isBnbChain(name)) {
            return bnbPrefix;
        }
        if (isHtChain(name)) {
            return htPrefix;
        }
        if (isOktChain(name)) {
            return oktPrefix;
        }
        if (isHooChain(name)) {
            return hooPrefix;
        }
        return null;
    }

    public static boolean isBnbChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isBnb(code) || isBnbToken(code);
    }

    public static boolean isHtChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isHt(code)
                || isHtToken(code);
    }

    public static boolean isTelosToken(String code) {
        return isTelosChain(code)
                && !isTelos(code);
    }

    /**
     * For an EOS-family code, getMainChainCoin returns EOSM, BOS or TELOS, whose precision is
     * used. Other codes and empty codes take EOSM's precision.
     */
    public static int getEosChainPrecision(String code) {
        return (!Utils.isEmpty(code) && isEosFamilyChain(code) ? getMainChainCoin(code) : Coin.EOSM).getPrecision();
    }

    public static boolean isBnbToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(bnbPrefix);
    }

    public static boolean isHtToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(htPrefix);
    }

    /**
     * EOS-family codes count through isEosFamilyChain, and TRC10 and TRC20 tokens count by their
     * prefixes. Solana tokens are not in the list.
     */
    public static boolean isTokenCode(String code) {
        return isEthToken(code)
                || isEosFamilyChain(code)
                || isTrc10(code)
                || isTrc20(code)
                || isVnsToken(code)
                || isVaporToken(code)
                || isQtumToken(code)
                || isCfxToken(code)
                || isBnbToken(code)
                || isHtToken(code)
                || isOktToken(code)
                || isHooToken(code);
    }

    /**
     * Codes outside the EOS family, and empty codes, are answered for EOSM's own code instead.
     */
    public static String getEosChainTokenSymbol(String code) {
        if (!Utils.isEmpty(code) && isEosFamilyChain(code)) {
            return getEosTokenSymbol(code);
        }
        return getEosTokenSymbol(Coin.EOSM.getCode());
    }

    public static boolean isBsv(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.BCHSV.code.toUpperCase());
    }

    public static boolean isHoo(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.HOO.getCode());
    }

    /**
     * ETH, HT, BNB and OKT tokens; HOO and VNS tokens are not included.
     */
    public static boolean isEvmToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isEthToken(code) || isHtToken(code) || isBnbToken(code) || isOktToken(code);
    }

    /**
     * Base codes come back as given. The three Vapor token codes map to BTC, ETH and USDT, and
     * anything else, VAPORBTM included, gives BTC. A null code throws.
     */
    public static String getVaporBaseCode(String code) {
        if (getVaporMappedCodes().contains(code.toUpperCase())) {
            return code;
        }
        if (code.toUpperCase().equals(vaporBtcCodeAlt)) {
            return Coin.BTC.getCode();
        } else if (code.toUpperCase().equals(vaporEthCode)) {
            return Coin.ETH.getCode();
        } else if (code.toUpperCase().equals(vaporUsdtCode)) {
            return Coin.USDT.getCode();
        }
        return Coin.BTC.getCode();
    }

    public static boolean isBtc(String code) {
        return !Utils.isEmpty(code) && code.toUpperCase().equals(Coin.BTC.getCode());
    }

    public static boolean isHooChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        boolean hscChain = isHoo(code);
        return hscChain || isHooToken(code);
    }

    public static boolean isTrx(String code) {
        if (Utils.isEmpty(code))
            return false;
        // Decided by the enum that Coin.fromValue resolves the code to, not by a string
        // comparison.
        return Coin.fromValue(code).isTrx();
    }

    /**
     * Vapor codes come back as given. BTC, ETH and USDT map to their Vapor token codes, and BTM or
     * any other code gives the VAPORBTM code. Comparisons use the upper-cased input, so "btc"
     * gives vaporBtcCodeAlt.
     */
    public static String getVaporCode(String code) {
        if (getVaporCodes().contains(code.toUpperCase())) {
            return code;
        }
        if (!code.toUpperCase().equals(Coin.BTM.getCode())) {
            if (code.toUpperCase().equals(Coin.BTC.getCode())) {
                return vaporBtcCodeAlt;
            }
            if (code.toUpperCase().equals(Coin.ETH.getCode())) {
                return vaporEthCode;
            }
            if (code.toUpperCase().equals(Coin.USDT.getCode())) {
                return vaporUsdtCode;
            }
        }
        return Coin.VAPORBTM.getCode();
    }

    public static boolean isBtmCode(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.BTM.getCode());
    }

    public static boolean isHooToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(hooPrefix);
    }

    /**
     * Besides bare TRX and the prefixed TRC10 and TRC20 tokens, the generic TRXTRC20 and TRXTRC10
     * codes also count.
     */
    public static boolean isTrxChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isTrx(code)
                || isTrc10(code)
                || isTrc20(code)
                || code.toUpperCase().equals(Coin.TRXTRC20.code)
                || code.toUpperCase().equals(Coin.TRXTRC10.code);
    }

    /**
     * The list lookup is case-sensitive on the code as given, so only codes spelled exactly as in
     * getVaporCodes get past it. Matching codes then map to BTM, BTC, ETH or USDT.
     */
    public static String getVaporOriginCode(String code) {
        if (!getVaporCodes().contains(code)) {
            return null;
        }
        if (code.toUpperCase().equals(Coin.VAPORBTM.getCode())) {
            return Coin.BTM.getCode();
        } else if (code.toUpperCase().equals(vaporBtcCodeAlt)) {
            return Coin.BTC.getCode();
        } else if (code.toUpperCase().equals(vaporEthCode)) {
            return Coin.ETH.getCode();
        } else if (code.toUpperCase().equals(vaporUsdtCode)) {
            return Coin.USDT.getCode();
        }
        return null;
    }

    public static boolean isBusdt(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.BUSDT.code);
    }

    public static boolean isLtc(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.LTC.code.toUpperCase());
    }

    public static boolean isTrc10(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(Coin.prefixTrxTrc10Code);
    }

    public static String getDefaultEosCode() {
        return Coin.EOSM.getCode();
    }

    /**
     * Returns true at once when BithdInfoProvider reports support for every coin. Otherwise tokens
     * and unknown codes are false, and the main coin's enum ordinal selects the answer.
     */
    public static boolean isHardwareSupported(String code, Context context, boolean test) {
        if (BithdInfoProvider.supportsAll(context, test))
            return true;

        Coin coin = getMainCoin(code);
        if (coin == null)
            return false;

        if (BithdInfoProvider.supportsAll(context, test))
            return true;

        // Cases are Coin ordinals
        switch (coin.ordinal()) {
            // Ordinals follow Coin's declaration order, so adding or moving an enum constant
            // changes which coins these cases select. The first pair depends on extended support;
            // the second group is always supported.
            case 0:
            case 51:
                return BithdInfoProvider.supportsExtended(context, test);
            case 2:
            case 4:
            case 25:
                return true;
            default:
                return false;
        }
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isTrc20(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(Coin.prefixTrxTrc20Code);
    }

    /**
     * Because isEvmMainCoin must hold, only bare codes get a key, and ETH on a custom RPC gets
     * null. Whatever passes and is not BNB, HT or OKT must be ETH, hence the "eth" default.
     */
    public static String getEvmChainKey(String code) {
        if (!Utils.isEmpty(code) && isEvmMainCoin(code)) {
            if (isBnb(code)) {
                return "bsc";
            }
            if (isHt(code)) {
                return "heco";
            }
            if (isOkt(code)) {
                return "okt";
            }
            return "eth";
        }
        return null;
    }

    public static boolean isBos(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.BOS.code);
    }

    public static boolean isOktChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        return isOkt(code) || isOktToken(code);
    }

    public static boolean isTrxUsdt(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(trxTrc20UsdtCode);
    }

    /**
     * Reads the coin of the current theme. When that coin is EOS or a fork, its code picks EOS,
     * BOS or TELOS through getEosChainCoin; otherwise the result is EOSM's code.
     */
    public static String getCurrentEosChainCode() {
        Coin coin = Coin.EOSM;
        if (CoinThemes.getTheme().getCoin().isEosOrForkChain()) {
            coin = getEosChainCoin(CoinThemes.getTheme().getCoinCode());
        }
        return coin.getCode();
    }

    public static boolean isBosChain(String code) {
        if (Utils.isEmpty(code))
            return false;
        boolean isBosTokencode = code.toUpperCase().equals(Coin.BOSTOKEN.code);
        boolean isIsolencode = code.toUpperCase().startsWith(bosPrefix);
        return (isBosTokencode || isIsolencode);
    }

    public static boolean isOktToken(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().startsWith(oktPrefixAlt);
    }

    public static boolean isUsdt(String code) {
        if (Utils.isEmpty(code))
            return false;
        // Exact matches only: the generic USDT, Omni USDT and TRX USDT codes plus two fixed token
        // codes. Other USDT tokens give false.
        return code.toUpperCase().equals(Coin.USDT.code)
                || code.toUpperCase().equals(Coin.USDTOMNI.code)
                || code.toUpperCase().equals(Coin.TRXUSDT.code)
                || code.toUpperCase().equals("BNB-USDT")
                || code.toUpperCase().equals("HT-USDT-1");
    }

    /**
     * Only Telos and BOS codes are resolved through getEosChainCoin. EOS codes, all other codes
     * and empty input give EOSM's code.
     */
    public static String getEosChainCode(String code) {
        Coin coin = Coin.EOSM;
        if (!Utils.isEmpty(code) && isTelosOrBosChain(code)) {
            coin = getEosChainCoin(code);
        }
        return coin.getCode();
    }

    public static boolean isBosToken(String code) {
        return isBosChain(code)
                && !isBos(code);
    }

    public static boolean isOkt(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.OKT.getCode());
    }

    public static boolean isUsdtSimpleCode(String code) {
        if (Utils.isEmpty(code))
            return false;
        // Case-sensitive equality with the simple codes of USDT and TRXUSDT.
        return code.equals(Coin.USDT.getSimpleCoincode()) || code.equals(Coin.TRXUSDT.getSimpleCoincode());
    }

    /**
     * Only the system contracts "eosio.token" and "eosio" are checked, ignoring case. The symbol
     * then picks EOSM, BOS or TELOS by their simple codes, and anything else gives EOSM.
     */
    public static Coin getEosCoinByContract(String contract, String symbol) {
        if (!Utils.isEmpty(contract) && !Utils.isEmpty(symbol)
                && (contract.toLowerCase().equals("eosio.token") || contract.toLowerCase().equals("eosio"))) {
            if (symbol.toUpperCase().equals(Coin.EOSM.getSimpleCoincode().toUpperCase())) {
                return Coin.EOSM;
            }
            if (symbol.toUpperCase().equals(Coin.BOS.getSimpleCoincode().toUpperCase())) {
                return Coin.BOS;
            }
            if (symbol.toUpperCase().equals(Coin.TELOS.getSimpleCoincode().toUpperCase())) {
                return Coin.TELOS;
            }
        }
        return Coin.EOSM;
    }

    public static boolean isBtm(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.BTM.getCode());
    }

    public static boolean isOasis(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals(Coin.OASIS.getCode());
    }

    public static boolean isUsdtCoin(String code) {
        return Coin.fromValue(code) == Coin.USDT;
    }

    public static Coin getCurrentEosChain() {
        // Returns the theme's own coin when it is EOS or a fork, otherwise EOSM.
        if (CoinThemes.getTheme().getCoin().isEosOrForkChain()) {
            return CoinThemes.getTheme().getCoin();
        }
        return Coin.EOSM;
    }

    public static boolean isEthBtm(String code) {
        if (Utils.isEmpty(code))
            return false;
        return code.toUpperCase().equals("ETH-BTM");
    }

    public static boolean isOmni(String code) {
        // Only the all-lower and all-upper prefixes match, so "Omni-" does not. A null code
        // throws.
        return code.startsWith("omni-") || code.startsWith("OMNI-");
    }

    public static boolean isUsdtOmni(String code) {
        return Coin.fromValue(code) == Coin.USDTOMNI;
    }

    /**
     * Coins whose transactions the BitHD device signs itself through TxSigningHelper rather than
     * the signing dialog (every screen that signs through TxSigningHelper is an EVM one).
     */
    public static boolean isBithdDirectSign(String code) {
        return isEvmChain(code);
    }

    /** Chains whose users sign messages: Bitcoin, the EVM chains and Tron. */
    public static boolean canSignMessage(String code) {
        return isBtc(code) || isEvmChain(code) || isTrxChain(code);
    }

    /** The Bytom and Vapor main coins, whose addresses come from the HD wallet master key that the keystore holds. */
    public static boolean canExportKeystore(String code) {
        return isBtm(code) || isVaporBtm(code);
    }

    /** Chains with on-chain resources to show (EOS CPU/NET/RAM, Tron bandwidth and energy). */
    public static boolean hasResourceView(String code) {
        return isEosFamilyChain(code) || isTrxChain(code);
    }

    /**
     * Coins whose detail screen shows the account (user) row under the balance. The chains whose accounts are
     * named (GXC, Cocos), where the account name is what the user knows.
     */
    public static boolean hasUserBalanceView(String code) {
        return isGxcChain(code) || isCocos(code);
    }

    /** Tokens, whose fees are paid in their chain's own coin. */
    public static boolean hasFeeCoin(String code) {
        return isTokenCode(code) || isOmni(code);
    }

    /** Account-named chains (EOS and its forks): users copy an account, not an address. */
    public static boolean isAccountCoin(String code) {
        return isEosFamilyChain(code);
    }

    /** Chains that keep balances per account rather than in unspent outputs. */
    public static boolean isAccountModelCoin(String code) {
        // Empty and null give false. The rest is an OR of chain checks with tokens included, so
        // ETH or EOS tokens count along with their main coins.
        if (Utils.isEmpty(code))
            return false;
        return isEvmChain(code) || isEtcChain(code) || isTrxChain(code) || isEosFamilyChain(code) || isAtom(code)
                || isAlgoChain(code) || isGxcChain(code) || isCocos(code) || isCfxChain(code) || isOasis(code)
                || isSolanaChain(code);
    }

    /** Account-model chains receive on one address, which never changes. */
    public static boolean isSingleAddressCoin(String code) {
        return isAccountModelCoin(code);
    }

    /** EOS-family transfers carry no fee. */
    public static boolean isFreeFeeCoin(String code) {
        return isEosFamilyChain(code);
    }

    /** Tron freezes balance for resources. */
    public static boolean isFrozenSupported(String code) {
        return isTrx(code);
    }

    /** Chains whose transfers to exchanges carry a memo (tag). */
    public static boolean isMemoCoin(String code) {
        return isEosFamilyChain(code) || isAtom(code) || isGxcChain(code) || isCocos(code);
    }

    /** Chains whose transfers carry contract data (EVM). */
    public static boolean supportsData(String code) {
        return isEvmChain(code);
    }

    public static boolean supportsAlgoQr(String code) {
        return isAlgoChain(code);
    }

    /** EVM tokens may be detected on another EVM chain by its chain id. */
    public static boolean isChainIdReplaceable(String code) {
        return isEvmToken(code);
    }

    public static boolean isCkbShortAddressCoin(String code) {
        return isCkb(code);
    }

    /**
     * Coins whose hardware-device actions need the newer firmware (TRX and BSV; see
     * BithdInfoProvider.isFirmwareSupported).
     */
    public static boolean isBithdCheckedCoin(String code) {
        return isTrxChain(code) || isBsv(code);
    }

    /** Hex (0x) addresses of EVM chains and ETC, shown whole rather than in groups. */
    public static boolean hasRawAddress(String code) {
        return isEvmChain(code) || isEtcChain(code);
    }

    /** Long CKB addresses, shown whole rather than in groups. */
    public static boolean hasPlainAddress(String code) {
        return isCkbChain(code);
    }

    /** True when the coin's current address was imported by key or phrase rather than derived. */
    public static boolean usesImportedKey(String code) {
        return com.melrofen.util.AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(code);
    }

    /** Balances that do not fit a long: coins with more than eight decimals and the token hosts. */
    public static boolean usesBigBalance(String code) {
        // Empty and null give false. Otherwise a coin counts when the enum's precision is above 8,
        // or when isTokenHostChain holds.
        if (Utils.isEmpty(code))
            return false;
        return Coin.fromValue(code).getPrecision() > 8 || isTokenHostChain(code);
    }

    /** EVM side chains, whose API confirmation count may lag behind the node. */
    public static boolean needsRpcConfirmations(String code) {
        return isOtherEvmChain(code);
    }

    /** Chains whose signing runs native (Go) code: Algorand and Nervos CKB. */
    public static boolean isLegacyChainCode(String code) {
        return isAlgoChain(code) || isCkbChain(code);
    }

    /**
     * Chains that need the native (Go) signing code on the device before a switch to them: the
     * native-code chains and Oasis/Solana, the same set the CPU check covers.
     */
    public static boolean isKnownSpecialCode(String code) {
        return isLegacyChainCode(code) || isOasisOrSolana(code);
    }

    /** Bitcoin Cash addresses are shown in the CashAddr format. */
    public static boolean needsAlternateAddressFormat(String code) {
        return isBch(code);
    }

    /** Main coins with bech32 addresses: the Bitcoin family's native segwit and the Bytom chains' (bm, vp). */
    public static boolean isBech32Coin(String code) {
        // The code must equal its resolved Coin's own code, ignoring case, so token codes that
        // resolve to a shared token enum are excluded. The coin then needs a bech32 receive prefix
        // or the Bytom-chain flag.
        if (Utils.isEmpty(code))
            return false;
        Coin coin = Coin.fromValue(code);
        return coin.getCode().equalsIgnoreCase(code)
                && (coin.getToAddressBech32Prefix() != null || coin.isBytomChain());
    }

    /** Multi-address (UTXO) main coins, which move to a fresh receiving address. */
    public static boolean canUpdateAddress(String code) {
        // Empty and null give false. Account-model chains, token codes and Omni codes are
        // excluded, which leaves multi-address main coins.
        return !Utils.isEmpty(code) && !isSingleAddressCoin(code) && !isTokenCode(code) && !isOmni(code);
    }

    /** Multi-address coins keep a list of the addresses used so far. */
    public static boolean hasAddressHistory(String code) {
        return canUpdateAddress(code);
    }

    /**
     * Coins whose addresses the phone derives and keeps itself (the account-model families of
     * CoinAddressChecker) have no account to register with the server.
     */
    public static boolean needsNoRegistration(String code) {
        return CoinAddressChecker.isSupportedAddress(code);
    }

    /**
     * The coins with an account of their own on the server, signed in coin by coin (neither kept
     * on the phone nor part of the HD wallet's registration).
     */
    public static boolean requiresCoinLogin(String code) {
        // BTC is excluded through needsHdRegistration, and codes that CoinAddressChecker supports
        // are excluded through needsNoRegistration.
        return !needsNoRegistration(code) && !needsHdRegistration(code);
    }

    /** The home card of an EVM coin on a custom RPC network (drawn in the network's colours). */
    public static boolean isRpcAccount(String code) {
        return isEvmChain(code) && RpcManager.getInstance().isCustomRpcEnabled();
    }

    /**
     * Coins whose account is one of the addresses the phone derives (switchable on the home
     * card), rather than a named account.
     */
    public static boolean isAddressAccount(String code) {
        return CoinAddressChecker.isSupportedAddress(code);
    }

    /** Bitcoin registers with the whole HD wallet (its xpubs); other coins register their own account. */
    public static boolean needsHdRegistration(String code) {
        return isBtc(code);
    }

    /**
     * Coins a switch to needs the PIN first. The ed25519 chains (Algorand, Oasis, Solana),
     * whose keys come from the seed itself rather than from the stored xpubs.
     */
    public static boolean requiresAuth(String code) {
        return isAlgoChain(code) || isOasisOrSolana(code);
    }

    /**
     * Coins a switch to needs the account's permission (its keys) for. The Graphene account
     * chains (GXC, Cocos), whose accounts are registered with keys from the seed.
     */
    public static boolean requiresPermission(String code) {
        return isGxcChain(code) || isCocos(code);
    }
}
