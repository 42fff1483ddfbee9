package crypto.jws;

import java.security.Key;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

import rc.f_2;
import rc.p_2;
import rc.q_2;
import rc.s_2;

import sc.c_2;
import sc.d_2;

import vc.r_2;
import vc.v_2;
import vc.z_2;

import xc.a_2;
import xc.b_2;

/**
 * Picks a JWS verifier based on the header's algorithm and checks that the key has the type that
 * algorithm family needs.
 */
public class JwsVerifierFactory implements a_2 {
    public static final Set<p_2> supportedAlgorithms;
    private final b_2 settings = new b_2();

    static {
        // A LinkedHashSet keeps the families in insertion order (secret-key first, then RSA, then
        // EC), and the resulting set is exposed read-only.
        Set<p_2> s = new LinkedHashSet<>();
        s.addAll(v_2.d);
        s.addAll(z_2.c);
        s.addAll(r_2.c);
        supportedAlgorithms = Collections.unmodifiableSet(s);
    }

    @Override
    public b_2 e() {
        return settings;
    }

    /**
     * An algorithm outside all three families throws; a key of the wrong type for the family
     * throws with the expected key class.
     */
    public s_2 createVerifier(q_2 header, Key key) throws f_2 {
        s_2 verifier;

        if (v_2.d.contains(header.u())) {
            // Secret-key algorithms accept only a SecretKey; an RSA or EC key is rejected here.
            if (!(key instanceof SecretKey)) {
                throw new rc.v_2(SecretKey.class);
            }
            verifier = new d_2((SecretKey) key);
        }
        else if (z_2.c.contains(header.u())) {
            if (!(key instanceof RSAPublicKey)) {
                throw new rc.v_2(RSAPublicKey.class);
            }
            verifier = new sc.f_2((RSAPublicKey)key);
        }
        else if (r_2.c.contains(header.u())) {
            if (!(key instanceof ECPublicKey)) {
                throw new rc.v_2(ECPublicKey.class);
            }
            verifier = new c_2((ECPublicKey)key);

        }
        else {
            throw new f_2("Unsupported JWS algorithm: " + header.u());
        }

        // Every verifier gets the factory's shared settings applied before it is returned.
        verifier.e().c(settings.a());
        return verifier;
    }
}
