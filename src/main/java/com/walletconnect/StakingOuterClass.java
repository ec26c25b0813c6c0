package com.walletconnect;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DurationProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

import cosmos.base.v1beta1.CoinOuterClass;

public final class StakingOuterClass {
    
    public static Descriptors.FileDescriptor fileDescriptor;
    
    public static final Descriptors.Descriptor historicalInfoDescriptor;
    public static final Descriptors.Descriptor commissionRatesDescriptor;
    public static final Descriptors.Descriptor commissionDescriptor;
    public static final Descriptors.Descriptor descriptionDescriptor;
    public static final Descriptors.Descriptor validatorDescriptor;
    public static final Descriptors.Descriptor valAddressesDescriptor;
    public static final Descriptors.Descriptor dvPairDescriptor;
    public static final Descriptors.Descriptor dvPairsDescriptor;
    public static final Descriptors.Descriptor dvvTripletDescriptor;
    public static final Descriptors.Descriptor dvvTripletsDescriptor;
    public static final Descriptors.Descriptor delegationDescriptor;
    public static final Descriptors.Descriptor unbondingDelegationDescriptor;
    public static final Descriptors.Descriptor unbondingDelegationEntryDescriptor;
    public static final Descriptors.Descriptor redelegationEntryDescriptor;
    public static final Descriptors.Descriptor redelegationDescriptor;
    public static final Descriptors.Descriptor paramsDescriptor;
    public static final Descriptors.Descriptor delegationResponseDescriptor;
    public static final Descriptors.Descriptor redelegationEntryResponseDescriptor;
    public static final Descriptors.Descriptor redelegationResponseDescriptor;
    public static final Descriptors.Descriptor poolDescriptor;

    // Builds the descriptor of cosmos/staking/v1beta1/staking.proto and registers the option extensions it uses.
    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n$cosmos/staking/v1beta1/staking.proto\u0012\u0016cosmos.staking.v1beta1\u001a\u0014gogoproto/gogo.proto\u001a\u001agoogle/protobuf2/any.proto\u001a\u001egoogle/protobuf/duration.proto\u001a\u001fgoogle/protobuf/timestamp.proto\u001a\u0019cosmos_proto/cosmos.proto\u001a\u001ecosmos/base/v1beta1/coin.proto\u001a\u001ctendermint/types/types.proto\"y\n\u000eHistoricalInfo\u0012.\n\u0006header\u0018\u0001 \u0001(\u000b2\u0018.tendermint.types.HeaderB\u0004\u00c8\u00de\u001f\0\u00127\n\u0006valset\u0018\u0002 \u0003(\u000b2!.cosmos.staking.v1beta1.ValidatorB\u0004\u00c8\u00de\u001f\0\"\u008e\u0002\n\u000fCommissionRates\u0012J\n\u0004rate\u0018\u0001 \u0001(\tB<\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Dec\u00c8\u00de\u001f\0\u0012N\n\bmax_rate\u0018\u0002 \u0001(\tB<\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Dec\u00c8\u00de\u001f\0\u0012U\n\u000fmax_change_rate\u0018\u0003 \u0001(\tB<\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Dec\u00c8\u00de\u001f\0:\b\u00e8\u00a0\u001f\u0001\u0098\u00a0\u001f\0\"\u009e\u0001\n\nCommission\u0012K\n\u0010commission_rates\u0018\u0001 \u0001(\u000b2'.cosmos.staking.v1beta1.CommissionRatesB\b\u00d0\u00de\u001f\u0001\u00c8\u00de\u001f\0\u00129\n\u000bupdate_time\u0018\u0002 \u0001(\u000b2\u001a.google.protobuf.TimestampB\b\u00c8\u00de\u001f\0\u0090\u00df\u001f\u0001:\b\u00e8\u00a0\u001f\u0001\u0098\u00a0\u001f\0\"v\n\u000bDescription\u0012\u000f\n\u0007moniker\u0018\u0001 \u0001(\t\u0012\u0010\n\bidentity\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007website\u0018\u0003 \u0001(\t\u0012\u0018\n\u0010security_contact\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007details\u0018\u0005 \u0001(\t:\b\u00e8\u00a0\u001f\u0001\u0098\u00a0\u001f\0\"\u00b3\u0005\n\tValidator\u00122\n\u0010operator_address\u0018\u0001 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u0012I\n\u0010consensus_pubkey\u0018\u0002 \u0001(\u000b2\u0015.google.protobuf2.AnyB\u0018\u00ca\u00b4-\u0014cosmos.crypto.PubKey\u0012\u000e\n\u0006jailed\u0018\u0003 \u0001(\b\u00122\n\u0006status\u0018\u0004 \u0001(\u000e2\".cosmos.staking.v1beta1.BondStatus\u0012L\n\u0006tokens\u0018\u0005 \u0001(\tB<\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00c8\u00de\u001f\0\u0012V\n\u0010delegator_shares\u0018\u0006 \u0001(\tB<\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Dec\u00c8\u00de\u001f\0\u0012>\n\u000bdescription\u0018\u0007 \u0001(\u000b2#.cosmos.staking.v1beta1.DescriptionB\u0004\u00c8\u00de\u001f\0\u0012\u0018\n\u0010unbonding_height\u0018\b \u0001(\u0003\u0012<\n\u000eunbonding_time\u0018\t \u0001(\u000b2\u001a.google.protobuf.TimestampB\b\u00c8\u00de\u001f\0\u0090\u00df\u001f\u0001\u0012<\n\ncommission\u0018\n \u0001(\u000b2\".cosmos.staking.v1beta1.CommissionB\u0004\u00c8\u00de\u001f\0\u0012Y\n\u0013min_self_delegation\u0018\u000b \u0001(\tB<\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00c8\u00de\u001f\0:\f\u00e8\u00a0\u001f\0\u0098\u00a0\u001f\0\u0088\u00a0\u001f\0\"E\n\fValAddresses\u0012+\n\taddresses\u0018\u0001 \u0003(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString:\b\u0098\u00a0\u001f\0\u0080\u00dc \u0001\"\u0080\u0001\n\u0006DVPair\u00123\n\u0011delegator_address\u0018\u0001 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u00123\n\u0011validator_address\u0018\u0002 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString:\f\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\u0098\u00a0\u001f\0\">\n\u0007DVPairs\u00123\n\u0005pairs\u0018\u0001 \u0003(\u000b2\u001e.cosmos.staking.v1beta1.DVPairB\u0004\u00c8\u00de\u001f\0\"\u00c1\u0001\n\nDVVTriplet\u00123\n\u0011delegator_address\u0018\u0001 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u00127\n\u0015validator_src_address\u0018\u0002 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u00127\n\u0015validator_dst_address\u0018\u0003 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString:\f\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\u0098\u00a0\u001f\0\"I\n\u000bDVVTriplets\u0012:\n\btriplets\u0018\u0001 \u0003(\u000b2\".cosmos.staking.v1beta1.DVVTripletB\u0004\u00c8\u00de\u001f\0\"\u00d2\u0001\n\nDelegation\u00123\n\u0011delegator_address\u0018\u0001 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u00123\n\u0011validator_address\u0018\u0002 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u0012L\n\u0006shares\u0018\u0003 \u0001(\tB<\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Dec\u00c8\u00de\u001f\0:\f\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\u0098\u00a0\u001f\0\"\u00d6\u0001\n\u0013UnbondingDelegation\u00123\n\u0011delegator_address\u0018\u0001 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u00123\n\u0011validator_address\u0018\u0002 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u0012G\n\u0007entries\u0018\u0003 \u0003(\u000b20.cosmos.staking.v1beta1.UnbondingDelegationEntryB\u0004\u00c8\u00de\u001f\0:\f\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\u0098\u00a0\u001f\0\"\u00a2\u0002\n\u0018UnbondingDelegationEntry\u0012\u0017\n\u000fcreation_height\u0018\u0001 \u0001(\u0003\u0012=\n\u000fcompletion_time\u0018\u0002 \u0001(\u000b2\u001a.google.protobuf.TimestampB\b\u00c8\u00de\u001f\0\u0090\u00df\u001f\u0001\u0012U\n\u000finitial_balance\u0018\u0003 \u0001(\tB<\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00c8\u00de\u001f\0\u0012M\n\u0007balance\u0018\u0004 \u0001(\tB<\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00c8\u00de\u001f\0:\b\u00e8\u00a0\u001f\u0001\u0098\u00a0\u001f\0\"\u009e\u0002\n\u0011RedelegationEntry\u0012\u0017\n\u000fcreation_height\u0018\u0001 \u0001(\u0003\u0012=\n\u000fcompletion_time\u0018\u0002 \u0001(\u000b2\u001a.google.protobuf.TimestampB\b\u00c8\u00de\u001f\0\u0090\u00df\u001f\u0001\u0012U\n\u000finitial_balance\u0018\u0003 \u0001(\tB<\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00c8\u00de\u001f\0\u0012P\n\nshares_dst\u0018\u0004 \u0001(\tB<\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Dec\u00c8\u00de\u001f\0:\b\u00e8\u00a0\u001f\u0001\u0098\u00a0\u001f\0\"\u0085\u0002\n\fRedelegation\u00123\n\u0011delegator_address\u0018\u0001 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u00127\n\u0015validator_src_address\u0018\u0002 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u00127\n\u0015validator_dst_address\u0018\u0003 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u0012@\n\u0007entries\u0018\u0004 \u0003(\u000b2).cosmos.staking.v1beta1.RedelegationEntryB\u0004\u00c8\u00de\u001f\0:\f\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\u0098\u00a0\u001f\0\"\u0097\u0002\n\u0006Params\u0012;\n\u000eunbonding_time\u0018\u0001 \u0001(\u000b2\u0019.google.protobuf.DurationB\b\u00c8\u00de\u001f\0\u0098\u00df\u001f\u0001\u0012\u0016\n\u000emax_validators\u0018\u0002 \u0001(\r\u0012\u0013\n\u000bmax_entries\u0018\u0003 \u0001(\r\u0012\u001a\n\u0012historical_entries\u0018\u0004 \u0001(\r\u0012\u0012\n\nbond_denom\u0018\u0005 \u0001(\t\u0012i\n\u0013min_commission_rate\u0018\u0006 \u0001(\tBL\u00f2\u00de\u001f\u001ayaml:\"min_commission_rate\"\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Dec\u00c8\u00de\u001f\0:\b\u00e8\u00a0\u001f\u0001\u0098\u00a0\u001f\0\"\u008e\u0001\n\u0012DelegationResponse\u0012<\n\ndelegation\u0018\u0001 \u0001(\u000b2\".cosmos.staking.v1beta1.DelegationB\u0004\u00c8\u00de\u001f\0\u00120\n\u0007balance\u0018\u0002 \u0001(\u000b2\u0019.cosmos.base.v1beta1.CoinB\u0004\u00c8\u00de\u001f\0:\b\u00e8\u00a0\u001f\0\u0098\u00a0\u001f\0\"\u00bd\u0001\n\u0019RedelegationEntryResponse\u0012K\n\u0012redelegation_entry\u0018\u0001 \u0001(\u000b2).cosmos.staking.v1beta1.RedelegationEntryB\u0004\u00c8\u00de\u001f\0\u0012M\n\u0007balance\u0018\u0004 \u0001(\tB<\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00c8\u00de\u001f\0:\u0004\u00e8\u00a0\u001f\u0001\"\u00a8\u0001\n\u0014RedelegationResponse\u0012@\n\fredelegation\u0018\u0001 \u0001(\u000b2$.cosmos.staking.v1beta1.RedelegationB\u0004\u00c8\u00de\u001f\0\u0012H\n\u0007entries\u0018\u0002 \u0003(\u000b21.cosmos.staking.v1beta1.RedelegationEntryResponseB\u0004\u00c8\u00de\u001f\0:\u0004\u00e8\u00a0\u001f\0\"\u00e4\u0001\n\u0004Pool\u0012l\n\u0011not_bonded_tokens\u0018\u0001 \u0001(\tBQ\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00ea\u00de\u001f\u0011not_bonded_tokens\u00c8\u00de\u001f\0\u0012d\n\rbonded_tokens\u0018\u0002 \u0001(\tBM\u00d2\u00b4-\ncosmos.Int\u00ea\u00de\u001f\rbonded_tokens\u00da\u00de\u001f&github.com/cosmos/cosmos-sdk/types.Int\u00c8\u00de\u001f\0:\b\u00f0\u00a0\u001f\u0001\u00e8\u00a0\u001f\u0001*\u00b6\u0001\n\nBondStatus\u0012,\n\u0017BOND_STATUS_UNSPECIFIED\u0010\0\u001a\u000f\u008a\u009d \u000bUnspecified\u0012&\n\u0014BOND_STATUS_UNBONDED\u0010\u0001\u001a\f\u008a\u009d \bUnbonded\u0012(\n\u0015BOND_STATUS_UNBONDING\u0010\u0002\u001a\r\u008a\u009d \tUnbonding\u0012\"\n\u0012BOND_STATUS_BONDED\u0010\u0003\u001a\n\u008a\u009d \u0006Bonded\u001a\u0004\u0088\u00a3\u001e\0B.Z,github.com/cosmos/cosmos-sdk/x/staking/typesb\u0006proto3"},
                new Descriptors.FileDescriptor[]{GogoProto.getFileDescriptor(), AnyProtoOuterClass.getFileDescriptor(), DurationProto.getDescriptor(),
                TimestampProto.getDescriptor(), CosmosProtoOuterClass.getFileDescriptor(), CoinOuterClass.getFileDescriptor(), TendermintTypesOuterClass.getFileDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                        setFileDescriptor(fileDescriptor);
                        return null;
                    }
                });
        historicalInfoDescriptor = getFileDescriptor().getMessageTypes().get(0);
        new GeneratedMessageV3.FieldAccessorTable(historicalInfoDescriptor, new String[]{"Header", "Valset"});
        commissionRatesDescriptor = getFileDescriptor().getMessageTypes().get(1);
        new GeneratedMessageV3.FieldAccessorTable(commissionRatesDescriptor, new String[]{"Rate", "MaxRate", "MaxChangeRate"});
        commissionDescriptor = getFileDescriptor().getMessageTypes().get(2);
        new GeneratedMessageV3.FieldAccessorTable(commissionDescriptor, new String[]{"CommissionRates", "UpdateTime"});
        descriptionDescriptor = getFileDescriptor().getMessageTypes().get(3);
        new GeneratedMessageV3.FieldAccessorTable(descriptionDescriptor, new String[]{"Moniker", "Identity", "Website", "SecurityContact", "Details"});
        validatorDescriptor = getFileDescriptor().getMessageTypes().get(4);
        new GeneratedMessageV3.FieldAccessorTable(validatorDescriptor, new String[]{"OperatorAddress", "ConsensusPubkey", "Jailed", "Status", "Tokens", "DelegatorShares",
                "Description", "UnbondingHeight", "UnbondingTime", "Commission", "MinSelfDelegation"});
        valAddressesDescriptor = getFileDescriptor().getMessageTypes().get(5);
        new GeneratedMessageV3.FieldAccessorTable(valAddressesDescriptor, new String[]{"Addresses"});
        dvPairDescriptor = getFileDescriptor().getMessageTypes().get(6);
        new GeneratedMessageV3.FieldAccessorTable(dvPairDescriptor, new String[]{"DelegatorAddress", "ValidatorAddress"});
        dvPairsDescriptor = getFileDescriptor().getMessageTypes().get(7);
        new GeneratedMessageV3.FieldAccessorTable(dvPairsDescriptor, new String[]{"Pairs"});
        dvvTripletDescriptor = getFileDescriptor().getMessageTypes().get(8);
        new GeneratedMessageV3.FieldAccessorTable(dvvTripletDescriptor, new String[]{"DelegatorAddress", "ValidatorSrcAddress", "ValidatorDstAddress"});
        dvvTripletsDescriptor = getFileDescriptor().getMessageTypes().get(9);
        new GeneratedMessageV3.FieldAccessorTable(dvvTripletsDescriptor, new String[]{"Triplets"});
        delegationDescriptor = getFileDescriptor().getMessageTypes().get(10);
        new GeneratedMessageV3.FieldAccessorTable(delegationDescriptor, new String[]{"DelegatorAddress", "ValidatorAddress", "Shares"});
        unbondingDelegationDescriptor = getFileDescriptor().getMessageTypes().get(11);
        new GeneratedMessageV3.FieldAccessorTable(unbondingDelegationDescriptor, new String[]{"DelegatorAddress", "ValidatorAddress", "Entries"});
        unbondingDelegationEntryDescriptor = getFileDescriptor().getMessageTypes().get(12);
        new GeneratedMessageV3.FieldAccessorTable(unbondingDelegationEntryDescriptor, new String[]{"CreationHeight", "CompletionTime", "InitialBalance", "Balance"});
        redelegationEntryDescriptor = getFileDescriptor().getMessageTypes().get(13);
        new GeneratedMessageV3.FieldAccessorTable(redelegationEntryDescriptor, new String[]{"CreationHeight", "CompletionTime", "InitialBalance", "SharesDst"});
        redelegationDescriptor = getFileDescriptor().getMessageTypes().get(14);
        new GeneratedMessageV3.FieldAccessorTable(redelegationDescriptor, new String[]{"DelegatorAddress", "ValidatorSrcAddress", "ValidatorDstAddress", "Entries"});
        paramsDescriptor = getFileDescriptor().getMessageTypes().get(15);
        new GeneratedMessageV3.FieldAccessorTable(paramsDescriptor, new String[]{"UnbondingTime", "MaxValidators", "MaxEntries", "HistoricalEntries", "BondDenom",
                "MinCommissionRate"});
        delegationResponseDescriptor = getFileDescriptor().getMessageTypes().get(16);
        new GeneratedMessageV3.FieldAccessorTable(delegationResponseDescriptor, new String[]{"Delegation", "Balance"});
        redelegationEntryResponseDescriptor = getFileDescriptor().getMessageTypes().get(17);
        new GeneratedMessageV3.FieldAccessorTable(redelegationEntryResponseDescriptor, new String[]{"RedelegationEntry", "Balance"});
        redelegationResponseDescriptor = getFileDescriptor().getMessageTypes().get(18);
        new GeneratedMessageV3.FieldAccessorTable(redelegationResponseDescriptor, new String[]{"Redelegation", "Entries"});
        poolDescriptor = getFileDescriptor().getMessageTypes().get(19);
        new GeneratedMessageV3.FieldAccessorTable(poolDescriptor, new String[]{"NotBondedTokens", "BondedTokens"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(CosmosProtoOuterClass.fieldOptionsText1);
        registry.add(CosmosProtoOuterClass.fieldOptionsScalar);
        registry.add(GogoProto.fieldOptionsText1);
        registry.add(GogoProto.messageOptionsFlag10);
        registry.add(GogoProto.fieldOptionsFlag2);
        registry.add(GogoProto.enumValueOptionsText);
        registry.add(GogoProto.messageOptionsFlag9);
        registry.add(GogoProto.enumOptionsFlag1);
        registry.add(GogoProto.messageOptionsFlag1);
        registry.add(GogoProto.messageOptionsFlag2);
        registry.add(GogoProto.fieldOptionsText3);
        registry.add(GogoProto.fieldOptionsText4);
        registry.add(GogoProto.fieldOptionsFlag1);
        registry.add(GogoProto.fieldOptionsFlag4);
        registry.add(GogoProto.fieldOptionsFlag3);
        registry.add(GogoProto.messageOptionsFlag7);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, registry);
        GogoProto.getFileDescriptor();
        AnyProtoOuterClass.getFileDescriptor();
        DurationProto.getDescriptor();
        TimestampProto.getDescriptor();
        CosmosProtoOuterClass.getFileDescriptor();
        CoinOuterClass.getFileDescriptor();
        TendermintTypesOuterClass.getFileDescriptor();
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }
}
