/*
 * Builds and checks Rosetta-style construction payloads for Oasis and Solana transfers. Static
 * factories fill a Transaction with a network identifier, a two-entry operation list and one
 * signer public key. In that list index 0 debits the sender with a negated amount and index 1
 * credits the receiver. The signer key is taken from a wallet's external-path address 0. The
 * matches methods later read a Transaction back and compare it with the intended sender, receiver
 * and amount. Fee and nonce metadata are added through setters, and toJson turns the whole object
 * into JSON with Gson.
 */
package com.melrofen.model.rosetta;

import com.google.gson.annotations.SerializedName;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.solana.SendTransactionUtil;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.OasisWallet;
import com.walletconnect.SolanaWallet;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries one construction request. Factories set networkIdentifier, operations and publicKeys,
 * while fee, maxFee and metadata stay null until callers set them. Gson serializes every
 * non-static field, so renaming a field changes the JSON key.
 */
public class Transaction implements Serializable {
    /**
     * Ordered list of legs. Factories put the debit first and the credit second, and the
     * two-operation matchers depend on that order.
     */
    private List<Operation> operations;
    private BigInteger fee;
    private RosettaNetwork networkIdentifier;
    private List<PublicKey> publicKeys;
    private RosettaAmount maxFee;
    /**
     * Stored through setMetadata; the field name, not the type name, decides the JSON key.
     */
    private RosettaNonce metadata;
    /**
     * Static, so Gson leaves it out of the JSON, and no method shown here reads it.
     */
    private static final long GasLimit = 10000;

    public final static String FeeAccumulatorAddress = "oasis1qqnv3peudzvekhulf8v3ht29z4cthkhy7gkxmph5";

    /**
     * Builds a Solana SPL token transfer. Both legs carry mint and precision instead of a coin
     * code, and the signer key comes from path0Address, not from the from argument.
     */
    public static Transaction createTokenTransferWithSystem(String path0Address, String from, String to, BigInteger shares, String mint, int precision, RosettaNetwork network) {
        Transaction transaction = new Transaction();
        transaction.networkIdentifier = network;

        // With shares = 250 the legs hold "-250" and "250". The gasLimit argument of 0 means the
        // constructor adds no gas metadata.
        Operation op0 = new Operation(0, from, "-" + shares.toString(), mint, precision, 0, false);
        Operation op1 = new Operation(1, to, shares.toString(), mint, precision, 0, false);

        // Overrides the default Transfer type so both legs carry the SOL_Type key.
        op0.setType(SOL_Type.TokenTransferWithSystem.getKey());
        op1.setType(SOL_Type.TokenTransferWithSystem.getKey());

        // Both legs name from as authority. Each leg gets its own Metadata object, so changing one
        // leaves the other untouched.
        op0.setMetadata(Operation.Metadata.withAuthority(from));
        op1.setMetadata(Operation.Metadata.withAuthority(from));

        List<Operation> operations = new ArrayList<>();
        operations.add(op0);
        operations.add(op1);
        transaction.operations = operations;

        // Only the chain type of path0Address matters here. deriveAddress ignores the value itself
        // and returns the wallet's own first external key.
        PublicKey publicKey = new PublicKey(deriveAddress(path0Address));
        transaction.publicKeys = new ArrayList<>();
        transaction.publicKeys.add(publicKey);

        return transaction;
    }

    /**
     * Returns the hex public key of external address 0 from the Solana wallet when CoinHelper
     * classifies fromAddress as a Solana chain, and from the Oasis wallet otherwise. The argument
     * picks the wallet but never the address.
     */
    public static String deriveAddress(String fromAddress) {
        if (CoinHelper.isSolanaChain(fromAddress)) {
            return CoinUtils.toHexString(SolanaWallet.getInstance().getAddressAt(HDSeed.Path.External, 0).getPublicKeyBytes());
        } else {
            return CoinUtils.toHexString(OasisWallet.getInstance().getAddressAt(HDSeed.Path.External, 0).getPublicKeyBytes());
        }
    }

    /**
     * Builds an Oasis add-escrow: the sender's debit and an escrow-flagged credit, both in
     * Coin.OASIS code and precision. Both legs keep the default Transfer type.
     */
    public static Transaction createAddEscrow(RosettaNetwork network, String from, String to, BigInteger shares) {
        Transaction transaction = new Transaction();
        transaction.networkIdentifier = network;

        Coin coinInfo = Coin.OASIS;
        Operation op0 = new Operation(0, from, "-" + shares.toString(), coinInfo.getCode(), coinInfo.getPrecision(), 0, false);
        // The final true marks the receiving account for escrow. matchesAddEscrow later requires
        // that account's sub-account to report isEscrow.
        Operation op1 = new Operation(1, to, shares.toString(), coinInfo.getCode(), coinInfo.getPrecision(), 0, true);

        List<Operation> operations = new ArrayList<>();
        operations.add(op0);
        operations.add(op1);
        transaction.operations = operations;

        // Oasis-only factory, so the key is read straight from the Oasis wallet instead of through
        // deriveAddress.
        PublicKey publicKey = new PublicKey(CoinUtils.toHexString(OasisWallet.getInstance().getAddressAt(HDSeed.Path.External, 0).getPublicKeyBytes()));
        transaction.publicKeys = new ArrayList<>();
        transaction.publicKeys.add(publicKey);

        return transaction;
    }

    /**
     * Builds an Oasis reclaim-escrow. Unlike the other factories, neither leg carries an amount.
     * The share count travels only as reclaim metadata on the receiving leg.
     */
    public static Transaction createReclaimEscrow(RosettaNetwork network, String from, String to, BigInteger shares) {
        Transaction transaction = new Transaction();
        transaction.networkIdentifier = network;

        // The two-argument constructor sets the ReclaimEscrow type and an account without escrow
        // flag or amount.
        Operation op0 = new Operation(0, from);
        // Stores shares as a decimal string in Metadata.reclaimAmount, the only place
        // matchesReclaimEscrow looks for the amount.
        Operation op1 = new Operation(1, to, shares.toString(), true);

        List<Operation> operations = new ArrayList<>();
        operations.add(op0);
        operations.add(op1);
        transaction.operations = operations;

        PublicKey publicKey = new PublicKey(CoinUtils.toHexString(OasisWallet.getInstance().getAddressAt(HDSeed.Path.External, 0).getPublicKeyBytes()));
        transaction.publicKeys = new ArrayList<>();
        transaction.publicKeys.add(publicKey);

        return transaction;
    }

    /**
     * Plain Oasis transfer. gasAmount is accepted but not placed in any operation, and both legs
     * keep the default Transfer type.
     */
    public static Transaction createOasisTransfer(RosettaNetwork network, String from, String to, BigInteger shares, BigInteger gasAmount) {
        Transaction transaction = new Transaction();
        transaction.networkIdentifier = network;

        Coin coinInfo = Coin.OASIS;
        Operation op0 = new Operation(0, from, "-" + shares.toString(), coinInfo.getCode(), coinInfo.getPrecision(), 0, false);
        Operation op1 = new Operation(1, to, shares.toString(), coinInfo.getCode(), coinInfo.getPrecision(), 0, false);

        List<Operation> operations = new ArrayList<>();
        operations.add(op0);
        operations.add(op1);
        transaction.operations = operations;

        PublicKey publicKey = new PublicKey(CoinUtils.toHexString(OasisWallet.getInstance().getAddressAt(HDSeed.Path.External, 0).getPublicKeyBytes()));
        transaction.publicKeys = new ArrayList<>();
        transaction.publicKeys.add(publicKey);

        return transaction;
    }

    /**
     * Picks the Oasis factory for the given TransferType. Any type other than addescrow and
     * reclaimescrow falls to the plain transfer.
     */
    public static Transaction createTransferByType(RosettaTxUtils.TransferType type, RosettaNetwork network, String from, String to, BigInteger shares, BigInteger gasAmount) {
        Transaction transaction = null;
        switch (type) {
            case addescrow:
                transaction = createAddEscrow(network, from, to, shares);
                break;
            case reclaimescrow:
                transaction = createReclaimEscrow(network, from, to, shares);
                break;
            default:
                transaction = createOasisTransfer(network, from, to, shares, gasAmount);
                break;
        }

        return transaction;
    }

    /**
     * Like createTokenTransferWithSystem, but the authority written into the metadata and the
     * address used to choose the signer wallet are separate arguments.
     */
    public static Transaction createTokenTransfer(String fromPersonalAddress, String fromAuthority, String from, String to, BigInteger shares, String mint, int precision, RosettaNetwork network) {
        Transaction transaction = new Transaction();
        transaction.networkIdentifier = network;

        Operation op0 = new Operation(0, from, "-" + shares.toString(), mint, precision, 0, false);
        Operation op1 = new Operation(1, to, shares.toString(), mint, precision, 0, false);

        op0.setType(SOL_Type.TokenTransfer.getKey());
        op1.setType(SOL_Type.TokenTransfer.getKey());

        // The authority can differ from from, for example a token account address in from and its
        // owner in fromAuthority.
        op0.setMetadata(Operation.Metadata.withAuthority(fromAuthority));
        op1.setMetadata(Operation.Metadata.withAuthority(fromAuthority));

        List<Operation> operations = new ArrayList<>();
        operations.add(op0);
        operations.add(op1);
        transaction.operations = operations;

        PublicKey publicKey = new PublicKey(deriveAddress(fromPersonalAddress));
        transaction.publicKeys = new ArrayList<>();
        transaction.publicKeys.add(publicKey);

        return transaction;
    }

    /**
     * Native-coin transfer. Coin code and precision come from the main-chain coin of fromAddress,
     * and the legs are typed as Solana system transfers.
     */
    public static Transaction createTransfer(String fromAddress, String from, String to, BigInteger shares, RosettaNetwork network) {
        Transaction transaction = new Transaction();
        transaction.networkIdentifier = network;

        // fromAddress decides both the coin metadata and, through deriveAddress, which wallet
        // signs. from and to only fill the operation accounts.
        Coin coinInfo = CoinHelper.getMainChainCoin(fromAddress);
        Operation op0 = new Operation(0, from, "-" + shares.toString(), coinInfo.getCode(), coinInfo.getPrecision(), 0, false);
        Operation op1 = new Operation(1, to, shares.toString(), coinInfo.getCode(), coinInfo.getPrecision(), 0, false);

        // This SOL_Type key is set even when fromAddress resolves to a non-Solana coin.
        op0.setType(SOL_Type.Transfer.getKey());
        op1.setType(SOL_Type.Transfer.getKey());

        List<Operation> operations = new ArrayList<>();
        operations.add(op0);
        operations.add(op1);
        transaction.operations = operations;

        PublicKey publicKey = new PublicKey(deriveAddress(fromAddress));
        transaction.publicKeys = new ArrayList<>();
        transaction.publicKeys.add(publicKey);

        return transaction;
    }

    /**
     * True only for exactly two operations where op0 is from's account and op1 is to's account
     * flagged as escrow. Both amounts must equal shares in absolute value. gasAmount is not
     * compared.
     */
    public boolean matchesAddEscrow(String from, String to, BigInteger shares, BigInteger gasAmount) {
        if (getOperations() == null || getOperations().size() != 2) {
            return false;
        }

        Operation op0 = getOperations().get(0);
        // Comparing absolute values lets the debit's "-250" match shares = 250. A non-numeric
        // amount string makes new BigInteger throw NumberFormatException instead of returning
        // false.
        if (op0.getAccount() != null
                && !Utils.isEmpty(op0.getAccount().getAddress())
                && op0.getAccount().getAddress().equals(from)
                && op0.getAmount() != null
                && !Utils.isEmpty(op0.getAmount().getValue())
                && new BigInteger(op0.getAmount().getValue()).abs().subtract(shares).signum() == 0) {

            // The credit leg is only checked after the debit leg passes, so a mismatch in op0
            // skips op1 entirely.
            Operation op1 = getOperations().get(1);
            if (op1.getAccount() != null
                    && !Utils.isEmpty(op1.getAccount().getAddress())
                    && op1.getAccount().getAddress().equals(to)
                    && op1.getAmount() != null
                    && !Utils.isEmpty(op1.getAmount().getValue())
                    && new BigInteger(op1.getAmount().getValue()).abs().subtract(shares).signum() == 0
                    && op1.getAccount() != null
                    && op1.getAccount().getSubAccount() != null
                    && op1.getAccount().getSubAccount().isEscrow()) {

                return true;
            }
        }

        return false;
    }

    /**
     * Matches the shape from createReclaimEscrow. op0 needs only the from address, and op1 needs
     * the to address, an escrow sub-account and reclaim metadata equal to shares. Operation
     * amounts are not read.
     */
    public boolean matchesReclaimEscrow(String from, String to, BigInteger shares, BigInteger gasAmount) {
        if (getOperations() == null || getOperations().size() != 2) {
            return false;
        }

        Operation op0 = getOperations().get(0);
        if (op0.getAccount() != null
                && !Utils.isEmpty(op0.getAccount().getAddress())
                && op0.getAccount().getAddress().equals(from)) {
            // An empty type is accepted; only a non-empty type other than ReclaimEscrow rejects
            // the operation.
            if (!Utils.isEmpty(op0.getType())) {
                if (!op0.getType().equals(Type.ReclaimEscrow.getName())) {
                    return false;
                }
            }

            // reclaimAmount is compared without abs, so "-250" does not match shares = 250 here,
            // unlike the amount checks elsewhere.
            Operation op1 = getOperations().get(1);
            if (op1.getAccount() != null
                    && !Utils.isEmpty(op1.getAccount().getAddress())
                    && op1.getAccount().getAddress().equals(to)
                    && op1.getMetadata() != null
                    && !Utils.isEmpty(op1.getMetadata().getReclaimAmount())
                    && new BigInteger(op1.getMetadata().getReclaimAmount()).subtract(shares).signum() == 0) {

                // Same lenient type rule as for op0. The escrow check below runs only after the
                // type passes.
                if (!Utils.isEmpty(op1.getType())) {
                    if (!op1.getType().equals(Type.ReclaimEscrow.getName())) {
                        return false;
                    }
                }
                if (op1.getAccount() != null
                        && op1.getAccount().getSubAccount() != null
                        && op1.getAccount().getSubAccount().isEscrow()) {

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Plain two-leg comparison by address and absolute amount; operation types and escrow flags
     * are ignored, so an add-escrow payload with the same values also matches.
     */
    public boolean matchesTransfer(String from, String to, BigInteger shares, BigInteger gasAmount) {
        if (getOperations() == null || getOperations().size() != 2) {
            return false;
        }

        Operation op0 = getOperations().get(0);
        if (op0.getAccount() != null
                && !Utils.isEmpty(op0.getAccount().getAddress())
                && op0.getAccount().getAddress().equals(from)
                && op0.getAmount() != null
                && !Utils.isEmpty(op0.getAmount().getValue())
                && new BigInteger(op0.getAmount().getValue()).abs().subtract(shares).signum() == 0) {

            Operation op1 = getOperations().get(1);
            if (op1.getAccount() != null
                    && !Utils.isEmpty(op1.getAccount().getAddress())
                    && op1.getAccount().getAddress().equals(to)
                    && op1.getAmount() != null
                    && !Utils.isEmpty(op1.getAmount().getValue())
                    && new BigInteger(op1.getAmount().getValue()).abs().subtract(shares).signum() == 0) {

                return true;
            }
        }

        return false;
    }

    /**
     * Checks a Solana payload against the kind of send requested. Each case reads different
     * fields, and the associated token addresses are read only by the TokenTransfer case.
     */
    public boolean matchesOperation(SendTransactionUtil.Operation operation,
                                    String from,
                                    String to,
                                    BigInteger shares,
                                    String path0AssociatedTokenAddress,
                                    String path1AssociatedTokenAddress) {

        switch (operation) {
            case CreateTokenAccountWithTransfer: {
                // This case needs at least one operation but no fixed count, because the
                // account-creation and transfer entries are found by searching.
                if (getOperations() == null || getOperations().size() <= 0) {
                    return false;
                }

                boolean matchesCreateAccount = false;
                // Finds any operation, in any position, that creates an associated token account
                // whose metadata wallet equals to.
                for (Operation operation0 : getOperations()) {
                    if (!Utils.isEmpty(operation0.getType())
                            && operation0.getType().equals(SOL_Type.CreateTokenAccount.getKey())
                            && operation0.getMetadata() != null
                            && !Utils.isEmpty(operation0.getMetadata().getWallet())
                            && operation0.getMetadata().getWallet().equals(to)) {

                        matchesCreateAccount = true;
                        break;
                    }
                }

                boolean matchesTransferChecked = false;
                // Separate scan for a transferChecked entry whose authority is from. Its amount is
                // compared without abs, so the stored value must equal shares exactly, sign
                // included.
                for (Operation operation0 : getOperations()) {
                    if (!Utils.isEmpty(operation0.getType())
                            && operation0.getType().equals(SOL_Type.transferChecked.getKey())
                            && operation0.getMetadata() != null
                            && !Utils.isEmpty(operation0.getMetadata().getAuthority())
                            && operation0.getMetadata().getAuthority().equals(from)
                            && operation0.getAmount() != null
                            && operation0.getAmount().getValueAsBigInteger().subtract(shares).signum() == 0) {

                        matchesTransferChecked = true;
                        break;
                    }
                }

                return matchesCreateAccount && matchesTransferChecked;
            }

            // Both associated token addresses must be non-empty; an empty one returns false before
            // any operation is inspected.
            case TokenTransfer: {
                if (getOperations() == null || getOperations().size() != 2 || Utils.isEmpty(path0AssociatedTokenAddress) || Utils.isEmpty(path1AssociatedTokenAddress)) {
                    return false;
                }

                // The legs are matched against the associated token addresses, not against from
                // and to, which this case ignores.
                Operation op0 = getOperations().get(0);
                if (op0.getAccount() != null
                        && !Utils.isEmpty(op0.getAccount().getAddress())
                        && op0.getAccount().getAddress().equals(path0AssociatedTokenAddress)
                        && op0.getAmount() != null
                        && !Utils.isEmpty(op0.getAmount().getValue())
                        && new BigInteger(op0.getAmount().getValue()).abs().subtract(shares).signum() == 0) {

                    Operation op1 = getOperations().get(1);
                    if (op1.getAccount() != null
                            && !Utils.isEmpty(op1.getAccount().getAddress())
                            && op1.getAccount().getAddress().equals(path1AssociatedTokenAddress)
                            && op1.getAmount() != null
                            && !Utils.isEmpty(op1.getAmount().getValue())
                            && new BigInteger(op1.getAmount().getValue()).abs().subtract(shares).signum() == 0) {

                        return true;
                    }
                }

                return false;
            }

            // Same address and absolute-amount rule as matchesTransfer.
            case Transfer: {
                if (getOperations() == null || getOperations().size() != 2) {
                    return false;
                }

                Operation op0 = getOperations().get(0);
                if (op0.getAccount() != null
                        && !Utils.isEmpty(op0.getAccount().getAddress())
                        && op0.getAccount().getAddress().equals(from)
                        && op0.getAmount() != null
                        && !Utils.isEmpty(op0.getAmount().getValue())
                        && new BigInteger(op0.getAmount().getValue()).abs().subtract(shares).signum() == 0) {

                    Operation op1 = getOperations().get(1);
                    if (op1.getAccount() != null
                            && !Utils.isEmpty(op1.getAccount().getAddress())
                            && op1.getAccount().getAddress().equals(to)
                            && op1.getAmount() != null
                            && !Utils.isEmpty(op1.getAmount().getValue())
                            && new BigInteger(op1.getAmount().getValue()).abs().subtract(shares).signum() == 0) {

                        return true;
                    }
                }

                return false;
            }
        }

        // Operation values without a case above reach this line and count as a match.
        return true;
    }

    public BigInteger getFee() {
        return fee;
    }

    public RosettaNetwork getNetworkIdentifier() {
        return networkIdentifier;
    }

    public List<Operation> getOperations() {
        return operations;
    }

    public List<PublicKey> getPublicKeys() {
        return publicKeys;
    }

    /**
     * One leg of a transaction. Each constructor sets the type, identifier, account and, depending
     * on arguments, amount and metadata.
     */
    public static class Operation implements Serializable {
        private OperationIdentifier operationIdentifier;
        private RosettaAccount account;
        private RosettaAmount amount;
        /**
         * Default type for legs built with the seven-argument constructor; the other constructors
         * replace it with ReclaimEscrow.
         */
        private String type = Type.Transfer.getName();
        private Metadata metadata;
        private CoinChange coinChange;
        private String status;

        /**
         * The parameter named gasPrice is passed on as the amount's currency field; the factories
         * supply a coin code or mint there.
         */
        public Operation(int index, String from, String transferredAmount, String gasPrice, int precision, long gasLimit, boolean addEscrow) {
            this.operationIdentifier = new OperationIdentifier(index);
            this.account = new RosettaAccount(from, addEscrow);
            this.amount = new RosettaAmount(transferredAmount, gasPrice, precision);
            // Every factory here passes 0, so this metadata is only created for a positive limit,
            // and the token factories then replace metadata through setMetadata.
            if (gasLimit > 0) {
                this.metadata = new Metadata(BigInteger.valueOf(gasLimit));
            }
        }

        /**
         * isEscrow drives both the account flag and whether reclaim metadata is stored. With false
         * the accountBalance value is dropped.
         */
        public Operation(int index, String to, String accountBalance, boolean isEscrow) {
            this.type = Type.ReclaimEscrow.getName();
            this.operationIdentifier = new OperationIdentifier(index);
            this.account = new RosettaAccount(to, isEscrow);
            if (isEscrow) {
                this.metadata = new Metadata(accountBalance);
            }
        }

        /**
         * Debit side of a reclaim: address only, with neither amount nor metadata.
         */
        public Operation(int index, String from) {
            this.type = Type.ReclaimEscrow.getName();
            this.operationIdentifier = new OperationIdentifier(index);
            this.account = new RosettaAccount(from);
        }

        public RosettaAccount getAccount() {
            return account;
        }

        public RosettaAmount getAmount() {
            return this.amount;
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public String getType() {
            return type;
        }

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public void setType(String type) {
                this.type = type;
        }

        /**
         * Free-form instruction metadata shared by Oasis and Solana legs. Each constructor or
         * factory fills one field and leaves the rest null.
         */
        public static class Metadata implements Serializable {
            private String authority;
            private String mint;
            private String wallet;

            /**
             * Serialized and parsed under this JSON key instead of the field name.
             */
            @SerializedName("reclaim_escrow_shares")
            private String reclaimAmount;

            /**
             * Set only by the BigInteger constructor, which the Operation constructor reaches only
             * for a positive gas limit.
             */
            private BigInteger feeGas;
            /** The text of a memo operation. */
            private String memo;

            public Metadata(String reclaimAmount) {
                this.reclaimAmount = reclaimAmount;
            }

            public Metadata(BigInteger gasFee) {
                this.feeGas = gasFee;
            }

            /**
             * Empty instance for the static factories, which fill in one field afterward.
             */
            public Metadata() {

            }

            /**
             * Used by both token factories to record who may move the tokens; matchesOperation
             * compares this value with from.
             */
            public static Metadata withAuthority(String authority) {
                Metadata metadata = new Metadata();
                metadata.setAuthority(authority);
                return metadata;
            }

            /**
             * Sets memo directly, since the class has no memo setter.
             */
            public static Metadata withMemo(String memo) {
                Metadata metadata = new Metadata();
                metadata.memo = memo;
                return metadata;
            }

            public String getAuthority() {
                return authority;
            }

            /**
             * mint and wallet have no setter in this class, and the factories here leave them
             * null.
             */
            public String getMint() {
                return mint;
            }

            public String getReclaimAmount() {
                return reclaimAmount;
            }

            public String getWallet() {
                return wallet;
            }

            public void setAuthority(String authority) {
                this.authority = authority;
            }

            // The detail rows of an instruction, in order: authority, mint, wallet.
            public String getFirstDetail() {
                return authority;
            }

            public String getSecondDetail() {
                return mint;
            }

            public String getThirdDetail() {
                return wallet;
            }

        }

        /**
         * Inner, non-static class describing a coin change. Nothing shown here creates one, so
         * coinChange stays null in built transactions.
         */
        public class CoinChange implements Serializable {
            private String coinAction;
            private Identifer coinIdentifier;

            public class Identifer implements Serializable {
                private String identifier;
            }
        }

        /**
         * Wraps the leg's position so it serializes as a nested object holding the index.
         */
        public class OperationIdentifier implements Serializable {
            private int index;

            public OperationIdentifier(int index) {
                this.index = index;
            }
        }
    }

    /**
     * Oasis operation type names. Transfer is the default leg type, and matchesReclaimEscrow
     * checks against ReclaimEscrow.
     */
    public enum Type {
        Transfer("Transfer"),
        ReclaimEscrow("ReclaimEscrow");
        private String name;

        Type(String typeName) {
            this.name = typeName;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Solana operation type keys. Factories write them with setType, and matchesOperation compares
     * against them with exact string equality.
     */
    public enum SOL_Type {
        Transfer("System__Transfer"),
        TokenTransfer("SplToken__Transfer"),
        TokenTransferWithSystem("SplToken__TransferWithSystem"),
        CreateTokenAccountWithTransfer("SplToken__TransferNew"),
        CreateTokenAccount("SplAssociatedTokenAccount__Create"),
        transferChecked("SplToken__TransferChecked"),
        // The Rosetta Solana operation for the SPL memo program instruction
        Memo("Memo__Memo");

        private String key;
        SOL_Type(String typeName) {
            this.key = typeName;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Operation status name, used for the status string on an Operation.
     */
    public enum Status {
        Reverted("Reverted");
        private String name;

        Status(String statusName) {
            this.name = statusName;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Fee stays null until set here, and toJson includes it only once it is non-null under Gson's
     * default null handling.
     */
    public void setFee(BigInteger feeNumber) {
        fee = feeNumber;
    }

    /**
     * Stores the nonce payload in the transaction-level metadata field.
     */
    public void setMetadata(RosettaNonce nonce) {
        metadata = nonce;
    }

    /**
     * Serializes the whole Transaction, nested operations and keys included, with the shared Gson
     * instance.
     */
    public String toJson() {
        try {
            // Runs inside try so that any serialization failure is caught, printed and turned into
            // the empty result below.
            return ApiClient2.gson.toJson(this);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        // Reached only after an exception, so callers get an empty string instead of a thrown
        // error.
        return "";
    }
}
