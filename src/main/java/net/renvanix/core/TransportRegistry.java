/*
 * Keeps one process-wide instance holding concurrent maps from an entity's numeric id to the
 * entity. The add and remove methods act on the tracked, sorted and hashed maps, storing or
 * deleting under the id from the entity's UniqueIdentifier, so entries with equal ids replace one
 * another. SecurityInfo snapshots a TLS session's cipher suite and its first local and peer
 * certificates, and SecurityInfoHolder wraps one such snapshot.
 */
package net.renvanix.core;

import com.google.common.base.Preconditions;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * Process-wide registry of identified entities, keyed by their numeric id.
 */
public final class TransportRegistry {

    private static final Logger LOG = Logger.getLogger(TransportRegistry.class.getName());
    private static final TransportRegistry instance = new TransportRegistry();
    private final ConcurrentNavigableMap transports = new ConcurrentSkipListMap();
    /**
     * The skip-list map keeps entries ordered by ascending id.
     */
    private final ConcurrentNavigableMap sortedEntities = new ConcurrentSkipListMap();
    private final ConcurrentMap hashedEntities = new ConcurrentHashMap();
    private final ConcurrentMap trackedEntities = new ConcurrentHashMap();
    private final ConcurrentMap auxiliaryEntities = new ConcurrentHashMap();

    /**
     * Every put and remove keys on this value, autoboxed to Long.
     */
    public static long idOf(Identified entity) {
        return entity.getIdentifier().getId();
    }

    private static void putById(Map map, IdentifiedEntity entity) {
        map.put(idOf(entity), entity);
    }

    /**
     * Removal looks only at the id, so a different object with the same id removes the stored
     * entity.
     */
    private static void removeById(Map map, IdentifiedEntity entity) {
        map.remove(idOf(entity));
    }

    public static TransportRegistry getInstance() {
        return instance;
    }

    public void addTracked(IdentifiedEntity entity) {
        putById(trackedEntities, entity);
    }

    public void addSorted(IdentifiedEntity entity) {
        putById(sortedEntities, entity);
    }

    public void addHashed(IdentifiedEntity entity) {
        putById(hashedEntities, entity);
    }

    public void removeTracked(IdentifiedEntity entity) {
        removeById(trackedEntities, entity);
    }

    public void removeSorted(IdentifiedEntity entity) {
        removeById(sortedEntities, entity);
    }

    public void removeHashed(IdentifiedEntity entity) {
        removeById(hashedEntities, entity);
    }

    public static final class SecurityInfo {
        public final String cipherSuite;
        public final Certificate localCertificate;
        public final Certificate peerCertificate;

        public SecurityInfo(SSLSession session) {
            Certificate local;
            Certificate peer;
            String cipherSuite = session.getCipherSuite();
            Certificate[] localCerts = session.getLocalCertificates();
            if (localCerts != null) {
                // Only the first certificate of each chain is kept, and a null array yields a null
                // field.
                local = localCerts[0];
            } else {
                local = null;
            }
            try {
                Certificate[] peerCerts = session.getPeerCertificates();
                if (peerCerts != null) {
                    peer = peerCerts[0];
                } else {
                    peer = null;
                }
            } catch (SSLPeerUnverifiedException e) {
                // An unverified peer is not treated as an error: it is logged at FINE and
                // peerCertificate stays null.
                TransportRegistry.LOG.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", session.getPeerHost()), e);
                peer = null;
            }
            this.cipherSuite = cipherSuite;
            this.localCertificate = local;
            this.peerCertificate = peer;
        }
    }

    public static final class SecurityInfoHolder {
        public final SecurityInfo info;

        public SecurityInfoHolder(SecurityInfo securityInfo) {
            // A null SecurityInfo is rejected with NullPointerException.
            this.info = Preconditions.checkNotNull(securityInfo);
        }
    }
}
