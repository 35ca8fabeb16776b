/*
 * Immutable pair of a privacy policy text and its numeric version; the policy must be non-null,
 * and the version is stored as given.
 */
package br.com.lorvidor.lorvidor.servicos.politica.reponse;

import kotlin.jvm.internal.Intrinsics;

public final class PoliticaPrivacidade {
    private final String policy;
    private final long version;

    public PoliticaPrivacidade(String policy, long version) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        this.policy = policy;
        this.version = version;
    }

    public final String getPolicy() {
        return this.policy;
    }

    public final long getVersion() {
        return this.version;
    }
}
