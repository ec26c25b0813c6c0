package com.melrofen.trx.protos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.melrofen.trx.protos.contract.BalanceContract$TransferContract;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/**
 * A TRON transfer: TransferContract packed into a transaction, encoded and parsed back.
 */
public class TronTransferTransactionTest {
    private static final byte[] OWNER = address(0x11);
    private static final byte[] TO = address(0x22);

    private static byte[] address(int fill) {
        byte[] a = new byte[21];
        java.util.Arrays.fill(a, (byte) fill);
        a[0] = 0x41;
        return a;
    }

    private static Protocol$Transaction transfer(long amount) {
        BalanceContract$TransferContract transfer = BalanceContract$TransferContract.newBuilder()
                .setOwnerAddress(ByteString.copyFrom(OWNER))
                .setToAddress(ByteString.copyFrom(TO))
                .setAmount(amount)
                .build();
        Protocol$Transaction.Contract contract = Protocol$Transaction.Contract.newBuilder()
                .setType(Protocol$Transaction.Contract.ContractType.TransferContract)
                .setParameter(Any.newBuilder()
                        .setTypeUrl("type.googleapis.com/protocol.TransferContract")
                        .setValue(transfer.toByteString())
                        .build())
                .build();
        Protocol$Transaction.raw raw = Protocol$Transaction.raw.newBuilder()
                .setRefBlockBytes(ByteString.copyFrom(new byte[] {0x12, 0x34}))
                .setRefBlockHash(ByteString.copyFrom(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}))
                .setExpiration(1_700_000_060_000L)
                .setTimestamp(1_700_000_000_000L)
                .addContract(contract)
                .build();
        return Protocol$Transaction.newBuilder()
                .setRawData(raw)
                .addSignature(ByteString.copyFrom(new byte[65]))
                .build();
    }

    @Test
    public void transferTransactionEncodesAndParsesBackEqual() throws Exception {
        Protocol$Transaction tx = transfer(1_000_000L);

        Protocol$Transaction parsed = Protocol$Transaction.parseFrom(tx.toByteArray());

        assertEquals(tx, parsed);
        assertArrayEquals(tx.toByteArray(), parsed.toByteArray());
        Protocol$Transaction.Contract contract = parsed.getRawData().getContract(0);
        assertEquals(Protocol$Transaction.Contract.ContractType.TransferContract, contract.getType());
        BalanceContract$TransferContract transfer = BalanceContract$TransferContract.parseFrom(contract.getParameter().getValue());
        assertEquals(1_000_000L, transfer.getAmount());
        assertEquals(ByteString.copyFrom(TO), transfer.getToAddress());
        // owner (field 1), to (field 2) as 21 length-delimited bytes, amount 1000000 as varint field 3
        byte[] wire = transfer.toByteArray();
        assertEquals(2 + 21 + 2 + 21 + 1 + 3, wire.length);
        assertEquals(0x0a, wire[0]);
        assertEquals(0x12, wire[23]);
        assertArrayEquals(new byte[] {0x18, (byte) 0xc0, (byte) 0x84, 0x3d}, java.util.Arrays.copyOfRange(wire, 46, 50));
    }

    @Test
    public void rawDataKeepsFieldsItDoesNotDeclareSoTheSignedBytesStayTheSame() throws Exception {
        byte[] raw = transfer(5L).getRawData().toByteArray();
        ByteArrayOutputStream withUnknown = new ByteArrayOutputStream();
        withUnknown.write(raw);
        CodedOutputStream out = CodedOutputStream.newInstance(withUnknown);
        out.writeBytes(9, ByteString.copyFromUtf8("auths"));
        out.flush();

        Protocol$Transaction.raw parsed = Protocol$Transaction.raw.parseFrom(withUnknown.toByteArray());

        assertArrayEquals(withUnknown.toByteArray(), parsed.toByteArray());
    }
}
