/*
 * Chooses and builds a Nimbus JWS verifier from the algorithm named in a JWS header and the given
 * key. createJWSVerifier tests the algorithm against the MAC, RSA and EC sets in that order and
 * requires the matching key type. It then copies the JCA provider from the shared settings context
 * onto the new verifier.
 */
package crypto.jws;

import java.security.Key;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.KeyTypeException;

import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;

import com.nimbusds.jose.crypto.impl.ECDSAProvider;
import com.nimbusds.jose.crypto.impl.MACProvider;
import com.nimbusds.jose.crypto.impl.RSASSAProvider;

import com.nimbusds.jose.jca.JCAContext;
import com.nimbusds.jose.proc.JWSVerifierFactory;

public class JwsVerifierFactory implements JWSVerifierFactory {
    public static final Set<JWSAlgorithm> supportedAlgorithms;
    private final JCAContext settings = new JCAContext();

    static {
        // LinkedHashSet keeps the MAC, RSA, EC order and drops duplicates; the read-only wrapper
        // stops callers from altering this shared static set.
        Set<JWSAlgorithm> s = new LinkedHashSet<>();
        s.addAll(MACProvider.SUPPORTED_ALGORITHMS);
        s.addAll(RSASSAProvider.SUPPORTED_ALGORITHMS);
        s.addAll(ECDSAProvider.SUPPORTED_ALGORITHMS);
        supportedAlgorithms = Collections.unmodifiableSet(s);
    }

    @Override
    public Set<JWSAlgorithm> supportedJWSAlgorithms() {
        return supportedAlgorithms;
    }

    @Override
    public JCAContext getJCAContext() {
        return settings;
    }

    @Override
    public JWSVerifier createJWSVerifier(JWSHeader header, Key key) throws JOSEException {
        JWSVerifier verifier;

        // For example, an HS256 header matches the MAC set and needs a SecretKey; passing an
        // RSAPublicKey throws KeyTypeException naming SecretKey.
        if (MACProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof SecretKey)) {
                throw new KeyTypeException(SecretKey.class);
            }
            verifier = new MACVerifier((SecretKey) key);
        }
        else if (RSASSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof RSAPublicKey)) {
                throw new KeyTypeException(RSAPublicKey.class);
            }
            verifier = new RSASSAVerifier((RSAPublicKey)key);
        }
        else if (ECDSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof ECPublicKey)) {
                throw new KeyTypeException(ECPublicKey.class);
            }
            verifier = new ECDSAVerifier((ECPublicKey)key);

        }
        else {
            // Reached when the header algorithm is in none of the three sets; the message carries
            // the algorithm name.
            throw new JOSEException("Unsupported JWS algorithm: " + header.getAlgorithm());
        }

        // Set the provider through getJCAContext() before calling this; each verifier copies it at
        // creation, so later changes do not reach verifiers already made.
        verifier.getJCAContext().setProvider(settings.getProvider());
        return verifier;
    }
}
