/*
 * Lists the tools that can appear on the wallet home page, each with a stored code, a name string
 * id and an icon id. allTools builds the full catalog for a coin code. It does this by testing the
 * wallet kind from WalletManager, show switches from the system configure singletons, and
 * CoinHelper family checks. getShowTools builds the shorter home strip in one of two ways. It
 * either replays a saved comma-separated code list, parsed from JSON and resolved through
 * fromCode, re-checking each tool against current conditions. Or it assembles a default list kept
 * near seven entries. getBithdResIconId swaps in BITHD-styled icons.
 */
package com.melrofen.model.homepage;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.User;
import com.melrofen.model.systemconfigure.ExOtcCurrenciesConfigure;
import com.melrofen.model.systemconfigure.ExchangeCoinShowConfigure;
import com.melrofen.model.systemconfigure.PureTradeShowConfigure;
import com.melrofen.util.Utils;
import com.google.gson.JsonSyntaxException;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinThemes;
import com.walletconnect.ApiClient2;
import com.walletconnect.SystemConfigCache;
import com.walletconnect.WalletManager;

import java.util.ArrayList;

/**
 * 首页工具列表
 */
public enum HomePageTool {
    /**
     * 极速交易
     * <p>
     * 付款交易
     */
    InstantTrade("instanttrade", R.string.home_exchange_instant_trade, R.drawable.icon_tool_instant_trade_selector),
    /**
     * 派币储蓄
     */
    PieBank("piebank", R.string.coin_pie_bank_prompt, R.drawable.icon_tool_pie_bank_selector),
    /**
     * 场内交易（汇兑）
     */
    Exchange("exchange", R.string.exchange_title, R.drawable.icon_tool_exchange_selector),
    /**
     * 派币商城
     */
    PieStore("piestore", R.string.pie_store_title, R.drawable.icon_tool_store_selector),
    /**
     * Multisig service
     */
    Otc("otc", R.string.home_tool_multisig_service, R.drawable.icon_tool_otc_selector),
    /**
     * 签名验证
     */
    MessageSign("messagesign", R.string.sign_message_setting_name, R.drawable.icon_tool_message_sign_selector),
    /**
     * 币币兑换
     */
    CoinExchange("coinexchange", R.string.home_exchange_exchange, R.drawable.icon_tool_coin_exchange_selector),
    /**
     * 交易加速
     */
    Accelerate("accelerate", R.string.home_tool_accelerate, R.drawable.icon_tool_accelerate_selector),
    /**
     * 通用合约
     */
    CommonContrat("commoncontrat", R.string.common_contrat, R.drawable.icon_tool_common_contrat_selector),
    /**
     * 合约创建
     */
    TokenFactory("tokenfactory", R.string.token_factory, R.drawable.icon_tool_token_factory_selector),
    /**
     * EOS投票
     */
    EosVote("eosvote", R.string.eos_voting_title, R.drawable.icon_tool_eos_vote_selector),
    /**
     * 资源管理
     */
    ResMananger("resmananger", R.string.eos_res_mananger_simple, R.drawable.icon_tool_res_manager_selector),
    /**
     * 创建eos账户
     */
    CreateEOSAccount("createeosaccount", R.string.eos_create_account_short, R.drawable.icon_tool_create_eos_account_selector),
    /**
     * 地址簿
     */
    AddressBook("addressbook", R.string.setting_address_book_name, R.drawable.icon_tool_address_book_selector),
    /**
     * 交易记录
     */
    TxFlow("tx", R.string.home_tool_trade_record, R.drawable.icon_tool_tx_flow_selector),
    /**
     * 交易担保
     */
    Guarantee("guarantee", R.string.guarantee_title, R.drawable.icon_tool_guarantee_selector),
    /**
     * REX
     */
    Rex("rex", R.string.home_page_tool_rex, R.drawable.icon_tool_rex_selector),
    /**
     * 连接 BITHD
     */
    BithdMananger("bithdmananger", R.string.home_page_tool_bithd_mananger, R.drawable.icon_tool_connection_bithd_selector),
    /**
     * 更多
     */
    More("more", R.string.coin_select_more_token, R.drawable.icon_tool_more_selector),
    /**
     * 查看EOS公钥
     */
    ShowEosPubKey("showeospubkey", R.string.home_tool_eos_viewpubkey, R.drawable.icon_tool_create_eos_account_selector),
    /**
     * Never added by allTools, and getShowTools skips it in saved lists, so the shown code reaches
     * it only through fromCode or values().
     */
    CashTrade("cashtrade", R.string.home_tool_cash_trade, R.drawable.icon_tool_cash_trade_selector),
    /**
     * gas转账
     */
    GasStation("gasstation", R.string.home_tool_gas_station, R.drawable.icon_tool_gas_station_selector),
    /**
     * cosmos质押
     */
    CosmosStaking("cosmosstaking", R.string.home_tool_staking, R.drawable.icon_tool_cosmos_staking_selector),
    /**
     * 同时转账
     */
    MultSend("multsend", R.string.mult_send_title, R.drawable.icon_tool_mult_send_selector),
    /**
     * 藏品
     */
    Collection("collection", R.string.collection_title, R.drawable.icon_tool_collection_selector),
    /**
     * DC
     */
    Loan("loan", R.string.loan_title, R.drawable.icon_tabbar_dc_selector),
    /**
     * 扫码
     */
    ScanQr("scanqr", R.string.home_tool_scan_qr, R.drawable.icon_scan_qr_selector),
    /**
     * EOS账户注册
     */
    EosRegister("eosregister", R.string.eos_register_title, R.drawable.icon_eos_register_selector),
    /**
     * 我的地址
     */
    MyAddress("myaddress", R.string.me_history_address, R.drawable.icon_my_address_selector),
    /**
     * 资产
     */
    Wealth("wealth", R.string.wealth_title, R.drawable.icon_tool_exchange_eth2_selector),
    /**
     * Shares its code and resources with GasStation. Because fromCode scans in declaration order,
     * a saved "gasstation" code always resolves to GasStation, never to this constant.
     */
    TrxStation("gasstation", R.string.home_tool_gas_station, R.drawable.icon_tool_gas_station_selector),
    /**
     * 跨链转换
     */
    MovCrossChain("movcrosschain", R.string.btm_mov_cross_chain_title_short, R.drawable.icon_tool_mov_cross_chain_selector),
    /**
     * CKB地址升级
     */
    CKBUpgrade("ckbupgrade", R.string.nervos_upgrade_address_short_title, R.drawable.icon_tool_ckb_upgrade_selector),
    /**
     * 检测代币授权合约
     */
    DetectTokenApprovalContract("detecttokenapprovalcontract", R.string.detect_token_approval_contract_zone, R.drawable.icon_tool_detect_token_approval_selector),
    /**
     * 碎片归整
     */
    Defragment("defragment", R.string.defragment_tool_title, R.drawable.icon_defragment_selector),
    /**
     * OKU 交易
     */
    OKUTrade("okutrade", R.string.oku_trade_title, R.drawable.icon_tool_oku_trade_selector),
    /**
     * Pure Trade
     */
    PureTrade("puretrade", R.string.pure_trade_title, R.drawable.icon_tool_pure_trade_selector),
    /**
     * Oasis Testnet
     */
    OasisTestnet("oasistestnet", R.string.oasis_testnet_transfer_short_title, R.drawable.icon_tool_testnet_selector),
    /**
     * Oasis Staking
     */
    OasisStaking("oasisstaking", R.string.oasisi_staking_title, R.drawable.icon_tool_cosmos_staking_selector),
    /**
     * 批量生成地址
     */
    GenerateAddress("generateaddress", R.string.batch_generate_address_title, R.drawable.icon_tool_batch_generate_address_selector),
    /**
     * ETH2 跨链兑换
     */
    ETH2Exchange("eth2exchange", R.string.eth2_exchange_title, R.drawable.icon_tool_exchange_eth2_selector),
    /**
     * 设置 EVM RPC
     */
    CustomRPC("customrpc", R.string.rpc_custom_title, R.drawable.icon_tool_custom_rpc_selector),
    /**
     * Vote
     */
    Vote("vote", R.string.vote_title, R.drawable.icon_tool_eos_vote_selector),
    /**
     * PassWord Retrieval
     */
    PasswordRetrieval("passwordretrieval", R.string.passphrase_retrieval_tool_title, R.drawable.icon_tool_password_retrieval_selector),
    /**
     * Gas Tracker
     */
    GasTracker("gastracker", R.string.network_monitoring_title, R.drawable.icon_tool_network_monitoring_selector),
    /**
     * Trx Resource
     */
    TrxResourceDelegate("trxresourcedelegate", R.string.trx_resource_delegate, R.drawable.icon_tool_trx_resource_delegate_selector),
    /**
     * Trx Batch Delegate
     */
    TrxBatchDelegate("trxbatchdelegate", R.string.trx_batch_delegate, R.drawable.icon_tool_trx_batch_delegate_selector),
    /**
     * Uniswap Free
     */
    UniswapFree("uniswapfree", R.string.marketplace_uniswap_free, R.drawable.icon_tool_uniswap_free_selector),
    /**
     * Multisig
     */
    Multisig("multisig", R.string.address_multisig_type, R.drawable.icon_tool_multisig_selector),
    /**
     * Tron Energy Rent
     */
    TronEnergyRent("tronenergyrent", R.string.tron_energy_rent_tool, R.drawable.icon_tool_tron_energy_rent_selector),
    /**
     * Declaration order matters, because fromCode returns the first constant whose code matches.
     */
    ;

    /**
     * Lowercase key kept in the saved tool preference and matched exactly by fromCode.
     */
    private String code;
    private int resIconId;
    private int resNameId;

    /**
     * Arguments arrive as code, then name id, then icon id, which is the order every constant
     * above uses.
     */
    private HomePageTool(String code, int resNameId, int resIconId) {
        this.code = code;
        this.resNameId = resNameId;
        this.resIconId = resIconId;
    }

    /**
     * Builds the full tool catalog for the coin code in display order, so the order of the adds
     * below is the order shown.
     */
    public static ArrayList<HomePageTool> allTools(String code) {
        ArrayList<HomePageTool> tools = new ArrayList<>();
        // Read once, but several later checks query WalletManager again directly.
        boolean isMelrofen = WalletManager.getInstance().isMelrofenCurrent();
        // Cold wallets skip this whole block. For them the list holds only what is added after it:
        // GasTracker, AddressBook, ScanQr, MyAddress, and CKBUpgrade or PasswordRetrieval when
        // their own tests pass.
        if (!WalletManager.getInstance().isMelrofenColdCurrent()) {
            if (CoinHelper.isEthChain(code)) {
                tools.add(UniswapFree);
            }

            // Read once and reused: the same switch gates PureTrade here and Guarantee further
            // down.
            boolean showPureTrade = PureTradeShowConfigure.getInstance().isShow();
            if (isMelrofen) {
                if (showPureTrade) {
                    tools.add(PureTrade);
                }

                // OKUTrade is offered only when the OTC currency configuration lists OKU.
                if (ExOtcCurrenciesConfigure.getInstance().getCurrencies().contains(Currency.OKU)) {
                    tools.add(OKUTrade);
                }
            }

            if (ExchangeCoinShowConfigure.getInstance().isShow()) {
                tools.add(CoinExchange);
            }
            // GenerateAddress and MyAddress depend on the same isSupportedAddress test with
            // opposite sense. A code that passes gets GenerateAddress and never MyAddress.
            if (CoinAddressChecker.isSupportedAddress(code)) {
                tools.add(GenerateAddress);
            }

            // Wealth, PieBank, Multisig and BithdMananger are added for every non-cold wallet,
            // whatever the code.
            tools.add(Wealth);

            if (isMelrofen && CoinHelper.isEthFeatureEnabled(code)) {
                tools.add(TokenFactory);
            }

            tools.add(PieBank);

            // CustomRPC covers both ETH and other EVM codes, but only on Melrofen wallets.
            if (isMelrofen && (CoinHelper.isEthChain(code) || CoinHelper.isEvmChain(code))) {
                tools.add(CustomRPC);
            }

            // && binds tighter than ||. The check means either a custom account on an ETH code or
            // a Melrofen wallet on any ETH-compatible code. Defragment is offered only when that
            // fails and the code is BTC.
            if ((WalletManager.getInstance().isCustomAccount() && CoinHelper.isEthChain(code))
                    || WalletManager.getInstance().isMelrofenCurrent() && CoinHelper.isEvmChain(code)) {
                tools.add(DetectTokenApprovalContract);
            } else if (CoinHelper.isBtc(code)) {
                tools.add(Defragment);
            }

            // MultSend needs a supported main coin, so token codes that fail that test do not get
            // it.
            if (CoinHelper.isSupportedMainCoin(code)) {
                tools.add(MultSend);
            }

            tools.add(Multisig);

            if (CoinHelper.isTrxChain(code)) {
                // TronEnergyRent also needs a non-empty value from SystemConfigCache.
                // TrxResourceDelegate needs only the TRX chain, and TrxBatchDelegate needs TRX
                // plus a Melrofen wallet.
                if (isMelrofen && (!Utils.isEmpty(SystemConfigCache.getInstance().getConfigValue()))) {
                    tools.add(TronEnergyRent);
                }
                tools.add(TrxResourceDelegate);
                if (WalletManager.getInstance().isMelrofenCurrent()) {
                    tools.add(TrxBatchDelegate);
                }
            }

            if (CoinHelper.isAtom(code)) {
                tools.add(CosmosStaking);
            }

            if (isMelrofen && showPureTrade) {
                tools.add(Guarantee);
            }

            // Both Oasis tools are added together and only on Melrofen wallets.
            if (CoinHelper.isOasis(code) && isMelrofen) {
                tools.add(OasisTestnet);
                tools.add(OasisStaking);
            }

            // The code is uppercased before it is compared with BTC's code, so this line needs a
            // non-null code.
            if (code.toUpperCase().equals(Coin.BTC.code)) {
                tools.add(Accelerate);
            }

            if (isMelrofen && (CoinHelper.isBtmCode(code) || CoinHelper.isVaporChain(code))) {
                tools.add(MovCrossChain);
            }

            tools.add(BithdMananger);

            // MessageSign placement by family: EVM codes get it only on Melrofen; EOS never; TRX
            // only on Melrofen; supported token codes never; any other coin always.
            if (CoinHelper.isEthFamily(code)) {
                if (isMelrofen)
                    tools.add(MessageSign);
                // CommonContrat is added for both the ETH and the EOS families regardless of
                // wallet kind.
                tools.add(CommonContrat);
            } else if (CoinHelper.isEosFamilyChain(code)) {
                tools.add(ResMananger);
                tools.add(CommonContrat);
                if (isMelrofen)
                    tools.add(Rex);
                // Only EOS tokens get account creation, voting and public-key viewing. Other
                // EOS-family chains stop at resource management, contracts and, on Melrofen, Rex.
                if (CoinHelper.isEosToken(code)) {
                    tools.add(CreateEOSAccount);
                    tools.add(EosVote);
                    tools.add(ShowEosPubKey);
                }
            } else if (CoinHelper.isTrxChain(code)) {
                if (isMelrofen) {
                    tools.add(Vote);
                    tools.add(MessageSign);
                }
            } else if (CoinHelper.isTokenCode(code)) {
                //不显示签名
            } else {
                tools.add(MessageSign);
            }
        }

        // From here on, each check runs for every wallet, cold ones included.
        if (isMelrofen && CoinHelper.isCkbChain(code)) {
            tools.add(CKBUpgrade);
        }

        if (CoinHelper.isEthChain(code)) {
            tools.add(GasTracker);
        }

        // AddressBook is the one tool every call adds.
        tools.add(AddressBook);

        // ScanQr is limited to EOS tokens and ETH chains in the full catalog.
        if (CoinHelper.isEosToken(code) || CoinHelper.isEthChain(code)) {
            tools.add(ScanQr);
        }

        // When User.current() is null, for example with no user loaded, MyAddress is left out.
        if (!CoinAddressChecker.isSupportedAddress(code) && User.current() != null && !User.current().isMyAddressHidden()) {
            tools.add(MyAddress);
        }

        if (isMelrofen) {
            tools.add(PasswordRetrieval);
        }
        return tools;
    }

    /**
     * Does a linear scan over values() with an exact, case-sensitive match. It returns null for
     * unknown codes and for a null argument, because String.equals(null) is false.
     */
    public static HomePageTool fromCode(String code) {
        for (HomePageTool tool : HomePageTool.values()) {
            if (tool.code.equals(code)) {
                return tool;
            }
        }

        return null;
    }

    /**
     * Returns a fixed address constant without consulting any configuration.
     */
    public static String getRexUrl() {
        return "https://rex.walletapp.example/";
    }

    /**
     * Builds the home strip. A non-empty eosName is parsed as PrefHomePageTool JSON, whose
     * getToolCodes(code) gives a comma-separated code list. If that list exists it is replayed
     * through filters; otherwise a default list is built. hasMore appends More at the end, except
     * on the Oasis and Solana early returns, which add More themselves.
     */
    public static ArrayList<HomePageTool> getShowTools(String code, String eosName, boolean hasMore) {
        ArrayList<HomePageTool> tools = new ArrayList<>();
        ArrayList<HomePageTool> prefViewTools = null;

        if (!Utils.isEmpty(eosName)) {
            String prefViewCodes;
            try {
                // A JSON null parses to a null object, and that case also falls back to the
                // default list.
                PrefHomePageTool prefViewTool = ApiClient2.gson.fromJson(eosName, PrefHomePageTool.class);
                prefViewCodes = prefViewTool != null ? prefViewTool.getToolCodes(code) : null;
            } catch (JsonSyntaxException e) {
                prefViewCodes = null;
                e.printStackTrace();
            }
            // An existing but empty list still counts as saved. "".split yields one empty token,
            // fromCode drops it, and the empty result skips the defaults entirely.
            if (prefViewCodes != null) {
                prefViewTools = new ArrayList<>();
                // Tokens are not trimmed. For "multisig, addressbook" Multisig is kept and "
                // addressbook" is dropped like any unknown code.
                String[] toolCodes = prefViewCodes.split(",");
                for (String toolCode : toolCodes) {
                    HomePageTool tool = fromCode(toolCode);
                    if (tool != null) {
                        prefViewTools.add(tool);
                    }
                }
            }
        }

        // The theme's coin code drives some checks below and the code argument drives others. The
        // two are never compared.
        String coinCode = CoinThemes.getTheme().getCoinCode();
        boolean isMelrofen = WalletManager.getInstance().isMelrofenCurrent();
        boolean isMelrofenCold = WalletManager.getInstance().isMelrofenColdCurrent();
        boolean isOkuTradeOpen = ExOtcCurrenciesConfigure.getInstance().getCurrencies().contains(Currency.OKU);
        if (prefViewTools == null) {
            // Oasis and Solana themes return a fixed strip at once, always ending with More
            // whatever hasMore says.
            if (CoinHelper.isOasis(coinCode)) {
                tools.add(Multisig);
                tools.add(OasisTestnet);
                tools.add(OasisStaking);
                tools.add(More);
                return tools;
            }
            if (CoinHelper.isSolanaChain(coinCode)) {
                tools.add(Multisig);
                tools.add(More);
                return tools;
            }

            // Cold wallets skip these default tools. Only the TRX, Melrofen-only, CKB and EOS
            // additions below can still apply to them.
            if (!isMelrofenCold) {
                if (CoinHelper.isEthChain(code)) {
                    tools.add(UniswapFree);
                }
                if (isMelrofen) {
                    if (PureTradeShowConfigure.getInstance().isShow()) {
                        tools.add(PureTrade);
                    }
                    if (isOkuTradeOpen) {
                        tools.add(OKUTrade);
                    }
                }
                // Wealth needs an ETH theme that is not on a custom network, which is stricter
                // than in allTools, where Wealth is unconditional.
                if (CoinHelper.isEthChain(coinCode) && !CoinHelper.isEthOnCustomNetwork(coinCode)) {
                    tools.add(Wealth);
                }
                if (CoinHelper.isSupportedMainCoin(code)) {
                    tools.add(MultSend);
                }
                if (CoinAddressChecker.isSupportedAddress(coinCode)) {
                    tools.add(GenerateAddress);
                }

                tools.add(Multisig);

                // Accelerate, the approval check and the Oasis pair are mutually exclusive through
                // this else-if chain.
                if (CoinHelper.isBtc(code)) {
                    tools.add(Accelerate);
                } else if (CoinHelper.isEvmChain(code)) {
                    // On EVM chains the approval check is skipped when OKUTrade already took a
                    // slot or seven tools are present.
                    if (!tools.contains(OKUTrade) && tools.size() < 7) {
                        if ((WalletManager.getInstance().isCustomAccount() && CoinHelper.isEthChain(code)) || WalletManager.getInstance().isMelrofenCurrent()) {
                            tools.add(DetectTokenApprovalContract);
                        }
                    }
                } else if (CoinHelper.isOasis(code)) {
                    tools.add(OasisTestnet);
                    tools.add(OasisStaking);
                }
                if (CoinHelper.isEthChain(code)) {
                    // Seven is a soft cap, checked before each capped add. With six tools listed,
                    // GasTracker becomes the seventh; with seven, it is dropped.
                    if (tools.size() < 7)
                        tools.add(GasTracker);
                }
            }

            // The three TRX tools are tried in order, each against the cap, so the earliest ones
            // win when space runs short.
            if (isMelrofen && CoinHelper.isTrxChain(code)) {
                if (!Utils.isEmpty(SystemConfigCache.getInstance().getConfigValue())) {
                    if (tools.size() < 7)
                        tools.add(TronEnergyRent);
                }
            }
            if (CoinHelper.isTrxChain(code)) {
                if (tools.size() < 7)
                    tools.add(TrxResourceDelegate);
            }
            if (CoinHelper.isTrxChain(code) && WalletManager.getInstance().isMelrofenCurrent()) {
                if (tools.size() < 7)
                    tools.add(TrxBatchDelegate);
            }

            // These Melrofen additions, like CKBUpgrade below, ignore the cap, so the list can
            // exceed seven entries before More is appended.
            if (isMelrofen) {
                if (CoinHelper.isAtom(code)) {
                    tools.add(CosmosStaking);
                }
                if (CoinHelper.isEosFamilyChain(code)) {
                    tools.add(Rex);
                }

                if (CoinHelper.isBtmCode(code) || CoinHelper.isVaporChain(code)) {
                    tools.add(MovCrossChain);
                }
            }

            if (isMelrofen && CoinHelper.isCkbChain(coinCode)) {
                tools.add(CKBUpgrade);
            }

            // Each of the two EOS tools re-checks the cap, so with six entries only ResMananger is
            // added.
            if (CoinHelper.isEosFamilyChain(code)) {
                if (tools.size() < 7) {
                    tools.add(ResMananger);
                }
                if (tools.size() < 7) {
                    tools.add(ShowEosPubKey);
                }
            }
        } else {
            // Saved order is kept. Each saved tool is re-validated against the current wallet and
            // configuration, and one that fails is dropped, not replaced.
            for (HomePageTool tool : prefViewTools) {
                // These four are never shown on the home strip, even when saved, and the default
                // path never adds them either.
                if (tool == InstantTrade || tool == Otc || tool == CashTrade || tool == PieStore) {
                    continue;
                }
                if (tool == CoinExchange && !ExchangeCoinShowConfigure.getInstance().isShow()) {
                    continue;
                }
                // Guarantee shares PureTrade's show switch, matching allTools.
                if ((tool == PureTrade || tool == HomePageTool.Guarantee) && !PureTradeShowConfigure.getInstance().isShow()) {
                    continue;
                }
                // In non-Melrofen wallets, cold ones keep only AddressBook. Hot ones drop
                // Guarantee, TokenFactory, CustomRPC and More, and keep ScanQr or GenerateAddress
                // only when the theme coin qualifies.
                if (!isMelrofen) {
                    if (tool == OKUTrade || tool == PureTrade) {
                        continue;
                    }
                    if (isMelrofenCold) {
                        if (tool == AddressBook) {
                            tools.add(tool);
                        }
                    } else {
                        if (tool == ScanQr) {
                            if (CoinHelper.isEosToken(coinCode)) {
                                tools.add(tool);
                            }
                        } else if (tool == GenerateAddress) {
                            if (CoinAddressChecker.isSupportedAddress(coinCode)) {
                                tools.add(tool);
                            }
                        } else if (tool == Guarantee || tool == TokenFactory || tool == CustomRPC || tool == More)
                            continue;
                        else
                            tools.add(tool);
                    }
                } else {
                    // Melrofen wallets re-run per-tool conditions similar to allTools. A saved
                    // tool with no case here is kept as is.
                    if (tool == MovCrossChain) {
                        if (CoinHelper.isBtmCode(coinCode) || CoinHelper.isVaporChain(code)) {
                            tools.add(tool);
                        }
                    } else if (tool == ScanQr) {
                        tools.add(tool);
                    } else if (tool == MyAddress) {
                        // Same test as allTools, so a supported-address code or a hidden setting
                        // removes a saved MyAddress.
                        if (!CoinAddressChecker.isSupportedAddress(code) && User.current() != null && !User.current().isMyAddressHidden()) {
                            tools.add(tool);
                        }
                    } else if (tool == CKBUpgrade) {
                        if (isMelrofen && CoinHelper.isCkbChain(code)) {
                            tools.add(tool);
                        }
                    } else if (tool == OasisTestnet || tool == OasisStaking) {
                        if (isMelrofen && CoinHelper.isOasis(code)) {
                            tools.add(tool);
                        }
                    } else if (tool == OKUTrade) {
                        if (isOkuTradeOpen) {
                            tools.add(tool);
                        }
                    } else if (tool == DetectTokenApprovalContract) {
                        if ((isMelrofen && CoinHelper.isEvmChain(code)) || ((!isMelrofen && !isMelrofenCold) && CoinHelper.isEthChain(code)))
                            tools.add(tool);
                    } else if (tool == PasswordRetrieval) {
                        if (isMelrofen) {
                            tools.add(tool);
                        }
                    } else if (tool == TronEnergyRent) {
                        // The energy tool again needs a TRX code and a non-empty system config
                        // value.
                        if (isMelrofen && CoinHelper.isTrxChain(code) && (!Utils.isEmpty(SystemConfigCache.getInstance().getConfigValue()))) {
                            tools.add(tool);
                        }
                    } else {
                        // More and TxFlow are dropped from saved lists, so More can come back only
                        // through hasMore.
                        if (tool == More || tool == HomePageTool.TxFlow) {
                            continue;
                        }
                        tools.add(tool);
                    }
                }
            }
        }

        // Appended after every path except the early returns, so More is always last when present.
        if (hasMore) {
            tools.add(More);
        }

        return tools;
    }

    public String getCode() {
        return code;
    }

    public int getResIconId() {
        return resIconId;
    }

    /**
     * Returns BITHD-styled icons. Tools without one, such as Rex or CosmosStaking, fall to the
     * default branch and get -1 as a no-icon marker.
     */
    public int getBithdResIconId() {
        switch (this) {
            case InstantTrade: {
                return R.drawable.icon_bithd_tool_instant_trade_selector;
            }
            case CoinExchange: {
                return R.drawable.icon_bithd_tool_coin_exchange_selector;
            }
            case CashTrade: {
                return R.drawable.icon_bithd_tool_cash_trade_selector;
            }
            case Exchange: {
                return R.drawable.icon_bithd_tool_exchange_selector;
            }
            case PieStore: {
                return R.drawable.icon_bithd_tool_store_selector;
            }
            case MessageSign: {
                return R.drawable.icon_bithd_tool_message_sign_selector;
            }
            case Accelerate: {
                return R.drawable.icon_bithd_tool_accelerate_selector;
            }
            case CommonContrat: {
                return R.drawable.icon_bithd_tool_common_contrat_selector;
            }
            case TokenFactory: {
                return R.drawable.icon_bithd_tool_token_factory_selector;
            }
            case EosVote:
            case Vote: {
                return R.drawable.icon_bithd_tool_eos_vote_selector;
            }
            case ResMananger: {
                return R.drawable.icon_bithd_tool_res_manager_selector;
            }
            case CreateEOSAccount:
            case ShowEosPubKey: {
                return R.drawable.icon_bithd_tool_create_eos_account_selector;
            }
            case AddressBook: {
                return R.drawable.icon_bithd_tool_address_book_selector;
            }
            case TxFlow: {
                return R.drawable.icon_bithd_tool_record_selector;
            }
            case Guarantee: {
                return R.drawable.icon_bithd_my_guarantee_selector;
            }
            case More: {
                return R.drawable.icon_bithd_tool_more_selector;
            }
            case BithdMananger: {
                return R.drawable.icon_bithd_tool_connection_bithd_selector;

            }
            case ScanQr: {
                return R.drawable.icon_scan_qr_bithd_selector;
            }
            case EosRegister: {
                return R.drawable.icon_eos_register_bithd_selector;
            }
            case MyAddress: {
                return R.drawable.icon_my_address_bithd_selector;
            }
            case PieBank: {
                return R.drawable.icon_tool_pie_bank_bithd_selector;
            }
            case DetectTokenApprovalContract: {
                return R.drawable.icon_bithd_tool_detect_token_approval_selector;
            }
            case Defragment: {
                return R.drawable.icon_defragment_bithd_selector;
            }
            // TrxStation and GasStation share one BITHD icon, just as they share their name and
            // regular icon.
            case TrxStation:
            case GasStation: {
                return R.drawable.icon_tool_gas_station_bithd_selector;
            }
            case Wealth: {
                return R.drawable.icon_bithd_wealth_selector;
            }
            case ETH2Exchange: {
                return R.drawable.icon_bithd_tool_exchange_eth2_selector;
            }
            case GenerateAddress: {
                return R.drawable.icon_bithd_tool_batch_generate_address_selector;
            }
            case MultSend: {
                return R.drawable.icon_bithd_tool_mult_send_selector;
            }
            case GasTracker: {
                return R.drawable.icon_bithd_tool_network_monitoring_selector;
            }
            case TrxResourceDelegate: {
                return R.drawable.icon_bithd_tool_trx_resource_delegate_selector;
            }
            case TrxBatchDelegate: {
                return R.drawable.icon_tool_trx_batch_delegate_bithd_selector;
            }
            case UniswapFree: {
                return R.drawable.icon_tool_uniswap_free_bithd_selector;
            }
            case Multisig: {
                return R.drawable.icon_bithd_tool_multisig_selector;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Name string id passed as the second constructor argument.
     */
    public int getResNameId() {
        return resNameId;
    }
}
