/*
 * Stand-in for the model part of the WalletConnect v2 wallet SDK (com.walletconnect:web3wallet,
 * Wallet.Model), whose served client can't load in this build (see Web3Wallet). Only the members the app uses: a dapp's
 * session proposal, and a session with its topic, the dapp's metadata and the namespaces (chains, accounts, methods, events).
 */
package com.walletconnect.web3.wallet.client;

import com.walletconnect.android.Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Wallet {
    private Wallet() {
    }

    public static final class Model {
        private Model() {
        }

        /** A dapp's request for a session, as it came on the pairing topic. */
        public static final class SessionProposal {
            public long id;
            public String pairingTopic;
            /** The dapp's X25519 public key (hex). */
            public String proposerPublicKey;
            public Core.Model.AppMetaData metaData;
            public Map<String, Namespace.Proposal> requiredNamespaces = new HashMap<String, Namespace.Proposal>();
            public Map<String, Namespace.Proposal> optionalNamespaces = new HashMap<String, Namespace.Proposal>();
        }

        /** A settled session between this wallet and a dapp. */
        public static final class Session {
            public String topic;
            public String pairingTopic;
            public Core.Model.AppMetaData metaData;
            public Map<String, Namespace.Proposal> requiredNamespaces = new HashMap<String, Namespace.Proposal>();
            public Map<String, Namespace.Proposal> optionalNamespaces = new HashMap<String, Namespace.Proposal>();
            public Map<String, Namespace.Session> namespaces = new HashMap<String, Namespace.Session>();

            public Core.Model.AppMetaData getMetaData() {
                return metaData;
            }

            public Map<String, Namespace.Proposal> getRequiredNamespaces() {
                return requiredNamespaces;
            }

            public Map<String, Namespace.Proposal> getOptionalNamespaces() {
                return optionalNamespaces;
            }

            public Map<String, Namespace.Session> getNamespaces() {
                return namespaces;
            }
        }

        public static final class Namespace {
            private Namespace() {
            }

            /** What a dapp asks for on one chain family: chain ids ("eip155:1"), methods and events. */
            public static final class Proposal {
                public List<String> chains;
                public List<String> methods;
                public List<String> events;

                public Proposal(List<String> chains, List<String> methods, List<String> events) {
                    this.chains = chains;
                    this.methods = methods;
                    this.events = events;
                }

                public List<String> getChains() {
                    return chains;
                }

                public List<String> getMethods() {
                    return methods;
                }

                public List<String> getEvents() {
                    return events;
                }
            }

            /** What the wallet granted: the accounts ("eip155:1:0xabc...") and chains, methods, events. */
            public static final class Session {
                public List<String> chains = new ArrayList<String>();
                public List<String> accounts = new ArrayList<String>();
                public List<String> methods = new ArrayList<String>();
                public List<String> events = new ArrayList<String>();
            }
        }
    }
}
