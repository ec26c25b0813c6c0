/*
 * Builds, signs and inspects Tron transactions that are held as protobuf messages. parseContract
 * is the shared decoder: it takes the parser from the requested message class and reads a
 * contract's packed parameter bytes; getContractParam and the is...Transaction checks both use it.
 * The signing methods choose a key from AddressPrivateKeyUtils for an imported-key address or
 * derive one from the HDSeed singleton for TRX. They hash the serialized raw data with SHA-256 and
 * add one signature per contract to a builder copy. The class keeps no state of its own, but every
 * signing path reads the HDSeed, AddressPrivateKeyUtils and AddressProvider singletons, so those
 * must be ready before any call.
 */
package com.melrofen.trx.utils;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.dapp.tron.TronDAppRequest;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.trx.ECKeyTRX;
import com.melrofen.trx.protos.Protocol$Key;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.contract.AccountContract$AccountCreateContract;
import com.melrofen.trx.protos.contract.AccountContract$AccountPermissionUpdateContract;
import com.melrofen.trx.protos.contract.AccountContract$AccountUpdateContract;
import com.melrofen.trx.protos.contract.AccountContract$SetAccountIdContract;
import com.melrofen.trx.protos.contract.AssetIssueContractOuterClass$AssetIssueContract;
import com.melrofen.trx.protos.contract.AssetIssueContractOuterClass$ParticipateAssetIssueContract;
import com.melrofen.trx.protos.contract.AssetIssueContractOuterClass$TransferAssetContract;
import com.melrofen.trx.protos.contract.AssetIssueContractOuterClass$UnfreezeAssetContract;
import com.melrofen.trx.protos.contract.AssetIssueContractOuterClass$UpdateAssetContract;
import com.melrofen.trx.protos.contract.BalanceContract$FreezeBalanceContract;
import com.melrofen.trx.protos.contract.BalanceContract$TransferContract;
import com.melrofen.trx.protos.contract.BalanceContract$UnfreezeBalanceContract;
import com.melrofen.trx.protos.contract.BalanceContract$WithdrawBalanceContract;
import com.melrofen.trx.protos.contract.ExchangeContract$ExchangeCreateContract;
import com.melrofen.trx.protos.contract.ExchangeContract$ExchangeInjectContract;
import com.melrofen.trx.protos.contract.ExchangeContract$ExchangeTransactionContract;
import com.melrofen.trx.protos.contract.ExchangeContract$ExchangeWithdrawContract;
import com.melrofen.trx.protos.contract.MarketContract$MarketCancelOrderContract;
import com.melrofen.trx.protos.contract.MarketContract$MarketSellAssetContract;
import com.melrofen.trx.protos.contract.ProposalContract$ProposalApproveContract;
import com.melrofen.trx.protos.contract.ProposalContract$ProposalCreateContract;
import com.melrofen.trx.protos.contract.ProposalContract$ProposalDeleteContract;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$ClearABIContract;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$CreateSmartContract;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$TriggerSmartContract;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$UpdateEnergyLimitContract;
import com.melrofen.trx.protos.contract.SmartContractOuterClass$UpdateSettingContract;
import com.melrofen.trx.protos.contract.StorageContract$UpdateBrokerageContract;
import com.melrofen.trx.protos.contract.VoteAssetContractOuterClass$VoteAssetContract;
import com.melrofen.trx.protos.contract.WitnessContract$VoteWitnessContract;
import com.melrofen.trx.protos.contract.WitnessContract$WitnessCreateContract;
import com.melrofen.trx.protos.contract.WitnessContract$WitnessUpdateContract;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.walletconnect.CoinUtils;
import com.walletconnect.HexUtils;
import com.walletconnect.AddressProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Tron Transaction Utils
 *
 */
public class TrxTransactionUtils {

    /**
     * Types of parameters
     */
    public enum GetParamsType {
        /**
         * The constants pick which field getContractParam returns. Each contract type supports
         * only some of them, and an unsupported pair yields null.
         */
        CONTRACTADDRESS(1),
        DATA(2),
        OWNERADDRESS(3),
        FROZENBALANCE(4),
        AMOUNT(5),
        CALLVALUE(6),
        TOADDRESS(7),
        VOTEADDRESSES(8),
        VOTESCOUNT(9),
        RECEIVERADDRESS(10);

        /**
         * The int argument is not stored in any field, so constants are told apart only by
         * identity, which is how getContractParam compares them with ==.
         */
        GetParamsType(int value) {
        }
    }

    /**
     * Adds the signature string to the built copy once for every contract in the raw data, after
     * passing it through CoinUtils.hexToBytes. Signatures already on the transaction are kept, and a transaction
     * with no contracts gets none added.
     */
    public static Protocol$Transaction addSignature(Protocol$Transaction transaction, String signature) {
        // toBuilder gives a mutable copy, so the transaction passed in is never changed and the
        // caller must use the returned message.
        Protocol$Transaction.TransactionBuilder builder = transaction.toBuilder();
        // The list is read only for its size; the contracts themselves are never inspected.
        List<Protocol$Transaction.Contract> list = transaction.getRawData().getContractList();
        for (int i = 0; i < list.size(); i++) {
            // The same decoded bytes are appended once per contract. For example, a transaction
            // with two contracts and one existing signature comes back with three signatures, and
            // the last two are identical.
            builder.addSignature(ByteString.copyFrom(CoinUtils.hexToBytes(signature)));
        }
        return builder.build();
    }

    /**
     * Returns one field of a single contract as a string. Addresses go through CoinUtils.base58CheckEncode and amounts
     * through String.valueOf. The result is null when the contract type is not listed below, when
     * the requested type does not apply to it, or when the parameter fails to parse. The method
     * never throws InvalidProtocolBufferException to the caller.
     */
    public static String getContractParam(Protocol$Transaction.Contract contract, GetParamsType type) {
        // The try only catches InvalidProtocolBufferException from parseContract. Any other
        // exception thrown while encoding a field leaves the method instead of producing null.
        try {
            // A contract type with no case here leaves the switch and reaches the final return
            // null, the same result as a supported type asked for a field it lacks.
            switch (contract.getType()) {
                //base transaction param
                case AccountCreateContract: {
                    // Each case decodes the parameter into the message class that matches the
                    // declared type. If the packed bytes fail to parse, the catch below turns that
                    // into null.
                    AccountContract$AccountCreateContract accountCreateContract = TrxTransactionUtils.parseContract(contract, AccountContract$AccountCreateContract.class);
                    // Every field a case supports is encoded before the requested type is checked,
                    // so each call pays for all of that case's conversions even when only one
                    // value is returned.
                    String oContractAddress = CoinUtils.base58CheckEncode(accountCreateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    }
                    break;
                }
                case TransferContract: {
                    BalanceContract$TransferContract transferContract = TrxTransactionUtils.parseContract(contract, BalanceContract$TransferContract.class);
                    // String.valueOf gives the raw long with no decimal scaling. For example, an
                    // amount of 1500000 is returned as "1500000", and converting it to a display
                    // unit is up to the caller.
                    String amount = String.valueOf(transferContract.getAmount());
                    String oContractAddress = CoinUtils.base58CheckEncode(transferContract.getOwnerAddress().toByteArray());
                    String tContractAddress = CoinUtils.base58CheckEncode(transferContract.getToAddress().toByteArray());

                    // Only AMOUNT, OWNERADDRESS and TOADDRESS apply here. Any other type breaks
                    // out of the switch to the final null, so no later case is ever reached.
                    if (type == GetParamsType.AMOUNT) {
                        return amount;
                    } else if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.TOADDRESS) {
                        return tContractAddress;
                    } else {
                        break;
                    }

                }
                case TransferAssetContract: {
                    AssetIssueContractOuterClass$TransferAssetContract transferAssetContract = TrxTransactionUtils.parseContract(contract, AssetIssueContractOuterClass$TransferAssetContract.class);
                    // Reads the same three fields as a plain transfer, but from the asset-transfer
                    // message. The asset being moved is not among the values this method can
                    // return.
                    String amount = String.valueOf(transferAssetContract.getAmount());
                    String oContractAddress = CoinUtils.base58CheckEncode(transferAssetContract.getOwnerAddress().toByteArray());
                    String tContractAddress = CoinUtils.base58CheckEncode(transferAssetContract.getToAddress().toByteArray());

                    if (type == GetParamsType.AMOUNT) {
                        return amount;
                    } else if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.TOADDRESS) {
                        return tContractAddress;
                    }
                    break;
                }
                case VoteAssetContract: {
                    VoteAssetContractOuterClass$VoteAssetContract voteAssetContract = TrxTransactionUtils.parseContract(contract, VoteAssetContractOuterClass$VoteAssetContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(voteAssetContract.getOwnerAddress().toByteArray());
                    // VOTESCOUNT here comes from the single count field of the message, whereas
                    // the VoteWitnessContract case adds up the counts of its individual votes.
                    String voteNum = String.valueOf(voteAssetContract.getCount());

                    // Starting from null means the first address is written without a leading
                    // separator, and a contract with no vote addresses returns null for
                    // VOTEADDRESSES. Two addresses A and B give "A\nB".
                    String voteAddresses = null;
                    for (int i = 0; i < voteAssetContract.getVoteAddressCount(); i++) {
                        if (voteAddresses != null) {
                            voteAddresses = voteAddresses + "\n" + CoinUtils.base58CheckEncode(voteAssetContract.getVoteAddress(i).toByteArray());
                        } else {
                            voteAddresses = CoinUtils.base58CheckEncode(voteAssetContract.getVoteAddress(i).toByteArray());
                        }
                    }

                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.VOTESCOUNT) {
                        return voteNum;
                    } else if (type == GetParamsType.VOTEADDRESSES) {
                        return voteAddresses;
                    }
                    break;
                }
                case VoteWitnessContract: {
                    WitnessContract$VoteWitnessContract voteWitnessContract = TrxTransactionUtils.parseContract(contract, WitnessContract$VoteWitnessContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(voteWitnessContract.getOwnerAddress().toByteArray());
                    // The count is summed as a long over every vote. For example, votes of 10 and
                    // 25 give VOTESCOUNT "35", while VOTEADDRESSES lists both addresses joined by
                    // a newline.
                    long voteCount = 0;

                    // Follows the same joining rule as the asset-vote case: newline separators,
                    // and null when the vote list is empty.
                    String voteAddresses = null;
                    for (WitnessContract$VoteWitnessContract.Vote vote : voteWitnessContract.getVotesList()) {
                        voteCount += vote.getVoteCount();
                        if (voteAddresses != null) {
                            voteAddresses = voteAddresses + "\n" + CoinUtils.base58CheckEncode(vote.getVoteAddress().toByteArray());
                        } else {
                            voteAddresses = CoinUtils.base58CheckEncode(vote.getVoteAddress().toByteArray());
                        }
                    }
                    String voteNum = String.valueOf(voteCount);
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.VOTESCOUNT) {
                        return voteNum;
                    } else if (type == GetParamsType.VOTEADDRESSES) {
                        return voteAddresses;
                    }
                    break;
                }
                case WitnessCreateContract: {
                    // Only the owner address can be read from a witness creation; every other
                    // requested type yields null.
                    WitnessContract$WitnessCreateContract witnessCreateContract = TrxTransactionUtils.parseContract(contract, WitnessContract$WitnessCreateContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(witnessCreateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    }
                    break;
                }
                case AssetIssueContract: {
                    AssetIssueContractOuterClass$AssetIssueContract assetIssueContract = TrxTransactionUtils.parseContract(contract, AssetIssueContractOuterClass$AssetIssueContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(assetIssueContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    }
                    break;
                }
                case WitnessUpdateContract: {
                    WitnessContract$WitnessUpdateContract witnessUpdateContract = TrxTransactionUtils.parseContract(contract, WitnessContract$WitnessUpdateContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(witnessUpdateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    }
                    break;
                }
                case ParticipateAssetIssueContract: {
                    AssetIssueContractOuterClass$ParticipateAssetIssueContract participateAssetIssueContract = TrxTransactionUtils.parseContract(contract, AssetIssueContractOuterClass$ParticipateAssetIssueContract.class);
                    // Participation carries both an owner and a to address plus an amount, so it
                    // answers the same three types as a transfer.
                    String amount = String.valueOf(participateAssetIssueContract.getAmount());
                    String oContractAddress = CoinUtils.base58CheckEncode(participateAssetIssueContract.getOwnerAddress().toByteArray());
                    String tContractAddress = CoinUtils.base58CheckEncode(participateAssetIssueContract.getToAddress().toByteArray());

                    if (type == GetParamsType.AMOUNT) {
                        return amount;
                    } else if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.TOADDRESS) {
                        return tContractAddress;
                    } else {
                        break;
                    }
                }
                case AccountUpdateContract: {
                    AccountContract$AccountUpdateContract accountUpdateContract = TrxTransactionUtils.parseContract(contract, AccountContract$AccountUpdateContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(accountUpdateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    }
                    break;
                }
                case FreezeBalanceContract: {
                    BalanceContract$FreezeBalanceContract freezeBalanceContract = TrxTransactionUtils.parseContract(contract, BalanceContract$FreezeBalanceContract.class);
                    // FROZENBALANCE is the raw long from the message, turned into a string without
                    // scaling.
                    String frozenBalance = String.valueOf(freezeBalanceContract.getFrozenBalance());
                    // The receiver address is encoded even when the request is for another field,
                    // so the cost of encoding applies to every call on this type.
                    String rcontractAddress = CoinUtils.base58CheckEncode(freezeBalanceContract.getReceiverAddress().toByteArray());
                    String ocontractAddress = CoinUtils.base58CheckEncode(freezeBalanceContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return ocontractAddress;
                    } else if (type == GetParamsType.FROZENBALANCE) {
                        return frozenBalance;
                    } else if (type == GetParamsType.RECEIVERADDRESS) {
                        return rcontractAddress;
                    } else {
                        break;
                    }
                }
                case UnfreezeBalanceContract: {
                    BalanceContract$UnfreezeBalanceContract unfreezeBalanceContract = TrxTransactionUtils.parseContract(contract, BalanceContract$UnfreezeBalanceContract.class);
                    // An unfreeze carries no balance, so FROZENBALANCE falls to the else branch
                    // and returns null here.
                    String rcontractAddress = CoinUtils.base58CheckEncode(unfreezeBalanceContract.getReceiverAddress().toByteArray());
                    String ocontractAddress = CoinUtils.base58CheckEncode(unfreezeBalanceContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return ocontractAddress;
                    } else if (type == GetParamsType.RECEIVERADDRESS) {
                        return rcontractAddress;
                    } else {
                        break;
                    }
                }
                case UnfreezeAssetContract: {
                    AssetIssueContractOuterClass$UnfreezeAssetContract updateAssetContract = TrxTransactionUtils.parseContract(contract, AssetIssueContractOuterClass$UnfreezeAssetContract.class);
                    // Only OWNERADDRESS is answered for an asset unfreeze.
                    String contractAddress = CoinUtils.base58CheckEncode(updateAssetContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case WithdrawBalanceContract: {
                    BalanceContract$WithdrawBalanceContract withdrawBalanceContract = TrxTransactionUtils.parseContract(contract, BalanceContract$WithdrawBalanceContract.class);
                    // Only the owner address is exposed for a balance withdrawal.
                    String contractAddress = CoinUtils.base58CheckEncode(withdrawBalanceContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case UpdateAssetContract: {
                    AssetIssueContractOuterClass$UpdateAssetContract updateAssetContract = TrxTransactionUtils.parseContract(contract, AssetIssueContractOuterClass$UpdateAssetContract.class);
                    // Only the owner address is exposed for an asset update.
                    String contractAddress = CoinUtils.base58CheckEncode(updateAssetContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                //governance-related transaction  parameters
                case ProposalCreateContract: {
                    // The governance cases expose only OWNERADDRESS; proposal ids and parameters
                    // cannot be read through this method.
                    ProposalContract$ProposalCreateContract proposalCreateContract = TrxTransactionUtils.parseContract(contract, ProposalContract$ProposalCreateContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(proposalCreateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case ProposalApproveContract: {
                    ProposalContract$ProposalApproveContract proposalCreateContract = TrxTransactionUtils.parseContract(contract, ProposalContract$ProposalApproveContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(proposalCreateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case ProposalDeleteContract: {
                    ProposalContract$ProposalDeleteContract proposalCreateContract = TrxTransactionUtils.parseContract(contract, ProposalContract$ProposalDeleteContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(proposalCreateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case SetAccountIdContract: {
                    AccountContract$SetAccountIdContract setAccountIdContract = TrxTransactionUtils.parseContract(contract, AccountContract$SetAccountIdContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(setAccountIdContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                //Smart contract-related parameters
                case CreateSmartContract: {
                    SmartContractOuterClass$CreateSmartContract createSmartContract = TrxTransactionUtils.parseContract(contract, SmartContractOuterClass$CreateSmartContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(createSmartContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    }
                    break;
                }
                case TriggerSmartContract: {
                    // Of all the cases, only a trigger call exposes CALLVALUE and DATA, alongside
                    // the owner and the target contract address.
                    SmartContractOuterClass$TriggerSmartContract triggerSmartContract = TrxTransactionUtils.parseContract(contract, SmartContractOuterClass$TriggerSmartContract.class);

                    String oContractAddress = CoinUtils.base58CheckEncode(triggerSmartContract.getOwnerAddress().toByteArray());
                    // The call value is the raw long from the message, turned into a string
                    // without scaling.
                    String callValue = String.valueOf(triggerSmartContract.getCallValue());
                    String contractAdd = CoinUtils.base58CheckEncode(triggerSmartContract.getContractAddress().toByteArray());
                    // The data bytes go through CoinUtils.toHexString, not the CoinUtils.base58CheckEncode used for the address fields.
                    String data = CoinUtils.toHexString(triggerSmartContract.getData().toByteArray());

                    // Any type other than the four handled here breaks out of the switch and ends
                    // in null.
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.CALLVALUE) {
                        return callValue;
                    } else if (type == GetParamsType.CONTRACTADDRESS) {
                        return contractAdd;
                    } else if (type == GetParamsType.DATA) {
                        return data;
                    } else {
                        break;
                    }

                }
                // These three smart-contract cases return null directly for unsupported types
                // instead of breaking. The caller sees the same result either way.
                case UpdateSettingContract: {
                    SmartContractOuterClass$UpdateSettingContract updateSettingContract = TrxTransactionUtils.parseContract(contract, SmartContractOuterClass$UpdateSettingContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(updateSettingContract.getOwnerAddress().toByteArray());
                    String contractAdd = CoinUtils.base58CheckEncode(updateSettingContract.getContractAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.CONTRACTADDRESS) {
                        return contractAdd;
                    } else {
                        return null;
                    }
                }
                case UpdateEnergyLimitContract: {
                    SmartContractOuterClass$UpdateEnergyLimitContract updateEnergyLimitContract = TrxTransactionUtils.parseContract(contract, SmartContractOuterClass$UpdateEnergyLimitContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(updateEnergyLimitContract.getOwnerAddress().toByteArray());
                    String contractAdd = CoinUtils.base58CheckEncode(updateEnergyLimitContract.getContractAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.CONTRACTADDRESS) {
                        return contractAdd;
                    } else {
                        return null;
                    }
                }
                case ClearABIContract: {
                    SmartContractOuterClass$ClearABIContract clearABIContract = TrxTransactionUtils.parseContract(contract, SmartContractOuterClass$ClearABIContract.class);
                    String oContractAddress = CoinUtils.base58CheckEncode(clearABIContract.getOwnerAddress().toByteArray());
                    String contractAdd = CoinUtils.base58CheckEncode(clearABIContract.getContractAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return oContractAddress;
                    } else if (type == GetParamsType.CONTRACTADDRESS) {
                        return contractAdd;
                    } else {
                        return null;
                    }
                }
                //Exchange-related parameters
                case ExchangeCreateContract: {
                    // The exchange cases expose only the owner address.
                    ExchangeContract$ExchangeCreateContract exchangeCreateContract = TrxTransactionUtils.parseContract(contract, ExchangeContract$ExchangeCreateContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(exchangeCreateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case ExchangeInjectContract: {
                    ExchangeContract$ExchangeInjectContract exchangeInjectContract = TrxTransactionUtils.parseContract(contract, ExchangeContract$ExchangeInjectContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(exchangeInjectContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case ExchangeWithdrawContract: {
                    ExchangeContract$ExchangeWithdrawContract eeWithdrawContract = TrxTransactionUtils.parseContract(contract, ExchangeContract$ExchangeWithdrawContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(eeWithdrawContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                case ExchangeTransactionContract: {
                    ExchangeContract$ExchangeTransactionContract exchangeTransactionContract = TrxTransactionUtils.parseContract(contract, ExchangeContract$ExchangeTransactionContract.class);
                    String contractAddress = CoinUtils.base58CheckEncode(exchangeTransactionContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return contractAddress;
                    }
                    break;
                }
                //Ancillary transaction parameters
                case AccountPermissionUpdateContract: {
                    // Only the owner is read from a permission update; the owner and active key
                    // lists are examined by isPermissionUpdateValid instead.
                    AccountContract$AccountPermissionUpdateContract accountPermissionUpdateContract = TrxTransactionUtils.parseContract(contract, AccountContract$AccountPermissionUpdateContract.class);
                    String ownerAddress = CoinUtils.base58CheckEncode(accountPermissionUpdateContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return ownerAddress;
                    }
                    break;
                }
                case UpdateBrokerageContract: {
                    StorageContract$UpdateBrokerageContract updateBrokerageContract = TrxTransactionUtils.parseContract(contract, StorageContract$UpdateBrokerageContract.class);
                    String ownerAddress = CoinUtils.base58CheckEncode(updateBrokerageContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return ownerAddress;
                    }
                    break;
                }
                case MarketSellAssetContract: {
                    // Only the owner address is exposed for market orders and cancellations.
                    MarketContract$MarketSellAssetContract marketSellAssetContract = TrxTransactionUtils.parseContract(contract, MarketContract$MarketSellAssetContract.class);
                    String ownerAddress = CoinUtils.base58CheckEncode(marketSellAssetContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return ownerAddress;
                    }
                    break;
                }
                case MarketCancelOrderContract: {
                    MarketContract$MarketCancelOrderContract marketCancelOrderContract = TrxTransactionUtils.parseContract(contract, MarketContract$MarketCancelOrderContract.class);
                    String ownerAddress = CoinUtils.base58CheckEncode(marketCancelOrderContract.getOwnerAddress().toByteArray());
                    if (type == GetParamsType.OWNERADDRESS) {
                        return ownerAddress;
                    }
                    break;
                }
            }

        } catch (InvalidProtocolBufferException e) {
            // After a parse failure the stack trace is printed and control falls to the final
            // null. A null result can therefore mean a bad parameter, an unsupported type or a
            // field the type lacks.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns whatever AddressProvider currently reports as the address, without any conversion.
     */
    public static String getDefaultAddress() {
        return AddressProvider.getInstance().getAddress();
    }

    /**
     * Sign a Transaction(Protocol.Transaction raw_data signed)
     *
     * @param transaction Transaction to Sign
     * @param accountIndex account index
     * @param changeIndex change index
     * @return Signed Transaction
     */
    public static Protocol$Transaction signWithHdKey(Protocol$Transaction transaction, int accountIndex, int changeIndex) {
        // The builder starts from the full transaction, including any signatures, which are
        // cleared further down.
        Protocol$Transaction.TransactionBuilder builder = transaction.toBuilder();
        // Unlike the other signing methods, the caller picks the key: changeIndex selects the path
        // through HDSeed.Path.fromValue, and accountIndex is the index derived under that path.
        final DeterministicKey hdKey = HDSeed.getInstance()
                .forCoin(Coin.TRX)
                .deriveKey(HDSeed.Path.fromValue(changeIndex), accountIndex);
        ECKeyTRX ecKey = new ECKeyTRX(hdKey.getPrivKey(), hdKey.getPubKeyPoint(), true);
        // The hash covers only the serialized raw data and not the signature list, so it does not
        // change when signatures are cleared or added.
        byte[] hash1 = CoinUtils.sha256(transaction.getRawData().toByteArray());
        List<Protocol$Transaction.Contract> list = transaction.getRawData().getContractList();
        // Clearing first means a re-signed transaction carries exactly one signature per contract
        // from this key. The other signing methods append after existing signatures instead.
        builder.clearSignature();
        for (int i = 0; i < list.size(); i++) {
            // Every contract is signed over the same raw-data hash, so a two-contract transaction
            // gets two signatures from this key.
            ECKeyTRX.ECDSASignature signature = ecKey.sign(hash1);
            builder.addSignature(ByteString.copyFrom(signature.toByteArray()));
        }
        return builder.build();
    }

    /**
     * Returns the transaction unchanged.
     *
     * @param transaction Transaction
     * @return the same Transaction
     */
    public static Protocol$Transaction returnTransaction(Protocol$Transaction transaction) {
        // Returns the transaction it was given, with no copy made and no signing done.
        return transaction;
    }

    /**
     * Signs with the key that belongs to multSendAddress. An imported-key address must have a
     * stored key that getKey returns for TRX, otherwise AddressInvalidPrivateKeyException is
     * thrown. Any other address uses the HD key at the external path and the address's index. New
     * signatures are appended after any existing ones.
     */
    public static Protocol$Transaction signForMultiSendAddress(MultSendAddress multSendAddress, Protocol$Transaction transaction) throws AddressInvalidPrivateKeyException {

        // No clearSignature call follows, so any signatures already on the transaction stay ahead
        // of the new ones.
        Protocol$Transaction.TransactionBuilder builder = transaction.toBuilder();
        ECKeyTRX ecKey;
        // The imported-key check is made against the address itself. signWithDefaultKey and the
        // other default-account methods pass the TRX coin code instead.
        if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(multSendAddress.getAddress())) {
            // Both conditions must hold before the key is used: hasPrivateKey for the address, and
            // a non-null result from getKey.
            if (AddressPrivateKeyUtils.getInstance().hasPrivateKey(multSendAddress.getAddress()) && AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode(), multSendAddress.getAddress()) != null) {
                // getKey is called a second time after the null check, and the key used is the
                // result of this second call.
                ECKey defaultAddressECKey = AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode(), multSendAddress.getAddress());
                // Only the private key and public point are copied into the Tron key wrapper; the
                // ECKey from the store is not used for signing itself.
                ecKey = new ECKeyTRX(defaultAddressECKey.getPrivKey(), defaultAddressECKey.getPubKeyPoint(), true);
            } else {
                throw new AddressInvalidPrivateKeyException();
            }

        } else {
            //hd Key
            final AltDeterministicKey hdKey = HDSeed.getInstance()
                    .forCoin(Coin.TRX)
                    .deriveKey(HDSeed.Path.External, multSendAddress.getIndex());
            // The HD branch always uses the External path, and the index stored on the
            // MultSendAddress picks the key under it.
            ecKey = new ECKeyTRX(hdKey.getPrivKey(), hdKey.getPubKeyPoint(), true);
        }
        // Hashing the raw data with SHA-256 before signing matches signWithHdKey, so both paths
        // sign the same digest for the same transaction.
        byte[] hash1 = CoinUtils.sha256(transaction.getRawData().toByteArray());
        List<Protocol$Transaction.Contract> list = transaction.getRawData().getContractList();
        // One signature is appended per contract; a transaction with no contracts comes back
        // unsigned but as a new built copy.
        for (int i = 0; i < list.size(); i++) {
            ECKeyTRX.ECDSASignature signature = ecKey.sign(hash1);
            builder.addSignature(ByteString.copyFrom(signature.toByteArray()));
        }
        return builder.build();
    }

    /**
     * Signs with the default account's key. An imported default key must be present and non-null,
     * otherwise AddressInvalidPrivateKeyException is thrown. Any other default account uses the HD
     * external-path key at the index from AddressProvider.getInstance().getAddressIndex(). Signatures are appended without clearing
     * existing ones.
     */
    public static Protocol$Transaction signWithDefaultKey(Protocol$Transaction transaction) throws AddressInvalidPrivateKeyException {

        // As with signForMultiSendAddress, existing signatures are kept and the new ones are
        // appended after them.
        Protocol$Transaction.TransactionBuilder builder = transaction.toBuilder();
        ECKeyTRX ecKey;
        // The imported-key check takes the TRX coin code rather than an address, while
        // hasPrivateKey below is given the current default address.
        if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(Coin.TRX.getCode())) {
            if (AddressPrivateKeyUtils.getInstance().hasPrivateKey(AddressProvider.getInstance().getAddress()) && AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode()) != null) {
                // The key is looked up by coin code alone, so it is the default account's TRX key
                // and not one tied to a particular address.
                ECKey defaultAddressECKey = AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode());
                ecKey = new ECKeyTRX(defaultAddressECKey.getPrivKey(), defaultAddressECKey.getPubKeyPoint(), true);
            } else {
                throw new AddressInvalidPrivateKeyException();
            }

        } else {
            //hd Key
            final AltDeterministicKey hdKey = HDSeed.getInstance()
                    .forCoin(Coin.TRX)
                    .deriveKey(HDSeed.Path.External, AddressProvider.getInstance().getAddressIndex());
            // Uses the HD key on the External path at the index AddressProvider reports for the
            // current default account.
            ecKey = new ECKeyTRX(hdKey.getPrivKey(), hdKey.getPubKeyPoint(), true);
        }
        // The digest is the SHA-256 of the raw data, as in the other transaction signers.
        byte[] hash1 = CoinUtils.sha256(transaction.getRawData().toByteArray());
        List<Protocol$Transaction.Contract> list = transaction.getRawData().getContractList();
        // Appends one signature per contract from the default key, leaving earlier signatures in
        // place.
        for (int i = 0; i < list.size(); i++) {
            ECKeyTRX.ECDSASignature signature = ecKey.sign(hash1);
            builder.addSignature(ByteString.copyFrom(signature.toByteArray()));
        }
        return builder.build();
    }

    /**
     * Chooses the key exactly as signWithDefaultKey does, then signs a hash supplied by the
     * request rather than a transaction. Failure to find an imported key surfaces as
     * AddressInvalidPrivateKeyException before the request is touched.
     */
    public static TronDAppRequest signDAppRequest(TronDAppRequest tronDAppRequest)
            throws AddressInvalidPrivateKeyException {
        ECKeyTRX ecKey;
        if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(Coin.TRX.getCode())) {
            if (AddressPrivateKeyUtils.getInstance().hasPrivateKey(AddressProvider.getInstance().getAddress())
                    && AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode()) != null) {
                ECKey defaultAddressECKey = AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode());
                ecKey = new ECKeyTRX(defaultAddressECKey.getPrivKey(), defaultAddressECKey.getPubKeyPoint(), true);
            } else {
                throw new AddressInvalidPrivateKeyException();
            }

        } else {
            //hd Key
            final AltDeterministicKey hdKey = HDSeed.getInstance()
                    .forCoin(Coin.TRX)
                    .deriveKey(HDSeed.Path.External, AddressProvider.getInstance().getAddressIndex());
            ecKey = new ECKeyTRX(hdKey.getPrivKey(), hdKey.getPubKeyPoint(), true);
        }

        // A fresh list holds the single new signature, so setSignatures below replaces whatever
        // signature list the request held before.
        ArrayList<String> signatures = new ArrayList<>();
        // The request's hex hash is decoded and signed as given, with no SHA-256 applied here, and
        // the signature bytes are hex-encoded for the request.
        String signature = CoinUtils.toHexString(ecKey.sign(CoinUtils.hexToBytes(tronDAppRequest.getHashHex())).toByteArray());
        signatures.add(signature);

        // The request object passed in is modified in place, and the same instance is returned.
        tronDAppRequest.setSignatures(signatures);
        return tronDAppRequest;
    }

    /**
     * Signs a text message with the default account's key, chosen as in signWithDefaultKey, and
     * returns whatever ECKey.signMessage produces for Coin.TRX.
     */
    public static String signMessage(String message) throws AddressInvalidPrivateKeyException {
        // The key is held as a plain ECKey because both branches can supply one: the stored key
        // directly, or the derived HD key without a Tron wrapper.
        ECKey ecKey = null;
        if (AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(Coin.TRX.getCode())) {
            if (AddressPrivateKeyUtils.getInstance().hasPrivateKey(AddressProvider.getInstance().getAddress())
                    && AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode()) != null) {
                ecKey = AddressPrivateKeyUtils.getInstance().getKey(Coin.TRX.getCode());
            } else {
                throw new AddressInvalidPrivateKeyException();
            }

        } else {
            //hd Key
            ecKey = HDSeed.getInstance()
                    .forCoin(Coin.TRX)
                    .deriveKey(HDSeed.Path.External, AddressProvider.getInstance().getAddressIndex());
        }
        // The imported branch has already checked for null, so this guard only matters when HD
        // derivation returns null.
        if (ecKey == null) {
            throw new AddressInvalidPrivateKeyException();
        }

        // Only a lowercase "0x" prefix is removed; "0xabcd" becomes "abcd", while "0Xabcd" is
        // passed on unchanged.
        if (message.startsWith("0x")) {
            message = message.substring(2);
        }
        return ecKey.signMessage(message, Coin.TRX);
    }

    /**
     * Gets the default instance of the requested class through protobuf's Internal helper, and
     * uses that instance's parser on the Any value bytes. The Any's type URL is never checked, so
     * the caller's choice of class alone decides how the bytes are read.
     */
    public static <T extends MessageLite> T parseContract(Protocol$Transaction.Contract contract, Class<T> clazz)
            throws InvalidProtocolBufferException {
        // The cast is unchecked, but it holds because the parser comes from an instance of clazz.
        return (T) Internal.getDefaultInstance(clazz).getParserForType().parseFrom(contract.getParameter().getValue());
    }


    /**
     * Checks only the first contract, as an asset transfer from accountAddress to the given
     * address for the given amount. The addresses are hex strings, decoded to raw bytes and
     * compared with the message fields.
     */
    public static boolean isTransferAssetTransaction(String to, long amount,
                                                     Protocol$Transaction transaction,
                                                     String accountAddress) {
        // Returns false at once for a missing transaction or one with no contracts, so
        // getContract(0) below always has an element.
        if (transaction == null || transaction.getRawData() == null || transaction.getRawData().getContractCount() == 0) {
            return false;
        }

        boolean isTransaction = false;
        Protocol$Transaction.Contract mContract = transaction.getRawData().getContract(0);
        try {

            // Both addresses must be hex. If decoding or parsing throws, the catch below returns
            // false rather than passing the error on.
            ByteString toByteString = ByteString.copyFrom(HexUtils.decode(to));
            ByteString fromByteString = ByteString.copyFrom(HexUtils.decode(accountAddress));

            AssetIssueContractOuterClass$TransferAssetContract contract = TrxTransactionUtils.parseContract(mContract,
                    AssetIssueContractOuterClass$TransferAssetContract.class);

            // All three checks must pass: owner equals the sender, recipient equals to, and the
            // amount matches exactly. Only these three fields are compared.
            if (contract.getOwnerAddress().equals(fromByteString)
                    && contract.getToAddress().equals(toByteString)
                    && contract.getAmount() == amount) {
                isTransaction = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }

        return isTransaction;
    }


    /**
     * Accepts only an account permission update on the first contract whose owner matches
     * ownerAddress and whose owner threshold matches the given one. There must be exactly one
     * active permission, and the owner keys, the active keys and the users must describe the same
     * set of addresses, with activePermissionKey among them.
     */
    public static boolean isPermissionUpdateValid(String ownerAddress, Protocol$Transaction transaction, String activePermissionKey, long threshold, ArrayList<MultisigUser> users) {
        if (transaction == null || transaction.getRawData() == null || transaction.getRawData().getContractCount() == 0) {
            return false;
        }
        // A threshold larger than the number of users could never be met. For example, a threshold
        // of 3 with 2 users is refused before any parsing is done.
        if (threshold > users.size()) {
            return false;
        }

        Protocol$Transaction.Contract mContract = transaction.getRawData().getContract(0);
        try {

            // activePermissionKey and ownerAddress are hex strings, compared as raw bytes against
            // the key and owner address fields.
            ByteString activeByteString = ByteString.copyFrom(HexUtils.decode(activePermissionKey));
            ByteString ownerByteString = ByteString.copyFrom(HexUtils.decode(ownerAddress));


            AccountContract$AccountPermissionUpdateContract contract = TrxTransactionUtils.parseContract(mContract,
                    AccountContract$AccountPermissionUpdateContract.class);

            if (!contract.getOwnerAddress().equals(ownerByteString)) {
                return false;
            }
            // Exactly one active permission is allowed, so getActives(0) below is always present.
            if (contract.getActivesCount() != 1) {
                return false;
            }
            // The owner permission's threshold must equal the requested value exactly.
            if (contract.getOwner().getThreshold() != threshold) {
                return false;
            }


            List<Protocol$Key> keyList = contract.getOwner().getKeysList();
            List<Protocol$Key> activeKeyList = contract.getActives(0).getKeysList();
            boolean isActivePermissionKeyFound = false;
            // These length checks, together with the per-key lookups below, tie the owner keys,
            // the active keys and the users to the same count.
            if (keyList.size() != activeKeyList.size()) {
                return false;
            }
            if (keyList.size() != users.size()) {
                return false;
            }

            // Each owner key must also appear among the active keys and among the users. While
            // going through the keys, the loop also notes whether activePermissionKey occurs.
            for (Protocol$Key key : keyList) {
                ByteString keyByteString = key.getAddress();
                if (keyByteString.equals(activeByteString)) {
                    isActivePermissionKeyFound = true;
                }
                boolean isKeyInActiveKeys = false;
                for (Protocol$Key activeKey : activeKeyList) {
                    // Keys are matched by address bytes alone; key weights take no part in this
                    // check.
                    if (activeKey.getAddress().equals(keyByteString)) {
                        isKeyInActiveKeys = true;
                        break;
                    }
                }
                if (!isKeyInActiveKeys) {
                    return false;
                }
                boolean isKeyInUsers = false;
                for (MultisigUser user : users) {
                    String pubkeyHex = user.getAddress();
                    // An empty user address rejects the whole update, but only if the scan reaches
                    // that user before finding a match for the current key.
                    if (Utils.isEmpty(pubkeyHex)) {
                        return false;
                    }
                    // Each user address is decoded from hex again for every owner key, so the cost
                    // grows with the product of the key and user counts.
                    ByteString userByteString = ByteString.copyFrom(HexUtils.decode(pubkeyHex));
                    if (keyByteString.equals(userByteString)) {
                        isKeyInUsers = true;
                        break;
                    }
                }
                if (!isKeyInUsers) {
                    return false;
                }
            }
            // Even when every key matches, the result is false unless activePermissionKey was
            // among the owner keys.
            return isActivePermissionKeyFound;

        } catch (Exception e1) {
            // Any exception, such as a hex decoding error or a failure to parse the contract,
            // makes the update count as invalid.
            e1.printStackTrace();
            return false;
        }

    }

    /**
     * Same check as isTransferAssetTransaction but for a plain transfer: the first contract's
     * owner, recipient and amount must all equal the hex-decoded arguments.
     */
    public static boolean isTransferTransaction(String to, long amount,
                                                Protocol$Transaction transaction,
                                                String accountAddress) {
        if (transaction == null || transaction.getRawData() == null || transaction.getRawData().getContractCount() == 0) {
            return false;
        }

        boolean isTransaction = false;
        Protocol$Transaction.Contract mContract = transaction.getRawData().getContract(0);
        try {

            ByteString toByteString = ByteString.copyFrom(HexUtils.decode(to));
            ByteString fromByteString = ByteString.copyFrom(HexUtils.decode(accountAddress));

            BalanceContract$TransferContract contract = TrxTransactionUtils.parseContract(mContract,
                    BalanceContract$TransferContract.class);

            if (contract.getOwnerAddress().equals(fromByteString)
                    && contract.getToAddress().equals(toByteString)
                    && contract.getAmount() == amount) {
                isTransaction = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }

        return isTransaction;
    }


    /**
     * Checks that the first contract is a trigger from accountAddress to the given contract
     * address with exactly the given data bytes. ByteString.equals compares the full contents.
     */
    public static boolean isTriggerContractTransaction(String contractAddress, ByteString data,
                                                       Protocol$Transaction transaction,
                                                       String accountAddress) {
        if (transaction == null || transaction.getRawData() == null || transaction.getRawData().getContractCount() == 0) {
            return false;
        }

        boolean isTransaction = false;
        Protocol$Transaction.Contract mContract = transaction.getRawData().getContract(0);
        try {

            ByteString fromByteString = ByteString.copyFrom(HexUtils.decode(accountAddress));
            ByteString contractAddressByteString = ByteString.copyFrom(HexUtils.decode(contractAddress));

            SmartContractOuterClass$TriggerSmartContract contract = TrxTransactionUtils.parseContract(mContract,
                    SmartContractOuterClass$TriggerSmartContract.class);

            // The data must match byte for byte; the call value is not part of the comparison.
            if (contract.getContractAddress().equals(contractAddressByteString)
                    && contract.getOwnerAddress().equals(fromByteString)
                    && contract.getData().equals(data)) {
                isTransaction = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }

        return isTransaction;
    }

    /**
     * Reads the first contract as an asset vote, then parses its first vote-address entry as a
     * witness Vote message. The owner, that vote's address and its vote count must match the
     * arguments.
     */
    public static boolean isVoteWitnessTransaction(String to, long votes,
                                                   Protocol$Transaction transaction,
                                                   String accountAddress) {
        if (transaction == null || transaction.getRawData() == null || transaction.getRawData().getContractCount() == 0) {
            return false;
        }

        boolean isTransaction = false;
        Protocol$Transaction.Contract mContract = transaction.getRawData().getContract(0);
        try {

            ByteString toByteString = ByteString.copyFrom(HexUtils.decode(to));
            ByteString fromByteString = ByteString.copyFrom(HexUtils.decode(accountAddress));

            VoteAssetContractOuterClass$VoteAssetContract voteAssetContract = TrxTransactionUtils.parseContract(mContract,
                    VoteAssetContractOuterClass$VoteAssetContract.class);

            // With no vote addresses, getVoteAddress(0) throws; with bytes that do not parse as a
            // Vote, parseFrom throws. Either case is caught and returns false.
            WitnessContract$VoteWitnessContract.Vote vote_contract =
                    WitnessContract$VoteWitnessContract.Vote.parseFrom(voteAssetContract.getVoteAddress(0));

            // The owner comes from the asset-vote message, while the address and count come from
            // the parsed Vote. The count must equal votes exactly.
            if (voteAssetContract.getOwnerAddress().equals(fromByteString)
                    && vote_contract.getVoteAddress().equals(toByteString)
                    && vote_contract.getVoteCount() == votes) {
                isTransaction = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }

        return isTransaction;
    }
}
