package com.walletconnect;

import com.melrofen.api.result.SystemConfigResult;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's system config entries, one endpoint each; every entry comes back as one raw value
 * that the matching SystemConfigResult accessor reads.
 *
 */
public interface SystemConfigService {
	/** The chains NFTScan serves, with each chain's API host (SystemConfigResult.getHostList). */
	@GET("system/config/nftscan_hosts")
	SystemConfigResult getNftScanHosts();

	/** The Tron node URL. */
	@GET("system/config/tron_node")
	SystemConfigResult getTronNodeUrl();

	/** The Tron energy rent page URL. */
	@GET("system/config/tron_energy_rent_url")
	SystemConfigResult getTronEnergyRentUrl();

	/** The value above which an EVM transaction is offered acceleration. */
	@GET("system/config/tx_accelerate")
	SystemConfigResult getTxAccelerateValue();

	/** The chains whose token approvals can be checked, a JSON list of DetectApprovalChain (getRawValue). */
	@GET("system/config/detect_approval_chains")
	SystemConfigResult getDetectApprovalChains();

	/** The DeBank API settings (SystemConfigResult.getDeBankConfig). */
	@GET("system/config/debank")
	SystemConfigResult getDeBankConfig();

	/** The API domains, comma-separated. */
	@GET("system/config/api_domains")
	SystemConfigResult getApiDomains();

	/** Whether Oasis transfers go through Rosetta (SystemConfigResult.isEnabled). */
	@GET("system/config/oasis_rosetta")
	SystemConfigResult getOasisConfig();

	/**
	 * Asked when the wallet guide opens, with the saved token: it answers while this phone may use
	 * the account; its error (code 10117: this device is refused) keeps the user out.
	 */
	@GET("system/config/login_check")
	SystemConfigResult checkLogin();

	/** The app verification page URLs, comma-separated. */
	@GET("system/config/app_verification_urls")
	SystemConfigResult getAppVerificationUrls();

	/** The gas added to an estimate for transactions from the address on the chain (chainId null: the coin's own). */
	/** The chains (coin tabs) batch sending works on; read with SystemConfigResult.getCoinTabs. */
	@GET("system/config/batch_tx_coins")
	SystemConfigResult getBatchTxCoins();

	/** The price of opening the multisig service; read with SystemConfigResult.getMultisigFee. */
	@GET("system/config/multisig_fee")
	SystemConfigResult getMultisigFeeConfig();

	/** The price of the passphrase retrieval service; read with SystemConfigResult.getPassphraseRetrievalFee. */
	@GET("system/config/passphrase_retrieval_fee")
	SystemConfigResult getPassphraseRetrievalFeeConfig();

	@GET("system/config/gas_limit_buffer")
	SystemConfigResult getGasLimitBuffer(@Query("from") String fromAddress, @Query("chain_id") String chainId);

	/** The percentage added to the gas price of a coin (SystemConfigResult.getValueAsBigDecimal gives 100 plus it). */
	@GET("system/config/gas_price_factor")
	SystemConfigResult getGasPriceFactor(@Query("coin_code") String coinCode);

	/** The amount from which the defragment screen suggests merging small outputs (getRawValue). */
	@GET("system/config/defrag_threshold")
	SystemConfigResult getDefragThreshold();

	/** The coins whose token fee is suspended, with the message for them (SystemConfigResult.getTokenFeeSuspendedConfig). */
	@GET("system/config/token_fee_suspended")
	SystemConfigResult getTokenFeeSuspended();

	/** One named config entry (e.g. the receiving accounts of trades); read with getRawValue. */
	@GET("system/config/{key}")
	SystemConfigResult getConfig(@Path("key") String key);
}
