/*
 * Gives access to the EOS data manager and its Bithd counterpart.
 */
package com.walletconnect;

import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;

public interface EosDataManagerProvider {
	EOSDataManager getEOSDataManager();

	BithdEOSDataManager getBithdEOSDataManager();
}
