package com.walletconnect;

import com.melrofen.api.result.SystemConfigResult;

import retrofit2.http.GET;

/**
 * The server's system config entries, one endpoint each; every entry comes back as one raw value
 * that the matching SystemConfigResult accessor reads.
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

	/** The DeBank API settings (SystemConfigResult.getDeBankConfig). */
	@GET("system/config/debank")
	SystemConfigResult getDeBankConfig();

	/** The API domains, comma-separated. */
	@GET("system/config/api_domains")
	SystemConfigResult getApiDomains();

	/** Whether Oasis transfers go through Rosetta (SystemConfigResult.isEnabled). */
	@GET("system/config/oasis_rosetta")
	SystemConfigResult getOasisConfig();
}
